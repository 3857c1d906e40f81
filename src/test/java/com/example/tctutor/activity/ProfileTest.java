/*
 * Robolectric tests of DetailsActivity, opened through open(), which builds the intent with an id
 * and an optional list extra and waits until a given text appears. As a student, one test reads a
 * tutor's profile: rating, fields, expand and the photo viewer. As a tutor, another reads a
 * student's profile and a tutor profile opened as the ranking does. Favouriting is checked against
 * Backend favourites, and calling against is_vip in the saved "user" object.
 */
package com.example.tctutor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.IUtil;
import com.google.gson.Gson;

import io.techery.properratingbar.ProperRatingBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static com.example.tctutor.activity.SearchTest.assertShows;
import static com.example.tctutor.activity.SearchTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DetailsActivity: a tutor's profile, a student's profile, favourite, call. */
public class ProfileTest extends AppTest {

    /**
     * list is null for an ordinary open, and "1" when the profile is opened as the ranking opens
     * it.
     */
    private DetailsActivity open(String id, String list, String shown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("id", id).putExtra("list", list);
        DetailsActivity details = start(DetailsActivity.class, intent);
        waitFor(() -> find(details.getWindow().getDecorView(), shown) != null);
        return details;
    }

    @Test
    public void studentReadsTutorProfileAndOpensAPhoto() throws Exception {
        // Stores a PNG as q.png and points the tutor's graduation picture at it, so the photo
        // viewer has an image to load.
        Backend.uploads.put("q.png", VerifyTest.png());
        Backend.users.get("13800000001").graduation_pic = "upload/q.png";
        // The rating bar is then expected to show 5 for this average.
        api("operateOrders", "token", "tok-22", "type", "3", "id", "305", "score", "4", "comment", "很耐心"); // average 4.5
        login("13900000001");
        DetailsActivity details = open("11", null, "张老师");
        View page = details.getWindow().getDecorView();
        assertEquals("老师详情", text(page, R.id.tv_matter_title));
        assertEquals(5, ((ProperRatingBar) page.findViewById(R.id.prb)).getRating());
        for (String s : new String[]{"数学", "学生:2人", "授课:3小时", "100/课时", "教龄8年", "学生评价", "讲解清楚，孩子进步很大",
                "华中师范大学", "教学特点", "耐心细致，善于启发", "成功案例", "学生中考数学满分"}) assertShows(page, s);
        tap(find(page, "展开更多"));
        assertShows(page, "收起界面");
        details.findViewById(R.id.img_img1).performClick();
        Intent next = waitForStarted(details);
        // The viewer receives the full address: Backend.HOST followed by the stored relative path.
        assertEquals(Backend.HOST + "upload/q.png", next.getStringExtra("photourl"));
        ImageWatchActivity watch = start(ImageWatchActivity.class, next);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog must close before the image is checked; tapping image_layout then
        // finishes the viewer.
        waitFor(() -> !loading.isShowing());
        assertTrue(((android.widget.ImageView) watch.findViewById(R.id.iv_photo)).getDrawable() != null);
        click(watch, R.id.image_layout);
        assertTrue(watch.isFinishing());
    }

    @Test
    public void tutorReadsStudentProfileAndTutorProfileFromRanking() {
        login("13800000001");
        View page = open("21", null, "小明").getWindow().getDecorView();
        assertEquals("学生详情", text(page, R.id.tv_matter_title));
        // layout_full is hidden on a student's profile.
        assertEquals(View.GONE, page.findViewById(R.id.layout_full).getVisibility());
        for (String s : new String[]{"未实名认证", "数学初二", "成绩介绍", "数学90分", "性格特点", "爱思考"}) assertShows(page, s);
        page = open("12", "1", "李老师").getWindow().getDecorView();
        assertEquals("老师详情", text(page, R.id.tv_matter_title));
        assertShows(page, "口语地道");
    }

    @Test
    public void studentFavouritesAndUnfavouritesTutor() {
        login("13900000001");
        DetailsActivity details = open("12", null, "李老师");
        click(details, R.id.layout_shoucang);
        waitFor(() -> "已收藏".equals(text(details.getWindow().getDecorView(), R.id.tv_shoucang)));
        assertTrue(Backend.users.get("13900000001").favourites.contains("12"));
        // Opening the profile again must show 已收藏, which comes from the stored favourites and not
        // from the earlier screen.
        DetailsActivity again = open("12", null, "李老师");
        assertEquals("已收藏", text(again.getWindow().getDecorView(), R.id.tv_shoucang));
        click(again, R.id.layout_shoucang);
        waitFor(() -> "收藏".equals(text(again.getWindow().getDecorView(), R.id.tv_shoucang)));
        assertFalse(Backend.users.get("13900000001").favourites.contains("12"));
    }

    @Test
    public void callingTutorNeedsVip() {
        login("13900000001");
        DetailsActivity details = open("11", null, "张老师");
        click(details, R.id.layout_phone);
        assertEquals(VIPActivity.class.getName(), waitForStarted(details).getComponent().getClassName());
        // Saving a user object with is_vip 1 under "user" is enough for the next call tap to dial,
        // with no new login.
        UserModle vip = new Gson().fromJson("{\"token\":\"tok-21\",\"is_tutor\":\"0\",\"id\":\"21\",\"is_vip\":1}", UserModle.class);
        IUtil.saveObject(RuntimeEnvironment.getApplication(), "user", vip);
        click(details, R.id.layout_phone);
        Intent dial = waitForStarted(details);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the tutor's phone as a tel: URI.
        assertEquals("tel:13800000001", dial.getDataString());
        // a profile that failed to load has no number to dial
        DetailsActivity none = start(DetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("id", "99"));
        waitForToast("用户不存在");
        click(none, R.id.layout_phone);
        // A null next activity shows the tap on a profile that did not load started nothing.
        assertNull(shadowOf(none).getNextStartedActivity());
    }
}

/*
 * Robolectric tests of TableMyActivity, the My tab, run against the in-process Backend data. Each
 * test logs a phone in and starts the tab through my(), which returns once the nickname from
 * Backend.users is shown. Images are compared by the resource id each drawable was created from,
 * and rows by their visibility and by the activity each tap starts. The student test edits a
 * Backend record after the tab is shown and reruns init() to see the change. The push test
 * broadcasts a message to the application and checks both the icon and the stored MessgeModle row.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;
import com.example.tctutor.modle.MessgeModle;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.IUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The My tab overview, its badges, the message dot and the rows it opens. */
public class MyTabTest extends AppTest {

    /**
     * Reads back, through the Robolectric shadow, which drawable resource the ImageView was given,
     * so image checks compare ids such as R.mipmap.boy instead of bitmaps.
     */
    private static int res(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns only after userName shows the user_nicename held in Backend.users for this phone, so
     * the profile request has been answered before any field is asserted.
     */
    private TableMyActivity my(String phone) {
        login(phone);
        final TableMyActivity my = start(TableMyActivity.class);
        final String name = Backend.users.get(phone).user_nicename;
        waitFor(() -> name.equals(my.userName.getText().toString()));
        return my;
    }

    /** Taps each row and checks the screen it starts. */
    private void rowsOpen(TableMyActivity my, int[] rows, Class<?>... screens) {
        // rows and screens are paired by index, so both arrays must list the rows in the same
        // order. Each tap's started intent is read before the next tap.
        for (int i = 0; i < rows.length; i++) {
            click(my, rows[i]);
            assertEquals(screens[i].getName(), waitForStarted(my).getComponent().getClassName());
        }
    }

    @Test
    public void studentSeesProfileAndBadgesAndEachRowOpensItsScreen() throws Exception {
        // Set before login so that the profile the tab fetches marks the student as VIP; both the
        // image_is_vip check and the stored is_vip of 1 depend on this far-off deadline.
        Backend.users.get("13900000001").vip_deadline = "2099-12-31";
        TableMyActivity my = my("13900000001");
        assertEquals("我的", my.title.getText().toString());
        assertEquals(R.mipmap.list_student, res(my.image_user_type));
        assertEquals(R.mipmap.boy, res(my.userSex));
        assertEquals(View.VISIBLE, my.image_is_vip.getVisibility());
        assertEquals("初二", my.myGrade.getText().toString());
        assertEquals(View.GONE, my.layoutAttestation.getVisibility());
        assertEquals(View.GONE, my.layoutTecCourse.getVisibility());
        // The tab saves the fetched profile under the key "user"; its token and VIP flag are read
        // back to show the saved copy matches the server's.
        UserModle stored = (UserModle) IUtil.readObject(my, "user");
        assertEquals("tok-21", stored.getToken());
        assertEquals(1, stored.getIs_vip());
        rowsOpen(my, new int[]{R.id.btn_search, R.id.user_head, R.id.my_order, R.id.layou_my_wallet, R.id.layou_my_vip,
                        R.id.layout_my_goods, R.id.layout_share, R.id.layout_setting, R.id.layout_my_gif, R.id.layout_stu_evaluate,
                        R.id.layout_stu_myteacher},
                MessgeListActivity.class, StuUserInfoActivity.class, MyOrderActivity.class, MyWalletActivity.class,
                VIPActivity.class, MyGoodsActivity.class, WebActivity.class, SettingActivity.class, MyGifActivity.class,
                MyEvaluateActivity.class, MyTeacherActivity.class);
        // the tab shows again (what onResume runs) after the server dropped the grade
        Backend.users.get("13900000001").grades = "";
        // init() is called directly in place of onResume; the grade line must then turn empty
        // instead of keeping 初二.
        my.init();
        waitFor(() -> my.myGrade.getText().toString().isEmpty());
    }

    @Test
    public void verifiedTutorSeesTutorRows() {
        TableMyActivity my = my("13800000001");
        assertEquals(R.mipmap.list_teacher, res(my.image_user_type));
        assertEquals(View.GONE, my.image_is_vip.getVisibility());
        assertEquals(View.GONE, my.myGrade.getVisibility());
        assertEquals("已认证", my.userAttestation.getText().toString());
        assertEquals(View.GONE, my.layoutStuMyteacher.getVisibility());
        rowsOpen(my, new int[]{R.id.user_head, R.id.layout_tec_mystudent, R.id.layout_tec_course, R.id.layout_tec_order_seting},
                TeaUserInfoActivity.class, MyStudentsActivity.class, CourseManageActivity.class, OrderSettingActivity.class);
    }

    @Test
    public void pushedMessageSetsTheDot() throws Exception {
        // The pushed message is stored under the signed-in user's id, which the query below
        // expects to be 22 for this phone.
        TableMyActivity my = my("13900000002");
        assertEquals(R.mipmap.message_normal, res(my.btnSearch));
        // Builds the broadcast the push library sends for a status update: its action, the app's
        // own package, a channel and a JSON Data payload with alert, title and time.
        Intent push = new Intent("com.avos.UPDATE_STATUS").setPackage(my.getPackageName())
                .putExtra("com.avos.avoscloud.Channel", "public")
                .putExtra("com.avos.avoscloud.Data", "{\"alert\":\"明天上课\",\"title\":\"上课提醒\",\"time\":\"2024-05-01 10:00\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // The receiver handles the broadcast asynchronously, so the test waits for the icon to
        // change from message_normal to message_dot.
        waitFor(() -> res(my.btnSearch) == R.mipmap.message_dot);
        // The message is also persisted as unread, with isRead "0" and the title taken from the
        // JSON payload.
        List<MessgeModle> saved = IUtil.getDb().selector(MessgeModle.class).where("userId", "=", "22").findAll();
        assertEquals("上课提醒", saved.get(0).getTitle());
        assertEquals("0", saved.get(0).getIsRead());
    }
}

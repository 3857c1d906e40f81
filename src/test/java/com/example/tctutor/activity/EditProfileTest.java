/*
 * Tests editing the student and tutor profiles. fromMyHead logs in a seeded user, waits for the My
 * tab to show their name and returns the Intent its head tap fires. The static choose helper, also
 * used by CourseManageTest, polls for a showing popup that offers a given text and taps it. Each
 * test then confirms the result on screen and in the backend's user record.
 */
package com.example.tctutor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

import static com.example.tctutor.activity.SearchTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Student profile, tutor profile, both reached from the My tab's head. */
public class EditProfileTest extends AppTest {

    /** Waits for a popup that offers this choice, taps it and returns the popup. */
    static Dialog choose(String choice) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds, idling the main looper each round so that a
        // popup raised by a pending message can appear; past the deadline the assertion fails.
        for (long end = System.currentTimeMillis() + 10000; !offers(choice); Thread.sleep(10)) {
            assertTrue("no popup offers " + choice, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
        Dialog pop = ShadowDialog.getLatestDialog();
        tap(find(pop.getWindow().getDecorView(), choice));
        return pop;
    }

    private static boolean offers(String choice) {
        Dialog pop = ShadowDialog.getLatestDialog();
        // All three must hold: a dialog exists, it is showing, and some view in it shows the text.
        return pop != null && pop.isShowing() && find(pop.getWindow().getDecorView(), choice) != null;
    }

    /** The Intent that the My tab's head fires for this user. */
    private Intent fromMyHead(String phone, String name) {
        login(phone);
        TableMyActivity my = start(TableMyActivity.class);
        // Waiting for the name means the user's data has loaded before the head is tapped.
        waitFor(() -> name.equals(text(my.getWindow().getDecorView(), R.id.user_name)));
        click(my, R.id.user_head);
        return waitForStarted(my);
    }

    @Test
    public void studentEditsNameSexGradeAndSubject() throws InterruptedException {
        StuUserInfoActivity edit = start(StuUserInfoActivity.class, fromMyHead("13900000001", "小明"));
        View page = edit.getWindow().getDecorView();
        // trim() drops any surrounding whitespace from the grade and subject labels before
        // comparing.
        assertEquals("编辑资料 小明 男 初二 数学", text(page, R.id.tv_matter_title) + " " + text(page, R.id.edit_user_nick) + " "
                + text(page, R.id.text_sex) + " " + text(page, R.id.text_nj).trim() + " " + text(page, R.id.text_sub).trim());
        type(edit, R.id.edit_user_nick, "明明");
        click(edit, R.id.linear_user_sex);
        // Sex needs its own confirm on dialog_qd, while grade and subject confirm through
        // tv_wancheng.
        choose("女").getWindow().findViewById(R.id.dialog_qd).performClick();
        click(edit, R.id.linear_user_grade);
        choose("高一").getWindow().findViewById(R.id.tv_wancheng).performClick();
        click(edit, R.id.linear_user_sub);
        choose("英语").getWindow().findViewById(R.id.tv_wancheng).performClick();
        assertEquals("女 高一 英语", text(page, R.id.text_sex) + " " + text(page, R.id.text_nj) + " " + text(page, R.id.text_sub));
        click(edit, R.id.btn_finish);
        waitForToast("资料修改成功");
        assertTrue(edit.isFinishing());
        Backend.User u = Backend.users.get("13900000001");
        // These are saved as codes: sex 2 for 女, grade 10 for 高一 and course 3 for 英语. The address
        // is left as it was.
        assertEquals("明明 2 10 3 武汉光谷", u.user_nicename + " " + u.sex + " " + u.grades + " " + u.courses + " " + u.address);
    }

    @Test
    public void tutorEditsYearsAndTeachingFeatureThroughTheEditor() {
        // The editor is built through a controller so it can be paused while UserInputActivity is
        // in front and resumed afterwards.
        ActivityController<TeaUserInfoActivity> edit = Robolectric.buildActivity(TeaUserInfoActivity.class,
                fromMyHead("13800000001", "张老师")).setup();
        View page = edit.get().getWindow().getDecorView();
        assertEquals("8 耐心细致，善于启发", text(page, R.id.edit_user_jl) + " " + text(page, R.id.text_jxtd));
        type(edit.get(), R.id.edit_user_jl, "9");
        click(edit.get(), R.id.linear_user_jxtd);
        UserInputActivity input = start(UserInputActivity.class, waitForStarted(edit.get()));
        edit.pause().stop();
        assertEquals("教学特点 耐心细致，善于启发", text(input.getWindow().getDecorView(), R.id.tv_matter_title) + " "
                + text(input.getWindow().getDecorView(), R.id.ed_feedback));
        // a block of 2000 put in before the 9 characters is cut to 1991, with the cursor after it
        input.edFeedback.getText().insert(0, new String(new char[2000]).replace('\0', '好'));
        // The counter reads 2000/2000, that is 9 + 1991, the most the field holds.
        assertEquals("2000/2000 1991", text(input.getWindow().getDecorView(), R.id.tv_hasnum) + " " + input.edFeedback.getSelectionEnd());
        // Typing replaces the whole text, so the feature becomes just 循序渐进.
        type(input, R.id.ed_feedback, "循序渐进");
        click(input, R.id.btn_qd);
        assertTrue(input.isFinishing());
        edit.restart().resume();
        assertEquals("循序渐进", text(page, R.id.text_jxtd));
        click(edit.get(), R.id.btn_finish);
        waitForToast("资料修改成功");
        Backend.User u = Backend.users.get("13800000001");
        // Only age and feature changed; the summary, courses 2,4 and grades 8,9 are kept as
        // loaded.
        assertEquals("9 循序渐进 重视解题思路 2,4 8,9", u.age + " " + u.feature + " " + u.summary + " " + u.courses + " " + u.grades);
    }

    @Test
    public void withNoStoredProfileTheEditorsOpenAndSavingSaysLoginExpired() {
        for (Class<? extends Activity> c : Arrays.<Class<? extends Activity>>asList(StuUserInfoActivity.class, TeaUserInfoActivity.class)) {
            // No login happened, so no user is stored. Each editor still opens, and saving shows
            // the toast straight away.
            click(start(c), R.id.btn_finish);
            assertEquals("登陆失效", ShadowToast.getTextOfLatestToast());
        }
    }
}

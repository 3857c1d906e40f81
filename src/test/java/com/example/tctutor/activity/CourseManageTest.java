/*
 * Tests a tutor's course management. manage() logs in the seeded tutor 13800000001, opens the list
 * from the My tab and waits until its rows read exactly as given. Row buttons are tapped on a
 * fresh view the adapter builds for that row. Each test then checks the popups, toasts and the
 * lesson records kept by the backend.
 */
package com.example.tctutor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import backend.Backend;

import static com.example.tctutor.activity.EditProfileTest.choose;
import static com.example.tctutor.activity.SearchTest.at;
import static com.example.tctutor.activity.SearchTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Course management (list, cancel), add and edit a course. */
public class CourseManageTest extends AppTest {

    private CourseManageActivity manage(String... rows) {
        login("13800000001");
        TableMyActivity my = start(TableMyActivity.class);
        click(my, R.id.layout_tec_course);
        CourseManageActivity manage = start(CourseManageActivity.class, waitForStarted(my));
        ListView list = manage.findViewById(R.id.list_course);
        // List equality requires the same rows in the same order, so a missing, extra or reordered
        // row keeps the wait going until its timeout fails the test.
        waitFor(() -> names(list).equals(Arrays.asList(rows)));
        return manage;
    }

    private void tapInRow(CourseManageActivity manage, String row, int button) {
        ListView list = manage.findViewById(R.id.list_course);
        // Passing null as the reusable view makes the adapter build a new row view rather than
        // find the visible one, and its button is clicked directly.
        list.getAdapter().getView(at(list, row), null, list).findViewById(button).performClick();
    }

    @Test
    public void tutorCancelsACourse() {
        CourseManageActivity manage = manage("数学  初二", "物理  初三");
        tapInRow(manage, "物理  初三", R.id.btn_qx);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定取消课程？", org.robolectric.Shadows.shadowOf(ask).getMessage().toString());
        // Confirming cancels lesson 102, which sets its status to 2 and drops it from the list.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("课程已取消");
        waitFor(() -> names(manage.findViewById(R.id.list_course)).equals(Arrays.asList("数学  初二")));
        assertEquals("2", Backend.lessons.get("102").status);
    }

    @Test
    public void tutorAddsACourseOnceASubjectIsChosen() throws InterruptedException {
        CourseManageActivity manage = manage("数学  初二", "物理  初三");
        click(manage, R.id.btn_search);
        ActivityController<AddCourseActivity> add = Robolectric.buildActivity(AddCourseActivity.class, waitForStarted(manage)).setup();
        assertEquals("新增课程", text(add.get().getWindow().getDecorView(), R.id.tv_matter_title));
        // Adding before a subject is chosen is refused with a toast.
        click(add.get(), R.id.btn_add);
        waitForToast("请选择添加的课程");
        click(add.get(), R.id.linear_course_sub);
        choose("化学").findViewById(R.id.tv_wancheng).performClick();
        click(add.get(), R.id.linear_course_nj);
        choose("高一").findViewById(R.id.tv_wancheng).performClick();
        click(add.get(), R.id.linear_course_dz);
        UserInputActivity input = start(UserInputActivity.class, waitForStarted(add.get()));
        // The add screen is paused and stopped while the input screen is in front, then restarted
        // and resumed after it closes, as on a device.
        add.pause().stop();
        type(input, R.id.ed_feedback, "光谷广场");
        click(input, R.id.btn_qd);
        add.restart().resume();
        click(add.get(), R.id.linear_course_time);
        // Accepting the time dialog adds one time, which the wait below checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ((ListView) add.get().findViewById(R.id.time_list)).getAdapter().getCount() == 1);
        type(add.get(), R.id.edit_course_period, "2");
        type(add.get(), R.id.edit_course_money, "150");
        click(add.get(), R.id.btn_add);
        waitForToast("添加成功");
        assertTrue(add.get().isFinishing());
        Backend.Lesson l = Backend.lessons.values().stream().filter(x -> "11".equals(x.tutor) && "5".equals(x.item_id)).findFirst().get();
        // The expected values are grade 10 for 高一, the typed address, price 150, period 2 and the
        // one time added. item_id 5 for 化学 is matched by the filter above.
        assertEquals("10 光谷广场 150 2 1", l.grade + " " + l.address + " " + l.price + " " + l.period + " " + l.class_time.size());
    }

    @Test
    public void tutorEditsACourse() {
        CourseManageActivity manage = manage("数学  初二", "物理  初三");
        tapInRow(manage, "数学  初二", R.id.btn_xg);
        AddCourseActivity edit = start(AddCourseActivity.class, waitForStarted(manage));
        ListView times = edit.findViewById(R.id.time_list);
        assertEquals("修改课程 120 3", text(edit.getWindow().getDecorView(), R.id.tv_matter_title) + " "
                + text(edit.getWindow().getDecorView(), R.id.edit_course_money) + " " + times.getAdapter().getCount());
        // Deleting the first of the three times leaves 2, and the only other change is the price,
        // now 130.
        times.getAdapter().getView(0, null, times).findViewById(R.id.delete).performClick();
        type(edit, R.id.edit_course_money, "130");
        click(edit, R.id.btn_add);
        waitForToast("修改成功");
        Backend.Lesson l = Backend.lessons.get("101");
        // Subject, grade, address and content keep their stored values, so an edit does not reset
        // fields it did not touch.
        assertEquals("130 2 2 8 武汉光谷 函数与方程", l.price + " " + l.class_time.size() + " " + l.item_id + " " + l.grade + " " + l.address + " " + l.content);
    }
}

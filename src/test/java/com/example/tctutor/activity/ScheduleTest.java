/*
 * Tests the month calendar that shows a student's lessons or a tutor's workbench, and the lesson
 * detail it opens. Each test adds or changes class times in Backend, starts the calendar, turns it
 * to the month of a chosen time with showMonthOf, then taps a cell and then a time in the popup.
 * The Intent the calendar launches is checked for its id and type extras, and it is then used to
 * start WorkDetailActivity. Cell texts join the day with its times as hour:minute, where the
 * minutes are not padded.
 */
package com.example.tctutor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;
import com.example.tctutor.util.IUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import backend.Backend;

import static com.example.tctutor.activity.HomeTest.tap;
import static com.example.tctutor.activity.HomeTest.tapInPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lesson calendar (student) / workbench (tutor) and the lesson detail. */
public class ScheduleTest extends AppTest {

    /** Turns the calendar to the month of this "yyyy-MM-dd HH:mm" time and returns its day. */
    private int showMonthOf(TableWrodActivity wrod, String time) {
        // The target time is parsed with IUtil.getZhDate, and its year and month are compared with
        // the current ones.
        Calendar c = Calendar.getInstance();
        c.setTime(IUtil.getZhDate(time));
        // Month offset from now: a March time seen in November of the year before gives 1 * 12 + 2
        // - 10 = 4, so four taps on the next-month button.
        int months = (c.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR)) * 12
                + c.get(Calendar.MONTH) - Calendar.getInstance().get(Calendar.MONTH);
        for (int i = 0; i < Math.abs(months); i++) {
            // A negative offset steps back with the previous-month button; zero taps nothing.
            tap(wrod.gridMonthView, months < 0 ? "上月" : "下月");
        }
        // Only the day of the month is returned, for building the cell text to look for.
        return c.get(Calendar.DATE);
    }

    @Test
    public void studentOpensAMarkedLessonDate() throws Exception {
        login("13900000001");
        // a second class time of the order, on another day, in the afternoon
        String time = Backend.lessons.get("102").class_time.get(0);
        // Adding the time to order 301 gives the student a marked date in the afternoon, on a day
        // that differs from the order's other times.
        Backend.orders.get("301").class_time.add(time);
        final TableWrodActivity wrod = start(TableWrodActivity.class);
        assertEquals("课程", wrod.tvMatterTitle.getText().toString());
        // The cell shows the day and then "14:0", the afternoon time without padded minutes.
        final String cell = showMonthOf(wrod, time) + "\n14:0";
        waitFor(() -> find(wrod.gridMonthView, cell) != null);
        tap(wrod.gridMonthView, cell);
        // The popup that lists the cell's times must open before one of them can be picked.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选项时间") != null);
        tapInPopup(wrod, time);
        Intent next = waitForStarted(wrod);
        // The student side opens the lesson with id 101 and type 1.
        assertEquals("101", next.getStringExtra("id"));
        assertEquals(1, next.getIntExtra("type", 0));
        final WorkDetailActivity detail = start(WorkDetailActivity.class, next);
        waitFor(() -> "函数与方程".equals(detail.textContent.getText().toString()));
        assertEquals("￥120/课时", detail.textCourseMoney.getText().toString());
        assertEquals("数学", detail.textSub.getText().toString());
        assertEquals("初二", detail.textNj.getText().toString());
        assertEquals(time, detail.textTime.getText().toString());
        // These fields come from the lesson reply, so they are checked only after the content text
        // has arrived.
        assertEquals("张老师", detail.itemName.getText().toString());
        // a lesson gone from the server: its tutor panel opens nothing
        WorkDetailActivity gone = start(WorkDetailActivity.class, next.putExtra("id", "999"));
        // An unknown id makes the server answer that the lesson does not exist, shown as a toast.
        waitForToast("课程不存在");
        click(gone, R.id.layout_my_tec);
        // With no lesson loaded, tapping the tutor panel starts nothing.
        assertNull(shadowOf(gone).peekNextStartedActivity());
    }

    @Test
    public void tutorWorkbenchShowsLessonStudents() throws Exception {
        login("13800000001");
        // the workbench marks each lesson once, on its last date, here with an afternoon time too
        String last = Backend.lessons.get("101").class_time.get(2).substring(0, 11) + "15:30";
        Backend.lessons.get("101").class_time.add(last);
        final TableWrodActivity wrod = start(TableWrodActivity.class);
        assertEquals("工作台", wrod.tvMatterTitle.getText().toString());
        // The cell lists each of the lesson's times on that day, each followed by a tab: three at
        // 9:0 and the added 15:30.
        final String cell = showMonthOf(wrod, last) + "\n9:0\t9:0\t9:0\t15:30\t";
        waitFor(() -> find(wrod.gridMonthView, cell) != null);
        tap(wrod.gridMonthView, cell);
        tapInPopup(wrod, last);
        Intent next = waitForStarted(wrod);
        // The tutor side launches type 0, where the student defaults to 1, so the assertion fails
        // if the extra is missing.
        assertEquals(0, next.getIntExtra("type", 1));
        final WorkDetailActivity detail = start(WorkDetailActivity.class, next);
        final RecyclerView students = detail.listRecyclerStud;
        // Both the adapter count and the laid-out children must reach two before a row can be
        // tapped by its text.
        waitFor(() -> students.getAdapter().getItemCount() == 2 && students.getChildCount() == 2);
        // The tutor panel is hidden on the tutor's own view of a lesson.
        assertEquals(View.GONE, detail.layoutMyTec.getVisibility());
        assertEquals(last, detail.textTime.getText().toString());
        tap(students, "小红");
        // Tapping a student opens that student's page with id 22.
        assertEquals("22", waitForStarted(detail).getStringExtra("id"));
    }

    @Test
    public void refusedSessionOffersLoginAndMarksNothing() {
        login("13900000001");
        // A token that the backend does not know makes every request of the calendar be refused.
        IUtil.token = "tok-gone";
        final TableWrodActivity wrod = start(TableWrodActivity.class);
        // The refused load offers a login dialog with a bt_qd button; waiting for it means the
        // lesson load has finished.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_qd) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        String day = "" + showMonthOf(wrod, Backend.orders.get("301").class_time.get(0));
        tap(wrod.gridMonthView, day);
        // Every dialog shown is checked, not only the latest, so no time popup may have opened for
        // the day tapped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertNull(find(d.getWindow().getDecorView(), "选项时间"));
        }
        offer.findViewById(R.id.bt_qd).performClick();
        // Confirming the dialog starts LoginActivity and closes the dialog.
        assertEquals(LoginActivity.class.getName(), waitForStarted(wrod).getComponent().getClassName());
        assertFalse(offer.isShowing());
    }
}

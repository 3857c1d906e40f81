/*
 * Tests buying a course from a tutor's profile. open() starts DetailsActivity for a tutor id and
 * builds CoursesActivity from the Intent its 报名 tap fires. chooseTimes() ticks rows in the time
 * popup and confirms. Results are checked both on screen and in the backend's orders and lessons.
 */
package com.example.tctutor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Buying a course: from a tutor's profile, and the rules of the course screen. */
public class BuyCourseTest extends AppTest {

    /**
     * Takes the last value in the map's iteration order as the newest order; with no orders,
     * get(-1) throws IndexOutOfBoundsException.
     */
    static Backend.Order lastOrder() {
        List<Backend.Order> all = new ArrayList<>(Backend.orders.values());
        return all.get(all.size() - 1);
    }

    /** The buy screen as the profile's 报名 opens it. */
    private CoursesActivity open(String tutor) {
        DetailsActivity details = start(DetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("id", tutor));
        click(details, R.id.layout_baoming);
        return start(CoursesActivity.class, waitForStarted(details));
    }

    /** Ticks these rows of the time list (0 = first time) and confirms. */
    private void chooseTimes(CoursesActivity c, int... rows) {
        click(c, R.id.bt_time);
        Dialog pop = ShadowDialog.getLatestDialog();
        LinearLayout check = pop.findViewById(R.id.layout_time_check);
        // Row r is child r + 1 of the popup's layout, so child 0 is skipped; rows 1 and 2 tick
        // children 2 and 3.
        for (int r : rows) ((CheckBox) check.getChildAt(r + 1).findViewById(R.id.item_check_box)).setChecked(true);
        pop.findViewById(R.id.dialog_qd).performClick();
    }

    @Test
    public void enrollChoosesTimesAndOpensPayment() {
        login("13900000001");
        CoursesActivity c = open("11");
        View v = c.getWindow().getDecorView();
        waitFor(() -> "数学".equals(text(v, R.id.bt_courese)));
        assertEquals("初二", text(v, R.id.bt_grade));
        // Before any time is ticked the total reads 120.0, and ticking two times doubles it to
        // 240.0 below.
        assertEquals("120.0", text(v, R.id.tv_zongjia));
        chooseTimes(c, 1, 2);
        assertEquals("2", text(v, R.id.tv_keci));
        assertEquals("240.0", text(v, R.id.tv_zongjia));
        assertEquals("3.0小时", text(v, R.id.tv_date));
        click(c, R.id.btn_Buy);
        Intent pay = waitForStarted(c);
        // Buying starts the payment screen with the new order's id and closes the course screen.
        assertTrue(c.isFinishing());
        Backend.Order o = lastOrder();
        assertEquals(o.order_id, pay.getStringExtra("orderid"));
        assertEquals(Arrays.asList("21", "101", "1"), Arrays.asList(o.user, o.lesson, o.status));
        // The order keeps exactly the ticked times: rows 1 and 2 are indices 1 and 2 of the
        // lesson's times, which is the subList(1, 3) range.
        assertEquals(Backend.lessons.get("101").class_time.subList(1, 3), o.class_time);
        assertEquals(240, o.pay_amount, 0.001);
        PayActivity p = start(PayActivity.class, pay);
        assertEquals("支付方式", text(p.getWindow().getDecorView(), R.id.tv_matter_title));
    }

    @Test
    public void buyNeedsATimeAndATutorWithCourses() {
        login("13900000001");
        CoursesActivity c = open("11");
        View v = c.getWindow().getDecorView();
        waitFor(() -> "数学".equals(text(v, R.id.bt_courese)));
        // the course menu switches to 物理 with one lesson at its first time
        click(c, R.id.bt_courese);
        // find returns the first view in the popup that shows 物理, and tapping it switches the
        // course.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "物理").performClick();
        assertEquals("物理", text(v, R.id.bt_courese));
        assertEquals("100.0", text(v, R.id.tv_zongjia));
        // confirming the times with none ticked leaves nothing to buy
        chooseTimes(c);
        assertEquals("0", text(v, R.id.tv_keci));
        // The count is taken before tapping buy, so the check below proves the refused purchase
        // created no order.
        int orders = Backend.orders.size();
        click(c, R.id.btn_Buy);
        waitForToast("请选择上课时间");
        assertEquals(orders, Backend.orders.size());
        // a tutor with no open course: the answer 201 closes the screen
        Backend.lessons.get("106").status = "2";
        CoursesActivity none = open("15");
        waitForToast("该老师暂无可购买的课程");
        assertTrue(none.isFinishing());
    }
}

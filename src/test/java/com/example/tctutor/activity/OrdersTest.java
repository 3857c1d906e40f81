/*
 * Robolectric tests of MyOrderActivity and the screens it opens, driven against Backend orders
 * created through the same API the app calls. order() places an order as 小明 (token tok-21) and can
 * pay it. A test then logs in as the student or the tutor and picks a tab by title with tab(). It
 * works rows through the adapter with row() and the footer with more(). Prompts go through
 * confirm(), which checks the latest AlertDialog's text before pressing OK. Each test then asserts
 * the toast and the changed Backend record: status, balance, pay_amount or a money entry.
 */
package com.example.tctutor.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My orders: browse and open, cancel, change the price, start and finish, buy again. */
public class OrdersTest extends AppTest {

    /** 小明 orders this lesson at its first time, and pays it from the balance if paid. */
    private static Backend.Order order(String lesson, boolean paid) throws Exception {
        // The order is booked at the lesson's first class_time, and lastOrder() is read right
        // after so that it returns this purchase.
        api("buyCourse", "token", "tok-21", "id", lesson, "class_time", Backend.lessons.get(lesson).class_time.get(0));
        Backend.Order o = BuyCourseTest.lastOrder();
        // Paying from the balance moves the order out of 待付款; the tests below find paid orders
        // under 未开课 and unpaid ones under 待付款.
        if (paid) api("startBalancePay", "token", "tok-21", "order_id", o.order_id);
        return o;
    }

    /** Shows this tab and returns its list once it holds n rows. */
    private ListView tab(MyOrderActivity a, String title, int n) {
        // The list belongs to the fragment the pager shows, so the tab click must come before
        // getCurrentItem() is read.
        find(a.findViewById(R.id.tabLayout), title).performClick();
        ViewPager pager = a.findViewById(R.id.viewPager);
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.list_order);
        // getCount() includes a header and a footer, so n rows make n + 2; for example, a full
        // first page of 10 waits for 12.
        waitFor(() -> list.getCount() == n + 2);
        return list;
    }

    /** Row k of the list (after the refresh header) as the adapter shows it. */
    private static View row(ListView list, int k) {
        // Position 0 is the refresh header, hence k + 1. The view is built fresh from the adapter,
        // so it reflects the data at call time rather than an on-screen row.
        return list.getAdapter().getView(k + 1, null, list);
    }

    /** Taps the list's footer to load the next page and waits for n rows. */
    private void more(ListView list, int n) {
        ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0).performClick();
        // The footer is the last adapter position, and its first child is the load-more control.
        waitFor(() -> list.getCount() == n + 2);
    }

    /**
     * Fails when the latest dialog's message differs, so a wrong prompt is caught before the
     * positive button is pressed.
     */
    private static void confirm(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(d).getMessage());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void browseOrdersAndOpenOne() throws Exception {
        // Left unpaid so that it sits in 待付款 and the student sees 取消订单 and 去支付.
        Backend.Order o = order("101", false);
        login("13900000001");
        MyOrderActivity a = start(MyOrderActivity.class);
        ListView list = tab(a, "待付款", 1);
        View row = row(list, 0);
        assertEquals("订单号：" + o.order_id, text(row, R.id.tv_order_id));
        assertEquals(Arrays.asList("张老师", "数学", "¥120.00", "取消订单", "去支付"), Arrays.asList(text(row, R.id.tv_name),
                text(row, R.id.tv_sub), text(row, R.id.tv_price), text(row, R.id.btn_left), text(row, R.id.btn_right)));
        // Position 1 is the first data row after the header.
        list.performItemClick(row, 1, 0);
        // The detail screen is started from the intent the row launched, so it receives the chosen
        // order.
        OrderDetailActivity d = start(OrderDetailActivity.class, waitForStarted(a));
        View v = d.getWindow().getDecorView();
        waitFor(() -> "待付款".equals(text(v, R.id.text_type)));
        assertEquals("￥120.00", text(v, R.id.text_course_zj));
        assertEquals("数学   初二", text(v, R.id.text_sub_nj));
        assertEquals(o.class_time.get(0), text(v, R.id.text_time));
        assertEquals("张老师", text(v, R.id.item_name));
    }

    @Test
    public void cancelPaidOrderRefundsAndReloads() throws Exception {
        Backend.Order o = order("101", true);
        login("13900000001");
        MyOrderActivity a = start(MyOrderActivity.class);
        ListView list = tab(a, "未开课", 1);
        row(list, 0).findViewById(R.id.btn_left).performClick();
        // Pressing Cancel on the first prompt must leave the paid order at status 2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("2", o.status);
        row(list, 0).findViewById(R.id.btn_left).performClick();
        confirm("是否确定取消订单？");
        waitForToast("订单已取消");
        // After the cancel succeeds, the list reloads with only its header and footer, a count of
        // 2.
        waitFor(() -> list.getCount() == 2);
        assertEquals("0", o.status);
        // Cancelling a paid order refunds the 120 paid, which brings the balance back to 500.
        assertEquals(500, Backend.users.get("13900000001").balance, 0.001);
    }

    @Test
    public void reloadAfterNextPageShowsFirstPage() throws Exception {
        // Twelve unpaid orders give a first page of 10 and a second page of 2.
        for (int i = 0; i < 12; i++) order("101", false);
        login("13900000001");
        MyOrderActivity a = start(MyOrderActivity.class);
        ListView list = tab(a, "待付款", 10);
        // With both pages loaded the list holds 12 rows. After one is cancelled, 11 remain, and
        // the reload must restart at page 1: 10 rows, a count of 12.
        more(list, 12);
        row(list, 0).findViewById(R.id.btn_left).performClick();
        confirm("是否确定取消订单？");
        waitForToast("订单已取消");
        waitFor(() -> list.getCount() == 12);
        // a payment's close event reloads the list the same way
        more(list, 11);
        row(list, 0).findViewById(R.id.btn_right).performClick();
        PayActivity pay = start(PayActivity.class, waitForStarted(a));
        click(pay, R.id.layout_lingqian);
        click(pay, R.id.btn_Buy);
        confirm("是否确定用零钱支付？");
        waitForToast("支付成功");
        waitFor(() -> list.getCount() == 12);
    }

    @Test
    public void tutorChangesPriceOfUnpaidOrder() throws Exception {
        Backend.Order o = order("101", false);
        login("13800000001");
        MyOrderActivity a = start(MyOrderActivity.class);
        ListView list = tab(a, "待付款", 1);
        // An empty price is refused with a toast and keeps pay_amount at 120; the price 100 is
        // then accepted and stored.
        for (String price : new String[]{"", "100"}) {
            View right = row(list, 0).findViewById(R.id.btn_right);
            assertEquals("修改价格", ((TextView) right).getText().toString());
            right.performClick();
            Dialog pop = ShadowDialog.getLatestDialog();
            assertEquals("修改价格", text(pop.getWindow().getDecorView(), R.id.title));
            ((TextView) pop.findViewById(R.id.number)).setText(price);
            // In this pop-up, negativeButton is the control that submits the entered price.
            pop.findViewById(R.id.negativeButton).performClick();
            waitForToast(price.isEmpty() ? "请填写正确的价格" : "价格已修改");
            assertEquals(price.isEmpty() ? 120 : 100, o.pay_amount, 0.001);
        }
        // The row shows the new price only after the list has refreshed.
        waitFor(() -> "¥100.00".equals(text(row(list, 0), R.id.tv_price)));
    }

    @Test
    public void tutorStartsThenFinishesLesson() throws Exception {
        Backend.Order o = order("101", true);
        login("13800000001");
        MyOrderActivity a = start(MyOrderActivity.class);
        ListView list = tab(a, "未开课", 1);
        // For the tutor, a paid order offers 开始上课 as its right-hand action.
        assertEquals("开始上课", text(row(list, 0), R.id.btn_right));
        row(list, 0).findViewById(R.id.btn_right).performClick();
        confirm("是否确定开始授课？");
        waitForToast("已开始授课");
        assertEquals("3", o.status);
        // the tutor opens the orders again to see the lesson in progress
        a = start(MyOrderActivity.class);
        list = tab(a, "进行中", 1);
        row(list, 0).findViewById(R.id.btn_right).performClick();
        confirm("是否确定完成授课？");
        waitForToast("授课已完成");
        assertEquals("4", o.status);
        // Finishing credits the tutor with the 120 paid and adds a money entry of type 3 for user
        // 11, tied to this order.
        assertEquals(120, Backend.users.get("13800000001").balance, 0.001);
        Backend.Money m = Backend.money.get(Backend.money.size() - 1);
        assertEquals(Arrays.asList("11", "3", o.order_id), Arrays.asList(m.user, m.type, m.order_id));
    }

    @Test
    public void buySameCourseAgainFromFinishedOrder() throws Exception {
        Backend.Order o = order("102", true);
        // Two operateOrders calls as tutor tok-11, type 3 then type 2, put the paid order where
        // the student's 已完成 tab lists it beside two rows already in Backend, three in all.
        api("operateOrders", "token", "tok-11", "type", "3", "id", o.id);
        api("operateOrders", "token", "tok-11", "type", "2", "id", o.id);
        login("13900000001");
        MyOrderActivity a = start(MyOrderActivity.class);
        ListView list = tab(a, "已完成", 3);
        View row = row(list, 0);
        assertEquals("查看课程", text(row, R.id.btn_right));
        row.findViewById(R.id.btn_right).performClick();
        CoursesActivity c = start(CoursesActivity.class, waitForStarted(a));
        // Waits until the course page has loaded the subject of lesson 102 before buying.
        waitFor(() -> "物理".equals(text(c.getWindow().getDecorView(), R.id.bt_courese)));
        click(c, R.id.btn_Buy);
        Intent pay = waitForStarted(c);
        Backend.Order again = BuyCourseTest.lastOrder();
        // Buying again creates a new order for lesson 102 at status 1, and the pay screen receives
        // that new order_id as orderid.
        assertEquals(Arrays.asList("102", "1", again.order_id), Arrays.asList(again.lesson, again.status, pay.getStringExtra("orderid")));
    }
}

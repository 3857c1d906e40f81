/*
 * Tests buying a VIP plan with the balance: the VIP screen lists plans, the chosen one opens the
 * payment screen, and paying from the balance finishes it. The VIP screen is run through an
 * ActivityController so that it can be stopped while paying and restarted afterwards. This is how
 * the test checks that it closes and refreshes the stored user when it shows again. Backend's
 * order, deadline and balance are then checked against the plan.
 */
package com.example.tctutor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.IUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Buying VIP, paid from the balance. */
public class VipTest extends AppTest {

    private ActivityController<VIPActivity> open() {
        // setup runs create, start and resume; the controller is returned so that later lifecycle
        // steps act on the same instance.
        return Robolectric.buildActivity(VIPActivity.class, new Intent(RuntimeEnvironment.getApplication(), VIPActivity.class)).setup();
    }

    /** Buys the plan selected on the VIP screen and pays it from the balance on the payment screen that covers it. */
    private PayActivity buyAndPayByBalance(ActivityController<VIPActivity> vip) {
        click(vip.get(), R.id.btn_Buy);
        Intent next = waitForStarted(vip.get());
        // The VIP screen is paused and stopped as if the payment screen covered it; restarting it
        // later triggers its refresh.
        vip.pause().stop();
        PayActivity pay = start(PayActivity.class, next);
        // layout_lingqian picks the balance as the way to pay, before buy is pressed and the
        // confirmation dialog is accepted.
        click(pay, R.id.layout_lingqian);
        click(pay, R.id.btn_Buy);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return pay;
    }

    @Test
    public void buyVipByBalanceRefreshesUserAndCloses() {
        login("13900000001");
        ActivityController<VIPActivity> ctl = open();
        VIPActivity vip = ctl.get();
        assertEquals("您当前还不是VIP", text(vip.getWindow().getDecorView(), R.id.user_vip_msg));
        ListView list = vip.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // Row 1 is the second of the three plans, and it is recorded as vip "2" in the order.
        list.getAdapter().getView(1, null, list).performClick();
        PayActivity pay = buyAndPayByBalance(ctl);
        Backend.Order o = BuyCourseTest.lastOrder();
        assertEquals(Arrays.asList("vip", "2"), Arrays.asList(o.kind, o.vip));
        waitForToast("支付成功");
        assertTrue(pay.isFinishing());
        // the VIP screen, stopped while paying, closes when it shows again and refreshes the user
        ctl.restart().resume();
        assertTrue(vip.isFinishing());
        Backend.User u = Backend.users.get("13900000001");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 90);
        // The plan adds 90 days from today, stored as a yyyy-MM-dd string.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), u.vip_deadline);
        assertEquals(420, u.balance, 0.001);
        // The stored user is updated asynchronously, so the test waits for is_vip before comparing
        // the deadline.
        waitFor(() -> ((UserModle) IUtil.readObject(vip, "user")).getIs_vip() == 1);
        assertEquals(u.vip_deadline, ((UserModle) IUtil.readObject(vip, "user")).getVip_deadline());
    }
}

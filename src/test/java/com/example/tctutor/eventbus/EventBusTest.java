package com.example.tctutor.eventbus;

import android.app.AlertDialog;
import android.content.Intent;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;
import com.example.tctutor.activity.PayActivity;
import com.example.tctutor.activity.VIPActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

import static org.junit.Assert.assertFalse;

/** The dhroid bus delivers no event to a listener screen that was closed before it fired. */
public class EventBusTest extends AppTest {

    @Test
    public void screenLeftBeforeAPaymentIsNotClosedByIt() {
        login("13900000001");
        // the VIP screen (an event_vip_close listener), opened once and left
        Robolectric.buildActivity(VIPActivity.class).setup().pause().stop().destroy();
        // later an unpaid course order is paid from the balance, opened as the unpaid-orders tab opens it
        Backend.Order o = new Backend.Order();
        o.id = "401";
        o.order_id = "2026010100000401";
        o.kind = "course";
        o.user = "21";
        o.tutor = "11";
        o.lesson = "101";
        o.pay_amount = 120;
        Backend.orders.put(o.id, o);
        PayActivity pay = start(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("orderid", o.order_id));
        click(pay, R.id.layout_lingqian);
        click(pay, R.id.btn_Buy);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("支付成功");
        assertFalse(start(VIPActivity.class).isFinishing());
    }
}

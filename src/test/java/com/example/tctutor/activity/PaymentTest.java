/*
 * Robolectric test of PayActivity, reached the way the VIP screen's buy button opens it. openPay
 * waits for the VIP list's adapter, taps buy and starts the pay screen from the intent that was
 * launched. The test tries the default method, then the balance through confirmBalancePay, and
 * checks that the order stays at status 1 with no money record.
 */
package com.example.tctutor.activity;

import android.app.AlertDialog;
import android.widget.ListView;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay an order, opened as the VIP screen's buy button opens it. */
public class PaymentTest extends AppTest {

    private PayActivity openPay(String phone) {
        login(phone);
        VIPActivity vip = start(VIPActivity.class);
        // The buy tap is made only once the plan list has its adapter.
        waitFor(() -> ((ListView) vip.findViewById(R.id.list)).getAdapter() != null);
        click(vip, R.id.btn_Buy);
        return start(PayActivity.class, waitForStarted(vip));
    }

    private void confirmBalancePay(PayActivity pay) {
        click(pay, R.id.layout_lingqian);
        click(pay, R.id.btn_Buy);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定用零钱支付？", shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void alipayAndShortBalanceLeaveOrderUnpaid() {
        PayActivity pay = openPay("13900000002");
        // Without choosing 零钱 first, buy uses the default method, which ends in 支付失败 here.
        click(pay, R.id.btn_Buy);
        waitForToast("支付失败");
        confirmBalancePay(pay);
        waitForToast("余额不足，请先充值或选择其他支付方式");
        // A short balance keeps the pay screen open so another method can be chosen.
        assertFalse(pay.isFinishing());
        assertEquals("1", BuyCourseTest.lastOrder().status);
        assertTrue(Backend.money.isEmpty());
    }
}

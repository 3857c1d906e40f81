package com.example.tctutor.activity;

import android.app.AlertDialog;
import android.widget.ListView;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24 pay an order, opened as the VIP screen's buy button opens it. */
public class PaymentTest extends AppTest {

    private VIPActivity vip;

    private PayActivity openPay(String phone) {
        login(phone);
        vip = start(VIPActivity.class);
        waitFor(() -> ((ListView) vip.findViewById(R.id.list)).getAdapter() != null);
        click(vip, R.id.btn_Buy);
        return start(PayActivity.class, waitForStarted(vip));
    }

    private Backend.Order lastOrder() {
        return new ArrayList<>(Backend.orders.values()).get(Backend.orders.size() - 1);
    }

    private void confirmBalancePay(PayActivity pay) {
        click(pay, R.id.layout_lingqian);
        click(pay, R.id.btn_Buy);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定用零钱支付？", shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void balancePayTakesBalanceAndCloses() {
        PayActivity pay = openPay("13900000001");
        confirmBalancePay(pay);
        waitForToast("支付成功");
        assertTrue(pay.isFinishing() && vip.isFinishing());
        Backend.User me = Backend.users.get("13900000001");
        assertEquals(470, me.balance, 0.001);
        assertFalse(me.vip_deadline.isEmpty());
        assertEquals("2", lastOrder().status);
    }

    @Test
    public void alipayAndShortBalanceLeaveOrderUnpaid() {
        PayActivity pay = openPay("13900000002");
        click(pay, R.id.btn_Buy);
        waitForToast("支付失败");
        confirmBalancePay(pay);
        waitForToast("余额不足，请先充值或选择其他支付方式");
        assertFalse(pay.isFinishing());
        assertEquals("1", lastOrder().status);
        assertTrue(Backend.money.isEmpty());
    }
}

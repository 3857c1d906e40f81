/*
 * Tests the wallet: top-up creates a pending order and opens payment, withdrawal moves money out
 * of the balance, the Alipay dialog stores an account, and the statement lists entries page by
 * page. loginWithBalance sets the balance both in Backend and in the stored user, so screens that
 * read either show the same figure. The mode of the add-money screen follows its label, top-up for
 * the student and withdraw for the tutor. Statement tests create entries through api calls, then
 * tap rows and check the id that the detail Intent carries.
 */
package com.example.tctutor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.IUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: top up, withdraw, Alipay account, statement and entry detail. */
public class WalletTest extends AppTest {

    /** Logs in and stores the user with this balance, on the server and in the stored user. */
    private void loginWithBalance(String phone, double balance) {
        Backend.users.get(phone).balance = balance;
        // The logged-in user is turned into JSON so that only its balance is replaced before it is
        // saved back.
        JsonObject json = new Gson().toJsonTree(login(phone)).getAsJsonObject();
        // The balance is written as a two-decimal string, 500 as "500.00", with Locale.US keeping
        // the dot as the separator.
        json.addProperty("balance", String.format(Locale.US, "%.2f", balance));
        IUtil.saveObject(RuntimeEnvironment.getApplication(), "user", new Gson().fromJson(json, UserModle.class));
    }

    private AddWalkeActivity openAddWalke(String phone, double balance, String label) {
        loginWithBalance(phone, balance);
        MyWalletActivity wallet = start(MyWalletActivity.class);
        assertEquals(String.format(Locale.US, "%.2f", balance), text(wallet.getWindow().getDecorView(), R.id.my_money));
        // The button label shows the mode; the add screen repeats it as its title.
        assertEquals(label, text(wallet.getWindow().getDecorView(), R.id.btn_add_money));
        click(wallet, R.id.btn_add_money);
        AddWalkeActivity add = start(AddWalkeActivity.class, waitForStarted(wallet));
        assertEquals(label, text(add.getWindow().getDecorView(), R.id.tv_matter_title));
        return add;
    }

    @Test
    public void topUpOpensPaymentWithoutBalanceOption() {
        AddWalkeActivity add = openAddWalke("13900000001", 500, "充值");
        click(add, R.id.btn_add_money);
        // An empty amount is refused with a toast and nothing is started.
        assertEquals("请填写金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).peekNextStartedActivity());
        type(add, R.id.edit_mony, "50");
        click(add, R.id.btn_add_money);
        Intent next = waitForStarted(add);
        assertEquals(1, next.getIntExtra("type", 0));
        Backend.Order order = null;
        for (Backend.Order o : Backend.orders.values()) if (o.order_id.equals(next.getStringExtra("orderid"))) order = o;
        assertEquals("topup", order.kind);
        assertEquals("21", order.user);
        // Top-up creates order status "1" for 50 owned by user 21.
        assertEquals(50, order.pay_amount, 0.001);
        assertEquals("1", order.status);
        PayActivity pay = start(PayActivity.class, next);
        // Payment for a top-up hides the option of paying from the balance.
        assertEquals(View.GONE, pay.findViewById(R.id.layout_lingqian).getVisibility());
        // The balance stays at 500 because the order has only been created and not yet paid.
        assertEquals(500, Backend.users.get("13900000001").balance, 0.001);
    }

    @Test
    public void tutorWithdrawsFromBalance() {
        AddWalkeActivity add = openAddWalke("13800000001", 200, "提现");
        type(add, R.id.edit_mony, "80");
        click(add, R.id.btn_add_money);
        Intent next = waitForStarted(add);
        // The withdrawal succeeds at once: one record of "80.00" that shares the order id of the
        // started Intent.
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Backend.withdrawals.size());
        assertEquals("80.00", Backend.withdrawals.get(0).get("amount"));
        assertEquals(next.getStringExtra("orderid"), Backend.withdrawals.get(0).get("order_id"));
        // 200 - 80 leaves 120.
        assertEquals(120, Backend.users.get("13800000001").balance, 0.001);
    }

    @Test
    public void withdrawMoreThanBalanceIsRefused() {
        AddWalkeActivity add = openAddWalke("13800000001", 30, "提现");
        type(add, R.id.edit_mony, "80");
        click(add, R.id.btn_add_money);
        // 80 exceeds the balance of 30, so the server refuses; no record is made and the balance
        // stays.
        waitForToast("余额不足");
        assertNull(shadowOf(add).peekNextStartedActivity());
        assertTrue(Backend.withdrawals.isEmpty());
        assertEquals(30, Backend.users.get("13800000001").balance, 0.001);
    }

    @Test
    public void tutorSetsAlipayAccount() {
        login("13800000001");
        MyWalletActivity wallet = start(MyWalletActivity.class);
        click(wallet, R.id.layout_zfb);
        Dialog pop = ShadowDialog.getLatestDialog();
        assertEquals("请填写支付宝账号", text(pop.getWindow().getDecorView(), R.id.title));
        pop.findViewById(R.id.negativeButton).performClick();
        // Submitting the empty dialog shows a toast, closes it and stores nothing.
        assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());
        assertFalse(pop.isShowing());
        assertEquals("", Backend.users.get("13800000001").alipay_account);
        click(wallet, R.id.layout_zfb);
        pop = ShadowDialog.getLatestDialog();
        ((TextView) pop.findViewById(R.id.alipay_user_name)).setText("zhang@example.com");
        ((TextView) pop.findViewById(R.id.alipay_name)).setText("张明");
        pop.findViewById(R.id.negativeButton).performClick();
        // With both fields filled the server stores the account and name.
        waitForToast("设置成功");
        assertEquals("zhang@example.com", Backend.users.get("13800000001").alipay_account);
        assertEquals("张明", Backend.users.get("13800000001").alipay_name);
    }

    private static void tapRow(ListView list, int position) {
        // The row position is passed as its id too, and each view is created fresh from the
        // adapter.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private WalketDetailActivity openStatement() {
        MyWalletActivity wallet = start(MyWalletActivity.class);
        // The statement button is labelled with its title.
        assertEquals("钱包明细", text(wallet.getWindow().getDecorView(), R.id.btn_finish));
        click(wallet, R.id.btn_finish);
        return start(WalketDetailActivity.class, waitForStarted(wallet));
    }

    @Test
    public void statementListsEntriesAndOpensDetail() throws Exception {
        loginWithBalance("13900000001", 500);
        api("topUp", "token", "tok-21", "amount", "50");
        // 100 coins exchange for 10.00; together with the 50 top-up this makes two entries, newest
        // first.
        api("coinToBalance", "token", "tok-21", "type", "1", "coin", "100");
        WalketDetailActivity detail = openStatement();
        final ListView list = detail.findViewById(R.id.list_walket_detail);
        waitFor(() -> list.getAdapter().getCount() == 4); // header, 2 entries, footer
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("+10.00元", text(first, R.id.tv_amount));
        assertEquals("+50.00元", text(list.getAdapter().getView(2, null, list), R.id.tv_amount));
        // Row 2 is the top-up, still pending, so tapping it starts nothing.
        tapRow(list, 2); // the pending top-up has no detail
        assertNull(shadowOf(detail).peekNextStartedActivity());
        tapRow(list, 1);
        Intent next = waitForStarted(detail);
        // Row 1 is the exchange, the second money record created.
        assertEquals(Backend.money.get(1).id, next.getStringExtra("id"));
        WalketMsgActivity msg = start(WalketMsgActivity.class, next);
        waitFor(() -> "+10.00".equals(text(msg.getWindow().getDecorView(), R.id.text_money)));
        assertEquals("智力点兑换", text(msg.getWindow().getDecorView(), R.id.text_money_type));
        // The remaining balance is 500 + 10 = 510.00, with the unpaid top-up left out.
        assertEquals("510.00", text(msg.getWindow().getDecorView(), R.id.text_money_sy));
    }

    @Test
    public void statementLoadsNextPageAndTapsTheRightEntry() throws Exception {
        loginWithBalance("13900000001", 500);
        // Twelve exchanges of 1 to 12 coins give entries from +0.10 to +1.20.
        for (int i = 1; i <= 12; i++) api("coinToBalance", "token", "tok-21", "type", "1", "coin", "" + i);
        WalketDetailActivity detail = openStatement();
        final ListView list = detail.findViewById(R.id.list_walket_detail);
        // Twelve rows are the header, the first page of ten entries and the footer.
        waitFor(() -> list.getAdapter().getCount() == 12);
        View footer = list.getAdapter().getView(11, null, list);
        // the first try of the next page finds the network down, the second brings that page
        System.setProperty("https.proxyPort", "9");
        ((ViewGroup) footer).getChildAt(0).performClick();
        // One toast reports the failed attempt.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // After Backend.start the retry brings the second page.
        Backend.start();
        ((ViewGroup) footer).getChildAt(0).performClick();
        // Two more entries make fourteen rows.
        waitFor(() -> list.getAdapter().getCount() == 14);
        // Row 12 holds the oldest entry, 1 coin giving +0.10.
        assertEquals("+0.10元", text(list.getAdapter().getView(12, null, list), R.id.tv_amount));
        tapRow(list, 1); // the newest entry, loaded with the first page
        // The newest entry is the twelfth record created.
        assertEquals(Backend.money.get(11).id, waitForStarted(detail).getStringExtra("id"));
        tapRow(list, 12);
        // Row 12 opens the first record, so taps resolve against the merged pages and not the
        // first page only.
        assertEquals(Backend.money.get(0).id, waitForStarted(detail).getStringExtra("id"));
    }
}

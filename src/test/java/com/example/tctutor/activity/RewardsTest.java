/*
 * Drives the coin and sharing screens and checks both what they show and the records kept in the
 * Backend class's static maps. Each test logs in, starts a screen, acts on its views with the
 * AppTest helpers, and waits with waitFor or waitForToast for the asynchronous reply before
 * asserting. Backend fields such as coins and tokens are set directly to build each case, and
 * balance, redeems and shares are read back afterwards. layOut gives a list a fixed size so that
 * its rows exist to be clicked.
 */
package com.example.tctutor.activity;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coins and sharing: exchange coins, request shipment of a present, share the app. */
public class RewardsTest extends AppTest {

    /** Lays a list out (the paused looper draws no frames) so that its rows exist. */
    private void layOut(View v) {
        // EXACTLY specs force a 480 by 800 size whatever the content asks for, so the following
        // layout places rows inside that box.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    @Test
    public void tutorExchangesCoins() {
        login("13800000001");
        Backend.User me = Backend.users.get("13800000001");
        // 300 coins give the numbers below: exchanging 100 leaves 200, and a later request for 500
        // exceeds what is left.
        me.coins = 300;
        // a refused session loads no rewards: exchange has no rate to open with
        Backend.tokens.remove(me.token);
        MyGifActivity stale = start(MyGifActivity.class);
        // The refused load ends in a dialog holding bt_qd; waiting for it makes sure the load has
        // failed before the exchange button is tapped.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_qd) != null);
        click(stale, R.id.text_dh);
        // No started activity shows that the exchange button does nothing while the rewards data
        // is missing.
        assertNull(shadowOf(stale).peekNextStartedActivity());
        // Restoring the token makes the backend accept the session again, so the second screen
        // loads normally.
        Backend.tokens.put(me.token, me);
        MyGifActivity gif = start(MyGifActivity.class);
        // The coin count appearing shows that the rewards reply has arrived and exchange can open.
        waitFor(() -> "300".equals(text(gif.getWindow().getDecorView(), R.id.text_money)));
        click(gif, R.id.text_dh);
        ExchangeActivity ex = start(ExchangeActivity.class, waitForStarted(gif));
        View root = ex.getWindow().getDecorView();
        click(ex, R.id.btn_do_exchage);
        // An empty amount is refused locally with a toast, before any confirmation dialog.
        assertEquals("请填写兑换金额", ShadowToast.getTextOfLatestToast());
        type(ex, R.id.edit_dhje, "100");
        // The preview is derived from the typed coins: 100 coins show 10.0, a rate of ten coins
        // per unit of balance.
        assertEquals("10.0", text(root, R.id.text_dhye));
        click(ex, R.id.btn_do_exchage);
        assertEquals("是否兑换10.0余额？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("兑换成功");
        // After the server accepts, the screen shows 300 - 100 = 200 coins and the backend holds a
        // balance of 10.
        assertEquals("200", text(root, R.id.text_has_zl));
        assertEquals(10, me.balance, 0.001);
        type(ex, R.id.edit_dhje, "500");
        click(ex, R.id.btn_do_exchage);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 500 coins exceed the 200 left, so the server refuses and the coin count stays at 200.
        waitForToast("智力点不足");
        assertEquals(200, me.coins);
    }

    @Test
    public void studentRequestsShipment() {
        login("13900000001");
        // The controller is kept so that the same screen can be paused and resumed later to force
        // a reload.
        ActivityController<MyGoodsActivity> c = Robolectric.buildActivity(MyGoodsActivity.class).setup();
        MyGoodsActivity goods = c.get();
        RecyclerView grid = (RecyclerView) goods.findViewById(R.id.id_recyclerview);
        // The grid fills asynchronously; it has to hold its three items before layOut can create
        // their rows.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        layOut(grid);
        // Position 1 is the second present in the grid.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        DHActivity dh = start(DHActivity.class, waitForStarted(goods));
        // The phone field is filled in advance from the logged-in user.
        assertEquals("13900000001", text(dh.getWindow().getDecorView(), R.id.edit_tel));
        type(dh, R.id.edit_name, "王女士");
        type(dh, R.id.edit_shdz, "武汉光谷大道1号");
        click(dh, R.id.btn_qd);
        waitForToast("兑换成功");
        assertTrue(dh.isFinishing());
        Map<String, String> r = Backend.redeems.get(0);
        // All stored fields of the redeem record are joined into one string, so a single assertion
        // checks every one of them.
        assertEquals("8 王女士 13900000001 武汉光谷大道1号 待发货",
                r.get("present") + " " + r.get("receiver") + " " + r.get("mobile") + " " + r.get("address") + " " + r.get("status"));
        // Pausing and resuming makes the screen reload, which shows up as the new coin count of
        // 250.
        c.pause().resume();
        waitFor(() -> "250".equals(text(goods.getWindow().getDecorView(), R.id.text_zl)));
        ViewPager gallery = (ViewPager) goods.findViewById(R.id.id_viewpage_horizontal);
        layOut(gallery);
        // The gallery's first page opens the detail of the present that was just requested, still
        // waiting for shipment.
        gallery.getChildAt(0).performClick();
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, waitForStarted(goods));
        assertEquals("文具套装 待发货", text(detail.getWindow().getDecorView(), R.id.text_good_name) + " " + text(detail.getWindow().getDecorView(), R.id.text_type));
    }

    @Test
    public void sharePageCallReachesAddShare() throws InterruptedException {
        login("13900000001");
        TableMyActivity my = start(TableMyActivity.class);
        click(my, R.id.layout_share);
        WebActivity web = start(WebActivity.class, waitForStarted(my));
        assertEquals("分享", text(web.getWindow().getDecorView(), R.id.tv_matter_title));
        // the page's JS call WebBack.WebBackOnAndroid(json), made on the bridge object
        WebActivity.WebBack bridge = (WebActivity.WebBack) shadowOf((WebView) web.findViewById(R.id.wb_content)).getJavascriptInterface("WebBack");
        Thread js = new Thread(() -> bridge.WebBackOnAndroid("{\"ShareTitle\":\"好老师\",\"ShareUrl\":\"http://www.tutor-service.example/appweb/invite\","
                + "\"ShareContent\":\"一起来学习\",\"ShareImg\":\"\",\"ShareSite\":\"家教\"}")); // on the WebView's own thread
        // The bridge is called from a separate thread rather than the test thread, as the page's
        // script would be.
        js.start();
        // join returns only after the bridge call has finished, so the toast wait starts once the
        // call has been made.
        js.join();
        waitForToast("分享成功");
        Map<String, String> s = Backend.shares.get(0);
        // The share is recorded for user 21, item id 1 and way 1.
        assertEquals("21 1 1", s.get("user") + " " + s.get("id") + " " + s.get("way"));
    }
}

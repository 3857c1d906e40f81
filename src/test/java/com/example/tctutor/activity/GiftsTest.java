/*
 * Checks the rewards and items screens against the backend data seeded for the first student
 * account. Both screens load asynchronously, so each test first waits for the coin total to appear
 * before asserting on lists and visibility. The items test also spends coins through a direct API
 * call, then pauses and resumes the screen so it reloads, and follows the redeemed item into its
 * detail screen.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rewards and items screens: my rewards, my items. */
public class GiftsTest extends AppTest {

    @Test
    public void rewardsShowInvitesCoinsAndList() {
        login("13900000001");
        MyGifActivity gif = start(MyGifActivity.class);
        final View root = gif.getWindow().getDecorView();
        // The total arrives after the screen starts; waiting for it means the other fields are
        // filled by the time they are read.
        waitFor(() -> "300".equals(text(root, R.id.text_money)));
        assertEquals("我的奖励", text(root, R.id.tv_matter_title));
        assertEquals("已邀请总数 1人", text(root, R.id.text_share_num));
        assertEquals("已获奖励 100（智力）", text(root, R.id.text_yjl));
        // The redeem link stays hidden on this screen.
        assertEquals(View.GONE, gif.findViewById(R.id.text_dh).getVisibility());
        ListView list = gif.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小红", text(row, R.id.tv_name));
        assertEquals("+100智力", text(row, R.id.tv_reward));
        // Only the time of day is checked; the date before it is left open.
        assertTrue(text(row, R.id.tv_time).endsWith(" 10:00"));
    }

    @Test
    public void itemsShowRedeemedPresentAndOpenItsDetail() throws Exception {
        login("13900000001");
        ActivityController<MyGoodsActivity> c = Robolectric.buildActivity(MyGoodsActivity.class).setup();
        final MyGoodsActivity goods = c.get();
        final View root = goods.getWindow().getDecorView();
        waitFor(() -> "300".equals(text(root, R.id.text_zl)));
        assertEquals(View.VISIBLE, goods.findViewById(R.id.layout_not_good).getVisibility());
        RecyclerView grid = goods.findViewById(R.id.id_recyclerview);
        // Three items are offered while nothing has been redeemed yet, and the empty-state layout
        // is visible.
        assertEquals(3, grid.getAdapter().getItemCount());
        api("redeemPresent", "token", "tok-21", "id", "7", "name", "小明", "mobile", "13900000001", "address", "武汉光谷");
        // The screen reloads on resume, which is what lets it pick up the redemption made behind
        // its back.
        c.pause().resume();
        waitFor(() -> "200".equals(text(root, R.id.text_zl)));
        assertEquals(View.GONE, goods.findViewById(R.id.layout_not_good).getVisibility());
        final ViewPager gallery = goods.findViewById(R.id.id_viewpage_horizontal);
        // The gallery gets one page for the one redeemed item.
        waitFor(() -> gallery.getChildCount() == 1);
        assertEquals("书包", text(gallery.getChildAt(0), R.id.tv_name));
        gallery.getChildAt(0).performClick();
        Intent next = waitForStarted(goods);
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, next);
        assertEquals("书包", text(detail.getWindow().getDecorView(), R.id.text_good_name));
        assertEquals("待发货", text(detail.getWindow().getDecorView(), R.id.text_type));
    }
}

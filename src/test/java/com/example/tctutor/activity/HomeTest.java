/*
 * Exercises the home tab of TableHomeActivity: the banner, the paged tutor list, the subject and
 * grade filters feeding the search screen, and the city picker. Small helpers unwrap the list
 * adapter and reach views by their text. tap and tapInPopup stand in for a finger: they click the
 * nearest clickable ancestor of some text, then idle the main looper so posted work runs before
 * the next assert. Started screens are caught as Intents, and some are then started by hand to
 * check the next screen.
 */
package com.example.tctutor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;
import com.example.tctutor.adapter.HomeListAdapter;
import com.zaaach.citypicker.CityPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab: banner, tutor list, subject/grade filter and search, city, location from home. */
public class HomeTest extends AppTest {

    /**
     * Logs in before starting, since what the home tab shows depends on the role of the logged-in
     * account.
     */
    private TableHomeActivity home(String phone) {
        login(phone);
        return start(TableHomeActivity.class);
    }

    private HomeListAdapter rows(TableHomeActivity home) {
        // The list has header and footer views, so its adapter is a HeaderViewListAdapter; the
        // rows live in the HomeListAdapter it wraps.
        return (HomeListAdapter) ((HeaderViewListAdapter) home.homeList.getAdapter()).getWrappedAdapter();
    }

    private ViewPager banner(TableHomeActivity home) {
        // The banner host is reached through the window root of tv_city; its first child is the
        // ViewPager.
        return (ViewPager) ((ViewGroup) home.tv_city.getRootView().findViewById(R.id.ad_view)).getChildAt(0);
    }

    private View footer(TableHomeActivity home) {
        ListView list = home.homeList;
        // The last adapter position is the footer; the load-more view is found inside it by its
        // text.
        return find(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), "查看更多");
    }

    /** Taps the text as a finger would: the nearest view around it that takes clicks. */
    static void tap(View root, String text) {
        View v = find(root, text);
        // Text views often carry no listener themselves, so the walk climbs to the first ancestor
        // that has one; some ancestor must take clicks.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idling runs whatever the click posted, so callers can assert right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a popup of this screen holding this text, taps the text there and returns the popup. */
    static Dialog tapInPopup(Activity owner, String text) throws InterruptedException {
        // Polls for up to 10 seconds, sleeping 10 ms between passes and advancing looper time by
        // 20 ms each pass, so delayed popups get to show.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                Context c = d.getContext();
                // Popup contexts may be wrappers around the activity; unwrapping until the owner
                // or a non-wrapper matches only popups of this screen.
                while (c != owner && c instanceof ContextWrapper) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                // Only a showing popup that holds the text qualifies; it is returned so the caller
                // can press its confirm button.
                if (c == owner && d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                    tap(d.getWindow().getDecorView(), text);
                    return d;
                }
            }
        }
        throw new AssertionError("no popup with " + text);
    }

    @Test
    public void bannerTapOpensItsWebPage() {
        TableHomeActivity home = home("13900000001");
        final ViewPager pager = banner(home);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        Intent next = waitForStarted(home);
        assertEquals("http://www.tutor-service.example/appweb/act/1", next.getStringExtra("url"));
        WebActivity web = start(WebActivity.class, next);
        assertEquals("暑期名师辅导", text(web.getWindow().getDecorView(), R.id.tv_matter_title));
    }

    @Test
    public void tutorListRowOpensProfileAndHomeReportsLocation() {
        final TableHomeActivity home = home("13900000001");
        final HomeListAdapter rows = rows(home);
        waitFor(() -> rows.getCount() == 3);
        View row = rows.getView(0, null, home.homeList);
        String name = text(row, R.id.tv_name);
        // The row order is not fixed, so the name is only checked against the four possible
        // tutors.
        assertTrue(name, "张老师 李老师 王老师 陈老师".contains(name));
        home.homeList.performItemClick(row, 2, 0);
        Intent next = waitForStarted(home);
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(rows.getList().get(0).getId(), next.getStringExtra("id"));
        assertEquals("武汉市", text(row, R.id.tv_location));
        final View profile = start(DetailsActivity.class, next).getWindow().getDecorView();
        waitFor(() -> find(profile, name) != null);
        // the location stand-in's fix reached the backend
        final Backend.User me = Backend.users.get("13900000001");
        // Exact equality works because the reported coordinates are copied to the user unchanged.
        waitFor(() -> me.latitude == 30.5928);
        assertEquals(114.3055, me.longitude, 1e-9);
        assertEquals("中国-湖北省-武汉市", me.location);
    }

    @Test
    public void loadMoreAppendsNextPageAndStopsAtEmptyPage() {
        login("13900000001");
        ActivityController<TableHomeActivity> c = Robolectric.buildActivity(TableHomeActivity.class).setup();
        final TableHomeActivity home = c.get();
        final HomeListAdapter rows = rows(home);
        waitFor(() -> rows.getCount() == 3);
        View more = footer(home);
        // The first click appends a fourth row; the second fetches an empty page, and after
        // settling the count stays at 4.
        more.performClick();
        waitFor(() -> rows.getCount() == 4);
        more.performClick();
        settle();
        assertEquals(4, rows.getCount());
        // leaving the screen and coming back reloads page 1
        c.pause().stop().restart().resume();
        // Waiting for any count other than 4 catches the reload, which must then hold page 1's
        // three rows.
        waitFor(() -> rows.getCount() != 4);
        assertEquals(3, rows.getCount());
    }

    @Test
    public void tutorSeesFindStudentsAndAnEmptyList() {
        final TableHomeActivity home = home("13800000001");
        final RecyclerView grid = (RecyclerView) home.tv_city.getRootView().findViewById(R.id.sub_grid_recycler);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(1, banner(home).getAdapter().getCount());
        assertEquals("找学生", home.head_btn_search.getText().toString());
        assertEquals("找学生", home.tv_find_name.getText().toString());
        // A tutor gets no rows, and the load-more footer is hidden.
        assertEquals(0, rows(home).getCount());
        assertEquals(View.GONE, footer(home).getVisibility());
    }

    @Test
    public void subjectAndGradeFiltersGoIntoSearch() throws Exception {
        TableHomeActivity home = home("13900000001");
        home.linear_1.performClick();
        // Choosing in the popup only takes effect after its confirm button is pressed.
        Dialog pop = tapInPopup(home, "数学");
        find(pop.getWindow().getDecorView(), "完成").performClick();
        assertFalse(pop.isShowing());
        assertEquals("数学", home.tv_km.getText().toString());
        home.layout_nj.performClick();
        pop = tapInPopup(home, "初二");
        find(pop.getWindow().getDecorView(), "完成").performClick();
        assertEquals("初二", home.tv_nj.getText().toString());
        home.head_btn_search.performClick();
        Intent next = waitForStarted(home);
        assertEquals(SeachActivity.class.getName(), next.getComponent().getClassName());
        // The chosen subject and grade travel as ids, here "2" and "8", and the subject name
        // becomes the keyword.
        assertEquals("2", next.getStringExtra("kmID"));
        assertEquals("8", next.getStringExtra("njID"));
        assertEquals("数学", next.getStringExtra("keyword"));
    }

    @Test
    public void subjectTileSearchesAndMoreTileOpensPickerInSearchMode() throws Exception {
        TableHomeActivity home = home("13900000001");
        final RecyclerView grid = (RecyclerView) home.tv_city.getRootView().findViewById(R.id.sub_grid_recycler);
        // Ten subject tiles must be laid out before one can be tapped.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 10);
        tap(grid, "英语");
        Intent next = waitForStarted(home);
        assertEquals("3", next.getStringExtra("kmID"));
        assertEquals("英语", next.getStringExtra("keyword"));
        // The last tile opens the subject popup in search mode: confirming there starts the search
        // with id "7" at once and leaves the filter label on its default text.
        tap(grid, "更多");
        Dialog pop = tapInPopup(home, "历史");
        find(pop.getWindow().getDecorView(), "完成").performClick();
        next = waitForStarted(home);
        assertEquals("7", next.getStringExtra("kmID"));
        assertEquals("历史", next.getStringExtra("keyword"));
        assertEquals("科目", home.tv_km.getText().toString());
    }

    @Test
    public void pickedCityShowsOnLabelAndCancelKeepsIt() {
        TableHomeActivity home = home("13900000001");
        home.tv_city.performClick();
        // The city label starts the picker for a result; the test plays the picker and hands its
        // result back by hand.
        ShadowActivity.IntentForResult req = shadowOf(home).getNextStartedActivityForResult();
        CityPickerActivity picker = start(CityPickerActivity.class, req.intent);
        ListView list = (ListView) find(picker.getWindow().getDecorView(), "北京").getParent();
        // Position 0 is the first city; the label then reads it with the suffix added.
        list.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // receiveResult feeds the picker's result code and Intent to the home screen as if the
        // picker had returned.
        shadowOf(home).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("北京市", home.tv_city.getText().toString());
        home.tv_city.performClick();
        req = shadowOf(home).getNextStartedActivityForResult();
        picker = start(CityPickerActivity.class, req.intent);
        find(picker.getWindow().getDecorView(), "返回").performClick();
        // Back from the picker gives RESULT_CANCELED, and the label keeps the earlier city.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        shadowOf(home).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("北京市", home.tv_city.getText().toString());
    }
}

/*
 * Robolectric tests of MyTeacherActivity, MyStudentsActivity, MyEvaluateActivity and
 * EvaluateDetailActivity, all tabbed screens whose lists are read with SearchTest's tab() and
 * names(). Each test first shapes the Backend data: favourites, order status, or copied users and
 * orders. It then checks the names each tab shows and that tapping a row starts DetailsActivity
 * with the right id. loadMore calls a tab fragment's onLoadMore directly, so paging can be driven
 * after the data changes, including a failed load that must be asked for again.
 */
package com.example.tctutor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;
import com.example.tctutor.view.XListView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

import backend.Backend;

import static com.example.tctutor.activity.SearchTest.names;
import static com.example.tctutor.activity.SearchTest.tab;
import static com.example.tctutor.activity.SearchTest.tapRow;
import static org.junit.Assert.assertEquals;

/** My teachers, my students, my evaluations (and one evaluation). */
public class PeopleListsTest extends AppTest {

    /**
     * Checks both the target class and the "id" extra of the next activity that was started.
     */
    private void assertOpens(android.app.Activity from, Class<?> cls, String id) {
        Intent next = waitForStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
    }

    /** What a pull-up on the list of tab i does: the tab's fragment loads the next page. */
    private static void loadMore(FragmentActivity screen, int i) {
        ((XListView.IXListViewListener) screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i)).onLoadMore();
    }

    /** A copy of a backend record, to add more like it. */
    @SuppressWarnings("unchecked")
    private static <T> T copy(T o) {
        // Round-trips the object through Gson JSON to get a separate object of the same class, so
        // changing the copy's id or name leaves the seeded record as it was.
        return (T) new Gson().fromJson(new Gson().toJson(o), o.getClass());
    }

    @Test
    public void studentSeesTeachersTabsAndOpensOne() {
        // User 13 is added as a favourite, so the 收藏的 tab, index 2, lists 王老师.
        Backend.users.get("13900000001").favourites.add("13");
        login("13900000001");
        MyTeacherActivity mine = start(MyTeacherActivity.class);
        assertEquals("我的老师", text(mine.getWindow().getDecorView(), R.id.tv_matter_title));
        ListView taught = tab(mine, 0, R.id.list_tec);
        waitFor(() -> names(taught).equals(Arrays.asList("张老师", "李老师")));
        find(mine.getWindow().getDecorView(), "收藏的").performClick();
        ListView favourites = tab(mine, 2, R.id.list_tec);
        waitFor(() -> names(favourites).equals(Collections.singletonList("王老师")));
        tapRow(favourites, "王老师");
        assertOpens(mine, DetailsActivity.class, "13");
    }

    @Test
    public void tutorSeesCurrentAndFormerStudents() {
        // Setting order 305 to status 3 first makes the tabs split as asserted: 小红 as a current
        // student and 小明 as a former one.
        Backend.orders.get("305").status = "3";
        login("13800000001");
        MyStudentsActivity mine = start(MyStudentsActivity.class);
        ListView current = tab(mine, 0, R.id.home_list), former = tab(mine, 1, R.id.home_list);
        waitFor(() -> names(current).equals(Collections.singletonList("小红")) && names(former).equals(Collections.singletonList("小明")));
        tapRow(former, "小明");
        assertOpens(mine, DetailsActivity.class, "21");
    }

    @Test
    public void studentSeesEvaluationsAndOpensOne() {
        login("13900000002");
        MyEvaluateActivity mine = start(MyEvaluateActivity.class);
        ListView pending = tab(mine, 0, R.id.home_list), done = tab(mine, 1, R.id.home_list);
        waitFor(() -> names(pending).equals(Collections.singletonList("张老师")) && names(done).equals(Collections.singletonList("王老师")));
        tapRow(pending, "张老师");
        assertOpens(mine, DetailsActivity.class, "11");
        tapRow(done, "王老师");
        assertOpens(mine, DetailsActivity.class, "13");
        // SearchTest.at gives the adapter position of the 王老师 row. Its 查看评价 button opens the
        // evaluation rather than the profile.
        find(done.getAdapter().getView(SearchTest.at(done, "王老师"), null, done), "查看评价").performClick();
        Intent next = waitForStarted(mine);
        EvaluateDetailActivity one = start(EvaluateDetailActivity.class, next);
        View page = one.getWindow().getDecorView();
        waitFor(() -> "老师很耐心".equals(text(page, R.id.tv_content)));
        assertEquals("王老师 语文 小红", text(page, R.id.text_tec_name) + " " + text(page, R.id.text_sub) + " " + text(page, R.id.tv_name));
        assertEquals("语文  三年级", text(page, R.id.tv_kmnj));
    }

    @Test
    public void failedLoadMoreOfTeachersIsAskedForAgain() throws Exception {
        Backend.User me = Backend.users.get("13900000001");
        SearchTest.crowd(6, "");
        // Every user with is_tutor "1", the six from crowd included, becomes a favourite, so the
        // 收藏的 tab holds more than its first 10 names.
        for (Backend.User u : Backend.users.values()) if ("1".equals(u.is_tutor)) me.favourites.add(u.id);
        login("13900000001");
        MyTeacherActivity mine = start(MyTeacherActivity.class);
        find(mine.getWindow().getDecorView(), "收藏的").performClick();
        ListView favourites = tab(mine, 2, R.id.list_tec);
        waitFor(() -> names(favourites).size() == 10);
        // no network for one load-more
        try (ServerSocket s = new ServerSocket(0)) {
            // The port comes from a socket that is already closed, so nothing listens on it.
            // Pointing https.proxyPort there is what makes the next load fail.
            System.setProperty("https.proxyPort", "" + s.getLocalPort());
        }
        loadMore(mine, 2);
        // The failed load shows a toast; waiting for any toast shows the request has ended.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        Backend.start();
        // After Backend.start(), a second onLoadMore must bring 新老师5, which shows the page that
        // failed is requested again instead of being skipped.
        loadMore(mine, 2);
        waitFor(() -> names(favourites).contains("新老师5"));
    }

    @Test
    public void tabsEmptyAtFirstShowTheNextPageLater() {
        login("13800000002");
        MyStudentsActivity students = start(MyStudentsActivity.class);
        login("13900000003");
        MyEvaluateActivity evaluations = start(MyEvaluateActivity.class);
        // Every dialog, loading ones included, must be closed before data is added, so both first
        // pages have loaded empty.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // then eleven students start classes with 李老师, and 小刚 finishes eleven more with 赵老师
        for (int i = 0; i < 11; i++) {
            Backend.User st = copy(Backend.users.get("13900000002"));
            // Ids and phones carry the loop index to stay distinct; for i = 10 the user is 810
            // with phone 13600000010, and the orders are 8010 and 8110.
            st.id = "8" + i;
            st.user_nicename = "学生" + i;
            Backend.users.put("1360000000" + i, st);
            Backend.Order o = copy(Backend.orders.get("303")), done = copy(Backend.orders.get("304"));
            o.id = "80" + i;
            o.user = st.id;
            // Copies of order 303 get the new student and status 2, and copies of 304 are marked
            // not evaluated. Eleven of each leave exactly one row for page 2.
            o.status = "2";
            done.id = "81" + i;
            done.evaluated = false;
            Backend.orders.put(o.id, o);
            Backend.orders.put(done.id, done);
        }
        // The first pages were empty, so after load-more each tab must show only its page-2 row:
        // 赵老师 for evaluations, 学生10 for students.
        loadMore(evaluations, 0);
        waitFor(() -> names(tab(evaluations, 0, R.id.home_list)).equals(Collections.singletonList("赵老师")));
        // Logs back in as 13800000002, whose students the other screen lists, before paging that
        // screen.
        login("13800000002");
        loadMore(students, 0);
        waitFor(() -> names(tab(students, 0, R.id.home_list)).equals(Collections.singletonList("学生10")));
    }
}

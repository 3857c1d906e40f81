package com.example.tctutor.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Keyword search; also the list and view helpers the other tests share. */
public class SearchTest extends AppTest {

    @Test
    public void studentFindsTutorsByKeywordAndOpensOne() {
        login("13900000001");
        SeachActivity search = start(SeachActivity.class);
        ListView list = search.findViewById(R.id.xlistview);
        waitFor(() -> names(list).size() == 5);
        type(search, R.id.edt_search, "数学");
        click(search, R.id.bt_seach);
        waitFor(() -> names(list).equals(Collections.singletonList("张老师")));
        tapRow(list, "张老师");
        Intent next = waitForStarted(search);
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("id"));
    }

    @Test
    public void tutorFindsStudentsAndAMissEmptiesTheList() {
        login("13800000001");
        SeachActivity search = start(SeachActivity.class);
        ListView list = search.findViewById(R.id.xlistview);
        assertEquals("搜索学生名/科目/年级/特点", ((TextView) search.findViewById(R.id.edt_search)).getHint().toString());
        waitFor(() -> names(list).equals(Arrays.asList("小明", "小红", "小刚")));
        type(search, R.id.edt_search, "汉口");
        click(search, R.id.bt_seach);
        waitFor(() -> names(list).equals(Collections.singletonList("小红")));
        type(search, R.id.edt_search, "火星");
        click(search, R.id.bt_seach);
        waitFor(() -> names(list).isEmpty());
        click(search, R.id.img_close);
        assertEquals("", text(search.getWindow().getDecorView(), R.id.edt_search));
    }

    @Test
    public void subjectAndGradeFromHomeNarrowTheSearch() {
        Backend.users.get("13800000003").courses = "1,7,2"; // 王老师 teaches 数学 too, but not to 初二
        login("13900000001");
        SeachActivity search = start(SeachActivity.class, new Intent(RuntimeEnvironment.getApplication(), SeachActivity.class)
                .putExtra("kmID", "2").putExtra("njID", "8").putExtra("keyword", "数学"));
        ListView list = search.findViewById(R.id.xlistview);
        waitFor(() -> !names(list).isEmpty());
        assertEquals(Collections.singletonList("张老师"), names(list));
    }

    @Test
    public void pagesStayInStepWhenPullsOverlapOrPageOneIsEmpty() {
        login("13900000001");
        SeachActivity search = start(SeachActivity.class);
        ListView list = search.findViewById(R.id.xlistview);
        waitFor(() -> names(list).size() == 5);
        // refresh, then load more before the refresh answers
        pull(list, 300);
        find(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), "查看更多").performClick();
        settle();
        assertEquals(5, names(list).size());
        // a first page that finds nothing, then more tutors join and the user pulls up for page 2
        SeachActivity none = start(SeachActivity.class, new Intent(RuntimeEnvironment.getApplication(), SeachActivity.class).putExtra("keyword", "火星"));
        ListView empty = none.findViewById(R.id.xlistview);
        settle();
        crowd(16, "");
        click(none, R.id.img_close);
        pull(empty, -300);
        waitFor(() -> names(empty).equals(Collections.singletonList("新老师15")));
    }

    /** Drags a finger over the list: down (dy > 0) refreshes, up (dy < 0) loads more. */
    static void pull(ListView list, int dy) {
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, a, 10, a == MotionEvent.ACTION_DOWN ? 400 : 400 + dy, 0));
        }
    }

    /** Adds n tutors of this place to the backend, 新老师0 to 新老师(n-1). */
    static void crowd(int n, String location) {
        for (int i = 0; i < n; i++) {
            Backend.User u = new Backend.User();
            u.id = "9" + i;
            u.mobile = "1370000" + i;
            u.is_tutor = "1";
            u.user_nicename = "新老师" + i;
            u.location = location;
            Backend.users.put(u.mobile, u);
        }
    }

    /** The names the rows of a list show (header rows have none). */
    static List<String> names(ListView list) {
        List<String> r = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            TextView name = a.getView(i, null, list).findViewById(R.id.tv_name);
            if (name != null) r.add(name.getText().toString());
        }
        return r;
    }

    /** The position of the row that shows this name. */
    static int at(ListView list, String name) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            TextView t = a.getView(i, null, list).findViewById(R.id.tv_name);
            if (t != null && name.equals(t.getText().toString())) return i;
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps the row that shows this name (a row with its own click handler takes the tap). */
    static void tapRow(ListView list, String name) {
        int i = at(list, name);
        View row = list.getAdapter().getView(i, null, list);
        if (!row.performClick()) list.performItemClick(row, i, list.getAdapter().getItemId(i));
    }

    /** The list of tab i of a ViewPager screen whose FragmentPagerAdapter made the tab's fragment. */
    static ListView tab(FragmentActivity screen, int i, int listId) {
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i)
                .getView().findViewById(listId);
    }

    /** Taps a view as a finger would: the nearest view up from it that handles clicks gets the click. */
    static void tap(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    static void assertShows(View root, String text) {
        assertTrue("not shown: " + text, find(root, text) != null);
    }
}

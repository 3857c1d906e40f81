/*
 * Robolectric tests of TableListActivity, the ranking screen, using SearchTest's helpers for tabs,
 * names, pulling and tapping. The first test checks the order in the 全国 and 同城 tabs and the header
 * of the top three. It also checks that each profile opens with list "1". The second test gives
 * the user a city with no tutors, adds tutors after the empty first page, and pulls up to load
 * page 2.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.widget.ListView;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import backend.Backend;

import static com.example.tctutor.activity.SearchTest.crowd;
import static com.example.tctutor.activity.SearchTest.names;
import static com.example.tctutor.activity.SearchTest.pull;
import static com.example.tctutor.activity.SearchTest.tab;
import static com.example.tctutor.activity.SearchTest.tapRow;
import static org.junit.Assert.assertEquals;

/** Ranking: 全国 and 同城 tabs, the top three in a header, rows open the tutor's profile. */
public class RankingTest extends AppTest {

    @Test
    public void rankingShowsTopThreeAndOpensTutors() {
        login("13900000001");
        TableListActivity ranking = start(TableListActivity.class);
        assertEquals("排行榜", text(ranking.getWindow().getDecorView(), R.id.tv_matter_title));
        ListView nation = tab(ranking, 0, R.id.home_list);
        waitFor(() -> names(nation).equals(Arrays.asList("张老师", "李老师", "王老师", "赵老师", "陈老师")));
        // Adapter position 1, past the refresh header, is the top-three header.
        android.view.View top = nation.getAdapter().getView(1, null, nation);
        assertEquals("张老师 学生:2人 好评:100%", text(top, R.id.tv_name1) + " " + text(top, R.id.tv_student_coun1) + " " + text(top, R.id.tv_haoping1));
        assertEquals("李老师 王老师", text(top, R.id.tv_name2) + " " + text(top, R.id.tv_name3));
        top.findViewById(R.id.layout_two).performClick();
        Intent next = waitForStarted(ranking);
        // Tapping the second place opens 李老师, id 12, with list "1" added to the intent.
        assertEquals("12 1", next.getStringExtra("id") + " " + next.getStringExtra("list"));
        find(ranking.getWindow().getDecorView(), "同城").performClick();
        ListView city = tab(ranking, 1, R.id.home_list);
        waitFor(() -> names(city).equals(Arrays.asList("张老师", "李老师", "王老师", "陈老师")));
        tapRow(city, "陈老师");
        next = waitForStarted(ranking);
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("15 1", next.getStringExtra("id") + " " + next.getStringExtra("list"));
    }

    @Test
    public void loadMoreAfterAnEmptyCityPageShowsItsRows() {
        // A city with no tutors gives the 同城 tab an empty first page.
        Backend.users.get("13900000001").location = "中国-广东省-广州市";
        login("13900000001");
        TableListActivity ranking = start(TableListActivity.class);
        find(ranking.getWindow().getDecorView(), "同城").performClick();
        ListView city = tab(ranking, 1, R.id.home_list);
        // settle lets the empty first load finish before any tutors are added.
        settle();
        // eleven tutors of the city join after the empty first page; page 2 holds the eleventh
        crowd(11, "中国-广东省-广州市");
        // Dragging by -300 pulls the list up to load the next page, which must show only 新老师10.
        pull(city, -300);
        waitFor(() -> names(city).equals(Collections.singletonList("新老师10")));
    }
}

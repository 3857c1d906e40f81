package com.example.tctutor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import backend.Backend;

import static com.example.tctutor.activity.SearchTest.names;
import static com.example.tctutor.activity.SearchTest.tab;
import static com.example.tctutor.activity.SearchTest.tapRow;
import static org.junit.Assert.assertEquals;

/** J50 my teachers, J51 my students, J52 my evaluations (and one evaluation). */
public class PeopleListsTest extends AppTest {

    private void assertOpens(android.app.Activity from, Class<?> cls, String id) {
        Intent next = waitForStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
    }

    @Test
    public void studentSeesTeachersTabsAndOpensOne() {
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
        find(done.getAdapter().getView(SearchTest.at(done, "王老师"), null, done), "查看评价").performClick();
        Intent next = waitForStarted(mine);
        EvaluateDetailActivity one = start(EvaluateDetailActivity.class, next);
        View page = one.getWindow().getDecorView();
        waitFor(() -> "老师很耐心".equals(text(page, R.id.tv_content)));
        assertEquals("王老师 语文 小红", text(page, R.id.text_tec_name) + " " + text(page, R.id.text_sub) + " " + text(page, R.id.tv_name));
        assertEquals("语文  三年级", text(page, R.id.tv_kmnj));
    }
}

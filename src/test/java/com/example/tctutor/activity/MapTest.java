/*
 * Tests the map tab of TableMapActivity: nearby users drawn as markers, the info window a tapped
 * marker opens, the subject and grade filters, and the location report. Markers are found as
 * children of mMapView whose tag is a Marker, with the user id as its title, so the assertions
 * work on sets of ids. The last test shows the location is sent on the first fix after start and
 * again after each resume, but not on later fixes.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.Marker;
import com.example.tctutor.AppTest;
import com.example.tctutor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import backend.Backend;

import static com.example.tctutor.activity.HomeTest.tapInPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Map tab: nearby tutors/students as markers, location report on the first fix after each resume. */
public class MapTest extends AppTest {

    /** Ids of the markers on the map stand-in. */
    private static Set<String> markers(TableMapActivity map) {
        // Each marker is a child view of the map tagged with its Marker; the title carries the
        // user id.
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < map.mMapView.getChildCount(); i++) {
            Object tag = map.mMapView.getChildAt(i).getTag();
            if (tag instanceof Marker) {
                ids.add(((Marker) tag).getTitle());
            }
        }
        return ids;
    }

    /**
     * Returns null when no marker has this id.
     */
    private static View marker(TableMapActivity map, String id) {
        for (int i = 0; i < map.mMapView.getChildCount(); i++) {
            Object tag = map.mMapView.getChildAt(i).getTag();
            if (tag instanceof Marker && id.equals(((Marker) tag).getTitle())) {
                return map.mMapView.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void tappedTutorMarkerShowsInfoAndOpensProfile() {
        login("13900000001");
        final TableMapActivity map = start(TableMapActivity.class);
        assertEquals("附近", text(map.getWindow().getDecorView(), R.id.tv_matter_title));
        waitFor(() -> markers(map).size() == 5);
        // A student sees the five tutors; a tutor sees the three students, as the next test shows.
        assertEquals(new HashSet<>(Arrays.asList("11", "12", "13", "14", "15")), markers(map));
        marker(map, "11").performClick();
        // The info window is added inside the map view, so its fields are read from there.
        View info = map.mMapView;
        assertEquals("张老师", text(info, R.id.text_tec_name));
        assertEquals("老师", text(info, R.id.text_techarname));
        assertEquals("武汉市", text(info, R.id.text_kc));
        // The distance shows in whole metres, e.g. 距离250m.
        assertTrue(text(info, R.id.text_jl).matches("距离\\d+m"));
        click(map, R.id.text_right_btn);
        Intent next = waitForStarted(map);
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("id"));
        map.mMapView.performClick();
        // Tapping the map itself removes the info window and its button.
        assertNull(map.findViewById(R.id.text_right_btn));
    }

    @Test
    public void tutorSeesStudentMarkers() {
        login("13800000001");
        final TableMapActivity map = start(TableMapActivity.class);
        waitFor(() -> markers(map).size() == 3);
        assertEquals(new HashSet<>(Arrays.asList("21", "22", "23")), markers(map));
        marker(map, "22").performClick();
        assertEquals("小红", text(map.mMapView, R.id.text_tec_name));
        assertEquals("学生", text(map.mMapView, R.id.text_techarname));
    }

    @Test
    public void subjectAndGradeFiltersNarrowTheMarkers() throws Exception {
        login("13900000001");
        final TableMapActivity map = start(TableMapActivity.class);
        waitFor(() -> markers(map).size() == 5);
        // Settling lets the first load finish so it cannot overwrite the filtered result.
        settle();
        map.layout_km.performClick();
        ViewGroup pop = (ViewGroup) tapInPopup(map, "化学").getWindow().getDecorView();
        find(pop, "完成").performClick();
        assertEquals("化学", map.tv_km.getText().toString());
        map.layout_nj.performClick();
        pop = (ViewGroup) tapInPopup(map, "高三").getWindow().getDecorView();
        find(pop, "完成").performClick();
        assertEquals("高三", map.tv_nj.getText().toString());
        click(map, R.id.layout_seach);
        // Chemistry with the last grade leaves only tutor "14".
        waitFor(() -> markers(map).size() == 1);
        assertEquals("14", markers(map).iterator().next());
    }

    @Test
    public void locationIsReportedOnTheFirstFixAfterEachResume() {
        login("13900000001");
        ActivityController<TableMapActivity> c = Robolectric.buildActivity(TableMapActivity.class).setup();
        final Backend.User me = Backend.users.get("13900000001");
        // The first fix after start is sent to the backend.
        waitFor(() -> me.latitude == 30.5928);
        assertEquals("中国-湖北省-武汉市", me.location);
        // A marker value: if any later fix were reported it would overwrite this 1.
        me.latitude = 1;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        settle();
        assertEquals(1, me.latitude, 0);
        // A resume resets the rule, and the next fix is reported again.
        c.pause().resume();
        waitFor(() -> me.latitude == 30.5928);
    }
}

/*
 * Follows the app from its launch intent through the guide pages, the splash with its permission
 * request and login, to the home tab of the main screen. Each screen is started from the Intent
 * that the previous one launched, and the splash's permission prompt and fade are answered with
 * LaunchTest helpers. The home list must end up with three rows, each naming a tutor known to
 * Backend.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The walk from the launcher: guide, splash, login, the home tab with the replacement's tutors. */
public class WalkTest extends AppTest {

    /** The names that the home list's rows show. */
    private static List<String> names(ListView list) {
        // Unlike the shared helper that skips rows without a name view, this one leaves out header
        // and footer rows by position, so every remaining row must have tv_name.
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void launcherToHomeList() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent of the package must resolve to the guide screen.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = start(WelcomeActivity.class, launch);
        ((ViewPager) welcome.findViewById(R.id.vp_guide)).setCurrentItem(2);
        click(welcome, R.id.bt_login);
        StartActivity splash = start(StartActivity.class, waitForStarted(welcome));
        // The splash asks for permissions asynchronously; the request must exist before it can be
        // answered.
        waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);
        LaunchTest.answerPermissions(splash, true);
        LaunchTest.fade();
        LoginActivity login = start(LoginActivity.class, waitForStarted(splash));
        type(login, R.id.ed_denglu_name, "13900000001");
        type(login, R.id.ed_denglu_psw, "123456");
        click(login, R.id.btn_Login);
        MainActivity main = start(MainActivity.class, waitForStarted(login));
        // Login lands on the tab tagged "1".
        assertEquals("1", main.getTabHost().getCurrentTabTag());
        // Robolectric's TabHost keeps the tab's Intent: the host starts it
        TableHomeActivity home = start(TableHomeActivity.class, shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent());
        ListView list = (ListView) home.findViewById(R.id.home_list);
        waitFor(() -> !names(list).isEmpty());
        List<String> shown = names(list);
        assertEquals(3, shown.size());
        for (String name : shown) {
            // Each name shown must belong to a Backend user marked as tutor.
            assertTrue(name, Backend.users.values().stream().anyMatch(u -> "1".equals(u.is_tutor) && name.equals(u.user_nicename)));
        }
    }
}

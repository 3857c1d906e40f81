/*
 * Tests MainActivity, the tab host of the app: tab switching, the role-dependent label of one tab,
 * and the network check before the tabs are built. Starting the shell restores the token of the
 * logged-in user, which both tests check after clearing or gating it. Each tab's screen is found
 * through the Intent its spec holds and is started by hand to see that it opens.
 */
package com.example.tctutor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TabHost;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;
import com.example.tctutor.util.IUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The main shell: five tabs, the fourth labelled by role, the network check. */
public class MainShellTest extends AppTest {

    @Test
    public void fiveTabsSwitchAndFourthFollowsRole() {
        login("13900000001");
        IUtil.token = null;
        MainActivity main = start(MainActivity.class);
        // Starting the shell restores the token of the stored user.
        assertEquals("tok-21", IUtil.token);
        assertEquals("课程", text(main.getWindow().getDecorView(), R.id.mainTabs_radio_electric));
        TabHost tabs = main.getTabHost();
        assertEquals("1", tabs.getCurrentTabTag());
        int[] radios = {R.id.mainTabs_radio_find, R.id.mainTabs_radio_my, R.id.mainTabs_radio_electric,
                R.id.mainTabs_radio_help, R.id.mainTabs_radio_study};
        Class<?>[] screens = {TableMapActivity.class, TableListActivity.class, TableWrodActivity.class,
                TableMyActivity.class, TableHomeActivity.class};
        for (int i = 0; i < radios.length; i++) {
            click(main, radios[i]);
            // Radio i selects tag (i + 1) % 5 + 1: the first four radios give tags 2 to 5 and the
            // last wraps to tag 1, the start tab.
            assertEquals(String.valueOf((i + 1) % 5 + 1), tabs.getCurrentTabTag());
            // Robolectric's TabHost keeps the tab's Intent: the host starts it
            Intent screen = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            // Each tab screen must start without finishing itself at once.
            assertFalse(start(screens[i].asSubclass(Activity.class), screen).isFinishing());
        }
        login("13800000001");
        MainActivity tutor = start(MainActivity.class);
        // The same radio is labelled by role, so a tutor sees a different text than a student.
        assertEquals("工作台", text(tutor.getWindow().getDecorView(), R.id.mainTabs_radio_electric));
    }

    @Test
    public void withoutNetworkAsksForSettingsThenBuildsTabs() {
        login("13900000001");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = start(MainActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("网络连接不可用,是否进行设置?", text(dialog.getWindow().getDecorView(), android.R.id.message));
        // With no network the dialog appears and no tab is built yet.
        assertNull(main.getTabHost().getCurrentTabTag());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = waitForStarted(main);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Coming back from settings, even cancelled, rechecks the network; now online, the shell
        // builds the tabs on tag "1" and restores the token.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("1", main.getTabHost().getCurrentTabTag());
        assertEquals("tok-21", IUtil.token);
    }
}

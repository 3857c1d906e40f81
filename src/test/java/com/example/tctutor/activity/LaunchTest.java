/*
 * Covers app launch: the guide pager on first run, the splash screen's permission requests, its
 * delayed forward to login or main, and an exit confirmed before the backend answers.
 * answerPermissions plays the user at the permission prompt and delivers the answer to the splash
 * screen the way the framework does, and fade advances the main looper past the splash delay. The
 * tests read permission requests, started Intents and the stored token to see which path the
 * splash took.
 */
package com.example.tctutor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;
import com.example.tctutor.util.IUtil;

import backend.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch: first-run guide, splash with permissions and auto-login. */
public class LaunchTest extends AppTest {

    /** The user answers the splash's permission request (allow or deny all). */
    static void answerPermissions(StartActivity start, boolean allow) {
        // Answers the most recent request only.
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        if (allow) {
            // Granting in the shadow application keeps later permission checks in line with the
            // answer delivered below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // One result per requested permission, all set to the same answer.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // delivered as the system does, which also ends the pending request
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The request code is taken from the request itself, so the splash matches the answer to
        // its own request.
        ReflectionHelpers.callInstanceMethod(start, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, asked.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, answer));
    }

    static void fade() {
        // Three seconds of looper time covers the splash delay before it moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void guideShownOnceThenSplash() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // The login button is pressed from the last of the three guide pages.
        pager.setCurrentItem(2);
        click(welcome, R.id.bt_login);
        assertEquals(StartActivity.class.getName(), waitForStarted(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // second run: no guide
        WelcomeActivity again = start(WelcomeActivity.class);
        assertEquals(StartActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        // The first run stores "2" as the welcome flag, which is why the second start skips the
        // guide.
        assertEquals("2", IUtil.getWelcom(again));
    }

    @Test
    public void splashAsksPermissionsThenOpensLogin() {
        StartActivity start = start(StartActivity.class);
        waitFor(() -> shadowOf(start).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest first = shadowOf(start).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, first.requestedPermissions[0]);
        PackageManager pm = start.getPackageManager();
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        answerPermissions(start, false);
        waitForToast("获取位置权限失败，请手动开启");
        ShadowActivity.PermissionsRequest second = shadowOf(start).getLastRequestedPermission();
        assertNotSame(first, second);
        // denied with "don't ask again": no further request, only the toast
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, false);
        answerPermissions(start, false);
        // The very same request object means nothing new was asked.
        assertSame(second, shadowOf(start).getLastRequestedPermission());
        // Once allowed, the splash goes on to login after the delay and finishes.
        answerPermissions(start, true);
        fade();
        assertEquals(LoginActivity.class.getName(), waitForStarted(start).getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void exitConfirmedBeforeLaunchScreenReplyGoesNoFurther() throws InterruptedException {
        StartActivity start;
        synchronized (Backend.class) { // the backend replacement answers the launch screen only after the exit
            start = start(StartActivity.class);
            // Back key, exit confirmation and idling all happen while the lock is held, so the
            // screen is finishing before any reply can land.
            start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(start.isFinishing());
        // the launch-screen reply leads nowhere
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(start).getLastRequestedPermission());
        }
    }

    @Test
    public void splashWithStoredUserOpensMain() {
        login("13800000001");
        IUtil.token = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        StartActivity start = start(StartActivity.class);
        // Waiting for the layout means the splash has got far enough to start its delay.
        waitFor(() -> start.findViewById(R.id.layout) != null);
        fade();
        Intent next = waitForStarted(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(start).getLastRequestedPermission());
        assertEquals("tok-11", IUtil.token);
    }
}

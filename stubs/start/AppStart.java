// The start of the program: plays the Android host under Robolectric. It starts the backend
// replacement, launches the manifest's launcher activity, creates each activity the app starts,
// grants the permissions asked for, runs the clock on and prints each screen it reaches.
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("后台服务 127.0.0.1:" + Backend.start());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> current = launch(intent);
        String shown = "";
        Object answered = null;
        // Unlike a real device, the run stops after 30 rounds, and each round moves the main
        // looper on by ten 100 ms steps, so about 30 seconds of app time pass.
        for (int second = 0; second < 30; second++) {
            Activity activity = current.get();
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && request != answered) {
                String[] asked = request.requestedPermissions;
                // The user taps "allow" on every permission asked for.
                shadowOf(app).grantPermissions(asked);
                // The new array holds zeros, which is PackageManager.PERMISSION_GRANTED, so the
                // activity sees every request granted.
                int[] granted = new int[asked.length];
                activity.onRequestPermissionsResult(request.requestCode, asked, granted);
                answered = request;
            }
            Intent next = shadow.getNextStartedActivity();
            // Intents without an explicit component are skipped, whereas Android would resolve
            // them to a matching activity.
            if (next != null && next.getComponent() != null) {
                if (activity.isFinishing()) {
                    current.pause().stop().destroy();
                } else {
                    // The stopped activity is never resumed, so there is no back stack to return
                    // to.
                    current.pause().stop();
                }
                current = launch(next);
                continue;
            }
            String screen = screen(activity);
            if (!screen.equals(shown)) {
                System.out.println(screen);
                shown = screen;
            }
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The activity and the texts that a user sees on it. */
    private static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}

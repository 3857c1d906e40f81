package com.example.tctutor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.IUtil;
import com.google.gson.Gson;

import net.duohuo.dhroid.eventbus.EventBus;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend replacement on loopback, a stored login, looper helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        Backend.reset();
        IUtil.token = null;
        // the app-wide bus outlives a test: forget the screens and events of the tests before
        for (Field f : EventBus.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                Object v = f.get(EventBus.getDefault());
                if (v instanceof Collection) {
                    ((Collection<?>) v).clear();
                } else {
                    ((Map<?, ?>) v).clear();
                }
            }
        }
    }

    /** Stores the seeded user of this phone as the app does after a login. */
    protected UserModle login(String phone) {
        Backend.User u = Backend.users.get(phone);
        UserModle user = new Gson().fromJson("{\"token\":\"" + u.token + "\",\"mobile\":\"" + phone
                + "\",\"is_tutor\":\"" + u.is_tutor + "\",\"user_nicename\":\"" + u.user_nicename + "\",\"id\":\"" + u.id + "\"}", UserModle.class);
        IUtil.saveObject(RuntimeEnvironment.getApplication(), "user", user);
        IUtil.token = u.token;
        return user;
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Idles the main looper until the condition holds (requests run on xUtils' threads). */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Idles the main looper for a second, for replies that leave nothing a test could wait for. */
    protected void settle() {
        final long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    protected void waitForToast(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected Intent waitForStarted(final Activity from) {
        final Intent[] next = new Intent[1];
        // the host's own intents (the permission dialog) are not the app's screens
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction()));
        return next[0];
    }

    protected void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The first view under root that shows this text. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Calls the backend replacement as the app's controller does (form fields), to set up state. */
    protected static void api(String name, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.HOST + "Api/Main/" + name).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"status\":\"200\""));
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

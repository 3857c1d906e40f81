// Replacement of the dhroid library, written from the app's callers.
package net.duohuo.dhroid.eventbus;

import android.os.Handler;
import android.os.Looper;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app-wide event bus. Events run on the main thread. An event fired while every listener of
 * a class that once registered for it is unregistered (a stopped screen) is kept for that class
 * and delivered, in order, when an instance of the class registers again.
 */
public class EventBus {

    private static final EventBus bus = new EventBus();

    private final List<Object> targets = new ArrayList<>();
    private final Set<Class<?>> known = new LinkedHashSet<>();
    private final Map<Class<?>, List<Object[]>> pending = new HashMap<>();

    public static EventBus getDefault() {
        return bus;
    }

    public void fireEvent(final String name, final Object... args) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    fireEvent(name, args);
                }
            });
            return;
        }
        for (Object target : new ArrayList<>(targets)) {
            if (targets.contains(target)) {
                call(target, name, args);
            }
        }
        // keep the event for each class that listens to it but has no registered instance now
        for (Class<?> c : known) {
            if (handles(c, name) && !registered(c)) {
                List<Object[]> list = pending.get(c);
                if (list == null) {
                    list = new ArrayList<>();
                    pending.put(c, list);
                }
                list.add(new Object[]{name, args});
            }
        }
    }

    void register(Object target) {
        if (targets.contains(target)) {
            return;
        }
        targets.add(target);
        known.add(target.getClass());
        List<Object[]> list = pending.remove(target.getClass());
        if (list != null) {
            for (Object[] event : list) {
                call(target, (String) event[0], (Object[]) event[1]);
            }
        }
    }

    void unregister(Object target) {
        targets.remove(target);
    }

    private boolean registered(Class<?> c) {
        for (Object target : targets) {
            if (target.getClass() == c) {
                return true;
            }
        }
        return false;
    }

    private static boolean handles(Class<?> c, String name) {
        for (Method m : c.getMethods()) {
            OnEvent on = m.getAnnotation(OnEvent.class);
            if (on != null && on.name().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static void call(Object target, String name, Object[] args) {
        for (Method m : target.getClass().getMethods()) {
            OnEvent on = m.getAnnotation(OnEvent.class);
            if (on != null && on.name().equals(name)) {
                try {
                    m.invoke(target, args);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}

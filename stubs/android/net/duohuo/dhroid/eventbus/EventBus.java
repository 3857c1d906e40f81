// Replacement of the dhroid library, written from the app's callers.
package net.duohuo.dhroid.eventbus;

import android.os.Handler;
import android.os.Looper;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app-wide event bus. Events run on the main thread. An event fired while a listener is
 * unregistered (a stopped screen) is kept for that listener and delivered, in order, when it
 * registers again; a listener that never comes back (a closed screen) gets nothing.
 */
public class EventBus {

    private static final EventBus bus = new EventBus();

    private final List<Object> targets = new ArrayList<>();
    // unregistered listeners and the events they missed (weak: a closed screen drops out)
    private final Map<Object, List<Object[]>> pending = new WeakHashMap<>();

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
        // keep the event for each stopped listener of it
        for (Map.Entry<Object, List<Object[]>> e : pending.entrySet()) {
            if (handles(e.getKey().getClass(), name)) {
                e.getValue().add(new Object[]{name, args});
            }
        }
    }

    void register(Object target) {
        if (targets.contains(target)) {
            return;
        }
        targets.add(target);
        List<Object[]> list = pending.remove(target);
        if (list != null) {
            for (Object[] event : list) {
                call(target, (String) event[0], (Object[]) event[1]);
            }
        }
    }

    void unregister(Object target) {
        if (targets.remove(target)) {
            pending.put(target, new ArrayList<Object[]>());
        }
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

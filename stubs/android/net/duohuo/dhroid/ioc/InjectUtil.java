// Replacement of the dhroid library, written from the app's callers.
package net.duohuo.dhroid.ioc;

import android.app.Activity;
import android.view.View;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Fills the @InjectView fields of an activity from its content view, wires their click methods,
 * and fills @Inject EventBus fields with the app-wide bus. Other fields are left alone.
 */
public class InjectUtil {

    public static void inject(Object activity) {
        for (Class<?> c = activity.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                try {
                    InjectView iv = field.getAnnotation(InjectView.class);
                    if (iv != null && activity instanceof Activity) {
                        View view = ((Activity) activity).findViewById(iv.id());
                        field.setAccessible(true);
                        field.set(activity, view);
                        if (view != null && iv.click().length() > 0) {
                            click(activity, view, iv.click());
                        }
                    } else if (field.getAnnotation(Inject.class) != null && field.getType() == EventBus.class) {
                        field.setAccessible(true);
                        field.set(activity, EventBus.getDefault());
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    // A click method the host does not have is passed over.
    private static void click(final Object host, View view, String name) {
        final Method method;
        try {
            method = host.getClass().getMethod(name);
        } catch (NoSuchMethodException e) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    method.invoke(host);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}

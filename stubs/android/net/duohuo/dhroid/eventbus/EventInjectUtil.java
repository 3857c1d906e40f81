// Replacement of the dhroid library, written from the app's callers.
package net.duohuo.dhroid.eventbus;

/**
 * Registers and unregisters the @OnEvent methods of an Activity or Fragment on the app-wide bus.
 * Both calls may be repeated.
 */
public class EventInjectUtil {

    public static void inject(Object target) {
        EventBus.getDefault().register(target);
    }

    public static void unInject(Object target) {
        EventBus.getDefault().unregister(target);
    }
}

// Replacement of the dhroid library, written from the app's callers.
package net.duohuo.dhroid.activity;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the live BaseActivity screens so that exit can close them all.
 */
public class ActivityTack {

    private static final ActivityTack tack = new ActivityTack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityTack getInstanse() {
        return tack;
    }

    void add(Activity activity) {
        activities.add(activity);
    }

    void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity and the given one when it is an activity.
     */
    public void exit(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}

// Stand-in for the LeanCloud push service: keeps the subscribed channels and the default callback.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushService {
    // 已订阅的频道和默认打开的界面（测试可读）
    public static final Set<String> channels = new LinkedHashSet<>();
    public static Class<? extends Activity> defaultPushCallback;

    /**
     * Only records the channel; the context and the activity to open are ignored.
     */
    public static synchronized void subscribe(Context context, String channel, Class<? extends Activity> cls) {
        channels.add(channel);
    }

    public static synchronized void unsubscribe(Context context, String channel) {
        channels.remove(channel);
    }

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
        defaultPushCallback = cls;
    }
}

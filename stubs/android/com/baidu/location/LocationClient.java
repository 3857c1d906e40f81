// Stand-in for the Baidu location device: hands the position from System properties tctutor.lat/lng/province/city to its listeners, as a GPS would.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    // 在主线程送出一次定位；scanSpan >= 1000 时按间隔重复，直到 stop
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            // Each fix reads the position from System properties rather than a sensor, so a test
            // can move the device between repeated fixes.
            BDLocation location = new BDLocation(
                    Double.parseDouble(System.getProperty("tctutor.lat", "30.5928")),
                    Double.parseDouble(System.getProperty("tctutor.lng", "114.3055")),
                    // 不要地址时，省市为空，如真机
                    option.needAddress ? System.getProperty("tctutor.province", "湖北省") : null,
                    option.needAddress ? System.getProperty("tctutor.city", "武汉市") : null);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }
}

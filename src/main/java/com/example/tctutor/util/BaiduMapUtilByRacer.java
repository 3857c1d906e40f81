/*
 * Starts a Baidu location client that reports one fix to a LocateListener: onLocating fires just
 * before the client starts, then the first callback stops the client and reports either a failure
 * or a LocationModle holding bd09ll latitude and longitude plus province and city.
 */
package com.example.tctutor.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.tctutor.modle.LocationModle;

/**
 * 百度定位：定位一次，把结果交给 LocateListener。
 */
public class BaiduMapUtilByRacer {

    public interface LocateListener {
        void onLocating();

        void onLocateSucceed(LocationModle locationBean);

        void onLocateFiled();
    }

    /**
     * A new client is made per call, so calls run independently; scanSpan goes straight into the
     * option, but the client stops after its first result whatever that value is.
     */
    public static void locateByBaiduMap(Context context, int scanSpan, final LocateListener listener) {
        final LocationClient client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(scanSpan);
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // 只要第一次结果
                client.stop();
                // A null location is reported as a failure, and no model is built.
                if (location == null) {
                    listener.onLocateFiled();
                    return;
                }
                LocationModle modle = new LocationModle();
                modle.setLatitude(location.getLatitude());
                modle.setLongitude(location.getLongitude());
                modle.setProvince(location.getProvince());
                modle.setCity(location.getCity());
                listener.onLocateSucceed(modle);
            }
        });
        listener.onLocating();
        client.start();
    }
}

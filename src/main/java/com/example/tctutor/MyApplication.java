package com.example.tctutor;

import android.app.Application;

import com.example.tctutor.util.IUtil;

import org.xutils.x;

/**
 * Process-wide set-up: xUtils (http, images, db) and IUtil's context and folders.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        IUtil.init(this);
    }
}

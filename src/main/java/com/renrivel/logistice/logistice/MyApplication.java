/*
 * Sets up the xUtils library once for the whole app, before any screen runs.
 */
package com.renrivel.logistice.logistice;

import android.app.Application;

import org.xutils.x;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}

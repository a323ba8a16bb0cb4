/*
 * Runs x.Ext.init with the application when the process starts, ahead of any activity.
 */
package com.valrenia.wxtpsprj.base;

import android.app.Application;

import org.xutils.x;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}

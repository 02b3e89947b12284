/*
 * An Application that publishes itself through a static field and starts ARouter when the process
 * starts.
 */
package com.allalix.common;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.yuejuan.R;

public class CommonApp extends Application {
    private static CommonApp instance;

    /**
     * Returns null until onCreate has run, so the preference and URL helpers must not be called
     * before then.
     */
    public static CommonApp getInstance() {
        return instance;
    }

    /**
     * The WeChat app id, a setting (string resource wx_app_id).
     */
    public String getWX_ID() {
        return getString(R.string.wx_app_id);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
    }
}

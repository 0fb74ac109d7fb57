/*
 * Application subclass that keeps a static reference to itself so static helpers can get a
 * context. It also holds process-wide static state: one shared HttpUrl and public role flags that
 * start false and are not changed here. onCreate stores the instance before starting logging, the
 * floating-view manager and the keyboard observer, so anything they reach through getAppContext
 * already has a context.
 */
package com.talrimex.lugangtong.utils;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.talrimex.lugangtong.http.HttpUrl;
import com.talrimex.lugangtong.utils.myview.FloatViewManager;

/**
 * Application：全局上下文、接口地址与登录后的角色标记
 */
public class PublicApplication extends Application {

    private static PublicApplication instance;
    public static HttpUrl httpUrl = new HttpUrl();

    /**
     * 角色含 PAYORDER1：显示支付相关功能
     */
    public static boolean canPayOrders = false;
    /**
     * 角色含发单权限（APPADMIN、COMMONSENDORDER、COMPANYSENDORDER）
     */
    public static boolean canSendOrders = false;
    public static boolean showSendOrderFloat = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        FloatViewManager.getInstance().init(this);
        KeyboardVisibilityObserver.getInstance().register(this);
    }

    public static PublicApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate has run, because instance is still
        // null then.
        return instance.getApplicationContext();
    }
}

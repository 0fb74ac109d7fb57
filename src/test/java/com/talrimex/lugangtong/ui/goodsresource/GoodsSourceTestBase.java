package com.talrimex.lugangtong.ui.goodsresource;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.goodsresource.bean.HuoYuanBean;
import com.talrimex.lugangtong.utils.PreferenceUtils;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;


import standin.backend.BackendServer;
import standin.start.AppDriver;

/**
 * Backend stand-in, a logged-in session (13800000001, permission "resource") and the device
 * driver for the goods-source tests.
 */
public abstract class GoodsSourceTestBase {

    protected BackendServer backend;
    protected AppDriver app;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        backend.installAsHttpProxy();
        String token = backend.store().issueToken(backend.store().account("13800000001"));
        PreferenceUtils.putString(RuntimeEnvironment.getApplication().getString(R.string.token_key_name), token);
        app = new AppDriver();
    }

    @After
    public void stopBackend() {
        settle();
        RxJavaPlugins.reset();
        backend.stop();
    }

    /** AppDriver.settle: until the requests the app started have been answered. */
    protected void settle() {
        app.settle();
    }

    protected Activity start(Intent intent) {
        app.start(intent);
        settle();
        return app.current();
    }

    protected void tap(String idName) {
        app.tap(idName);
        settle();
    }

    protected void tapText(String text) {
        app.tapText(text);
        settle();
    }

    protected void type(String idName, String text) {
        app.type(idName, text);
        settle();
    }

    protected void back() {
        app.back();
        settle();
    }

    /** The stand-in's record of a goods source. */
    protected JsonObject record(String lineGoodsRelId) {
        synchronized (backend.store()) {
            return backend.store().find("goodsSources", "lineGoodsRelId", lineGoodsRelId).deepCopy();
        }
    }

    /** A goods source as the list hands it to the next screen (parsed from the server's JSON). */
    protected HuoYuanBean.Data bean(String lineGoodsRelId) {
        String json = "{\"code\":\"success\",\"data\":[" + record(lineGoodsRelId) + "]}";
        return new Gson().fromJson(json, HuoYuanBean.class).getData().get(0);
    }

    protected Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }
}

package com.talrimex.lugangtong;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.base.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import standin.backend.ShadowPlatformKey;
import standin.keystore.AndroidKeyStoreProvider;
import standin.start.AppDriver;

import static org.junit.Assert.assertTrue;

/**
 * The app as a user has it: the backend stand-in on the default seed, the device driver that the
 * start command uses, and the app started from its launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlatformKey.class, instrumentedPackages = "com.talrimex.lugangtong.utils.RSAUtilPro")
public abstract class AppTestBase {

    protected BackendServer backend;
    protected AppDriver app;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        backend.installAsHttpProxy();
        AndroidKeyStoreProvider.install();
        app = new AppDriver();
    }

    @After
    public void stopBackend() {
        app.settle();
        backend.stop();
    }

    /** Launches the app and agrees to the privacy popup: the login screen. */
    protected void launchAndAgree() {
        app.launch();
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        app.tap("bt_yes");
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
    }

    /**
     * Launches the app and logs in by password, as the start command's example does: the main
     * screen on its first tab, with the waybill tab's teach dialog closed.
     */
    protected void logIn(String phone, String password) {
        launchAndAgree();
        app.type("et_login_phone", phone);
        app.type("et_login_pwd", password);
        app.tap("cb_agreement");
        app.tap("bt_login");
        if (app.view("tv_dismiss") != null && app.view("tv_dismiss").isShown()) {
            app.tap("tv_dismiss");
        }
        assertTrue(app.describe(), app.current() instanceof MainActivity);
    }

    protected String text(String idName) {
        return ((TextView) app.view(idName)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A copy of the stand-in's record in a list of its store (waybills, goodsSources, drivers …). */
    protected JsonObject record(String list, String field, String value) {
        synchronized (backend.store()) {
            JsonObject found = backend.store().find(list, field, value);
            return found == null ? null : found.deepCopy();
        }
    }

    /**
     * Launches the app and logs in by SMS code (slide captcha, the code the stand-in sent): the
     * main screen, with the waybill tab's teach dialog closed.
     */
    protected void logInByCode(String phone) throws Exception {
        launchAndAgree();
        app.tap("tv_login_by_code");
        app.type("et_login_phone", phone);
        app.tap("bt_get_code");
        app.slide();
        app.type("et_login_yzm", backend.lastCode(phone));
        app.tap("cb_agreement");
        app.tap("bt_login");
        if (app.view("tv_dismiss") != null && app.view("tv_dismiss").isShown()) {
            app.tap("tv_dismiss");
        }
        assertTrue(app.describe(), app.current() instanceof MainActivity);
    }

    /** The device's fingerprint sensor with one enrolled finger, as the start command has it. */
    protected static void fingerprintSensor() {
        ShadowFingerprintManager sensor = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
    }

    /** All that the app keeps in its preferences, as text. */
    protected static String preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("lugangtong_prefs", Context.MODE_PRIVATE).getAll().toString();
    }

    /** Searches the shown tab's list (waybills, drivers) through the search screen its box opens. */
    protected void searchTab(String text) {
        app.tap("et_search");
        app.type("et_search", text);
        app.tap("iv_sousuo_flag");
    }
}

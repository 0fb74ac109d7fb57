/*
 * Covers fingerprint login on a device given a sensor before each test. After a login the main
 * screen offers fingerprint login. enableFingerprintAndLogOut accepts the offer with the enrolled
 * finger and logs out, which lands on FingerLoginActivity. From there the tests log in again by
 * finger, fail with another finger, reach the reset screen for an expired password, or switch to
 * password or code login. Several checks also assert that the plain password never appears in the
 * preferences.
 */
package com.talrimex.lugangtong.ui.me;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.base.activity.LoginActivity;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.base.activity.SplashActivity;
import com.talrimex.lugangtong.ui.me.activity.FingerLoginActivity;
import com.talrimex.lugangtong.ui.me.activity.ResetPwdActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Fingerprint login: the main screen offers it after a login and turns it on with the enrolled
 * finger (an SMS-code user confirms the password first); after a logout the app opens the
 * fingerprint screen, which logs in with the finger or switches to the password or code login.
 */
public class FingerLoginTest extends AppTestBase {

    @Before
    public void deviceWithAFingerprintSensor() {
        // Runs before each test, ahead of any login.
        fingerprintSensor();
    }

    /** Accepts the fingerprint offer with the enrolled finger, then logs out: the fingerprint screen. */
    private void enableFingerprintAndLogOut() {
        // tv_ok accepts the offer, and finger(true) answers the fingerprint prompt with the
        // enrolled finger.
        app.tap("tv_ok");
        app.finger(true);
        app.tap("rb_me");
        app.tapText("退出登录");
        // tv_double_ok confirms the logout dialog.
        app.tap("tv_double_ok");
        assertTrue(app.describe(), app.current() instanceof FingerLoginActivity);
    }

    @Test
    public void fingerprintLogsInAgainAfterLogoutAndRefusesAnotherFinger() {
        logIn("13800000002", "Send@123");
        // The password must not be kept in plain text even before fingerprint login is on.
        assertFalse(preferences(), preferences().contains("Send@123"));
        enableFingerprintAndLogOut();
        assertEquals("1380****0002   欢迎回来!", text("tv_welcome"));

        app.tap("iv_finger_tips");
        // A wrong finger shows the failure text and leaves the prompt open, so the enrolled finger
        // can still succeed afterwards.
        app.finger(false);
        assertTrue(app.shows("指纹验证失败"));
        app.finger(true);
        assertTrue(app.describe(), app.current() instanceof MainActivity);
        app.tap("rb_me");
        assertEquals("13800000002", text("tv_phone"));
    }

    @Test
    public void smsUserConfirmsThePasswordBeforeTheFinger() throws Exception {
        logInByCode("13800000004");
        // A user who logged in by code is asked for the password before the finger. A wrong
        // password is refused with a toast.
        app.tap("tv_ok");
        app.type("et_toast_input", "Fleet@124");
        app.tap("tv_ok");
        assertEquals("密码错误", lastToast());

        // After a restart and the splash delay, the main screen offers fingerprint login again, so
        // the right password can be given.
        app.restart();
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        app.tap("tv_ok");
        app.type("et_toast_input", "Fleet@123");
        app.tap("tv_ok");
        assertFalse(preferences(), preferences().contains("Fleet@123"));
        app.finger(true);
        app.tap("rb_me");
        assertEquals("13800000004", text("tv_phone"));
        app.tapText("退出登录");
        app.tap("tv_double_ok");
        app.tap("iv_finger_tips");
        app.finger(true);
        assertTrue(app.describe(), app.current() instanceof MainActivity);
    }

    @Test
    public void expiredPasswordAtFingerprintLoginOffersTheResetScreen() {
        logIn("13800000001", "Admin@123");
        enableFingerprintAndLogOut();
        synchronized (backend.store()) {
            // Expiring the password on the server after logout makes the next fingerprint login
            // offer a reset instead of logging in.
            backend.store().account("13800000001").addProperty("passwordExpired", true);
        }
        app.tap("iv_finger_tips");
        app.finger(true);
        app.tapText("重置密码");
        assertTrue(app.current() instanceof ResetPwdActivity);
        // The reset screen arrives with the account's phone already filled in.
        assertEquals("13800000001", text("et_phone"));
    }

    @Test
    public void fingerprintScreenSwitchesToPasswordOrCodeLogin() {
        logIn("13800000002", "Send@123");
        enableFingerprintAndLogOut();
        app.tap("ll_change_mode");
        app.tap("bt_pwd_login");
        assertTrue(app.current() instanceof LoginActivity);
        assertTrue(app.view("et_login_pwd").isShown());

        // tv_quick_login leads from password login back to the fingerprint screen.
        app.tap("tv_quick_login");
        assertTrue(app.current() instanceof FingerLoginActivity);
        app.tap("ll_change_mode");
        app.tap("bt_code_login");
        assertTrue(app.current() instanceof LoginActivity);
        assertTrue(app.view("et_login_yzm").isShown());
    }
}

/*
 * Tests resetting a forgotten password from the login screen, and the reset form's refusals.
 * getCode taps for a code, passes the slide captcha and types the last code the backend sent to
 * that phone. It therefore runs only after the phone field holds that number. A successful reset
 * must keep the new password out of the preferences while still writing a key for the phone, and
 * it must then allow a normal login.
 */
package com.talrimex.lugangtong.ui.me;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.base.activity.LoginActivity;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.me.activity.ResetPwdActivity;
import com.talrimex.lugangtong.ui.me.activity.ResetPwdSuccessActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Reset password: forgotten, from the login screen, with the slide captcha, the SMS code and the
 * new-password rules (a change from the login settings: SettingsTest).
 */
public class ResetPwdTest extends AppTestBase {

    /** The slider reaches the end and the stand-in sends the code, which is typed in. */
    private void getCode(String phone) throws Exception {
        app.tap("bt_get_code");
        app.slide();
        // This toast appears only once the slider check passes and a code is sent.
        assertEquals("验证码已发送，请注意查收", lastToast());
        app.type("et_yzm", backend.lastCode(phone));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCodeAndLogsIn() throws Exception {
        launchAndAgree();
        app.type("et_login_phone", "13800000005");
        app.tap("tv_forget_pwd");
        assertEquals("13800000005", text("et_phone"));
        getCode("13800000005");
        app.type("et_pwd", "New@5678");
        app.type("et_again_pwd", "New@5678");
        app.tap("bt_reset_pwd");
        assertTrue(app.current() instanceof ResetPwdSuccessActivity);
        assertFalse(preferences(), preferences().contains("New@5678"));
        // A key named with the phone is written, and its value is not the plain password, as the
        // assertion above checks.
        assertTrue(preferences(), preferences().contains("user_pwd_key13800000005="));

        app.tap("bt_finish");
        assertTrue(app.current() instanceof LoginActivity);
        app.type("et_login_phone", "13800000005");
        app.type("et_login_pwd", "New@5678");
        app.tap("cb_agreement");
        app.tap("bt_login");
        assertTrue(app.describe(), app.current() instanceof MainActivity);
    }

    @Test
    public void resetRefusesDifferingOrWeakPasswordsAndAWrongCode() throws Exception {
        launchAndAgree();
        app.type("et_login_phone", "13800000002");
        app.tap("tv_forget_pwd");
        // A made-up code is enough here because the mismatch and strength checks fire before any
        // code check.
        app.type("et_yzm", "123456");
        app.type("et_pwd", "Send@456");
        app.type("et_again_pwd", "Send@457");
        app.tap("bt_reset_pwd");
        assertTrue(app.shows("两次输入的密码不一致"));
        app.type("et_again_pwd", "Send@456");
        // Fixing the second field clears the mismatch hint without another tap.
        assertFalse(app.shows("两次输入的密码不一致"));

        // Eight digits with no letter or special character fail the strength rule.
        app.type("et_pwd", "12345678");
        app.type("et_again_pwd", "12345678");
        app.tap("bt_reset_pwd");
        assertEquals("密码长度应为8~16位，包含数字、字母（大小写不限）、特殊字符", lastToast());

        getCode("13800000002");
        // Picks a code that differs from the one sent, so the reset is refused and the screen
        // stays open.
        app.type("et_yzm", "000000".equals(backend.lastCode("13800000002")) ? "111111" : "000000");
        app.type("et_pwd", "Send@456");
        app.type("et_again_pwd", "Send@456");
        app.tap("bt_reset_pwd");
        assertTrue(app.current() instanceof ResetPwdActivity);
    }
}

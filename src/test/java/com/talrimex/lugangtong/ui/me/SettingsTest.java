/*
 * Tests the Me tab's setting rows for the admin account. Preference saves and the password change
 * are checked on the server, through account() and record(). The code lookup, the wallet and the
 * fingerprint switch are checked on screen. The preference tests start from the seeded values
 * ydyzs 1 and fsbtn 1.
 */
package com.talrimex.lugangtong.ui.me;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.me.activity.FingerLoginActivity;
import com.talrimex.lugangtong.ui.me.activity.ResetPwdSuccessActivity;
import com.talrimex.lugangtong.ui.me.activity.SetFingerActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Me tab's setting rows: preference settings (guide count, send-order button), the
 * verification-code lookup, the company wallet, and the login settings (password change by SMS
 * code, fingerprint login on and off).
 */
public class SettingsTest extends AppTestBase {

    private int account(String field) {
        // A missing field makes get return null, so this call throws instead of returning a
        // default.
        return record("accounts", "username", "13800000001").get(field).getAsInt();
    }

    @Test
    public void preferencesSaveTheGuideCountAndTheSendButton() {
        logIn("13800000001", "Admin@123");
        app.tap("rb_me");
        app.tapText("偏好设置");
        // the server's ydyzs 1 and fsbtn 1: the second row, the button switched on
        assertTrue(app.view("iv_check2").isShown());
        assertTrue(app.view("iv_button_open").isShown());

        // Picking 5 sets the count, which after reopening shows as 5 on the fourth row, where the
        // count 1 showed on the second.
        app.tap("rl_num");
        app.pick("5");
        // Tapping the open icon switches the button off, which is stored as fsbtn 0.
        app.tap("iv_button_open");
        app.tap("tv_save");

        assertEquals("偏好设置修改成功", lastToast());
        assertTrue(app.current() instanceof MainActivity);
        assertEquals(5, account("ydyzs"));
        assertEquals(0, account("fsbtn"));
        app.tapText("偏好设置");
        assertEquals("5", text("tv_num"));
        assertTrue(app.view("iv_check4").isShown());
        assertTrue(app.view("iv_button_close").isShown());

        // a save that only switches the button back on keeps the stored count
        app.tap("iv_button_close");
        app.tap("tv_save");
        assertEquals("偏好设置修改成功", lastToast());
        assertTrue(app.current() instanceof MainActivity);
        assertEquals(5, account("ydyzs"));
        assertEquals(1, account("fsbtn"));
    }

    @Test
    public void leavingWithUnsavedChangesAsksWhetherToSave() {
        logIn("13800000001", "Admin@123");
        app.tap("rb_me");
        app.tapText("偏好设置");
        // rl_check1 is the first row, saved as ydyzs 0, as the second half shows.
        app.tap("rl_check1");
        // Both the system back and the ll_back arrow raise the save prompt; declining it leaves
        // ydyzs at 1.
        app.back();
        app.tapText("不保存");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals(1, account("ydyzs"));

        app.tapText("偏好设置");
        app.tap("rl_check1");
        app.tap("ll_back");
        app.tapText("保存");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals(0, account("ydyzs"));
    }

    @Test
    public void codeLookupShowsTheCodesSentToAPhone() {
        String code;
        synchronized (backend.store()) {
            // A code is created in the store for another phone before login, and the value it
            // returns is what the lookup must show.
            code = backend.store().sendCode("13800000002", "找回密码");
        }
        logIn("13800000001", "Admin@123");
        app.tap("rb_me");
        app.tapText("验证码查询");
        app.type("et_search", "13800000002");
        app.tap("tv_search");

        assertEquals(code, text("tv_verifi_code"));
        assertEquals("找回密码", text("tv_purpose"));
        assertFalse(app.view("tv_no_data").isShown());
    }

    @Test
    public void codeLookupRefusesABadPhoneAndSaysWhenNoCodeWasSent() {
        logIn("13800000001", "Admin@123");
        app.tap("rb_me");
        app.tapText("验证码查询");
        // The no-data text is hidden before any search, so it only shows as the outcome of a
        // lookup.
        assertFalse(app.view("tv_no_data").isShown());
        app.type("et_search", "1380000");
        app.tap("tv_search");
        assertEquals("请输入正确手机号", lastToast());

        // A valid phone with no codes sent shows the no-data text and hides the list.
        app.type("et_search", "13800000003");
        app.tap("tv_search");
        assertTrue(app.view("tv_no_data").isShown());
        assertFalse(app.view("rcl_verifi_code").isShown());
    }

    @Test
    public void walletShowsEachCompanyWithItsCarriers() {
        logIn("13800000001", "Admin@123");
        app.tap("rb_me");
        app.tapText("企业钱包");

        assertEquals("青岛港务物流有限公司资金总览", text("tv_item_title"));
        // texts() lists entries in the form "id: text", so titles past the first can be matched.
        assertTrue(app.texts().contains("tv_item_title: 青岛顺达运输有限公司"));
        assertTrue(app.texts().contains("tv_item_tv4: 120000.50"));
        assertTrue(app.shows("账户余额"));
        assertTrue(app.texts().contains("tv_item_title: 胶州远航物流有限公司"));
    }

    @Test
    public void fingerprintLoginIsTurnedOnByTheEnrolledFingerAndOff() {
        logIn("13800000001", "Admin@123");
        fingerprintSensor();
        app.tap("rb_me");
        app.tapText("登录设置");
        // A wrong finger leaves the switch closed.
        app.tap("iv_finger_close");
        app.finger(false);
        assertTrue(app.view("iv_finger_close").isShown());

        app.finger(true);
        assertEquals("指纹登录已开启", lastToast());
        assertTrue(app.current() instanceof SetFingerActivity);
        assertTrue(app.view("iv_finger_open").isShown());

        // Turning fingerprint login off asks for confirmation with 关闭.
        app.tap("iv_finger_open");
        app.tapText("关闭");
        assertTrue(app.view("iv_finger_close").isShown());
    }

    @Test
    public void passwordIsChangedFromLoginSettingsWithAnSmsCode() throws Exception {
        logIn("13800000001", "Admin@123");
        app.tap("rb_me");
        app.tapText("登录设置");
        app.tapText("修改登录密码");
        assertEquals("13800000001", text("et_phone"));
        app.tap("bt_get_code");
        app.slide();
        app.type("et_yzm", backend.lastCode("13800000001"));
        app.type("et_pwd", "Admin@456");
        app.type("et_again_pwd", "Admin@456");
        app.tap("bt_reset_pwd");

        assertTrue(app.current() instanceof ResetPwdSuccessActivity);
        // The store keeps the password as typed, so the new value is compared directly.
        assertEquals("Admin@456", record("accounts", "username", "13800000001").get("password").getAsString());
        app.tap("bt_finish");
        // Finishing returns to the login-settings screen where the change started.
        assertTrue(app.current() instanceof SetFingerActivity);
    }
}

package com.talrimex.lugangtong.ui.me;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.bean.EntryParameter;
import com.talrimex.lugangtong.ui.base.bean.LoginBean;
import com.talrimex.lugangtong.ui.me.activity.ResetPwdActivity;
import com.talrimex.lugangtong.ui.me.activity.ResetPwdSuccessActivity;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.PublicApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Reset password from the login screens and change it while logged in: slide captcha, SMS code,
 * the new-password rules and the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdTest extends MeTestBase {

    /** The slide captcha page reports a finished slide through the screen's JavaScript interface. */
    private void slideCaptcha() throws Exception {
        app.tap("bt_get_code");
        ShadowWebView web = Shadow.extract(app.view("webview"));
        assertEquals("file:///android_asset/my_html.html", web.getLastLoadedUrl());
        Object bridge = web.getJavascriptInterface("testInterface");
        bridge.getClass().getMethod("getSlideData", int.class).invoke(bridge, 0);
        app.settle();
    }

    private String loginScope(String phone, String password) throws Exception {
        String body = HttpTool.postWithSign(HttpTool.buildFormBody(new ArrayList<>(Arrays.asList(
                new EntryParameter("username", phone), new EntryParameter("password", password),
                new EntryParameter("loginType", "app"), new EntryParameter("client_id", "client"),
                new EntryParameter("grant_type", "password")))), PublicApplication.httpUrl.oauthToken, null);
        return new Gson().fromJson(body, LoginBean.class).getScope();
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        app.start(intent(ResetPwdActivity.class)
                .putExtra("loginactivity", "login").putExtra("input_phone", "13800000005"));
        assertEquals("13800000005", text("et_phone"));

        slideCaptcha();
        String code = backend.lastCode("13800000005");
        assertEquals("验证码已发送，请注意查收", lastToast());
        app.type("et_yzm", code);
        app.type("et_pwd", "New@5678");
        app.type("et_again_pwd", "New@5678");
        app.tap("bt_reset_pwd");

        assertTrue(app.current() instanceof ResetPwdSuccessActivity);
        // the closed screen's code count-down no longer ticks
        app.waitFor(2000);
        assertEquals("success", loginScope("13800000005", "New@5678"));
        assertNull(loginScope("13800000005", "Old@1234"));
    }

    @Test
    public void loggedInUserChangesHisPassword() throws Exception {
        login("13800000002", "Send@123");
        app.start(intent(ResetPwdActivity.class));
        assertEquals("13800000002", text("et_phone"));
        assertEquals("个人中心", text("tv_back"));

        slideCaptcha();
        app.type("et_yzm", backend.lastCode("13800000002"));
        app.type("et_pwd", "Send@456");
        app.type("et_again_pwd", "Send@456");
        app.tap("bt_reset_pwd");

        assertTrue(app.current() instanceof ResetPwdSuccessActivity);
        assertEquals("Send@456", PreferenceUtils.getString(key(R.string.user_pwd_key) + "13800000002", ""));
        assertEquals("success", loginScope("13800000002", "Send@456"));
    }

    @Test
    public void passwordsThatDifferBlockTheResetUntilEdited() throws Exception {
        app.start(intent(ResetPwdActivity.class)
                .putExtra("loginactivity", "login").putExtra("input_phone", "13800000002"));
        app.type("et_yzm", "123456");
        app.type("et_pwd", "Send@456");
        app.type("et_again_pwd", "Send@457");
        app.tap("bt_reset_pwd");
        assertTrue(app.shows("两次输入的密码不一致"));

        app.type("et_again_pwd", "Send@456");
        assertFalse(app.view("tv_tips").isShown());
    }

    @Test
    public void weakPasswordAndWrongCodeAreRefused() throws Exception {
        app.start(intent(ResetPwdActivity.class)
                .putExtra("loginactivity", "login").putExtra("input_phone", "13800000002"));
        app.type("et_yzm", "123456");
        app.type("et_pwd", "12345678");
        app.type("et_again_pwd", "12345678");
        app.tap("bt_reset_pwd");
        assertEquals("密码长度应为8~16位，包含数字、字母（大小写不限）、特殊字符", lastToast());

        slideCaptcha();
        app.type("et_pwd", "Send@456");
        app.type("et_again_pwd", "Send@456");
        app.tap("bt_reset_pwd");
        assertEquals("验证码错误或已失效", lastToast());
        assertTrue(app.current() instanceof ResetPwdActivity);
        assertEquals("success", loginScope("13800000002", "Send@123"));
    }
}

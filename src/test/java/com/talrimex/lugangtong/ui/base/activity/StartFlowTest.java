/*
 * Each test launches the app against a freshly seeded backend and moves through the start screens
 * by view ids and visible texts. The splash wait after every launch or restart lets the splash
 * hand over to the next screen. A restart checks what the app keeps across starts, such as the
 * consent and the token. Backend data and routes are changed under the store's lock, or before
 * launch, so the request that reads them already sees the change.
 */
package com.talrimex.lugangtong.ui.base.activity;

import android.widget.RadioButton;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.me.activity.MeWebViewActivity;
import com.talrimex.lugangtong.ui.me.activity.ResetPwdActivity;
import com.talrimex.lugangtong.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import standin.backend.ApiReply;
import standin.backend.BackendServer;
import standin.start.ShadowDeviceText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Start and account, from the launch: the privacy consent, the agreements and the notices their
 * links open, auto-login with the kept token, password and SMS-code login, the main shell's tabs
 * by permissions and roles, the update check, the register screen.
 */
@Config(shadows = ShadowDeviceText.class)
public class StartFlowTest extends AppTestBase {

    @Test
    public void agreedConsentLeadsToLoginAndIsNotAskedAgain() {
        app.launch();
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        assertTrue(app.shows("《隐私政策》"));
        app.tap("bt_yes");
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        assertTrue(app.current() instanceof LoginActivity);

        // The restart keeps preferences, so the consent is not shown again and the app goes
        // straight to login.
        app.restart();
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        assertTrue(app.describe(), app.current() instanceof LoginActivity);
        // Checks that no dialog window is left above the activity: the top window is the
        // activity's own decor view.
        assertTrue(app.topWindow() == app.current().getWindow().getDecorView());
    }

    @Test
    public void refusedConsentIsExplainedCancelClosesTheAppAndOpenGoesOn() {
        app.launch();
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        app.tap("bt_no");
        app.tap("tv_cancel");
        // Cancelling after a refusal finishes the app and leaves no current activity.
        assertTrue(app.current() == null);

        app.restart();
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        app.tap("bt_no");
        app.tap("bt_open");
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        assertTrue(app.describe(), app.current() instanceof LoginActivity);
    }

    @Test
    public void agreementLinksOpenTheAgreementThePolicyTheCancelNoticeAndTheSdkList() {
        app.launch();
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        app.tapText("《用户注册与服务协议》");
        assertEquals("陆港通平台服务协议", text("tv_agreement_title"));
        // Back closes the agreement and returns to the consent popup, which is then accepted.
        app.back();
        app.tap("bt_yes");
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);

        app.tapText("《隐私政策》");
        assertEquals("隐私政策", text("tv_agreement_title"));
        app.tapText("《陆港通平台账号注销须知》");
        assertTrue(app.current() instanceof AccountCancelActivity);
        assertEquals("陆港通平台账号注销须知", text("tv_agreement_title"));
        app.back();
        app.tapText("《第三方SDK目录》");
        assertEquals("第三方 SDK 目录", text("tv_agreement_title"));
        // A link inside the SDK list opens a web view, and the URL it loaded is read back from the
        // web view's shadow.
        app.tapText("http://bugly.qq.com/v2/contract");
        assertTrue(app.current() instanceof MeWebViewActivity);
        assertEquals("http://bugly.qq.com/v2/contract", ((ShadowWebView) Shadow.extract(app.view("webview"))).getLastLoadedUrl());
    }

    @Test
    public void keptTokenLogsInAtTheNextStartAndARefusedOneLeadsToLogin() {
        logIn("13800000002", "Send@123");
        app.restart();
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        assertTrue(app.describe(), app.current() instanceof MainActivity);
        app.tap("rb_me");
        assertEquals("13800000002", text("tv_phone"));

        // The token is revoked while the app is still logged in, so only the next start's
        // auto-login meets the refusal.
        synchronized (backend.store()) {
            backend.store().revokeToken(PreferenceUtils.getString(
                    RuntimeEnvironment.getApplication().getString(R.string.token_key_name), null));
        }
        app.restart();
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        assertTrue(app.describe(), app.current() instanceof LoginActivity);
    }

    @Test
    public void passwordLoginWantsAPhoneNumberTheAgreementAndTheRightPassword() {
        launchAndAgree();
        app.type("et_login_phone", "23800000001");
        app.type("et_login_pwd", "Admin@123");
        // The agreement is checked before the phone format, so the agreement toast comes first,
        // and the bad-number toast appears only once the box is ticked.
        app.tap("bt_login");
        assertEquals("请先阅读并同意协议", lastToast());
        app.tap("cb_agreement");
        app.tap("bt_login");
        assertEquals("请输入正确手机号", lastToast());
        app.type("et_login_phone", "13800000001");
        // A valid number with a password one character off passes the local checks, so the
        // server's refusal is what gets shown.
        app.type("et_login_pwd", "Admin@124");
        app.tap("bt_login");
        assertEquals("用户名或密码错误", lastToast());
        assertTrue(app.current() instanceof LoginActivity);
    }

    /** A login the server answers with a fault of its own (no scope) shows its message and stays on login. */
    @Test
    public void serverFaultAtPasswordLoginShowsItsMessageAndStaysOnLogin() {
        // Replaces the token route before launch, so the login request gets a 500 carrying its own
        // message; the toast shows that message.
        backend.route("lgt-app-system/lgt-app-system/oauth/token", BackendServer.Access.SIGNED,
                req -> ApiReply.json(500, ApiReply.obj("code", "500", "msg", "系统维护中")));
        launchAndAgree();
        app.type("et_login_phone", "13800000001");
        app.type("et_login_pwd", "Admin@123");
        app.tap("cb_agreement");
        app.tap("bt_login");
        assertEquals("系统维护中", lastToast());
        assertTrue(app.describe(), app.current() instanceof LoginActivity);
    }

    @Test
    public void expiredPasswordOffersTheResetScreen() {
        launchAndAgree();
        app.type("et_login_phone", "13800000005");
        app.type("et_login_pwd", "Old@1234");
        app.tap("cb_agreement");
        app.tap("bt_login");
        assertTrue(app.shows("当前密码已过期"));
        app.tapText("重置密码");
        assertTrue(app.current() instanceof ResetPwdActivity);
        // The reset screen opens with the phone number from the login form already filled in.
        assertEquals("13800000005", text("et_phone"));
    }

    @Test
    public void smsLoginRefusesAMalformedOrWrongCode() throws Exception {
        launchAndAgree();
        app.tap("tv_login_by_code");
        app.type("et_login_phone", "13800000004");
        app.tap("bt_get_code");
        app.slide();
        assertEquals("验证码已发送，请注意查收", lastToast());
        app.tap("cb_agreement");
        // A code containing a letter is refused locally before any request is sent.
        app.type("et_login_yzm", "12a456");
        app.tap("bt_login");
        assertEquals("请输入正确验证码", lastToast());
        // Picks a six-digit code that surely differs from the one sent: 111111 if the sent code is
        // 000000, otherwise 000000.
        app.type("et_login_yzm", "000000".equals(backend.lastCode("13800000004")) ? "111111" : "000000");
        app.tap("bt_login");
        assertEquals("验证码错误或已失效", lastToast());
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void tabsFollowThePermissionsAndRoles() {
        logIn("13800000003", "Pay@1234");
        // This account lacks the permissions and roles for these three tabs, so the waybill tab is
        // the checked one.
        for (String tab : new String[]{"rb_huoyuan", "rb_member", "rb_fadan"}) {
            assertFalse(tab, app.view(tab).isShown());
        }
        assertTrue(((RadioButton) app.view("rb_yundan")).isChecked());
        app.tap("rb_me");
        assertFalse(app.shows("验证码查询"));
    }

    @Test
    public void updateCheckAtStartOffersANewerVersionOnly() {
        launchAndAgree();
        assertFalse(app.shows("发现新版本"));

        // A build number of 999 is above the installed one, as the assertion after the restart
        // expects.
        backend.setLatestVersion("V9.0.0", 999, "http://www.pgyer.com/app/download");
        app.restart();
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        assertTrue(app.shows("发现新版本V9.0.0"));
    }

    @Test
    public void registerLinkOpensTheRegisterScreen() {
        launchAndAgree();
        app.tap("tv_register");
        assertTrue(app.current() instanceof RegisterActivity);
    }
}

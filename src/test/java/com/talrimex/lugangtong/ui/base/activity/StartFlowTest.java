package com.talrimex.lugangtong.ui.base.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.PublicApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import standin.keystore.AndroidKeyStoreProvider;
import standin.start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private BackendServer backend;
    private AppDriver app;
    private Application context;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        backend.installAsHttpProxy();
        context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE);
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void consentGiven() {
        PreferenceUtils.putBoolean(context.getString(R.string.first_install_key), false);
    }

    private void loginScreenLogsIn(String phone, String password) {
        app.start(new Intent(context, LoginActivity.class));
        app.type("et_login_phone", phone);
        app.type("et_login_pwd", password);
        app.tap("cb_agreement");
        app.tap("bt_login");
    }

    private void clickSpan(TextView view, int index) {
        ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.getText().length(), ClickableSpan.class);
        spans[index].onClick(view);
        app.settle();
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeGoesOnToLogin() {
        app.launch();
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        assertTrue(app.shows("隐私政策"));
        app.tap("bt_yes");
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        assertEquals(LoginActivity.class, app.current().getClass());
        assertFalse(PreferenceUtils.getBoolean(context.getString(R.string.first_install_key), true));
    }

    @Test
    public void refusingConsentExplainsAndCancelCloses() {
        app.launch();
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        app.tap("bt_no");
        app.tap("tv_cancel");
        assertTrue(PreferenceUtils.getBoolean(context.getString(R.string.first_install_key), true));
        assertTrue(app.current() == null || app.current().isFinishing());
    }

    @Test
    public void storedTokenOpensMainAndRefusedTokenGoesToLogin() {
        consentGiven();
        loginScreenLogsIn("13800000002", "Send@123");
        String token = PreferenceUtils.getString(context.getString(R.string.token_key_name), null);

        AppDriver again = new AppDriver();
        again.launch();
        again.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        assertEquals(MainActivity.class, again.current().getClass());

        PreferenceUtils.putString(context.getString(R.string.token_key_name), token + "x");
        AppDriver refused = new AppDriver();
        refused.launch();
        refused.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        assertEquals(LoginActivity.class, refused.current().getClass());
    }

    @Test
    public void passwordLoginNeedsTheAgreementThenOpensTheTabsThePermissionsGive() {
        consentGiven();
        app.start(new Intent(context, LoginActivity.class));
        app.type("et_login_phone", "13800000001");
        app.type("et_login_pwd", "Admin@123");
        app.tap("bt_login");
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        app.tap("cb_agreement");
        app.tap("bt_login");
        assertEquals(MainActivity.class, app.current().getClass());
        for (String tab : new String[]{"rb_huoyuan", "rb_yundan", "rb_member", "rb_fadan"}) {
            assertEquals(tab, View.VISIBLE, app.view(tab).getVisibility());
        }
        assertEquals(1, ((android.support.v4.view.ViewPager) app.view("viewpager")).getCurrentItem());
        assertTrue(PublicApplication.isUmengReady);
    }

    @Test
    public void tabsFollowPermissionsAndRoles() {
        consentGiven();
        loginScreenLogsIn("13800000003", "Pay@1234");
        assertEquals(MainActivity.class, app.current().getClass());
        assertEquals(View.GONE, app.view("rb_huoyuan").getVisibility());
        assertEquals(View.GONE, app.view("rb_fadan").getVisibility());
        assertEquals(2, ((android.support.v4.view.ViewPager) app.view("viewpager")).getAdapter().getCount());
        assertFalse(PublicApplication.isInitialized);
    }

    @Test
    public void expiredPasswordOffersReset() {
        consentGiven();
        loginScreenLogsIn("13800000005", "Old@1234");
        assertTrue(app.shows("当前密码已过期"));
        app.tapText("重置密码");
        assertEquals("ResetPwdActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void smsLoginGoesThroughTheSlideCaptcha() throws Exception {
        consentGiven();
        app.start(new Intent(context, LoginActivity.class));
        app.tap("tv_login_by_code");
        app.type("et_login_phone", "13800000004");
        app.tap("bt_get_code");
        app.slide();
        app.type("et_login_yzm", backend.lastCode("13800000004"));
        app.tap("cb_agreement");
        app.tap("bt_login");
        assertEquals(MainActivity.class, app.current().getClass());
        // the closed login screen's 60 s code count-down no longer ticks
        app.waitFor(2000);
    }

    @Test
    public void mainOffersFingerprintLoginAndSmsUsersConfirmTheirPasswordFirst() throws Exception {
        AndroidKeyStoreProvider.install();
        ShadowFingerprintManager finger = Shadow.extract(context.getSystemService(Context.FINGERPRINT_SERVICE));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        smsLoginGoesThroughTheSlideCaptcha();
        // the waybill tab's one-time teach dialog is over the fingerprint offer
        app.tap("tv_dismiss");
        app.tap("tv_ok");
        app.type("et_toast_input", "Fleet@123");
        app.tap("tv_ok");
        finger.authenticationSucceeds();
        app.settle();
        assertTrue(PreferenceUtils.getBoolean(context.getString(R.string.is_open_finger_login) + "13800000004", false));
        assertEquals("Fleet@123", PreferenceUtils.getString(context.getString(R.string.user_pwd_key) + "13800000004", null));
    }

    @Test
    public void agreementLinksReachThePolicyAndTheCancellationNotice() {
        consentGiven();
        app.start(new Intent(context, LoginActivity.class));
        clickSpan((TextView) app.view("tv_agreement"), 1);
        assertEquals(PrivateServiceAgreementActivity.class, app.current().getClass());
        assertTrue(app.shows("隐私政策"));
        clickSpan((TextView) app.view("tv_agreement2"), 0);
        assertEquals(AccountCancelActivity.class, app.current().getClass());
        assertTrue(app.shows("账号注销须知"));
        app.back();
        clickSpan((TextView) app.view("tv_agreement4"), 0);
        assertTrue(app.shows("第三方 SDK 目录"));
        clickSpan((TextView) app.view("tv_agreement2"), 0);
        assertEquals("MeWebViewActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void registerLinkOpensRegister() {
        consentGiven();
        app.start(new Intent(context, LoginActivity.class));
        app.tap("tv_register");
        assertEquals(RegisterActivity.class, app.current().getClass());
    }

    @Test
    public void updateCheckPromptsWhenANewerVersionIsOut() {
        backend.setLatestVersion("V9.0.0", 999, "http://www.pgyer.com/app/download");
        consentGiven();
        app.start(new Intent(context, LoginActivity.class));
        assertTrue(app.shows("V9.0.0"));
    }
}

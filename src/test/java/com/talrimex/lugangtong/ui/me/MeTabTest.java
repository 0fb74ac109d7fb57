package com.talrimex.lugangtong.ui.me;

import android.content.Intent;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.LoginActivity;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.base.bean.GetUserInfoBean;
import com.talrimex.lugangtong.ui.me.activity.FAQActivity;
import com.talrimex.lugangtong.ui.me.activity.FingerLoginActivity;
import com.talrimex.lugangtong.ui.me.activity.MeWebViewActivity;
import com.talrimex.lugangtong.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadow.api.Shadow;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Me tab: profile and roles, logout, share, customer service and the tutorial page.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends MeTestBase {

    @Test
    public void showsTheUserAndTheRolesFromTheServer() throws Exception {
        login("13800000001", "Admin@123");
        synchronized (backend.store()) {
            backend.store().account("13800000001").addProperty("nickname", "张经理");
        }
        app.start(intent(HostActivity.class));

        assertEquals("张经理", text("tv_name"));
        assertEquals("13800000001", text("tv_phone"));
        assertEquals("[企业付款员、APP管理员]", text("tv_type"));
        assertTrue(app.view("rl_company_wallet").isShown());
        assertEquals("张经理", PreferenceUtils.getString(key(R.string.user_id_user_name), ""));
    }

    @Test
    public void mainScreenMeTabOpensItsRows() throws Exception {
        GetUserInfoBean.Data user = login("13800000002", "Send@123");
        app.start(intent(MainActivity.class).putExtra("userinfo", user));
        app.tap("tv_dismiss");
        app.tap("rb_me");
        assertEquals("李发单", text("tv_name"));
        app.tap("rl_faq");
        assertTrue(app.current() instanceof FAQActivity);
    }

    @Test
    public void walletRowOnlyForPayers() throws Exception {
        login("13800000002", "Send@123");
        app.start(intent(HostActivity.class));
        assertEquals("[企业检单员]", text("tv_type"));
        assertFalse(app.view("rl_company_wallet").isShown());
    }

    @Test
    public void lostSessionGoesToLogin() throws Exception {
        login("13800000002", "Send@123");
        synchronized (backend.store()) {
            backend.store().revokeToken(PreferenceUtils.getString(key(R.string.token_key_name), null));
        }
        app.start(intent(HostActivity.class));
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        login("13800000002", "Send@123");
        String token = PreferenceUtils.getString(key(R.string.token_key_name), null);
        app.start(intent(HostActivity.class));

        app.tap("rl_exit");
        app.tapText("退出登录");

        assertTrue(app.current() instanceof LoginActivity);
        assertNull(PreferenceUtils.getString(key(R.string.token_key_name), null));
        synchronized (backend.store()) {
            assertNull(backend.store().accountForToken(token));
        }
    }

    @Test
    public void logoutOpensFingerLoginWhenItIsOn() throws Exception {
        login("13800000002", "Send@123");
        PreferenceUtils.putBoolean(key(R.string.is_open_finger_login) + "13800000002", true);
        app.start(intent(HostActivity.class));
        app.tap("rl_exit");
        app.tapText("退出登录");
        assertTrue(app.current() instanceof FingerLoginActivity);
    }

    @Test
    public void sharesTheDownloadLink() throws Exception {
        login("13800000002", "Send@123");
        app.start(intent(HostActivity.class));
        app.tap("iv_share");
        app.tap("iv_share_weixin");
        assertNull(lastToast());
        app.tap("tv_cancel");
        assertFalse(app.texts().contains("取消"));
    }

    @Test
    public void customerServiceDialsTheHotline() throws Exception {
        login("13800000002", "Send@123");
        app.start(intent(HostActivity.class));
        app.tap("rl_service");
        app.tap("bt_hotline1");
        Intent dial = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-860-0001", dial.getData().toString());
    }

    @Test
    public void tutorialRowLoadsTheTutorialPage() throws Exception {
        login("13800000002", "Send@123");
        app.start(intent(HostActivity.class));
        app.tap("rl_teach");
        assertTrue(app.current() instanceof MeWebViewActivity);
        assertEquals("使用教程", text("tv_title"));
        ShadowWebView web = Shadow.extract(app.view("webview"));
        assertEquals(MeWebViewActivity.TUTORIAL_URL, web.getLastLoadedUrl());
    }

    @Test
    public void webPageRefusesAddressesThatAreNotWeb() throws Exception {
        app.start(intent(MeWebViewActivity.class).putExtra("url", "file:///sdcard/a.html"));
        assertEquals("服务协议", text("tv_title"));
        ShadowWebView web = Shadow.extract(app.view("webview"));
        assertNull(web.getLastLoadedUrl());
    }
}

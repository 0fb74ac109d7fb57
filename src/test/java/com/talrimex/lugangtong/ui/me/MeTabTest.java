package com.talrimex.lugangtong.ui.me;

import android.content.Intent;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.LoginActivity;
import com.talrimex.lugangtong.ui.me.activity.MeWebViewActivity;
import com.talrimex.lugangtong.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Me tab: the user and his roles as the server has them, the rows his roles give, sharing the
 * app's download link, customer service, the tutorial and agreement pages, logout, and the return
 * to login when the server has ended the session.
 */
public class MeTabTest extends AppTestBase {

    private String tokenKey() {
        return RuntimeEnvironment.getApplication().getString(R.string.token_key_name);
    }

    @Test
    public void showsTheUserAsTheServerHasHimAndTheRowsOfHisRoles() {
        logIn("13800000001", "Admin@123");
        synchronized (backend.store()) {
            backend.store().account("13800000001").addProperty("nickname", "张经理");
        }
        app.tap("rb_me");

        assertEquals("张经理", text("tv_name"));
        assertEquals("13800000001", text("tv_phone"));
        assertEquals("[企业付款员、APP管理员]", text("tv_type"));
        assertTrue(app.view("rl_company_wallet").isShown());
        assertTrue(app.view("rl_query_verifi_code").isShown());
    }

    @Test
    public void walletRowOnlyForPayers() {
        logIn("13800000002", "Send@123");
        app.tap("rb_me");
        assertEquals("[企业检单员]", text("tv_type"));
        assertFalse(app.view("rl_company_wallet").isShown());
    }

    @Test
    public void sharesTheDownloadLinkTheServerGives() {
        logIn("13800000002", "Send@123");
        app.tap("rb_me");
        app.tap("iv_share");
        app.tap("iv_share_weixin");

        Intent share = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getPackage());
        assertEquals("http://app.logistics-net.example/download/app-latest.apk", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("陆港通企业端", share.getStringExtra(Intent.EXTRA_TITLE));
        app.tap("tv_cancel");
        assertTrue(app.view("iv_share_weixin") == null || !app.view("iv_share_weixin").isShown());
    }

    @Test
    public void shareWithoutALinkSaysWhyAndOffersNothing() {
        synchronized (backend.store()) {
            backend.store().section("appUpdate").addProperty("downloadUrl", "");
        }
        logIn("13800000002", "Send@123");
        app.tap("rb_me");
        app.tap("iv_share");
        assertEquals("暂无下载链接", lastToast());
        assertNull(app.view("iv_share_weixin"));
    }

    @Test
    public void customerServiceDialsTheHotline() {
        logIn("13800000002", "Send@123");
        app.tap("rb_me");
        app.tapText("联系客服");
        assertFalse(app.shows("拍照"));
        app.tap("bt_hotline1");
        Intent dial = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-860-0001", dial.getData().toString());
    }

    @Test
    public void tutorialAndAgreementPagesLoadTheirAddresses() {
        logIn("13800000002", "Send@123");
        app.tap("rb_me");
        app.tapText("使用教程");
        assertTrue(app.current() instanceof MeWebViewActivity);
        assertEquals("使用教程", text("tv_title"));
        assertEquals(MeWebViewActivity.TUTORIAL_URL, ((ShadowWebView) Shadow.extract(app.view("webview"))).getLastLoadedUrl());

        app.back();
        app.tapText("关于我们");
        app.tap("rl_protocol");
        assertEquals("服务协议", text("tv_title"));
        assertEquals(MeWebViewActivity.PROTOCOL_URL, ((ShadowWebView) Shadow.extract(app.view("webview"))).getLastLoadedUrl());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        logIn("13800000002", "Send@123");
        String token = PreferenceUtils.getString(tokenKey(), null);
        app.tap("rb_me");
        app.tapText("退出登录");
        app.tap("tv_double_ok");

        assertTrue(app.current() instanceof LoginActivity);
        assertNull(PreferenceUtils.getString(tokenKey(), null));
        synchronized (backend.store()) {
            assertNull(backend.store().accountForToken(token));
        }
    }
}

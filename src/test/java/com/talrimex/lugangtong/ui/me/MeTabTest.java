/*
 * Checks the Me tab after logging in as a sender account. It covers the profile and role text, the
 * rows that show, sharing the download link, the hotline, the tutorial and agreement pages, and
 * logout. Outgoing intents are read from app.outside, with the newest entry last. Server data is
 * changed in the store under its lock before the screen that reads it is opened.
 */
package com.talrimex.lugangtong.ui.me;

import android.content.Intent;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.base.activity.LoginActivity;
import com.talrimex.lugangtong.ui.base.activity.SplashActivity;
import com.talrimex.lugangtong.ui.me.activity.MeWebViewActivity;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.atomic.AtomicInteger;

import standin.backend.ApiReply;
import standin.backend.BackendServer;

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

    @Test
    public void showsTheUserAsTheServerHasHimAndTheRowsOfHisRoles() {
        logIn("13800000002", "Send@123");
        // The nickname changes after login but before the tab opens, so the tab has to fetch the
        // profile when it opens in order to show the new name.
        synchronized (backend.store()) {
            backend.store().account("13800000002").addProperty("nickname", "张经理");
        }
        app.tap("rb_me");

        assertEquals("张经理", text("tv_name"));
        assertEquals("13800000002", text("tv_phone"));
        // The role text is wrapped in square brackets.
        assertEquals("[企业检单员]", text("tv_type"));
        // the wallet row only for payers (the admin's: SettingsTest)
        assertFalse(app.view("rl_company_wallet").isShown());
    }

    @Test
    public void sharesTheDownloadLinkTheServerGives() {
        logIn("13800000002", "Send@123");
        app.tap("rb_me");
        app.tap("iv_share");
        app.tap("iv_share_weixin");

        // The last intent in app.outside is the share just made.
        Intent share = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getPackage());
        assertEquals("http://app.logistics-net.example/download/app-latest.apk", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("陆港通企业端", share.getStringExtra(Intent.EXTRA_TITLE));
        app.tap("tv_cancel");
        // The share sheet counts as closed whether its view is removed or only hidden.
        assertTrue(app.view("iv_share_weixin") == null || !app.view("iv_share_weixin").isShown());
    }

    @Test
    public void shareWithoutALinkSaysWhyAndOffersNothing() {
        synchronized (backend.store()) {
            // The empty downloadUrl is set before login, so the share tap finds no link. No sheet
            // is built, so the view lookup returns null.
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
        // The customer-service sheet offers only calls, without the photo option.
        assertFalse(app.shows("拍照"));
        app.tap("bt_hotline1");
        Intent dial = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        assertEquals("tel:400-860-0001", dial.getData().toString());
    }

    @Test
    public void tutorialAndAgreementPagesLoadTheirAddresses() {
        logIn("13800000002", "Send@123");
        app.tap("rb_me");
        app.tapText("使用教程");
        assertTrue(app.current() instanceof MeWebViewActivity);
        assertEquals("使用教程", text("tv_title"));
        // Shadow.extract gives Robolectric's ShadowWebView, whose last loaded URL shows which
        // address constant the activity loaded.
        assertEquals(MeWebViewActivity.TUTORIAL_URL, ((ShadowWebView) Shadow.extract(app.view("webview"))).getLastLoadedUrl());

        app.back();
        app.tapText("关于我们");
        app.tap("rl_protocol");
        assertEquals("服务协议", text("tv_title"));
        assertEquals(MeWebViewActivity.PROTOCOL_URL, ((ShadowWebView) Shadow.extract(app.view("webview"))).getLastLoadedUrl());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        // the logout the app sends, answered without ending the token's session on the stand-in
        AtomicInteger logouts = new AtomicInteger();
        // The route counts its calls, so the test can assert that exactly one logout request is
        // sent.
        backend.route("lgt-app-member/personalCenter/logout", BackendServer.Access.SIGNED_AUTH, req -> {
            logouts.incrementAndGet();
            return ApiReply.success("退出成功");
        });
        logIn("13800000002", "Send@123");
        app.tap("rb_me");
        app.tapText("退出登录");
        app.tap("tv_double_ok");

        assertTrue(app.current() instanceof LoginActivity);
        assertEquals(1, logouts.get());
        // the app has forgotten its token: the next start does not log in
        app.restart();
        // After a restart and the splash delay the app stays on LoginActivity. The app itself
        // dropped the token, since the server session was left open.
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        assertTrue(app.describe(), app.current() instanceof LoginActivity);
    }
}

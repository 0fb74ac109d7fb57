package com.talrimex.lugangtong.ui.me;

import android.content.Intent;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.base.activity.SplashActivity;
import com.talrimex.lugangtong.ui.me.activity.VersionUpdateActivity;

import org.junit.Test;

import standin.backend.ApiReply;
import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * About us and version update: the installed version, the Pgyer check for a newer one and its
 * notes from Pgyer's app view, the update prompt and its download, and fir.im's latest version
 * when the Pgyer check fails.
 */
public class AboutUsTest extends AppTestBase {

    /** The Me tab after logging in (the launch's own update check has passed). */
    private void openMeTab() {
        logIn("13800000002", "Send@123");
        app.tap("rb_me");
    }

    @Test
    public void currentVersionIsTheLatest() {
        openMeTab();
        app.tapText("关于我们");
        assertEquals("当前版本V2.8.0.241209", text("tv_version"));
        assertEquals("已是最新版本", text("tv_new_version"));

        app.tap("rl_version_update");
        assertTrue(app.current() instanceof VersionUpdateActivity);
        assertEquals("V2.8.0.241209", text("tv_curr_version"));
        assertEquals("当前版本V2.8.0.241209更新内容：", text("tv_describe"));
        // nothing to update to: no 立即更新
        assertFalse(app.shows("立即更新"));
    }

    @Test
    public void newerVersionIsOfferedWithItsNotesAndDownloaded() {
        openMeTab();
        backend.setLatestVersion("V2.9.0.250101", 320, "http://app.logistics-net.example/download/app-320.apk");
        app.tapText("关于我们");
        assertEquals("发现新版本V2.9.0.250101", text("tv_new_version"));

        app.tap("rl_version_update");
        assertEquals("V2.9.0.250101", text("tv_latest_version"));
        assertEquals("新版本V2.9.0.250101更新内容：", text("tv_describe"));
        assertEquals("1. 修复已知问题\n2. 优化使用体验", text("tv_latest_des"));

        app.tap("tv_update");
        assertTrue(app.shows("发现新版本V2.9.0.250101,为了更好体验，请更新！"));
        app.tapText("立即更新");
        Intent download = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://app.logistics-net.example/download/app-320.apk", download.getDataString());
    }

    @Test
    public void failedPgyerCheckFallsBackToFirsLatestVersion() {
        openMeTab();
        backend.setLatestVersion("V2.9.0.250101", 320, null);
        backend.route("apiv2/app/check", BackendServer.Access.OPEN,
                req -> ApiReply.json(503, ApiReply.obj("code", 503, "message", "busy")));
        app.tapText("关于我们");
        // the Pgyer check failed: no version news
        assertEquals("", text("tv_new_version"));

        // the app's start checks again and asks fir.im
        app.restart();
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        assertTrue(app.describe(), app.shows("发现新版本V2.9.0.250101,为了更好体验，请更新！"));
        app.tapText("立即更新");
        assertEquals("http://app.logistics-net.example/download/app-latest.apk",
                app.outside.get(app.outside.size() - 1).getDataString());
    }
}

package com.talrimex.lugangtong.ui.me;

import android.content.Intent;

import com.talrimex.lugangtong.ui.me.activity.AboutUsActivity;
import com.talrimex.lugangtong.ui.me.activity.VersionUpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.ApiReply;
import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * About us and version update: the Pgyer check answered by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest extends MeTestBase {

    /**
     * The Pgyer SDK asks on a thread of its own: settles until the text shows, for at most the
     * given time, and tells whether it did.
     */
    private boolean showsWithin(String text, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!app.shows(text) && System.currentTimeMillis() < end) {
            app.settle();
        }
        return app.shows(text);
    }

    @Test
    public void currentVersionIsTheLatest() throws Exception {
        login("13800000002", "Send@123");
        app.start(intent(AboutUsActivity.class));
        assertEquals("当前版本V2.8.0.241209", text("tv_version"));
        assertTrue(showsWithin("已是最新版本", 5000));

        app.tap("rl_version_update");
        assertTrue(app.current() instanceof VersionUpdateActivity);
        assertEquals("V2.8.0.241209", text("tv_curr_version"));
        assertEquals("当前版本V2.8.0.241209更新内容：", text("tv_describe"));
        assertFalse(app.view("ll_can_update").isShown());
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        login("13800000002", "Send@123");
        backend.setLatestVersion("V2.9.0.250101", 320, "http://app.logistics-net.example/download/app-320.apk");
        app.start(intent(AboutUsActivity.class));
        assertTrue(showsWithin("发现新版本V2.9.0.250101", 5000));

        app.tap("rl_version_update");
        assertEquals("V2.9.0.250101", text("tv_latest_version"));
        assertEquals("新版本V2.9.0.250101更新内容：", text("tv_describe"));
        // the notes come from Pgyer's app/view (https)
        assertTrue(showsWithin("2. 优化使用体验", 5000));

        app.tap("tv_update");
        assertTrue(showsWithin("发现新版本V2.9.0.250101,为了更好体验，请更新！", 5000));
        app.tapText("立即更新");
        Intent download = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://app.logistics-net.example/download/app-320.apk", download.getDataString());
    }

    @Test
    public void failedPgyerCheckFallsBackToFir() throws Exception {
        login("13800000002", "Send@123");
        backend.setLatestVersion("V2.9.0.250101", 320, null);
        backend.route("apiv2/app/check", BackendServer.Access.OPEN,
                req -> ApiReply.json(503, ApiReply.obj("code", 503, "message", "busy")));
        app.start(intent(VersionUpdateActivity.class).putExtra("current_version", "V2.8.0.241209"));

        app.tap("tv_update");
        // fir.im's latest version (https) is newer than the installed build
        assertTrue(showsWithin("发现新版本V2.9.0.250101,为了更好体验，请更新！", 5000));
        app.tapText("立即更新");
        assertEquals("http://app.logistics-net.example/download/app-latest.apk",
                app.outside.get(app.outside.size() - 1).getDataString());
    }
}

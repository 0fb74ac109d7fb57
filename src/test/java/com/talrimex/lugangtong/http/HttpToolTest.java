/*
 * Runs two failure paths through the whole app. In one, the backend revokes the token after login;
 * in the other, the backend stops before the login request. Each test checks the latest toast and
 * which activity ends on top.
 */
package com.talrimex.lugangtong.http;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.LoginActivity;
import com.talrimex.lugangtong.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What the app does when the backend refuses or can't be reached: HttpTool's error events, as
 * the screen on top shows them.
 */
public class HttpToolTest extends AppTestBase {

    @Test
    public void endedSessionTakesTheUserBackToLogin() {
        logIn("13800000001", "Admin@123");
        synchronized (backend.store()) {
            // Revokes exactly the token the app saved in its preferences, so the next request it
            // sends, here the sort tap, is refused.
            backend.store().revokeToken(PreferenceUtils.getString(
                    RuntimeEnvironment.getApplication().getString(R.string.token_key_name), null));
        }
        app.tapText("排序");
        assertEquals("登录已失效，请重新登录", lastToast());
        assertTrue(app.describe(), app.current() instanceof LoginActivity);
    }

    @Test
    public void unreachableBackendIsReportedAndTheLoginScreenStays() {
        launchAndAgree();
        // The backend is stopped after the splash and consent, so only the login request meets an
        // unreachable server.
        backend.stop();
        app.type("et_login_phone", "13800000001");
        app.type("et_login_pwd", "Admin@123");
        app.tap("cb_agreement");
        app.tap("bt_login");
        assertEquals("服务器异常，请稍后再试", lastToast());
        assertTrue(app.current() instanceof LoginActivity);
    }
}

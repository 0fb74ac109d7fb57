package com.talrimex.lugangtong.ui.me;

import android.content.Context;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.LoginActivity;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.base.bean.GetUserInfoBean;
import com.talrimex.lugangtong.ui.me.activity.FingerLoginActivity;
import com.talrimex.lugangtong.ui.me.activity.ResetPwdActivity;
import com.talrimex.lugangtong.ui.me.activity.SetFingerActivity;
import com.talrimex.lugangtong.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import standin.keystore.AndroidKeyStoreProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Fingerprint login (FingerLoginActivity, SelectModeDialog) and the login settings that turn it
 * on and off (SetFingerActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class FingerLoginTest extends MeTestBase {

    private ShadowFingerprintManager finger;

    @Before
    public void fingerprintDevice() {
        AndroidKeyStoreProvider.install();
        finger = Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(Context.FINGERPRINT_SERVICE));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
    }

    /** What a password login on this device leaves behind, then logged out. */
    private void rememberAccount(String phone, String password) throws Exception {
        login(phone, password);
        PreferenceUtils.putString(key(R.string.token_key_name), null);
        PreferenceUtils.putBoolean(key(R.string.is_open_finger_login) + phone, true);
    }

    @Test
    public void matchingFingerLogsInWithTheStoredAccount() throws Exception {
        rememberAccount("13800000002", "Send@123");
        app.start(intent(FingerLoginActivity.class));
        assertTrue(text("tv_welcome").startsWith("1380****0002"));

        app.tap("iv_finger_tips");
        finger.authenticationSucceeds();
        app.settle();

        assertTrue(app.current() instanceof MainActivity);
        GetUserInfoBean.Data user = (GetUserInfoBean.Data) app.current().getIntent().getSerializableExtra("userinfo");
        assertEquals("13800000002", user.getUsername());
        assertNotNull(PreferenceUtils.getString(key(R.string.token_key_name), null));
    }

    @Test
    public void expiredPasswordOffersTheResetScreen() throws Exception {
        rememberAccount("13800000001", "Admin@123");
        synchronized (backend.store()) {
            backend.store().account("13800000001").addProperty("passwordExpired", true);
        }
        app.start(intent(FingerLoginActivity.class));
        app.tap("iv_finger_tips");
        finger.authenticationSucceeds();
        app.settle();

        app.tapText("重置密码");
        assertTrue(app.current() instanceof ResetPwdActivity);
        assertEquals("login", app.current().getIntent().getStringExtra("loginactivity"));
        assertEquals("13800000001", text("et_phone"));
    }

    @Test
    public void switchToCodeLoginOpensTheLoginScreenInCodeMode() throws Exception {
        rememberAccount("13800000002", "Send@123");
        app.start(intent(FingerLoginActivity.class));
        app.tap("ll_change_mode");
        app.tap("bt_code_login");

        assertTrue(app.current() instanceof LoginActivity);
        assertTrue(app.current().getIntent().getBooleanExtra("is_code_login", false));
    }

    @Test
    public void settingsTurnFingerprintLoginOnAndOff() throws Exception {
        login("13800000002", "Send@123");
        String flag = key(R.string.is_open_finger_login) + "13800000002";
        app.start(intent(SetFingerActivity.class));

        app.tap("iv_finger_close");
        finger.authenticationSucceeds();
        app.settle();
        assertTrue(PreferenceUtils.getBoolean(flag, false));
        assertTrue(app.view("iv_finger_open").isShown());

        app.tap("iv_finger_open");
        app.tapText("关闭");
        assertFalse(PreferenceUtils.getBoolean(flag, true));
        assertTrue(app.view("iv_finger_close").isShown());
    }

    @Test
    public void fingerprintNeedsAStoredPasswordAndAnEnrolledFinger() throws Exception {
        login("13800000002", "Send@123");
        String flag = key(R.string.is_open_finger_login) + "13800000002";
        // a code login keeps no password
        PreferenceUtils.putBoolean(key(R.string.is_finger_code_login_type) + "13800000002", true);
        app.start(intent(SetFingerActivity.class));
        app.tap("iv_finger_close");
        assertEquals("请使用密码登录后再开启指纹登录", lastToast());
        assertNull(((android.support.v4.app.FragmentActivity) app.current()).getSupportFragmentManager().findFragmentByTag("fingerprint"));

        PreferenceUtils.putBoolean(key(R.string.is_finger_code_login_type) + "13800000002", false);
        finger.setHasEnrolledFingerprints(false);
        app.tap("iv_finger_close");
        assertEquals("您还未录入指纹，请在系统设置中录入指纹", lastToast());
        assertFalse(PreferenceUtils.getBoolean(flag, false));
    }
}

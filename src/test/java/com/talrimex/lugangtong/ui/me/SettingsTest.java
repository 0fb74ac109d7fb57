package com.talrimex.lugangtong.ui.me;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.me.activity.CompanyWalletActivity;
import com.talrimex.lugangtong.ui.me.activity.HobbySettingActivity;
import com.talrimex.lugangtong.ui.me.activity.QueryVerifiCodeActivity;
import com.talrimex.lugangtong.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Preference settings, the verification-code lookup and the company wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MeTestBase {

    @Test
    public void hobbySettingsLoadAndSave() throws Exception {
        login("13800000001", "Admin@123");
        app.start(intent(HobbySettingActivity.class));
        // the server's ydyzs 1 checks the second row
        assertTrue(app.view("iv_check2").isShown());
        // fsbtn 1: the send-order button switch shows on; a tap turns it off
        assertTrue(app.view("iv_button_open").isShown());
        app.tap("iv_button_open");
        assertTrue(app.view("iv_button_close").isShown());

        app.tap("rl_check3");
        app.tap("tv_save");

        assertTrue(app.current() == null || !(app.current() instanceof HobbySettingActivity));
        assertEquals(3, account("13800000001").get("ydyzs").getAsInt());
        assertEquals(0, account("13800000001").get("fsbtn").getAsInt());
        assertEquals(3, PreferenceUtils.getInt(key(R.string.teach_num_key_name), -1));
        assertEquals(0, PreferenceUtils.getInt(key(R.string.send_order_button_key_name), -1));
    }

    @Test
    public void leavingWithUnsavedChangesCanDiscardThem() throws Exception {
        login("13800000001", "Admin@123");
        app.start(intent(HobbySettingActivity.class));
        app.tap("rl_check1");
        app.back();
        app.tapText("不保存");

        assertTrue(app.current() == null);
        assertEquals(1, account("13800000001").get("ydyzs").getAsInt());
    }

    @Test
    public void codeLookupListsTheCodesSentToAPhone() throws Exception {
        login("13800000001", "Admin@123");
        String code;
        synchronized (backend.store()) {
            code = backend.store().sendCode("13800000002", "找回密码");
        }
        app.start(intent(QueryVerifiCodeActivity.class));

        app.type("et_search", "13800000002");
        app.tap("tv_search");
        assertEquals(code, text("tv_verifi_code"));
        assertEquals("找回密码", text("tv_purpose"));
        assertFalse(app.view("tv_no_data").isShown());

        app.type("et_search", "13800000003");
        app.tap("tv_search");
        assertTrue(app.shows("暂无验证码记录"));
        assertFalse(app.view("rcl_verifi_code").isShown());
    }

    @Test
    public void codeLookupRefusesABadPhone() throws Exception {
        login("13800000001", "Admin@123");
        app.start(intent(QueryVerifiCodeActivity.class));
        app.type("et_search", "1380000");
        app.tap("tv_search");
        assertEquals("请输入正确手机号", lastToast());
    }

    @Test
    public void walletShowsEachCompanyWithItsCarriers() throws Exception {
        login("13800000001", "Admin@123");
        app.start(intent(CompanyWalletActivity.class));

        assertEquals("青岛港务物流有限公司资金总览", text("tv_item_title"));
        assertEquals("230000.00", text("tv_item_tv2"));
        assertEquals("200000.50", text("tv_item_tv4"));
        assertEquals("29999.50", text("tv_item_tv6"));
        assertTrue(app.shows("青岛顺达运输有限公司"));
        assertTrue(app.shows("胶州远航物流有限公司"));
    }
}

package com.talrimex.lugangtong.ui.member;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.ui.member.activity.AddBankCardActivity;
import com.talrimex.lugangtong.ui.member.activity.CameraIDActivity;
import com.talrimex.lugangtong.ui.member.activity.CaptainDetailActivity;
import com.talrimex.lugangtong.ui.member.activity.PerfectBankCardActivity;
import com.talrimex.lugangtong.ui.member.activity.UpLoadLicenseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J6 captain detail, and J7 completing a bank card from it (ID photos from the album, SMS code). */
@RunWith(RobolectricTestRunner.class)
public class CaptainDetailTest extends MemberTestBase {

    private void openFromList() {
        Intent i = intent(CaptainDetailActivity.class);
        i.putExtra("captain_id", "4001");
        app.start(i);
    }

    /** The ID card through the camera screen (flag 33). */
    private void pickIdCard() throws Exception {
        app.tap("iv_shenfenzheng_zhuye");
        assertTrue(app.current() instanceof UpLoadLicenseActivity);
        app.tap("bt_camera");
        assertTrue(app.current() instanceof CameraIDActivity);
        app.tap("iv_id_front");
        photograph("id-front.png", 0);
        app.tap("iv_id_back");
        photograph("id-back.png", 1);
        app.tap("bt_end");
        app.tap("tv_ok");
        assertTrue(app.current() instanceof PerfectBankCardActivity);
    }

    @Test
    public void showsTheCaptainAndHisCards() {
        openFromList();
        assertEquals("孙队长", text("tv_captain_name"));
        assertEquals("370203198201014514", text("tv_captain_id"));
        assertEquals("审核意见：资料齐全", text("tv_auth_opinion"));
        assertTrue(app.shows("6217000010002233441"));
        assertTrue(app.shows("完善资料"));
        app.tap("ll_add_captain_savecard");
        assertTrue(app.current() instanceof AddBankCardActivity);
        assertEquals("车队长详情", text("tv_back"));
        assertEquals("孙队长", text("et_user_name"));
    }

    @Test
    public void fromAWaybillTheCardsStayHidden() {
        Intent i = intent(CaptainDetailActivity.class);
        i.putExtra("captain_id", "4001");
        i.putExtra("order_detail", "hehe");
        app.start(i);
        assertEquals("孙队长", text("tv_captain_name"));
        assertEquals(View.GONE, app.view("ll_add_captain_savecard").getVisibility());
    }

    @Test
    public void cardIsCompletedWithTheHoldersIdCard() throws Exception {
        synchronized (backend.store()) {
            backend.store().find("bankCards", "id", "5002").addProperty("acctCard", "370203199001011233");
        }
        openFromList();
        app.tapText("完善资料");
        assertTrue(app.current() instanceof PerfectBankCardActivity);
        assertEquals("6217000010002233441", text("tv_card_no"));
        assertEquals("13900000011", text("tv_phone"));
        pickIdCard();
        assertEquals("2040-01-01", text("tv_end_date"));

        app.type("et_leave_phone_num", "13900000011");
        app.tap("bt_get_code");
        app.type("et_yanzhengma", backend.lastCode("13900000011"));
        app.tap("bt_commit");
        assertEquals("完善资料成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof CaptainDetailActivity);
        JsonObject card = record("bankCards", "id", "5002");
        assertEquals("PERFECT", card.get("perfectState").getAsString());
        assertEquals("2040-01-01", card.get("idcardValidUntil").getAsString());
        assertFalse(app.shows("完善资料"));
    }

    @Test
    public void idCardOfAnotherPersonIsRefused() throws Exception {
        openFromList();
        app.tapText("完善资料");
        pickIdCard();
        assertEquals("上传的身份证照片与该持卡人不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, app.view("ll_ocr_result").getVisibility());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        synchronized (backend.store()) {
            backend.store().find("bankCards", "id", "5002").addProperty("acctCard", "370203199001011233");
        }
        openFromList();
        app.tapText("完善资料");
        pickIdCard();
        app.type("et_leave_phone_num", "13900000011");
        app.tap("bt_get_code");
        String code = backend.lastCode("13900000011");
        app.type("et_yanzhengma", code.equals("1111") ? "2222" : "1111");
        app.tap("bt_commit");
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof PerfectBankCardActivity);
    }
}

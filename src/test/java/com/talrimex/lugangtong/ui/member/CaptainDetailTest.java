package com.talrimex.lugangtong.ui.member;

import android.view.View;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.ui.member.activity.AddBankCardActivity;
import com.talrimex.lugangtong.ui.member.activity.AlbumIDActivity;
import com.talrimex.lugangtong.ui.member.activity.CaptainDetailActivity;
import com.talrimex.lugangtong.ui.member.activity.MemberDetailActivity;
import com.talrimex.lugangtong.ui.member.activity.PerfectBankCardActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A captain's detail, from the 车队长 page (his data and bank cards, adding one) or from a waybill
 * paid to him (cards hidden); and completing a bank card (完善资料): the holder's ID card from the
 * album, which must be the holder's, the reserved phone and its SMS code.
 */
public class CaptainDetailTest extends MemberTabTestBase {

    private void openFromList() {
        openTab();
        app.tapText("车队长");
        app.tapText("孙队长");
        assertTrue(app.describe(), app.current() instanceof CaptainDetailActivity);
    }

    /** The card of driver 吴师傅 that waits for its holder's data (the ID-card sample's person). */
    private void openCardToComplete() {
        openTab();
        app.tapText("吴师傅");
        app.tapText("完善资料");
        assertTrue(app.describe(), app.current() instanceof PerfectBankCardActivity);
    }

    /** Both sides of the ID card from the album. */
    private void idCardFromAlbum() throws Exception {
        app.tap("iv_shenfenzheng_zhuye");
        app.tap("bt_album");
        assertTrue(app.describe(), app.current() instanceof AlbumIDActivity);
        app.tap("iv_front_bg");
        app.gallery("id-front.png");
        app.tap("iv_back_bg");
        app.gallery("id-back.png");
        app.tap("bt_end");
        app.tap("tv_ok");
        assertTrue(app.describe(), app.current() instanceof PerfectBankCardActivity);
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
        assertTrue(app.describe(), app.current() instanceof AddBankCardActivity);
        assertEquals("车队长详情", text("tv_back"));
        assertEquals("孙队长", text("et_user_name"));
    }

    @Test
    public void fromAWaybillTheCardsStayHidden() {
        logIn("13800000004", "Fleet@123");
        app.tap("rb_yundan");
        app.swipe("up", null);
        app.tapText("YD20241210002");
        app.tap("rl_captain_detail");
        assertTrue(app.describe(), app.current() instanceof CaptainDetailActivity);
        assertEquals("孙队长", text("tv_captain_name"));
        assertFalse(app.view("ll_add_captain_savecard").isShown());
    }

    @Test
    public void cardIsCompletedWithTheHoldersIdCard() throws Exception {
        openCardToComplete();
        idCardFromAlbum();
        assertEquals("2040-01-01", text("tv_end_date"));
        app.type("et_leave_phone_num", "13900000013");
        app.tap("bt_get_code");
        app.type("et_yanzhengma", backend.lastCode("13900000013"));
        app.tap("bt_commit");
        assertEquals("完善资料成功", lastToast());
        assertTrue(app.describe(), app.current() instanceof MemberDetailActivity);
        JsonObject card = record("bankCards", "id", "5003");
        assertEquals("PERFECT", card.get("perfectState").getAsString());
        assertEquals("2040-01-01", card.get("idcardValidUntil").getAsString());
        assertFalse(app.describe(), app.shows("完善资料"));
    }

    @Test
    public void idCardOfAnotherPersonIsRefused() throws Exception {
        openFromList();
        app.tapText("完善资料");
        idCardFromAlbum();
        assertEquals("上传的身份证照片与该持卡人不一致", lastToast());
        assertEquals(View.GONE, app.view("ll_ocr_result").getVisibility());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        openCardToComplete();
        idCardFromAlbum();
        app.type("et_leave_phone_num", "13900000013");
        app.tap("bt_get_code");
        String code = backend.lastCode("13900000013");
        app.type("et_yanzhengma", code.equals("1111") ? "2222" : "1111");
        app.tap("bt_commit");
        assertTrue(app.describe(), app.current() instanceof PerfectBankCardActivity);
    }
}

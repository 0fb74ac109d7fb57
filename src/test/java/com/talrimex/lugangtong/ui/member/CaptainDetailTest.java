/*
 * Tests completing a bank card that waits for its holder's data, reached from a driver's or a
 * captain's detail. Each test opens a detail on the logged-in member tab, reaches
 * PerfectBankCardActivity through 完善资料, then fills in the holder's ID card from the album with
 * idCardFromAlbum. The success case goes on to the reserved phone and its SMS code, and checks the
 * stored card record. The other two cases stop at a refusal: the ID card's person differs from the
 * holder, or the SMS code is wrong.
 */
package com.talrimex.lugangtong.ui.member;

import android.view.View;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.ui.member.activity.AlbumIDActivity;
import com.talrimex.lugangtong.ui.member.activity.CaptainDetailActivity;
import com.talrimex.lugangtong.ui.member.activity.MemberDetailActivity;
import com.talrimex.lugangtong.ui.member.activity.PerfectBankCardActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Completing a bank card (完善资料) from a driver's or a captain's detail: the holder's ID card from
 * the album, which must be the holder's, the reserved phone and its SMS code.
 */
public class CaptainDetailTest extends MemberTabTestBase {

    /**
     * Opens the 车队长 page and the detail of captain 孙队长, whose 完善资料 leads to a card whose holder is
     * not the person on the ID-card sample.
     */
    private void openFromList() {
        openTab();
        app.tapText("车队长");
        app.tapText("孙队长");
        assertTrue(app.describe(), app.current() instanceof CaptainDetailActivity);
    }

    /** The card of driver 吴师傅 that waits for its holder's data (the ID-card sample's person). */
    private void openCardToComplete() {
        // The card number is checked so that the later record lookup by id 5003 is known to
        // concern the card on screen.
        openTab();
        app.tapText("吴师傅");
        app.tapText("完善资料");
        assertTrue(app.describe(), app.current() instanceof PerfectBankCardActivity);
        assertEquals("6228480400123456781", text("tv_card_no"));
    }

    /** Both sides of the ID card from the album. */
    private void idCardFromAlbum() throws Exception {
        // The popup's 确定 (tv_ok) must return to PerfectBankCardActivity; the later tests assume
        // the form is back in front.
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
    public void cardIsCompletedWithTheHoldersIdCard() throws Exception {
        openCardToComplete();
        idCardFromAlbum();
        // The validity date comes from the recognised back side, the same date later expected in
        // the stored record's idcardValidUntil.
        assertEquals("2040-01-01", text("tv_end_date"));
        app.type("et_leave_phone_num", "13900000013");
        app.tap("bt_get_code");
        app.type("et_yanzhengma", backend.lastCode("13900000013"));
        app.tap("bt_commit");
        assertEquals("完善资料成功", lastToast());
        assertTrue(app.describe(), app.current() instanceof MemberDetailActivity);
        // Success is judged on the store: the card's perfectState turns to PERFECT, and the detail
        // no longer offers 完善资料 for it.
        JsonObject card = record("bankCards", "id", "5003");
        assertEquals("PERFECT", card.get("perfectState").getAsString());
        assertEquals("2040-01-01", card.get("idcardValidUntil").getAsString());
        assertFalse(app.describe(), app.shows("完善资料"));
    }

    @Test
    public void idCardOfAnotherPersonIsRefused() throws Exception {
        // Here the recognised ID card is refused, so the result panel ll_ocr_result stays hidden
        // instead of showing the fields.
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
        // Picks a code that cannot match: if the server sent 1111 the test types 2222, otherwise
        // 1111. Staying on the form is the only sign of the refusal checked.
        app.type("et_yanzhengma", code.equals("1111") ? "2222" : "1111");
        app.tap("bt_commit");
        assertTrue(app.describe(), app.current() instanceof PerfectBankCardActivity);
    }
}

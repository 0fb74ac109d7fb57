package com.talrimex.lugangtong.ui.member;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.ui.member.activity.AddBankCardActivity;
import com.talrimex.lugangtong.ui.member.activity.AlbumIDActivity;
import com.talrimex.lugangtong.ui.member.activity.CameraBanCardActivity;
import com.talrimex.lugangtong.ui.member.activity.MemberDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J9 add a bank card, with J15 the card number from the camera (Baidu OCR stand-in). */
@RunWith(RobolectricTestRunner.class)
public class AddBankCardTest extends MemberTestBase {

    /** As the member list's add button does for driver 2001. */
    private AddBankCardActivity open() {
        Intent i = intent(AddBankCardActivity.class);
        i.putExtra("activity_code", 68);
        i.putExtra("account_id", 1101);
        i.putExtra("name", "刘师傅");
        i.putExtra("id_no", "370202198503120033");
        i.putExtra("identity_flag", 70);
        i.putExtra("user_id", 2001);
        i.putExtra("phone", "13900000001");
        return (AddBankCardActivity) app.start(i);
    }

    /**
     * Robolectric's camera delivers no picture bytes: the card photo is put where the camera's
     * callback leaves it. The screen saves it re-encoded (BitmapUtils); the stand-in knows the
     * sample card by its pixels.
     */
    private void photographCard(String name) throws Exception {
        app.tap("take_photo_button");
        java.lang.reflect.Field f = CameraBanCardActivity.class.getDeclaredField("photoData");
        f.setAccessible(true);
        f.set(app.current(), sample(name));
        app.tap("save_button");
        awaitLoading();
    }

    @Test
    public void cardIsAddedAndShowsOnTheDetail() throws Exception {
        open();
        app.tap("iv_clear_bankcard");
        assertTrue(app.current() instanceof CameraBanCardActivity);
        photographCard("bankcard-sample.png");
        assertTrue(app.current() instanceof AddBankCardActivity);
        assertEquals("6222020200112233445", text("et_savecard_no"));

        app.tap("iv_shenfenzheng_zhuye");
        app.tap("bt_album");
        assertTrue(app.current() instanceof AlbumIDActivity);
        pick("id-front.png", 17);
        pick("id-back.png", 18);
        app.tap("bt_end");
        app.tap("tv_ok");
        assertTrue(app.current() instanceof AddBankCardActivity);
        assertEquals("370203199001011233", text("et_user_id"));
        assertEquals("2040-01-01", text("tv_end_date"));

        app.type("et_leave_phone_num", "13900000001");
        app.tap("bt_get_code");
        app.type("et_yanzhengma", backend.lastCode("13900000001"));
        app.tap("bt_sub");
        assertTrue(app.shows("银行卡添加成功"));
        JsonObject card = record("bankCards", "acctNo", "6222020200112233445");
        assertNotNull(card);
        assertEquals("2001", card.get("memberId").getAsString());
        assertEquals("吴新师", card.get("acctName").getAsString());

        Intent i = intent(MemberDetailActivity.class);
        i.putExtra("end_car_id", "3001");
        i.putExtra("end_user_id", "2001");
        app.start(i);
        assertTrue(app.shows("6222020200112233445"));
    }

    @Test
    public void unreadableCardOffersARetake() throws Exception {
        open();
        app.tap("iv_clear_bankcard");
        photographCard("unknown-doc.png");
        assertTrue(app.shows("您拍摄的图片识别失败，请重新拍摄"));
        app.tapText("知道了");
        assertTrue(app.current() instanceof CameraBanCardActivity);
        assertEquals(android.view.View.VISIBLE, app.view("ll_photo_layout").getVisibility());
    }

    @Test
    public void formIsCheckedBeforeAnythingIsSent() throws Exception {
        open();
        app.type("et_savecard_no", "6222020200199998888");
        app.type("et_leave_phone_num", "1390000000");
        app.type("et_yanzhengma", "1234");
        app.tap("bt_sub");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        app.type("et_leave_phone_num", "13900000001");
        app.type("et_savecard_no", "62220202");
        app.tap("bt_sub");
        assertEquals("请输入正确银行卡号", ShadowToast.getTextOfLatestToast());
        app.type("et_savecard_no", "6222020200199998888");
        app.tap("bt_sub");
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        assertNull(record("bankCards", "acctNo", "6222020200199998888"));
    }
}

package com.talrimex.lugangtong.ui.member;

import android.os.Environment;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.ui.member.activity.AddBankCardActivity;
import com.talrimex.lugangtong.ui.member.activity.CameraBanCardActivity;
import com.talrimex.lugangtong.ui.member.activity.CameraIDActivity;
import com.talrimex.lugangtong.ui.member.activity.MemberDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Adding a bank card for a driver from his detail: the card number read from a photo of the card
 * (bank-card recognition on the app's own camera screen), the holder's ID card, the reserved phone
 * and its SMS code; the new card shows on the driver's detail.
 */
public class AddBankCardTest extends MemberTabTestBase {

    /** The driver 刘师傅's detail, 添加银行卡 under his cards. */
    private void open() {
        openTab();
        app.tapText("刘师傅");
        app.tap("ll_add_driver_savecard");
        assertTrue(app.describe(), app.current() instanceof AddBankCardActivity);
        assertEquals("刘师傅", text("et_user_name"));
        assertEquals("13900000001", text("tv_driver_phone"));
    }

    /** The card's camera screen photographs the card the camera sees, and keeps the photo. */
    private void photographCard(String sample) throws Exception {
        app.tapText("识别银行卡");
        assertTrue(app.describe(), app.current() instanceof CameraBanCardActivity);
        app.camera(sample);
        app.tap("take_photo_button");
        app.tap("save_button");
    }

    /** Once read, the photo of the card is kept nowhere: not in the shared DCIM folder, nor in the app's own. */
    private static void noCardPhotoIsKept() {
        for (File dir : new File[] {new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"),
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "bank_card")}) {
            String[] left = dir.list();
            assertTrue(dir + " keeps " + Arrays.toString(left), left == null || left.length == 0);
        }
    }

    @Test
    public void cardIsAddedAndShowsOnTheDetail() throws Exception {
        open();
        photographCard("bankcard-sample.png");
        assertTrue(app.describe(), app.current() instanceof AddBankCardActivity);
        assertEquals("6222020200112233445", text("et_savecard_no"));
        noCardPhotoIsKept();

        app.tap("iv_shenfenzheng_zhuye");
        // an ID card has no IC/paper kinds to choose
        assertFalse(app.shows("纸质"));
        app.tap("bt_camera");
        assertTrue(app.describe(), app.current() instanceof CameraIDActivity);
        app.tap("iv_id_front");
        app.camera("id-front.png");
        app.tap("iv_id_back");
        app.camera("id-back.png");
        // with both photos shown the back can still be taken again
        app.tap("iv_id_back");
        app.camera("id-back.png");
        app.tap("bt_end");
        app.tap("tv_ok");
        assertTrue(app.describe(), app.current() instanceof AddBankCardActivity);
        assertEquals("370203199001011233", text("et_user_id"));
        assertEquals("2040-01-01", text("tv_end_date"));

        app.type("et_leave_phone_num", "13900000001");
        app.tap("bt_get_code");
        app.type("et_yanzhengma", backend.lastCode("13900000001"));
        app.tap("bt_sub");
        JsonObject card = record("bankCards", "acctNo", "6222020200112233445");
        assertNotNull(card);
        assertEquals("2001", card.get("memberId").getAsString());
        assertEquals("吴新师", card.get("acctName").getAsString());
        assertTrue(app.describe(), app.current() instanceof MemberDetailActivity);
        assertTrue(app.describe(), app.shows("6222020200112233445"));
    }

    @Test
    public void unreadableCardOffersARetake() throws Exception {
        open();
        photographCard("unknown-doc.png");
        assertTrue(app.describe(), app.shows("您拍摄的图片识别失败，请重新拍摄"));
        noCardPhotoIsKept();
        app.tapText("知道了");
        assertTrue(app.describe(), app.current() instanceof CameraBanCardActivity);
        assertEquals(android.view.View.VISIBLE, app.view("ll_photo_layout").getVisibility());
    }

    @Test
    public void formIsCheckedBeforeAnythingIsSent() throws Exception {
        open();
        app.type("et_savecard_no", "6222020200199998888");
        app.type("et_leave_phone_num", "1390000000");
        app.type("et_yanzhengma", "1234");
        app.tap("bt_sub");
        assertEquals("请输入正确手机号", lastToast());
        app.type("et_leave_phone_num", "13900000001");
        app.type("et_savecard_no", "62220202");
        app.tap("bt_sub");
        assertEquals("请输入正确银行卡号", lastToast());
        app.type("et_savecard_no", "6222020200199998888");
        app.tap("bt_sub");
        assertEquals("请上传身份证照片", lastToast());
        assertNull(record("bankCards", "acctNo", "6222020200199998888"));
    }
}

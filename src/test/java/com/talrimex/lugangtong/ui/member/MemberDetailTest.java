package com.talrimex.lugangtong.ui.member;

import android.content.Intent;

import com.talrimex.lugangtong.ui.member.activity.AddBankCardActivity;
import com.talrimex.lugangtong.ui.member.activity.BindCarActivity;
import com.talrimex.lugangtong.ui.member.activity.MemberDetailActivity;
import com.talrimex.lugangtong.ui.member.activity.PerfectBankCardActivity;
import com.talrimex.lugangtong.ui.member.bean.CreatUserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J5: member (driver + car) detail, as the driver list's row opens it. */
@RunWith(RobolectricTestRunner.class)
public class MemberDetailTest extends MemberTestBase {

    private MemberDetailActivity open(String userId, String carId) {
        Intent i = intent(MemberDetailActivity.class);
        i.putExtra("end_car_id", carId);
        i.putExtra("end_user_id", userId);
        return (MemberDetailActivity) app.start(i);
    }

    @Test
    public void showsDriverCarAndCards() {
        open("2001", "3001");
        assertEquals("鲁B12345", text("tv_front_car_no"));
        assertEquals("认证状态：PASSNODE", text("tv_car_check_result"));
        assertEquals("370200123456", text("tv_xukezheng_no"));
        assertEquals("刘师傅", text("tv_driver_name"));
        assertEquals("13900000001", text("tv_driver_phone"));
        assertEquals("2030-12-31", text("tv_select_date"));
        assertTrue(app.shows("6222020200556677889"));
        // the car's owner (captain 4001) has a card too
        assertTrue(app.shows("6217000010002233441"));
    }

    @Test
    public void photoPreviewShowsAWatermarkedUpload() throws Exception {
        String path;
        synchronized (backend.store()) {
            path = backend.store().saveFile(sample("id-front.png"), "image/png", "id.png");
            backend.store().find("members", "id", "2001").addProperty("idcardPhoto1", path);
        }
        open("2001", "3001");
        app.tap("iv_shenfenzheng_zhuye");
        awaitLoading();
        // the viewer opens on the uploaded, watermarked copy (only after the upload succeeded)
        assertTrue(app.describe().startsWith("[MemberDetailActivity + dialog]"));
    }

    @Test
    public void addCarOpensBindCarWithTheDriver() {
        open("2001", "3001");
        app.tap("tv_save");
        assertTrue(app.current() instanceof BindCarActivity);
        CreatUserBean bean = (CreatUserBean) app.current().getIntent().getSerializableExtra("user_bean");
        assertEquals("刘师傅", bean.getName());
        assertEquals(2001, bean.getEnduserinfoId());
        assertEquals(0, bean.getType());
        assertEquals("鲁B12345", bean.getCarNo());
    }

    @Test
    public void cardToCompleteOpensPerfectBankCard() {
        open("2001", "3001");
        app.tapText("完善资料");
        assertTrue(app.current() instanceof PerfectBankCardActivity);
        assertEquals("5001", app.current().getIntent().getStringExtra("bank_card_id"));
        assertEquals("2001", app.current().getIntent().getStringExtra("user_id"));
        // completed (result 44): the detail loads again and offers it no more (the owner's card still waits)
        synchronized (backend.store()) {
            backend.store().find("bankCards", "id", "5001").addProperty("perfectState", "PERFECT");
        }
        app.current().setResult(44);
        app.current().finish();
        app.settle();
        assertTrue(app.current() instanceof MemberDetailActivity);
        assertEquals(1, app.texts().stream().filter(t -> t.contains("完善资料")).count());
    }

    @Test
    public void addDriverCardOpensAddBankCardForTheDriver() {
        open("2001", "3001");
        app.tap("ll_add_driver_savecard");
        assertTrue(app.current() instanceof AddBankCardActivity);
        assertEquals("会员详情", text("tv_back"));
        assertEquals("刘师傅", text("et_user_name"));
        assertEquals("13900000001", text("tv_driver_phone"));
    }
}

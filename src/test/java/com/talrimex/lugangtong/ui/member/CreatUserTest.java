package com.talrimex.lugangtong.ui.member;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.ui.member.activity.AlbumDriverLicenseActivity;
import com.talrimex.lugangtong.ui.member.activity.BindCarActivity;
import com.talrimex.lugangtong.ui.member.activity.CameraIDActivity;
import com.talrimex.lugangtong.ui.member.activity.CreatUserActivity;
import com.talrimex.lugangtong.ui.member.activity.UpLoadLicenseActivity;
import com.talrimex.lugangtong.ui.member.bean.CreatUserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J8 create a C-end user, with J10–J12: the ID card by camera and the driving licence from the album. */
@RunWith(RobolectricTestRunner.class)
public class CreatUserTest extends MemberTestBase {

    /** ID card through the camera screen (flag 34: the server checks the number). */
    private void scanIdCard(String back) throws Exception {
        app.tap("iv_shenfenzheng_zhuye");
        assertTrue(app.current() instanceof UpLoadLicenseActivity);
        app.tap("bt_camera");
        assertTrue(app.current() instanceof CameraIDActivity);
        app.tap("iv_id_front");
        photograph("id-front.png", 0);
        app.tap("iv_id_back");
        photograph(back, 1);
        app.tap("bt_end");
        assertEquals("吴新师", text("et_name"));
        assertEquals("370203199001011233", text("et_id_no"));
        app.tap("tv_ok");
    }

    @Test
    public void driverIsCreatedFromHisDocumentsAndGoesOnToBindACar() throws Exception {
        app.start(intent(CreatUserActivity.class));
        scanIdCard("id-back.png");
        assertTrue(app.current() instanceof CreatUserActivity);
        assertEquals("吴新师", text("tv_name"));
        assertEquals("370203199001011233", text("tv_id_no"));

        app.tap("iv_jiashizheng_zhuye");
        app.tap("bt_album");
        assertTrue(app.current() instanceof AlbumDriverLicenseActivity);
        pick("driving-front.png", 17);
        pick("driving-back.png", 18);
        app.tap("bt_end");
        assertEquals("A2", text("et_car_type"));
        assertEquals("370200123456", text("et_dabh"));
        app.tap("tv_ok");
        assertTrue(app.current() instanceof CreatUserActivity);

        app.type("et_phone", "13900000099");
        app.tap("bt_get_code");
        app.type("et_yzm", backend.lastCode("13900000099"));
        app.tap("bt_bind_car");

        JsonObject member = record("members", "phone", "13900000099");
        assertNotNull(member);
        assertEquals("吴新师", member.get("realName").getAsString());
        assertEquals("370203199001011233", member.get("idcard").getAsString());
        assertEquals(1004, member.get("managerAccountId").getAsInt());
        assertTrue(app.current() instanceof BindCarActivity);
        CreatUserBean bean = (CreatUserBean) app.current().getIntent().getSerializableExtra("user_bean");
        assertEquals(member.get("id").getAsInt(), bean.getEnduserinfoId());
        assertEquals("吴新师", text("tv_owner_name"));
    }

    @Test
    public void expiredIdCardIsRefused() throws Exception {
        app.start(intent(CreatUserActivity.class));
        scanIdCard("id-back-expired.png");
        assertEquals("上传失败，身份证已过期", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof CameraIDActivity);
    }

    @Test
    public void registeredIdNumberIsRefusedByTheServer() throws Exception {
        synchronized (backend.store()) {
            backend.store().find("members", "id", "2002").addProperty("idcard", "370203199001011233");
        }
        app.start(intent(CreatUserActivity.class));
        scanIdCard("id-back.png");
        assertEquals("该身份证号已注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownImageIsNotRecognised() throws Exception {
        app.start(intent(CreatUserActivity.class));
        app.tap("iv_shenfenzheng_zhuye");
        app.tap("bt_camera");
        app.tap("iv_id_front");
        photograph("unknown-doc.png", 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("识别失败"));
        app.tap("bt_end");
        assertTrue(app.current() instanceof CameraIDActivity);
    }
}

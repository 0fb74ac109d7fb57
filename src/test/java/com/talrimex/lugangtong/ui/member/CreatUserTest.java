/*
 * Tests creating a driver on CreatUserActivity after a real login as the seeded fleet manager.
 * scanIdCard drives the ID card through UpLoadLicenseActivity and CameraIDActivity to its
 * recognition popup. Its back-side sample is a parameter, so one path serves both the valid and
 * the expired card. The main case then adds the driving licence from the album and the phone with
 * its SMS code. It checks the member the backend stored and the BindCarActivity that follows. The
 * other cases stop at one refusal each: an expired ID card, an ID number already registered, or an
 * image that is not recognised. One case checks that an expired driving-licence date taken by
 * camera is still accepted.
 */
package com.talrimex.lugangtong.ui.member;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.ui.member.activity.AlbumDriverLicenseActivity;
import com.talrimex.lugangtong.ui.member.activity.BindCarActivity;
import com.talrimex.lugangtong.ui.member.activity.CameraDriverLicenseActivity;
import com.talrimex.lugangtong.ui.member.activity.CameraIDActivity;
import com.talrimex.lugangtong.ui.member.activity.CreatUserActivity;
import com.talrimex.lugangtong.ui.member.activity.UpLoadLicenseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Creating a driver (新建C端用户) from his ID card and driving licence, recognised from photos,
 * his phone and its SMS code; the new driver goes on to have a car bound. No screen of the app
 * opens this one (only the two member fragments that the main screen does not use do), so the
 * tests open it after a real login.
 */
public class CreatUserTest extends MemberTabTestBase {

    private void open() {
        // The login is needed even though the activity is started by Intent, because the form's
        // requests go to the backend as this manager.
        logIn("13800000004", "Fleet@123");
        app.start(new Intent(RuntimeEnvironment.getApplication(), CreatUserActivity.class));
    }

    /** The ID card by camera: its popup shows what was recognised, 确定 takes it. */
    private void scanIdCard(String back) throws Exception {
        app.tap("iv_shenfenzheng_zhuye");
        assertTrue(app.describe(), app.current() instanceof UpLoadLicenseActivity);
        app.tap("bt_camera");
        assertTrue(app.describe(), app.current() instanceof CameraIDActivity);
        app.tap("iv_id_front");
        app.camera("id-front.png");
        app.tap("iv_id_back");
        // The name and number are asserted before 确定, so by the time a refusal toast is checked,
        // recognition itself is known to have worked.
        app.camera(back);
        app.tap("bt_end");
        assertEquals("吴新师", text("et_name"));
        assertEquals("370203199001011233", text("et_id_no"));
        app.tap("tv_ok");
    }

    @Test
    public void driverIsCreatedFromHisDocumentsAndGoesOnToBindACar() throws Exception {
        open();
        scanIdCard("id-back.png");
        assertTrue(app.describe(), app.current() instanceof CreatUserActivity);
        assertEquals("吴新师", text("tv_name"));
        assertEquals("370203199001011233", text("tv_id_no"));

        app.tap("iv_jiashizheng_zhuye");
        app.tap("bt_album");
        assertTrue(app.describe(), app.current() instanceof AlbumDriverLicenseActivity);
        app.tap("iv_front_bg");
        app.gallery("driving-front.png");
        app.tap("iv_back_bg");
        app.gallery("driving-back.png");
        app.tap("bt_end");
        assertEquals("A2", text("et_car_type"));
        assertEquals("370200123456", text("et_dabh"));
        app.tap("tv_ok");
        assertTrue(app.describe(), app.current() instanceof CreatUserActivity);

        app.type("et_phone", "13900000099");
        app.tap("bt_get_code");
        app.type("et_yzm", backend.lastCode("13900000099"));
        app.tap("bt_bind_car");

        // The new member is looked up by the phone typed above. managerAccountId 1004 is the id
        // under which the other tests file members that then show on this manager's list.
        JsonObject member = record("members", "phone", "13900000099");
        assertNotNull(member);
        assertEquals("吴新师", member.get("realName").getAsString());
        assertEquals("370203199001011233", member.get("idcard").getAsString());
        assertEquals(1004, member.get("managerAccountId").getAsInt());
        // A non-empty drivingLicencesPhoto1 shows that the album photo of the driving licence was
        // uploaded and its path sent with the member.
        assertFalse(member.get("drivingLicencesPhoto1").getAsString().isEmpty());
        assertTrue(app.describe(), app.current() instanceof BindCarActivity);
        // Creating the driver leads straight to adding his car, with the new driver already filled
        // in as the owner.
        assertEquals("吴新师", text("tv_owner_name"));
    }

    @Test
    public void drivingLicenseByCameraReturnsItsFieldsEvenExpired() throws Exception {
        open();
        app.tap("iv_jiashizheng_zhuye");
        app.tap("bt_camera");
        assertTrue(app.describe(), app.current() instanceof CameraDriverLicenseActivity);
        app.tap("iv_id_front");
        app.camera("driving-front.png");
        app.tap("iv_id_back");
        app.camera("driving-back.png");
        app.tap("bt_end");
        assertEquals("吴新师", text("tv_name"));
        assertEquals("2034-03-01", text("tv_end_date"));
        // an expired licence is let through here (the driver is created with it)
        app.tap("tv_end_date");
        app.pick("2020-03-01");
        app.tapText("确定");
        app.tap("tv_ok");
        assertTrue(app.describe(), app.current() instanceof CreatUserActivity);
    }

    @Test
    public void expiredIdCardIsRefused() throws Exception {
        open();
        // The expired sample only changes the back side. The refusal comes on 确定, and the camera
        // screen stays in front so the card can be taken again.
        scanIdCard("id-back-expired.png");
        assertEquals("上传失败，身份证已过期", lastToast());
        assertTrue(app.describe(), app.current() instanceof CameraIDActivity);
    }

    @Test
    public void registeredIdNumberIsRefusedByTheServer() throws Exception {
        // The seeded member 2002 gets the sample's ID number, so the card passes recognition and
        // its own dates but the server reports the number as taken. The store is changed while
        // holding its lock.
        synchronized (backend.store()) {
            backend.store().find("members", "id", "2002").addProperty("idcard", "370203199001011233");
        }
        open();
        scanIdCard("id-back.png");
        assertEquals("该身份证号已注册", lastToast());
    }

    @Test
    public void unknownImageIsNotRecognised() throws Exception {
        open();
        app.tap("iv_shenfenzheng_zhuye");
        app.tap("bt_camera");
        app.tap("iv_id_front");
        app.camera("unknown-doc.png");
        // The toast text is passed as the assertion message, so a failure shows what the app
        // reported instead.
        assertTrue(lastToast(), lastToast().startsWith("识别失败"));
        // With no side recognised, 结束 (bt_end) leaves the camera screen in front and shows no
        // popup.
        app.tap("bt_end");
        assertTrue(app.describe(), app.current() instanceof CameraIDActivity);
    }
}

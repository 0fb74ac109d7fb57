package com.talrimex.lugangtong.ui.member;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.ui.member.activity.AlbumRoadTransportActivity;
import com.talrimex.lugangtong.ui.member.activity.BindCarActivity;
import com.talrimex.lugangtong.ui.member.activity.CameraVehicleActivity;
import com.talrimex.lugangtong.ui.member.activity.MemberDetailActivity;
import com.talrimex.lugangtong.ui.member.activity.UpLoadLicenseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J5b add a car for a driver (BindCarActivity), with J13 the vehicle licence (camera) and J14 the road-transport permit (album). */
@RunWith(RobolectricTestRunner.class)
public class BindCarTest extends MemberTestBase {

    private void openBindCarFromDetail(String driverName) {
        Intent i = intent(MemberDetailActivity.class);
        i.putExtra("end_car_id", "3002");
        i.putExtra("end_user_id", "2002");
        app.start(i);
        app.tap("tv_save");
        assertTrue(app.current() instanceof BindCarActivity);
        assertEquals(driverName, text("tv_owner_name"));
    }

    private void scanVehicleLicense() throws Exception {
        app.tap("iv_xingshizheng_zhuye");
        assertTrue(app.current() instanceof UpLoadLicenseActivity);
        app.tap("bt_camera");
        assertTrue(app.current() instanceof CameraVehicleActivity);
        app.tap("iv_id_front");
        photograph("vehicle-front.png", 8);
        app.tap("iv_id_back");
        photograph("vehicle-back.png", 9);
        app.tap("bt_end");
        assertEquals("鲁B55667", text("tv_vehicle_no"));
        assertEquals("LZZ1CLSB0MA123456", text("et_clsbdm"));
        assertEquals("2030-05", text("tv_end_date"));
    }

    private void pickRoadPermit() throws Exception {
        app.tap("iv_yunshuxuke_zhuye");
        app.tap("bt_album");
        assertTrue(app.current() instanceof AlbumRoadTransportActivity);
        pick("road-front.png", 17);
        app.tap("bt_end");
        assertEquals("370200778899", text("et_vehicle_license"));
        app.tap("tv_ok");
    }

    @Test
    public void carOfAnotherOwnerNeedsProof() throws Exception {
        openBindCarFromDetail("周师傅");
        scanVehicleLicense();
        app.tap("tv_ok");
        assertTrue(app.current() instanceof BindCarActivity);
        assertEquals("鲁", text("tv_province"));
        assertEquals("B55667", text("et_car_no"));
        pickRoadPermit();
        assertTrue(app.current() instanceof BindCarActivity);
        assertEquals("370200778899", text("et_yunshuxuke"));
        // the licence names another owner than the driver: proof of the right to use the car
        app.tap("bt_commit");
        assertEquals("行驶证所有人不是本人，请上传权益证明", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof BindCarActivity);
    }

    @Test
    public void carOfTheDriverHimselfIsBound() throws Exception {
        synchronized (backend.store()) {
            backend.store().find("members", "id", "2002").addProperty("realName", "吴新师");
        }
        openBindCarFromDetail("吴新师");
        scanVehicleLicense();
        app.tap("tv_ok");
        pickRoadPermit();
        app.tap("bt_commit");
        assertEquals("车辆绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof MemberDetailActivity);
        JsonObject car = record("cars", "vehicleNumber", "鲁B55667");
        assertNotNull(car);
        assertEquals("2002", car.get("driverId").getAsString());
        assertEquals("370200778899", car.get("roadTransportCertificateNumber").getAsString());
        assertEquals("LZZ1CLSB0MA123456", car.get("vin").getAsString());

        // the detail of the new car
        Intent i = intent(MemberDetailActivity.class);
        i.putExtra("end_car_id", car.get("id").getAsString());
        i.putExtra("end_user_id", "2002");
        app.start(i);
        assertEquals("鲁B55667", text("tv_front_car_no"));
        assertEquals("370200778899", text("tv_xukezheng_no"));
    }

    @Test
    public void expiredInspectionIsRefused() throws Exception {
        openBindCarFromDetail("周师傅");
        scanVehicleLicense();
        ((android.widget.TextView) app.find("tv_end_date")).setText("2020-01");
        app.tap("tv_ok");
        assertEquals("行驶证检验日期已过期", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof CameraVehicleActivity);
    }
}

package com.talrimex.lugangtong.ui.member;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.ui.member.activity.BindCarActivity;
import com.talrimex.lugangtong.ui.member.activity.CameraVehicleActivity;
import com.talrimex.lugangtong.ui.member.activity.MemberDetailActivity;
import com.talrimex.lugangtong.ui.member.activity.UpLoadLicenseActivity;

import org.junit.Test;

import standin.backend.ApiReply;
import standin.backend.BackendServer;
import standin.backend.MemberRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Adding a car for a driver from his detail: the vehicle licence by camera (plate, VIN and
 * inspection date recognised and checked), the road-transport permit by camera, and the proof of
 * the right to use the car when the licence names another owner; the bound car gets a row of its
 * own on the member tab.
 */
public class BindCarTest extends MemberTabTestBase {

    /** The vehicle licence's two sides by camera, recognised: its popup on the camera screen. */
    private void scanVehicleLicense() throws Exception {
        app.tap("iv_xingshizheng_zhuye");
        assertTrue(app.describe(), app.current() instanceof UpLoadLicenseActivity);
        app.tap("bt_camera");
        assertTrue(app.describe(), app.current() instanceof CameraVehicleActivity);
        // backing out of the camera and taking it again: the photos still reach the form
        app.back();
        assertTrue(app.describe(), app.current() instanceof UpLoadLicenseActivity);
        app.tap("bt_camera");
        app.tap("iv_id_front");
        app.camera("vehicle-front.png");
        app.tap("iv_id_back");
        app.camera("vehicle-back.png");
        app.tap("bt_end");
        assertEquals("鲁B55667", text("tv_vehicle_no"));
        assertEquals("LZZ1CLSB0MA123456", text("et_clsbdm"));
        assertEquals("2030-05", text("tv_end_date"));
    }

    /** The road-transport permit's IC card by camera, recognised and confirmed. */
    private void scanRoadPermit() throws Exception {
        app.tap("iv_yunshuxuke_zhuye");
        app.tap("bt_camera");
        app.tap("iv_ic_bg");
        app.camera("road-front.png");
        app.tap("bt_end");
        app.tap("tv_ok");
        assertTrue(app.describe(), app.current() instanceof BindCarActivity);
        assertEquals("370200778899", text("et_yunshuxuke"));
    }

    @Test
    public void carOfAnotherOwnerIsBoundWithProof() throws Exception {
        openBindCar("周师傅");
        scanVehicleLicense();
        app.tap("tv_ok");
        assertTrue(app.describe(), app.current() instanceof BindCarActivity);
        assertEquals("鲁", text("tv_province"));
        assertEquals("B55667", text("et_car_no"));
        scanRoadPermit();
        // the licence names another owner than the driver: proof of the right to use the car
        app.tap("bt_commit");
        assertEquals("行驶证所有人不是本人，请上传权益证明", lastToast());
        assertTrue(app.describe(), app.current() instanceof BindCarActivity);
        app.tap("iv_chezhuzhengming_zhuye");
        app.tapText("相册");
        app.gallery("unknown-doc.png");
        // the proof without its kind is still refused
        app.tap("bt_commit");
        assertEquals("行驶证所有人不是本人，请上传权益证明", lastToast());
        app.tap("tv_shouyiquan");
        app.tapText("所有权");
        app.tap("bt_commit");
        assertEquals("车辆绑定成功", lastToast());
        assertTrue(app.describe(), app.current() instanceof MemberDetailActivity);
        JsonObject car = record("cars", "vehicleNumber", "鲁B55667");
        assertNotNull(car);
        assertEquals("2002", car.get("driverId").getAsString());
        assertEquals("370200778899", car.get("roadTransportCertificateNumber").getAsString());
        assertEquals("LZZ1CLSB0MA123456", car.get("vin").getAsString());

        // the new car has its row on the tab, and its detail
        app.back();
        app.swipe("down", "rv_driver");
        app.tapText("鲁B55667");
        assertTrue(app.describe(), app.current() instanceof MemberDetailActivity);
        assertEquals("鲁B55667", text("tv_front_car_no"));
        assertEquals("370200778899", text("tv_xukezheng_no"));
    }

    @Test
    public void carOfTheDriverHimselfNeedsNoProof() throws Exception {
        synchronized (backend.store()) {
            backend.store().find("members", "id", "2002").addProperty("realName", "吴新师");
        }
        openBindCar("吴新师");
        scanVehicleLicense();
        app.tap("tv_ok");
        scanRoadPermit();
        app.tap("bt_commit");
        assertEquals("车辆绑定成功", lastToast());
        assertTrue(app.describe(), app.current() instanceof MemberDetailActivity);
        assertNotNull(record("cars", "vehicleNumber", "鲁B55667"));
    }

    /** A back side whose recognition request failed is retaken as the back side and accepted. */
    @Test
    public void backSideRetakenAfterAFailedRecognitionIsAccepted() throws Exception {
        openBindCar("周师傅");
        app.tap("iv_xingshizheng_zhuye");
        app.tap("bt_camera");
        app.tap("iv_id_front");
        app.camera("vehicle-front.png");
        backend.route("lgt-app-tool/trajectoryApi/vehicleLicenseOCRV2", BackendServer.Access.SIGNED,
                req -> ApiReply.json(500, ApiReply.obj("code", 500, "message", "busy")));
        app.tap("iv_id_back");
        app.camera("vehicle-back.png");
        MemberRoutes.register(backend);
        assertTrue(app.describe(), app.shows("您拍摄的图片识别失败，请重新拍摄"));
        app.tapText("知道了");
        app.camera("vehicle-back.png");
        assertTrue(app.describe(), app.view("iv_pass2").isShown());
        app.tap("bt_end");
        assertEquals("鲁B55667", text("tv_vehicle_no"));
        assertEquals("2030-05", text("tv_end_date"));
    }

    @Test
    public void expiredInspectionIsRefused() throws Exception {
        openBindCar("周师傅");
        scanVehicleLicense();
        app.tap("tv_end_date");
        app.pick("2020-01");
        app.tapText("确定");
        assertEquals("2020-01", text("tv_end_date"));
        app.tap("tv_ok");
        assertEquals("行驶证检验日期已过期", lastToast());
        assertTrue(app.describe(), app.current() instanceof CameraVehicleActivity);
    }
}

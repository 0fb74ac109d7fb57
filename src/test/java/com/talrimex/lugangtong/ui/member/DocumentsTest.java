package com.talrimex.lugangtong.ui.member;

import android.content.Intent;

import com.talrimex.lugangtong.ui.member.activity.AlbumVehicleActivity;
import com.talrimex.lugangtong.ui.member.activity.BindCarActivity;
import com.talrimex.lugangtong.ui.member.activity.CameraDriverLicenseActivity;
import com.talrimex.lugangtong.ui.member.activity.CameraRoadTransportActivity;
import com.talrimex.lugangtong.ui.member.activity.CreatUserActivity;
import com.talrimex.lugangtong.ui.member.activity.UpLoadLicenseActivity;
import com.talrimex.lugangtong.ui.member.bean.CreatUserBean;
import com.talrimex.lugangtong.utils.MyProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J10–J14: the capture screens not covered by the user and car tests, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest extends MemberTestBase {

    private void openBindCar() {
        CreatUserBean user = new CreatUserBean();
        user.setName("吴新师");
        user.setEnduserinfoId(2002);
        user.setType(0);
        Intent i = intent(BindCarActivity.class);
        i.putExtra("user_bean", user);
        app.start(i);
    }

    @Test
    public void roadPermitIcCardByCameraNeedsOnlyTheFront() throws Exception {
        openBindCar();
        app.tap("iv_yunshuxuke_zhuye");
        assertTrue(app.current() instanceof UpLoadLicenseActivity);
        assertEquals("请拍摄车辆的道路运输许可证IC卡", text("tv_title1"));
        app.tap("bt_camera");
        assertTrue(app.current() instanceof CameraRoadTransportActivity);
        assertTrue(app.current().getIntent().getBooleanExtra("ic_type", false));
        app.tap("iv_ic_bg");
        // the camera app writes to a file the app shares through its own provider
        android.net.Uri output = app.outside.get(app.outside.size() - 1).getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals(MyProvider.class.getName(), org.robolectric.RuntimeEnvironment.getApplication()
                .getPackageManager().resolveContentProvider(output.getAuthority(), 0).name);
        photograph("road-front.png", 6);
        app.tap("bt_end");
        assertEquals("鲁B55667", text("et_vehicle_no"));
        // an issue date after today is refused
        ((android.widget.TextView) app.find("tv_pass_date")).setText("2099-01-01");
        app.tap("tv_ok");
        assertEquals("请输入正确的发证日期", ShadowToast.getTextOfLatestToast());
        ((android.widget.TextView) app.find("tv_pass_date")).setText("2021-06-01");
        app.tap("tv_ok");
        assertTrue(app.current() instanceof BindCarActivity);
        assertEquals("370200778899", text("et_yunshuxuke"));
    }

    @Test
    public void paperRoadPermitWaitsForTheBack() throws Exception {
        openBindCar();
        app.tap("iv_yunshuxuke_zhuye");
        app.tap("ll_paper");
        assertEquals("请拍摄车辆的道路运输许可证纸质证明", text("tv_title1"));
        app.tap("bt_camera");
        assertFalse(app.current().getIntent().getBooleanExtra("ic_type", true));
        app.tap("iv_id_front");
        photograph("road-front.png", 6);
        app.tap("bt_end");
        assertTrue(app.current() instanceof CameraRoadTransportActivity);
        assertFalse(app.shows("鲁B55667"));
        app.tap("iv_id_back");
        photograph("road-back.png", 7);
        app.tap("bt_end");
        assertEquals("鲁B55667", text("et_vehicle_no"));
    }

    @Test
    public void vehicleLicenseFromTheAlbum() throws Exception {
        openBindCar();
        app.tap("iv_xingshizheng_zhuye");
        app.tap("bt_album");
        assertTrue(app.current() instanceof AlbumVehicleActivity);
        pick("vehicle-front.png", 17);
        pick("vehicle-back.png", 18);
        app.tap("bt_end");
        app.tap("tv_ok");
        assertTrue(app.current() instanceof BindCarActivity);
        assertEquals("B55667", text("et_car_no"));
    }

    @Test
    public void vehicleLicenseWithAWrongPlateOrVinStays() throws Exception {
        openBindCar();
        app.tap("iv_xingshizheng_zhuye");
        app.tap("bt_album");
        pick("vehicle-front.png", 17);
        pick("vehicle-back.png", 18);
        app.tap("bt_end");
        app.type("et_clsbdm", "LZZ1CLSB0MA12345");
        app.tap("tv_ok");
        assertEquals("请输入正确的车辆识别代码/发证日期。", ShadowToast.getTextOfLatestToast());
        ((android.widget.TextView) app.find("tv_vehicle_no")).setText("B55667");
        int shown = ShadowToast.shownToastCount();
        app.tap("tv_ok");
        assertEquals(shown, ShadowToast.shownToastCount());
        assertTrue(app.current() instanceof AlbumVehicleActivity);
    }

    @Test
    public void drivingLicenseByCameraReturnsItsFields() throws Exception {
        app.start(intent(CreatUserActivity.class));
        app.tap("iv_jiashizheng_zhuye");
        app.tap("bt_camera");
        assertTrue(app.current() instanceof CameraDriverLicenseActivity);
        app.tap("iv_id_front");
        photograph("driving-front.png", 2);
        app.tap("iv_id_back");
        photograph("driving-back.png", 3);
        app.tap("bt_end");
        assertEquals("吴新师", text("tv_name"));
        assertEquals("2034-03-01", text("tv_end_date"));
        // an expired licence only warns on this flag (34); the result still goes back
        ((android.widget.TextView) app.find("tv_end_date")).setText("2020-03-01");
        app.tap("tv_ok");
        assertTrue(app.current() instanceof CreatUserActivity);
    }
}

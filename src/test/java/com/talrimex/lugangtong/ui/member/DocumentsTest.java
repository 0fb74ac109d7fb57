package com.talrimex.lugangtong.ui.member;

import android.net.Uri;
import android.provider.MediaStore;

import com.talrimex.lugangtong.ui.member.activity.AlbumVehicleActivity;
import com.talrimex.lugangtong.ui.member.activity.BindCarActivity;
import com.talrimex.lugangtong.ui.member.activity.CameraRoadTransportActivity;
import com.talrimex.lugangtong.ui.member.activity.UpLoadLicenseActivity;
import com.talrimex.lugangtong.utils.MyProvider;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Capturing and recognising a car's documents while adding a car: the road-transport permit as an
 * IC card (front only) or on paper (both sides) by camera, with its issue date checked, and the
 * vehicle licence from the album, with its VIN checked.
 */
public class DocumentsTest extends MemberTabTestBase {

    /** Picks a date on the picker its TextView opens, and confirms it. */
    private void pickDate(String id, String date) {
        app.tap(id);
        app.pick(date);
        app.tapText("确定");
    }

    @Test
    public void roadPermitIcCardByCameraNeedsOnlyTheFront() throws Exception {
        openBindCar("吴师傅");
        app.tap("iv_yunshuxuke_zhuye");
        assertTrue(app.describe(), app.current() instanceof UpLoadLicenseActivity);
        assertEquals("请拍摄车辆的道路运输许可证IC卡", text("tv_title1"));
        app.tap("bt_camera");
        assertTrue(app.describe(), app.current() instanceof CameraRoadTransportActivity);
        app.tap("iv_ic_bg");
        // the camera app writes to a file the app shares through its own provider
        Uri output = app.outside.get(app.outside.size() - 1).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(MyProvider.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveContentProvider(output.getAuthority(), 0).name);
        app.camera("road-front.png");
        app.tap("bt_end");
        assertEquals("鲁B55667", text("et_vehicle_no"));
        // an issue date after today is refused
        pickDate("tv_pass_date", "2099-01-01");
        app.tap("tv_ok");
        assertEquals("请输入正确的发证日期", lastToast());
        pickDate("tv_pass_date", "2021-06-01");
        app.tap("tv_ok");
        assertTrue(app.describe(), app.current() instanceof BindCarActivity);
        assertEquals("370200778899", text("et_yunshuxuke"));
    }

    @Test
    public void paperRoadPermitWaitsForTheBack() throws Exception {
        openBindCar("吴师傅");
        app.tap("iv_yunshuxuke_zhuye");
        app.tap("ll_paper");
        assertEquals("请拍摄车辆的道路运输许可证纸质证明", text("tv_title1"));
        app.tap("bt_camera");
        app.tap("iv_id_front");
        app.camera("road-front.png");
        app.tap("bt_end");
        assertTrue(app.describe(), app.current() instanceof CameraRoadTransportActivity);
        assertFalse(app.shows("鲁B55667"));
        app.tap("iv_id_back");
        app.camera("road-back.png");
        app.tap("bt_end");
        assertEquals("鲁B55667", text("et_vehicle_no"));
    }

    @Test
    public void vehicleLicenseFromTheAlbumWithItsVinChecked() throws Exception {
        openBindCar("吴师傅");
        app.tap("iv_xingshizheng_zhuye");
        app.tap("bt_album");
        assertTrue(app.describe(), app.current() instanceof AlbumVehicleActivity);
        app.tap("iv_front_bg");
        app.gallery("vehicle-front.png");
        app.tap("iv_back_bg");
        app.gallery("vehicle-back.png");
        app.tap("bt_end");
        app.type("et_clsbdm", "LZZ1CLSB0MA12345");
        app.tap("tv_ok");
        assertEquals("请输入正确的车辆识别代码/发证日期。", lastToast());
        assertTrue(app.describe(), app.current() instanceof AlbumVehicleActivity);
        app.type("et_clsbdm", "LZZ1CLSB0MA123456");
        app.tap("tv_ok");
        assertTrue(app.describe(), app.current() instanceof BindCarActivity);
        assertEquals("B55667", text("et_car_no"));
    }
}

package com.talrimex.lugangtong.ui.member;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.member.activity.BindCarActivity;

import org.robolectric.annotation.Config;

import standin.start.ShadowDeviceCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The member tab as the seeded fleet manager (13800000004) has it after logging in, on a device
 * whose camera takes the picture a step shows it.
 */
@Config(shadows = ShadowDeviceCamera.class)
public abstract class MemberTabTestBase extends AppTestBase {

    /** Logs in as the fleet manager and opens the member tab on its 司机 page. */
    protected void openTab() {
        logIn("13800000004", "Fleet@123");
        app.tap("rb_member");
    }

    /** The driver's row on the 司机 page opens his detail; its 添加车辆 adds a car for him. */
    protected void openBindCar(String driverName) {
        openTab();
        app.tapText(driverName);
        app.tapText("添加车辆");
        assertTrue(app.describe(), app.current() instanceof BindCarActivity);
        assertEquals("正在为司机" + driverName + "添加车辆", lastToast());
        assertEquals(driverName, text("tv_owner_name"));
    }
}

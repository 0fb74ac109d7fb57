package com.talrimex.lugangtong.ui.sendorder;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.WaybillTestBase;
import com.talrimex.lugangtong.ui.waybill.activity.ReceiveOrderActivity;
import com.talrimex.lugangtong.ui.waybill.activity.SendOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.ApiReply;
import standin.backend.ShadowPlatformKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Send order and receive as the 运单 tab reaches them: the "+" menu's 发单 and a row's 收单; what
 * they write shows in the tab's list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlatformKey.class, instrumentedPackages = "com.talrimex.lugangtong.utils.RSAUtilPro")
public class FromWaybillTabTest extends WaybillTestBase {

    private void settleUntil(java.util.function.BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            app.waitFor(100);
        }
    }

    @Test
    public void aSentOrderShowsInTheWaybillList() {
        synchronized (backend.store()) {
            backend.store().list("members").add(ApiReply.obj("id", 2101, "managerAccountId", 1004,
                    "realName", "吴师傅", "phone", "13900000101", "driverStatus", "PASSNODE", "carId", 3101));
            backend.store().list("cars").add(ApiReply.obj("id", 3101, "vehicleNumber", "鲁B30001",
                    "carStatus", "PASSNODE", "driverId", 2101));
        }
        app.start(intent(HostActivity.class));
        int before = Integer.parseInt(((android.widget.TextView) app.find("tv_yundanzongshu")).getText().toString());
        app.tap("ll_add");
        app.tap("tv_send_order");
        assertTrue(app.current() instanceof SendOrderActivity);
        app.tap("rl_add_driver");
        app.type("et_search", "鲁B30001");
        app.tap("iv_sousuo_flag");
        settleUntil(() -> app.shows("吴师傅"));
        View row = app.find("tv_driver");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        app.settle();
        app.tap("tv_complete");
        app.tap("bt_fadan");
        app.tapText("返回运单列表");
        app.start(intent(HostActivity.class));
        settleUntil(() -> ((android.widget.TextView) app.find("tv_yundanzongshu")).getText().toString().equals(String.valueOf(before + 1)));
        assertEquals("鲁B30001", rows().get(0).getVehicleNumber());
    }

    @Test
    public void aRowsReceiveButtonReceivesTheWaybill() {
        synchronized (backend.store()) {
            JsonObject w = backend.store().find("waybills", "code", "YD0003");
            w.addProperty("orderExecuteStatus", "M040");
            w.addProperty("dischargeWeight", "30.0000");
            w.addProperty("receiveWeightNotesWeight", "30.0000");
            w.addProperty("deliverWeightNotesPhoto", "group1/M00/pn/YD0003-zh.png");
            w.addProperty("receiveWeightNotesPhoto", "group1/M00/pn/YD0003-xh.png");
        }
        app.start(intent(HostActivity.class));
        rowView("YD20241210003").findViewById(R.id.tv_shoudan).performClick();
        app.settle();
        assertTrue(app.describe(), app.current() instanceof ReceiveOrderActivity);
        settleUntil(() -> ((android.widget.TextView) app.find("tv_yfyf")).getText().length() > 0);
        EditText received = (EditText) app.find("et_shoudan_sszl");
        received.requestFocus();
        received.setText("29.9");
        settleUntil(() -> "29.9000".equals(((android.widget.TextView) app.find("et_jszl")).getText().toString()));
        app.tap("bt_shoudan");
        app.tapText("收单");
        assertEquals("O060", record("YD0003").get("orderExecuteStatus").getAsString());
        assertEquals("29.9", record("YD0003").get("dischargeWeight").getAsString());
    }
}

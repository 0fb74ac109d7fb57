package com.talrimex.lugangtong.ui.sendorder;

import android.os.Bundle;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talrimex.lugangtong.ui.waybill.activity.ReceiveOrderActivity;
import com.talrimex.lugangtong.ui.waybill.bean.OrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.ShadowPlatformKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Receive and re-receive a waybill (ReceiveOrderActivity), started as the waybill list row's
 * 收单 / 重新收单 buttons start it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlatformKey.class, instrumentedPackages = "com.talrimex.lugangtong.utils.RSAUtilPro")
public class ReceiveOrderTest extends SendOrderTestBase {

    /** YD0003 (loaded at 30.2 t) as the driver app leaves it after unloading. */
    private JsonObject unloaded() {
        synchronized (backend.store()) {
            JsonObject w = backend.store().find("waybills", "code", "YD0003");
            w.addProperty("orderExecuteStatus", "M040");
            w.addProperty("pageShowCode", "已卸货");
            w.addProperty("dischargeWeight", "30.0000");
            w.addProperty("receiveWeightNotesWeight", "30.0000");
            w.addProperty("deliverWeightNotesPhoto", "group1/M00/pn/YD0003-zh.png");
            w.addProperty("receiveWeightNotesPhoto", "group1/M00/pn/YD0003-xh.png");
            w.addProperty("payMethod", "WHOLEPAY");
            return w.deepCopy();
        }
    }

    private Intent rowIntent(JsonObject record, boolean again) {
        String json = "{\"code\":\"success\",\"data\":{\"waybill\":[" + record + "]}}";
        OrderBean.Data.Waybill waybill = new Gson().fromJson(json, OrderBean.class).getData().getWaybill().get(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("code", waybill);
        if (again) {
            bundle.putString("again", "wtf");
        }
        return intent(ReceiveOrderActivity.class).putExtras(bundle);
    }

    private void enter(String idName, String value) {
        EditText e = (EditText) app.find(idName);
        e.requestFocus();
        e.setText(value);
        app.settle();
    }

    @Test
    public void receivesWithTheWeightsAndFreightGiven() {
        app.start(rowIntent(unloaded(), false));
        until(() -> !text("tv_yfyf").isEmpty());
        assertEquals("30.2000", text("et_shoudan_yfzl"));
        // 29.9 t received of 30.2 t, no tolerance on this waybill: 0.3 t lost at 650 元/t
        enter("et_shoudan_sszl", "29.9");
        until(() -> text("et_jszl").equals("29.9000"));
        assertEquals("0.3000", text("et_kszl"));
        assertEquals("195.00", text("et_kskk"));
        assertEquals("3393.00", text("tv_yfyf"));
        app.tap("bt_shoudan");
        app.tapText("收单");
        JsonObject w;
        synchronized (backend.store()) {
            w = backend.store().find("waybills", "code", "YD0003").deepCopy();
        }
        assertEquals("O060", w.get("orderExecuteStatus").getAsString());
        assertEquals("29.9", w.get("dischargeWeight").getAsString());
        assertEquals("3393.00", w.get("carriagePayment").getAsString());
        assertEquals("29.9000", w.get("settleAccountsWeight").getAsString());
    }

    @Test
    public void reReceivesAReceivedWaybill() {
        JsonObject received;
        synchronized (backend.store()) {
            received = backend.store().find("waybills", "code", "YD0004");
            received.addProperty("deliverWeightNotesPhoto", "group1/M00/pn/YD0004-zh.png");
            received.addProperty("receiveWeightNotesPhoto", "group1/M00/pn/YD0004-xh.png");
            received = received.deepCopy();
        }
        app.start(rowIntent(received, true));
        until(() -> !text("tv_yfyf").isEmpty());
        assertEquals("重新收单", text("tv_title"));
        enter("et_shoudan_sszl", "30");
        until(() -> text("et_jszl").equals("30.0000"));
        assertEquals("3600.00", text("tv_yfyf"));
        app.tap("bt_shoudan");
        app.tapText("收单");
        synchronized (backend.store()) {
            JsonObject w = backend.store().find("waybills", "code", "YD0004");
            assertEquals("30", w.get("dischargeWeight").getAsString());
            assertEquals("3600.00", w.get("carriagePayment").getAsString());
        }
    }

    @Test
    public void refusesWithoutTheUnloadingPoundNote() {
        JsonObject w = unloaded();
        synchronized (backend.store()) {
            backend.store().find("waybills", "code", "YD0003").remove("receiveWeightNotesPhoto");
        }
        app.start(rowIntent(w, false));
        until(() -> !text("tv_yfyf").isEmpty());
        app.tap("bt_shoudan");
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(app.describe(), app.shows("取消"));
    }
}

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
        app.tapText("仅收单");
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
        app.tapText("仅收单");
        synchronized (backend.store()) {
            JsonObject w = backend.store().find("waybills", "code", "YD0004");
            assertEquals("30", w.get("dischargeWeight").getAsString());
            assertEquals("3600.00", w.get("carriagePayment").getAsString());
        }
    }

    @Test
    public void asksForTheUnloadingPoundNoteThenUploadsIt() {
        JsonObject w = unloaded();
        synchronized (backend.store()) {
            backend.store().find("waybills", "code", "YD0003").remove("receiveWeightNotesPhoto");
        }
        app.start(rowIntent(w, false));
        until(() -> !text("tv_yfyf").isEmpty());
        app.tap("bt_shoudan");
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(app.describe(), app.shows("取消"));

        // the photo picked, compressed and uploaded: the waybill can be received
        app.tap("iv_xhbd_photo");
        pickImage();
        app.tap("bt_shoudan");
        app.tapText("仅收单");
        synchronized (backend.store()) {
            JsonObject received = backend.store().find("waybills", "code", "YD0003");
            assertEquals("O060", received.get("orderExecuteStatus").getAsString());
            assertTrue(received.get("receiveWeightNotesPhoto").getAsString().startsWith("group1/"));
        }
    }

    /** Answers the picture picker as the user would: a small PNG under the app's cache. */
    private void pickImage() {
        android.app.Activity picker = app.current();
        assertTrue(app.describe(), picker instanceof com.talrimex.lugangtong.utils.choosepicture.PictureSelectActivity);
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "pound.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        Intent result = new Intent();
        result.putExtra("image_Path", file.getAbsolutePath());
        picker.setResult(android.app.Activity.RESULT_OK, result);
        picker.finish();
        app.settle();
        until(() -> app.current() instanceof ReceiveOrderActivity && !app.shows("加载中…"));
    }

    @Test
    public void offersTheUnitPricesInForceAtLoadingAndUnloading() throws Exception {
        long changed = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-12-12 10:00:00").getTime();
        JsonObject w = unloaded();
        synchronized (backend.store()) {
            backend.store().find("waybills", "code", "YD0003").addProperty("receiveWeightNotesTime", "2024-12-12 12:30:00");
            com.google.gson.JsonArray changes = new com.google.gson.JsonArray();
            changes.add(standin.backend.ApiReply.obj("efficientTime", String.valueOf(changed), "carriageUnitPrice", "125.00"));
            backend.store().find("goodsSources", "lineGoodsRelId", "3001").add("carriageChanges", changes);
        }
        app.start(rowIntent(w, false));
        tapRow("卸货时运费单价125.00元");
        app.tap("bt_sure");
        assertEquals("125.00", text("et_yfdj"));
        // 30.0 t received of 30.2 t: 0.2 t lost at 650 元/t
        until(() -> text("tv_yfyf").equals("3620.00"));
        assertEquals("3620.00", text("tv_yfyf"));
    }

    @Test
    public void receiveAndPayGoesOnToTheDetailsPay() {
        JsonObject w = unloaded();
        app.start(rowIntent(w, false));
        until(() -> !text("tv_yfyf").isEmpty());
        app.tap("bt_shoudan");
        app.tapText("收单并支付");
        assertTrue(app.describe(), app.current() instanceof com.talrimex.lugangtong.ui.waybill.activity.OrderDetailActivity);
        assertTrue(app.current().getIntent().getBooleanExtra("is_show_pay_button", false));
        synchronized (backend.store()) {
            assertEquals("O060", backend.store().find("waybills", "code", "YD0003").get("orderExecuteStatus").getAsString());
        }
    }
}

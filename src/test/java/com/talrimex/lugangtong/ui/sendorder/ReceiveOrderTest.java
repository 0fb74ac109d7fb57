/*
 * Drives the receive form for waybills on the 运单 tab, then checks the waybill records in the
 * backend's store. Before each test, the admin is logged in. Each test finds a row with searchTab
 * and opens the form from that row's button. It then types weights or picks options and confirms
 * one of the dialog's choices (收单, 仅收单 or 收单并支付). Screen texts are read just before sending and
 * compared with the fields of the stored record, so the weights and freight sent must match what
 * the form showed. One test writes a price change into a goods source, under the store's lock,
 * before the form opens.
 */
package com.talrimex.lugangtong.ui.sendorder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.waybill.activity.OrderDetailActivity;
import com.talrimex.lugangtong.ui.waybill.activity.ReceiveOrderActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import standin.backend.ApiReply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Receive and re-receive a waybill as the 运单 tab offers them: a row's 收单 / 重新收单 opens the
 * receive form, which recalculates the freight from the weight typed, sends the weights with the
 * freight it shows, and holds back a form without its pound notes.
 */
public class ReceiveOrderTest extends AppTestBase {

    /**
     * Runs before every test, so each one starts on the tab as the admin.
     */
    @Before
    public void logInAsAdmin() {
        logIn("13800000001", "Admin@123");
    }

    /** The tab's search finds the waybill; its row's button opens the receive form. */
    private void openFromRow(String orderNo, String button) {
        // The search comes first so the row's button text can be tapped; if another screen opened,
        // the assertion reports the app's description.
        searchTab(orderNo);
        app.tapText(button);
        assertTrue(app.describe(), app.current() instanceof ReceiveOrderActivity);
    }

    /** A pound-note slot given a photo from the gallery. */
    private void poundNote(String slot) throws IOException {
        // The order is needed: the slot must be tapped before its chooser offers 相册, and the
        // gallery then supplies the named image.
        app.tap(slot);
        app.tapText("相册");
        app.gallery("unknown-doc.png");
    }

    @Test
    public void receivesWithTheWeightTypedAndTheFreightShown() {
        // The record for the number shown, YD20241210009, is stored under the code YD0009.
        openFromRow("YD20241210009", "收单");
        // priced per ton: one box's weights
        assertFalse(app.shows("et_shoudan_yfzl_box2"));
        // Read before any weight is typed, so the later inequality shows the typed weight made the
        // form recalculate the freight.
        String loadedFreight = text("tv_yfyf");
        app.type("et_shoudan_sszl", "27.8");
        String freight = text("tv_yfyf");
        assertNotEquals(loadedFreight, freight);
        // Read after typing and before sending; it must match the settledWeight the backend
        // receives.
        String settled = text("et_jszl");
        app.tap("bt_shoudan");
        app.tapText("收单");
        assertTrue(app.describe(), app.current() instanceof MainActivity);
        assertEquals("尾号为1210009的运单收单成功", lastToast());
        assertTrue(app.describe(), app.shows("已收单"));
        JsonObject sent = record("waybills", "code", "YD0009");
        // O060 is the status the record must carry after a receive.
        assertEquals("O060", sent.get("orderExecuteStatus").getAsString());
        assertEquals("27.8", sent.get("realDispathWeight").getAsString());
        assertEquals(settled, sent.get("settledWeight").getAsString());
        assertEquals(freight, sent.get("userConfirmCarriagePayment").getAsString());
    }

    /** A tolerance typed in % is sent as the coefficient the form calculated with, so the freight kept is the one shown. */
    @Test
    public void receiveKeepsTheFreightShownForAToleranceTypedInPercent() {
        openFromRow("YD20241210010", "收单");
        // Switches the tolerance to %, so 0.125 is sent as 0.125 / 100 = 0.00125, the coefficient
        // the form used.
        app.tap("tv_zk_sq");
        app.type("et_ydws", "0.125");
        String freight = text("tv_yfyf");
        app.tap("bt_shoudan");
        app.tapText("仅收单");
        assertTrue(app.describe(), app.current() instanceof MainActivity);
        JsonObject sent = record("waybills", "code", "YD0010");
        // Worked example: 0.125 typed in % becomes 0.00125, and carriagePayment still equals the
        // freight read on screen.
        assertEquals("0.00125", sent.get("toleranceItemValue").getAsString());
        assertEquals(freight, sent.get("carriagePayment").getAsString());
    }

    @Test
    public void reReceiveAsksForThePoundNotesThenSendsThem() throws IOException {
        openFromRow("YD20241210005", "重新收单");
        assertEquals("重新收单", text("tv_title"));
        app.tap("bt_shoudan");
        // Without either pound note, the form toasts and opens no dialog, which is why 取消 is
        // absent.
        assertEquals("请填写完整信息", lastToast());
        assertFalse(app.describe(), app.shows("取消"));

        // Both slots need a photo before this form will send.
        poundNote("iv_zhbd_photo");
        poundNote("iv_xhbd_photo");
        app.type("et_shoudan_sszl", "31.5");
        app.tap("bt_shoudan");
        app.tapText("仅收单");
        assertTrue(app.describe(), app.current() instanceof MainActivity);
        JsonObject sent = record("waybills", "code", "YD0005");
        assertEquals("31.5", sent.get("realDispathWeight").getAsString());
        // Each photo is uploaded before the send, and its stored path, starting with group1/, goes
        // into the record.
        assertTrue(sent.get("deliverWeightNotesPhoto").getAsString().startsWith("group1/"));
        assertTrue(sent.get("receiveWeightNotesPhoto").getAsString().startsWith("group1/"));
        JsonArray steps = sent.getAsJsonArray("process");
        // The newest process step comes first and must be the re-receive.
        assertEquals("重新收单", steps.get(0).getAsJsonObject().get("stateValue").getAsString());
    }

    @Test
    public void theDetailAfterAReceiveShowsItsRemarkToleranceZeroCutRuleAndSubtotal() {
        openFromRow("YD20241210010", "收单");
        // Read before sending; the subtotal on the detail is checked against it.
        String settled = text("et_jszl");
        app.type("et_jsbz", "按磅单结算");
        app.tap("bt_shoudan");
        // Sending first shows the freight the settlement rule calculated, then offers the choices.
        assertTrue(app.describe(), app.shows("根据运费结算规则计算的应付运费为"));
        app.tapText("收单并支付");
        assertTrue(app.describe(), app.current() instanceof OrderDetailActivity);
        assertEquals("按磅单结算", text("tv_jiesuanbeizhu"));
        // the rule's tolerance, 0.005 of the loaded weight, shown in %
        assertEquals("0.5000", text("tv_yuedingws"));
        assertEquals("抹零到元", text("tv_molingrule_name"));
        // The subtotal is the settled weight × 120.00, rounded half-up to 2 places with 元 added;
        // for example 30 × 120.00 gives 3600.00元.
        assertEquals(new BigDecimal(settled).multiply(new BigDecimal("120.00")).setScale(2, RoundingMode.HALF_UP) + "元",
                text("tv_yunfeixiaoji"));
    }

    @Test
    public void receiveAndPayTakesThePriceInForceAtUnloadingAndGoesOnToPay() throws ParseException {
        // the goods source's unit price changed to 125.00 between loading (09:00) and unloading (14:00)
        long changed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-12-06 12:00:00").getTime();
        // The store is locked while the change is added, because the app reads the same store.
        synchronized (backend.store()) {
            JsonArray changes = new JsonArray();
            // efficientTime is the change's moment in epoch milliseconds, written as a string.
            changes.add(ApiReply.obj("efficientTime", String.valueOf(changed), "carriageUnitPrice", "125.00"));
            // The change is attached to goods source 3001, the one behind YD20241210010.
            backend.store().find("goodsSources", "lineGoodsRelId", "3001").add("carriageChanges", changes);
        }
        openFromRow("YD20241210010", "收单");
        // Picks the unloading-time price; bt_sure then writes it into the unit-price field.
        app.tapText("卸货时运费单价125.00元");
        app.tap("bt_sure");
        assertEquals("125.00", text("et_yfdj"));
        app.tap("bt_shoudan");
        app.tapText("收单并支付");
        assertTrue(app.describe(), app.current() instanceof OrderDetailActivity);
        // 收单并支付 lands on the detail with its pay button showing.
        assertTrue(app.find("bt_pay").isShown());
        JsonObject sent = record("waybills", "code", "YD0010");
        assertEquals("O060", sent.get("orderExecuteStatus").getAsString());
        assertEquals("125.00", sent.get("carriageUnitPrice").getAsString());
    }
}

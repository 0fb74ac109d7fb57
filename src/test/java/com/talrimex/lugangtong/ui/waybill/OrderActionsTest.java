/*
 * Runs three actions from a waybill's detail and checks the stored record after each one.
 * openDetail logs in, searches the tab for the number and taps the row's order number to reach the
 * detail. A reject asks for confirmation first. Cancel and delete each need the SMS code the
 * backend sent to the admin's phone, and after either one the app is back on the tab.
 */
package com.talrimex.lugangtong.ui.waybill;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.waybill.activity.CancelOrderActivity;
import com.talrimex.lugangtong.ui.waybill.activity.OrderDeleteActivity;
import com.talrimex.lugangtong.ui.waybill.activity.OrderDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From a waybill's detail: reject it after a confirm, cancel it with an SMS code and a reason, delete it. */
public class OrderActionsTest extends AppTestBase {

    /**
     * Expects that the searched number opens its own detail when tv_yundanhao is tapped.
     */
    private void openDetail(String orderNumber) {
        logIn("13800000001", "Admin@123");
        searchTab(orderNumber);
        app.tap("tv_yundanhao");
        assertTrue(app.describe(), app.current() instanceof OrderDetailActivity);
    }

    @Test
    public void rejectAfterConfirm() {
        openDetail("YD20241210002");
        app.tapText("驳回运单");
        assertTrue(app.shows("运单驳回后需要重新收单"));
        // Declining the confirm leaves the status at M020.
        app.tapText("不驳回了");
        assertEquals("M020", record("waybills", "code", "YD0002").get("orderExecuteStatus").getAsString());
        app.tapText("驳回运单");
        // Only 继续驳回 sends the reject, which moves the status to M-10.
        app.tapText("继续驳回");
        assertEquals("运单驳回成功", lastToast());
        assertEquals("M-10", record("waybills", "code", "YD0002").get("orderExecuteStatus").getAsString());
    }

    @Test
    public void cancelNeedsTheSmsCodeSentToThePhone() {
        openDetail("YD20241210006");
        app.tapText("取消运单");
        assertTrue(app.current() instanceof CancelOrderActivity);
        assertEquals("取消运单", text("bt_del"));
        // Requests a code; backend.lastCode reads the code issued to that phone.
        app.tap("bt_get_code");
        String code = backend.lastCode("13800000001");
        app.type("et_del_reason", "司机临时有事");
        // The wrong code is chosen to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        app.type("et_yzm", "000000".equals(code) ? "111111" : "000000");
        app.tap("bt_del");
        // With the wrong code, the cancel screen stays open.
        assertTrue(app.describe(), app.current() instanceof CancelOrderActivity);
        app.type("et_yzm", code);
        app.tap("bt_del");
        assertEquals("取消运单成功", lastToast());
        // the detail closes with the cancel screen: the tab again
        assertTrue(app.describe(), app.current() instanceof MainActivity);
        // A successful cancel sets M-20 and stores the reason typed as stateRemark.
        assertEquals("M-20", record("waybills", "code", "YD0006").get("orderExecuteStatus").getAsString());
        assertEquals("司机临时有事", record("waybills", "code", "YD0006").get("stateRemark").getAsString());
    }

    @Test
    public void deleteTakesTheWaybillOffTheList() {
        openDetail("YD20241210008");
        app.tapText("删除运单");
        assertTrue(app.current() instanceof OrderDeleteActivity);
        assertEquals("删除运单", text("bt_del"));
        app.tap("bt_get_code");
        app.type("et_del_reason", "重复发单");
        // Deleting needs the SMS code too, read right after it is sent.
        app.type("et_yzm", backend.lastCode("13800000001"));
        app.tap("bt_del");
        assertEquals("删除运单成功", lastToast());
        assertTrue(app.describe(), app.current() instanceof MainActivity);
        // Deleting marks the record as deleted; it is not removed from the store.
        assertTrue(record("waybills", "code", "YD0008").get("deleted").getAsBoolean());
        // the tab's list, still searched for it, no longer has it
        assertEquals("0", text("tv_yundanzongshu"));
    }
}

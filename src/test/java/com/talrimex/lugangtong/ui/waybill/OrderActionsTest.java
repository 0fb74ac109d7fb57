package com.talrimex.lugangtong.ui.waybill;

import android.content.Intent;

import com.talrimex.lugangtong.ui.waybill.activity.CancelOrderActivity;
import com.talrimex.lugangtong.ui.waybill.activity.OrderDeleteActivity;
import com.talrimex.lugangtong.ui.waybill.activity.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J5: reject with a confirm, cancel with an SMS code and a reason, delete. */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest extends WaybillTestBase {

    private Intent detail(String code) {
        Intent i = intent(OrderDetailActivity.class);
        i.putExtra("code", waybill(code));
        return i;
    }

    @Test
    public void rejectAfterConfirm() {
        app.start(detail("YD0002"));
        app.tapText("驳回运单");
        assertTrue(app.shows("运单驳回后需要重新收单"));
        app.tapText("不驳回了");
        assertEquals("M020", record("YD0002").get("orderExecuteStatus").getAsString());
        app.tapText("驳回运单");
        app.tapText("继续驳回");
        assertEquals("运单驳回成功", ShadowToast.getTextOfLatestToast());
        assertEquals("M-10", record("YD0002").get("orderExecuteStatus").getAsString());
        assertEquals("已驳回", record("YD0002").get("pageShowCode").getAsString());
    }

    @Test
    public void cancelNeedsTheSmsCodeSentToThePhone() {
        app.start(detail("YD0006"));
        app.tapText("取消运单");
        assertTrue(app.current() instanceof CancelOrderActivity);
        app.tap("bt_get_code");
        String code = backend.lastCode("13800000001");
        app.type("et_del_reason", "司机临时有事");
        app.type("et_yzm", "000000".equals(code) ? "111111" : "000000");
        app.tap("bt_del");
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertEquals("M000", record("YD0006").get("orderExecuteStatus").getAsString());
        app.type("et_yzm", code);
        app.tap("bt_del");
        assertEquals("取消运单成功", ShadowToast.getTextOfLatestToast());
        // the detail closes with the cancel screen
        assertTrue(app.current() == null);
        assertEquals("M-20", record("YD0006").get("orderExecuteStatus").getAsString());
        assertEquals("司机临时有事", record("YD0006").get("stateRemark").getAsString());
    }

    @Test
    public void deleteRemovesTheWaybillFromListAndDetail() {
        app.start(detail("YD0008"));
        app.tapText("删除运单");
        assertTrue(app.current() instanceof OrderDeleteActivity);
        app.tap("bt_get_code");
        app.type("et_del_reason", "重复发单");
        app.type("et_yzm", backend.lastCode("13800000001"));
        app.tap("bt_del");
        assertEquals("删除运单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(record("YD0008").get("deleted").getAsBoolean());
        app.start(intent(HostActivity.class));
        assertFalse(listed().contains("YD20241210008"));
        assertEquals(10, rows().size());
    }
}

package com.talrimex.lugangtong.ui.waybill;

import android.view.View;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The waybill tab's list: its totals, sorting, the status filter and the whole filter panel, the
 * next page at the list's end, and dispatching a planned waybill from its row (its search:
 * SearchScreenTest).
 */
public class WayBillListTest extends AppTestBase {

    @Test
    public void nextPageAtTheListsEnd() {
        logIn("13800000001", "Admin@123");
        assertEquals("11", text("tv_yundanzongshu"));
        assertEquals("330.0000", text("tv_hyzzl"));
        // ten a page: the eleventh, the oldest, comes when the list reaches its end
        for (int i = 0; i < 7; i++) {
            app.swipe("up", "recycler");
        }
        assertTrue(app.describe(), app.shows("tv_yundanhao: YD20241210011"));
    }

    @Test
    public void sortByCreateTimeBothWays() {
        logIn("13800000001", "Admin@123");
        assertEquals("YD20241210006", text("tv_yundanhao"));
        app.tap("ll_gxpx");
        app.tap("ll_dijian");
        assertEquals("YD20241210011", text("tv_yundanhao"));
        app.tap("ll_dizeng");
        assertEquals("YD20241210006", text("tv_yundanhao"));
    }

    @Test
    public void statusFilterNarrowsTheList() {
        logIn("13800000001", "Admin@123");
        app.tap("ll_ydztsx");
        app.tap("tv_ysd");
        app.tap("tv_sure");
        assertEquals("2", text("tv_yundanzongshu"));
        assertTrue(app.shows("tv_yundanhao: YD20241210005"));
        assertTrue(app.shows("tv_yundanhao: YD20241210004"));
        // 待评价 on its own
        app.tap("ll_ydztsx");
        app.tap("tv_reset");
        app.tap("tv_ypj");
        app.tap("tv_sure");
        assertEquals("1", text("tv_yundanzongshu"));
        assertEquals("YD20241210007", text("tv_yundanhao"));
    }

    @Test
    public void wholePanelCombinesTimeLineAndUnpaid() {
        logIn("13800000001", "Admin@123");
        app.tap("ll_screen");
        app.tap("tv_start_time");
        app.pick("2024-12-14");
        app.tapText("确定");
        app.tap("tv_end_time");
        app.pick("2024-12-13");
        app.tapText("确定");
        app.tap("tv_sure");
        assertEquals("截止时间不能早于开始时间", lastToast());
        app.tap("tv_start_time");
        app.pick("2024-12-12");
        app.tapText("确定");
        app.tap("tv_dzf");
        app.tapText("前湾港区-坊子");
        app.tap("tv_sure");
        assertEquals("1", text("tv_yundanzongshu"));
        assertEquals("YD20241210004", text("tv_yundanhao"));
    }

    @Test
    public void dispatchAPlannedWaybillFromItsRow() {
        logIn("13800000001", "Admin@123");
        searchTab("YD20241210001");
        assertEquals("已计划", text("tv_order_status"));
        app.tap("tv_sendplanorder");
        assertEquals("发车成功", lastToast());
        assertEquals("已发单", text("tv_order_status"));
        assertEquals(View.GONE, app.view("tv_sendplanorder").getVisibility());
        JsonObject sent = record("waybills", "code", "YD0001");
        assertEquals("M020", sent.get("orderExecuteStatus").getAsString());
    }

    @Test
    public void aPayerListsTheWaybillsOfItsCompanyThatItPays() {
        logIn("13800000003", "Pay@1234");
        // those it is to pay, wholly or at a node, and the one it paid
        assertEquals("5", text("tv_yundanzongshu"));
        app.tap("ll_screen");
        app.tap("tv_dzf");
        app.tap("tv_sure");
        assertEquals("2", text("tv_yundanzongshu"));
        assertTrue(app.shows("tv_pay: 去支付"));
    }

    @Test
    public void aFleetManagerNeitherPlansNorPays() {
        logIn("13800000004", "Fleet@123");
        assertEquals(View.GONE, app.view("ll_add").getVisibility());
        // received waybills, yet no pay button on their rows
        assertTrue(app.describe(), app.shows("tv_order_status: 已收单"));
        assertFalse(app.shows("tv_pay: "));
    }
}

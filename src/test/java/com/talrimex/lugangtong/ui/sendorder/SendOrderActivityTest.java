package com.talrimex.lugangtong.ui.sendorder;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.waybill.activity.BatchSenOrderActivity;
import com.talrimex.lugangtong.ui.waybill.activity.ChooseGoodsSourseActivity;
import com.talrimex.lugangtong.ui.waybill.activity.SendOrderActivity;

import org.junit.Before;
import org.junit.Test;

import standin.start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Send order / make plan as the 运单 tab's 添加 menu opens it (SendOrderActivity): the company,
 * 委托方, 客户 and goods-source choosers, cars from the search screen with their agent or captain;
 * one car is sent from the screen, several through the batch screen, and 返回运单列表 shows the new
 * waybill on the tab. A price of 0 and a closed goods source are refused.
 */
public class SendOrderActivityTest extends AppTestBase {

    @Before
    public void openSendScreen() {
        logIn("13800000001", "Admin@123");
        app.tap("ll_add");
        app.tap("tv_send_order");
        assertTrue(app.describe(), app.current() instanceof SendOrderActivity);
    }

    /** 添加车辆: each car searched by its plate and its row tapped, then 确定. */
    static void pickCars(AppDriver app, String... plates) {
        app.tap("rl_add_driver");
        for (String plate : plates) {
            app.type("et_search", plate);
            app.tap("iv_sousuo_flag");
            app.tap("tv_car_no");
        }
        app.tap("tv_complete");
    }

    @Test
    public void sendsOneCarWithTheChosenPartiesAndShowsItOnTheTab() {
        app.tap("rl_choose_company");
        // only the goods-source chooser searches
        assertFalse(app.shows("搜索"));
        app.tapText("日照岚山储运有限公司");
        assertEquals("岚山-莱芜", text("tv_goods_name"));
        app.tap("rl_choose_company");
        app.tapText("青岛港源物流有限公司");
        assertEquals("前湾港区-坊子", text("tv_goods_name"));
        app.tap("rl_choose_wtf");
        app.tapText("潍坊钢铁集团(0536-8000001)");
        app.tap("rl_choose_khmc");
        app.tapText("潍坊物资公司");
        pickCars(app, "鲁B24680");
        app.tap("tv_jjr");
        app.pick("王经纪");
        app.type("et_fadanzhongliang", "30");
        app.tap("bt_fadan");
        app.tapText("返回运单列表");

        assertTrue(app.describe(), app.current() instanceof MainActivity);
        assertEquals("12", text("tv_yundanzongshu"));
        assertEquals("鲁B24680", text("tv_carno"));
        JsonObject sent = record("waybills", "vehicleNumber", "鲁B24680");
        assertEquals("M020", sent.get("orderExecuteStatus").getAsString());
        assertEquals("潍坊钢铁集团", sent.get("companyEntrust").getAsString());
        assertEquals("潍坊物资公司", sent.get("companyClient").getAsString());
        assertEquals("2101", sent.get("endAgentId").getAsString());
        assertEquals("30", sent.get("estimateGoodsWeight").getAsString());
        assertEquals("120.00", sent.get("currentCarriageUnitPrice").getAsString());
    }

    @Test
    public void aPlanPaidToTheCaptainAsksForAMissingCaptainThenTakesTheOnePicked() {
        app.tap("rl_choose_huoyuan");
        app.tapText("董家口港区");
        assertEquals("董家口-临沂", text("tv_goods_name"));
        pickCars(app, "鲁B24680");
        app.tap("bt_make_plan");
        assertTrue(app.describe(), app.shows("没有车队长信息"));
        app.tapText("暂不制定计划");
        assertNull(record("waybills", "vehicleNumber", "鲁B24680"));

        app.tap("rl_captain");
        app.type("et_search", "孙");
        app.tap("iv_sousuo_flag");
        app.tapText("孙队长");
        app.tap("bt_make_plan");
        assertTrue(app.describe(), app.shows("制定计划成功"));
        JsonObject plan = record("waybills", "vehicleNumber", "鲁B24680");
        assertEquals("M010", plan.get("orderExecuteStatus").getAsString());
        assertEquals("PAYTOCAPTAIN", plan.get("capitalTransferType").getAsString());
        assertEquals("4001", plan.get("carCaptainId").getAsString());
    }

    @Test
    public void severalCarsGoThroughTheBatchScreen() {
        pickCars(app, "鲁B24680", "鲁B13579");
        app.tap("bt_fadan");
        assertTrue(app.describe(), app.current() instanceof BatchSenOrderActivity);
        assertEquals("M020", record("waybills", "vehicleNumber", "鲁B24680").get("orderExecuteStatus").getAsString());
        assertEquals("M020", record("waybills", "vehicleNumber", "鲁B13579").get("orderExecuteStatus").getAsString());
        app.tap("bt_back_order_list");
        assertTrue(app.describe(), app.current() instanceof MainActivity);
        assertEquals("13", text("tv_yundanzongshu"));
    }

    @Test
    public void refusesAPriceOfZeroAndAGoodsSourceClosedMeanwhile() {
        pickCars(app, "鲁B24680");
        app.type("et_yunfeidanjia", "0");
        app.tap("bt_fadan");
        assertEquals("运费单价不能为0，请确认!", lastToast());

        app.type("et_yunfeidanjia", "120");
        synchronized (backend.store()) {
            backend.store().find("goodsSources", "lineGoodsRelId", "3001").addProperty("status", "CLOSESOURCE");
        }
        app.tap("bt_fadan");
        assertTrue(app.describe(), app.shows("货源信息已关闭"));
        assertNull(record("waybills", "vehicleNumber", "鲁B24680"));
        app.tapText("重选货源");
        assertTrue(app.describe(), app.current() instanceof ChooseGoodsSourseActivity);
        app.tapText("青岛港前湾港区");
        assertTrue(app.describe(), app.shows("货源信息已关闭"));
        app.tapText("好的");
        assertTrue(app.describe(), app.current() instanceof ChooseGoodsSourseActivity);
    }
}

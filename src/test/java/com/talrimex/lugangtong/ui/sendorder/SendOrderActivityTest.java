package com.talrimex.lugangtong.ui.sendorder;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.waybill.activity.BatchSenOrderActivity;
import com.talrimex.lugangtong.ui.waybill.activity.ChooseGoodsSourseActivity;
import com.talrimex.lugangtong.ui.waybill.activity.SendOrderActivity;

import org.junit.Before;
import org.junit.Test;

import standin.start.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Send order / make plan as the 运单 tab's 添加 menu opens it (SendOrderActivity): cars from the
 * search screen; a plan for one car, several cars sent through the batch screen, whose 返回运单列表
 * shows the new waybills on the tab. A price of 0 and a closed goods source are refused (the
 * choosers and one car sent: SendOrderTabTest).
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
    public void aPlanIsMadeForTheCarPicked() {
        pickCars(app, "鲁B24680");
        app.tap("bt_make_plan");
        assertTrue(app.describe(), app.shows("制定计划成功"));
        assertEquals("M010", record("waybills", "vehicleNumber", "鲁B24680").get("orderExecuteStatus").getAsString());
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
        app.tapText("重选货源");
        assertTrue(app.describe(), app.current() instanceof ChooseGoodsSourseActivity);
        app.tapText("青岛港前湾港区");
        assertTrue(app.describe(), app.shows("货源信息已关闭"));
        app.tapText("好的");
        assertTrue(app.describe(), app.current() instanceof ChooseGoodsSourseActivity);
    }

    /** The company picked again with all its goods sources closed: 客户名称 asks for a goods source first. */
    @Test
    public void customerRowAsksForAGoodsSourceWhenNoneIsUsable() {
        synchronized (backend.store()) {
            backend.store().find("goodsSources", "lineGoodsRelId", "3001").addProperty("status", "CLOSESOURCE");
            backend.store().find("goodsSources", "lineGoodsRelId", "3002").addProperty("status", "CLOSESOURCE");
        }
        app.tap("rl_choose_company");
        app.tapText("青岛港源物流有限公司");
        assertEquals("请选择", text("tv_goods_name"));
        app.tap("rl_choose_khmc");
        assertEquals("请先选择货源", lastToast());
        assertTrue(app.describe(), app.current() instanceof SendOrderActivity);
    }
}

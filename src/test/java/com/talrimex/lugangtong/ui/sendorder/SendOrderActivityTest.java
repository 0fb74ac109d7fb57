package com.talrimex.lugangtong.ui.sendorder;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.waybill.activity.BatchSenOrderActivity;
import com.talrimex.lugangtong.ui.waybill.activity.SearchActivity;
import com.talrimex.lugangtong.ui.waybill.activity.SendOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Send order / make plan from the waybill tab's "+" menu (openActivity(SendOrderActivity, null)).
 */
@RunWith(RobolectricTestRunner.class)
public class SendOrderActivityTest extends SendOrderTestBase {

    @Test
    public void sendsOneCarAsOneWaybill() {
        addCar(3101, "鲁B30001", 2101, "吴师傅", "13900000101");
        addCar(3102, "鲁B30002", 2102, "郑师傅", "13900000102");
        int before = waybills().size();
        app.start(intent(SendOrderActivity.class));
        assertEquals("青岛港源物流有限公司", text("tv_company_name"));
        app.tap("rl_add_driver");
        assertTrue(app.current() instanceof SearchActivity);
        app.type("et_search", "鲁B30001");
        app.tap("iv_sousuo_flag");
        // a free car shows no waybill
        assertFalse(app.view("tv_order_no").isShown());
        tapRow("鲁B30001");
        app.tap("tv_complete");
        assertTrue(app.current() instanceof SendOrderActivity);
        // the company's agents are offered (业务部 column)
        assertTrue(app.find("tv_jjr").isShown());
        app.type("et_yunfeidanjia", "118.5");
        app.type("et_fadanzhongliang", "32");
        app.tap("bt_fadan");
        List<JsonObject> w = waybills();
        assertEquals(before + 1, w.size());
        JsonObject sent = w.get(w.size() - 1);
        assertEquals("鲁B30001", sent.get("vehicleNumber").getAsString());
        assertEquals("118.5", sent.get("currentCarriageUnitPrice").getAsString());
        assertEquals("M020", sent.get("orderExecuteStatus").getAsString());
    }

    private void pickCars(String... plates) {
        app.tap("rl_add_driver");
        for (String plate : plates) {
            app.type("et_search", plate);
            app.tap("iv_sousuo_flag");
            tapRow(plate);
        }
        app.tap("tv_complete");
    }

    private JsonObject last() {
        List<JsonObject> w = waybills();
        return w.get(w.size() - 1);
    }

    @Test
    public void severalCarsGoThroughTheBatchScreenWithTheChosenParties() {
        addCar(3101, "鲁B30001", 2101, "吴师傅", "13900000101");
        addCar(3102, "鲁B30002", 2102, "郑师傅", "13900000102");
        BaseActivity.needSelectYunDan = false;
        int before = waybills().size();
        app.start(intent(SendOrderActivity.class));
        app.tap("rl_choose_wtf");
        tapRow("潍坊钢铁集团(0536-8000001)");
        app.tap("rl_choose_khmc");
        tapRow("潍坊物资公司");
        assertEquals("潍坊钢铁集团", text("tv_wtf"));
        assertEquals("潍坊物资公司", text("tv_khmc"));
        pickCars("鲁B30001", "鲁B30002");
        app.tap("bt_fadan");
        assertTrue(app.current() instanceof BatchSenOrderActivity);
        until(() -> waybills().size() == before + 2 && app.shows("成功"));
        JsonObject sent = last();
        assertEquals("潍坊钢铁集团", sent.get("companyEntrust").getAsString());
        assertEquals("潍坊物资公司", sent.get("companyClient").getAsString());
        app.tap("bt_back_order_list");
        assertTrue(BaseActivity.needSelectYunDan);
    }

    @Test
    public void payToCaptainWithoutCaptainAsksBeforeMakingThePlan() {
        addCar(3101, "鲁B30001", 2101, "吴师傅", "13900000101");
        app.start(intent(SendOrderActivity.class));
        app.tap("rl_choose_huoyuan");
        tapRow("董家口港区");
        assertEquals("董家口-临沂", text("tv_goods_name"));
        pickCars("鲁B30001");
        int before = waybills().size();
        app.tap("bt_make_plan");
        assertTrue(app.describe(), app.shows("继续制定计划"));
        assertEquals(before, waybills().size());
        app.tapText("继续制定计划");
        JsonObject plan = last();
        assertEquals(before + 1, waybills().size());
        assertEquals("M010", plan.get("orderExecuteStatus").getAsString());
        assertEquals("PAYTOCAPTAIN", plan.get("capitalTransferType").getAsString());
    }

    @Test
    public void refusesAZeroPriceAndAGoodsSourceClosedMeanwhile() {
        addCar(3101, "鲁B30001", 2101, "吴师傅", "13900000101");
        app.start(intent(SendOrderActivity.class));
        pickCars("鲁B30001");
        int before = waybills().size();
        app.type("et_yunfeidanjia", "0");
        app.tap("bt_fadan");
        assertEquals("运费单价不能为0，请确认!", ShadowToast.getTextOfLatestToast());
        app.type("et_yunfeidanjia", "120");
        synchronized (backend.store()) {
            backend.store().find("goodsSources", "lineGoodsRelId", "3001").addProperty("status", "CLOSESOURCE");
        }
        app.tap("bt_fadan");
        assertTrue(app.describe(), app.shows("重选货源"));
        assertEquals(before, waybills().size());
    }

    @Test
    public void anotherCompanyBringsItsOwnGoodsSourceAndAClosedOneCannotBePicked() {
        app.start(intent(SendOrderActivity.class));
        app.tap("rl_choose_company");
        tapRow("日照岚山储运有限公司");
        until(() -> text("tv_goods_name").equals("岚山-莱芜"));
        assertEquals("日照岚山储运有限公司", text("tv_company_name"));
        assertEquals("95.00", text("et_yunfeidanjia"));
        app.tap("rl_choose_huoyuan");
        tapRow("日照石臼港区");
        assertTrue(app.describe(), app.shows("货源信息已关闭"));
        app.tapText("好的");
        assertTrue(app.current() instanceof com.talrimex.lugangtong.ui.waybill.activity.ChooseGoodsSourseActivity);
    }
}

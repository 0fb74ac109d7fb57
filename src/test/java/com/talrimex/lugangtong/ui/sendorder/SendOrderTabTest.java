package com.talrimex.lugangtong.ui.sendorder;

import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.waybill.activity.OrderDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The 发单 tab (SendOrderFragment), shown to the send-order roles: it loads the first company and
 * goods source, takes cars from the search screen with their 业务部 (agent) or captain, sends, and
 * shows the success screen (SendSuccessActivity), whose 返回运单列表 goes back to the 运单 tab.
 */
public class SendOrderTabTest extends AppTestBase {

    /** The tab loads its first company half a second after it shows. */
    private void openTab() {
        app.tap("rb_fadan");
        app.waitFor(500);
    }

    @Test
    public void sendsFromTheTabAndGoesBackToTheWaybillTab() {
        logIn("13800000002", "Send@123");
        openTab();
        assertEquals("青岛港源物流有限公司", text("tv_company_name"));
        assertEquals("前湾港区-坊子", text("tv_goods_name"));
        app.tap("rl_choose_wtf");
        // only the goods-source chooser searches
        assertFalse(app.shows("搜索"));
        app.tapText("潍坊钢铁集团(0536-8000001)");
        app.tap("rl_choose_khmc");
        app.tapText("潍坊物资公司");
        SendOrderActivityTest.pickCars(app, "鲁B24680");
        // the 业务部 column offers the company's agents
        app.tap("tv_jjr");
        app.pick("王经纪");
        app.type("et_fadanzhongliang", "30");
        app.tap("bt_fadan");
        assertTrue(app.describe(), app.current() instanceof SendSuccessActivity);
        // the success screen offers its choice half a second after it opens
        app.waitFor(500);
        app.tapText("返回运单列表");

        assertTrue(app.describe(), app.current() instanceof MainActivity);
        assertTrue(((RadioButton) app.find("rb_yundan")).isChecked());
        assertEquals("鲁B24680", text("tv_carno"));
        JsonObject sent = record("waybills", "vehicleNumber", "鲁B24680");
        assertEquals("30", sent.get("estimateGoodsWeight").getAsString());
        assertEquals("120.00", sent.get("currentCarriageUnitPrice").getAsString());
        assertEquals("2101", sent.get("endAgentId").getAsString());
        assertEquals("潍坊钢铁集团", sent.get("companyEntrust").getAsString());
        assertEquals("潍坊物资公司", sent.get("companyClient").getAsString());
    }

    /** The captain picked is sent, and no agent picked for the car on an earlier goods source goes with it. */
    @Test
    public void aGoodsSourcePaidToTheCaptainTakesTheCaptainPicked() {
        logIn("13800000001", "Admin@123");
        openTab();
        SendOrderActivityTest.pickCars(app, "鲁B24680");
        app.tap("tv_jjr");
        app.pick("王经纪");
        app.tap("rl_choose_huoyuan");
        app.tapText("董家口港区");
        app.tap("bt_fadan");
        assertTrue(app.describe(), app.shows("没有车队长信息"));
        app.tapText("暂不发单");
        app.tap("rl_captain");
        app.type("et_search", "孙");
        app.tap("iv_sousuo_flag");
        app.tapText("孙队长");
        app.tap("bt_fadan");
        JsonObject sent = record("waybills", "vehicleNumber", "鲁B24680");
        assertEquals("PAYTOCAPTAIN", sent.get("capitalTransferType").getAsString());
        assertEquals("4001", sent.get("carCaptainId").getAsString());
        assertTrue("endAgentId " + sent.get("endAgentId"), sent.get("endAgentId").isJsonNull());
        app.waitFor(500);
        app.tapText("返回运单列表");
        app.tap("tv_yundanhao");
        assertTrue(app.describe(), app.shows("tv_captain_name: 孙队长"));
    }

    @Test
    public void aBoxedSendOpensItsDetailWithTheRemarkAndTheSender() {
        logIn("13800000001", "Admin@123");
        openTab();
        app.tap("rl_choose_company");
        app.tapText("日照岚山储运有限公司");
        app.tap("rl_choose_box");
        app.pick("2");
        SendOrderActivityTest.pickCars(app, "鲁B24680");
        app.type("et_fadanzhongliang", "30");
        app.type("et_beizhu", "早班装车");
        app.tap("bt_fadan");
        app.waitFor(500);
        app.tapText("返回运单列表");
        app.tap("tv_yundanhao");
        assertTrue(app.describe(), app.current() instanceof OrderDetailActivity);
        // the detail is bound, not left on its loading dialog
        assertFalse(app.describe(), app.shows("加载中"));
        assertEquals("95.00元/箱", text("tv_yunfeidanjia"));
        assertEquals("早班装车", text("tv_fadanbeizhu"));
        assertEquals("已发单  张管理", text("tv_order_status"));
    }
}

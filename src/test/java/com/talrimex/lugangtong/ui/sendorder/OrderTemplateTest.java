package com.talrimex.lugangtong.ui.sendorder;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.waybill.activity.SendOrderActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Order templates: saved from the send screen (存为模板), loaded from the 运单 tab's 添加 menu
 * (载入模板) into the send screen with its goods source and cars, sent from, and deleted.
 */
public class OrderTemplateTest extends AppTestBase {

    private int templates() {
        synchronized (backend.store()) {
            return backend.store().list("orderTemplates").size();
        }
    }

    @Test
    public void savesLoadsSendsAndDeletesATemplate() {
        logIn("13800000001", "Admin@123");
        app.tap("ll_add");
        app.tap("tv_send_order");
        app.tap("rl_choose_huoyuan");
        app.tapText("董家口港区");
        SendOrderActivityTest.pickCars(app, "鲁B24680");
        app.tap("bt_creat_template");
        app.type("et_templata_name", "董家口煤炭");
        app.tap("bt_save");
        assertEquals(1, templates());
        app.tapText("确定");
        app.tap("ll_back");

        app.tap("ll_add");
        app.tap("tv_load");
        assertTrue(app.describe(), app.current() instanceof SendOrderActivity);
        app.tapText("董家口煤炭");
        app.tap("bt_sure");
        assertEquals("董家口-临沂", text("tv_goods_name"));
        assertEquals("鲁B24680", text("tv_car"));
        assertNull(record("waybills", "vehicleNumber", "鲁B24680"));
        app.tap("bt_fadan");
        // the source pays the captain and the car has none: the send is confirmed first
        app.tapText("继续发单");
        assertTrue(app.describe(), app.shows("发单成功"));
        app.tapText("继续发单");
        assertEquals("董家口-临沂", record("waybills", "vehicleNumber", "鲁B24680").get("lineName").getAsString());

        app.tap("tv_save");
        app.tapText("董家口煤炭");
        app.tap("bt_del");
        app.tapText("删除");
        assertEquals("删除模板成功", lastToast());
        assertEquals(0, templates());
    }
}

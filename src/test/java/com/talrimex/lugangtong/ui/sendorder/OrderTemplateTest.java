package com.talrimex.lugangtong.ui.sendorder;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.ui.waybill.activity.SendOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Order templates: saved from the send screen, loaded from the waybill tab's "+" menu entry
 * (SendOrderActivity with load_template), sent from, and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTemplateTest extends SendOrderTestBase {

    private int templates() {
        synchronized (backend.store()) {
            return backend.store().list("orderTemplates").size();
        }
    }

    @Test
    public void savesLoadsSendsAndDeletesATemplate() {
        addCar(3101, "鲁B30001", 2101, "吴师傅", "13900000101");
        app.start(intent(SendOrderActivity.class));
        app.tap("rl_add_driver");
        app.type("et_search", "鲁B30001");
        app.tap("iv_sousuo_flag");
        tapRow("鲁B30001");
        app.tap("tv_complete");
        app.tap("bt_creat_template");
        app.type("et_templata_name", "坊子铁矿");
        app.tap("bt_save");
        assertEquals(1, templates());
        app.back();

        int before = waybills().size();
        app.start(intent(SendOrderActivity.class).putExtra("load_template", "hehe"));
        tapRow("坊子铁矿");
        app.tap("bt_sure");
        assertEquals("前湾港区-坊子", text("tv_goods_name"));
        assertEquals("鲁B30001", text("tv_car"));
        app.tap("bt_fadan");
        List<JsonObject> w = waybills();
        assertEquals(before + 1, w.size());
        assertEquals("鲁B30001", w.get(w.size() - 1).get("vehicleNumber").getAsString());

        app.tap("tv_save");
        tapRow("坊子铁矿");
        app.tap("bt_del");
        app.tapText("删除");
        assertEquals(0, templates());
    }
}

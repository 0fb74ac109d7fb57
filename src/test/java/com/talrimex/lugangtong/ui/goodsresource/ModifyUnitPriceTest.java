/*
 * Opens the price screen from the detail of the first open goods source. Each test edits it and
 * checks both the screen texts and the backend record. The default time zone is fixed before login
 * and restored after each test, so the shown times and the stored millis agree.
 */
package com.talrimex.lugangtong.ui.goodsresource;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.goodsresource.activity.EffectStyleActivity;
import com.talrimex.lugangtong.ui.goodsresource.activity.GoodsSourceDetailActivity;
import com.talrimex.lugangtong.ui.goodsresource.activity.ModifyUnitPriceActivity;
import com.talrimex.lugangtong.utils.DateSelectUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The unit price of a goods source, changed from its detail's price row, with the effect rule
 * (how and from when the new price takes effect) that the source has.
 */
public class ModifyUnitPriceTest extends AppTestBase {

    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void openPrice() {
        // The expected time text and the millis computed by DateSelectUtil both depend on the
        // default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        logIn("13800000001", "Admin@123");
        app.tap("rb_huoyuan");
        app.tapText("铁矿石");
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private JsonObject stored() {
        return record("goodsSources", "lineGoodsRelId", "3001");
    }

    @Test
    public void savesPriceWithEffectStyleAndTime() {
        app.tap("ll_yfdj");
        assertTrue(app.current() instanceof ModifyUnitPriceActivity);
        assertEquals("120.00", text("et_danjia"));
        assertEquals("系统发单时间", text("tv_effect_type"));
        assertEquals("2024-12-09 08:00", text("tv_effect_time"));
        // The rule rows stay hidden until iv_close is tapped, which is why the tests tap it before
        // using them.
        assertEquals(View.GONE, app.view("ll_effct_time_style").getVisibility());

        app.tap("iv_close");
        app.tap("ll_select_effect_style");
        assertTrue(app.current() instanceof EffectStyleActivity);
        app.tapText("装货时间");
        assertEquals("装货时间", text("tv_effect_type"));
        app.tap("ll_select_effect_time");
        app.pick("2024-12-20 10:30");
        app.tapText("确定");
        assertEquals("2024-12-20 10:30", text("tv_effect_time"));

        app.type("et_danjia", "150");
        app.tap("tv_save");
        assertEquals("运费单价修改成功", lastToast());
        assertTrue(app.current() instanceof GoodsSourceDetailActivity);
        assertEquals("150.00", text("tv_yfdj"));
        assertEquals("150.00", stored().get("carriageUnitPrice").getAsString());
        // The time is stored as a millis string and compared with the app's own parse of the
        // picked text.
        assertEquals(DateSelectUtil.parseDateTimeToMillis("2024-12-20 10:30"), stored().get("efficientTime").getAsString());
        JsonArray changes = stored().getAsJsonArray("carriageChanges");
        // The last entry of the change history records the effect style that was chosen.
        assertEquals("LOADINGTIME", changes.get(changes.size() - 1).getAsJsonObject().get("carriageUnitPriceType").getAsString());
    }

    @Test
    public void priceIsHeldToTwoDecimalsAndTheRange() {
        app.tap("ll_yfdj");
        app.type("et_danjia", "12.345");
        // Extra decimals are cut off, not rounded: 12.345 becomes 12.34.
        assertEquals("12.34", text("et_danjia"));
        app.type("et_danjia", "100000");
        // Input over the limit is refused with a toast, and the previous text stays.
        assertEquals("12.34", text("et_danjia"));
        assertEquals("金额输入范围为0.00-99999.99", lastToast());
        app.type("et_danjia", "07");
        // A digit after a leading zero is dropped, so "07" stays "0".
        assertEquals("0", text("et_danjia"));
        app.type("et_danjia", "");
        app.tap("tv_save");
        assertEquals("请输入正确单价", lastToast());
        // A failed save leaves the stored price unchanged.
        assertEquals("120.00", stored().get("carriageUnitPrice").getAsString());
    }

    @Test
    public void expandedRuleNeedsAnEffectStyle() {
        synchronized (backend.store()) {
            // Without that dictionary entry the effect type starts blank, so saving is refused
            // until a style is chosen.
            backend.store().section("dictionaries").remove("26");
        }
        app.tap("ll_yfdj");
        assertEquals("", text("tv_effect_type"));
        app.tap("iv_close");
        app.tap("tv_save");
        assertEquals("生效方式和生效时间为必填项", lastToast());
    }
}

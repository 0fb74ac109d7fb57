/*
 * Opens the weight screen from the detail of the first open goods source, edits it, and checks the
 * screen text and the backend record. The screen uses et_danjia, the same field id as the price
 * screen. Weights are held to four decimals within a range, and leaving with an unsaved change
 * asks first.
 */
package com.talrimex.lugangtong.ui.goodsresource;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.goodsresource.activity.GoodsSourceDetailActivity;
import com.talrimex.lugangtong.ui.goodsresource.activity.ModifyWeightActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The estimated weight of a goods source, changed from its detail's weight row. */
public class ModifyWeightTest extends AppTestBase {

    @Before
    public void openDetail() {
        logIn("13800000001", "Admin@123");
        app.tap("rb_huoyuan");
        app.tapText("铁矿石");
        app.tap("ll_fdzl");
    }

    private String weight() {
        return text("et_danjia");
    }

    /**
     * Reads a fresh copy of the backend record each time, so it shows what was saved, not what the
     * screen shows.
     */
    private String stored() {
        return record("goodsSources", "lineGoodsRelId", "3001").get("estimateGoodsWeight").getAsString();
    }

    @Test
    public void savedWeightShowsOnTheDetail() {
        assertTrue(app.current() instanceof ModifyWeightActivity);
        assertEquals("3000.0000", weight());
        app.type("et_danjia", "2800.25");
        app.tap("tv_save");
        assertEquals("货源重量修改成功", lastToast());
        assertTrue(app.current() instanceof GoodsSourceDetailActivity);
        assertEquals("2800.2500", text("tv_fdzl"));
        assertEquals("2800.2500", stored());
        // Saving the weight leaves the unit price untouched.
        assertEquals("120.00", record("goodsSources", "lineGoodsRelId", "3001").get("carriageUnitPrice").getAsString());
    }

    @Test
    public void weightIsHeldToFourDecimalsAndTheRange() {
        app.type("et_danjia", "12.345678");
        // Extra decimals are cut off, not rounded: 12.345678 becomes 12.3456.
        assertEquals("12.3456", weight());
        app.type("et_danjia", "100000");
        assertEquals("12.3456", weight());
        assertEquals("重量输入范围为0.0000-99999.9999", lastToast());
        app.type("et_danjia", "05");
        assertEquals("0", weight());
        app.type("et_danjia", ".");
        // A lone dot is completed to "0." rather than refused.
        assertEquals("0.", weight());
        app.type("et_danjia", "");
        app.tap("tv_save");
        assertEquals("请输入正确重量", lastToast());
        assertEquals("3000.0000", stored());
    }

    @Test
    public void unsavedChangeAsksBeforeLeaving() {
        // With no change made, back leaves without asking.
        app.tap("ll_back");
        assertTrue(app.current() instanceof GoodsSourceDetailActivity);

        app.tap("ll_fdzl");
        app.type("et_danjia", "10");
        app.back();
        assertTrue(app.shows("货源重量未保存，是否返回？"));
        // Choosing return discards the edit, so the stored weight is still the original.
        app.tapText("返回");
        assertTrue(app.current() instanceof GoodsSourceDetailActivity);
        assertEquals("3000.0000", stored());

        app.tap("ll_fdzl");
        app.type("et_danjia", "10");
        app.back();
        // Saving from the leave prompt stores the value padded to four decimals: 10 becomes
        // 10.0000.
        app.tapText("保存");
        assertTrue(app.current() instanceof GoodsSourceDetailActivity);
        assertEquals("10.0000", stored());
    }
}

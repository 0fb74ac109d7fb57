package com.talrimex.lugangtong.ui.goodsresource;

import android.content.Intent;
import android.widget.EditText;

import com.talrimex.lugangtong.ui.goodsresource.activity.ModifyWeightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: modify the estimated weight. */
@RunWith(RobolectricTestRunner.class)
public class ModifyWeightTest extends GoodsSourceTestBase {

    /** As the detail's ll_fdzl does: the displayed texts, line id, request 1. */
    private ModifyWeightActivity start() {
        Intent i = intent(ModifyWeightActivity.class);
        i.putExtra("yfdj", "120.00");
        i.putExtra("fdzl", "3000.0000");
        i.putExtra("line_id", "3001");
        i.putExtra("is_open", false);
        return (ModifyWeightActivity) start(i);
    }

    private String weight() {
        return ((EditText) app.find("et_danjia")).getText().toString();
    }

    @Test
    public void savesTheWeightAndReturnsIt() {
        ModifyWeightActivity screen = start();
        assertEquals("3000.0000", weight());
        type("et_danjia", "2800.25");
        tap("tv_save");
        assertEquals("货源重量修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("2800.25", shadowOf(screen).getResultIntent().getStringExtra("fdzl"));
        assertEquals("2800.2500", record("3001").get("estimateGoodsWeight").getAsString());
        assertEquals("120.00", record("3001").get("carriageUnitPrice").getAsString());
    }

    @Test
    public void weightIsHeldToFourDecimalsAndTheRange() {
        start();
        type("et_danjia", "12.345678");
        assertEquals("12.3456", weight());
        type("et_danjia", "100000");
        assertEquals("12.3456", weight());
        assertEquals("重量输入范围为0.0000-99999.9999", ShadowToast.getTextOfLatestToast());
        type("et_danjia", "05");
        assertEquals("0", weight());
        type("et_danjia", ".");
        assertEquals("0.", weight());
        type("et_danjia", "");
        tap("tv_save");
        assertEquals("请输入正确重量", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unsavedChangeAsksBeforeLeaving() {
        ModifyWeightActivity screen = start();
        tap("ll_back");
        assertTrue(screen.isFinishing());

        screen = start();
        type("et_danjia", "10");
        back();
        assertTrue(app.shows("货源重量未保存，是否返回？"));
        assertFalse(screen.isFinishing());
        tapText("返回");
        assertTrue(screen.isFinishing());
        assertEquals("3000.0000", record("3001").get("estimateGoodsWeight").getAsString());

        screen = start();
        type("et_danjia", "10");
        back();
        tapText("保存");
        assertTrue(screen.isFinishing());
        assertEquals("10.0000", record("3001").get("estimateGoodsWeight").getAsString());
    }
}

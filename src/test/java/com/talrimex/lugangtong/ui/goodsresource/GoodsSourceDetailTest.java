package com.talrimex.lugangtong.ui.goodsresource;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talrimex.lugangtong.ui.goodsresource.activity.GoodsSourceDetailActivity;
import com.talrimex.lugangtong.ui.goodsresource.activity.GoodsSourceSettleRuleActivity;
import com.talrimex.lugangtong.ui.goodsresource.activity.ModifyUnitPriceActivity;
import com.talrimex.lugangtong.ui.goodsresource.activity.ModifyWeightActivity;
import com.talrimex.lugangtong.ui.goodsresource.activity.QRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J15: the goods-source detail, its open/close switch and the rows that lead on. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSourceDetailTest extends GoodsSourceTestBase {

    /** As CloseGoodsSourceFragment's row does: the bean under "flag", open_close 4. */
    private GoodsSourceDetailActivity startFromClosedList(String id) {
        Intent i = intent(GoodsSourceDetailActivity.class);
        i.putExtra("flag", bean(id));
        i.putExtra("open_close", 4);
        return (GoodsSourceDetailActivity) start(i);
    }

    private String text(String idName) {
        return ((TextView) app.view(idName)).getText().toString();
    }

    @Test
    public void closedSourceShowsItsDataAndOpens() {
        GoodsSourceDetailActivity detail = startFromClosedList("3004");
        assertEquals("货源详情", text("tv_title"));
        assertEquals("日照岚山储运有限公司", text("tv_company_name"));
        assertEquals("2200.0000", text("tv_fdzl"));
        assertEquals("102.30", text("tv_yfdj"));
        assertEquals("铁矿石结算规则", text("tv_jsgz"));
        assertEquals(View.VISIBLE, app.view("iv_huoyuan_close").getVisibility());
        assertEquals(View.GONE, app.view("iv_huoyuan_open").getVisibility());

        tap("iv_huoyuan_close");
        assertEquals("货源已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals("OPENSOURCE", record("3004").get("status").getAsString());
    }

    @Test
    public void refusedSwitchKeepsTheScreenAndShowsWhy() {
        // the list was stale: the source was opened meanwhile
        synchronized (backend.store()) {
            backend.store().find("goodsSources", "lineGoodsRelId", "3004").addProperty("status", "OPENSOURCE");
        }
        GoodsSourceDetailActivity detail = startFromClosedList("3004");
        tap("iv_huoyuan_close");
        assertEquals("货源已是开启状态", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void sourceWithoutRuleHidesTheRuleRow() {
        Intent i = intent(GoodsSourceDetailActivity.class);
        i.putExtra("flag", bean("3003"));
        i.putExtra("open_close", 3);
        start(i);
        assertEquals(View.GONE, app.view("ll_jsgz").getVisibility());
        assertEquals(View.GONE, app.view("view_jsgz").getVisibility());
    }

    @Test
    public void rowsLeadToTheEditScreensAndShowWhatTheyReturn() {
        startFromClosedList("3004");
        tap("ll_fdzl");
        assertTrue(app.current() instanceof ModifyWeightActivity);
        type("et_danjia", "2500.5");
        tap("tv_save");
        assertTrue(app.current() instanceof GoodsSourceDetailActivity);
        assertEquals("2500.5000", text("tv_fdzl"));

        tap("ll_yfdj");
        assertTrue(app.current() instanceof ModifyUnitPriceActivity);
        assertEquals("货源详情", text("tv_back"));
        type("et_danjia", "99.9");
        tap("tv_save");
        assertTrue(app.current() instanceof GoodsSourceDetailActivity);
        assertEquals("99.90", text("tv_yfdj"));
        assertEquals("2500.5000", record("3004").get("estimateGoodsWeight").getAsString());
        assertEquals("99.90", record("3004").get("carriageUnitPrice").getAsString());

        tap("ll_jsgz");
        assertTrue(app.current() instanceof GoodsSourceSettleRuleActivity);
        tap("ll_back");
        tap("ll_ckewm");
        assertTrue(app.current() instanceof QRCodeActivity);
        assertEquals("货源详情", text("tv_back"));
    }
}

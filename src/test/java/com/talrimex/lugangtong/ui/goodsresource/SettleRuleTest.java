package com.talrimex.lugangtong.ui.goodsresource;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.goodsresource.activity.GoodsSourceSettleRuleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J18: the settlement rule of a goods source, with its deductions. */
@RunWith(RobolectricTestRunner.class)
public class SettleRuleTest extends GoodsSourceTestBase {

    /** As the detail's ll_jsgz does: is_open and rule_id, request 2. */
    private void start(String ruleId) {
        Intent i = intent(GoodsSourceSettleRuleActivity.class);
        i.putExtra("is_open", true);
        i.putExtra("rule_id", ruleId);
        start(i);
    }

    private String text(String idName) {
        return ((TextView) app.view(idName)).getText().toString();
    }

    @Test
    public void coefficientRuleShowsPercentFixedCutAndPositiveFees() {
        start("4001");
        assertEquals("铁矿石结算规则", text("tv_gzmc"));
        assertEquals("650.00", text("tv_hzdj"));
        assertEquals("抹零到元", text("tv_mlgz"));
        assertEquals("0.5000", text("tv_ydws"));
        assertEquals("按系数", text("tv_ydws_style"));
        assertEquals("%", text("tv_andunshu_xishu"));
        assertEquals("计算货值", text("tv_hwks_style"));
        assertEquals("不计算货值", text("tv_hwkz_style"));
        assertEquals(View.VISIBLE, app.view("ll_koukuan").getVisibility());
        assertEquals("50.00", text("tv_koukuanjine"));
        assertEquals("过磅费", text("tv_koukuanxiang"));
        RecyclerView fees = (RecyclerView) app.find("recycler");
        assertEquals(2, fees.getAdapter().getItemCount());
        assertEquals("停车费", ((TextView) fees.getChildAt(1).findViewById(R.id.tv_koukuanxiang)).getText().toString());
        assertEquals("15.50", ((TextView) fees.getChildAt(1).findViewById(R.id.tv_koukuanjine)).getText().toString());
    }

    @Test
    public void zeroToleranceRuleHidesEmptyCutsAndFees() {
        start("4002");
        assertEquals("不抹零", text("tv_mlgz"));
        assertEquals("零容忍", text("tv_ydws_style"));
        assertEquals("吨", text("tv_andunshu_xishu"));
        assertEquals(View.GONE, app.view("ll_koukuan").getVisibility());
        assertEquals(View.GONE, app.view("recycler").getVisibility());
        assertEquals(View.GONE, app.view("tv_other_koukuan").getVisibility());
    }

    @Test
    public void unknownRuleSaysSo() {
        start("9999");
        assertEquals("结算规则不存在", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Opens a goods source's settlement-rule screen from its detail and checks the values it shows for
 * two seeded rules. One rule works by coefficient and has a fixed cut and two fees; the other is
 * zero-tolerance and has no cuts. A third test checks the toast when the source's rule id matches
 * no rule. openTab logs in as the admin and selects the goods tab before each test.
 */
package com.talrimex.lugangtong.ui.goodsresource;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.goodsresource.activity.GoodsSourceSettleRuleActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settlement rule of a goods source, from its detail's rule row, with its deductions and fees. */
public class SettleRuleTest extends AppTestBase {

    @Before
    public void openTab() {
        logIn("13800000001", "Admin@123");
        app.tap("rb_huoyuan");
    }

    @Test
    public void coefficientRuleShowsPercentFixedCutAndPositiveFees() {
        app.tapText("铁矿石");
        app.tap("ll_jsgz");
        assertTrue(app.current() instanceof GoodsSourceSettleRuleActivity);
        assertEquals("铁矿石结算规则", text("tv_gzmc"));
        assertEquals("650.00", text("tv_hzdj"));
        assertEquals("抹零到元", text("tv_mlgz"));
        assertEquals("0.5000", text("tv_ydws"));
        assertEquals("按系数", text("tv_ydws_style"));
        // With the coefficient style, the unit beside the loss value is a percent sign; the
        // zero-tolerance rule below shows the ton unit instead.
        assertEquals("%", text("tv_andunshu_xishu"));
        assertEquals("计算货值", text("tv_hwks_style"));
        assertEquals("不计算货值", text("tv_hwkz_style"));
        assertEquals("50.00", text("tv_koukuanjine"));
        assertEquals("过磅费", text("tv_koukuanxiang"));
        RecyclerView fees = (RecyclerView) app.find("recycler");
        assertEquals(2, fees.getAdapter().getItemCount());
        // The fee list has two rows. Child 1 is the second row, and it is read through its own
        // view ids because the same ids repeat in every row.
        assertEquals("停车费", ((TextView) fees.getChildAt(1).findViewById(R.id.tv_koukuanxiang)).getText().toString());
        assertEquals("15.50", ((TextView) fees.getChildAt(1).findViewById(R.id.tv_koukuanjine)).getText().toString());
        // a rule's fees are shown, not edited
        assertFalse(app.shows("删除"));
    }

    @Test
    public void zeroToleranceRuleHidesEmptyCutsAndFees() {
        app.tapText("煤炭");
        app.tap("ll_jsgz");
        assertEquals("煤炭零容忍规则", text("tv_gzmc"));
        assertEquals("不抹零", text("tv_mlgz"));
        assertEquals("零容忍", text("tv_ydws_style"));
        assertEquals("吨", text("tv_andunshu_xishu"));
        // The cut row, the fee list and the other-cut label are all GONE, not INVISIBLE, so they
        // take no space when the rule has no deductions.
        assertEquals(View.GONE, app.view("ll_koukuan").getVisibility());
        assertEquals(View.GONE, app.view("recycler").getVisibility());
        assertEquals(View.GONE, app.view("tv_other_koukuan").getVisibility());
    }

    @Test
    public void unknownRuleSaysSo() {
        // The store is changed under its own lock because the app's requests read the same store.
        // Pointing ruleId at an id with no rule makes the rule lookup fail.
        synchronized (backend.store()) {
            backend.store().find("goodsSources", "lineGoodsRelId", "3002").addProperty("ruleId", "9999");
        }
        // Swiping down refreshes the list, so the changed source is fetched again before it is
        // opened.
        app.swipe("down", "recycler");
        app.tapText("煤炭");
        app.tap("ll_jsgz");
        assertEquals("结算规则不存在", lastToast());
    }
}

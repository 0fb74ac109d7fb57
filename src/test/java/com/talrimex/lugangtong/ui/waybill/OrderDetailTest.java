/*
 * Each test logs in as one account, finds a waybill through the tab search and opens its detail by
 * tapping the waybill number in the result row. From there it taps each linked row, checks the
 * screen that opens and one value on it, then goes back before the next tap. openDetail has to run
 * first in every test, because the later taps look for rows on the detail screen.
 */
package com.talrimex.lugangtong.ui.waybill;

import android.view.View;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.member.activity.CaptainDetailActivity;
import com.talrimex.lugangtong.ui.waybill.activity.AgentDetailActivity;
import com.talrimex.lugangtong.ui.waybill.activity.OrderDetailActivity;
import com.talrimex.lugangtong.ui.waybill.activity.OrderGoodsSourseDetailActivity;
import com.talrimex.lugangtong.ui.waybill.activity.OrderSettlementRuleActivity;
import com.talrimex.lugangtong.ui.waybill.activity.PerfectCarInfoActivity;
import com.talrimex.lugangtong.ui.waybill.activity.PerfectDriverInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The waybill detail, opened from its row on the tab, and its participant, goods and rule screens. */
public class OrderDetailTest extends AppTestBase {

    /**
     * The failure message app.describe() reports the screen that came up instead, so a broken
     * navigation fails here and not at a later tap.
     */
    private void openDetail(String orderNumber) {
        logIn("13800000001", "Admin@123");
        searchTab(orderNumber);
        app.tap("tv_yundanhao");
        assertTrue(app.describe(), app.current() instanceof OrderDetailActivity);
    }

    @Test
    public void detailShowsTheWaybillAndOpensItsParticipantsAndRule() {
        openDetail("YD20241210004");
        assertTrue(app.shows("tv_yingfuyunfei: 3588.00"));
        // Waybill YD20241210004 has no captain, so its captain row is hidden outright (GONE), not
        // merely empty.
        assertEquals(View.GONE, app.view("rl_captain_detail").getVisibility());
        // Each screen is left with back, so the next tap finds its row on the detail again.
        // Without that, the tap would search the child screen.
        app.tap("rl_driver_detail");
        assertTrue(app.current() instanceof PerfectDriverInfoActivity);
        assertTrue(app.shows("370202198503120033"));
        app.back();
        app.tap("rl_car_detail");
        assertTrue(app.current() instanceof PerfectCarInfoActivity);
        assertTrue(app.shows("鲁B12345"));
        app.back();
        app.tap("rl_agent_detail");
        assertTrue(app.current() instanceof AgentDetailActivity);
        assertTrue(app.shows("13900000021"));
        app.back();
        // The rule screen is reached from a link (ll_go_rule), not a participant row, and shows
        // the rule's name.
        app.tap("ll_go_rule");
        assertTrue(app.current() instanceof OrderSettlementRuleActivity);
        assertTrue(app.shows("铁矿石结算规则"));
        app.back();
        // The goods-source screen's route and cargo type are checked against the same waybill's
        // data.
        app.tap("rl_huoyuan_info");
        assertTrue(app.current() instanceof OrderGoodsSourseDetailActivity);
        assertTrue(app.shows("tv_xianlu: 前湾港区-坊子"));
        assertTrue(app.shows("tv_hwlx: 铁矿石"));
    }

    @Test
    public void captainRowWhenPaidToTheCaptain() {
        // Waybill YD20241210002 is paid to its captain. Unlike YD20241210004, its captain row is
        // shown with the captain's name.
        openDetail("YD20241210002");
        assertTrue(app.shows("孙队长"));
        // The captain row opens the member package's captain screen, reused from the waybill.
        app.tap("rl_captain_detail");
        assertTrue(app.current() instanceof CaptainDetailActivity);
        assertTrue(app.shows("tv_captain_id: 370203198201014514"));
        // his bank cards are not shown from a waybill
        assertFalse(app.view("ll_add_captain_savecard").isShown());
    }
}

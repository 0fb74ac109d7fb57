package com.talrimex.lugangtong.ui.goodsresource;

import android.view.View;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.goodsresource.activity.GoodsSourceDetailActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The detail of a goods source, opened from its row on the tab: what it shows, and its switch
 * that closes an open source and opens a closed one.
 */
public class GoodsSourceDetailTest extends AppTestBase {

    @Before
    public void openTab() {
        logIn("13800000001", "Admin@123");
        app.tap("rb_huoyuan");
    }

    @Test
    public void openSourceClosesAndOpensAgainFromTheClosedList() {
        app.tapText("铁矿石");
        assertTrue(app.current() instanceof GoodsSourceDetailActivity);
        assertEquals("货源详情", text("tv_title"));
        assertEquals("青岛港源物流有限公司", text("tv_company_name"));
        assertEquals("3000.0000", text("tv_fdzl"));
        assertEquals("120.00", text("tv_yfdj"));
        assertEquals("铁矿石结算规则", text("tv_jsgz"));
        assertEquals(View.GONE, app.view("iv_huoyuan_close").getVisibility());

        app.tap("iv_huoyuan_open");
        assertEquals("货源已关闭", lastToast());
        assertEquals("CLOSESOURCE", record("goodsSources", "lineGoodsRelId", "3001").get("status").getAsString());
        // back on the tab: the open list has reloaded without it, the closed list shows it after a pull
        assertTrue(app.current() instanceof MainActivity);
        assertFalse(app.shows("铁矿石"));
        app.tapText("已关闭");
        app.swipe("down", "recycler");
        app.tapText("铁矿石");
        assertEquals(View.GONE, app.view("iv_huoyuan_open").getVisibility());

        app.tap("iv_huoyuan_close");
        assertEquals("货源已开启", lastToast());
        assertEquals("OPENSOURCE", record("goodsSources", "lineGoodsRelId", "3001").get("status").getAsString());
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void refusedSwitchKeepsTheDetailAndSaysWhy() {
        app.tapText("铁矿石");
        // closed on the platform since the list was loaded
        synchronized (backend.store()) {
            backend.store().find("goodsSources", "lineGoodsRelId", "3001").addProperty("status", "CLOSESOURCE");
        }
        app.tap("iv_huoyuan_open");
        assertEquals("货源已是关闭状态", lastToast());
        assertTrue(app.current() instanceof GoodsSourceDetailActivity);
        // the loading dialog is gone: the back arrow answers again
        assertFalse(app.describe(), app.describe().contains("+ dialog"));
        app.tap("ll_back");
        assertTrue(app.describe(), app.current() instanceof MainActivity);
    }

    @Test
    public void sourceWithoutRuleHidesTheRuleRow() {
        app.tapText("钢材");
        assertEquals(View.GONE, app.view("ll_jsgz").getVisibility());
        assertEquals(View.GONE, app.view("view_jsgz").getVisibility());
    }
}

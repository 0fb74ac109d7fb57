package com.talrimex.lugangtong.ui.goodsresource;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.goodsresource.activity.ModifyUnitPriceActivity;
import com.talrimex.lugangtong.ui.goodsresource.activity.QRCodeActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The goods-source tab of the main screen: its open and closed lists, each paged ten at a time,
 * searched and refreshed, and the row buttons that edit the unit price and show the QR codes.
 */
public class GoodsSourceTabTest extends AppTestBase {

    @Before
    public void openTab() {
        logIn("13800000001", "Admin@123");
        app.tap("rb_huoyuan");
    }

    private void swipeToTheEnd() {
        for (int i = 0; i < 5; i++) {
            app.swipe("up", "recycler");
        }
    }

    @Test
    public void listsShowTheNextPageAtTheirEnd() {
        assertTrue(app.shows("已开启"));
        assertTrue(app.shows("铁矿石"));
        assertTrue(app.shows("120.00元/吨"));
        // the seed's 11th open source comes with the second page
        assertFalse(app.shows("玉米"));
        swipeToTheEnd();
        assertTrue(app.describe(), app.shows("玉米"));
        assertTrue(app.shows("没有更多数据"));

        app.tapText("已关闭");
        assertTrue(app.shows("铝土矿"));
        assertFalse(app.shows("原木"));
        swipeToTheEnd();
        assertTrue(app.describe(), app.shows("原木"));
        assertTrue(app.shows("没有更多数据"));
    }

    @Test
    public void eachListSearchesAndRefreshesOnItsOwn() {
        app.type("et_search", "煤炭");
        app.tap("tv_search");
        assertTrue(app.shows("煤炭"));
        assertFalse(app.shows("铁矿石"));
        app.type("et_search", "没有这种货");
        app.tap("tv_search");
        assertTrue(app.shows("暂无货源"));

        app.tapText("已关闭");
        app.type("et_search", "铝土");
        app.tap("tv_search");
        assertTrue(app.shows("铝土矿"));
        assertFalse(app.shows("镍矿"));
        // changed on the platform meanwhile: a pull shows it
        synchronized (backend.store()) {
            backend.store().find("goodsSources", "lineGoodsRelId", "3004").addProperty("carriageUnitPrice", "99.00");
        }
        app.swipe("down", "recycler");
        assertTrue(app.describe(), app.shows("99.00元/吨"));
    }

    @Test
    public void rowButtonsEditThePriceAndShowTheQrCodes() {
        app.tap("bt_modify_danjia");
        assertTrue(app.current() instanceof ModifyUnitPriceActivity);
        assertEquals("货源", text("tv_back"));
        app.type("et_danjia", "130.5");
        app.back();
        assertTrue(app.shows("运费单价未保存，是否返回？"));
        app.tapText("保存");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("130.50", record("goodsSources", "lineGoodsRelId", "3001").get("carriageUnitPrice").getAsString());
        assertTrue(app.shows("130.50元/吨"));

        // the closed list's button: its row is reloaded with the new price
        app.tapText("已关闭");
        app.tap("bt_modify_danjia");
        app.type("et_danjia", "110");
        app.tap("tv_save");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("110.00", record("goodsSources", "lineGoodsRelId", "3004").get("carriageUnitPrice").getAsString());
        assertTrue(app.shows("110.00元/吨"));

        app.tap("bt_see_ewm");
        assertTrue(app.current() instanceof QRCodeActivity);
        assertTrue(app.shows("铝土矿"));
        assertTrue(app.shows("日照岚山储运有限公司"));
    }
}

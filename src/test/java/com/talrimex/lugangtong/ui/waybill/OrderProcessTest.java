package com.talrimex.lugangtong.ui.waybill;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.waybill.activity.OrderProcessActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * A waybill's progress, opened from its detail: the latest step and the older ones. The track is
 * drawn by the map's native engine, which does not run here, so no test reads it.
 */
public class OrderProcessTest extends AppTestBase {

    @Test
    public void progressShowsLatestStepThenTheOlderOnes() {
        logIn("13800000001", "Admin@123");
        searchTab("YD20241210004");
        app.tap("tv_yundanhao");
        app.tap("rl_ydjd");
        assertTrue(app.describe(), app.current() instanceof OrderProcessActivity);
        assertTrue(app.shows("已收单  张管理"));
        // the older steps unfold below the latest one
        app.tap("ll_shouqijindu");
        assertTrue(app.shows("收起进度详情"));
        assertTrue(app.shows("tv_order_status: 已卸货  刘师傅"));
        assertTrue(app.shows("tv_order_status: 已装货  刘师傅"));
    }
}

package com.talrimex.lugangtong.ui.waybill;

import android.content.Intent;

import com.talrimex.lugangtong.ui.waybill.activity.OrderProcessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J6: the transport progress with its steps and the track on the map. */
@RunWith(RobolectricTestRunner.class)
public class OrderProcessTest extends WaybillTestBase {

    @Test
    public void progressShowsLatestStepAndTrack() {
        Intent i = intent(OrderProcessActivity.class);
        i.putExtra("order_code", "YD0004");
        app.start(i);
        assertTrue(app.shows("已收单  张管理"));
        // the older steps unfold below the latest one
        app.tap("ll_shouqijindu");
        assertTrue(app.shows("收起进度详情"));
        assertEquals(2, ((android.support.v7.widget.RecyclerView) app.find("recycler")).getAdapter().getItemCount());
    }
}

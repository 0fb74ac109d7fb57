package com.talrimex.lugangtong.ui.waybill;

import android.view.View;
import android.widget.TextView;

import com.talrimex.lugangtong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1/J2: the 运单 tab's list, its buttons by state, and dispatching a planned waybill. */
@RunWith(RobolectricTestRunner.class)
public class WayBillListTest extends WaybillTestBase {

    @Test
    public void tabShowsTotalsRowsAndDispatchesAPlan() {
        app.start(intent(HostActivity.class));
        System.out.println(app.describe());
        assertEquals("8", ((TextView) app.find("tv_yundanzongshu")).getText().toString());
        View plan = rowView("YD20241210001");
        assertEquals(View.VISIBLE, plan.findViewById(R.id.tv_sendplanorder).getVisibility());
        plan.findViewById(R.id.tv_sendplanorder).performClick();
        app.settle();
        plan = rowView("YD20241210001");
        assertEquals("已发单", ((TextView) plan.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals(View.GONE, plan.findViewById(R.id.tv_sendplanorder).getVisibility());
        assertEquals("M020", record("YD0001").get("orderExecuteStatus").getAsString());
    }
}

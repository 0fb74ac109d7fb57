package com.talrimex.lugangtong.ui.waybill;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.activity.OrderDetailActivity;
import com.talrimex.lugangtong.ui.waybill.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1/J2: the 运单 tab's list, its filters, search and paging, and dispatching a planned waybill. */
@RunWith(RobolectricTestRunner.class)
public class WayBillListTest extends WaybillTestBase {

    private String total() {
        return ((TextView) app.find("tv_yundanzongshu")).getText().toString();
    }

    @Test
    public void tabShowsTotalsRowsAndDispatchesAPlan() {
        app.start(intent(HostActivity.class));
        assertEquals("11", total());
        assertEquals("330.0000", ((TextView) app.find("tv_hyzzl")).getText().toString());
        View plan = rowView("YD20241210001");
        assertEquals(View.VISIBLE, plan.findViewById(R.id.tv_sendplanorder).getVisibility());
        plan.findViewById(R.id.tv_sendplanorder).performClick();
        app.settle();
        plan = rowView("YD20241210001");
        assertEquals("已发单", ((TextView) plan.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals(View.GONE, plan.findViewById(R.id.tv_sendplanorder).getVisibility());
        assertEquals("M020", record("YD0001").get("orderExecuteStatus").getAsString());
    }

    @Test
    public void rowButtonsFollowStateAndRole() {
        app.start(intent(HostActivity.class));
        // 已装货: 收单; 已收单 (whole pay, payer): 重新收单 and 支付; 已驳回: 发单
        assertEquals(View.VISIBLE, rowView("YD20241210003").findViewById(R.id.tv_shoudan).getVisibility());
        assertEquals("去装货支付", ((TextView) rowView("YD20241210003").findViewById(R.id.tv_pay)).getText().toString());
        assertEquals(View.VISIBLE, rowView("YD20241210004").findViewById(R.id.tv_cxshoudan).getVisibility());
        assertEquals(View.VISIBLE, rowView("YD20241210004").findViewById(R.id.tv_pay).getVisibility());
        assertEquals(View.VISIBLE, rowView("YD20241210008").findViewById(R.id.tv_fadan).getVisibility());
        assertEquals(View.VISIBLE, rowView("YD20241210007").findViewById(R.id.tv_evaluate).getVisibility());
        assertEquals(View.VISIBLE, app.view("ll_add").getVisibility());
        // 支付 opens the detail with its pay button; 去装货支付 with the node's own button only
        rowView("YD20241210004").findViewById(R.id.tv_pay).performClick();
        app.settle();
        assertTrue(app.current() instanceof OrderDetailActivity);
        assertEquals(View.VISIBLE, app.view("bt_pay").getVisibility());
        app.back();
        rowView("YD20241210003").findViewById(R.id.tv_pay).performClick();
        app.settle();
        assertEquals(View.GONE, app.view("bt_pay").getVisibility());
        assertEquals(View.VISIBLE, app.view("bt_zxh_node_pay").getVisibility());

        // a fleet manager neither plans nor pays
        login("13800000004");
        app.start(intent(HostActivity.class));
        assertEquals(View.GONE, app.view("ll_add").getVisibility());
        assertEquals(View.GONE, rowView("YD20241210001").findViewById(R.id.tv_sendplanorder).getVisibility());
        assertEquals(View.GONE, rowView("YD20241210004").findViewById(R.id.tv_pay).getVisibility());
    }

    @Test
    public void teachDialogOnceCopyAndPlusMenu() {
        com.talrimex.lugangtong.utils.PreferenceUtils.putInt(
                org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.order_teach_float), 0);
        app.start(intent(HostActivity.class));
        app.tap("tv_dismiss");
        app.start(intent(HostActivity.class));
        assertTrue(app.topWindow() == app.current().getWindow().getDecorView());

        rowView("YD20241210004").findViewById(R.id.tv_copy).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("YD20241210004", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        app.tap("ll_add");
        app.tap("tv_send_order");
        assertTrue(app.current() instanceof com.talrimex.lugangtong.ui.waybill.activity.SendOrderActivity);
    }

    @Test
    public void statusFiltersNarrowTheList() {
        app.start(intent(HostActivity.class));
        app.tap("ll_ydztsx");
        app.tap("tv_ysd");
        app.tap("tv_sure");
        assertEquals("2", total());
        assertEquals(Arrays.asList("YD20241210005", "YD20241210004"), listed());
        // 待评价 on its own
        app.tap("ll_ydztsx");
        app.tap("tv_reset");
        app.tap("tv_ypj");
        app.tap("tv_sure");
        assertEquals(Arrays.asList("YD20241210007"), listed());
    }

    @Test
    public void searchGoesThroughTheSearchScreen() {
        app.start(intent(HostActivity.class));
        View box = app.find("et_search");
        long now = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        app.settle();
        assertTrue(app.current() instanceof SearchActivity);
        app.type("et_search", "鲁B67890");
        app.tap("iv_sousuo_flag");
        assertEquals("4", total());
        assertEquals("鲁B67890", ((TextView) app.find("et_search")).getText().toString());
        // pull to refresh drops the search
        pullToRefresh();
        assertEquals("11", total());
        assertEquals("", ((TextView) app.find("et_search")).getText().toString());
    }

    private void pullToRefresh() {
        try {
            java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(app.find("srl"))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        app.settle();
    }

    @Test
    public void sortByCreateTime() {
        app.start(intent(HostActivity.class));
        assertEquals("YD20241210006", listed().get(0));
        app.tap("ll_gxpx");
        assertEquals("YD20241210006", listed().get(0));
        app.tap("ll_dijian");
        assertEquals("YD20241210011", listed().get(0));
        assertEquals(View.VISIBLE, app.view("ll_dizeng").getVisibility());
    }

    @Test
    public void wholePanelCombinesTimeLineAndUnpaid() {
        app.start(intent(HostActivity.class));
        app.tap("ll_screen");
        // the panel's isDPJ filter is the not-yet-evaluated one
        assertEquals("待评价", ((TextView) app.find("tv_ypj")).getText().toString());
        // the date pickers write these
        ((TextView) app.find("tv_start_time")).setText("2024-12-14");
        ((TextView) app.find("tv_end_time")).setText("2024-12-13");
        app.tap("tv_sure");
        assertEquals("截止时间不能早于开始时间", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((TextView) app.find("tv_start_time")).setText("2024-12-12");
        app.tap("tv_dzf");
        // the first line, 前湾港区-坊子
        ((android.support.v7.widget.RecyclerView) app.find("rv")).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.tap("tv_sure");
        assertEquals(Arrays.asList("YD20241210004"), listed());
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        synchronized (backend.store()) {
            for (int i = 20; i < 27; i++) {
                JsonObject w = backend.store().find("waybills", "code", "YD0002").deepCopy();
                w.addProperty("code", "YD00" + i);
                w.addProperty("orderBusinessCode", "YD202412100" + i);
                w.addProperty("createTime", "2024-11-" + i + " 10:00:00");
                backend.store().list("waybills").add(w);
            }
        }
        app.start(intent(HostActivity.class));
        assertEquals("18", total());
        assertEquals(10, rows().size());
        // the footer comes into view
        list().scrollToPosition(10);
        app.settle();
        assertEquals(18, rows().size());
        // oldest last
        assertEquals("YD20241210020", listed().get(17));
    }
}

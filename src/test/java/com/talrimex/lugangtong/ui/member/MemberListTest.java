package com.talrimex.lugangtong.ui.member;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talrimex.lugangtong.ui.member.activity.CaptainDetailActivity;
import com.talrimex.lugangtong.ui.member.activity.MemberDetailActivity;
import com.talrimex.lugangtong.ui.waybill.activity.EvaluateDetailActivity;
import com.talrimex.lugangtong.ui.waybill.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.ApiReply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J1–J3: the member tab's driver and captain lists, their search, refresh and paging. */
@RunWith(RobolectricTestRunner.class)
public class MemberListTest extends MemberTestBase {

    private HostActivity openTab() {
        return (HostActivity) app.start(intent(HostActivity.class));
    }

    private int managedDrivers() {
        int n = 0;
        synchronized (backend.store()) {
            for (com.google.gson.JsonElement e : backend.store().list("members")) {
                if ("1004".equals(e.getAsJsonObject().get("managerAccountId").getAsString())) {
                    n++;
                }
            }
        }
        return n;
    }

    private RecyclerView list(String idName) {
        return (RecyclerView) app.find(idName);
    }

    /** Types the keyword on the search screen the box opens, and searches. */
    private void search(String keyword) {
        EditText box = (EditText) app.find("et_search");
        long t = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        app.settle();
        assertTrue(app.current() instanceof SearchActivity);
        app.type("et_search", keyword);
        ((EditText) app.find("et_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
        assertTrue(app.current() instanceof HostActivity);
    }

    @Test
    public void driverListShowsManagedDriversAndOpensTheDetail() {
        openTab();
        // one row per managed driver (each has one car); the footer is the last item
        assertEquals(managedDrivers(), list("rv_driver").getAdapter().getItemCount() - 1);
        assertTrue(app.shows("鲁B12345"));
        assertTrue(app.shows("刘师傅"));
        list("rv_driver").findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        assertTrue(app.current() instanceof MemberDetailActivity);
        assertEquals("2001", app.current().getIntent().getStringExtra("end_user_id"));
        assertEquals("3001", app.current().getIntent().getStringExtra("end_car_id"));
    }

    @Test
    public void rowShowsTheCurrentWaybillAndTheScoreOpensTheRatings() {
        synchronized (backend.store()) {
            backend.store().list("waybills").add(ApiReply.obj("code", "YD20990101001", "endDriverId", "2001",
                    "orderExecuteStatus", "M020"));
        }
        openTab();
        assertEquals("YD20990101001", text("tv_order_no"));
        assertEquals("已发单", text("tv_order_status"));
        assertEquals("4.5分", text("tv_score"));
        app.tap("tv_score");
        assertTrue(app.current() instanceof EvaluateDetailActivity);
        assertEquals("2001", app.current().getIntent().getStringExtra("end_user_id"));
    }

    @Test
    public void searchFiltersAndRefreshClearsTheKeyword() {
        openTab();
        search("周");
        assertEquals("周", text("et_search"));
        assertTrue(app.shows("周师傅"));
        assertFalse(app.shows("刘师傅"));

        SwipeRefreshLayout srl = (SwipeRefreshLayout) app.find("srl_driver");
        // pull-to-refresh: the listener the layout calls
        try {
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        app.settle();
        assertEquals("", text("et_search"));
        assertTrue(app.shows("刘师傅"));
    }

    @Test
    public void ownerNameFindsTheOwnersCarsWithATip() {
        openTab();
        search("孙队长");
        assertEquals(View.VISIBLE, app.view("tv_tips").getVisibility());
        assertTrue(text("tv_tips").startsWith("搜索结果无【孙队长】司机关联信息"));
        assertTrue(app.shows("刘师傅"));
        assertFalse(app.shows("周师傅"));
    }

    @Test
    public void driverListPagesByTen() {
        synchronized (backend.store()) {
            for (int i = 0; i < 11; i++) {
                backend.store().list("members").add(ApiReply.obj("id", 2100 + i, "managerAccountId", 1004,
                        "realName", "司机" + i, "phone", "1390000" + (1000 + i), "driverStatus", "PASSNODE"));
            }
        }
        openTab();
        RecyclerView rv = list("rv_driver");
        assertEquals(10, rv.getAdapter().getItemCount() - 1);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        app.settle();
        assertEquals(managedDrivers(), rv.getAdapter().getItemCount() - 1);
    }

    @Test
    public void captainPageListsCaptainsAndOpensTheDetail() {
        openTab();
        ((ViewPager) app.find("tab_viewpager")).setCurrentItem(1);
        app.settle();
        assertEquals(View.GONE, app.view("tv_describe").getVisibility());
        assertTrue(app.shows("孙队长"));
        assertTrue(app.shows("13900000011"));
        list("rv_captain").findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        assertTrue(app.current() instanceof CaptainDetailActivity);
        assertEquals("4001", app.current().getIntent().getStringExtra("captain_id"));
    }
}

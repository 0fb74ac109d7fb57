package com.talrimex.lugangtong.ui.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrimex.lugangtong.ui.member.activity.CaptainDetailActivity;
import com.talrimex.lugangtong.ui.member.activity.MemberDetailActivity;

import org.junit.Test;

import standin.backend.ApiReply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The member tab of a fleet manager: the 司机 page lists his drivers with their car, current
 * waybill and score, searches them by name or by their car's owner, refreshes and pages; the
 * 车队长 page lists and searches his captains; a row opens the detail.
 */
public class MemberListTest extends MemberTabTestBase {

    /** The text of the shown view with this id (the waybill tab's list and box have the same ids). */
    private String shown(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** Rows of a list, without its load-more footer. */
    private int rows(String list) {
        return ((RecyclerView) app.view(list)).getAdapter().getItemCount() - 1;
    }

    @Test
    public void driverRowsShowCarWaybillAndScoreAndOpenTheDetail() {
        openTab();
        assertEquals(4, rows("rv_driver"));
        assertTrue(app.shows("周师傅"));
        assertTrue(app.shows("吴师傅"));
        // the first row: 刘师傅's car, its owner, his loaded waybill and his mean rating
        assertEquals("鲁B12345", shown("tv_car_no"));
        assertEquals("孙队长", shown("tv_owner_name"));
        assertEquals("YD0003", shown("tv_order_no"));
        assertEquals("已装货", shown("tv_order_status"));
        assertEquals("4.5分", shown("tv_score"));

        app.tapText("周师傅");
        assertTrue(app.describe(), app.current() instanceof MemberDetailActivity);
        assertEquals("周师傅", text("tv_driver_name"));
        assertEquals("鲁B67890", text("tv_front_car_no"));
    }

    @Test
    public void searchFiltersTheDriversAndPullingDownClearsIt() {
        openTab();
        searchTab("周");
        assertTrue(app.describe(), app.current() instanceof com.talrimex.lugangtong.ui.base.activity.MainActivity);
        assertEquals("周", shown("et_search"));
        assertEquals(1, rows("rv_driver"));
        assertTrue(app.shows("周师傅"));

        app.swipe("down", "rv_driver");
        assertEquals("", shown("et_search"));
        assertEquals(4, rows("rv_driver"));
    }

    @Test
    public void anOwnersNameListsHisCarsUnderATip() {
        openTab();
        searchTab("孙队长");
        assertEquals(View.VISIBLE, app.view("tv_tips").getVisibility());
        assertEquals("搜索结果无【孙队长】司机关联信息，以下为【孙队长】车主关联的车辆信息", shown("tv_tips"));
        assertEquals(1, rows("rv_driver"));
        assertTrue(app.shows("刘师傅"));
    }

    @Test
    public void theDriverListPagesByTen() {
        synchronized (backend.store()) {
            for (int i = 0; i < 11; i++) {
                backend.store().list("members").add(ApiReply.obj("id", 2100 + i, "managerAccountId", 1004,
                        "realName", "司机" + i, "phone", "1390000" + (1000 + i), "driverStatus", "PASSNODE"));
            }
        }
        openTab();
        assertEquals(10, rows("rv_driver"));
        // three swipes up reach the end of the first ten rows, which brings the next page
        app.swipe("up", "rv_driver");
        app.swipe("up", "rv_driver");
        app.swipe("up", "rv_driver");
        assertEquals(15, rows("rv_driver"));
        // switching to 车队长 and back reloads the drivers from their first page, each row once
        app.tapText("车队长");
        app.tapText("司机");
        assertEquals(10, rows("rv_driver"));
    }

    @Test
    public void theCaptainPageListsAndSearchesCaptainsAndOpensTheDetail() {
        synchronized (backend.store()) {
            backend.store().list("captains").add(ApiReply.obj("id", 4002, "managerAccountId", 1004,
                    "realName", "钱队长", "phone", "13900000012", "auditStatus", "MIDNODE"));
        }
        openTab();
        app.tapText("车队长");
        assertEquals(View.GONE, app.view("tv_describe").getVisibility());
        assertEquals(2, rows("rv_captain"));
        assertTrue(app.shows("13900000011"));

        searchTab("钱");
        assertEquals(1, rows("rv_captain"));
        assertTrue(app.shows("钱队长"));
        assertFalse(app.shows("孙队长"));

        app.swipe("down", "rv_captain");
        app.tapText("孙队长");
        assertTrue(app.describe(), app.current() instanceof CaptainDetailActivity);
        assertEquals("孙队长", text("tv_captain_name"));
        assertEquals("370203198201014514", text("tv_captain_id"));
        assertTrue(app.shows("6217000010002233441"));
    }
}

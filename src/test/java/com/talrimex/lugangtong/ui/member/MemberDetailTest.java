package com.talrimex.lugangtong.ui.member;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.talrimex.lugangtong.ui.member.activity.MemberDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A driver's row on the member tab opens his detail: the driver, his car, the bank cards of the
 * driver and of the car's owner, the photos on file (shown watermarked in the image viewer).
 */
public class MemberDetailTest extends MemberTabTestBase {

    private void open(String driverName) {
        openTab();
        app.tapText(driverName);
        assertTrue(app.describe(), app.current() instanceof MemberDetailActivity);
    }

    /** The image viewer's pager, where the window on top holds one. */
    private static ViewPager pager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsDriverCarAndCards() {
        open("刘师傅");
        assertEquals("鲁B12345", text("tv_front_car_no"));
        assertEquals("认证状态：PASSNODE", text("tv_car_check_result"));
        assertEquals("370200123456", text("tv_xukezheng_no"));
        assertEquals("刘师傅", text("tv_driver_name"));
        assertEquals("13900000001", text("tv_driver_phone"));
        assertEquals("2030-12-31", text("tv_select_date"));
        assertTrue(app.shows("6222020200556677889"));
        // the car's owner (captain 孙队长) has a card too
        assertTrue(app.shows("6217000010002233441"));
    }

    @Test
    public void aPhotoOpensTheViewerOnAWatermarkedUpload() {
        open("刘师傅");
        app.tap("iv_shenfenzheng_zhuye");
        // the viewer opens only after the watermarked copy was uploaded, on the uploaded path
        assertTrue(app.describe(), app.describe().startsWith("[MemberDetailActivity + dialog]"));
        ViewPager viewer = pager(app.topWindow());
        assertTrue(app.describe(), viewer != null);
        assertEquals(1, viewer.getAdapter().getCount());
        app.back();
        assertTrue(app.describe(), app.describe().startsWith("[MemberDetailActivity]"));
    }
}

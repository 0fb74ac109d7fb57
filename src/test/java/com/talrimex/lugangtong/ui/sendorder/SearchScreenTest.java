package com.talrimex.lugangtong.ui.sendorder;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.ui.base.activity.SplashActivity;
import com.talrimex.lugangtong.ui.waybill.activity.SearchActivity;
import com.talrimex.lugangtong.ui.waybill.activity.SendOrderActivity;

import org.junit.Before;
import org.junit.Test;

import standin.backend.ApiReply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The shared search/pick screen (SearchActivity) in the modes its callers open it in: the 运单
 * tab's search box, whose texts are kept as a history to search again (after a new start too);
 * the send screen's cars, where a busy car is refused and a car tapped again is unpicked; its
 * agents and captains, where picking the one already chosen clears it.
 */
public class SearchScreenTest extends AppTestBase {

    @Before
    public void logInAsAdmin() {
        logIn("13800000001", "Admin@123");
    }

    private void search(String text) {
        app.type("et_search", text);
        app.tap("iv_sousuo_flag");
    }

    @Test
    public void theWaybillTabsSearchFiltersTheListAndKeepsItsTexts() {
        app.tap("et_search");
        search("YD20241210009");
        assertTrue(app.describe(), app.current() instanceof MainActivity);
        assertEquals("1", text("tv_yundanzongshu"));
        assertEquals("YD20241210009", text("tv_yundanhao"));
        assertEquals("YD20241210009", text("et_search"));

        // the box opens the search screen again only 2 s of wall time later: a new start of the app
        app.restart();
        app.waitFor(SplashActivity.SPLASH_DELAY_MILLIS);
        assertEquals("11", text("tv_yundanzongshu"));
        app.tap("et_search");
        assertTrue(app.describe(), app.current() instanceof SearchActivity);
        app.tapText("YD20241210009");
        assertTrue(app.describe(), app.current() instanceof MainActivity);
        assertEquals("1", text("tv_yundanzongshu"));
        assertEquals("YD20241210009", text("tv_yundanhao"));
    }

    @Test
    public void carsRefuseABusyOneAndUnpickOneTappedAgain() {
        app.tap("ll_add");
        app.tap("tv_send_order");
        app.tap("rl_add_driver");
        search("鲁B12345");
        app.tap("tv_car_no");
        assertTrue(lastToast(), lastToast().contains("正在使用鲁B12345车执行"));
        assertFalse(text("tv_complete").startsWith("确定("));

        search("鲁B24680");
        app.tap("tv_car_no");
        assertEquals("确定(1)", text("tv_complete"));
        app.tap("tv_car_no");
        assertEquals("确定", text("tv_complete"));
        app.tap("tv_car_no");
        app.tap("tv_complete");
        assertTrue(app.describe(), app.current() instanceof SendOrderActivity);
        assertEquals("鲁B24680", text("tv_car"));
        assertFalse(app.describe(), app.shows("鲁B12345"));
    }

    @Test
    public void agentsAndCaptainsClearTheOneChosenWhenPickedAgain() {
        // more than ten agents: the send screen searches them instead of listing them inline
        synchronized (backend.store()) {
            for (int i = 1; i <= 9; i++) {
                backend.store().list("agents").add(ApiReply.obj("endAgentId", "220" + i, "endAgentName", "钱经纪" + i,
                        "endAgentPhone", "1390000013" + i, "endAgentIdCard", "37020219850101001" + i, "companyId", 5001));
            }
        }
        app.tap("ll_add");
        app.tap("tv_send_order");
        SendOrderActivityTest.pickCars(app, "鲁B24680");
        app.tap("tv_jjr");
        search("王");
        app.tapText("王经纪");
        assertEquals("王经纪", text("tv_jjr"));
        app.tap("tv_jjr");
        search("王");
        app.tapText("王经纪");
        assertEquals("请选择", text("tv_jjr"));

        app.tap("rl_choose_huoyuan");
        app.tapText("董家口港区");
        app.tap("rl_captain");
        search("孙");
        app.tapText("孙队长");
        assertEquals("孙队长", text("tv_captain"));
        app.tap("rl_captain");
        search("孙");
        app.tapText("孙队长");
        assertEquals("", text("tv_captain"));
    }
}

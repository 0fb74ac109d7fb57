package com.talrimex.lugangtong.ui.sendorder;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.sendorder.fragment.SendOrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The 发单 tab (SendOrderFragment) as MainActivity shows it to the send-order roles, ending in
 * SendSuccessActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SendOrderTabTest extends SendOrderTestBase {

    /** Hosts the tab as MainActivity's ViewPager does: added, then made visible. */
    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(android.view.View.generateViewId());
            setContentView(frame);
            SendOrderFragment tab = new SendOrderFragment();
            getSupportFragmentManager().beginTransaction().add(frame.getId(), tab).commitNow();
            tab.setUserVisibleHint(true);
        }
    }

    @Override
    protected String phone() {
        return "13800000002";
    }

    @Before
    public void clearFlag() {
        BaseActivity.needSelectYunDan = false;
    }

    @Test
    public void sendsFromTheTabAndGoesBackToTheWaybillList() {
        addCar(3101, "鲁B30001", 2101, "吴师傅", "13900000101");
        app.start(intent(HostActivity.class));
        app.waitFor(600);
        until(() -> !text("tv_goods_name").isEmpty() && !text("tv_goods_name").equals("请选择"));
        assertEquals("青岛港源物流有限公司", text("tv_company_name"));
        assertEquals("前湾港区-坊子", text("tv_goods_name"));
        app.tap("rl_add_driver");
        app.type("et_search", "鲁B30001");
        app.tap("iv_sousuo_flag");
        tapRow("鲁B30001");
        app.tap("tv_complete");
        app.type("et_fadanzhongliang", "30");
        app.tap("bt_fadan");
        List<JsonObject> w = waybills();
        JsonObject sent = w.get(w.size() - 1);
        assertEquals("鲁B30001", sent.get("vehicleNumber").getAsString());
        assertEquals("30", sent.get("estimateGoodsWeight").getAsString());
        assertEquals("120.00", sent.get("currentCarriageUnitPrice").getAsString());
        app.waitFor(600);
        assertTrue(app.current() instanceof SendSuccessActivity);
        assertTrue(app.describe(), app.shows("返回运单列表"));
        assertFalse(BaseActivity.needSelectYunDan);
        app.tapText("返回运单列表");
        assertTrue(BaseActivity.needSelectYunDan);
        assertTrue(app.current() instanceof HostActivity);
    }
}

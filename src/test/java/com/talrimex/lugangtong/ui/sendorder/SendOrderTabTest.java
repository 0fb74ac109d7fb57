package com.talrimex.lugangtong.ui.sendorder;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.sendorder.fragment.SendOrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.backend.ApiReply;
import standin.backend.BackendServer;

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

    private void addCarOnTab(String plate) {
        app.tap("rl_add_driver");
        app.type("et_search", plate);
        app.tap("iv_sousuo_flag");
        tapRow(plate);
        app.tap("tv_complete");
    }

    @Before
    public void clearFlag() {
        BaseActivity.needSelectYunDan = false;
    }

    @Test
    public void sendsFromTheTabAndGoesBackToTheWaybillList() {
        addCar(3101, "鲁B30001", 2101, "吴师傅", "13900000101");
        // the company's agents answer after its goods source (wait() lets the stand-in answer that meanwhile)
        backend.route("lgt-app-member/api/tEndUserInfo/selectEndManagerUser", BackendServer.Access.SIGNED_AUTH, req -> {
            backend.store().wait(500);
            JsonArray agents = new JsonArray();
            backend.store().list("agents").forEach(a -> {
                if (req.param("companyId").equals(a.getAsJsonObject().get("companyId").getAsString())) {
                    agents.add(a);
                }
            });
            return ApiReply.success("查询成功", agents);
        });
        app.start(intent(HostActivity.class));
        app.waitFor(600);
        until(() -> !text("tv_goods_name").isEmpty() && !text("tv_goods_name").equals("请选择"));
        assertEquals("青岛港源物流有限公司", text("tv_company_name"));
        assertEquals("前湾港区-坊子", text("tv_goods_name"));
        addCarOnTab("鲁B30001");
        assertEquals(android.view.View.GONE, app.view("rl_captain").getVisibility());
        // the company has 2 agents: the inline picker, its first entry "无法确定业务部"
        tapInRow("鲁B30001", "tv_jjr");
        android.widget.ListView agents = findList(app.topWindow());
        assertEquals("无法确定业务部", agents.getItemAtPosition(0));
        agents.performItemClick(null, 1, 1);
        app.settle();
        assertEquals("王经纪", text("tv_jjr"));
        app.type("et_fadanzhongliang", "30");
        app.tap("bt_fadan");
        List<JsonObject> w = waybills();
        JsonObject sent = w.get(w.size() - 1);
        assertEquals("鲁B30001", sent.get("vehicleNumber").getAsString());
        assertEquals("30", sent.get("estimateGoodsWeight").getAsString());
        assertEquals("120.00", sent.get("currentCarriageUnitPrice").getAsString());
        assertEquals("2101", sent.get("endAgentId").getAsString());
        app.waitFor(600);
        assertTrue(app.current() instanceof SendSuccessActivity);
        assertTrue(app.describe(), app.shows("返回运单列表"));
        assertFalse(BaseActivity.needSelectYunDan);
        app.tapText("返回运单列表");
        assertTrue(BaseActivity.needSelectYunDan);
        assertTrue(app.current() instanceof HostActivity);
    }

    @Test
    public void payToCaptainSourceTakesACaptainPerCar() {
        // the admin (APPADMIN also sends orders) sees the captains in the stand-in's member data
        String token = backend.store().issueToken(backend.store().account("13800000001"));
        com.talrimex.lugangtong.utils.PreferenceUtils.putString(
                org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.token_key_name), token);
        addCar(3101, "鲁B30001", 2101, "吴师傅", "13900000101");
        app.start(intent(HostActivity.class));
        app.waitFor(600);
        until(() -> text("tv_goods_name").equals("前湾港区-坊子"));
        app.tap("rl_choose_huoyuan");
        tapRow("董家口港区");
        until(() -> text("tv_goods_name").equals("董家口-临沂"));
        addCarOnTab("鲁B30001");
        assertEquals(android.view.View.VISIBLE, app.view("rl_captain").getVisibility());
        app.tap("rl_captain");
        app.type("et_search", "孙");
        app.tap("iv_sousuo_flag");
        tapRow("孙队长");
        assertEquals("孙队长", text("tv_captain"));
        app.tap("bt_fadan");
        List<JsonObject> w = waybills();
        JsonObject sent = w.get(w.size() - 1);
        assertEquals("PAYTOCAPTAIN", sent.get("capitalTransferType").getAsString());
        assertEquals("4001", sent.get("carCaptainId").getAsString());
    }

    private static android.widget.ListView findList(android.view.View v) {
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

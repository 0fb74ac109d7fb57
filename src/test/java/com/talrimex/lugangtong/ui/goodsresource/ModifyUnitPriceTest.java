package com.talrimex.lugangtong.ui.goodsresource;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.goodsresource.activity.EffectStyleActivity;
import com.talrimex.lugangtong.ui.goodsresource.activity.ModifyUnitPriceActivity;
import com.talrimex.lugangtong.utils.DateSelectUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: modify the unit price, with its effect rule (style and time). */
@RunWith(RobolectricTestRunner.class)
public class ModifyUnitPriceTest extends GoodsSourceTestBase {

    @Before
    public void chinaTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    /** As the detail's ll_yfdj does (activity_code 1, request 0). */
    private ModifyUnitPriceActivity start() {
        Intent i = intent(ModifyUnitPriceActivity.class);
        i.putExtra("yfdj", "120.00");
        i.putExtra("activity_code", 1);
        i.putExtra("fdzl", "3000.0000");
        i.putExtra("line_id", "3001");
        i.putExtra("change_id", "6001");
        i.putExtra("is_open", false);
        i.putExtra("is_show_rule", true);
        i.putExtra("effect_time", "1733702400000");
        return (ModifyUnitPriceActivity) start(i);
    }

    private String text(String idName) {
        return ((TextView) app.view(idName)).getText().toString();
    }

    @Test
    public void savesPriceWithEffectStyleAndTime() {
        ModifyUnitPriceActivity screen = start();
        assertEquals("120.00", text("et_danjia"));
        assertEquals("系统发单时间", text("tv_effect_type"));
        assertEquals("2024-12-09 08:00", text("tv_effect_time"));
        assertEquals(View.GONE, app.view("ll_effct_time_style").getVisibility());

        tap("iv_close");
        assertEquals(View.VISIBLE, app.view("ll_effct_time_style").getVisibility());
        tap("ll_select_effect_style");
        assertTrue(app.current() instanceof EffectStyleActivity);
        RecyclerView styles = (RecyclerView) app.find("rv_effcet_style");
        assertEquals(3, styles.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, styles.getChildAt(0).findViewById(R.id.iv_effect_check_status).getVisibility());
        assertEquals(View.GONE, styles.getChildAt(1).findViewById(R.id.iv_effect_check_status).getVisibility());
        styles.getChildAt(1).performClick();
        settle();
        assertEquals("装货时间", text("tv_effect_type"));

        tap("ll_select_effect_time");
        tapText("确定");
        assertEquals("2024-12-09 08:00", text("tv_effect_time"));

        type("et_danjia", "150");
        tap("tv_save");
        assertEquals("运费单价修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(screen).getResultCode());
        assertEquals("150", shadowOf(screen).getResultIntent().getStringExtra("yfdj"));
        assertEquals("150.00", record("3001").get("carriageUnitPrice").getAsString());
        assertEquals(DateSelectUtil.parseDateTimeToMillis("2024-12-09 08:00"), record("3001").get("efficientTime").getAsString());
        JsonArray changes = record("3001").getAsJsonArray("carriageChanges");
        assertEquals("LOADINGTIME", changes.get(changes.size() - 1).getAsJsonObject().get("carriageUnitPriceType").getAsString());
    }

    @Test
    public void priceIsHeldToTwoDecimalsAndTheRange() {
        start();
        type("et_danjia", "12.345");
        assertEquals("12.34", text("et_danjia"));
        type("et_danjia", "100000");
        assertEquals("12.34", text("et_danjia"));
        assertEquals("金额输入范围为0.00-99999.99", ShadowToast.getTextOfLatestToast());
        type("et_danjia", "07");
        assertEquals("0", text("et_danjia"));
        ((EditText) app.find("et_danjia")).setText("");
        tap("tv_save");
        assertEquals("请输入正确单价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expandedRuleNeedsAnEffectStyle() {
        synchronized (backend.store()) {
            backend.store().section("dictionaries").remove("26");
        }
        ModifyUnitPriceActivity screen = start();
        assertEquals("", text("tv_effect_type"));
        tap("iv_close");
        tap("tv_save");
        assertEquals("生效方式和生效时间为必填项", ShadowToast.getTextOfLatestToast());
        // collapsed again, the price goes without the rule
        tap("iv_open");
        back();
        assertTrue(app.shows("运费单价未保存，是否返回？"));
        tapText("保存");
        assertTrue(screen.isFinishing());
        assertEquals("false", record("3001").getAsJsonArray("carriageChanges").get(0).getAsJsonObject().get("ifRule").getAsString());
    }
}

package com.talrimex.lugangtong.ui.waybill;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.activity.FeedBackActivity;
import com.talrimex.lugangtong.ui.waybill.activity.FeedBackDetailActivity;
import com.talrimex.lugangtong.ui.waybill.activity.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J9: weight feedback from the detail, and its answer from the list. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest extends WaybillTestBase {

    @Test
    public void submitLoadingWeightFeedbackThenSeeItFromTheList() throws Exception {
        Intent i = intent(OrderDetailActivity.class);
        i.putExtra("code", waybill("YD0004"));
        app.start(i);
        app.tap("tv_response_zh");
        assertTrue(app.current() instanceof FeedBackActivity);
        app.tap("bt_commit");
        assertEquals("请填写您认为正确装货重量", ShadowToast.getTextOfLatestToast());
        app.type("et_zhzl", "30.5");
        app.type("et_describ", "磅单重量有误");
        app.tap("iv_screen1");
        pickImage(android.graphics.Color.GREEN);
        app.tap("bt_commit");
        assertTrue(app.current() instanceof OrderDetailActivity);
        JsonObject f = record("YD0004").getAsJsonArray("feedbackMap").get(0).getAsJsonObject();
        assertEquals("ZH", f.get("data_problem_type").getAsString());
        assertTrue(f.get("problemDescription").getAsString().contains("30.5"));
        // the screenshot went up first: its stored path is in the claim
        assertTrue(f.get("problemDescription").getAsString().contains("\"upa\":\"group1/"));
        // the reloaded detail lists the open question
        app.tap("tv_no_response_zh");
        assertTrue(app.shows("您认为正确的装货重量：30.5000吨"));
        app.back();

        // the platform answers; the row's feedback mark opens the answer
        synchronized (backend.store()) {
            backend.store().find("waybills", "code", "YD0004").getAsJsonArray("feedbackMap").get(0).getAsJsonObject()
                    .addProperty("handleProblemInfo", "{\"pzh\":\"30.2\",\"pyy\":\"以复磅为准\"}");
        }
        app.start(intent(HostActivity.class));
        rowView("YD20241210004").findViewById(R.id.rl_yichang_fyjf_yjj).performClick();
        app.settle();
        assertTrue(app.shows("平台认为正确的装货重量：30.2000吨"));
        app.tap("tv_see_detail");
        assertTrue(app.current() instanceof FeedBackDetailActivity);
        assertTrue(app.shows("以复磅为准"));
        // the waybill's loading weight, as the form sent it
        assertEquals("30.0000吨", ((android.widget.TextView) app.find("tv_zhzl")).getText().toString());
        assertTrue(app.shows("您认为正确的装货重量：30.5000"));
    }
}

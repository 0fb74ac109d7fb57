package com.talrimex.lugangtong.ui.waybill;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.waybill.activity.FeedBackActivity;
import com.talrimex.lugangtong.ui.waybill.activity.FeedBackDetailActivity;
import com.talrimex.lugangtong.ui.waybill.activity.OrderDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Weight feedback sent from a waybill's detail, and the platform's answer seen from its row. */
public class FeedBackTest extends AppTestBase {

    @Test
    public void submitLoadingWeightFeedbackThenSeeTheAnswerFromTheRow() throws Exception {
        logIn("13800000001", "Admin@123");
        searchTab("YD20241210003");
        app.tap("tv_yundanhao");
        app.tap("tv_response_zh");
        assertTrue(app.describe(), app.current() instanceof FeedBackActivity);
        assertFalse(app.shows("卸货重量"));
        app.tap("bt_commit");
        assertEquals("请填写您认为正确装货重量", lastToast());
        app.type("et_zhzl", "30.5");
        app.type("et_describ", "磅单重量有误");
        app.tap("iv_screen1");
        app.tapText("相册");
        app.gallery("id-front.png");
        app.tap("bt_commit");
        assertTrue(app.current() instanceof OrderDetailActivity);
        JsonObject sent = record("waybills", "code", "YD0003").getAsJsonArray("feedbackMap").get(0).getAsJsonObject();
        assertEquals("ZH", sent.get("data_problem_type").getAsString());
        assertTrue(sent.get("problemDescription").getAsString().contains("30.5"));
        // the screenshot went up first: its stored path is in the claim
        assertTrue(sent.get("problemDescription").getAsString().contains("\"upa\":\"group1/"));
        // the reloaded detail lists the open question
        app.tap("tv_no_response_zh");
        assertTrue(app.shows("您认为正确的装货重量：30.5000吨"));
        app.back();
        app.back();

        // the platform answers; the row's feedback mark opens the answer
        synchronized (backend.store()) {
            backend.store().find("waybills", "code", "YD0003").getAsJsonArray("feedbackMap").get(0).getAsJsonObject()
                    .addProperty("handleProblemInfo", "{\"pzh\":\"30.2\",\"pyy\":\"以复磅为准\"}");
        }
        // the list loads again under the 已装货 status (a second search within 2 s is ignored)
        app.tap("ll_ydztsx");
        app.tap("tv_yzh");
        app.tap("tv_sure");
        app.tap("rl_yichang_fyjf_yjj");
        assertTrue(app.shows("平台认为正确的装货重量：30.2000吨"));
        app.tap("tv_see_detail");
        assertTrue(app.current() instanceof FeedBackDetailActivity);
        assertTrue(app.shows("以复磅为准"));
        assertTrue(app.shows("tv_zhzl: 30.2000吨"));
        assertTrue(app.shows("您认为正确的装货重量：30.5000"));
    }
}

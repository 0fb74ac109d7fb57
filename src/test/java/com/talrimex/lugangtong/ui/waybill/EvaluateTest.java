package com.talrimex.lugangtong.ui.waybill;

import android.content.Intent;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.activity.EvaluateCommitActivity;
import com.talrimex.lugangtong.ui.waybill.activity.EvaluateCommitSuccessActivity;
import com.talrimex.lugangtong.ui.waybill.activity.EvaluateDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J8: evaluating a driver from the list, and a driver's ratings. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest extends WaybillTestBase {

    @Test
    public void evaluateFromTheListThenViewTheDriversRating() {
        app.start(intent(HostActivity.class));
        rowView("YD20241210007").findViewById(R.id.tv_evaluate).performClick();
        app.settle();
        assertTrue(app.current() instanceof EvaluateCommitActivity);
        assertTrue(app.shows("鲁B12345"));
        app.tap("star_3");
        // the tags 服务好 and 货物完好
        ((android.view.ViewGroup) app.find("gv_item")).getChildAt(1).performClick();
        app.settle();
        ((android.view.ViewGroup) app.find("gv_item")).getChildAt(2).performClick();
        app.settle();
        app.tap("bt_commit");
        assertTrue(app.current() instanceof EvaluateCommitSuccessActivity);
        assertEquals("1", record("YD0007").get("isScore").getAsString());

        // as the member tab and the car search open it
        Intent detail = intent(EvaluateDetailActivity.class);
        detail.putExtra("end_user_id", "2001");
        detail.putExtra("name", "刘师傅");
        app.start(detail);
        // stars 5, 4 and 3
        assertTrue(app.shows("4.0分"));
        assertEquals("[准时到达 2, 服务好 2, 货物完好 1, 驾驶规范 0]", counts());
    }

    private String counts() {
        java.util.List<String> out = new java.util.ArrayList<>();
        java.util.List<String> texts = app.texts();
        for (int i = 0; i + 1 < texts.size(); i++) {
            if (texts.get(i).startsWith("tv_name: ") && texts.get(i + 1).startsWith("tv_count: ")) {
                out.add(texts.get(i).substring(9) + " " + texts.get(i + 1).substring(10));
            }
        }
        return out.toString();
    }

    @Test
    public void aWaybillIsEvaluatedOnce() {
        Intent commit = intent(EvaluateCommitActivity.class);
        commit.putExtra("order_code", "YD0004");
        app.start(commit);
        app.tap("bt_commit");
        assertEquals("该运单不能评价或已评价", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof EvaluateCommitActivity);
    }
}

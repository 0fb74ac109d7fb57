/*
 * Rates a paid waybill's driver from its row and then reads the driver's ratings from the member
 * tab. Both tests log in, search for YD20241210007 and open the evaluate screen from its row. The
 * second test replaces the detail route before that screen opens, so the screen's detail request
 * is refused while the evaluation can still be submitted. tagCounts turns the ratings screen's
 * labelled texts into tag-count pairs for one comparison.
 */
package com.talrimex.lugangtong.ui.waybill;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.waybill.activity.EvaluateCommitActivity;
import com.talrimex.lugangtong.ui.waybill.activity.EvaluateCommitSuccessActivity;
import com.talrimex.lugangtong.ui.waybill.activity.EvaluateDetailActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.backend.ApiReply;
import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Evaluating a paid waybill's driver from its row, then the driver's ratings from the member tab. */
public class EvaluateTest extends AppTestBase {

    @Test
    public void evaluateFromTheRowThenViewTheDriversRatings() {
        logIn("13800000001", "Admin@123");
        searchTab("YD20241210007");
        app.tap("tv_evaluate");
        assertTrue(app.describe(), app.current() instanceof EvaluateCommitActivity);
        assertTrue(app.shows("鲁B12345"));
        // star_3 gives three stars; with the earlier 5 and 4, the average is 12 / 3 = 4.0.
        app.tap("star_3");
        app.tapText("服务好");
        app.tapText("货物完好");
        app.tap("bt_commit");
        assertTrue(app.current() instanceof EvaluateCommitSuccessActivity);
        // isScore "1" marks the waybill as rated.
        assertEquals("1", record("waybills", "code", "YD0007").get("isScore").getAsString());

        app.tap("bt_go_order");
        app.tap("rb_member");
        app.tap("tv_score");
        assertTrue(app.describe(), app.current() instanceof EvaluateDetailActivity);
        // stars 5, 4 and now 3
        assertEquals("4.0分", text("tv_show"));
        // Each tag keeps its screen order, and a tag with a count of 0 is still listed.
        assertEquals("[准时到达 2, 服务好 2, 货物完好 1, 驾驶规范 0]", tagCounts());
    }

    /** The waybill's detail refused on the evaluate screen: a star and 提交 still send the evaluation. */
    @Test
    public void evaluateSubmitsWhenTheDetailWasRefused() {
        logIn("13800000001", "Admin@123");
        searchTab("YD20241210007");
        // The route is swapped after the search, so only requests made from then on, such as the
        // evaluate screen's detail request, get the error.
        backend.route("lgt-app-order/app/order/detailed", BackendServer.Access.SIGNED_AUTH,
                req -> ApiReply.error("运单详情查询失败"));
        app.tap("tv_evaluate");
        assertTrue(app.describe(), app.current() instanceof EvaluateCommitActivity);
        assertEquals("运单详情查询失败", lastToast());
        app.tap("star_3");
        app.tap("bt_commit");
        assertTrue(app.describe(), app.current() instanceof EvaluateCommitSuccessActivity);
        assertEquals("1", record("waybills", "code", "YD0007").get("isScore").getAsString());
    }

    /** Each rating tag with its count, as the ratings screen lists them. */
    private String tagCounts() {
        // Pairs each tv_name text with the tv_count text right after it. substring(9) and
        // substring(10) strip the "tv_name: " and "tv_count: " labels, so "tv_name: 服务好" followed
        // by "tv_count: 2" gives "服务好 2".
        List<String> out = new ArrayList<>();
        List<String> texts = app.texts();
        // The bound i + 1 < size keeps the lookahead inside the list; a list with no pairs gives
        // "[]".
        for (int i = 0; i + 1 < texts.size(); i++) {
            if (texts.get(i).startsWith("tv_name: ") && texts.get(i + 1).startsWith("tv_count: ")) {
                out.add(texts.get(i).substring(9) + " " + texts.get(i + 1).substring(10));
            }
        }
        return out.toString();
    }
}

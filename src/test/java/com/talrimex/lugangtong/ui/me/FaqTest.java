package com.talrimex.lugangtong.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.me.activity.AddQuestionActivity;
import com.talrimex.lugangtong.ui.me.activity.FAQActivity;
import com.talrimex.lugangtong.ui.me.activity.QuestionDetailActivity;
import com.talrimex.lugangtong.ui.me.activity.QuestionListActivity;
import com.talrimex.lugangtong.utils.PublicApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The FAQ centre: hot questions, all questions, quick help, my zone, question detail and adding a
 * question.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqTest extends MeTestBase {

    @Before
    public void loggedIn() throws Exception {
        login("13800000001", "Admin@123");
    }

    private int rows() {
        return ((RecyclerView) app.find("rcv")).getAdapter().getItemCount();
    }

    /** Scrolls the list to its end, where the load-more footer asks for the next page. */
    private void scrollToEnd() {
        RecyclerView list = (RecyclerView) app.find("rcv");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle();
    }

    @Test
    public void hotQuestionsComeTenAPageUntilTheLastOne() {
        app.start(intent(FAQActivity.class));
        // 11 hot questions: a page of 10 and the load-more footer
        assertEquals(11, rows());
        scrollToEnd();
        assertEquals(12, rows());
        scrollToEnd();
        assertEquals(12, rows());
        assertTrue(app.shows("如何查看运单轨迹") == false);
    }

    @Test
    public void hotQuestionExpandsAndOpensItsDetail() {
        app.start(intent(FAQActivity.class));
        app.tap("rl_zhankai");
        assertEquals("请联系平台客服处理：如何添加车辆", text("tv_question_desc_detail"));
        assertFalse(app.view("tv_question_name").isShown());

        app.tap("tv_see_detail");
        assertTrue(app.current() instanceof QuestionDetailActivity);
        assertEquals("如何添加车辆", text("tv_ask_content"));
        assertTrue(app.view("ll_answer").isShown());
    }

    @Test
    public void unansweredQuestionShowsNoAnswer() {
        app.start(intent(QuestionDetailActivity.class).putExtra("problem_id", "912"));
        assertEquals("如何查看运单轨迹", text("tv_ask_content"));
        assertFalse(app.view("ll_answer").isShown());
    }

    @Test
    public void allQuestionsSearchByKeyword() {
        app.start(intent(FAQActivity.class));
        app.tap("ll_allquestion");
        app.type("et_search", "密码");
        app.tap("iv_sousuo_flag");
        assertTrue(app.shows("如何修改登录密码"));
        assertFalse(app.shows("如何批量发单"));
    }

    @Test
    public void quickHelpListsTheQuestionsOfACategory() {
        app.start(intent(FAQActivity.class));
        app.tap("ll_fasthelp");
        GridView grid = (GridView) app.find("gv_list");
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        app.settle();

        assertTrue(app.current() instanceof QuestionListActivity);
        assertEquals("T2", app.current().getIntent().getStringExtra("id"));
        // the three questions filed under 账号问题, newest first, and the footer
        assertEquals(4, rows());
        assertTrue(app.shows("验证码收不到怎么办"));
    }

    @Test
    public void myZoneShowsMyOwnDataQuestions() {
        app.start(intent(FAQActivity.class));
        app.tap("ll_myzone");
        // two of the account's own records and the load-more footer
        assertEquals(3, rows());
        assertTrue(app.shows("卸货重量有误"));
    }

    @Test
    public void weightFeedbackOnMyWaybillShowsInMyZone() throws Exception {
        JsonObject feedback = new JsonObject();
        feedback.addProperty("dataProblemType", "ZH");
        feedback.addProperty("problemDescription", "{\"ui\":{\"uzh\":\"30.5\",\"state\":\"M030\"}}");
        feedback.addProperty("oi", "{\"oc\":\"YD0003\"}");
        feedback.addProperty("orderCode", "YD0003");
        feedback.addProperty("operateMethod", "APP");
        String reply = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.addOrderFeedback, feedback.toString());
        assertTrue(reply.contains("success"));

        app.start(intent(FAQActivity.class));
        app.tap("ll_myzone");
        assertEquals(4, rows());
        app.tap("rl_zhankai");
        assertEquals("YD0003", text("tv_ydh"));
        // not yet answered, nor unloaded: no answer and no unloading weight
        assertFalse(app.view("tv_answer_zh").isShown());
        assertFalse(app.view("tv_xhzl").isShown());
    }

    @Test
    public void addedQuestionIsListed() {
        app.start(intent(FAQActivity.class));
        app.tap("iv_add");
        assertTrue(app.current() instanceof AddQuestionActivity);
        GridView first = (GridView) app.find("gv_first");
        first.performItemClick(null, 1, 1);
        app.settle();
        app.type("et_question_desc", "修改密码后收不到验证码");
        app.type("et_phone", "13800000001");
        app.tap("bt_commit");

        assertEquals("提交成功", lastToast());
        JsonObject added;
        synchronized (backend.store()) {
            JsonArray questions = backend.store().list("questions");
            added = questions.get(questions.size() - 1).getAsJsonObject().deepCopy();
        }
        assertEquals("修改密码后收不到验证码", added.get("userDescription").getAsString());
        assertEquals("T2", added.getAsJsonArray("problemType").get(0).getAsString());

        app.tap("ll_allquestion");
        app.type("et_search", "收不到验证码");
        app.tap("iv_sousuo_flag");
        assertTrue(app.shows("修改密码后收不到验证码"));
    }

    @Test
    public void screenshotIsUploadedAndSentWithTheQuestion() throws Exception {
        app.start(intent(AddQuestionActivity.class));
        ((GridView) app.find("gv_first")).performItemClick(null, 0, 0);
        app.type("et_question_desc", "发单页面报错");
        // the picture screen hands back the chosen file under "image_Path"
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        shadowOf(app.current()).callOnActivityResult(18, Activity.RESULT_OK,
                new Intent().putExtra("image_Path", shot.getAbsolutePath()));
        app.settle();
        assertTrue(app.view("iv_del1").isShown());

        app.tap("bt_commit");
        JsonObject added;
        synchronized (backend.store()) {
            JsonArray questions = backend.store().list("questions");
            added = questions.get(questions.size() - 1).getAsJsonObject().deepCopy();
        }
        String path = added.getAsJsonArray("problemImg").get(0).getAsString();
        synchronized (backend.store()) {
            assertTrue(backend.store().file(path) != null);
        }
    }

    @Test
    public void questionNeedsADescriptionAndAType() {
        app.start(intent(AddQuestionActivity.class));
        app.tap("bt_commit");
        assertEquals("请输入问题描述及您的建议", lastToast());

        app.type("et_question_desc", "没有选择类型");
        app.tap("bt_commit");
        assertEquals("请选择问题类型", lastToast());
        assertTrue(app.current() instanceof AddQuestionActivity);
    }
}

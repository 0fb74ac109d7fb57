/*
 * Walks the FAQ centre from the Me tab. It covers hot questions and their answers, paging, quick
 * help by category, search over all questions, the user's own weight questions, and filing a
 * question with a type, a phone and two screenshots. Every test starts on FAQActivity through the
 * @Before method. A filed question is checked on the server side by reading the last entry of the
 * store's questions list, so lastQuestion is only meaningful after the commit has returned. The
 * last test pins the order in which the add form validates its fields.
 */
package com.talrimex.lugangtong.ui.me;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.me.activity.AddQuestionActivity;
import com.talrimex.lugangtong.ui.me.activity.FAQActivity;
import com.talrimex.lugangtong.ui.me.activity.QuestionDetailActivity;
import com.talrimex.lugangtong.ui.me.activity.QuestionListActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The FAQ centre of the Me tab: the hot questions with their answers, quick help by category, all
 * questions with search, a question's detail, the user's own weight questions (my zone), and
 * filing a question with screenshots and opening it.
 */
public class FaqTest extends AppTestBase {

    @Before
    public void openTheFaqCentre() {
        logIn("13800000001", "Admin@123");
        app.tap("rb_me");
        app.tapText("帮助中心");
        assertTrue(app.current() instanceof FAQActivity);
    }

    /** The last question the server keeps: the one just filed. */
    private JsonObject lastQuestion() {
        // The store is read under its lock. The entry is returned as a deep copy, so requests that
        // later change the store cannot alter the object the test asserts on. An empty list would
        // make get(-1) throw.
        synchronized (backend.store()) {
            JsonArray questions = backend.store().list("questions");
            return questions.get(questions.size() - 1).getAsJsonObject().deepCopy();
        }
    }

    @Test
    public void hotQuestionExpandsToItsAnswerAndOpensItsDetail() {
        assertEquals("如何添加车辆", text("tv_question_name"));
        // Without an index, rl_zhankai taps the first row's expander, which opens the answer of
        // the first hot question.
        app.tap("rl_zhankai");
        assertEquals("请联系平台客服处理：如何添加车辆", text("tv_question_desc_detail"));

        app.tap("tv_see_detail");
        assertTrue(app.current() instanceof QuestionDetailActivity);
        assertEquals("如何添加车辆", text("tv_ask_content"));
        assertTrue(app.view("ll_answer").isShown());
        assertEquals("请联系平台客服处理：如何添加车辆", text("tv_answer_content"));
    }

    @Test
    public void hotQuestionsComeTenAPageAndTheNextOnSwipingToTheEnd() {
        // The question is absent from the first page. It appears only after three swipes to the
        // end have loaded further pages.
        assertFalse(app.shows("发单时提示货源已关闭怎么办"));
        app.swipe("up", "rcv");
        app.swipe("up", "rcv");
        app.swipe("up", "rcv");
        assertTrue(app.shows("发单时提示货源已关闭怎么办"));
        // the unanswered question is not hot
        assertFalse(app.shows("如何查看运单轨迹"));
    }

    @Test
    public void quickHelpListsTheQuestionsOfACategory() {
        app.tap("ll_fasthelp");
        app.tapText("账号问题");
        assertTrue(app.current() instanceof QuestionListActivity);
        assertTrue(app.shows("验证码收不到怎么办"));
        assertTrue(app.shows("指纹登录如何开启"));
        assertTrue(app.shows("如何修改登录密码"));
        assertFalse(app.shows("如何批量发单"));
    }

    @Test
    public void allQuestionsAreSearchedAndOpenTheirDetailAnsweredOrNot() {
        app.tap("ll_allquestion");
        app.type("et_search", "密码");
        // Typing alone does not filter the list; the tap on the search icon sends the query.
        app.tap("iv_sousuo_flag");
        assertFalse(app.shows("如何批量发单"));
        app.tapText("如何修改登录密码");
        assertTrue(app.current() instanceof QuestionDetailActivity);
        assertTrue(app.view("ll_answer").isShown());

        app.back();
        app.type("et_search", "轨迹");
        app.tap("iv_sousuo_flag");
        app.tapText("如何查看运单轨迹");
        assertEquals("如何查看运单轨迹", text("tv_ask_content"));
        // An unanswered question still opens its detail, but the answer block is not shown.
        assertFalse(app.view("ll_answer").isShown());
    }

    /** A search after paging all questions to their end lists the search's first page, not the old list. */
    @Test
    public void searchAfterPagingToTheEndShowsOnlyTheMatches() {
        app.tap("ll_allquestion");
        app.swipe("up", "rcv");
        app.swipe("up", "rcv");
        app.swipe("up", "rcv");
        assertTrue(app.shows("没有更多数据"));
        app.type("et_search", "密码");
        app.tap("iv_sousuo_flag");
        // The search result replaces the list paged to its end rather than being appended to it: a
        // match shows, and a question loaded by the earlier paging is gone.
        assertTrue(app.shows("如何修改登录密码"));
        assertFalse(app.shows("发单时提示货源已关闭怎么办"));
    }

    @Test
    public void myZoneShowsMyWeightQuestionsWithThePlatformsRuling() {
        app.tap("ll_myzone");
        // newest first: the unloading question (unanswered), then the loading one (answered)
        assertTrue(app.shows("卸货重量有误"));
        // Index 2 taps the second row's expander. That row is the older loading-weight question,
        // which carries the platform's answer.
        app.tap("rl_zhankai", 2);
        assertTrue(app.shows("YD202411250001"));
        assertTrue(app.shows("平台认为正确的装货重量：31.8"));
        assertTrue(app.shows("已核实磅单，按31.8吨结算"));

        app.tap("rl_zhankai");
        assertTrue(app.shows("YD202411260002"));
        assertTrue(app.shows("您认为正确的卸货重量：29.6"));
    }

    @Test
    public void filedQuestionIsSentWithItsTypeAndScreenshotsAndListed() throws Exception {
        app.tap("iv_add");
        assertTrue(app.current() instanceof AddQuestionActivity);
        app.tapText("账号问题");
        app.tapText("修改密码");
        app.type("et_question_desc", "修改密码后收不到验证码");
        app.type("et_phone", "13800000001");
        // Each screenshot slot opens a picker; btn_album chooses the album, and gallery() supplies
        // the picked image.
        app.tap("iv_screen1");
        app.tap("btn_album");
        app.gallery("unknown-doc.png");
        // The delete icon of slot 1 shows only once that slot holds an image.
        assertTrue(app.view("iv_del1").isShown());
        app.tap("iv_screen2");
        app.tap("btn_album");
        app.gallery("id-front.png");
        app.tap("bt_commit");

        assertEquals("提交成功", lastToast());
        assertTrue(app.current() instanceof FAQActivity);
        JsonObject filed = lastQuestion();
        assertEquals("修改密码后收不到验证码", filed.get("userDescription").getAsString());
        // problemType is stored as a JSON array holding the category code and then the subtype
        // code, and it is compared as serialized text.
        assertEquals("[\"T2\",\"T22\"]", filed.get("problemType").toString());
        synchronized (backend.store()) {
            // The first id in problemImg must resolve to a file held by the store, so the image
            // was uploaded and not only referenced by name.
            assertNotNull(backend.store().file(filed.getAsJsonArray("problemImg").get(0).getAsString()));
        }

        app.tap("ll_allquestion");
        app.type("et_search", "收不到验证码");
        app.tap("iv_sousuo_flag");
        assertTrue(app.shows("修改密码后收不到验证码"));
        app.tapText("修改密码后收不到验证码");
        assertTrue(app.current() instanceof QuestionDetailActivity);
        // both screenshots show: the second is there to tap
        app.tap("iv_screen_shot", 2);
    }

    @Test
    public void questionNeedsADescriptionAGoodPhoneAndAType() {
        app.tap("iv_add");
        // The form checks its fields in order. The description comes first. Next, a phone number,
        // if one is filled in, must be valid. The type is checked last. An empty phone passes, so
        // clearing the phone reaches the type check.
        app.tap("bt_commit");
        assertEquals("请输入问题描述及您的建议", lastToast());

        app.type("et_question_desc", "没有选择类型");
        app.type("et_phone", "1380000");
        app.tap("bt_commit");
        assertEquals("请输入正确手机号", lastToast());

        app.type("et_phone", "");
        app.tap("bt_commit");
        assertEquals("请选择问题类型", lastToast());
        assertTrue(app.current() instanceof AddQuestionActivity);
    }
}

/*
 * Stand-in for the platform's backend (test support, not app code): the Me tab's endpoints
 * (share link, preference settings, company wallet, FAQ centre: question tree, question lists and
 * detail, adding a question, the user's own weight-feedback questions). Login, SMS codes,
 * password change, the code lookup and logout are answered by BackendServer itself.
 *
 * Seed keys (stubs/backend-seed.json):
 *   appShare       {title, content}; the shared url is appUpdate.downloadUrl
 *   wallets        [{accountId, companyName, list:[{carrierName, amount, accountBalance, frozenAmount}]}]
 *                  the company totals are summed here from the carriers' lines
 *   problemTree    [{id, problemShort, treeModelList:[{id, problemShort, treeModelList:[...]}]}] (three levels)
 *   questions      [{id, accountId, userDescription, createTime, problemOccurrenceTime, problemType:[ids],
 *                    problemImg:[paths], phone, heatStatus ("1" = hot), auditStatus ("PASS" = answered),
 *                    problemHandleDescription, problemHandleTime, problemHandleImg:[paths]}]
 *                  addProblem appends to it (auditStatus "WAIT", heatStatus "0")
 *   dataQuestions  [{accountId, title, times (millis as text), oi:{oc, cn, gs, up, zh, xh, ...},
 *                    problemDescription (JSON text {"ui":{uzh, uxh, uyy, upa..upd, uph, state}}),
 *                    handleProblemInfo (JSON text {pzh, pxh, pyy, ppa}, or absent while unanswered)}]
 *                  the "my zone" list (orderFeedbackPage with isMe "1"): the caller's own records,
 *                  together with the weight feedback the waybill screens add (WaybillRoutes keeps it
 *                  in waybills[].feedbackMap) on waybills the caller sent (sendAccountId)
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class MeRoutes {

    // Route keys: the values of the app's HttpUrl fields (field name in the comment).
    static final String SHARE = "lgt-app-member/app/appDownloadShare";                                 // appDownloadShare
    static final String UPDATE_PARAM = "lgt-app-system/lgt-app-system/api/tSysUserAppAnrH5/updateParam2"; // updateSysUserParam
    static final String WALLET = "lgt-app-member/wallet/appCompanyCwDetail";                           // companyCwDetail
    static final String PROBLEM_TREE = "lgt-app-complaints/problem/treeList";                          // problemTreeList
    static final String FIND_PROBLEM = "lgt-app-complaints/problem/findProblem";                       // findProblem
    static final String ADD_PROBLEM = "lgt-app-complaints/problem/add";                                // addProblem
    static final String FEEDBACK_PAGE = "lgt-app-complaints/orderFeedback/selectByPage";               // orderFeedbackPage

    /** The range the preference screen offers for the guide count (ydyzs). */
    static final int MAX_YDYZS = 20;

    private final Store store;

    private MeRoutes(Store store) {
        this.store = store;
    }

    public static void register(BackendServer server) {
        MeRoutes r = new MeRoutes(server.store());
        server.route(SHARE, BackendServer.Access.SIGNED_AUTH, r::share);
        server.route(UPDATE_PARAM, BackendServer.Access.SIGNED_AUTH, r::updateParam);
        server.route(WALLET, BackendServer.Access.SIGNED_AUTH, r::wallet);
        server.route(PROBLEM_TREE, BackendServer.Access.SIGNED_AUTH, r::problemTree);
        server.route(FIND_PROBLEM, BackendServer.Access.SIGNED_AUTH, r::findProblem);
        server.route(ADD_PROBLEM, BackendServer.Access.SIGNED_AUTH, r::addProblem);
        server.route(FEEDBACK_PAGE, BackendServer.Access.SIGNED_AUTH, r::feedbackPage);
    }

    /** appDownloadShare -> ShareBean {code, msg, data{url, title, content}}. */
    private ApiReply share(ApiRequest req) {
        String url = Store.text(store.section("appUpdate"), "downloadUrl");
        if (url == null || url.isEmpty()) {
            return ApiReply.error("暂无下载链接");
        }
        JsonObject s = store.section("appShare");
        return ApiReply.success("查询成功", ApiReply.obj(
                "url", url, "title", Store.text(s, "title"), "content", Store.text(s, "content")));
    }

    /**
     * updateSysUserParam, JSON {id, fsbtn, ydyzs} -> BaseBean. id must be the caller's own; ydyzs
     * a whole number 0–20, fsbtn a whole number (a missing one keeps the stored value).
     */
    private ApiReply updateParam(ApiRequest req) {
        JsonObject a = req.account;
        if (!Store.text(a, "id").equals(req.param("id", ""))) {
            return ApiReply.error("用户信息不一致");
        }
        BigDecimal ydyzs = Store.number(req.param("ydyzs"), null);
        if (ydyzs == null || ydyzs.scale() > 0 || ydyzs.signum() < 0 || ydyzs.compareTo(BigDecimal.valueOf(MAX_YDYZS)) > 0) {
            return ApiReply.error("引导次数应为0~" + MAX_YDYZS);
        }
        String fsbtnText = req.param("fsbtn");
        BigDecimal fsbtn = Store.number(fsbtnText, null);
        if (fsbtnText != null && (fsbtn == null || fsbtn.scale() > 0)) {
            return ApiReply.error("发单按钮设置不正确");
        }
        a.addProperty("ydyzs", ydyzs.intValue());
        if (fsbtn != null) {
            a.addProperty("fsbtn", fsbtn.intValue());
        }
        return ApiReply.success("修改成功");
    }

    /** companyCwDetail, {} -> WalletListBean; the caller's companies, totals summed from their carriers. */
    private ApiReply wallet(ApiRequest req) {
        String accountId = Store.text(req.account, "id");
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.list("wallets")) {
            JsonObject w = e.getAsJsonObject();
            if (!accountId.equals(Store.text(w, "accountId"))) {
                continue;
            }
            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal balance = BigDecimal.ZERO;
            BigDecimal frozen = BigDecimal.ZERO;
            JsonArray lines = w.has("list") ? w.getAsJsonArray("list") : new JsonArray();
            for (JsonElement l : lines) {
                JsonObject line = l.getAsJsonObject();
                amount = amount.add(Store.number(Store.text(line, "amount"), BigDecimal.ZERO));
                balance = balance.add(Store.number(Store.text(line, "accountBalance"), BigDecimal.ZERO));
                frozen = frozen.add(Store.number(Store.text(line, "frozenAmount"), BigDecimal.ZERO));
            }
            JsonObject row = ApiReply.obj("companyName", Store.text(w, "companyName"),
                    "amountSum", amount.toPlainString(), "accountBalanceSum", balance.toPlainString(),
                    "frozenAmountSum", frozen.toPlainString());
            row.add("list", lines.deepCopy());
            rows.add(row);
        }
        JsonObject o = ApiReply.obj("code", "success", "msg", "查询成功", "count", String.valueOf(rows.size()));
        o.add("data", rows);
        return ApiReply.json(o);
    }

    /** problemTreeList, {} -> QuestionTreeBean {code, msg, data: the three-level tree}. */
    private ApiReply problemTree(ApiRequest req) {
        return ApiReply.success("查询成功", store.list("problemTree").deepCopy());
    }

    /**
     * findProblem, JSON {typeId, problem, page, size, problemId, heatStatus} -> QuestionListBean
     * {code, msg, count, data}. problemId picks one question; typeId keeps those filed under that
     * type at any level; problem keeps those whose description contains the text; heatStatus "1"
     * keeps the hot ones. Newest first; count is the number of matches, data the requested page.
     */
    private ApiReply findProblem(ApiRequest req) {
        String problemId = req.param("problemId", null);
        String typeId = req.param("typeId", null);
        String keyword = req.param("problem", "");
        String heat = req.param("heatStatus", null);
        List<JsonObject> matches = new ArrayList<JsonObject>();
        JsonArray all = store.list("questions");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject q = all.get(i).getAsJsonObject();
            if (problemId != null && !problemId.equals(Store.text(q, "id"))) {
                continue;
            }
            if (typeId != null && !contains(q.getAsJsonArray("problemType"), typeId)) {
                continue;
            }
            String description = Store.text(q, "userDescription");
            if (!keyword.isEmpty() && (description == null || !description.contains(keyword))) {
                continue;
            }
            if (heat != null && !heat.equals(Store.text(q, "heatStatus"))) {
                continue;
            }
            matches.add(q);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject q : req.page(matches)) {
            JsonObject row = q.deepCopy();
            row.remove("accountId");
            row.remove("problemType");
            row.remove("phone");
            rows.add(row);
        }
        JsonObject o = ApiReply.obj("code", "success", "msg", "查询成功", "count", matches.size());
        o.add("data", rows);
        return ApiReply.json(o);
    }

    /**
     * addProblem, JSON {errorOccuredTime (millis text or ""), problemImg[], problemDescription,
     * problemType[3] (null for levels not chosen), phone} -> BaseBean. The description is required;
     * the first level of the type must be one of the tree's.
     */
    private ApiReply addProblem(ApiRequest req) {
        JsonObject body = req.jsonObject();
        String description = req.param("problemDescription", "");
        if (description.isEmpty()) {
            return ApiReply.error("请输入问题描述");
        }
        JsonArray type = body.has("problemType") && body.get("problemType").isJsonArray()
                ? body.getAsJsonArray("problemType") : new JsonArray();
        JsonArray types = new JsonArray();
        for (JsonElement t : type) {
            if (!t.isJsonNull()) {
                types.add(t.getAsString());
            }
        }
        if (types.size() == 0 || store.find("problemTree", "id", types.get(0).getAsString()) == null) {
            return ApiReply.error("请选择问题类型");
        }
        long now = System.currentTimeMillis();
        String occurred = req.param("errorOccuredTime", "");
        Long occurredMillis = occurred.isEmpty() ? null : Long.valueOf(occurred);
        JsonObject q = ApiReply.obj(
                "id", String.valueOf(store.nextId()),
                "accountId", Store.text(req.account, "id"),
                "userDescription", description,
                "createTime", Store.formatTime(now),
                "problemOccurrenceTime", occurredMillis == null ? "" : Store.formatTime(occurredMillis),
                "phone", req.param("phone", ""),
                "heatStatus", "0",
                "auditStatus", "WAIT");
        q.add("problemType", types);
        q.add("problemImg", body.has("problemImg") && body.get("problemImg").isJsonArray()
                ? body.getAsJsonArray("problemImg").deepCopy() : new JsonArray());
        q.add("problemHandleImg", new JsonArray());
        store.list("questions").add(q);
        return ApiReply.success("提交成功");
    }

    /**
     * orderFeedbackPage, JSON {page, size, isMe} -> DataQuestionBean {code, msg, count, data}.
     * isMe "1" keeps the caller's own records and the feedback on the waybills he sent. Newest
     * first (times, millis as text).
     */
    private ApiReply feedbackPage(ApiRequest req) {
        boolean mine = "1".equals(req.param("isMe"));
        String accountId = Store.text(req.account, "id");
        List<JsonObject> matches = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("dataQuestions")) {
            JsonObject d = e.getAsJsonObject();
            if (!mine || accountId.equals(Store.text(d, "accountId"))) {
                JsonObject row = d.deepCopy();
                row.remove("accountId");
                matches.add(row);
            }
        }
        for (JsonElement e : store.list("waybills")) {
            JsonObject w = e.getAsJsonObject();
            if (mine && !accountId.equals(Store.text(w, "sendAccountId")) || !w.has("feedbackMap")
                    || !w.get("feedbackMap").isJsonArray()) {
                continue;
            }
            for (JsonElement f : w.getAsJsonArray("feedbackMap")) {
                matches.add(fromWaybillFeedback(f.getAsJsonObject()));
            }
        }
        matches.sort((a, b) -> Store.number(Store.text(b, "times"), BigDecimal.ZERO).compareTo(Store.number(Store.text(a, "times"), BigDecimal.ZERO)));
        JsonArray rows = new JsonArray();
        for (JsonObject d : req.page(matches)) {
            rows.add(d);
        }
        JsonObject o = ApiReply.obj("code", "success", "msg", "查询成功", "count", matches.size());
        o.add("data", rows);
        return ApiReply.json(o);
    }

    /** A waybill's weight feedback as a "my zone" row: title by problem type, time in millis. */
    private static JsonObject fromWaybillFeedback(JsonObject f) {
        String type = Store.text(f, "data_problem_type");
        String title = "ZH".equals(type) ? "装货重量有误" : "XH".equals(type) ? "卸货重量有误" : "装卸货重量有误";
        long times;
        try {
            times = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Store.text(f, "createTime")).getTime();
        } catch (Exception e) {
            times = 0;
        }
        JsonObject row = ApiReply.obj("title", title, "times", String.valueOf(times),
                "problemDescription", Store.text(f, "problemDescription"),
                "handleProblemInfo", Store.text(f, "handleProblemInfo"));
        row.add("oi", f.has("oi") && f.get("oi").isJsonObject() ? f.get("oi").deepCopy() : new JsonObject());
        return row;
    }

    // ------------------------------------------------------------------ helpers

    private static boolean contains(JsonArray values, String value) {
        if (values == null) {
            return false;
        }
        for (JsonElement v : values) {
            if (!v.isJsonNull() && value.equals(v.getAsString())) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Stand-in for the platform's backend (test support, not app code): the waybill tab's endpoints
 * (list, dispatch, detail, pay, reject/cancel/delete, progress, contract, evaluation, weight
 * feedback, participant details, settlement rule). See BackendServer.
 *
 * RECORD SHAPE of store().list("waybills") (the send-order routes add records of the same shape):
 * one flat JSON object per waybill whose keys are the app's bean field names, so the list row
 * (OrderBean.Data.Waybill) and the detail (OrderDetailBean.Data) are both read from the record
 * itself (Gson skips keys a bean lacks):
 *   code               waybill code (unique, "YD..."), the key every endpoint looks records up by
 *   orderBusinessCode  order number shown to the user
 *   orderExecuteStatus status code: M000 抢单, M010 计划, M020 已接单/已发单, M030 已装货, M040 已卸货,
 *                      O060 已收单, M060 完成, M080 支付完成, P090 支付处理中, P110 支付失败,
 *                      M-10 驳回, M-20 已取消 (R.string.*_code)
 *   pageShowCode       status text shown (已计划, 已发单, 已装货, 已卸货, 已收单, 支付完成, 已驳回, 已取消 ...)
 *   orderPayStatus     pay state (M080 when paid, else "")
 *   button             list of action names the row shows (INVOrder, CollOrder, AgainCollOrder,
 *                      ImmediatelySend, MODOrder, OrderPay, RejectOrder, DELOrder)
 *   sendAccountId      id of the account that sent the order (the list shows the asker's, see list())
 *   companyId, companyName, lineId, lineGoodsRelId, lineName, fromName, endName, goodsName,
 *   goodsSourceInfoId, goodsSourceCode, ruleId, carriageRuleId, lineGoodsCarriageRuleId (the rule id
 *   as a number; the receive form takes a waybill without it as rule-less), payMethod ("WHOLEPAY"|"NODEPAY..."),
 *   capitalTransferType, capitalTransferPattern, shareMethod, payNodeType, paymentPlatforms,
 *   vehicleNumber, endCarId, realName (driver), phone, endDriverId, carStateCode, driverStateCode,
 *   agentId, agentName, agentPhone, carCaptainId, carCaptainName, carCaptainPhone, owner /
 *   carOwnerPhone / endCarOwnerId / carCaptainAuditStatus (the captain paid: 付款到车队长),
 *   estimateGoodsWeight, currentCarriageUnitPrice, carriageUnitPrice, goodsUnitPrice,
 *   primaryWeight, dischargeWeight, settleAccountsWeight, carriagePayment, userConfirmCarriagePayment,
 *   serviceFee, userConfirmServiceFee, updateServiceFee (true: the payer may change the agent's
 *   fee, which the payment records as userConfirmServiceFee), createTime, deliverOrderTime
 *   ("yyyy-MM-dd HH:mm:ss"),
 *   createUser / deliverOrderUserPhone (the sending account's nickname and phone), carriagePriceUnit
 *   (TON|BOX|CAR), boxNum and orderInfoWeight {boxNum, and per box primaryWeight1/2,
 *   dischargeWeight1/2, grossWeight1/2, deliver/receiveWeightNotesWeight/Photo/Time1/2} (BOX),
 *   contractStatusCode ("WQD" unsigned / "YQD" signed), contractlist [paths], isScore ("0"/"1"),
 *   feedbackMap [..] (OrderDetailBean.Data.FeedbackMap shape), receiverBankCard [{bankId, ...}],
 *   orderRemark (the send's 发单备注), calRemark (the receive's 结算备注, also kept as remark),
 *   zh/xh/sd/wkRulePaymentFee (node pay: rule fee of the node), zh/xh/sd/wkPaymentFee
 *   (what was paid at a node), stateRemark (cancel/reject reason), the receive form's fields
 *   (SendOrderRoutes.receive)
 * Computed on every read (a stored value is ignored): button / buttons, from the state and the
 * caller's roles (see buttons()), receiverBankCard from bankCards of the driver (endDriverId),
 * errorType from feedbackMap (FEIYONGJFYC, PROCESSED once answered), isPay (the caller pays, the
 * waybill is paid whole and its company can pay: 收单并支付), orderExecuteName (the state's name),
 * auditStatus / carState (the driver's and the car's audit state as text, from members and cars),
 * efficientTime (when the unit price the waybill was made with took effect), orderCreateTime
 * (createTime), deliverGoodsContacter / deliverGoodsContacterPhone (createUser /
 * deliverOrderUserPhone), operateTime (the newest step of process), estimatedTravelTime (its goods
 * source's, goodsSources[].estimatedTravelTime, hours), tolerantValueCoefficient (toleranceItem
 * ANXISHU) or tolerantValueWeight (tons) from toleranceItemValue, subtotal (see subtotal()),
 * carriageZeroCutPaymentName (the name of carriageZeroCutPaymentRule in
 * dictionaries.CARRIAGEZEROCUTPAYMENTRULE, the 抹零 rules the rule screens read) and
 * contractStatus from contractStatusCode (未签署 / 已签署) unless one is stored.
 * Stand-in bookkeeping (not read by the app): deleted (true hides the record from every list and
 * the detail), process [{stateValue, createUser, phone, operateTime}] (newest first: each state
 * change puts its step at the top), trajectories [{latitudes, longitude, trajectoryReceiveTime,
 * vehicleCurrentSpeed, vehicleGeographyPosition}], initialPoint {fromCoordinates, endCoordinates}
 * ("lng,lat"), serviceFeeRate (agent service fee = confirmed freight x rate).
 *
 * Other seed keys: payCompanies [{companyId, companyName, payPassword}] (the pay precheck and the
 * password a payment must carry; an empty payPassword = not set up), evaluations [{orderCode, uid,
 * star, isAnonymous, scoreProjectArray:[itemCodes]}], dictionaries.SJPJX (evaluation items, read
 * through GoodsSourceRoutes' dicCatItemList), agents (SendOrderRoutes' list, read by id for the
 * agent detail), carriageRules (GoodsSourceRoutes' list, for the settlement rule).
 *
 * ruleDetail (the settlement rule of a goods source or of a waybill) is answered here: by {id}
 * the carriage rule; by {code} (a waybill code) that waybill's rule with the waybill's own unit
 * price and deductions.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WaybillRoutes {

    // Route keys: the values of the app's HttpUrl fields (field name in the comment).
    static final String LIST = "lgt-app-order/app/order/selectByPage";                              // orderPageList
    static final String DETAIL = "lgt-app-order/app/order/detailed";                                // orderDetail
    static final String SEND_PLAN = "lgt-app-order/app/order/sendPlanOrder";                        // sendPlanOrder
    static final String SERVICE_FEE = "lgt-app-order/collectionOrder/calulateServiceFee";           // calculateServiceFee
    static final String PAY_CHECK = "lgt-app-system/lgt-app-system/api/checkPayPassword";          // checkPayPassword
    static final String PAY = "lgt-app-order/order/hx/pay";                                         // hxPay
    static final String NODE_PAY = "lgt-app-order/order/hx/node/pay";                               // hxNodePay
    static final String REJECT = "lgt-app-order/app/order/rejectOrder";                             // rejectOrder
    static final String CANCEL_SMS = "lgt-app-order/app/order/cancelResourceHallOrderSms";          // sendCancelResourceHallOrderSms
    static final String CANCEL = "lgt-app-order/app/order/cancelResourceHallOrder";                 // cancelResourceHallOrder
    static final String DELETE_SMS = "lgt-app-order/app/order/sendDeleteOrderSms";                  // sendDeleteOrderSms
    static final String DELETE = "lgt-app-order/app/order/deleteOrder";                             // deleteOrder
    static final String TRACK = "lgt-app-order/tOrderInfo/appOrderTrajectory";                      // orderTrajectory
    static final String CONTRACT = "lgt-app-order/tOrderInfo/uploadContract";                      // uploadContract
    static final String EVALUATE = "lgt-app-order/scoreDetail/addScoreDetail";                      // addScoreDetail
    static final String SCORE = "lgt-app-order/score/selectUserScore";                              // selectUserScore
    static final String FEEDBACK = "lgt-app-complaints/orderFeedback/add";                          // addOrderFeedback
    static final String FEEDBACK_INFO = "lgt-app-complaints/orderFeedback/info";                    // orderFeedbackInfo
    static final String AGENT = "lgt-app-member/api/tEndUserInfo/selectByPrimaryKey";               // selectEndUserByPrimaryKey
    static final String CAR_DETAIL = "lgt-app-member/app/getUserCarDetailInfo";                     // userCarDetailInfo
    static final String RULE_DETAIL = "lgt-app-resource/carriageRuleDetail/ruleDetail";             // ruleDetail

    /** Status code -> the text the list and the detail show after a change made here. */
    static final Map<String, String> SHOW = new LinkedHashMap<String, String>();

    static {
        SHOW.put("M000", "已抢单");
        SHOW.put("M010", "已计划");
        SHOW.put("M020", "已发单");
        SHOW.put("M030", "已装货");
        SHOW.put("M040", "已卸货");
        SHOW.put("O060", "已收单");
        SHOW.put("M060", "运单完成");
        SHOW.put("M080", "支付完成");
        SHOW.put("P090", "支付处理中");
        SHOW.put("P110", "支付失败");
        SHOW.put("M-10", "已驳回");
        SHOW.put("M-20", "已取消");
    }

    /** Roles that send orders (and so dispatch plans, delete and re-send). */
    static final List<String> SENDERS = Arrays.asList("APPADMIN", "COMMONSENDORDER", "COMPANYSENDORDER");
    /** The role that pays. */
    static final String PAYER = "PAYORDER1";
    /** States a waybill can be received (收单) in: 已装货, 已卸货. */
    static final List<String> RECEIVABLE = Arrays.asList("M030", "M040");

    private final Store store;

    private WaybillRoutes(Store store) {
        this.store = store;
    }

    public static void register(BackendServer server) {
        WaybillRoutes r = new WaybillRoutes(server.store());
        BackendServer.Access a = BackendServer.Access.SIGNED_AUTH;
        server.route(LIST, a, r::list);
        server.route(DETAIL, a, r::detail);
        server.route(SEND_PLAN, a, r::sendPlan);
        server.route(SERVICE_FEE, a, r::serviceFee);
        server.route(PAY_CHECK, a, r::payCheck);
        server.route(PAY, a, r::pay);
        server.route(NODE_PAY, a, r::nodePay);
        server.route(REJECT, a, r::reject);
        server.route(CANCEL_SMS, a, req -> r.sendCode(req, "取消运单"));
        server.route(CANCEL, a, r::cancel);
        server.route(DELETE_SMS, a, req -> r.sendCode(req, "删除运单"));
        server.route(DELETE, a, r::delete);
        server.route(TRACK, a, r::track);
        server.route(CONTRACT, a, r::contract);
        server.route(EVALUATE, a, r::evaluate);
        server.route(SCORE, a, r::score);
        server.route(FEEDBACK, a, r::feedback);
        server.route(FEEDBACK_INFO, a, r::feedbackInfo);
        server.route(AGENT, a, r::agent);
        server.route(CAR_DETAIL, a, r::carDetail);
        server.route(RULE_DETAIL, a, r::ruleDetail);
    }

    // ================================================================== list and detail

    /**
     * orderPageList, JSON {sort, createSort, startTime, endTime (millis), wayBillState[], payState[],
     * lineId[] (lineGoodsRelId values), inputSearch, isDPJ, packunpaid, userId, page, size} ->
     * OrderBean {code, msg, count, data{weight, waybill[], line[]}}. Only the waybills of the user
     * userId (the caller when it is empty) are listed: those he sent, those of the drivers he
     * manages (members.managerAccountId) and, for a payer, those of his company (accounts.companyId)
     * that he pays (see pays()), every one for an APPADMIN. count and weight cover every
     * match; line lists the lines of all his waybills (the line filter's choices).
     */
    private ApiReply list(ApiRequest req) {
        JsonObject body = req.jsonObject();
        List<String> states = strings(body.get("wayBillState"));
        List<String> payStates = strings(body.get("payState"));
        List<String> lineIds = strings(body.get("lineId"));
        String search = req.param("inputSearch", "");
        boolean unevaluated = "true".equals(req.param("isDPJ"));
        boolean unpaid = "PACKUNPAID".equals(req.param("packunpaid"));
        long from = Store.number(req.param("startTime"), BigDecimal.ZERO).longValue();
        long to = Store.number(req.param("endTime"), BigDecimal.ZERO).longValue();
        String userId = req.param("userId", Store.text(req.account, "id"));
        JsonObject user = store.find("accounts", "id", userId);
        boolean admin = user != null && strings(user.get("mobileRole")).contains("APPADMIN");
        List<JsonObject> all = new ArrayList<JsonObject>();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("waybills")) {
            JsonObject w = e.getAsJsonObject();
            JsonObject driver = store.find("members", "id", Store.text(w, "endDriverId"));
            if (Store.flag(w, "deleted") || !admin && !userId.equals(Store.text(w, "sendAccountId"))
                    && (driver == null || !userId.equals(Store.text(driver, "managerAccountId"))) && !pays(user, w)) {
                continue;
            }
            all.add(w);
            String state = Store.text(w, "orderExecuteStatus");
            boolean stateOk = states.isEmpty() && payStates.isEmpty()
                    || states.contains(state) || payStates.contains(state)
                    || payStates.contains(Store.text(w, "orderPayStatus"));
            long created = time(Store.text(w, "createTime"));
            if (stateOk
                    && (lineIds.isEmpty() || lineIds.contains(Store.text(w, "lineGoodsRelId")))
                    && (search.isEmpty() || matches(w, search))
                    && (!unevaluated || "0".equals(Store.text(w, "isScore")))
                    && (!unpaid || isUnpaid(w))
                    && (from <= 0 || created >= from)
                    // the end date counts as a whole day
                    && (to <= 0 || created < to + 24L * 3600 * 1000)) {
                rows.add(w);
            }
        }
        final boolean ascending = "true".equals(req.param("createSort")) && "ASC".equals(req.param("sort"));
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                int c = Long.compare(time(Store.text(x, "createTime")), time(Store.text(y, "createTime")));
                return ascending ? c : -c;
            }
        });
        BigDecimal weight = BigDecimal.ZERO;
        for (JsonObject w : rows) {
            weight = weight.add(Store.number(Store.text(w, "estimateGoodsWeight"), BigDecimal.ZERO));
        }
        JsonArray waybills = new JsonArray();
        for (JsonObject w : req.page(rows)) {
            waybills.add(view(w, req.account));
        }
        JsonArray lines = new JsonArray();
        List<String> seen = new ArrayList<String>();
        for (JsonObject w : all) {
            String rel = Store.text(w, "lineGoodsRelId");
            if (rel != null && !seen.contains(rel)) {
                seen.add(rel);
                lines.add(ApiReply.obj("lineGoodsRelId", Store.number(rel, BigDecimal.ZERO).intValue(),
                        "lineId", Store.number(Store.text(w, "lineId"), BigDecimal.ZERO).intValue(),
                        "lineName", Store.text(w, "lineName"), "fromName", Store.text(w, "fromName"),
                        "endName", Store.text(w, "endName")));
            }
        }
        JsonObject data = ApiReply.obj("weight", weight.setScale(4, RoundingMode.HALF_UP).toPlainString(),
                "waybill", waybills, "line", lines);
        JsonObject o = ApiReply.obj("code", "success", "msg", "查询成功", "count", rows.size());
        o.add("data", data);
        return ApiReply.json(o);
    }

    /** orderDetail, JSON {code, paymentPlatforms} -> OrderDetailBean {code, msg, data} (also read as ReceiveOrderBean). */
    private ApiReply detail(ApiRequest req) {
        JsonObject w = waybill(req.param("code"));
        if (w == null) {
            return ApiReply.error("运单不存在或已删除");
        }
        return ApiReply.success("查询成功", view(w, req.account));
    }

    /** A copy of the record with the computed members (see the file comment). */
    private JsonObject view(JsonObject w, JsonObject account) {
        JsonObject v = w.deepCopy();
        List<String> button = buttons(w, account);
        v.add("button", ApiReply.toJson(button));
        v.addProperty("buttons", String.join(",", button));
        JsonArray cards = new JsonArray();
        for (JsonElement e : store.list("bankCards")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.text(c, "memberId").equals(Store.text(w, "endDriverId"))) {
                String acct = Store.text(c, "acctNo");
                cards.add(ApiReply.obj("bankId", Store.text(c, "id"),
                        "cardHolder", Store.text(c, "acctName") + " " + Store.text(c, "bankName") + "(" + acct.substring(Math.max(0, acct.length() - 4)) + ")",
                        "ifDefault", Store.flag(c, "isDefault") ? "1" : "0"));
            }
        }
        v.add("receiverBankCard", cards);
        JsonArray errors = new JsonArray();
        JsonArray feedback = w.has("feedbackMap") && w.get("feedbackMap").isJsonArray() ? w.getAsJsonArray("feedbackMap") : null;
        if (feedback != null && feedback.size() > 0) {
            boolean answered = true;
            for (JsonElement e : feedback) {
                answered &= Store.text(e.getAsJsonObject(), "handleProblemInfo") != null;
            }
            errors.add(ApiReply.obj("abnormalType", "FEIYONGJFYC", "dealProgress", answered ? "PROCESSED" : "PROCESSING"));
        }
        v.add("errorType", errors);
        JsonObject company = store.find("payCompanies", "companyId", Store.text(w, "companyId"));
        v.addProperty("isPay", strings(account == null ? null : account.get("mobileRole")).contains(PAYER)
                && !String.valueOf(Store.text(w, "payMethod")).contains("NODEPAY")
                && company != null && !String.valueOf(Store.text(company, "payPassword")).isEmpty());
        v.addProperty("orderExecuteName", SHOW.get(Store.text(w, "orderExecuteStatus")));
        JsonObject driver = store.find("members", "id", Store.text(w, "endDriverId"));
        JsonObject car = store.find("cars", "id", Store.text(w, "endCarId"));
        v.addProperty("auditStatus", driver == null ? null : SendOrderRoutes.statusText(Store.text(driver, "driverStatus")));
        v.addProperty("carState", car == null ? null : SendOrderRoutes.statusText(Store.text(car, "carStatus")));
        v.addProperty("efficientTime", efficientTime(w));
        v.addProperty("orderCreateTime", Store.text(w, "createTime"));
        v.addProperty("deliverGoodsContacter", Store.text(w, "createUser"));
        v.addProperty("deliverGoodsContacterPhone", Store.text(w, "deliverOrderUserPhone"));
        JsonArray process = w.has("process") && w.get("process").isJsonArray() ? w.getAsJsonArray("process") : new JsonArray();
        v.addProperty("operateTime", process.size() == 0 ? null : Store.text(process.get(0).getAsJsonObject(), "operateTime"));
        if (Store.text(w, "contractStatus") == null) {
            v.addProperty("contractStatus", "WQD".equals(Store.text(w, "contractStatusCode")) ? "未签署" : "已签署");
        }
        JsonObject line = store.find("goodsSources", "lineGoodsRelId", Store.text(w, "lineGoodsRelId"));
        v.addProperty("estimatedTravelTime", Store.text(line, "estimatedTravelTime"));
        String tolerance = Store.text(w, "toleranceItemValue");
        if (tolerance != null) {
            boolean coefficient = "ANXISHU".equals(Store.text(w, "toleranceItem"));
            v.addProperty("tolerantValueCoefficient", coefficient ? tolerance : null);
            v.addProperty("tolerantValueWeight", coefficient ? null : tolerance);
        }
        v.addProperty("subtotal", subtotal(w));
        JsonElement zeroCuts = store.section("dictionaries").get("CARRIAGEZEROCUTPAYMENTRULE");
        if (zeroCuts != null && zeroCuts.isJsonArray()) {
            for (JsonElement e : zeroCuts.getAsJsonArray()) {
                if (Store.text(e.getAsJsonObject(), "itemCode").equals(Store.text(w, "carriageZeroCutPaymentRule"))) {
                    v.addProperty("carriageZeroCutPaymentName", Store.text(e.getAsJsonObject(), "name"));
                }
            }
        }
        return v;
    }

    /**
     * 运费小计, the freight before the loss and the deductions: the settled weight x the unit price,
     * or for box / car pricing the unit price x boxNum / the unit price; null before a settled weight.
     */
    private static String subtotal(JsonObject w) {
        String unit = Store.text(w, "carriagePriceUnit");
        BigDecimal price = Store.number(Store.text(w, w.has("carriageUnitPrice1") ? "carriageUnitPrice1" : "carriageUnitPrice"), BigDecimal.ZERO);
        BigDecimal subtotal;
        if ("BOX".equals(unit)) {
            subtotal = price.multiply(Store.number(Store.text(w, "boxNum"), BigDecimal.ZERO));
        } else if ("CAR".equals(unit)) {
            subtotal = price;
        } else if (Store.text(w, "settleAccountsWeight") != null) {
            subtotal = price.multiply(Store.number(Store.text(w, "settleAccountsWeight"), BigDecimal.ZERO));
        } else {
            return null;
        }
        return subtotal.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * When the unit price the waybill was made with took effect: the latest of its goods source's
     * price changes (efficientTime, carriageChanges[].efficientTime) not after the waybill's
     * creation, else the creation itself.
     */
    private String efficientTime(JsonObject w) {
        JsonObject line = store.find("goodsSources", "lineGoodsRelId", Store.text(w, "lineGoodsRelId"));
        long created = time(Store.text(w, "createTime"));
        long best = 0;
        List<String> times = new ArrayList<String>();
        if (line != null) {
            times.add(Store.text(line, "efficientTime"));
            if (line.has("carriageChanges") && line.get("carriageChanges").isJsonArray()) {
                for (JsonElement c : line.getAsJsonArray("carriageChanges")) {
                    times.add(Store.text(c.getAsJsonObject(), "efficientTime"));
                }
            }
        }
        for (String t : times) {
            long at = Store.number(t, BigDecimal.ZERO).longValue();
            if (at <= created && at > best) {
                best = at;
            }
        }
        return best > 0 ? Store.formatTime(best) : Store.text(w, "createTime");
    }

    /**
     * The actions a row offers, by state and the caller's roles: 计划 -> 发车 and delete (senders);
     * 已发单 -> reject; 已装货/已卸货 (RECEIVABLE: a receive is taken in these) -> 收单 and reject; 已收单 -> 重新收单 and, for the payer, pay (whole-order
     * pay only; a node-pay waybill pays through its payNodeType); 支付失败 -> pay; 驳回 -> 发单 and
     * delete (senders).
     */
    List<String> buttons(JsonObject w, JsonObject account) {
        List<String> roles = strings(account == null ? null : account.get("mobileRole"));
        boolean sender = false;
        for (String r : SENDERS) {
            sender |= roles.contains(r);
        }
        boolean payer = roles.contains(PAYER);
        boolean nodePay = String.valueOf(Store.text(w, "payMethod")).contains("NODEPAY");
        List<String> b = new ArrayList<String>();
        switch (String.valueOf(Store.text(w, "orderExecuteStatus"))) {
            case "M010":
                if (sender) {
                    b.add("ImmediatelySend");
                    b.add("DELOrder");
                }
                break;
            case "M020":
                b.add("RejectOrder");
                break;
            case "M030":
            case "M040":
                b.add("CollOrder");
                b.add("RejectOrder");
                break;
            case "O060":
                b.add("AgainCollOrder");
                if (payer && !nodePay) {
                    b.add("OrderPay");
                }
                break;
            case "P110":
                if (payer) {
                    b.add("OrderPay");
                }
                break;
            case "M-10":
                if (sender) {
                    b.add("INVOrder");
                    b.add("DELOrder");
                }
                break;
            default:
                break;
        }
        if (payer && nodePay && Store.text(w, "payNodeType") != null) {
            b.add("OrderPay");
        }
        return b;
    }

    // ================================================================== dispatch, reject, cancel, delete

    /** sendPlanOrder, JSON {orderCode, vehicleNumber, ...} -> OrderBean (code, msg): 计划 -> 已发单. */
    private ApiReply sendPlan(ApiRequest req) {
        JsonObject w = waybill(req.param("orderCode"));
        if (w == null) {
            return ApiReply.error("运单不存在");
        }
        if (!"M010".equals(Store.text(w, "orderExecuteStatus"))) {
            return ApiReply.error("该运单不是计划单，不能发车");
        }
        w.addProperty("deliverOrderTime", Store.formatTime(System.currentTimeMillis()));
        changeState(w, "M020", req.account);
        return ApiReply.success("发车成功");
    }

    /** rejectOrder, JSON {code} -> code/msg: a waybill not yet received (已发单/已装货/已卸货) becomes 已驳回. */
    private ApiReply reject(ApiRequest req) {
        JsonObject w = waybill(req.param("code"));
        if (w == null) {
            return ApiReply.error("运单不存在");
        }
        if (!buttons(w, req.account).contains("RejectOrder")) {
            return ApiReply.error("当前状态不能驳回运单");
        }
        changeState(w, "M-10", req.account);
        return ApiReply.success("驳回成功");
    }

    /** The cancel/delete SMS, JSON {phone, code, smsType}: the phone must be a known account's. */
    private ApiReply sendCode(ApiRequest req, String type) {
        String phone = req.param("phone", "");
        if (store.account(phone) == null) {
            return ApiReply.error("该手机号未注册");
        }
        if (waybill(req.param("code")) == null) {
            return ApiReply.error("运单不存在");
        }
        store.sendCode(phone, type);
        return ApiReply.success("验证码已发送");
    }

    /**
     * cancelResourceHallOrder, JSON {cancelHallPersonPhone, cancelHallVerificationCode, remark, code}
     * -> BaseBean: a grabbed waybill (已抢单) becomes 已取消 with the reason as stateRemark.
     */
    private ApiReply cancel(ApiRequest req) {
        JsonObject w = waybill(req.param("code"));
        if (w == null) {
            return ApiReply.error("运单不存在");
        }
        if (!"M000".equals(Store.text(w, "orderExecuteStatus"))) {
            return ApiReply.error("当前状态不能取消运单");
        }
        if (!store.useCode(req.param("cancelHallPersonPhone", ""), req.param("cancelHallVerificationCode"))) {
            return ApiReply.error("验证码错误或已失效");
        }
        w.addProperty("stateRemark", req.param("remark", ""));
        changeState(w, "M-20", req.account);
        return ApiReply.success("取消成功");
    }

    /** deleteOrder, JSON {phone, verificationCode, remark, code} -> BaseBean: a waybill with DELOrder is deleted. */
    private ApiReply delete(ApiRequest req) {
        JsonObject w = waybill(req.param("code"));
        if (w == null) {
            return ApiReply.error("运单不存在");
        }
        if (!buttons(w, req.account).contains("DELOrder")) {
            return ApiReply.error("当前状态不能删除运单");
        }
        if (!store.useCode(req.param("phone", ""), req.param("verificationCode"))) {
            return ApiReply.error("验证码错误或已失效");
        }
        w.addProperty("stateRemark", req.param("remark", ""));
        w.addProperty("deleted", true);
        return ApiReply.success("删除成功");
    }

    // ================================================================== pay

    /** calculateServiceFee, JSON {code, userConfirmCarriagePayment, ...} -> CalcServiceFeeBean: fee = freight x serviceFeeRate. */
    private ApiReply serviceFee(ApiRequest req) {
        JsonObject w = waybill(req.param("code"));
        if (w == null) {
            return ApiReply.error("运单不存在");
        }
        BigDecimal freight = Store.number(req.param("userConfirmCarriagePayment"), BigDecimal.ZERO);
        BigDecimal rate = Store.number(Store.text(w, "serviceFeeRate"), BigDecimal.ZERO);
        return ApiReply.json(ApiReply.obj("code", "success", "msg", "计算成功",
                "data", freight.multiply(rate).setScale(2, RoundingMode.HALF_UP).toPlainString()));
    }

    /** checkPayPassword, JSON {id: companyId} -> BaseBean: success when the company has a pay password. */
    private ApiReply payCheck(ApiRequest req) {
        JsonObject c = store.find("payCompanies", "companyId", req.param("id"));
        if (c == null || Store.text(c, "payPassword") == null || Store.text(c, "payPassword").isEmpty()) {
            return ApiReply.error("企业未开通支付或未设置支付密码，请联系管理员");
        }
        return ApiReply.success("校验通过");
    }

    /** null when the password is the waybill's company's, else the refusal. */
    private ApiReply checkPassword(JsonObject w, ApiRequest req) {
        JsonObject c = store.find("payCompanies", "companyId", Store.text(w, "companyId"));
        if (c == null || !req.param("payPassword", "").equals(Store.text(c, "payPassword"))) {
            return ApiReply.error("支付密码错误");
        }
        return null;
    }

    /**
     * hxPay, JSON {code, codes[], bankId, payPassword, serviceFee?, userConfirmServiceFee?,
     * userConfirmCarriagePayment, sourceChannel} -> PayOrderBean {code, msg, data[{code, msg}]}.
     * A received (or failed) whole-pay waybill is paid with the confirmed freight: 支付完成.
     */
    private ApiReply pay(ApiRequest req) {
        JsonObject w = waybill(req.param("code"));
        if (w == null) {
            return ApiReply.error("运单不存在");
        }
        ApiReply refused = checkPassword(w, req);
        if (refused != null) {
            return refused;
        }
        JsonArray results = new JsonArray();
        if (!buttons(w, req.account).contains("OrderPay")) {
            results.add(ApiReply.obj("code", "error", "msg", "运单当前状态不能支付"));
        } else if (Store.number(req.param("userConfirmCarriagePayment"), BigDecimal.ZERO).signum() <= 0) {
            results.add(ApiReply.obj("code", "error", "msg", "确认应付运费必须大于0"));
        } else {
            w.addProperty("userConfirmCarriagePayment", req.param("userConfirmCarriagePayment"));
            w.addProperty("userConfirmServiceFee", req.param("userConfirmServiceFee"));
            w.addProperty("bankId", req.param("bankId"));
            w.addProperty("orderPayStatus", "M080");
            changeState(w, "M080", req.account);
            w.addProperty("isScore", "0");
            results.add(ApiReply.obj("code", "success", "msg", "支付成功"));
        }
        JsonObject o = ApiReply.obj("code", "success", "msg", "请求成功");
        o.add("data", results);
        return ApiReply.json(o);
    }

    /**
     * hxNodePay, JSON {code, bankId, payPassword, payNodeType, rulePaymentFee, paymentFee, ...} ->
     * BaseBean. The node must be the waybill's payNodeType and the fee above 0 and not above the
     * node's rule fee; the fee is kept as <node>PaymentFee and the node is done (the tail node
     * completes the payment).
     */
    private ApiReply nodePay(ApiRequest req) {
        JsonObject w = waybill(req.param("code"));
        if (w == null) {
            return ApiReply.error("运单不存在");
        }
        ApiReply refused = checkPassword(w, req);
        if (refused != null) {
            return refused;
        }
        String node = req.param("payNodeType", "");
        if (!node.equals(Store.text(w, "payNodeType"))) {
            return ApiReply.error("当前节点不能支付");
        }
        String prefix = node.substring(0, 2).toLowerCase();
        BigDecimal fee = Store.number(req.param("paymentFee"), BigDecimal.ZERO);
        BigDecimal rule = Store.number(Store.text(w, prefix + "RulePaymentFee"), BigDecimal.ZERO);
        if (fee.signum() <= 0 || fee.compareTo(rule) > 0) {
            return ApiReply.error("支付金额须大于0且不大于规则费用" + rule.setScale(2, RoundingMode.HALF_UP).toPlainString() + "元");
        }
        w.addProperty(prefix + "PaymentFee", fee.setScale(2, RoundingMode.HALF_UP).toPlainString());
        w.addProperty(prefix + "updateTime", Store.formatTime(System.currentTimeMillis()));
        w.addProperty("firstPay", false);
        w.add("payNodeType", JsonNull.INSTANCE);
        if ("WKPAYNODE".equals(node)) {
            w.addProperty("orderPayStatus", "M080");
            changeState(w, "M080", req.account);
        } else {
            w.addProperty("pageShowCode", ("ZHPAYNODE".equals(node) ? "装货" : "XHPAYNODE".equals(node) ? "卸货" : "收单") + "已支付");
        }
        return ApiReply.success("支付请求已受理");
    }

    // ================================================================== progress, contract

    /** orderTrajectory, JSON {code} -> ProcessBean {code, data{process[], initialPoint, trajectories[]}}. */
    private ApiReply track(ApiRequest req) {
        JsonObject w = waybill(req.param("code"));
        if (w == null) {
            return ApiReply.error("运单不存在");
        }
        JsonObject data = new JsonObject();
        data.add("process", copy(w.get("process"), new JsonArray()));
        data.add("initialPoint", copy(w.get("initialPoint"), ApiReply.obj("fromCoordinates", null, "endCoordinates", null)));
        data.add("trajectories", copy(w.get("trajectories"), new JsonArray()));
        return ApiReply.success("查询成功", data);
    }

    /** uploadContract, JSON {code, files[] (uploaded paths, "" for empty slots), clientType} -> BaseBean. */
    private ApiReply contract(ApiRequest req) {
        JsonObject w = waybill(req.param("code"));
        if (w == null) {
            return ApiReply.error("运单不存在");
        }
        JsonArray files = new JsonArray();
        for (String f : strings(req.jsonObject().get("files"))) {
            if (!f.trim().isEmpty() && store.file(f) != null) {
                files.add(f);
            }
        }
        if (files.size() == 0) {
            return ApiReply.error("请上传合同照片");
        }
        w.add("contractlist", files);
        w.addProperty("contractStatusCode", "YQD");
        w.addProperty("contractStatus", "已签署（线下合同）");
        return ApiReply.success("上传成功");
    }

    // ================================================================== evaluation

    /** addScoreDetail, JSON {orderCode, star, isAnonymous, uid, scoreProjectArray[]} -> code/msg; once per waybill. */
    private ApiReply evaluate(ApiRequest req) {
        JsonObject w = waybill(req.param("orderCode"));
        if (w == null) {
            return ApiReply.error("运单不存在");
        }
        if (!"0".equals(Store.text(w, "isScore"))) {
            return ApiReply.error("该运单不能评价或已评价");
        }
        int star = Store.number(req.param("star"), BigDecimal.ZERO).intValue();
        if (star < 1 || star > 5) {
            return ApiReply.error("请选择1-5星");
        }
        JsonObject e = ApiReply.obj("orderCode", Store.text(w, "code"), "uid", req.param("uid", Store.text(w, "endDriverId")),
                "star", star, "isAnonymous", "true".equals(req.param("isAnonymous")));
        e.add("scoreProjectArray", ApiReply.toJson(strings(req.jsonObject().get("scoreProjectArray"))));
        store.list("evaluations").add(e);
        w.addProperty("isScore", "1");
        return ApiReply.success("评价成功");
    }

    /**
     * selectUserScore, JSON {endUserId, userType} -> EvaluateDetailItemBean {data{star, scoreProject[{name, num}]}}:
     * star = meanStar ("0" with none); num = how many of the evaluations chose each item of
     * dictionary SJPJX.
     */
    private ApiReply score(ApiRequest req) {
        String uid = req.param("endUserId", "");
        Map<String, Integer> chosen = new LinkedHashMap<String, Integer>();
        for (JsonElement e : store.list("evaluations")) {
            JsonObject ev = e.getAsJsonObject();
            if (uid.equals(Store.text(ev, "uid"))) {
                for (String item : strings(ev.get("scoreProjectArray"))) {
                    chosen.put(item, chosen.containsKey(item) ? chosen.get(item) + 1 : 1);
                }
            }
        }
        JsonArray items = new JsonArray();
        JsonElement dict = store.section("dictionaries").get("SJPJX");
        if (dict != null && dict.isJsonArray()) {
            for (JsonElement e : dict.getAsJsonArray()) {
                String code = Store.text(e.getAsJsonObject(), "itemCode");
                items.add(ApiReply.obj("name", Store.text(e.getAsJsonObject(), "name"),
                        "num", String.valueOf(chosen.containsKey(code) ? chosen.get(code) : 0)));
            }
        }
        String star = meanStar(store, uid);
        JsonObject data = ApiReply.obj("star", star == null ? "0" : star);
        data.add("scoreProject", items);
        return ApiReply.success("查询成功", data);
    }

    /** The mean of the stars the driver uid was given (evaluations), to one decimal; null with none. */
    static String meanStar(Store store, String uid) {
        int total = 0;
        int count = 0;
        for (JsonElement e : store.list("evaluations")) {
            JsonObject ev = e.getAsJsonObject();
            if (uid != null && uid.equals(Store.text(ev, "uid"))) {
                total += ev.get("star").getAsInt();
                count++;
            }
        }
        return count == 0 ? null : new BigDecimal(total).divide(new BigDecimal(count), 1, RoundingMode.HALF_UP).toPlainString();
    }

    // ================================================================== weight feedback

    /**
     * addOrderFeedback, JSON {dataProblemType, problemDescription (JSON text), oi (JSON text),
     * orderCode, operateMethod, feedbackPhone} -> code/msg. One open feedback per problem type.
     */
    private ApiReply feedback(ApiRequest req) {
        JsonObject w = waybill(req.param("orderCode"));
        if (w == null) {
            return ApiReply.error("运单不存在");
        }
        String type = req.param("dataProblemType", "");
        if (type.isEmpty() || req.param("problemDescription") == null) {
            return ApiReply.error("请填写反馈内容");
        }
        if (!w.has("feedbackMap") || !w.get("feedbackMap").isJsonArray()) {
            w.add("feedbackMap", new JsonArray());
        }
        for (JsonElement e : w.getAsJsonArray("feedbackMap")) {
            JsonObject f = e.getAsJsonObject();
            if (type.equals(Store.text(f, "data_problem_type")) && Store.text(f, "handleProblemInfo") == null) {
                return ApiReply.error("该问题已反馈，请等待平台处理");
            }
        }
        JsonObject f = ApiReply.obj("data_problem_type", type, "operate_method", req.param("operateMethod"),
                "problemDescription", req.param("problemDescription"), "handleProblemInfo", null,
                "feedbackPhone", req.param("feedbackPhone"), "createTime", Store.formatTime(System.currentTimeMillis()));
        String oi = req.param("oi");
        f.add("oi", oi == null ? JsonNull.INSTANCE : new JsonParser().parse(oi));
        w.getAsJsonArray("feedbackMap").add(f);
        return ApiReply.success("反馈成功");
    }

    /** orderFeedbackInfo, JSON {orderCode, dataProblemType} -> FeedBackDetailBean {data[...]}: the waybill's feedback of that type (all without one). */
    private ApiReply feedbackInfo(ApiRequest req) {
        JsonObject w = waybill(req.param("orderCode"));
        if (w == null) {
            return ApiReply.error("运单不存在");
        }
        String type = req.param("dataProblemType");
        JsonArray data = new JsonArray();
        if (w.has("feedbackMap") && w.get("feedbackMap").isJsonArray()) {
            for (JsonElement e : w.getAsJsonArray("feedbackMap")) {
                if (type == null || type.equals(Store.text(e.getAsJsonObject(), "data_problem_type"))) {
                    data.add(e.deepCopy());
                }
            }
        }
        JsonObject o = ApiReply.obj("code", "success", "msg", "查询成功", "count", String.valueOf(data.size()));
        o.add("data", data);
        return ApiReply.json(o);
    }

    // ================================================================== participants, rule

    /** selectEndUserByPrimaryKey, form {id} -> AgentDetailBean: the agent record itself, no wrapper. */
    private ApiReply agent(ApiRequest req) {
        JsonObject a = store.find("agents", "endAgentId", req.param("id"));
        if (a == null) {
            return ApiReply.json(ApiReply.obj("code", "error", "msg", "经纪人不存在"));
        }
        return ApiReply.json(ApiReply.obj("id", Store.number(Store.text(a, "endAgentId"), BigDecimal.ZERO).intValue(), "realName", Store.text(a, "endAgentName"),
                "phone", Store.text(a, "endAgentPhone"), "idcard", Store.text(a, "endAgentIdCard"),
                "userLogisticsRole", "CTYPEMANAGER", "auditStatus", Store.text(a, "auditStatus") == null ? "PASSNODE" : Store.text(a, "auditStatus"),
                "certificateNo", Store.text(a, "certificateNo"), "certificateValidUntil", Store.text(a, "certificateValidUntil")));
    }

    /** userCarDetailInfo, JSON {enduserId, endcarId} -> MemberDetailBean {data{car, carOwner}}. */
    private ApiReply carDetail(ApiRequest req) {
        JsonObject car = store.find("cars", "id", req.param("endcarId"));
        if (car == null) {
            return ApiReply.error("车辆不存在");
        }
        JsonObject owner = store.find("members", "id", req.param("enduserId", Store.text(car, "driverId")));
        JsonObject data = new JsonObject();
        data.add("car", car.deepCopy());
        data.add("carOwner", owner == null ? JsonNull.INSTANCE : ApiReply.obj("certificateType", "OWNERSHIP",
                "realName", Store.text(owner, "realName"), "idcard", Store.text(owner, "idcard"),
                "certificateDoc1", Store.text(owner, "certificateDoc1"), "certificateDoc2", Store.text(owner, "certificateDoc2")));
        return ApiReply.success("查询成功", data);
    }

    /**
     * ruleDetail, JSON {id} -> GoodsSouceRuleDetailBean / OrderRuleDetailBean {code, msg, data}: the
     * carriage rule; JSON {code} -> the rule of that waybill, with the waybill's own unit price,
     * tolerance, water and impurity cuts, 抹零 rule and deductions laid over it (the waybill's
     * fixCutFee / otherCutFee1..4 and their remarks under the rule's names cutFixFee /
     * otherCutPayment1..4, cutFixRemark / cutPaymentNote1..4).
     */
    private ApiReply ruleDetail(ApiRequest req) {
        String code = req.param("code");
        JsonObject w = code == null ? null : waybill(code);
        JsonObject rule = store.find("carriageRules", "id", w == null ? req.param("id") : Store.text(w, "ruleId"));
        if (rule == null) {
            return ApiReply.error(code != null && w == null ? "运单不存在" : "结算规则不存在");
        }
        JsonObject data = rule.deepCopy();
        if (w != null) {
            String[] own = {"goodsUnitPrice", "toleranceItem", "toleranceItemValue", "goodsCutWater", "goodsCutImpurities",
                    "cutWaterIsCalcvalue", "cutImpuritiesIsCalcvalue", "carriageZeroCutPaymentRule", "fixCutFee", "fixCutRemark",
                    "otherCutFee1", "otherCutFee2", "otherCutFee3", "otherCutFee4",
                    "otherCutRemark1", "otherCutRemark2", "otherCutRemark3", "otherCutRemark4"};
            String[] ruleNames = {"goodsUnitPrice", "toleranceItem", "toleranceItemValue", "goodsCutWater", "goodsCutImpurities",
                    "cutWaterIsCalcvalue", "cutImpuritiesIsCalcvalue", "carriageZeroCutPaymentRule", "cutFixFee", "cutFixRemark",
                    "otherCutPayment1", "otherCutPayment2", "otherCutPayment3", "otherCutPayment4",
                    "cutPaymentNote1", "cutPaymentNote2", "cutPaymentNote3", "cutPaymentNote4"};
            for (int i = 0; i < own.length; i++) {
                if (w.has(own[i])) {
                    data.add(ruleNames[i], w.get(own[i]).deepCopy());
                }
            }
        }
        return ApiReply.success("查询成功", data);
    }

    // ================================================================== helpers

    /** The live (not deleted) waybill with this code, or null. */
    private JsonObject waybill(String code) {
        JsonObject w = code == null ? null : store.find("waybills", "code", code);
        return w == null || Store.flag(w, "deleted") ? null : w;
    }

    /** Sets the state and its text, and puts the change at the top of the progress list. */
    private void changeState(JsonObject w, String state, JsonObject account) {
        w.addProperty("orderExecuteStatus", state);
        w.addProperty("pageShowCode", SHOW.containsKey(state) ? SHOW.get(state) : state);
        w.addProperty("operateTime", Store.formatTime(System.currentTimeMillis()));
        addStep(w, w.get("pageShowCode").getAsString(), account);
    }

    /** Puts a step (now, by account) at the top of the waybill's progress list: newest first. */
    static void addStep(JsonObject w, String stateValue, JsonObject account) {
        JsonArray process = new JsonArray();
        process.add(ApiReply.obj("stateValue", stateValue,
                "createUser", account == null ? null : Store.text(account, "nickname"),
                "phone", account == null ? null : Store.text(account, "username"),
                "operateTime", Store.formatTime(System.currentTimeMillis())));
        if (w.has("process") && w.get("process").isJsonArray()) {
            process.addAll(w.getAsJsonArray("process"));
        }
        w.add("process", process);
    }

    /**
     * A payer's (PAYORDER1) waybills: those of his company that he is offered to pay (OrderPay) or
     * has paid, wholly (支付完成), in process (支付处理中) or at a node.
     */
    private boolean pays(JsonObject user, JsonObject w) {
        if (user == null || !strings(user.get("mobileRole")).contains(PAYER)
                || !String.valueOf(Store.text(user, "companyId")).equals(Store.text(w, "companyId"))) {
            return false;
        }
        boolean paid = "M080".equals(Store.text(w, "orderPayStatus")) || "P090".equals(Store.text(w, "orderExecuteStatus"));
        for (String node : new String[]{"zh", "xh", "sd"}) {
            paid |= Store.text(w, node + "PaymentFee") != null;
        }
        return paid || buttons(w, user).contains("OrderPay");
    }

    /** 已收单 or 支付失败 and not yet paid. */
    private static boolean isUnpaid(JsonObject w) {
        String state = Store.text(w, "orderExecuteStatus");
        return ("O060".equals(state) || "P110".equals(state)) && !"M080".equals(Store.text(w, "orderPayStatus"));
    }

    private static boolean matches(JsonObject w, String text) {
        for (String f : new String[]{"orderBusinessCode", "vehicleNumber", "realName", "phone", "goodsName", "lineName"}) {
            String v = Store.text(w, f);
            if (v != null && v.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static JsonElement copy(JsonElement e, JsonElement fallback) {
        return e == null || e.isJsonNull() ? fallback : e.deepCopy();
    }

    /** A JSON array (or one value) as texts; empty for null. */
    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<String>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) {
                    out.add(x.getAsString());
                }
            }
        } else {
            out.add(e.getAsString());
        }
        return out;
    }

    /** "yyyy-MM-dd HH:mm:ss" (or a date, or millis as text) -> millis; 0 when not a time. */
    static long time(String text) {
        if (text == null) {
            return 0;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern).parse(text).getTime();
            } catch (ParseException e) {
                // next pattern
            }
        }
        return Store.number(text, BigDecimal.ZERO).longValue();
    }
}

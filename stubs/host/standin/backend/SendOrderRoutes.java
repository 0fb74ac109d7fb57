/*
 * Stand-in for the platform's backend (test support, not app code): the send-order side
 * (companies, goods sources for sending with their 委托方/客户, the search screen's cars with
 * drivers and its agents, send order / make plan, order templates) and the receive side (unit
 * prices in force at the loading/unloading times, the freight calculation, receive and re-receive).
 * The search screen's captains come from MemberRoutes' captain list (the same path). See
 * BackendServer.
 *
 * Seed keys read here (besides the shared goodsSources, carriageRules, cars, members, captains, waybills):
 *   sendCompanies      [{companyId:int, companyName, ifRelClient, ifRelEntrust}]   (ChooseCompanyBean.Data)
 *   sendGoodsSources   [{goodsSourceInfoId:int, lineGoodsRelId, carrierId, projectId, carriageId,
 *                        capitalTransferType (PAYTODRIVER|PAYTOCAPTAIN), capitalTransferPatternName,
 *                        payMethod, carriagePriceUnit (TON|CAR|BOX), bigKindCode, businessAssist
 *                        (业务部辅助: the cars take an agent), exceptionSource?}]
 *                      joined with goodsSources[lineGoodsRelId] for company, names, weight and the
 *                      current unit price; a goods source closed there answers with
 *                      exceptionSource {count:1, message:"货源信息已关闭"} and cannot be sent to.
 *   sendTrusts         [{id:int, lineGoodsRelId, entrustName, entrustContactPhone}]
 *   sendClients        [{id:int, lineGoodsRelId, clientName, clientContactPhone}]
 *   agents             [{endAgentId, endAgentName, endAgentPhone, endAgentIdCard, companyId}]
 *   orderTemplates     [LoadOrderTemplateBean.Data records; goodsSourceCode is the template's key]
 * Writes: sendOrder/planOrder add one record per car to "waybills" in the shape documented at the
 * top of WaybillRoutes (state M020 已发单, or M010 已计划 with the 发车 button); receive and
 * re-receive write the weights, deductions and freight into the waybill and set it O060 已收单,
 * keeping each form value in the type the app reads it back in (see keep()), the form's remark also
 * as calRemark and, for a boxed waybill, each box's values also under orderInfoWeight.
 *
 * Freight (snapshotCarriageRule, and again on receive from the fields sent):
 *   by weight: loseOrRise = D - P; deficitWeight = max(P - D, 0); tolerance = toleranceItemValue
 *   tons (ANDUNSHU) or P x toleranceItemValue (ANXISHU); lossWeight = max(deficit - tolerance, 0);
 *   lossDeduction = lossWeight x goodsUnitPrice; settledWeight = (settledWeightType PRIMARYWEIGHT ?
 *   P : D) x (1 - (goodsCutWater + goodsCutImpurities) / 100), or the one sent when
 *   isEditSettledWeight; freight = settledWeight x carriageUnitPrice - lossDeduction - fixCutFee -
 *   otherCutFee1..4, cut to whole yuan (ZEROYUAN) or tens (ZEROTEN), never below 0;
 *   carriageZeroCutPayment is what the cut took off.
 *   by box/car: freight = carriageUnitPrice1 x boxNum (BOX) or carriageUnitPrice1 (CAR) - fixCutFee.
 *
 * The receive body is {data: RSA(json), type}. The platform's private key for the key the app
 * embeds can't be had, so the stand-in has a key pair of its own (PUBLIC_KEY); a run that
 * receives makes the app's RSAUtilPro encrypt to it (tests: the ShadowPlatformKey shadow).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

public final class SendOrderRoutes {

    // Route keys: the values of the app's HttpUrl fields (field name in the comment).
    static final String COMPANIES = "lgt-app-member/lineGoodsUserRel/selectCompany";                  // selectLineCompany
    static final String SOURCES = "lgt-app-resource/goodsSource/selectCompanySource";                  // companySource
    static final String TRUSTS = "lgt-app-resource/tLineCompanyEntrustRel/selectCompanySourceEntrustRel"; // companySourceEntrust
    static final String CLIENTS = "lgt-app-resource/tLineCompanyClientRel/selectCompanySourceClient";  // companySourceClient
    static final String CARS = "lgt-app-member/api/tEndCarInfo/selectEndCar";                          // selectEndCar
    static final String AGENTS = "lgt-app-member/api/tEndUserInfo/selectEndManagerUser";               // selectEndManagerUser
    static final String SEND = "lgt-app-order/app/order/sendOrder";                                    // sendOrder
    static final String PLAN = "lgt-app-order/app/order/planOrder";                                    // planOrder
    static final String TEMPLATE_CREATE = "lgt-app-order/app/order/createOrderTemplate";               // createOrderTemplate
    static final String TEMPLATE_LIST = "lgt-app-resource/goodsSource/selectOrderTemplate";            // selectOrderTemplate
    static final String TEMPLATE_DELETE = "lgt-app-order/app/order/deleteOrderTemplate";               // deleteOrderTemplate
    static final String CALC = "lgt-app-order/app/order/snapshotCarriageRule";                         // snapshotCarriageRule
    static final String PRICE_CHANGES = "lgt-app-resource/carriageChange/selectCarriageChange";        // selectCarriageChange
    static final String RECEIVE = "lgt-app-order/app/order/receiveOrder";                              // receiveOrder
    static final String RE_RECEIVE = "lgt-app-order/app/order/reReceiveOrder";                         // reReceiveOrder

    /** States a car or driver is busy in (计划, 已发单, 已装货, 已卸货). */
    static final List<String> BUSY = java.util.Arrays.asList("M010", "M020", "M030", "M040");
    /** Receive form fields the detail (OrderDetailBean) reads as int. */
    static final List<String> INT_FIELDS = java.util.Arrays.asList("lineGoodsCarriageRuleId", "endAgentId");
    /** Receive form fields of one box (…1, …2), which the detail reads under orderInfoWeight. */
    static final String BOX_FIELD = "(primaryWeight|dischargeWeight|grossWeight|(deliver|receive)WeightNotes(Weight|Photo|Time))[12]";

    private static final KeyPair KEYS;

    static {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            KEYS = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in's public key (X.509, Base64): what the app's receive payload is encrypted to. */
    public static final String PUBLIC_KEY = Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded());

    private final Store store;

    private SendOrderRoutes(Store store) {
        this.store = store;
    }

    public static void register(BackendServer server) {
        SendOrderRoutes r = new SendOrderRoutes(server.store());
        BackendServer.Access a = BackendServer.Access.SIGNED_AUTH;
        server.route(COMPANIES, a, r::companies);
        server.route(SOURCES, a, r::goodsSources);
        server.route(TRUSTS, a, r::trusts);
        server.route(CLIENTS, a, r::clients);
        server.route(CARS, a, r::cars);
        server.route(AGENTS, a, r::agents);
        server.route(SEND, a, req -> r.send(req, true));
        server.route(PLAN, a, req -> r.send(req, false));
        server.route(TEMPLATE_CREATE, a, r::createTemplate);
        server.route(TEMPLATE_LIST, a, r::templates);
        server.route(TEMPLATE_DELETE, a, r::deleteTemplate);
        server.route(CALC, a, r::calculate);
        server.route(PRICE_CHANGES, a, r::priceChanges);
        server.route(RECEIVE, a, req -> r.receive(req, false));
        server.route(RE_RECEIVE, a, req -> r.receive(req, true));
    }

    // ================================================================== choosers

    /** selectLineCompany {"":""} -> ChooseCompanyBean. */
    private ApiReply companies(ApiRequest req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("sendCompanies")) {
            out.add(e.deepCopy());
        }
        return ApiReply.success("查询成功", out);
    }

    /** companySource {companyId} ("" = every company) -> ChooseGoodsSourceBean. */
    private ApiReply goodsSources(ApiRequest req) {
        String companyId = req.param("companyId", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("sendGoodsSources")) {
            JsonObject s = sourceView(e.getAsJsonObject());
            if (s != null && (companyId.isEmpty() || "-1".equals(companyId) || companyId.equals(Store.text(s, "companyId")))) {
                out.add(s);
            }
        }
        JsonObject o = ApiReply.obj("code", "success", "msg", "查询成功", "count", String.valueOf(out.size()));
        o.add("data", out);
        return ApiReply.json(o);
    }

    /** A sending goods source joined with its goods source (names, weight, current unit price, state). */
    private JsonObject sourceView(JsonObject send) {
        JsonObject line = store.find("goodsSources", "lineGoodsRelId", Store.text(send, "lineGoodsRelId"));
        if (line == null) {
            return null;
        }
        JsonObject s = send.deepCopy();
        s.addProperty("companyId", Store.text(line, "companyId"));
        s.addProperty("companyName", Store.text(line, "companyName"));
        s.addProperty("goodsSourceName", Store.text(line, "lineName"));
        s.addProperty("goodsName", Store.text(line, "goodsName"));
        s.addProperty("fromDetailName", Store.text(line, "fromName"));
        s.addProperty("endDetailName", Store.text(line, "endName"));
        s.addProperty("estimateGoodsWeight", Store.text(line, "estimateGoodsWeight"));
        s.addProperty("carriageUnitPrice", Store.text(line, "carriageUnitPrice"));
        s.addProperty("ruleId", Store.text(line, "ruleId"));
        JsonObject rule = store.find("carriageRules", "id", Store.text(line, "ruleId"));
        if (rule != null) {
            s.addProperty("goodsUnitPrice", Store.text(rule, "goodsUnitPrice"));
        }
        JsonObject company = store.find("sendCompanies", "companyId", Store.text(line, "companyId"));
        s.addProperty("ifRelClient", company != null && Store.flag(company, "ifRelClient"));
        s.addProperty("ifRelEntrust", company != null && Store.flag(company, "ifRelEntrust"));
        if (!"OPENSOURCE".equals(Store.text(line, "status"))) {
            s.add("exceptionSource", ApiReply.obj("count", 1, "message", "货源信息已关闭", "isLogic", "true"));
        }
        return s;
    }

    /** companySourceEntrust {lineGoodsRelId} -> ChooseTrustBean. */
    private ApiReply trusts(ApiRequest req) {
        return ApiReply.success("查询成功", byLine("sendTrusts", req.param("lineGoodsRelId", "")));
    }

    /** companySourceClient {lineGoodsRelId} -> ChooseClientBean. */
    private ApiReply clients(ApiRequest req) {
        return ApiReply.success("查询成功", byLine("sendClients", req.param("lineGoodsRelId", "")));
    }

    private JsonArray byLine(String key, String lineGoodsRelId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list(key)) {
            if (lineGoodsRelId.equals(Store.text(e.getAsJsonObject(), "lineGoodsRelId"))) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    // ================================================================== search screen

    /** selectEndCar {param, page, size} -> SearchCarBean: each car with its driver and whether both are free. */
    private ApiReply cars(ApiRequest req) {
        String param = req.param("param", "");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("cars")) {
            JsonObject car = e.getAsJsonObject();
            JsonObject driver = store.find("members", "id", Store.text(car, "driverId"));
            if (driver == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("endcarId", Store.text(car, "id"));
            row.addProperty("vehicleNumber", Store.text(car, "vehicleNumber"));
            row.addProperty("carStatus", statusText(Store.text(car, "carStatus")));
            row.addProperty("userCarRelationType", "CLSYRSJ");
            row.addProperty("enduserCarRelId", Store.text(car, "id") + "-" + Store.text(driver, "id"));
            row.addProperty("endDriverId", Store.text(driver, "id"));
            row.addProperty("enduserId", Store.text(driver, "id"));
            row.addProperty("realName", Store.text(driver, "realName"));
            row.addProperty("phone", Store.text(driver, "phone"));
            row.addProperty("idcard", Store.text(driver, "idcard"));
            row.addProperty("userStatus", statusText(Store.text(driver, "driverStatus")));
            String star = WaybillRoutes.meanStar(store, Store.text(driver, "id"));
            row.addProperty("score", star == null ? "暂无评分" : star);
            JsonObject captain = store.find("captains", "id", Store.text(car, "captainId"));
            if (captain != null) {
                row.addProperty("captainId", Store.text(captain, "id"));
                row.addProperty("captainName", Store.text(captain, "realName"));
                row.addProperty("captainPhone", Store.text(captain, "phone"));
                row.addProperty("captainIdCard", Store.text(captain, "idcard"));
            }
            JsonObject carOrder = openWaybill("endCarId", Store.text(car, "id"));
            JsonObject driverOrder = openWaybill("endDriverId", Store.text(driver, "id"));
            row.addProperty("carUseable", String.valueOf(carOrder == null));
            row.addProperty("userUseable", String.valueOf(driverOrder == null));
            if (carOrder != null) {
                row.addProperty("carReceiptsNo", Store.text(carOrder, "orderBusinessCode"));
                row.addProperty("carOrderState", Store.text(carOrder, "pageShowCode"));
                row.addProperty("carCurrentDriver", Store.text(carOrder, "realName"));
                row.addProperty("carVehicleNumber", Store.text(carOrder, "vehicleNumber"));
            }
            if (driverOrder != null) {
                row.addProperty("userReceiptsNo", Store.text(driverOrder, "orderBusinessCode"));
                row.addProperty("userOrderState", Store.text(driverOrder, "pageShowCode"));
                row.addProperty("userCurrentDriver", Store.text(driverOrder, "realName"));
                row.addProperty("userVehicleNumber", Store.text(driverOrder, "vehicleNumber"));
            }
            if (matches(param, row, "vehicleNumber", "realName", "phone")) {
                rows.add(row);
            }
        }
        return page(req, rows);
    }

    /** An audit state code as the text the app shows for it. */
    static String statusText(String code) {
        if ("PASSNODE".equals(code)) {
            return "审核通过";
        } else if ("MIDNODE".equals(code)) {
            return "审核中";
        } else if ("NOTPASSNODE".equals(code)) {
            return "审核未通过";
        }
        return code;
    }

    /** The waybill (not deleted) a car or driver is busy in, or null. */
    private JsonObject openWaybill(String field, String id) {
        for (JsonElement e : store.list("waybills")) {
            JsonObject w = e.getAsJsonObject();
            if (!Store.flag(w, "deleted") && id != null && id.equals(Store.text(w, field))
                    && BUSY.contains(Store.text(w, "orderExecuteStatus"))) {
                return w;
            }
        }
        return null;
    }

    /** selectEndManagerUser {param, companyId, page, size} -> SearchAgentBean. */
    private ApiReply agents(ApiRequest req) {
        String param = req.param("param", "");
        String companyId = req.param("companyId", "");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("agents")) {
            JsonObject a = e.getAsJsonObject();
            boolean ofCompany = companyId.isEmpty() || "-1".equals(companyId) || companyId.equals(Store.text(a, "companyId"));
            if (ofCompany && matches(param, a, "endAgentName", "endAgentPhone")) {
                rows.add(a.deepCopy());
            }
        }
        return page(req, rows);
    }

    private static boolean matches(String param, JsonObject o, String... fields) {
        if (param.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            String v = Store.text(o, f);
            if (v != null && v.contains(param)) {
                return true;
            }
        }
        return false;
    }

    /** {code, msg, count, data: the rows of the page asked for}. */
    private static ApiReply page(ApiRequest req, List<JsonObject> rows) {
        JsonObject o = ApiReply.obj("code", "success", "msg", "查询成功", "count", rows.size());
        o.add("data", ApiReply.toJson(req.page(rows)));
        return ApiReply.json(o);
    }

    // ================================================================== send / plan

    /**
     * sendOrder / planOrder: {capitalTransferType, carrierId, companyId, currentCarriageUnitPrice,
     * estimateGoodsWeight, goodsSourceInfoId, companyEntrust, companyClient, payMethod, projectId,
     * remark, carDriverRelVOList[], operateMethod, carriagePriceUnit, orderInfoWeight?} -> SendOrderBean.
     */
    private ApiReply send(ApiRequest req, boolean send) {
        JsonObject body = req.jsonObject();
        JsonObject sendSource = store.find("sendGoodsSources", "goodsSourceInfoId", Store.text(body, "goodsSourceInfoId"));
        JsonObject source = sendSource == null ? null : sourceView(sendSource);
        if (source == null) {
            return ApiReply.error("货源不存在");
        }
        if (source.has("exceptionSource")) {
            JsonObject ex = source.getAsJsonObject("exceptionSource");
            JsonObject o = ApiReply.obj("code", "error", "msg", Store.text(ex, "message"));
            o.add("data", ApiReply.obj("exceptionSendOrder", ApiReply.obj("count", ex.get("count"), "isLogic", true)));
            return ApiReply.json(o);
        }
        BigDecimal price = Store.number(Store.text(body, "currentCarriageUnitPrice"), BigDecimal.ZERO);
        BigDecimal weight = Store.number(Store.text(body, "estimateGoodsWeight"), BigDecimal.ZERO);
        if (price.signum() <= 0 || weight.signum() <= 0) {
            return ApiReply.error("运费单价和发单重量须大于0");
        }
        JsonArray cars = body.has("carDriverRelVOList") && body.get("carDriverRelVOList").isJsonArray()
                ? body.getAsJsonArray("carDriverRelVOList") : new JsonArray();
        if (cars.size() == 0) {
            return ApiReply.error("请选择车辆司机");
        }
        for (JsonElement e : cars) {
            JsonObject c = e.getAsJsonObject();
            JsonObject busy = openWaybill("endCarId", Store.text(c, "endcarId"));
            if (busy == null) {
                busy = openWaybill("endDriverId", Store.text(c, "endDriverId"));
            }
            if (busy != null) {
                return ApiReply.error("车辆" + Store.text(c, "vehicleNumber") + "正在执行运单" + Store.text(busy, "orderBusinessCode") + "，请选择其他车辆");
            }
        }
        for (JsonElement e : cars) {
            store.list("waybills").add(waybill(body, source, e.getAsJsonObject(), send, req.account));
        }
        return ApiReply.success(send ? "发单成功" : "制定计划成功", new JsonObject());
    }

    /** One waybill record (WaybillRoutes' shape) for one car of a send or plan. */
    private JsonObject waybill(JsonObject body, JsonObject source, JsonObject car, boolean send, JsonObject account) {
        long id = store.nextId();
        long millis = System.currentTimeMillis();
        String now = Store.formatTime(millis);
        JsonObject line = store.find("goodsSources", "lineGoodsRelId", Store.text(source, "lineGoodsRelId"));
        JsonObject rule = store.find("carriageRules", "id", Store.text(source, "ruleId"));
        JsonObject w = new JsonObject();
        w.addProperty("code", "YD" + millis + id);
        w.addProperty("orderCode", "YD" + millis + id);
        w.addProperty("orderBusinessCode", "LGT" + (100000 + id));
        w.addProperty("orderExecuteStatus", send ? "M020" : "M010");
        w.addProperty("pageShowCode", send ? "已发单" : "已计划");
        w.addProperty("orderPayStatus", "");
        JsonArray buttons = new JsonArray();
        if (!send) {
            buttons.add("ImmediatelySend");
        }
        w.add("button", buttons);
        w.addProperty("sendAccountId", account == null ? null : Store.text(account, "id"));
        w.addProperty("companyId", Store.text(source, "companyId"));
        w.addProperty("companyName", Store.text(source, "companyName"));
        w.addProperty("lineGoodsRelId", Store.text(source, "lineGoodsRelId"));
        w.addProperty("lineId", Store.text(source, "lineGoodsRelId"));
        w.addProperty("lineName", Store.text(source, "goodsSourceName"));
        w.addProperty("fromName", Store.text(source, "fromDetailName"));
        w.addProperty("endName", Store.text(source, "endDetailName"));
        w.addProperty("goodsName", Store.text(source, "goodsName"));
        w.addProperty("goodsSourceInfoId", Store.text(source, "goodsSourceInfoId"));
        w.addProperty("goodsSourceCode", "HY" + Store.text(source, "goodsSourceInfoId"));
        w.addProperty("ruleId", Store.text(source, "ruleId"));
        w.addProperty("carriageRuleId", Store.text(source, "ruleId"));
        w.addProperty("lineGoodsCarriageRuleId", Store.text(source, "ruleId"));
        w.addProperty("lineGoodsCarriageChangeId", line == null ? null : Store.text(line, "lineGoodsCarriageChangeId"));
        w.addProperty("payMethod", Store.text(body, "payMethod"));
        w.addProperty("capitalTransferType", Store.text(body, "capitalTransferType"));
        w.addProperty("carriagePriceUnit", Store.text(body, "carriagePriceUnit"));
        w.addProperty("companyEntrust", Store.text(body, "companyEntrust"));
        w.addProperty("companyClient", Store.text(body, "companyClient"));
        w.addProperty("orderRemark", Store.text(body, "remark"));
        w.addProperty("estimateGoodsWeight", Store.text(body, "estimateGoodsWeight"));
        w.addProperty("currentCarriageUnitPrice", Store.text(body, "currentCarriageUnitPrice"));
        w.addProperty("carriageUnitPrice", Store.text(body, "currentCarriageUnitPrice"));
        w.addProperty("vehicleNumber", Store.text(car, "vehicleNumber"));
        w.addProperty("endCarId", Store.text(car, "endcarId"));
        w.addProperty("vehicleId", Store.text(car, "endcarId"));
        w.addProperty("endDriverId", Store.text(car, "endDriverId"));
        w.addProperty("realName", Store.text(car, "realName"));
        w.addProperty("phone", Store.text(car, "phone"));
        w.addProperty("agentId", Store.text(car, "endAgentId"));
        w.addProperty("endAgentId", Store.text(car, "endAgentId"));
        w.addProperty("agentName", Store.text(car, "endAgentName"));
        w.addProperty("endAgentName", Store.text(car, "endAgentName"));
        w.addProperty("agentPhone", Store.text(car, "endAgentPhone"));
        w.addProperty("carCaptainId", Store.text(car, "captainId"));
        w.addProperty("carCaptainName", Store.text(car, "captainName"));
        w.addProperty("carCaptainPhone", Store.text(car, "captainPhone"));
        // the captain paid (付款到车队长) as the detail reads him: owner, carOwnerPhone, endCarOwnerId
        JsonObject captain = store.find("captains", "id", Store.text(car, "captainId"));
        if (captain != null) {
            w.addProperty("owner", Store.text(captain, "realName"));
            w.addProperty("carOwnerPhone", Store.text(captain, "phone"));
            w.addProperty("endCarOwnerId", Store.text(captain, "id"));
            w.addProperty("carCaptainAuditStatus", Store.text(captain, "auditStatus"));
        }
        if (body.has("orderInfoWeight") && body.get("orderInfoWeight").isJsonObject()) {
            w.addProperty("boxNum", Store.text(body.getAsJsonObject("orderInfoWeight"), "boxNum"));
            w.add("orderInfoWeight", body.getAsJsonObject("orderInfoWeight").deepCopy());
        }
        if (rule != null) {
            w.addProperty("ruleName", Store.text(rule, "ruleName"));
            w.addProperty("goodsUnitPrice", Store.text(rule, "goodsUnitPrice"));
            w.addProperty("carriageZeroCutPaymentRule", Store.text(rule, "carriageZeroCutPaymentRule"));
            w.addProperty("toleranceItem", Store.text(rule, "toleranceItem"));
            w.addProperty("toleranceItemValue", Store.text(rule, "toleranceItemValue"));
            w.addProperty("goodsCutWater", Store.text(rule, "goodsCutWater"));
            w.addProperty("goodsCutImpurities", Store.text(rule, "goodsCutImpurities"));
            w.add("cutWaterIsCalcvalue", rule.get("cutWaterIsCalcvalue"));
            w.add("cutImpuritiesIsCalcvalue", rule.get("cutImpuritiesIsCalcvalue"));
            w.addProperty("fixCutFee", Store.text(rule, "cutFixFee"));
            w.addProperty("fixCutRemark", Store.text(rule, "cutFixRemark"));
        }
        w.addProperty("settledWeightType", "DISCHARGEWEIGHT");
        w.addProperty("contractStatusCode", "WQD");
        w.addProperty("isScore", "1");
        w.addProperty("createTime", now);
        w.addProperty("createUser", account == null ? null : Store.text(account, "nickname"));
        w.addProperty("deliverOrderUserPhone", account == null ? null : Store.text(account, "username"));
        w.addProperty("deliverOrderTime", now);
        WaybillRoutes.addStep(w, send ? "已发单" : "已计划", account);
        return w;
    }

    // ================================================================== templates

    /** createOrderTemplate {templateName, companyId, operateMethod, goodsSourceInfoId, carDriverRelVOList[]} -> SendOrderBean. */
    private ApiReply createTemplate(ApiRequest req) {
        JsonObject body = req.jsonObject();
        String name = Store.text(body, "templateName");
        if (name == null || name.trim().isEmpty()) {
            return ApiReply.error("请输入模板名称");
        }
        JsonObject sendSource = store.find("sendGoodsSources", "goodsSourceInfoId", Store.text(body, "goodsSourceInfoId"));
        JsonObject source = sendSource == null ? null : sourceView(sendSource);
        if (source == null) {
            return ApiReply.error("货源不存在");
        }
        for (JsonElement e : store.list("orderTemplates")) {
            if (name.trim().equals(Store.text(e.getAsJsonObject(), "templateName"))) {
                return ApiReply.error("模板名称已存在");
            }
        }
        JsonObject t = source.deepCopy();
        t.remove("exceptionSource");
        t.addProperty("goodsSourceCode", "MB" + store.nextId());
        t.addProperty("templateName", name.trim());
        t.addProperty("currentCarriageUnitPrice", Store.text(source, "carriageUnitPrice"));
        JsonArray templateCars = body.has("carDriverRelVOList") && body.get("carDriverRelVOList").isJsonArray()
                ? body.getAsJsonArray("carDriverRelVOList").deepCopy() : new JsonArray();
        for (JsonElement e : templateCars) {
            e.getAsJsonObject().addProperty("carVehicleNumber", Store.text(e.getAsJsonObject(), "vehicleNumber"));
        }
        t.add("carDriverRelVOList", templateCars);
        store.list("orderTemplates").add(t);
        return ApiReply.success("模板保存成功", new JsonObject());
    }

    /** selectOrderTemplate {page, size} -> LoadOrderTemplateBean; a template's source shows its current state. */
    private ApiReply templates(ApiRequest req) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("orderTemplates")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            JsonObject sendSource = store.find("sendGoodsSources", "goodsSourceInfoId", Store.text(t, "goodsSourceInfoId"));
            JsonObject source = sendSource == null ? null : sourceView(sendSource);
            if (source != null && source.has("exceptionSource")) {
                t.add("exceptionSource", source.get("exceptionSource"));
            }
            rows.add(t);
        }
        return page(req, rows);
    }

    /** deleteOrderTemplate {goodsSourceCode} -> LoadOrderTemplateBean (code, msg). */
    private ApiReply deleteTemplate(ApiRequest req) {
        JsonObject t = store.find("orderTemplates", "goodsSourceCode", req.param("goodsSourceCode"));
        if (t == null) {
            return ApiReply.error("模板不存在");
        }
        store.list("orderTemplates").remove(t);
        return ApiReply.success("删除成功");
    }

    // ================================================================== receive

    /** snapshotCarriageRule: the freight of the fields sent (see the file comment) -> CalcBean. */
    private ApiReply calculate(ApiRequest req) {
        JsonObject data = freight(req.jsonObject());
        data.addProperty("serialNumber", req.param("serialNumber"));
        return ApiReply.success("计算成功", data);
    }

    static JsonObject freight(JsonObject b) {
        JsonObject out = new JsonObject();
        BigDecimal fixCut = number(b, "fixCutFee");
        if (b.has("boxNum") || b.has("carriageUnitPrice1")) {
            BigDecimal price = number(b, "carriageUnitPrice1");
            BigDecimal gross = "BOX".equals(Store.text(b, "carriagePriceUnit"))
                    ? price.multiply(number(b, "boxNum")) : price;
            out.addProperty("freightPayable", money(gross.subtract(fixCut).max(BigDecimal.ZERO)));
            return out;
        }
        BigDecimal p = number(b, "primaryWeight");
        BigDecimal d = number(b, "dischargeWeight");
        BigDecimal deficit = p.subtract(d).max(BigDecimal.ZERO);
        BigDecimal tolValue = number(b, "toleranceItemValue");
        BigDecimal tolerance = "ANDUNSHU".equals(Store.text(b, "toleranceItem")) ? tolValue : p.multiply(tolValue);
        BigDecimal loss = deficit.subtract(tolerance).max(BigDecimal.ZERO);
        BigDecimal lossDeduction = loss.multiply(number(b, "goodsUnitPrice"));
        BigDecimal settled;
        if ("true".equals(Store.text(b, "isEditSettledWeight"))) {
            settled = number(b, "settledWeight");
        } else {
            BigDecimal base = "PRIMARYWEIGHT".equals(Store.text(b, "settledWeightType")) ? p : d;
            BigDecimal cuts = number(b, "goodsCutWater").add(number(b, "goodsCutImpurities"));
            settled = base.multiply(BigDecimal.ONE.subtract(cuts.divide(new BigDecimal(100), 8, RoundingMode.HALF_UP)));
        }
        settled = settled.setScale(4, RoundingMode.HALF_UP);
        BigDecimal freight = settled.multiply(number(b, "carriageUnitPrice"))
                .subtract(lossDeduction).subtract(fixCut);
        for (int i = 1; i <= 4; i++) {
            freight = freight.subtract(number(b, "otherCutFee" + i));
        }
        freight = freight.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
        String zeroRule = Store.text(b, "carriageZeroCutPaymentRule");
        BigDecimal cut = freight;
        if ("ZEROYUAN".equals(zeroRule)) {
            cut = freight.setScale(0, RoundingMode.DOWN);
        } else if ("ZEROTEN".equals(zeroRule)) {
            cut = freight.divide(BigDecimal.TEN, 0, RoundingMode.DOWN).multiply(BigDecimal.TEN);
        }
        out.addProperty("settledWeight", settled.toPlainString());
        out.addProperty("deficitWeight", deficit.setScale(4, RoundingMode.HALF_UP).toPlainString());
        out.addProperty("lossWeight", loss.setScale(4, RoundingMode.HALF_UP).toPlainString());
        out.addProperty("lossDeduction", money(lossDeduction));
        out.addProperty("carriageZeroCutPayment", money(freight.subtract(cut)));
        out.addProperty("freightPayable", money(cut));
        return out;
    }

    /**
     * selectCarriageChange {lineGoodsRelId, deliverWeightNotesTime, receiveWeightNotesTime, ...}
     * -> ChangePriceBean: the unit price in force at the loading time and, when it differs, the
     * one in force at the unloading time (the goods source's price changes, else its price).
     */
    private ApiReply priceChanges(ApiRequest req) {
        JsonObject line = store.find("goodsSources", "lineGoodsRelId", req.param("lineGoodsRelId"));
        JsonArray out = new JsonArray();
        if (line != null) {
            String atLoad = priceAt(line, req.param("deliverWeightNotesTime", req.param("deliverOrderTime", "")));
            String atUnload = priceAt(line, req.param("receiveWeightNotesTime", req.param("receiveOrderTime", "")));
            out.add(ApiReply.obj("carriageUnitPrice", atLoad, "carriageUnitPriceTypeMessage", "装货时运费单价" + atLoad + "元"));
            if (!atUnload.equals(atLoad)) {
                out.add(ApiReply.obj("carriageUnitPrice", atUnload, "carriageUnitPriceTypeMessage", "卸货时运费单价" + atUnload + "元"));
            }
        }
        return ApiReply.success("查询成功", out);
    }

    private static String priceAt(JsonObject line, String millis) {
        String price = Store.text(line, "carriageUnitPrice");
        JsonElement changes = line.get("carriageChanges");
        if (changes == null || !changes.isJsonArray() || millis.isEmpty()) {
            return price;
        }
        long at = Store.number(millis, BigDecimal.ZERO).longValue();
        long best = Long.MIN_VALUE;
        String bestPrice = null;
        for (JsonElement e : changes.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            long from = Store.number(Store.text(c, "efficientTime"), BigDecimal.ZERO).longValue();
            if (from <= at && from >= best) {
                best = from;
                bestPrice = Store.text(c, "carriageUnitPrice");
            }
        }
        return bestPrice == null ? price : bestPrice;
    }

    /**
     * receiveOrder / reReceiveOrder {data: RSA(json of the receive form), type} -> code/msg.
     * A receive needs the waybill in a state that offers 收单 (WaybillRoutes.RECEIVABLE: 已装货,
     * 已卸货); a re-receive needs it received (O060).
     */
    private ApiReply receive(ApiRequest req, boolean again) {
        JsonObject form;
        try {
            form = new JsonParser().parse(decrypt(req.param("data", ""))).getAsJsonObject();
        } catch (Exception e) {
            return ApiReply.error("数据解密失败");
        }
        JsonObject w = store.find("waybills", "code", Store.text(form, "code"));
        if (w == null || Store.flag(w, "deleted")) {
            return ApiReply.error("运单不存在");
        }
        String state = Store.text(w, "orderExecuteStatus");
        if (again ? !"O060".equals(state) : !WaybillRoutes.RECEIVABLE.contains(state)) {
            return ApiReply.error(again ? "运单未收单，不能重新收单" : "运单未装货，不能收单");
        }
        JsonObject calc = new JsonObject();
        for (String k : new String[]{"goodsUnitPrice", "carriageUnitPrice", "toleranceItem", "toleranceItemValue",
                "goodsCutWater", "goodsCutImpurities", "fixCutFee", "otherCutFee1", "otherCutFee2", "otherCutFee3",
                "otherCutFee4", "carriageZeroCutPaymentRule", "settledWeight", "boxNum", "carriageUnitPrice1", "carriagePriceUnit"}) {
            if (form.has(k)) {
                calc.add(k, form.get(k));
            }
        }
        calc.addProperty("primaryWeight", Store.text(form, "realDeliverWeight"));
        calc.addProperty("dischargeWeight", Store.text(form, "realDispathWeight"));
        calc.addProperty("isEditSettledWeight", "true");
        JsonObject result = freight(calc);
        for (String k : form.keySet()) {
            if (!k.equals("code")) {
                keep(w, k, form.get(k));
            }
        }
        // the form's remark is the 结算备注, which the detail reads as calRemark (orderRemark is the send's)
        keep(w, "calRemark", form.get("remark"));
        // a boxed waybill's weights, photos and times per box: the detail reads them under orderInfoWeight
        if ("BOX".equals(Store.text(form, "carriagePriceUnit"))) {
            JsonObject boxes = w.has("orderInfoWeight") && w.get("orderInfoWeight").isJsonObject()
                    ? w.getAsJsonObject("orderInfoWeight") : new JsonObject();
            for (String k : form.keySet()) {
                if (k.equals("boxNum") || k.matches(BOX_FIELD)) {
                    boxes.add(k, w.has(k) ? w.get(k).deepCopy() : JsonNull.INSTANCE);
                }
            }
            w.add("orderInfoWeight", boxes);
        }
        // the pound-note times come as <note>UploadTime; the app reads them back as <note>Time
        keep(w, "deliverWeightNotesTime", form.get("deliverWeightNotesUploadTime"));
        keep(w, "receiveWeightNotesTime", form.get("receiveWeightNotesUploadTime"));
        w.addProperty("primaryWeight", Store.text(form, "realDeliverWeight"));
        w.addProperty("dischargeWeight", Store.text(form, "realDispathWeight"));
        w.addProperty("settleAccountsWeight", Store.text(form, "settledWeight"));
        w.addProperty("carriagePayment", Store.text(result, "freightPayable"));
        if (!form.has("userConfirmCarriagePayment") || Store.text(form, "userConfirmCarriagePayment").isEmpty()) {
            w.addProperty("userConfirmCarriagePayment", Store.text(result, "freightPayable"));
        }
        w.addProperty("orderExecuteStatus", "O060");
        w.addProperty("pageShowCode", "已收单");
        w.addProperty("receiverOrderTime", Store.formatTime(System.currentTimeMillis()));
        WaybillRoutes.addStep(w, again ? "重新收单" : "已收单", req.account);
        return ApiReply.success(again ? "重新收单成功" : "收单成功");
    }

    /**
     * Stores one receive form value in the type the app reads it back in: JSON null, "null" or
     * empty text leave no value; the ids the detail holds as int become numbers, the 计算货值 flags
     * (cut...IsCalcvalue, sent as "true"/"false") booleans, and times sent as millis text
     * "yyyy-MM-dd HH:mm:ss"; any other value stays as sent.
     */
    private static void keep(JsonObject w, String key, JsonElement value) {
        String text = value != null && value.isJsonPrimitive() ? value.getAsString().trim() : null;
        BigDecimal n = Store.number(text, null);
        if (value == null || value.isJsonNull() || "".equals(text) || "null".equals(text)
                || INT_FIELDS.contains(key) && n == null) {
            w.remove(key);
        } else if (INT_FIELDS.contains(key)) {
            w.addProperty(key, n.intValue());
        } else if (key.endsWith("IsCalcvalue")) {
            w.addProperty(key, Boolean.parseBoolean(text));
        } else if (key.contains("Time") && text != null && text.matches("\\d{10,}")) {
            w.addProperty(key, Store.formatTime(Long.parseLong(text)));
        } else {
            w.add(key, value);
        }
    }

    /** RSA/ECB/PKCS1 blocks (Base64) encrypted to PUBLIC_KEY -> the plain text. */
    static String decrypt(String base64) throws Exception {
        byte[] all = Base64.getMimeDecoder().decode(base64);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
        int block = 128;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < all.length; i += block) {
            out.write(cipher.doFinal(all, i, Math.min(block, all.length - i)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A field of a freight request as a number, 0 when missing or not a number. */
    private static BigDecimal number(JsonObject b, String field) {
        return Store.number(Store.text(b, field), BigDecimal.ZERO);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}

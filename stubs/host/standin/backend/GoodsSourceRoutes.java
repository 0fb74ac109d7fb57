/*
 * Stand-in for the platform's backend (test support, not app code): the goods-source tab's
 * endpoints (open and closed lists, open/close, estimated weight, unit price with its effect
 * rule) and the dictionaries the goods-source screens read (effect types, 抹零 rules). The
 * settlement-rule detail (ruleDetail) is answered by WaybillRoutes. See BackendServer.
 *
 * RECORD SHAPE of store().list("goodsSources"): one flat JSON object per goods source whose keys
 * are HuoYuanBean.Data's field names (lineGoodsRelId is the key the endpoints look records up by;
 * the app sends it as lineGodosRelId), plus
 *   status             "OPENSOURCE" | "CLOSESOURCE" (the list's state filter, the detail's switch)
 *   carriageChanges    [{lineGoodsCarriageChangeId, carriageUnitPrice, carriageUnitPriceType,
 *                        efficientTime, ifRule}] (stand-in bookkeeping: one entry per price change)
 *   estimatedTravelTime hours the line takes (the waybill detail's 预计时长, read by WaybillRoutes)
 * Seed keys also read here:
 *   dictionaries       {"<catId or dictionary code>": [{itemCode, itemValue|name}, ...]}
 *                      ("26" = 运费单价生效方式, "CARRIAGEZEROCUTPAYMENTRULE" = 抹零规则)
 *   carriageRules      (read by WaybillRoutes' ruleDetail)
 *                      [GoodsSouceRuleDetailBean.Data records: id, ruleName, goodsUnitPrice,
 *                       carriageZeroCutPaymentRule, toleranceItem, toleranceItemValue, goodsCutWater,
 *                       goodsCutImpurities, cutWaterIsCalcvalue, cutImpuritiesIsCalcvalue,
 *                       cutFixFee, cutFixRemark, feeList [{pn, cp}]]
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public final class GoodsSourceRoutes {

    // Route keys: the values of the app's HttpUrl fields (field name in the comment).
    static final String SELECT = "lgt-app-resource/appGoodsSource/select";                      // selectGoodsSource
    static final String UPDATE = "lgt-app-resource/appGoodsSource/update";                      // updateGoodsSource
    static final String DICT_ITEMS = "lgt-app-system/lgt-app-system/system/dicCatItem/getList"; // dicCatItemList
    static final String DICT_SELECT = "lgt-app-system/lgt-app-system/system/dicCat/select";     // dicCatSelect, dicCatOptions

    static final String OPEN = "OPENSOURCE";
    static final String CLOSE = "CLOSESOURCE";
    /** The bounds the app's edit screens enforce (CompareDoubleUtils), checked again here. */
    static final BigDecimal MAX_PRICE = new BigDecimal("99999.99");
    static final BigDecimal MAX_WEIGHT = new BigDecimal("99999.9999");

    private final Store store;

    private GoodsSourceRoutes(Store store) {
        this.store = store;
    }

    public static void register(BackendServer server) {
        GoodsSourceRoutes r = new GoodsSourceRoutes(server.store());
        server.route(SELECT, BackendServer.Access.SIGNED_AUTH, r::select);
        server.route(UPDATE, BackendServer.Access.SIGNED_AUTH, r::update);
        server.route(DICT_ITEMS, BackendServer.Access.SIGNED_AUTH, r::dictionary);
        server.route(DICT_SELECT, BackendServer.Access.SIGNED_AUTH, r::dictionary);
    }

    /**
     * selectGoodsSource, JSON {state, page, size, resourceName} -> HuoYuanBean {code, msg, count,
     * data}: the sources in that state whose goods, company, line or places contain resourceName,
     * in the store's order, one page of them; count is the number of all matches.
     */
    private ApiReply select(ApiRequest req) {
        String state = req.param("state", OPEN);
        String keyword = req.param("resourceName", "").trim();
        List<JsonObject> matches = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("goodsSources")) {
            JsonObject s = e.getAsJsonObject();
            if (state.equals(Store.text(s, "status")) && matches(s, keyword)) {
                matches.add(s);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject s : req.page(matches)) {
            JsonObject row = s.deepCopy();
            row.remove("carriageChanges");
            rows.add(row);
        }
        JsonObject o = ApiReply.obj("code", "success", "msg", "查询成功", "count", matches.size());
        o.add("data", rows);
        return ApiReply.json(o);
    }

    private static boolean matches(JsonObject s, String keyword) {
        if (keyword.isEmpty()) {
            return true;
        }
        for (String field : new String[]{"goodsName", "companyName", "lineName", "fromName", "endName"}) {
            String v = Store.text(s, field);
            if (v != null && v.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * updateGoodsSource, JSON -> BaseBean. Three requests share it:
     * {lineGodosRelId, status} opens or closes the source (a source already in that state is refused);
     * {lineGodosRelId, estimateGoodsWeight, carriageUnitPrice, ruleId:"", enable:""} from the weight
     * screen, and the same with lineGoodsCarriageChangeId and, when the source has an effect rule,
     * {ifRule, carriageUnitPriceType, carriageUnitPriceTime} from the unit-price screen. Weight and
     * price must be numbers within the app's bounds (0–99999.9999 t, 0–99999.99 元/吨). A new price
     * is a new carriage change: it takes effect at carriageUnitPriceTime (millis) when the rule is
     * on, else now; empty ruleId/enable leave the source's rule as it is.
     */
    private ApiReply update(ApiRequest req) {
        JsonObject s = store.find("goodsSources", "lineGoodsRelId", req.param("lineGodosRelId", req.param("lineGoodsRelId")));
        if (s == null) {
            return ApiReply.error("货源不存在");
        }
        String status = req.param("status");
        if (status != null) {
            if (!OPEN.equals(status) && !CLOSE.equals(status)) {
                return ApiReply.error("货源状态不正确");
            }
            if (status.equals(Store.text(s, "status"))) {
                return ApiReply.error(OPEN.equals(status) ? "货源已是开启状态" : "货源已是关闭状态");
            }
            s.addProperty("status", status);
            s.addProperty("enable", OPEN.equals(status) ? 1 : 0);
            return ApiReply.success(OPEN.equals(status) ? "货源已开启" : "货源已关闭");
        }
        BigDecimal weight = Store.number(req.param("estimateGoodsWeight"), null);
        BigDecimal price = Store.number(req.param("carriageUnitPrice"), null);
        if (weight == null || weight.signum() < 0 || weight.compareTo(MAX_WEIGHT) > 0) {
            return ApiReply.error("重量输入范围为0.0000-99999.9999");
        }
        if (price == null || price.signum() < 0 || price.compareTo(MAX_PRICE) > 0) {
            return ApiReply.error("金额输入范围为0.00-99999.99");
        }
        boolean ifRule = "true".equals(req.param("ifRule"));
        String effectTime = String.valueOf(System.currentTimeMillis());
        if (ifRule) {
            if (isBlank(req.param("carriageUnitPriceType")) || isBlank(req.param("carriageUnitPriceTime"))) {
                return ApiReply.error("生效方式和生效时间为必填项");
            }
            effectTime = req.param("carriageUnitPriceTime");
        }
        s.addProperty("estimateGoodsWeight", weight.setScale(4, RoundingMode.HALF_UP).toPlainString());
        BigDecimal oldPrice = Store.number(Store.text(s, "carriageUnitPrice"), null);
        if (oldPrice == null || oldPrice.compareTo(price) != 0 || req.param("ifRule") != null) {
            String changeId = String.valueOf(store.nextId());
            JsonObject change = ApiReply.obj(
                    "lineGoodsCarriageChangeId", changeId,
                    "carriageUnitPrice", price.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                    "carriageUnitPriceType", req.param("carriageUnitPriceType"),
                    "efficientTime", effectTime,
                    "ifRule", ifRule);
            changes(s).add(change);
            s.addProperty("carriageUnitPrice", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
            s.addProperty("lineGoodsCarriageChangeId", changeId);
            s.addProperty("efficientTime", effectTime);
        }
        if (!isBlank(req.param("ruleId"))) {
            s.addProperty("ruleId", req.param("ruleId"));
        }
        return ApiReply.success("修改成功");
    }

    private static JsonArray changes(JsonObject s) {
        JsonElement e = s.get("carriageChanges");
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            s.add("carriageChanges", e);
        }
        return e.getAsJsonArray();
    }

    /**
     * dicCatItemList / dicCatSelect. Form {catId} -> the bare array of that category's items
     * [{itemCode, itemValue}] (the caller wraps it as {"data": ...}); JSON {code} -> MlgzBean
     * {code, msg, data:[{itemCode, name}]} of the dictionary with that code.
     */
    private ApiReply dictionary(ApiRequest req) {
        String catId = req.param("catId");
        if (catId != null) {
            JsonElement items = store.section("dictionaries").get(catId);
            return ApiReply.json(items != null && items.isJsonArray() ? items.deepCopy() : new JsonArray());
        }
        String code = req.param("code");
        JsonElement items = code == null ? null : store.section("dictionaries").get(code);
        if (items == null || !items.isJsonArray()) {
            return ApiReply.error("字典不存在");
        }
        JsonObject o = ApiReply.obj("code", "success", "msg", "查询成功");
        o.add("data", items.deepCopy());
        return ApiReply.json(o);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}

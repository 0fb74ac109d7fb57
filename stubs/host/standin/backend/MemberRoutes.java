/*
 * Stand-in for the platform's backend (test support, not app code): the member tab's endpoints
 * (driver and captain lists, member and captain detail, bank cards: add, complete, SMS codes,
 * create a C-end user, bind a car) and the backend's document recognition (ID card, driving
 * licence, vehicle licence, road-transport permit). See BackendServer.
 *
 * Seed keys (stubs/backend-seed.json):
 *   members    [{id, managerAccountId, accountId, realName, phone, idcard, driverStatus, auditOpinion,
 *                certificateValidUntil (millis as text), idcardPhoto1/2, drivingLicencesPhoto1/2,
 *                certificatePhoto1/2}]  drivers; a manager account sees the members it manages
 *                (APPADMIN sees all); register appends to it. A driver's score in the list is the
 *                mean of his evaluations (WaybillRoutes.meanStar), "暂无评分" without any
 *   cars       [{id, driverId, ownerId, carBossName, vehicleNumber, carStatus, auditOpinion,
 *                roadTransportCertificateNumber, roadTransportOperationLicensePhoto1/2,
 *                drivingLicencesPhoto1/2, certificateType, certificateDoc1/2, vin}]  bindingCar appends
 *   captains   [{id, managerAccountId, accountId, realName, phone, idcard, auditStatus, auditOpinion}]
 *   bankCards  [{id, memberId (a member's or captain's id), acctNo, acctName, acctCard, phone, bankName,
 *                isDefault, perfectState ("NOPERFECT" = to be completed)}]  addCard/v2 appends
 *   ocr        {idCard|drivingLicense|vehicleLicense|roadTransport: {<pixel digest of the image>: {fields}}}
 *              the fields carry the recognition beans' names (OCRIDBean, OCRDriverLicenseBean,
 *              OCRVehicleLicenseBean, OCRTransportBean); any other image is "not recognised"
 *              (Store.recognise)
 * Driver list rows are member × car (a member without a car gives one row without car); the
 * current waybill of a row is the driver's newest waybill in state M010/M020/M030.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class MemberRoutes {

    // Route keys: the values of the app's HttpUrl fields (field name in the comment).
    static final String DRIVER_LIST = "lgt-app-member/api/tEndUserInfo/selectEndDriverUser";        // selectEndDriverUser
    static final String CAPTAIN_LIST = "lgt-app-member/api/tEndUserInfo/selectByCaptainListPage";   // captainListPage, captainPage
    static final String CAPTAIN_DETAIL = "lgt-app-member/api/tEndUserInfo/selectEndCaptainById";    // selectEndCaptainById
    static final String MEMBER_DETAIL = "lgt-app-member/api/selectEndcarAndUserForMember";          // selectEndcarAndUserForMember
    static final String CARD_INFO = "lgt-app-member/wxBank/perfectCardInfo";                        // perfectCardInfo
    static final String PERFECT_CARD = "lgt-app-member/wxBank/perfectCard";                         // perfectCard
    static final String ADD_CARD = "lgt-app-member/wxBank/addCard/v2";                              // addCardV2
    static final String ADD_CARD_SMS = "lgt-app-member/wxLogin/sendMessageByAddCard";               // sendMessageByAddCard
    static final String REGISTER_SMS = "lgt-app-member/wxLogin/sendMessageByRegister";              // sendMessageByRegister
    static final String REGISTER = "lgt-app-member/wxLogin/register";                               // register
    static final String ID_CARD_CHECK = "lgt-app-member/wxLogin/IdcardBeOverdue";                   // idCardBeOverdue
    static final String BIND_CAR = "lgt-app-member/wxCar/BindingCar";                               // bindingCar
    static final String OCR_ID_CARD = "lgt-app-tool/trajectoryApi/idCardLicenseV2";                 // idCardLicenseOcr
    static final String OCR_DRIVING = "lgt-app-tool/trajectoryApi/drivingLicenseOCRV2";             // drivingLicenseOcr
    static final String OCR_VEHICLE = "lgt-app-tool/trajectoryApi/vehicleLicenseOCRV2";             // vehicleLicenseOcr
    static final String OCR_ROAD = "lgt-app-tool/trajectoryApi/vehicleRoadLicenseOCR";              // vehicleRoadLicenseOcr

    private final Store store;

    private MemberRoutes(Store store) {
        this.store = store;
    }

    public static void register(BackendServer server) {
        MemberRoutes r = new MemberRoutes(server.store());
        server.route(DRIVER_LIST, BackendServer.Access.SIGNED_AUTH, r::driverList);
        server.route(CAPTAIN_LIST, BackendServer.Access.SIGNED_AUTH, r::captainList);
        server.route(CAPTAIN_DETAIL, BackendServer.Access.SIGNED_AUTH, r::captainDetail);
        server.route(MEMBER_DETAIL, BackendServer.Access.SIGNED_AUTH, r::memberDetail);
        server.route(CARD_INFO, BackendServer.Access.SIGNED_AUTH, r::cardInfo);
        server.route(PERFECT_CARD, BackendServer.Access.SIGNED_AUTH, r::perfectCard);
        server.route(ADD_CARD, BackendServer.Access.SIGNED_AUTH, r::addCard);
        server.route(ADD_CARD_SMS, BackendServer.Access.SIGNED_AUTH, req -> r.sendCode(req, "银行卡", 4));
        server.route(REGISTER_SMS, BackendServer.Access.SIGNED_AUTH, req -> r.sendCode(req, "注册", 6));
        server.route(REGISTER, BackendServer.Access.SIGNED_AUTH, r::register);
        server.route(ID_CARD_CHECK, BackendServer.Access.SIGNED, r::idCardCheck);
        server.route(BIND_CAR, BackendServer.Access.SIGNED_AUTH, r::bindCar);
        server.route(OCR_ID_CARD, BackendServer.Access.SIGNED, req -> r.recognise(req, "idCard"));
        server.route(OCR_DRIVING, BackendServer.Access.SIGNED, req -> r.recognise(req, "drivingLicense"));
        server.route(OCR_VEHICLE, BackendServer.Access.SIGNED, req -> r.recognise(req, "vehicleLicense"));
        server.route(OCR_ROAD, BackendServer.Access.SIGNED, req -> r.recognise(req, "roadTransport"));
    }

    // ------------------------------------------------------------------ lists

    /** selectEndDriverUser, JSON {param, page, size} -> MemberDriverListBean. */
    private ApiReply driverList(ApiRequest req) {
        String keyword = req.param("param", "");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        List<JsonObject> ownerRows = new ArrayList<JsonObject>();
        for (JsonObject m : visible(req, "members")) {
            List<JsonObject> cars = carsOf(m);
            if (cars.isEmpty()) {
                cars.add(null);
            }
            for (JsonObject car : cars) {
                JsonObject row = driverRow(m, car);
                if (keyword.isEmpty() || contains(row, keyword, "realName", "phone", "vehicleNumber")) {
                    rows.add(row);
                } else if (contains(row, keyword, "carBossName")) {
                    ownerRows.add(row);
                }
            }
        }
        // 没有司机匹配而有车主匹配：code "error"，列出该车主的车辆
        if (rows.isEmpty() && !ownerRows.isEmpty()) {
            return page(req, ownerRows, "error", "");
        }
        return page(req, rows, "success", "查询成功");
    }

    /** captainListPage, JSON {param, page, size} -> MemberCaptainListBean. */
    private ApiReply captainList(ApiRequest req) {
        String keyword = req.param("param", "");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject c : visible(req, "captains")) {
            JsonObject row = ApiReply.obj("id", Store.text(c, "id"), "realName", c.get("realName"), "phone", c.get("phone"));
            if (keyword.isEmpty() || contains(row, keyword, "realName", "phone")) {
                rows.add(row);
            }
        }
        return page(req, rows, "success", "查询成功");
    }

    private JsonObject driverRow(JsonObject m, JsonObject car) {
        String star = WaybillRoutes.meanStar(store, Store.text(m, "id"));
        JsonObject row = ApiReply.obj(
                "enduserId", Store.text(m, "id"),
                "endcarId", car == null ? "" : Store.text(car, "id"),
                "realName", m.get("realName"),
                "phone", m.get("phone"),
                "userAuditStatus", m.get("driverStatus"),
                "score", star == null ? "暂无评分" : star);
        if (car != null) {
            row.add("vehicleNumber", car.get("vehicleNumber"));
            row.add("carAuditStatus", car.get("carStatus"));
            row.add("carBossName", car.get("carBossName"));
        }
        JsonObject waybill = currentWaybill(Store.text(m, "id"));
        if (waybill != null) {
            row.addProperty("userCurrentReceiptsNo", Store.text(waybill, "code"));
            row.addProperty("orderState", Store.text(waybill, "orderExecuteStatus"));
        }
        return row;
    }

    private JsonObject currentWaybill(String memberId) {
        JsonObject found = null;
        for (JsonElement e : store.list("waybills")) {
            JsonObject w = e.getAsJsonObject();
            String state = Store.text(w, "orderExecuteStatus");
            if (memberId.equals(Store.text(w, "endDriverId")) && !Store.flag(w, "deleted")
                    && ("M010".equals(state) || "M020".equals(state) || "M030".equals(state))) {
                found = w;
            }
        }
        return found;
    }

    private ApiReply page(ApiRequest req, List<JsonObject> rows, String code, String msg) {
        JsonObject o = ApiReply.obj("code", code, "msg", msg, "count", rows.size());
        o.add("data", ApiReply.toJson(req.page(rows)));
        return ApiReply.json(o);
    }

    /** The records of list key the caller manages (all of them for APPADMIN). */
    private List<JsonObject> visible(ApiRequest req, String key) {
        boolean admin = req.account.has("mobileRole") && req.account.get("mobileRole").toString().contains("APPADMIN");
        String accountId = Store.text(req.account, "id");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : store.list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (admin || accountId.equals(Store.text(o, "managerAccountId"))) {
                out.add(o);
            }
        }
        return out;
    }

    private List<JsonObject> carsOf(JsonObject member) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        String id = Store.text(member, "id");
        for (JsonElement e : store.list("cars")) {
            if (id.equals(Store.text(e.getAsJsonObject(), "driverId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ details

    /** selectEndcarAndUserForMember, JSON {enduserId, endcarId} -> MemberDetailBean. */
    private ApiReply memberDetail(ApiRequest req) {
        JsonObject m = store.find("members", "id", req.param("enduserId"));
        if (m == null) {
            return ApiReply.error("未找到该会员");
        }
        JsonObject car = store.find("cars", "id", req.param("endcarId"));
        JsonObject data = new JsonObject();
        data.add("member", m.deepCopy());
        data.add("account", ApiReply.obj("enduserId", m.get("id")));
        JsonArray ownerCards = new JsonArray();
        if (car != null) {
            data.add("car", car.deepCopy());
            if (car.has("certificateType")) {
                data.add("carOwner", ApiReply.obj("certificateType", car.get("certificateType"),
                        "realName", car.get("carBossName"), "idcard", car.get("ownerIdcard"),
                        "certificateDoc1", car.get("certificateDoc1"), "certificateDoc2", car.get("certificateDoc2")));
            }
            String ownerId = Store.text(car, "ownerId");
            if (ownerId != null && !ownerId.equals(Store.text(m, "id"))) {
                ownerCards = cardsOf(ownerId, false);
            }
        }
        data.add("hxCarOwnerCard", ownerCards);
        data.add("hxDriverCard", cardsOf(Store.text(m, "id"), false));
        return ApiReply.success("查询成功", data);
    }

    /** selectEndCaptainById, form {id} -> CaptainDetailBean. */
    private ApiReply captainDetail(ApiRequest req) {
        JsonObject c = store.find("captains", "id", req.param("id"));
        if (c == null) {
            return ApiReply.error("未找到该车队长");
        }
        JsonObject data = c.deepCopy();
        data.add("tbankCardList", cardsOf(Store.text(c, "id"), true));
        return ApiReply.success("查询成功", data);
    }

    /** The cards of a holder, in the member detail's names or (captain) in CaptainDetailBean's. */
    private JsonArray cardsOf(String holderId, boolean captainNames) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("bankCards")) {
            JsonObject card = e.getAsJsonObject();
            if (!holderId.equals(Store.text(card, "memberId"))) {
                continue;
            }
            if (captainNames) {
                out.add(ApiReply.obj("id", Store.number(Store.text(card, "id"), BigDecimal.ZERO).intValue(), "cardNo", card.get("acctNo"),
                        "cardOwner", card.get("acctName"), "cardOwnerIdcard", card.get("acctCard"),
                        "ifDefault", Store.flag(card, "isDefault") ? 1 : 0, "perfectState", card.get("perfectState")));
            } else {
                out.add(card.deepCopy());
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ bank cards

    private ApiReply sendCode(ApiRequest req, String type, int digits) {
        String phone = req.param("phone", "");
        if (!phone.matches("1\\d{10}")) {
            return ApiReply.error("手机号格式不正确");
        }
        store.sendCode(phone, type, digits);
        return ApiReply.success("验证码已发送");
    }

    /** perfectCardInfo, JSON {endUserId, cardId} -> PerfectCardInfoBean. */
    private ApiReply cardInfo(ApiRequest req) {
        JsonObject card = store.find("bankCards", "id", req.param("cardId"));
        if (card == null) {
            return ApiReply.error("未找到该银行卡");
        }
        return ApiReply.success("查询成功", ApiReply.obj("cardNo", card.get("acctNo"), "cardOwner", card.get("acctName"),
                "cardOwnerIdcard", card.get("acctCard"), "phone", card.get("phone"), "ifDefault", Store.flag(card, "isDefault")));
    }

    /** perfectCard, JSON {code, phone, cardId, idcardPhoto1/2, idcardValidBeginning/Until, address, ifDefault, ...}. */
    private ApiReply perfectCard(ApiRequest req) {
        JsonObject card = store.find("bankCards", "id", req.param("cardId"));
        if (card == null) {
            return ApiReply.error("未找到该银行卡");
        }
        if (!store.useCode(req.param("phone", ""), req.param("code"))) {
            return ApiReply.error("验证码错误或已失效");
        }
        for (String f : new String[]{"idcardPhoto1", "idcardPhoto2", "idcardValidBeginning", "idcardValidUntil", "address", "cardOwnerPhone"}) {
            card.addProperty(f, req.param(f, ""));
        }
        card.addProperty("perfectState", "PERFECT");
        setDefault(card, "true".equals(req.param("ifDefault")));
        return ApiReply.success("完善资料成功");
    }

    /** addCard/v2, JSON {phone, code, cardNo, cardOwner, cardOwnerIdcard, enduserinfoId, ifDefault, ...} -> AddBankcardBean. */
    private ApiReply addCard(ApiRequest req) {
        if (!store.useCode(req.param("phone", ""), req.param("code"))) {
            return ApiReply.error("验证码错误或已失效");
        }
        String cardNo = req.param("cardNo", "").replace(" ", "");
        if (store.find("bankCards", "acctNo", cardNo) != null) {
            return ApiReply.error("该银行卡已添加");
        }
        String id = String.valueOf(store.nextId());
        JsonObject card = ApiReply.obj("id", id, "memberId", req.param("enduserinfoId", ""), "acctNo", cardNo,
                "acctName", req.param("cardOwner", ""), "acctCard", req.param("cardOwnerIdcard", ""),
                "phone", req.param("cardOwnerPhone", req.param("phone", "")), "isDefault", false, "perfectState", "PERFECT");
        store.list("bankCards").add(card);
        setDefault(card, "true".equals(req.param("ifDefault")));
        return ApiReply.success("添加成功", ApiReply.obj("id", id));
    }

    /** One default card per holder: making this one the default clears the others. */
    private void setDefault(JsonObject card, boolean isDefault) {
        if (isDefault) {
            for (JsonElement e : store.list("bankCards")) {
                JsonObject other = e.getAsJsonObject();
                if (Store.text(card, "memberId").equals(Store.text(other, "memberId"))) {
                    other.addProperty("isDefault", false);
                }
            }
        }
        card.addProperty("isDefault", isDefault);
    }

    // ------------------------------------------------------------------ users and cars

    /** register, JSON {accountNo, username, code, idcard, itemCode, ...} -> RegisterBean. */
    private ApiReply register(ApiRequest req) {
        String phone = req.param("accountNo", "");
        if (!store.useCode(phone, req.param("code"))) {
            return ApiReply.error("验证码错误或已失效");
        }
        boolean captain = "CTYPECAPTAIN".equals(req.param("itemCode"));
        if (store.find("members", "phone", phone) != null || store.find("captains", "phone", phone) != null) {
            return ApiReply.error("该手机号已注册");
        }
        long id = store.nextId();
        long accountId = store.nextId();
        JsonObject user = ApiReply.obj("id", id, "accountId", accountId, "managerAccountId", req.account.get("id"),
                "realName", req.param("username", ""), "phone", phone, "idcard", req.param("idcard", ""),
                "auditOpinion", "");
        for (String f : new String[]{"idcardPhoto1", "idcardPhoto2", "drivingLicencesPhoto1", "drivingLicencesPhoto2",
                "certificatePhoto1", "certificatePhoto2", "certificateValidUntil"}) {
            user.addProperty(f, req.param(f, ""));
        }
        if (captain) {
            user.addProperty("auditStatus", "MIDNODE");
            store.list("captains").add(user);
        } else {
            user.addProperty("driverStatus", "MIDNODE");
            store.list("members").add(user);
        }
        return ApiReply.success("注册成功", ApiReply.obj("enduserinfoId", id, "accouontid", accountId));
    }

    /** idCardBeOverdue, form {Idcard}: an ID number already registered is refused. */
    private ApiReply idCardCheck(ApiRequest req) {
        String idcard = req.param("Idcard", "").toUpperCase();
        if (store.find("members", "idcard", idcard) != null || store.find("captains", "idcard", idcard) != null) {
            return ApiReply.error("该身份证号已注册");
        }
        return ApiReply.success("校验通过");
    }

    /** BindingCar, JSON {enduserinfoId, type, vehicleNumber, ... photos} -> BaseBean; the car joins the user. */
    private ApiReply bindCar(ApiRequest req) {
        String vehicleNumber = req.param("vehicleNumber", "");
        String userId = req.param("enduserinfoId", "");
        JsonObject user = store.find("members", "id", userId);
        if (user == null) {
            user = store.find("captains", "id", userId);
        }
        if (user == null) {
            return ApiReply.error("未找到该用户");
        }
        JsonObject existing = store.find("cars", "vehicleNumber", vehicleNumber);
        if (existing != null && userId.equals(Store.text(existing, "driverId"))) {
            return ApiReply.error("该车辆已绑定");
        }
        JsonObject car = ApiReply.obj("id", store.nextId(), "vehicleNumber", vehicleNumber, "carStatus", "MIDNODE", "auditOpinion", "");
        for (String f : new String[]{"licensePlateColor", "roadTransportCertificateNumber", "roadTransportOperationLicensePhoto1",
                "roadTransportOperationLicensePhoto2", "drivingLicencesPhoto1", "drivingLicencesPhoto2", "vin",
                "certificateType", "certificateDoc1", "certificateDoc2"}) {
            if (req.param(f) != null) {
                car.addProperty(f, req.param(f));
            }
        }
        // type 0 司机：车辆由该司机驾驶；车主（1、2）：车辆归其所有
        if ("0".equals(req.param("type", "0"))) {
            car.addProperty("driverId", userId);
        }
        car.addProperty("ownerId", userId);
        car.addProperty("carBossName", req.param("owner", Store.text(user, "realName")));
        store.list("cars").add(car);
        return ApiReply.success("绑定成功");
    }

    // ------------------------------------------------------------------ recognition

    /**
     * JSON {faceData, backData}: the server path of one uploaded image (the other is ""). The
     * fields the seed records for that image under ocr.<kind> (Store.recognise: by its pixels), or
     * "not recognised".
     */
    private ApiReply recognise(ApiRequest req, String kind) {
        String path = req.param("faceData", "");
        if (path.isEmpty()) {
            path = req.param("backData", "");
        }
        Store.StoredFile file = store.file(path);
        JsonObject fields = file == null ? null : store.recognise(kind, file.bytes);
        if (fields == null) {
            return ApiReply.json(ApiReply.obj("code", "error", "status", "error", "msg", "未能识别该图片，请重新拍摄"));
        }
        fields.addProperty("code", "success");
        fields.addProperty("status", "success");
        fields.addProperty("msg", "识别成功");
        return ApiReply.json(fields);
    }

    // ------------------------------------------------------------------ helpers

    private static boolean contains(JsonObject row, String keyword, String... fields) {
        for (String f : fields) {
            String v = Store.text(row, f);
            if (v != null && v.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}

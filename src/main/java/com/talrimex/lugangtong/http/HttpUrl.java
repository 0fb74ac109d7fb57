package com.talrimex.lugangtong.http;

/**
 * API地址
 */
public class HttpUrl {

    // 含/
    public static String baseUrl = "http://www.logistics-platform.example/zuul-lgt/";
    /**
     * This is a complete address, not a path for baseUrl. It uses the same host and zuul-lgt
     * prefix as baseUrl, and its path lgt-app-oss/oss/upload/file/sampleTwo matches
     * msUploadFileUrl further down, which points at a different host.
     */
    public String uploadFileUrl = "http://www.logistics-platform.example/zuul-lgt/lgt-app-oss/oss/upload/file/sampleTwo";
    /**
     * hostUrl must stay declared above imageBaseUrl. Java runs field initializers in source order,
     * so imageBaseUrl copies the reference already stored here. If the two were swapped, the
     * initializer would become an illegal forward reference and the class would not compile. The
     * copy is taken once, when the object is built, so assigning a new string to hostUrl later
     * does not change imageBaseUrl.
     */
    public String hostUrl = "http://app.logistics-net.example/";
    //图片服务器地址：登录后由用户信息的 imageIP.displayIP 更新
    public String imageBaseUrl = hostUrl;
    //短信验证码
    public String loginSmsCode = "lgt-app-system/lgt-app-system/app/login/smsCode";
    //短信登陆
    public String smsLogin = "lgt-app-system/lgt-app-system/sms/login";
    //登陆
    public String oauthToken = "lgt-app-system/lgt-app-system/oauth/token";
    //获取用户信息
    public String userInfo = "lgt-app-system/lgt-app-system/api/user/getUserInfo";

    //退出登陆
    public String logout = "lgt-app-member/personalCenter/logout";

    //货源接口

    //抢单 selectByPage codeName 等同 dicCode
    public String selectGoodsSource = "lgt-app-resource/appGoodsSource/select";
    //发货 编辑修改
    public String updateGoodsSource = "lgt-app-resource/appGoodsSource/update";

    //条目基础类
    public String dicCatItemList = "lgt-app-system/lgt-app-system/system/dicCatItem/getList";

    //运单

    //接口 运单，待接单，运输中，完成
    public String orderPageList = "lgt-app-order/app/order/selectByPage";
    //详情
    public String orderDetail = "lgt-app-order/app/order/detailed";
    //接口 查询并保存车冠名商家接口
    public String selectLineCompany = "lgt-app-member/lineGoodsUserRel/selectCompany";
    //车冠名货源
    public String companySource = "lgt-app-resource/goodsSource/selectCompanySource";
    //车冠名货主信托货源
    public String companySourceEntrust = "lgt-app-resource/tLineCompanyEntrustRel/selectCompanySourceEntrustRel";
    //车冠名货主货源
    public String companySourceClient = "lgt-app-resource/tLineCompanyClientRel/selectCompanySourceClient";

    //车主
    public String selectEndCar = "lgt-app-member/api/tEndCarInfo/selectEndCar";
    //车主
    public String selectEndDriverUser = "lgt-app-member/api/tEndUserInfo/selectEndDriverUser";

    /**
     * This shares the lgt-app-member/api/tEndUserInfo prefix with selectEndDriverUser above and
     * selectByPrimaryKey below; only the last path segment tells them apart.
     */
    public String selectEndManagerUser = "lgt-app-member/api/tEndUserInfo/selectEndManagerUser";
    public String selectEndUserByPrimaryKey = "lgt-app-member/api/tEndUserInfo/selectByPrimaryKey";


    //货主发货
    public String sendOrder = "lgt-app-order/app/order/sendOrder";
    /**
     * planOrder and sendPlanOrder use the same lgt-app-order/app/order prefix as sendOrder. If
     * that service prefix changes, all three strings must be edited together.
     */
    public String planOrder = "lgt-app-order/app/order/planOrder";
    public String sendPlanOrder = "lgt-app-order/app/order/sendPlanOrder";
    /**
     * Creating a template uses lgt-app-order, the same service as sendOrder.
     */
    public String createOrderTemplate = "lgt-app-order/app/order/createOrderTemplate";
    /**
     * Looking up templates uses a different service, lgt-app-resource/goodsSource, while creating
     * and deleting them use lgt-app-order. The three template operations therefore do not share
     * one prefix.
     */
    public String selectOrderTemplate = "lgt-app-resource/goodsSource/selectOrderTemplate";
    /**
     * Deleting a template goes back to lgt-app-order/app/order, the same prefix as
     * createOrderTemplate.
     */
    public String deleteOrderTemplate = "lgt-app-order/app/order/deleteOrderTemplate";

    //条目基础类 getList 等同 dicCatItemList
    public String dicCatSelect = "lgt-app-system/lgt-app-system/system/dicCat/select";

    //运费规则详情
    public String ruleDetail = "lgt-app-resource/carriageRuleDetail/ruleDetail";
    //计算运费接口
    public String snapshotCarriageRule = "lgt-app-order/app/order/snapshotCarriageRule";
    //接单，抢单成功代接单
    public String acceptOrder = "lgt-app-order/tOrderInfo/acceptOrder";

    //------------------------------------------------------------------------------
    //接单 - 接口
    //接单，货源配货成功代接单 ？？？备用接口
    public String receiveOrder = "lgt-app-order/app/order/receiveOrder";
    //重新接单
    public String reReceiveOrder = "lgt-app-order/app/order/reReceiveOrder";



    //参与 和 单独
    //参与地址
    public String collection = "lgt-app-order/collectionOrder/collection";
    //单独地址
    public String collection2 = "lgt-app-order/collectionOrder/collection2";
    //提货 或 收货 节点时，调用服务器订单金额接口
    public String calculateServiceFee = "lgt-app-order/collectionOrder/calulateServiceFee";
    //根据运单号查询车主，或者车主经纪人
    public String selectEndcarAndUserForMember = "lgt-app-member/api/selectEndcarAndUserForMember";

    //车主-根据车牌，看 是否 已经在平台注册
    public String userCarDetailInfo = "lgt-app-member/app/getUserCarDetailInfo";
    //车主-完善信息
    public String perfectCardInfo = "lgt-app-member/wxBank/perfectCardInfo";
    //车主-添加银行卡
    public String perfectCard = "lgt-app-member/wxBank/perfectCard";

    //用户银行卡-添加卡v2
    public String addCardV2 = "lgt-app-member/wxBank/addCard/v2";

    //向手机发送验证码
    public String sendMessageByAddCard = "lgt-app-member/wxLogin/sendMessageByAddCard";
    //向手机发送验证码-删除银行卡
    public String sendMessageByDelCard = "lgt-app-member/wxLogin/sendMessageByDelCard";
    //修改用户信息
    public String editMemberInfo = "lgt-app-member/app/editMemberInfo";
    //登录密码修改
    public String changePassword = "lgt-app-member/wxLogin/changePassword";
    //登陆密码
    public String noLoginChangePassword = "lgt-app-member/wxLogin/noLoginChangePassword";
    /**
     * This is another relative path under lgt-app-member/wxLogin. That prefix is shared with
     * noLoginChangePassword and with the other SMS-sending paths such as sendMessageByRegister and
     * sendMessageByFindPassword.
     */
    public String noLoginSendMessageEditPassword = "lgt-app-member/wxLogin/noLoginSendMessageEditPassword";
    //绑定车辆
    public String bindingCar = "lgt-app-member/wxCar/BindingCar";
    //删除车辆
    public String logicDelMemberCar = "lgt-app-member/app/logicDelMemberCar";
    //车辆规则详情 > 修改规则
    public String updateRule = "lgt-app-resource/carriageRuleDetail/updateRule";
    //定位轨迹
    public String orderTrajectory = "lgt-app-order/tOrderInfo/appOrderTrajectory";
    //华兴支付
    public String hxPay = "lgt-app-order/order/hx/pay";
    //吉地支付
    public String jdPay = "lgt-app-order/order/jd/pay";

    //节点支付-京东
    public String jdNodePay = "lgt-app-order/order/jd/node/pay";
    //节点支付-华兴
    public String hxNodePay = "lgt-app-order/order/hx/node/pay";


    //检验支付密码
    public String checkPayPassword = "lgt-app-system/lgt-app-system/api/checkPayPassword";

    //拒接
    public String rejectOrder = "lgt-app-order/app/order/rejectOrder";
    //当【待接单---> 已取消】给货源信息表发消息
    public String sendDeleteOrderSms = "lgt-app-order/app/order/sendDeleteOrderSms";
    //删除，取消订单接口
    public String deleteOrder = "lgt-app-order/app/order/deleteOrder";

    //注册，忘记登陆密码，验证身份证密码，都是用这个/发短信验证码
    public String sendMessageByRegister = "lgt-app-member/wxLogin/sendMessageByRegister";
    //注册 接口
    public String register = "lgt-app-member/wxLogin/register";
    //判断日用车主是否已经注册
    public String isRegistered = "lgt-app-member/wxCar/isZhuce";
    //储存车辆识别代码
    public String saveVehicleIdentification = "lgt-app-member/wxCar/saveCLSBDM";
    //忘记密码
    public String sendMessageByFindPassword = "lgt-app-member/wxLogin/sendMessageByFindPassword";
    //移除银行卡
    public String deleteBankCard = "lgt-app-member/wxBank/delHxyhCard";
    //差异列表接口
    public String selectCarriageChange = "lgt-app-resource/carriageChange/selectCarriageChange";
    //检测最新版本 default
    public String pgyerCheckUrl = "https://www.pgyer.com/apiv2/app/check/";
    //检测最新版本 国内
    public String pgyerViewUrl = "https://www.pgyer.com/apiv2/app/view/";
    //运单上传合同
    public String uploadContract = "lgt-app-order/tOrderInfo/uploadContract";
    //修改系统用户参数
    public String updateSysUserParam = "lgt-app-system/lgt-app-system/api/tSysUserAppAnrH5/updateParam2";
    //推荐分享下载链接
    public String appDownloadShare = "lgt-app-member/app/appDownloadShare";

    //问题反馈
    public String problemTreeList = "lgt-app-complaints/problem/treeList";
    //二级问题点详情
    public String findProblem = "lgt-app-complaints/problem/findProblem";
    //添加反馈信息
    public String addProblem = "lgt-app-complaints/problem/add";
    //订单反馈
    public String orderFeedbackInfo = "lgt-app-complaints/orderFeedback/info";
    //订单反馈
    public String orderFeedbackPage = "lgt-app-complaints/orderFeedback/selectByPage";
    //添加订单反馈信息
    public String addOrderFeedback = "lgt-app-complaints/orderFeedback/add";

    //查询名下是否有车辆
    public String selectVerificationByPhone = "lgt-app-member/app/tVerification/selectByPhone";
    //查询用户星级积分
    public String selectUserScore = "lgt-app-order/score/selectUserScore";

    //更新积分
    public String addScoreDetail = "lgt-app-order/scoreDetail/addScoreDetail";

    //获取选择项
    public String dicCatOptions = "lgt-app-system/lgt-app-system/system/dicCat/select";

    //详情
    public String companyCwDetail = "lgt-app-member/wallet/appCompanyCwDetail";
    //注册 短信验证码验证 验证身份证是否过期
    public String idCardBeOverdue = "lgt-app-member/wxLogin/IdcardBeOverdue";

    //获取经纪人列表信息
    public String captainListPage = "lgt-app-member/api/tEndUserInfo/selectByCaptainListPage";
    //获取经纪人详情
    public String selectEndCaptainById = "lgt-app-member/api/tEndUserInfo/selectEndCaptainById";
    //获取经纪人信息
    public String memberEndcarAndUser = "lgt-app-member/api/selectEndcarAndUserForMember";
    //查询经纪人
    public String captainPage = "lgt-app-member/api/tEndUserInfo/selectByCaptainListPage";

    //判断用户是否已经同意用户协议
    public String ifAgreement = "lgt-app-member/wxLogin/ifAgreement";
    //更新用户协议
    public String updateAgreement = "lgt-app-member/wxLogin/updateIfAgreement";

    //0--身份证OCR
    public String idCardLicenseOcr = "lgt-app-tool/trajectoryApi/idCardLicenseV2";
    //1--驾驶证OCR
    public String drivingLicenseOcr = "lgt-app-tool/trajectoryApi/drivingLicenseOCRV2";
    //2--行驶证OCR
    public String vehicleLicenseOcr = "lgt-app-tool/trajectoryApi/vehicleLicenseOCRV2";
    //3--道路许可证OCR
    public String vehicleRoadLicenseOcr = "lgt-app-tool/trajectoryApi/vehicleRoadLicenseOCR";

    //更新：业务系统上传多文件接口v2
    public String msUploadFileUrl = "http://ms.logistics-net.example/zuul-lgt/lgt-app-oss/oss/upload/file/sampleTwo";

    //发送验证码- 取消资源大厅接口
    public String sendCancelResourceHallOrderSms = "lgt-app-order/app/order/cancelResourceHallOrderSms";
    //取消资源大厅订单
    public String cancelResourceHallOrder = "lgt-app-order/app/order/cancelResourceHallOrder";

    //订单大厅
    public String hallOrderList = "lgt-app-order/resourceHall/order/selectHallOrderList";

    //支付验证密码
    public String verifyPassword = "lgt-app-member/tAccount/verifyPassword";


}

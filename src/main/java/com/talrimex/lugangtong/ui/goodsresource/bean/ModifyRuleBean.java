/*
 * Holds a response envelope of code, msg, count and a nested Data record describing one freight
 * rule: unit price, tolerance, cut-payment entries and expressions, effectiveness and audit
 * fields. The outer class and Data are plain mutable holders whose setters store values as given
 * and whose getters return them unchanged, with no validation, defaults or conversion between
 * types. Most values are Strings, so numbers, flags and timestamps are text and any parsing is
 * left to callers; only id and goodsUnitPrice are ints and the two cut-is-calculated flags are
 * booleans.
 */
package com.talrimex.lugangtong.ui.goodsresource.bean;

/**
 * Every field is private and reachable only through its getter and setter pair; nothing is
 * computed, so a field left unset reads back as null for objects or as the Java default for
 * primitives.
 */
public class ModifyRuleBean {

	/**
	 * Status of the response kept as text; this class does not interpret it, so any comparison
	 * against a success value happens in callers.
	 */
	private String code;
	private String msg;
	/**
	 * Kept as a String even though the name suggests a number; a caller needing arithmetic must
	 * parse it and handle null or non-numeric text itself.
	 */
	private String count;
	/**
	 * A single Data object, not a list, so this envelope carries one rule; null when never set.
	 */
	private Data data;

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getCount() {
		return count;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public Data getData() {
		return data;
	}

	/**
	 * Data is a non-static inner class, so every instance is tied to an enclosing ModifyRuleBean
	 * and creating one with new needs that outer instance, for example outer.new Data().
	 */
	public class Data {
		/**
		 * Primitive int, so an absent value reads as 0 rather than null and cannot be told apart
		 * from a real id of 0.
		 */
		private int id;
		private String carriageRuleId;
		private String ruleName;
		private String lineGoodsRelId;
		/**
		 * Stored as an int, so only whole-number prices fit; a fractional price such as 12.5
		 * cannot be held here, unlike in the String-typed fields around it.
		 */
		private int goodsUnitPrice;
		private String carriageZeroCutPaymentRule;
		private String toleranceItem;
		private String toleranceItemValue;
		private String otherCutPayment1;
		private String otherCutPayment2;
		private String otherCutPayment3;
		private String otherCutPayment4;
		private String goodsCutWater;
		private String goodsCutImpurities;
		/**
		 * The four loss/rise expressions are held as raw text; nothing here parses or evaluates
		 * them, so their syntax is defined wherever they are consumed.
		 */
		private String lossCutExpression;
		private String riseCutExpression;
		private String lossPayableExpression;
		private String risePayableExpression;
		/**
		 * Effectiveness flag kept as a String rather than a boolean, so its accepted values are
		 * whatever text the producer writes; efficientTime is likewise unparsed text.
		 */
		private String ifEfficient;
		private String efficientTime;
		private String remark;
		/**
		 * param1 to param4 are opaque text slots with no behaviour attached here.
		 */
		private String param1;
		private String param2;
		private String param3;
		private String param4;
		private String operateMethod;
		private String operatorIp;
		private String createUser;
		private String createTime;
		private String updateUser;
		private String updateTime;
		private String enable;
		private String cutPaymentNote1;
		private String cutPaymentNote2;
		private String cutPaymentNote3;
		private String cutPaymentNote4;
		/**
		 * Both flags are primitive booleans defaulting to false, so a missing value is
		 * indistinguishable from an explicit false.
		 */
		private boolean cutWaterIsCalcvalue;
		private boolean cutImpuritiesIsCalcvalue;

		public void setId(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

		public void setCarriageRuleId(String carriageRuleId) {
			this.carriageRuleId = carriageRuleId;
		}

		public String getCarriageRuleId() {
			return carriageRuleId;
		}

		public void setRuleName(String ruleName) {
			this.ruleName = ruleName;
		}

		public String getRuleName() {
			return ruleName;
		}

		public void setLineGoodsRelId(String lineGoodsRelId) {
			this.lineGoodsRelId = lineGoodsRelId;
		}

		public String getLineGoodsRelId() {
			return lineGoodsRelId;
		}

		public void setGoodsUnitPrice(int goodsUnitPrice) {
			this.goodsUnitPrice = goodsUnitPrice;
		}

		public int getGoodsUnitPrice() {
			return goodsUnitPrice;
		}

		public void setCarriageZeroCutPaymentRule(String carriageZeroCutPaymentRule) {
			this.carriageZeroCutPaymentRule = carriageZeroCutPaymentRule;
		}

		public String getCarriageZeroCutPaymentRule() {
			return carriageZeroCutPaymentRule;
		}

		public void setToleranceItem(String toleranceItem) {
			this.toleranceItem = toleranceItem;
		}

		public String getToleranceItem() {
			return toleranceItem;
		}

		public void setToleranceItemValue(String toleranceItemValue) {
			this.toleranceItemValue = toleranceItemValue;
		}

		public String getToleranceItemValue() {
			return toleranceItemValue;
		}

		public void setOtherCutPayment1(String otherCutPayment1) {
			this.otherCutPayment1 = otherCutPayment1;
		}

		public String getOtherCutPayment1() {
			return otherCutPayment1;
		}

		public void setOtherCutPayment2(String otherCutPayment2) {
			this.otherCutPayment2 = otherCutPayment2;
		}

		public String getOtherCutPayment2() {
			return otherCutPayment2;
		}

		public void setOtherCutPayment3(String otherCutPayment3) {
			this.otherCutPayment3 = otherCutPayment3;
		}

		public String getOtherCutPayment3() {
			return otherCutPayment3;
		}

		public void setOtherCutPayment4(String otherCutPayment4) {
			this.otherCutPayment4 = otherCutPayment4;
		}

		public String getOtherCutPayment4() {
			return otherCutPayment4;
		}

		public void setGoodsCutWater(String goodsCutWater) {
			this.goodsCutWater = goodsCutWater;
		}

		public String getGoodsCutWater() {
			return goodsCutWater;
		}

		public void setGoodsCutImpurities(String goodsCutImpurities) {
			this.goodsCutImpurities = goodsCutImpurities;
		}

		public String getGoodsCutImpurities() {
			return goodsCutImpurities;
		}

		public void setLossCutExpression(String lossCutExpression) {
			this.lossCutExpression = lossCutExpression;
		}

		public String getLossCutExpression() {
			return lossCutExpression;
		}

		public void setRiseCutExpression(String riseCutExpression) {
			this.riseCutExpression = riseCutExpression;
		}

		public String getRiseCutExpression() {
			return riseCutExpression;
		}

		public void setLossPayableExpression(String lossPayableExpression) {
			this.lossPayableExpression = lossPayableExpression;
		}

		public String getLossPayableExpression() {
			return lossPayableExpression;
		}

		public void setRisePayableExpression(String risePayableExpression) {
			this.risePayableExpression = risePayableExpression;
		}

		public String getRisePayableExpression() {
			return risePayableExpression;
		}

		public void setIfEfficient(String ifEfficient) {
			this.ifEfficient = ifEfficient;
		}

		public String getIfEfficient() {
			return ifEfficient;
		}

		public void setEfficientTime(String efficientTime) {
			this.efficientTime = efficientTime;
		}

		public String getEfficientTime() {
			return efficientTime;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getRemark() {
			return remark;
		}

		public void setParam1(String param1) {
			this.param1 = param1;
		}

		public String getParam1() {
			return param1;
		}

		public void setParam2(String param2) {
			this.param2 = param2;
		}

		public String getParam2() {
			return param2;
		}

		public void setParam3(String param3) {
			this.param3 = param3;
		}

		public String getParam3() {
			return param3;
		}

		public void setParam4(String param4) {
			this.param4 = param4;
		}

		public String getParam4() {
			return param4;
		}

		public void setOperateMethod(String operateMethod) {
			this.operateMethod = operateMethod;
		}

		public String getOperateMethod() {
			return operateMethod;
		}

		public void setOperatorIp(String operatorIp) {
			this.operatorIp = operatorIp;
		}

		public String getOperatorIp() {
			return operatorIp;
		}

		public void setCreateUser(String createUser) {
			this.createUser = createUser;
		}

		public String getCreateUser() {
			return createUser;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setUpdateUser(String updateUser) {
			this.updateUser = updateUser;
		}

		public String getUpdateUser() {
			return updateUser;
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}

		public String getUpdateTime() {
			return updateTime;
		}

		public void setEnable(String enable) {
			this.enable = enable;
		}

		public String getEnable() {
			return enable;
		}

		public void setCutPaymentNote1(String cutPaymentNote1) {
			this.cutPaymentNote1 = cutPaymentNote1;
		}

		public String getCutPaymentNote1() {
			return cutPaymentNote1;
		}

		public void setCutPaymentNote2(String cutPaymentNote2) {
			this.cutPaymentNote2 = cutPaymentNote2;
		}

		public String getCutPaymentNote2() {
			return cutPaymentNote2;
		}

		public void setCutPaymentNote3(String cutPaymentNote3) {
			this.cutPaymentNote3 = cutPaymentNote3;
		}

		public String getCutPaymentNote3() {
			return cutPaymentNote3;
		}

		public void setCutPaymentNote4(String cutPaymentNote4) {
			this.cutPaymentNote4 = cutPaymentNote4;
		}

		public String getCutPaymentNote4() {
			return cutPaymentNote4;
		}

		public void setCutWaterIsCalcvalue(boolean cutWaterIsCalcvalue) {
			this.cutWaterIsCalcvalue = cutWaterIsCalcvalue;
		}

		/**
		 * Uses the get prefix for a boolean; callers must call getCutWaterIsCalcvalue, as no
		 * isCutWaterIsCalcvalue exists.
		 */
		public boolean getCutWaterIsCalcvalue() {
			return cutWaterIsCalcvalue;
		}

		public void setCutImpuritiesIsCalcvalue(boolean cutImpuritiesIsCalcvalue) {
			this.cutImpuritiesIsCalcvalue = cutImpuritiesIsCalcvalue;
		}

		public boolean getCutImpuritiesIsCalcvalue() {
			return cutImpuritiesIsCalcvalue;
		}
	}
}

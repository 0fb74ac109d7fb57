package com.talrimex.lugangtong.ui.waybill;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.waybill.activity.ChooseBankCardActivity;
import com.talrimex.lugangtong.ui.waybill.activity.OrderDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Paying a waybill from its row's pay button: the whole freight with a chosen bank card, or one
 * node's fee, each confirmed with the company's pay password on a shuffled keypad.
 */
public class PayTest extends AppTestBase {

    /** The row's pay button of this waybill: its detail, with what it offers to pay. */
    private void openPay(String orderNumber) {
        logIn("13800000001", "Admin@123");
        searchTab(orderNumber);
        app.tap("tv_pay");
        assertTrue(app.describe(), app.current() instanceof OrderDetailActivity);
    }

    private void typePassword(String digits) {
        for (char c : digits.toCharArray()) {
            // the keypad's digits are shuffled: tap the key that shows the digit
            app.tapText(String.valueOf(c));
        }
    }

    @Test
    public void wholeFreightWithAChosenCardAndThePassword() {
        openPay("YD20241210004");
        app.tap("rl_card_detail");
        assertTrue(app.current() instanceof ChooseBankCardActivity);
        app.tapText("刘师傅 中国工商银行(7889)");
        assertTrue(app.current() instanceof OrderDetailActivity);
        app.tap("bt_pay");
        assertTrue(app.shows("确认应付运费为3588.00元"));
        app.tap("tv_double_ok");
        typePassword("135790");
        assertEquals("您的支付请求已发送成功，资金入账处理中", lastToast());
        assertEquals("M080", record("waybills", "code", "YD0004").get("orderExecuteStatus").getAsString());
        assertEquals("5001", record("waybills", "code", "YD0004").get("bankId").getAsString());
    }

    @Test
    public void theAgentsFeeThePayerChangesIsPaid() {
        openPay("YD20241210004");
        app.type("et_agent_money", "40");
        app.tap("bt_pay");
        app.tap("tv_double_ok");
        typePassword("135790");
        assertEquals("40", record("waybills", "code", "YD0004").get("userConfirmServiceFee").getAsString());
    }

    @Test
    public void nodeFeeIsCheckedAgainstTheRuleThenPaid() {
        openPay("YD20241210003");
        assertEquals(android.view.View.GONE, app.view("bt_pay").getVisibility());
        // the loading node's fee alone: no other node's field, no receive button
        assertFalse(app.shows("确认应付卸货运费"));
        assertFalse(app.shows("去收单"));
        app.type("et_qryfzhyf", "2000");
        app.tap("bt_zxh_node_pay");
        assertTrue(app.shows("确认应付装货费用不能大于规则装货费用"));
        app.tap("tv_single_ok");
        app.type("et_qryfzhyf", "1000");
        app.tap("bt_zxh_node_pay");
        typePassword("135790");
        assertEquals("1000.00", record("waybills", "code", "YD0003").get("zhPaymentFee").getAsString());
        assertFalse(app.current() instanceof OrderDetailActivity);
    }

    @Test
    public void confirmedFreightIsCheckedAndSetsTheAgentsFee() {
        openPay("YD20241210004");
        app.type("et_querenyingfuyunfei", "0");
        app.tap("bt_pay");
        assertEquals("确认应付运费不能为0或负数", lastToast());
        // the agent's fee follows the confirmed freight the user types (2%)
        app.type("et_querenyingfuyunfei", "3000");
        assertEquals("60.00", text("et_agent_money"));
    }

    @Test
    public void wrongPasswordAndCompanyWithoutPasswordAreRefused() {
        openPay("YD20241210004");
        app.tap("bt_pay");
        app.tap("tv_double_ok");
        typePassword("111111");
        assertTrue(app.describe(), app.current() instanceof OrderDetailActivity);
        synchronized (backend.store()) {
            backend.store().find("payCompanies", "companyId", "5001").addProperty("payPassword", "");
        }
        app.tap("tv_single_ok");
        app.tap("bt_pay");
        app.tap("tv_double_ok");
        assertTrue(app.shows("企业未开通支付或未设置支付密码"));
    }
}

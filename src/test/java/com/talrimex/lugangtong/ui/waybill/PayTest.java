package com.talrimex.lugangtong.ui.waybill;

import android.content.Intent;

import com.talrimex.lugangtong.ui.waybill.activity.ChooseBankCardActivity;
import com.talrimex.lugangtong.ui.waybill.activity.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J4: paying from the detail: precheck, pay password, bank card, whole order and node payment. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends WaybillTestBase {

    /** The detail as ReceiveOrderActivity opens it after 收单并支付. */
    private Intent afterReceive(String code) {
        Intent i = intent(OrderDetailActivity.class);
        i.putExtra("receive_order", "receiveorder");
        i.putExtra("code", waybill(code));
        i.putExtra("is_show_pay_button", true);
        return i;
    }

    /** The detail as a list row opens it. */
    private Intent fromList(String code) {
        Intent i = intent(OrderDetailActivity.class);
        i.putExtra("code", waybill(code));
        return i;
    }

    private void typePassword(String digits) {
        for (char c : digits.toCharArray()) {
            // the keypad's digits are shuffled: tap the key that shows the digit
            app.tapText(String.valueOf(c));
        }
    }

    @Test
    public void wholeOrderPayWithCardChoiceAndPassword() {
        app.start(afterReceive("YD0004"));
        app.tap("rl_card_detail");
        assertTrue(app.current() instanceof ChooseBankCardActivity);
        assertTrue(app.shows("刘师傅 中国工商银行(7889)"));
        ((android.support.v7.widget.RecyclerView) app.find("recycler")).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        assertTrue(app.current() instanceof OrderDetailActivity);
        app.tap("bt_pay");
        assertTrue(app.shows("确认应付运费为3588.00元"));
        app.tap("tv_double_ok");
        typePassword("135790");
        assertEquals("您的支付请求已发送成功，资金入账处理中", ShadowToast.getTextOfLatestToast());
        assertEquals("M080", record("YD0004").get("orderExecuteStatus").getAsString());
        assertEquals("5001", record("YD0004").get("bankId").getAsString());
    }

    @Test
    public void nodePayChecksTheAmountAgainstTheRuleFee() {
        app.start(fromList("YD0003"));
        app.type("et_qryfzhyf", "2000");
        app.tap("bt_zxh_node_pay");
        assertTrue(app.shows("确认应付装货费用不能大于规则装货费用"));
        app.tap("tv_single_ok");
        app.type("et_qryfzhyf", "1000");
        app.tap("bt_zxh_node_pay");
        typePassword("135790");
        assertEquals("1000.00", record("YD0003").get("zhPaymentFee").getAsString());
        assertFalse(app.current() instanceof OrderDetailActivity);
    }

    @Test
    public void paySectionsFollowStateAndRole() {
        // from the list a received waybill offers no whole-order pay; a node-pay waybill its node
        app.start(fromList("YD0004"));
        assertEquals(android.view.View.GONE, app.view("bt_pay").getVisibility());
        app.start(fromList("YD0003"));
        assertEquals(android.view.View.VISIBLE, app.view("ll_node_pay_zh").getVisibility());
        assertEquals(android.view.View.VISIBLE, app.view("bt_zxh_node_pay").getVisibility());
        assertEquals(android.view.View.GONE, app.view("ll_node_pay_sd").getVisibility());
        // someone without the pay role sees no pay node
        login("13800000002");
        app.start(fromList("YD0003"));
        assertEquals(android.view.View.GONE, app.view("ll_node_pay_zh").getVisibility());
    }

    @Test
    public void confirmedFreightIsCheckedBeforePaying() {
        app.start(afterReceive("YD0004"));
        app.type("et_querenyingfuyunfei", "0");
        app.tap("bt_pay");
        assertEquals("确认应付运费不能为0或负数", ShadowToast.getTextOfLatestToast());
        // the agent's fee follows the confirmed freight the user types (2%)
        app.find("et_querenyingfuyunfei").requestFocus();
        app.type("et_querenyingfuyunfei", "3000");
        assertEquals("60.00", ((android.widget.TextView) app.find("et_agent_money")).getText().toString());
        assertEquals("O060", record("YD0004").get("orderExecuteStatus").getAsString());
    }

    @Test
    public void wrongPasswordAndCompanyWithoutPasswordAreRefused() {
        app.start(afterReceive("YD0004"));
        app.tap("bt_pay");
        app.tap("tv_double_ok");
        typePassword("111111");
        assertTrue(app.shows("支付密码错误"));
        assertEquals("O060", record("YD0004").get("orderExecuteStatus").getAsString());
        synchronized (backend.store()) {
            backend.store().find("payCompanies", "companyId", "5001").addProperty("payPassword", "");
        }
        app.tap("tv_single_ok");
        app.tap("bt_pay");
        app.tap("tv_double_ok");
        assertTrue(app.shows("企业未开通支付或未设置支付密码"));
    }
}

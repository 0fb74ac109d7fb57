package com.talrimex.lugangtong.ui.waybill;

import android.content.Intent;
import android.graphics.Color;

import com.talrimex.lugangtong.ui.waybill.activity.OrderDetailActivity;
import com.talrimex.lugangtong.ui.waybill.activity.UpLoadContractActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J7: paying a waybill without a signed contract offers the upload; the detail reloads after it. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest extends WaybillTestBase {

    @Test
    public void uploadContractPhotosThenSubmit() throws Exception {
        Intent i = intent(OrderDetailActivity.class);
        i.putExtra("receive_order", "receiveorder");
        i.putExtra("code", waybill("YD0005"));
        i.putExtra("is_show_pay_button", true);
        app.start(i);
        app.tap("bt_pay");
        assertTrue(app.shows("未签署电子合同"));
        app.tapText("上传合同");
        assertTrue(app.current() instanceof UpLoadContractActivity);
        app.tap("bt_commit");
        assertEquals("请上传合同再进行提交", ShadowToast.getTextOfLatestToast());
        app.tap("ll_change_contract");
        pickImage(Color.RED);
        app.tap("ll_change_contract2");
        pickImage(Color.BLUE);
        app.tap("bt_commit");
        assertEquals("上传合同成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof OrderDetailActivity);
        assertEquals("YQD", record("YD0005").get("contractStatusCode").getAsString());
        assertEquals(2, record("YD0005").getAsJsonArray("contractlist").size());
    }
}

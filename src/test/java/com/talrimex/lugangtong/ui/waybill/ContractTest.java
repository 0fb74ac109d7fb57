/*
 * Tries to pay a waybill whose contract is unsigned, which takes the user to the contract upload
 * screen. There, submitting with no photos is refused, and submitting with two gallery photos
 * returns to the detail. The stored record then shows the contract as signed, with one list entry
 * per photo.
 */
package com.talrimex.lugangtong.ui.waybill;

import com.talrimex.lugangtong.AppTestBase;
import com.talrimex.lugangtong.ui.waybill.activity.OrderDetailActivity;
import com.talrimex.lugangtong.ui.waybill.activity.UpLoadContractActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paying a waybill whose contract is unsigned offers the upload of its photos; the detail reloads after it. */
public class ContractTest extends AppTestBase {

    @Test
    public void uploadContractPhotosThenSubmit() throws Exception {
        logIn("13800000001", "Admin@123");
        searchTab("YD20241210011");
        app.tap("tv_pay");
        // This pay step is the one that checks the contract and raises the unsigned prompt.
        app.tap("bt_zxh_node_pay");
        assertTrue(app.shows("未签署电子合同"));
        app.tapText("上传合同");
        assertTrue(app.current() instanceof UpLoadContractActivity);
        // Submitting with no photo is refused with a toast, and the screen stays open.
        app.tap("bt_commit");
        assertEquals("请上传合同再进行提交", lastToast());
        app.tap("ll_change_contract");
        app.tapText("相册");
        app.gallery("id-front.png");
        app.tap("ll_change_contract2");
        app.tapText("相册");
        app.gallery("id-back.png");
        app.tap("bt_commit");
        assertEquals("上传合同成功", lastToast());
        assertTrue(app.current() instanceof OrderDetailActivity);
        assertEquals("YQD", record("waybills", "code", "YD0011").get("contractStatusCode").getAsString());
        // Two entries are expected, one for each slot filled.
        assertEquals(2, record("waybills", "code", "YD0011").getAsJsonArray("contractlist").size());
    }
}

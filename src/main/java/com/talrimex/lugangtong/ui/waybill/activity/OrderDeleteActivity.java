/*
 * Reuses the cancel-order screen to delete a waybill. onCreate relabels the title, the reason hint
 * and the button, and prefills the phone number from an extra when one is given. The two
 * overridden request methods send to the delete endpoints instead. Both tag the request with the
 * DELETEORDER SMS type and hand the raw response to the emitter through emitResult.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.utils.PublicApplication;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.ObservableEmitter;

/**
 * 删除运单：与取消运单相同的短信验证码 + 删除原因，发往删除运单的接口
 */
public class OrderDeleteActivity extends CancelOrderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvtitle.setText("删除运单");
        etReason.setHint("删除原因");
        btDelete.setText("删除运单");
        // 有发单人手机号时用发单人手机号
        String userPhone = getIntent().getStringExtra(EXTRA_PHONE);
        // Only a non-empty extra replaces the account and phone shown by the base screen. The
        // cursor is moved to the end so further typing appends to the number.
        if (!TextUtils.isEmpty(userPhone)) {
            tvAccount.setText(userPhone);
            etPhone.setText(userPhone);
            etPhone.setSelection(userPhone.length());
        }
    }

    @Override
    protected void requestSmsCode(Map<String, String> params, ObservableEmitter<String> emitter) throws Exception {
        params.put("smsType", "DELETEORDER"); //验证码短信类型
        emitResult(HttpTool.postJsonWithAuth(PublicApplication.httpUrl.sendDeleteOrderSms, gson.toJson(params)), emitter);
    }

    @Override
    protected void requestCancelOrder(Map<String, String> params, ObservableEmitter<String> emitter) throws Exception {
        // The delete endpoint uses different key names, so the cancel parameters are copied under
        // new keys; for example, cancelHallPersonPhone is sent as phone. A key missing from params
        // is copied as null.
        Map<String, String> deleteParams = new HashMap<>();
        deleteParams.put("phone", params.get("cancelHallPersonPhone"));
        deleteParams.put("verificationCode", params.get("cancelHallVerificationCode"));
        deleteParams.put("remark", params.get("remark"));
        deleteParams.put("code", params.get("code"));
        deleteParams.put("smsType", "DELETEORDER"); //验证码短信类型
        deleteParams.put("operateMethod", "APP");
        emitResult(HttpTool.postJsonWithAuth(PublicApplication.httpUrl.deleteOrder, gson.toJson(deleteParams)), emitter);
    }

    /**
     * A null response emits no item, only completion, so a subscriber sees an empty stream rather
     * than an error. onComplete is called in both cases.
     */
    private static void emitResult(String result, ObservableEmitter<String> emitter) {
        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }
}

/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.OCR). recognizeBankCard POSTs the card photo
 * (multipart, field "image") with OkHttp on a background thread to
 * https://aip.baidubce.com/rest/2.0/ocr/v1/bankcard. An answer {"result":{"bank_card_number":..}}
 * becomes a BankCardResult for onResult; {"error_code":..,"error_msg":..}, an unreadable answer or
 * a network failure becomes an OCRError for onError. The listener is called on the main thread.
 * Under the tests and the start command the request reaches the backend stand-in through the
 * JVM's https proxy setting.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OCR {

    static final String BANK_CARD_URL = "https://aip.baidubce.com/rest/2.0/ocr/v1/bankcard";

    private static OCR instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void recognizeBankCard(final BankCardParams params, final OnResultListener<BankCardResult> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final BankCardResult result = requestBankCard(params.getImageFile());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(result);
                        }
                    });
                } catch (final OCRError error) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                }
            }
        }, "OCR").start();
    }

    private BankCardResult requestBankCard(File image) throws OCRError {
        if (image == null || !image.isFile()) {
            throw new OCRError("No image file: " + image);
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", image.getName(), RequestBody.create(MediaType.parse("image/jpeg"), image))
                .build();
        Request request = new Request.Builder().url(BANK_CARD_URL).post(body).build();
        String answer;
        try (Response response = client.newCall(request).execute()) {
            answer = response.body() != null ? response.body().string() : "";
        } catch (IOException e) {
            throw new OCRError("Bank card request failed: " + e.getMessage(), e);
        }
        try {
            JSONObject json = new JSONObject(answer);
            if (json.has("error_code")) {
                throw new OCRError(json.optString("error_msg"));
            }
            JSONObject result = json.getJSONObject("result");
            return new BankCardResult(result.optString("bank_card_number", ""));
        } catch (JSONException e) {
            throw new OCRError("Unreadable bank card answer: " + answer, e);
        }
    }
}

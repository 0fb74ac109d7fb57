/*
 * Screen where the user attaches up to four contract images to an order and submits them. Each
 * slot works the same way. Tapping an empty slot opens PictureSelector with that slot's request
 * code. The picked file is compressed with Luban and uploaded, and the server path that comes back
 * is stored in that slot's contractPath field and shown. Tapping a filled slot previews the image,
 * and its delete icon resets it. Submitting posts the order code and all four paths as JSON. On
 * success the screen returns result code 200 with a flag extra and finishes. Network calls and
 * JSON parsing run on the io scheduler and results are handled on the main thread. Each
 * subscription is added to the inherited disposables when that is non-null.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.member.bean.UpLoadIMGBean;
import com.talrimex.lugangtong.utils.GlideUtils;
import com.talrimex.lugangtong.utils.MyImageUtils;
import com.talrimex.lugangtong.utils.PopwindowUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.choosepicture.PictureSelector;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UpLoadContractActivity extends BaseActivity {

    /**
     * Keys for the intent extras; the caller supplies the order code and the display fields, and
     * KEY_FLAG is used in the result intent sent back on success.
     */
    public static final String KEY_ORDER_CODE = "order_code";
    public static final String KEY_ORDER_NO = "order_no";
    public static final String KEY_DRIVER_NAME = "driver_name";
    public static final String KEY_DRIVER_PHONE = "driver_phone";
    public static final String KEY_CAR_NO = "car_no";
    public static final String KEY_COMPANY_NAME = "company_name";
    public static final String KEY_PROJECT_NAME = "project_name";
    public static final String KEY_GOODS_SOURCE = "goods_source";
    public static final String KEY_FLAG = "flag";

    TextView tvBack;
    TextView tvTitle;
    TextView tvOrderNo;
    TextView tvDriverName;
    TextView tvDriverPhone;
    TextView tvCarNo;
    TextView tvCompany;
    TextView tvProject;
    TextView tvGoodsName;
    ImageView ivBg;
    ImageView ivBg2;
    ImageView ivBg3;
    ImageView ivBg4;
    ImageView ivDelHt1;
    ImageView ivDelHt2;
    ImageView ivDelHt3;
    ImageView ivDelHt4;
    RelativeLayout rlBg;
    RelativeLayout rlBg2;
    RelativeLayout rlBg3;
    RelativeLayout rlBg4;

    // 合同图片路径
    private String contractPath1 = "";
    private String contractPath2 = "";
    private String contractPath3 = "";
    private String contractPath4 = "";
    /**
     * One request code per slot, 14 to 17; onActivityResult and the upload callback use it to
     * choose which path field and which views to update, so the four values must stay distinct.
     */
    private static final int REQUEST_CODE_SELECT_HT1 = 14;
    private static final int REQUEST_CODE_SELECT_HT2 = 15;
    private static final int REQUEST_CODE_SELECT_HT3 = 16;
    private static final int REQUEST_CODE_SELECT_HT4 = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_contract_layout);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("上传合同");
        tvBack.setText("返回");

        tvOrderNo.setText(safeText(getIntent().getStringExtra(KEY_ORDER_NO)));
        tvDriverName.setText(safeText(getIntent().getStringExtra(KEY_DRIVER_NAME)));
        tvDriverPhone.setText(safeText(getIntent().getStringExtra(KEY_DRIVER_PHONE)));
        tvCarNo.setText(safeText(getIntent().getStringExtra(KEY_CAR_NO)));
        tvCompany.setText(safeText(getIntent().getStringExtra(KEY_COMPANY_NAME)));
        tvProject.setText(safeText(getIntent().getStringExtra(KEY_PROJECT_NAME)));
        tvGoodsName.setText(safeText(getIntent().getStringExtra(KEY_GOODS_SOURCE)));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_change_contract:
                // An empty path and the literal text "null" both count as an unfilled slot and
                // open the picker; any other value opens a preview instead. All four slots pass
                // the same picker arguments and differ only in request code.
                if (TextUtils.isEmpty(contractPath1) || contractPath1.equals("null")) {//没有拍照或者没有选择相册
                    PictureSelector.forActivity(this, REQUEST_CODE_SELECT_HT1).launch(false, 200, 200, 1, 1);
                } else {
                    MyImageUtils.previewImage(this, contractPath1);
                }
                break;
            case R.id.iv_del_ht1:
                // Clearing the path means the next tap on this slot opens the picker rather than a
                // preview, and a later submit sends an empty string for this slot.
                contractPath1 = "";
                resetContractImage(ivDelHt1, rlBg, ivBg);
                break;
            case R.id.ll_change_contract2:
                if (TextUtils.isEmpty(contractPath2) || contractPath2.equals("null")) {//没有拍照或者没有选择相册
                    PictureSelector.forActivity(this, REQUEST_CODE_SELECT_HT2).launch(false, 200, 200, 1, 1);
                } else {
                    MyImageUtils.previewImage(this, contractPath2);
                }
                break;
            case R.id.iv_del_ht2:
                contractPath2 = "";
                resetContractImage(ivDelHt2, rlBg2, ivBg2);
                break;
            case R.id.ll_change_contract3:
                if (TextUtils.isEmpty(contractPath3) || contractPath3.equals("null")) {//没有拍照或者没有选择相册
                    PictureSelector.forActivity(this, REQUEST_CODE_SELECT_HT3).launch(false, 200, 200, 1, 1);
                } else {
                    MyImageUtils.previewImage(this, contractPath3);
                }
                break;
            case R.id.iv_del_ht3:
                contractPath3 = "";
                resetContractImage(ivDelHt3, rlBg3, ivBg3);
                break;
            case R.id.ll_change_contract4:
                if (TextUtils.isEmpty(contractPath4) || contractPath4.equals("null")) {//没有拍照或者没有选择相册
                    PictureSelector.forActivity(this, REQUEST_CODE_SELECT_HT4).launch(false, 200, 200, 1, 1);
                } else {
                    MyImageUtils.previewImage(this, contractPath4);
                }
                break;
            case R.id.iv_del_ht4:
                contractPath4 = "";
                resetContractImage(ivDelHt4, rlBg4, ivBg4);
                break;
            case R.id.bt_commit:
                submitContracts();
                break;
        }
    }

    /**
     * 提交合同
     */
    private void submitContracts() {
        // Submission is blocked only when all four paths are empty; one filled slot is enough to
        // proceed.
        if (TextUtils.isEmpty(contractPath1) && TextUtils.isEmpty(contractPath2)
                && TextUtils.isEmpty(contractPath3) && TextUtils.isEmpty(contractPath4)) {
            ToastUtil.show("请上传合同再进行提交");
            return;
        }

        showLoading();
        Map<String, Object> params = new HashMap<>();
        // Always four entries in slot order, with empty strings for unused slots. For example,
        // only slot 2 filled gives ["", path2, "", ""].
        String[] files = new String[]{contractPath1, contractPath2, contractPath3, contractPath4};
        params.put("code", getIntent().getStringExtra(KEY_ORDER_CODE));
        params.put("files", files);
        params.put("clientType", "APP");

        // The POST and the Gson parse both run on the io thread, because map sits before
        // observeOn; only the observer callbacks run on the main thread.
        Observable.create((ObservableOnSubscribe) emitter -> uploadContracts(params, emitter))
                .subscribeOn(Schedulers.io())
                .map(json -> (Object) parseBaseBean((String) json))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseBean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request or parse only hides the loading indicator; no message
                        // is shown on this path.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    public void handleResult(BaseBean result) {
                        // A null code is mapped to "" because a switch on a null String throws a
                        // NullPointerException; any code other than "success" shows the server's
                        // msg.
                        switch (result.getCode() == null ? "" : result.getCode()) {
                            case "success":
                                ToastUtil.show("上传合同成功");
                                Intent intent = new Intent();
                                intent.putExtra(KEY_FLAG, "wtf");
                                // Reports result code 200 with flag "wtf" in the intent so the
                                // calling screen can react in its onActivityResult.
                                setResult(200, intent);
                                finish();
                                break;
                            default:
                                ToastUtil.show(result.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Runs inside Observable.create, so an exception from HttpTool goes to onError. A null
     * response emits nothing and only completes, so handleResult never runs and the screen simply
     * hides the loading indicator.
     */
    private void uploadContracts(Map<String, Object> params, ObservableEmitter emitter) throws Exception {
        String responseJson = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.uploadContract, gson.toJson(params));
        if (responseJson != null) {
            emitter.onNext(responseJson);
        }
        emitter.onComplete();
    }

    /**
     * A malformed response makes fromJson throw inside map, which ends the stream through onError.
     */
    private static BaseBean parseBaseBean(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, BaseBean.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent is handled whatever the resultCode is; the picked file path is read
        // from the "image_Path" extra.
        if (data != null) {
            String path = data.getStringExtra("image_Path");
            File file = new File(path);

            // The four cases are identical. The request code is passed along so that the
            // asynchronous upload callback still knows which slot to fill, and any other request
            // code is ignored.
            switch (requestCode) {
                case REQUEST_CODE_SELECT_HT1:
                    compressAndUpload(requestCode, file);
                    break;
                case REQUEST_CODE_SELECT_HT2:
                    compressAndUpload(requestCode, file);
                    break;
                case REQUEST_CODE_SELECT_HT3:
                    compressAndUpload(requestCode, file);
                    break;
                case REQUEST_CODE_SELECT_HT4:
                    compressAndUpload(requestCode, file);
                    break;
            }
        }
    }

    /**
     * The loading indicator shown here is hidden by the upload observer's onComplete or onError,
     * or by the compression onError. Luban leaves files below the ignoreBy threshold of 100 KB
     * uncompressed.
     */
    private void compressAndUpload(int requestCode, File file) {
        showLoading();
        Luban.with(PublicApplication.getAppContext())
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The parameter here is the compressed file produced by Luban, which
                        // shadows the original, so the compressed copy is what gets uploaded.
                        Observable.create((ObservableOnSubscribe) emitter -> uploadFile(file, emitter))
                                .subscribeOn(Schedulers.io())
                                .map(json -> (Object) parseUploadBean((String) json))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        if (disposables != null) {
                                            disposables.add(d);
                                        }
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        handleUploadResult((UpLoadIMGBean) o);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        hideLoading();
                                        ToastUtil.show(getString(R.string.toast_image_upload));
                                    }

                                    @Override
                                    public void onComplete() {
                                        hideLoading();
                                    }

                                    public void handleUploadResult(UpLoadIMGBean result) {
                                        // A null bean gets the same generic upload-failure toast
                                        // that onError shows.
                                        if (result == null) {
                                            ToastUtil.show(getString(R.string.toast_image_upload));
                                            return;
                                        }
                                        // On success the slot is chosen from the requestCode
                                        // captured by compressAndUpload, and the stored path is
                                        // the server's returned filePath, not the local file.
                                        if (result.getCode() != null && result.getCode().equals("success")) {
                                            if (requestCode == REQUEST_CODE_SELECT_HT1) {
                                                contractPath1 = result.getData().getFilePath();
                                                showContractImage(contractPath1, result, rlBg, ivBg, ivDelHt1);
                                            }
                                            if (requestCode == REQUEST_CODE_SELECT_HT2) {
                                                contractPath2 = result.getData().getFilePath();
                                                showContractImage(contractPath2, result, rlBg2, ivBg2, ivDelHt2);
                                            }
                                            if (requestCode == REQUEST_CODE_SELECT_HT3) {
                                                contractPath3 = result.getData().getFilePath();
                                                showContractImage(contractPath3, result, rlBg3, ivBg3, ivDelHt3);
                                            }
                                            if (requestCode == REQUEST_CODE_SELECT_HT4) {
                                                contractPath4 = result.getData().getFilePath();
                                                showContractImage(contractPath4, result, rlBg4, ivBg4, ivDelHt4);
                                            }


                                        } else {
                                            // Error text comes from msg when a code is present and
                                            // from message otherwise, so both response shapes
                                            // produce a popup.
                                            if (result.getCode() != null) {
                                                PopwindowUtils.showMessagePopup(UpLoadContractActivity.this, result.getMsg());
                                            } else {
                                                PopwindowUtils.showMessagePopup(UpLoadContractActivity.this, result.getMessage());
                                            }
                                        }
                                    }
                                });
                    }

                    // Follows the same pattern as uploadContracts: a null response only completes,
                    // so just the loading indicator changes.
                    private void uploadFile(File file, ObservableEmitter emitter) throws Exception {
                        String responseJson = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, file);
                        if (responseJson != null) {
                            emitter.onNext(responseJson);
                        }
                        emitter.onComplete();
                    }

                    private UpLoadIMGBean parseUploadBean(String json) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(json, UpLoadIMGBean.class);
                    }

                    // A compression failure also ends the loading state, and its toast appends the
                    // exception's message to the string resource.
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());
                    }
                }).launch();
    }

    /**
     * Does nothing for an empty path. Otherwise it hides the placeholder, shows the image view and
     * re-enables its drawing, which undoes resetContractImage. It then loads the image through
     * GlideUtils and shows the delete icon.
     */
    private void showContractImage(String path, UpLoadIMGBean result, RelativeLayout image, ImageView contractImage, ImageView delImage) {
        if (!TextUtils.isEmpty(path)) {
            image.setVisibility(View.GONE);
            contractImage.setVisibility(View.VISIBLE);
            contractImage.setWillNotDraw(false);
            GlideUtils.loadImage(this, path, contractImage);
            delImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes showContractImage. The delete icon becomes INVISIBLE and keeps its layout space, the
     * placeholder comes back, and the image view stops drawing and is removed from the layout.
     */
    private void resetContractImage(ImageView delImage, RelativeLayout image, ImageView contractImage) {
        delImage.setVisibility(View.INVISIBLE);
        image.setVisibility(View.VISIBLE);
        contractImage.setWillNotDraw(true);
        contractImage.setVisibility(View.GONE);
    }
}

/*
 * Captures the front and back pages of a vehicle license, uploads each photo, runs recognition on
 * the uploaded image and collects the recognized fields for return to the calling screen. A tap on
 * a page thumbnail starts takePhoto with code 8 or 9. That code comes back as the requestCode in
 * onActivityResult, which compresses the file and uploads it; on success the stored path is sent
 * to the recognition endpoint. Results fill licenseInfo and the frontScanned/backScanned flags,
 * and only when both flags are set does the finish button open a confirmation popup that validates
 * edits and ends the activity with setResult. The live camera preview is opened in onResume and
 * released in onPause.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.member.bean.OCRVehicleLicenseBean;
import com.talrimex.lugangtong.ui.member.bean.UpLoadIMGBean;
import com.talrimex.lugangtong.ui.member.bean.UrlBean;
import com.talrimex.lugangtong.utils.DateSelectUtil;
import com.talrimex.lugangtong.utils.PatternUtils;
import com.talrimex.lugangtong.utils.PopwindowUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;
import com.talrimex.lugangtong.utils.ocrcam.CameraPreview;
import com.talrimex.lugangtong.utils.ocrcam.OverCameraView;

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

public class CameraVehicleActivity extends BaseActivity
{
    OCRVehicleLicenseBean ocrLicenseBean;
    @BindView(R.id.bt_end)
    Button btEnd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_scan_type)
    TextView tvScanType;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_id_front)
    ImageView ivFront;
    @BindView(R.id.iv_id_back)
    ImageView ivBack;
    @BindView(R.id.iv_pass_front)
    ImageView ivPass1;
    @BindView(R.id.iv_pass_back)
    ImageView ivPass2;
    @BindView(R.id.ll_ocr_cam)
    LinearLayout llOcrCam;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;

    /**
     * Read from the launching intent and later used as the result code passed to setResult; when
     * the extra is absent the default -1 equals Activity.RESULT_OK.
     */
    private int activityCodeFlag;
    /**
     * These three camera objects exist only between onResume and onPause; onPause nulls them so
     * each resume builds a fresh preview.
     */
    private Camera mCamera;
    private FrameLayout cameraPreviewLayout;
    private OverCameraView overCameraView;
    private CameraPreview mPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_camera_layout);
        initView();
    }

    private void initView()
    {
        tvBack.setText("返回");
        tvTitle.setText("证件信息拍摄");
        tvScanType.setText("请拍摄行驶证");
        ivFront.setBackgroundResource(R.drawable.iv_xszzm_logo);
        ivBack.setBackgroundResource(R.drawable.iv_xszfm_logo);
        // The default of -1 means a caller that sends no flag still gets RESULT_OK back on
        // confirmation.
        activityCodeFlag = getIntent().getIntExtra("activity_code_flag", -1);

        // The preview container is looked up here because onResume adds views to it and would fail
        // if this were null.
        cameraPreviewLayout = findViewById(R.id.camera_preview_layout);
    }

    /**
     * Routes clicks: back closes the screen, the two thumbnails start a capture for their page and
     * the finish button asks for confirmation.
     */
    @OnClick({ R.id.ll_back, R.id.iv_id_front, R.id.iv_id_back, R.id.bt_end })
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.ll_back:
            finish();
            break;
        case R.id.iv_id_front:
            //拍摄行驶证正页,此变量决定识别的是正页还是副页的图片
            isFrontSide = true;
            // Code 8 marks the front page and 9 the back page; the same numbers reach
            // compressAndUpload as side and pick which image URL slot is filled.
            takePhoto(8);
            break;
        case R.id.iv_id_back:
            //拍摄行驶证副页,此变量决定识别的是正页还是副页的图片
            isFrontSide = false;
            takePhoto(9);
            break;
        case R.id.bt_end:
            // Does nothing unless both pages have been recognized, because showConfirmPopup checks
            // both flags first.
            showConfirmPopup();

            break;
        default:
            break;
        }
    }

    /**
     * Both flags begin false and are set only by recognizeLicense; together they gate the
     * confirmation popup and the finish button styling.
     */
    private boolean frontScanned = false;
    private boolean backScanned = false;
    private boolean isFrontSide = true;
    /**
     * Values taken from recognition and used only to pre-fill the confirmation popup, where the
     * user can still change them.
     */
    private String vehicleNo = "";
    private String vin = "";
    private String issueDate = "";
    private String licenseIssueDate = "";
    private String validUntilDate = "";
    private TextView tvVehicleNo;
    private TextView tvOk;
    private EditText etClsbdm;
    private TextView tvEndDate;
    private TextView tvPassDate;
    private TextView tvCancel;
    private TextView tvPopTitle;
    private View popupBg;
    /**
     * Collects the uploaded image paths and recognized fields across both pages; it is serialized
     * into the result intent on confirmation.
     */
    private UrlBean licenseInfo = new UrlBean();

    /**
     * Compresses the captured file, uploads it on an IO thread, parses the reply on the way and
     * handles it on the main thread, then chains into recognizeLicense with the stored path.
     */
    private void compressAndUpload(final int side, File file)
    {
        showLoading();
        // Luban leaves files under 100 KB uncompressed, so a small photo goes to onSuccess as it
        // is.
        Luban.with(PublicApplication.getAppContext()).load(file).ignoreBy(100).setCompressListener(new OnCompressListener()
        {

            @Override
            public void onStart()
            {
            }
            /**
             * Fired when the compression is successfully completed
             * @param file   the compressed image file
             */
            @Override
            public void onSuccess(File file)
            {
                // subscribeOn moves both the upload and the Gson parse off the main thread, and
                // observeOn brings onNext, onError and onComplete back to it so views and toasts
                // can be touched.
                Observable.create((ObservableOnSubscribe<String>) emitter -> uploadFile(file, emitter)).subscribeOn(Schedulers.io()).map(s -> parseUploadResult(s)).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer()
                        {
                            @Override
                            public void onSubscribe(Disposable d)
                            {
                                // Registering lets the subscription be disposed through
                                // disposables. When that is null, the subscription is not
                                // tracked.
                                if (disposables != null)
                                {
                                    disposables.add(d);
                                }
                            }

                            @Override
                            public void onNext(Object o)
                            {
                                handleUploadResult((UpLoadIMGBean) o);
                            }

                            // A response counts as good only when code is exactly "success"; side
                            // 8 stores the path in the first image slot and requests front
                            // recognition, any other side uses the second slot and back
                            // recognition.
                            public void handleUploadResult(UpLoadIMGBean upLoadBean)
                            {
                                if (upLoadBean == null)
                                {
                                    ToastUtil.show(getString(R.string.toast_image_upload));
                                    return ;
                                }
                                if (upLoadBean.getCode() != null && upLoadBean.getCode().equals("success"))
                                {
                                    if (side == 8)
                                    {
                                        licenseInfo.setVehicle_license_img_url1(upLoadBean.getData().getFilePath());
                                        recognizeLicense(true, upLoadBean.getData().getFilePath());
                                    }
                                    else
                                    {
                                        licenseInfo.setVehicle_license_img_url2(upLoadBean.getData().getFilePath());
                                        recognizeLicense(false, upLoadBean.getData().getFilePath());
                                    }
                                }
                                else
                                {
                                    // Picks msg when the server sent a code and message when it
                                    // did not, so the popup shows whichever text field the reply
                                    // filled.
                                    if (upLoadBean.getCode() != null)
                                    {
                                        PopwindowUtils.showMessagePopup(CameraVehicleActivity.this, upLoadBean.getMsg());
                                    }
                                    else
                                    {
                                        PopwindowUtils.showMessagePopup(CameraVehicleActivity.this, upLoadBean.getMessage());
                                    }
                                }
                            }

                            // Hides the loading view and shows the upload toast for network or
                            // parse failures alike.
                            @Override
                            public void onError(Throwable e)
                            {
                                hideLoading();
                                ToastUtil.show(getString(R.string.toast_image_upload));
                            }

                            // Also reached when uploadFile emitted nothing, so a null server reply
                            // ends silently with the loading view hidden.
                            @Override
                            public void onComplete()
                            {
                                hideLoading();
                            }
                        });
            }

            // Emits the raw reply only when it is not null and then always completes; an exception
            // from the upload goes to onError instead.
            private void uploadFile(File imgFile, ObservableEmitter<String> e) throws Exception
            {
                String result = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, imgFile);
                if (result != null)
                {
                    e.onNext(result);
                }
                e.onComplete();
            }

            // A fresh Gson instance is made per call here, unlike the recognition path, which uses
            // the shared gson field.
            private UpLoadIMGBean parseUploadResult(String s) throws Exception
            {
                return new Gson().fromJson(s, UpLoadIMGBean.class);
            }

            /**
             * Fired when an error occurred in the process of compressing the image.
             * @param e      the throwable.
             */
            @Override
            public void onError(Throwable e)
            {
                // Compression failure ends the flow before any upload, and the exception message
                // is appended to the toast text.
                hideLoading();
                ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());
            }
        }).launch();
    }


    /**
     * 处理对本地相机的返回结果
     * <p>
     * 1,本地相机,直接相关操作在Activity中处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture leaves both flags and the thumbnails as they were.
        if (resultCode == RESULT_CANCELED)
        {
            return;
        }
        // Stays null when no photo URI exists, which makes the isEmpty check below skip the
        // upload.
        String picPathStr = null;
        //公共相机部分
        if (photoUri != null)
        {
            // The media scanner broadcast asks the system to index the new file so it appears in
            // galleries.
            picPathStr = photoFile.getAbsolutePath();
            //由文件得到uri
            Uri imgCaptureUri = Uri.fromFile(photoFile);
            //扫描增加的数据
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imgCaptureUri);
            sendBroadcast(scannerIntent);
        }
        else
        {
            ToastUtil.show("系统相机发生未知错误，请稍后再试");
        }
        if (!TextUtils.isEmpty(picPathStr))
        {
            // requestCode is passed on as side, which is why the capture codes must stay 8 and 9
            // for the front/back branching to work.
            compressAndUpload(requestCode, new File(picPathStr) );
        }
    }
    /**
     * Created as a field during activity construction on the main thread, so its messages run on
     * the main thread. Messages 40 and 41 open the retake dialog for the front and back page.
     */
    Handler messageHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
            case 40:
                showRetakeDialog(8);
                break;
            case 41:
                showRetakeDialog(9);
                break;
            // Re-runs recognition for the page chosen by the last thumbnail tap, with the image
            // URL carried in msg.obj.
            case 43:
                recognizeLicense(isFrontSide, (String) msg.obj);
                break;
            }
        }
    };

    /**
     * Posts the uploaded image path to the recognition endpoint and applies the result on the main
     * thread; errors lead to a retake prompt for the same page.
     */
    private void recognizeLicense(boolean front, String imgUrl)
    {
        showLoading();
        final boolean  isFront = front;
        Map<String, String> ocrMap = new HashMap<>();
        // Only one key gets the URL: for front=true with path p the body is {faceData: p,
        // backData: ""}, and for the back page the values swap.
        ocrMap.put("faceData", front ? imgUrl : "");
        ocrMap.put("backData", !front ? imgUrl : "");
        Observable.create((ObservableOnSubscribe<String>) emitter -> postOcrRequest(ocrMap, emitter)).subscribeOn(Schedulers.io()).map(s -> parseOcrResult(s)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        if (disposables != null)
                        {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object o)
                    {
                        handleLicenseResult((OCRVehicleLicenseBean) o);
                    }

                    public void handleLicenseResult(OCRVehicleLicenseBean ocrBean)
                    {
                        // Front results are kept only when a plate number was read; an empty plate
                        // is treated as a failed read and asks the user to shoot again.
                        if (ocrBean.getCode() != null && ocrBean.getCode().equals("success"))
                        {
                            if (isFront)
                            {
                                if (!TextUtils.isEmpty(ocrBean.getVclN()))
                                {
                                    vin = ocrBean.getVin();
                                    licenseIssueDate = ocrBean.getLicensedateOfissue();
                                    licenseInfo.setVehicleRegisterDate(ocrBean.getRegTime());
                                    licenseInfo.setCarEnergyType(ocrBean.getNatureOfUsage());
                                    licenseInfo.setVehicleUseType(ocrBean.getNatureOfUsage());
                                    licenseInfo.setVehicleVclBrand(ocrBean.getVclBrand());
                                    licenseInfo.setVehicleEngine(ocrBean.getEngine());
                                    licenseInfo.setVehicleRegisterDate(ocrBean.getRegTime());
                                    licenseInfo.setVehicleLoadTon(ocrBean.getLoadTon());
                                    licenseInfo.setVehicleNote(ocrBean.getNote());
                                    licenseInfo.setVehicleAddress(ocrBean.getAddress());
                                    licenseInfo.setVehicleIssuingAuthority(ocrBean.getIssuingAuthority());
                                    licenseInfo.setVehicleVcltype(ocrBean.getVcltype());
                                    licenseInfo.setOwner(ocrBean.getOwnerName());
                                    vehicleNo = ocrBean.getVclN();

                                    // Setting the flag and showing the check mark together keeps
                                    // the visual state in step with what showConfirmPopup
                                    // requires.
                                    frontScanned = true;
                                    ivPass1.setVisibility(View.VISIBLE);
                                    // Memory and disk caching are turned off so a retaken photo is
                                    // reloaded instead of an earlier image being shown.
                                    Glide.with(CameraVehicleActivity.this).load(imgUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFront);
                                    // Whichever page finishes second switches the finish button to
                                    // its enabled look.
                                    if (frontScanned && backScanned)
                                    {
                                        btEnd.setBackgroundResource(R.drawable.tuoyuan);
                                    }
                                }
                                else
                                {
                                    messageHandler.sendEmptyMessage(40);
                                }
                            }
                            else
                            {
                                // Back-page fields are stored without any check, so any success
                                // reply marks the back page as scanned.
                                licenseInfo.setVehicleRecordId(ocrBean.getRecordId());
                                licenseInfo.setVehiclePassengers(ocrBean.getPassengers());
                                licenseInfo.setVehicleApproveTon(ocrBean.getApproveTon());
                                licenseInfo.setVehicleEnTn(ocrBean.getEnTn());
                                licenseInfo.setVehicleOverallDimen(ocrBean.getOverallDimen());
                                licenseInfo.setVehicleInspectionRecord(ocrBean.getInspectionRecord());
                                licenseInfo.setVehicleBarCode(ocrBean.getBarCode());
                                licenseInfo.setVehicleVclDrwTn(ocrBean.getVclDrwTn());

                                // Kept as the raw value and formatted to a month only when the
                                // popup is filled.
                                validUntilDate = ocrBean.getCardrivingLicencesValidUntil();

                                backScanned = true;
                                ivPass2.setVisibility(View.VISIBLE);

                                Glide.with(CameraVehicleActivity.this).load(imgUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivBack);
                                if (frontScanned && backScanned)
                                {
                                    btEnd.setBackgroundResource(R.drawable.tuoyuan);
                                }
                            }
                        }
                        else if (ocrBean.getCode() != null && ocrBean.getCode().equals("error") && !isFront)
                        {
                            // For the back page an "error" code still marks it as scanned and
                            // shows the photo, so the user can enter the missing values in the
                            // popup.
                            backScanned = true;
                            ivPass2.setVisibility(View.VISIBLE);
                            Glide.with(CameraVehicleActivity.this).load(imgUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivBack);
                            if (frontScanned && backScanned)
                            {
                                btEnd.setBackgroundResource(R.drawable.tuoyuan);
                            }
                        }
                        else if (ocrBean.getCode() != null && ocrBean.getCode().equals("error") && !isFront)
                        {
                            backScanned = true;
                            ivPass2.setVisibility(View.VISIBLE);
                            Glide.with(CameraVehicleActivity.this).load(imgUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivBack);
                            if (frontScanned && backScanned)
                            {
                                btEnd.setBackgroundResource(R.drawable.tuoyuan);
                            }
                        }
                        else
                        {
                            // Any other outcome, including an "error" on the front page, only
                            // shows the status code and leaves the flags unchanged.
                            ToastUtil.show("识别失败,错误代码：" + ocrBean.getStatus());
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        hideLoading();
                        // Maps the page back to its message: front gives 40 and a retake with code
                        // 8, back gives 41 and a retake with code 9.
                        messageHandler.sendEmptyMessage(isFront ? 40 : 41);

                    }

                    @Override
                    public void onComplete()
                    {
                        hideLoading();
                    }
                });
    }

    /**
     * 识别图像里的证件
     *
     * @param ocrMap
     * @param e
     */
    private void postOcrRequest(Map<String, String> ocrMap, ObservableEmitter<String> e) throws Exception
    {
        // The request carries the JSON map built in recognizeLicense; as with uploads, a null
        // reply emits nothing and just completes.
        String ocrResult = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.vehicleLicenseOcr, gson.toJson(ocrMap));
        if (ocrResult != null)
        {
            e.onNext(ocrResult);
        }
        e.onComplete();
    }

    private OCRVehicleLicenseBean parseOcrResult(String s) throws Exception
    {
        return gson.fromJson(s, OCRVehicleLicenseBean.class);
    }

    /**
     * Builds the confirmation popup from the recognized values and wires its date pickers, cancel
     * and confirm actions.
     */
    private void showConfirmPopup()
    {
        // With either page missing, tapping finish has no effect.
        if (backScanned && frontScanned)
        {
            LayoutInflater mLayoutInflater = LayoutInflater.from(CameraVehicleActivity.this);
            //加载确认识别信息的弹窗布局
            View view = mLayoutInflater.inflate(R.layout.pop_ocr_vehicle_license_layout, null);
            // Focusable with outside touches off, so only the popup's own buttons close it.
            final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            //弹窗显示位置的参照视图
            popupBg = view.findViewById(R.id.ll_bg);

            tvPopTitle = view.findViewById(R.id.tv_title);
            tvCancel = view.findViewById(R.id.tv_cancel);
            tvOk = view.findViewById(R.id.tv_ok);

            tvVehicleNo = view.findViewById(R.id.tv_vehicle_no);
            etClsbdm = view.findViewById(R.id.et_clsbdm);
            tvEndDate = view.findViewById(R.id.tv_end_date);
            tvPassDate = view.findViewById(R.id.tv_pass_date);
            tvPopTitle.setText("请确认扫描信息，如有误可点击修改");
            tvVehicleNo.setText(vehicleNo);

            etClsbdm.setText(vin);
            tvEndDate.setText(DateSelectUtil.formatMonthFromMillis(validUntilDate));
            tvPassDate.setText(licenseIssueDate);
            //设置背景颜色变暗
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            //设置透明度为0.5
            lp.alpha = 0.5f;
            // An alpha of 0.5 dims the screen behind the popup; the dismiss listener sets it back
            // to 1 on every way the popup closes.
            getWindow().setAttributes(lp);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });

            tvEndDate.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The expiry field takes a month and the issue field below takes a full date,
                    // matching how each is parsed on confirm.
                    DateSelectUtil.showMonthPicker(CameraVehicleActivity.this, tvEndDate);

                }
            });
            tvPassDate.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    DateSelectUtil.showDatePicker(CameraVehicleActivity.this, tvPassDate);

                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (popupWindow != null)
                    {
                        popupWindow.dismiss();
                    }
                }
            });

            tvOk.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // A plate that fails the pattern check makes this click do nothing, with no
                    // message shown.
                    if (PatternUtils.isVehicleNo(tvVehicleNo.getText().toString().trim()))
                    {
                        // The issue date must not be after now and the VIN must be exactly 17
                        // characters, so a 16-character entry falls to the error toast below.
                        try
                        {
                            //发证日期不晚于当前时间且车辆识别代码为17位时才继续
                            if (DateSelectUtil.parseDateToMillis(tvPassDate.getText().toString().trim()) <= System.currentTimeMillis() && !TextUtils.isEmpty(etClsbdm.getText().toString().trim()) && (etClsbdm.getText().toString().trim().length() == 17))
                            {
                                if (TextUtils.isEmpty(tvEndDate.getText().toString().trim()))
                                {
                                    ToastUtil.show("请选择行驶证检验日期");
                                }
                                else if (DateSelectUtil.parseMonthToMillis(tvEndDate.getText().toString().trim()) < DateSelectUtil.getCurrentMonthMillis())
                                {
                                    // The comparison is strict, so an expiry equal to the current
                                    // month value is still accepted.
                                    ToastUtil.show("行驶证检验日期已过期");
                                }
                                else
                                {
                                    //上传信息至上一页
                                    licenseInfo.setVehicleNo(tvVehicleNo.getText().toString().trim());
                                    // Issue date and register date both take the popup's issue
                                    // date, overwriting the register date stored during
                                    // recognition.
                                    licenseInfo.setVehicleRegisterDate(tvPassDate.getText().toString().trim());
                                    licenseInfo.setVehicleExDate(tvEndDate.getText().toString().trim());
                                    licenseInfo.setVehicleIssueDate(tvPassDate.getText().toString().trim());
                                    licenseInfo.setClsbdm(etClsbdm.getText().toString().trim());
                                    if (popupWindow != null)
                                    {
                                        popupWindow.dismiss();
                                    }


                                    // Closes the other upload screen if one is open, so returning
                                    // lands past it.
                                    if (UpLoadLicenseActivity.currentActivity!=null)
                                    {
                                        UpLoadLicenseActivity.currentActivity.finish();
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("ocr_bundle_bean", licenseInfo);
                                    Intent intent = new Intent();
                                    intent.putExtras(bundle);
                                    // The result code is the flag from the launching intent, and
                                    // the filled licenseInfo travels in the extras under
                                    // "ocr_bundle_bean".
                                    CameraVehicleActivity.this.setResult(activityCodeFlag, intent);
                                    finish();
                                }
                            }
                            else
                            {
                                ToastUtil.show("请输入正确的车辆识别代码/发证日期。");
                            }

                        }
                        catch (Exception e)
                        {
                            // Parse failures of the typed dates end here with the same message as
                            // a failed check.
                            ToastUtil.show("请输入正确的车辆识别代码/发证日期。");
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Shown centred on a view inside the popup's own layout.
            popupWindow.showAtLocation(popupBg, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Opens camera id 0 again on each resume; this only works because onPause released the
        // previous instance.
        mCamera = Camera.open(0);
        mPreview = new CameraPreview(this, mCamera);
        // Added after the preview so the FrameLayout draws this overlay on top of it.
        overCameraView = new OverCameraView(this);
        //相机预览加入布局
        cameraPreviewLayout.addView(mPreview);
        //画出内部的镂空部分
        cameraPreviewLayout.addView(overCameraView);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Views are removed before the camera is released, and the fields are cleared so the next
        // onResume starts clean.
        cameraPreviewLayout.removeView(mPreview);
        cameraPreviewLayout.removeView(overCameraView);
        mPreview = null;
        overCameraView = null;
        if (mCamera != null)
        {
            mCamera.release();
            mCamera = null;
        }
    }


    /**
     * Explains that recognition failed and, when the single button is pressed, starts a new
     * capture for the given page code.
     */
    public void showRetakeDialog(final int side)
    {
        new MyPopupWindow(this, "您拍摄的图片识别失败，请重新拍摄", "知道了", new MyPopupWindow.PopListener()
        {
            @Override
            public void onSingleOk()
            {
                takePhoto(side);
            }


            @Override
            public void onDoubleOk()

            {
            }

            @Override
            public void onDoubleCancel()
            {

            }

            @Override
            public void onThirdButton()
            {

            }
        });
    }

}

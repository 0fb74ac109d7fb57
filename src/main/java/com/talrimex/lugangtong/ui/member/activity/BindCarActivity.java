package com.talrimex.lugangtong.ui.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.member.bean.CreatUserBean;
import com.talrimex.lugangtong.ui.member.bean.UpLoadIMGBean;
import com.talrimex.lugangtong.ui.member.bean.UrlBean;
import com.talrimex.lugangtong.utils.GlideUtils;
import com.talrimex.lugangtong.utils.MyImageUtils;
import com.talrimex.lugangtong.utils.PatternUtils;
import com.talrimex.lugangtong.utils.PopwindowUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.choosepicture.PictureSelector;
import com.talrimex.lugangtong.utils.choosepicture.ShouyiquanDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.qqtheme.framework.picker.SinglePicker;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 为司机（或车主）绑定车辆：车牌、道路运输许可证、行驶证、权益证明
 */
public class BindCarActivity extends BaseActivity {

    public static final String EXTRA_USER_BEAN = "user_bean";
    /**
     * 识别结果返回码：行驶证 28，道路运输许可证 31
     */
    private static final int CODE_VEHICLE_LICENSE = 28;
    private static final int CODE_ROAD_TRANSPORT = 31;
    /**
     * 权益证明图片选择：正页 51，副页 52
     */
    private static final int CODE_PROOF_FRONT = 51;
    private static final int CODE_PROOF_BACK = 52;

    private static final List<String> PROVINCES = Arrays.asList("京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁",
            "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼");
    private static final List<String> PLATE_COLORS = Arrays.asList("黄色", "蓝色", "黄绿色", "渐变绿色");

    TextView tvProvince;
    TextView tvCarNoColor;
    ImageView ivYunshuxukezhu;
    ImageView ivYunshuxukefu;
    ImageView ivXingshizhengzhu;
    ImageView ivXingshizhengfu;
    ImageView ivChezhuzhengmingzhu;
    ImageView ivChezhuzhengmingfu;
    ImageView ivDelYsxkz1;
    ImageView ivDelYsxkz2;
    ImageView ivDelXsz1;
    ImageView ivDelXsz2;
    ImageView ivDelQyzm1;
    ImageView ivDelQyzm2;
    RelativeLayout rlYunshuxukezhu;
    RelativeLayout rlYunshuxukefu;
    RelativeLayout rlXingshizhengzhu;
    RelativeLayout rlXingshizhengfu;
    RelativeLayout rlChezhuzhengmingzhu;
    RelativeLayout rlChezhuzhengmingfu;
    TextView tvTitle;
    TextView tvBack;
    TextView tvOwnerIdNo;
    TextView tvShouyiquan;
    TextView tvOwnerName;
    EditText etYunshuxuke;
    TextView tvYunshuxuke;
    TextView tvCarNo;
    EditText etCarNo;

    private CreatUserBean userBean;
    /**
     * 行驶证识别结果（车辆识别代码、所有人等随绑定一起提交）
     */
    private UrlBean vehicleBean = new UrlBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_bind_car_layout);
        tvTitle.setText("绑定车辆");
        tvBack.setText("返回");
        userBean = (CreatUserBean) getIntent().getSerializableExtra(EXTRA_USER_BEAN);
        if (userBean == null) {
            userBean = new CreatUserBean();
        }
        tvOwnerName.setText(safeText(userBean.getName()));
        tvOwnerIdNo.setText(safeText(userBean.getIdno()));
        String carNo = userBean.getCarNo();
        if (!TextUtils.isEmpty(carNo) && carNo.length() > 1) {
            tvProvince.setText(carNo.substring(0, 1));
            etCarNo.setText(carNo.substring(1));
        }
        tvCarNoColor.setText(PLATE_COLORS.get(0));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.tv_unbind:
                // 暂不绑定
                finish();
                break;
            case R.id.ll_select_car_no:
                showPicker(PROVINCES, tvProvince);
                break;
            case R.id.tv_car_no_color:
                showPicker(PLATE_COLORS, tvCarNoColor);
                break;
            case R.id.tv_shouyiquan:
                new ShouyiquanDialog(this, R.style.ActionSheetDialogStyle, tvShouyiquan);
                break;
            case R.id.iv_yunshuxuke_zhuye:
            case R.id.iv_yunshuxuke_fuye:
                if (TextUtils.isEmpty(userBean.getYunshuxukezhenghaozhu())) {
                    requestCameraAndStorage(30, CODE_ROAD_TRANSPORT);
                } else {
                    MyImageUtils.previewImage(this, view.getId() == R.id.iv_yunshuxuke_zhuye ? userBean.getYunshuxukezhenghaozhu() : userBean.getYunshuxukezhenghaofu());
                }
                break;
            case R.id.iv_xingshizheng_zhuye:
            case R.id.iv_xingshizheng_fuye:
                if (TextUtils.isEmpty(userBean.getXingshizhengzhu())) {
                    requestCameraAndStorage(27, CODE_VEHICLE_LICENSE);
                } else {
                    MyImageUtils.previewImage(this, view.getId() == R.id.iv_xingshizheng_zhuye ? userBean.getXingshizhengzhu() : userBean.getXingshizhengfu());
                }
                break;
            case R.id.iv_cam_car_no:
                // 扫描行驶证识别车牌
                requestCameraAndStorage(27, CODE_VEHICLE_LICENSE);
                break;
            case R.id.iv_chezhuzhengming_zhuye:
                PictureSelector.forActivity(this, CODE_PROOF_FRONT).launch(false, 200, 200, 1, 1);
                break;
            case R.id.iv_chezhuzhengming_fuye:
                PictureSelector.forActivity(this, CODE_PROOF_BACK).launch(false, 200, 200, 1, 1);
                break;
            case R.id.iv_del_ysxkz1:
            case R.id.iv_del_ysxkz2:
                // 道路运输许可证正副页一起识别，也一起删除
                userBean.setYunshuxukezhenghaozhu(null);
                userBean.setYunshuxukezhenghaofu(null);
                clearPhoto(ivYunshuxukezhu, rlYunshuxukezhu, ivDelYsxkz1);
                clearPhoto(ivYunshuxukefu, rlYunshuxukefu, ivDelYsxkz2);
                break;
            case R.id.iv_del_xsz1:
            case R.id.iv_del_xsz2:
                userBean.setXingshizhengzhu(null);
                userBean.setXingshizhengfu(null);
                vehicleBean = new UrlBean();
                clearPhoto(ivXingshizhengzhu, rlXingshizhengzhu, ivDelXsz1);
                clearPhoto(ivXingshizhengfu, rlXingshizhengfu, ivDelXsz2);
                break;
            case R.id.iv_del_qyzm1:
                userBean.setChezhuzhengmingzhu(null);
                clearPhoto(ivChezhuzhengmingzhu, rlChezhuzhengmingzhu, ivDelQyzm1);
                break;
            case R.id.iv_del_qyzm2:
                userBean.setChezhuzhengmingfu(null);
                clearPhoto(ivChezhuzhengmingfu, rlChezhuzhengmingfu, ivDelQyzm2);
                break;
            case R.id.bt_commit:
                commit();
                break;
        }
    }

    private void showPicker(List<String> items, final TextView target) {
        SinglePicker<String> picker = new SinglePicker<>(this, items);
        picker.setCanceledOnTouchOutside(true);
        picker.setSelectedIndex(Math.max(0, items.indexOf(target.getText().toString())));
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                target.setText(item);
            }
        });
        picker.show();
    }

    private void showPhoto(String url, ImageView imageView, RelativeLayout placeholder, ImageView delete) {
        placeholder.setVisibility(View.GONE);
        delete.setVisibility(View.VISIBLE);
        imageView.setWillNotDraw(false);
        GlideUtils.loadImage(this, url, imageView);
    }

    private void clearPhoto(ImageView imageView, RelativeLayout placeholder, ImageView delete) {
        placeholder.setVisibility(View.VISIBLE);
        delete.setVisibility(View.GONE);
        imageView.setImageDrawable(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case CODE_ROAD_TRANSPORT: {
                UrlBean bean = (UrlBean) data.getSerializableExtra("ocr_bundle_bean");
                if (bean == null) {
                    return;
                }
                userBean.setYunshuxukezhenghaozhu(bean.getTransport_license_img_url1());
                userBean.setYunshuxukezhenghaofu(bean.getTransport_license_img_url2());
                showPhoto(bean.getTransport_license_img_url1(), ivYunshuxukezhu, rlYunshuxukezhu, ivDelYsxkz1);
                if (!TextUtils.isEmpty(bean.getTransport_license_img_url2())) {
                    showPhoto(bean.getTransport_license_img_url2(), ivYunshuxukefu, rlYunshuxukefu, ivDelYsxkz2);
                }
                if (!TextUtils.isEmpty(bean.getTransportLicenseNo())) {
                    etYunshuxuke.setText(bean.getTransportLicenseNo());
                }
                break;
            }
            case CODE_VEHICLE_LICENSE: {
                UrlBean bean = (UrlBean) data.getSerializableExtra("ocr_bundle_bean");
                if (bean == null) {
                    return;
                }
                vehicleBean = bean;
                userBean.setXingshizhengzhu(bean.getVehicle_license_img_url1());
                userBean.setXingshizhengfu(bean.getVehicle_license_img_url2());
                showPhoto(bean.getVehicle_license_img_url1(), ivXingshizhengzhu, rlXingshizhengzhu, ivDelXsz1);
                if (!TextUtils.isEmpty(bean.getVehicle_license_img_url2())) {
                    showPhoto(bean.getVehicle_license_img_url2(), ivXingshizhengfu, rlXingshizhengfu, ivDelXsz2);
                }
                String vehicleNo = bean.getVehicleNo();
                if (!TextUtils.isEmpty(vehicleNo) && vehicleNo.length() > 1) {
                    tvProvince.setText(vehicleNo.substring(0, 1));
                    etCarNo.setText(vehicleNo.substring(1));
                }
                break;
            }
            case CODE_PROOF_FRONT:
            case CODE_PROOF_BACK: {
                String path = data.getStringExtra(PictureSelector.IMAGE_PATH);
                if (!TextUtils.isEmpty(path)) {
                    uploadProof(requestCode, new File(path));
                }
                break;
            }
        }
    }

    /**
     * 上传权益证明图片
     */
    private void uploadProof(final int requestCode, File file) {
        showLoading();
        Luban.with(PublicApplication.getAppContext()).load(file).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File compressed) {
                Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    String result = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, compressed);
                    if (result != null) {
                        emitter.onNext(result);
                    }
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .map(json -> new Gson().fromJson(json, UpLoadIMGBean.class))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UpLoadIMGBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(UpLoadIMGBean bean) {
                                if (bean != null && "success".equals(bean.getCode())) {
                                    String filePath = bean.getData().getFilePath();
                                    if (requestCode == CODE_PROOF_FRONT) {
                                        userBean.setChezhuzhengmingzhu(filePath);
                                        showPhoto(filePath, ivChezhuzhengmingzhu, rlChezhuzhengmingzhu, ivDelQyzm1);
                                    } else {
                                        userBean.setChezhuzhengmingfu(filePath);
                                        showPhoto(filePath, ivChezhuzhengmingfu, rlChezhuzhengmingfu, ivDelQyzm2);
                                    }
                                } else {
                                    ToastUtil.show(getString(R.string.toast_image_upload));
                                }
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
                        });
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());
            }
        }).launch();
    }

    /**
     * 提交绑定：车牌、道路运输许可证与行驶证必填；行驶证所有人不是本人时需要权益证明
     */
    private void commit() {
        String vehicleNumber = tvProvince.getText().toString().trim() + getTrimmedText(etCarNo).toUpperCase();
        if (!PatternUtils.isVehicleNo(vehicleNumber)) {
            ToastUtil.show("请输入正确车牌号");
            return;
        }
        String licenseNo = getTrimmedText(etYunshuxuke);
        if (TextUtils.isEmpty(userBean.getYunshuxukezhenghaozhu()) || TextUtils.isEmpty(licenseNo)) {
            ToastUtil.show("请上传道路运输许可证");
            return;
        }
        if (TextUtils.isEmpty(userBean.getXingshizhengzhu())) {
            ToastUtil.show("请上传行驶证");
            return;
        }
        boolean otherOwner = !TextUtils.isEmpty(vehicleBean.getOwner()) && !vehicleBean.getOwner().equals(userBean.getName());
        if (otherOwner && (TextUtils.isEmpty(tvShouyiquan.getText()) || TextUtils.isEmpty(userBean.getChezhuzhengmingzhu()))) {
            ToastUtil.show("行驶证所有人不是本人，请上传权益证明");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("enduserinfoId", userBean.getEnduserinfoId());
        map.put("accountId", userBean.getAccouontid());
        map.put("type", userBean.getType());
        map.put("bankcardId", userBean.getBankcardId());
        map.put("vehicleNumber", vehicleNumber);
        map.put("licensePlateColor", tvCarNoColor.getText().toString());
        map.put("roadTransportCertificateNumber", licenseNo);
        map.put("roadTransportOperationLicensePhoto1", userBean.getYunshuxukezhenghaozhu());
        map.put("roadTransportOperationLicensePhoto2", userBean.getYunshuxukezhenghaofu());
        map.put("drivingLicencesPhoto1", userBean.getXingshizhengzhu());
        map.put("drivingLicencesPhoto2", userBean.getXingshizhengfu());
        map.put("vin", vehicleBean.getClsbdm());
        map.put("owner", vehicleBean.getOwner());
        map.put("issueDate", vehicleBean.getVehicleIssueDate());
        map.put("cardrivingLicencesValidUntil", vehicleBean.getVehicleExDate());
        if (otherOwner) {
            map.put("certificateType", "所有权".equals(tvShouyiquan.getText().toString()) ? "OWNERSHIP" : "USUFRUCT");
            map.put("certificateDoc1", userBean.getChezhuzhengmingzhu());
            map.put("certificateDoc2", userBean.getChezhuzhengmingfu());
        }
        showLoading();
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.bindingCar, gson.toJson(map));
            if (result != null) {
                emitter.onNext(result);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .map(json -> gson.fromJson(json, BaseBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean == null || bean.getCode() == null) {
                            ToastUtil.show("服务器繁忙，请稍后再试");
                        } else if ("success".equals(bean.getCode())) {
                            ToastUtil.show("车辆绑定成功");
                            setResult(44);
                            finish();
                        } else {
                            PopwindowUtils.showMessagePopup(BindCarActivity.this, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }
}

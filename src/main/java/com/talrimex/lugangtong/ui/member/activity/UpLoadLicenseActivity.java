/*
 * Offers camera or album capture for one document kind, chosen by the upload type in the launching
 * intent, and forwards the capture screen's result to its own caller. onCreate reads the type and
 * the activity code flag and sets the prompts. onClick then starts a capture activity that matches
 * both values. For road transport permits, the IC/paper tab toggles also decide the ic_type flag
 * sent along. onActivityResult passes any result that is not a cancel straight back and closes; a
 * cancel keeps this screen open so the user can choose again.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;

/**
 * Lets the user choose camera or album capture for one document type, then starts the matching
 * capture screen, whose result this screen hands back to its caller.
 */
public class UpLoadLicenseActivity extends BaseActivity {

    /**
     * Intent key for the upload type; onCreate falls back to 22 when the extra is absent.
     */
    public static final String UP_LOAD_TYPE_EXTRA = "up_load_type";
    /**
     * 不再设置：拍摄/相册页若先关闭本页，其结果就无处返回；本页在 onActivityResult 中转交结果后自行关闭
     */
    public static Activity currentActivity;
    public static final String FROM_AD_CARD_EXTRA = "from_ad_card";


    /**
     * Filled by the view binding; the views must be bound before showTitlesForType runs, or its
     * setText calls have nothing to act on.
     */
    TextView tvTitle, tvBack, tvTitle1, tvTitle2;
    TextView tvFixIC, tvFixPaper;
    View viewFixIC, viewFixPaper;
    ImageView ivBg, ivBg2;
    LinearLayout llRoadTransport;
    View viewRoadTransport;

    /**
     * 上传的类型
     * 22:身份证
     * 23:银行卡
     * 24:驾驶证
     * 27:行驶证
     * 30:道路运输许可证
     */
    private int uploadType = -1;

    /**
     * Read from the activity_code_flag extra, with a default of -1. It is put in every bundle sent
     * to a capture screen and passed to startForResult, and for ID cards it alone decides whether
     * the camera opens.
     */
    private int activityCodeFlag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_pic_select_layout);

        // Without the extra the screen behaves as the ID card case.
        uploadType = getIntent().getIntExtra(UP_LOAD_TYPE_EXTRA, 22);
        activityCodeFlag = getIntent().getIntExtra("activity_code_flag", -1);
        showTitlesForType(uploadType);
    }


    /**
     * Only 24, 27 and 30 change the prompts and images; for 22, 23 or any other value only the
     * header and back text are set, and the rest stays as the layout defines it.
     */
    private void showTitlesForType(int type) {
        tvTitle.setText("证件信息上传");
        tvBack.setText("返回");
        if (type == 24) {
            tvTitle1.setText("请拍摄驾驶证");
            tvTitle2.setText("确保拍摄证件的清晰完整");
            ivBg.setBackgroundResource(R.drawable.iv_jszzm_logo);
        } else if (type == 27) {
            tvTitle1.setText("请拍摄车辆的行驶证");
            tvTitle2.setText("确保拍摄证件的清晰完整");
            ivBg.setBackgroundResource(R.drawable.iv_xszzm_logo);
        } else if (type == 30) { //道路运输
            // Only road transport shows the IC/paper tab row; it starts on the IC prompt and
            // image, the same state that tapping ll_ic sets.
            llRoadTransport.setVisibility(View.VISIBLE);
            viewRoadTransport.setVisibility(View.VISIBLE);
            tvTitle1.setText("请拍摄车辆的道路运输许可证IC卡");
            tvTitle2.setText("确保拍摄证件的清晰完整");
            ivBg.setVisibility(View.VISIBLE);
            ivBg.setBackgroundResource(R.drawable.iv_road_transport_ic);
            ivBg2.setVisibility(View.GONE);
        }
    }



    /**
     * 拍摄/相册页的识别结果（结果码为 activity_code_flag）经本页返回给打开本页的页面；
     * 从拍摄页返回（取消）时留在本页，可重新选择
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED is 0, so any other code is forwarded with its data whatever the
        // requestCode was.
        if (resultCode != RESULT_CANCELED) {
            setResult(resultCode, data);
            finish();
        }
    }

    public void onClick(View view) {
        // A fresh bundle per click carries the flag to whichever capture screen is started.
        Bundle b = new Bundle();
        b.putInt("activity_code_flag", activityCodeFlag);
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_camera:
                // For ID cards, only flags 33, 34, 36, 37, 38 and 45 start the camera. Any other
                // flag, including the default -1, does nothing.
                if (uploadType == 22) {
                    switch (activityCodeFlag) {
                        case 33:
                        case 34:
                        case 45:
                            startForResult(CameraIDActivity.class, b, activityCodeFlag);
                            break;
                        case 36:
                            startForResult(CameraIDActivity.class, b, activityCodeFlag);
                            break;
                        case 37:
                            startForResult(CameraIDActivity.class, b, activityCodeFlag);
                            break;
                        case 38:
                            startForResult(CameraIDActivity.class, b, activityCodeFlag);
                            break;
                    }
                } else if (uploadType == 24) {
                    startForResult(CameraDriverLicenseActivity.class, b, activityCodeFlag);
                } else if (uploadType == 27) {
                    startForResult(CameraVehicleActivity.class, b, activityCodeFlag);
                } else if (uploadType == 30) {
                    // The IC tab counts as selected when its underline is visible; for example,
                    // after a tap on ll_paper, viewFixIC is GONE and ic_type is false.
                    boolean isIC = viewFixIC.getVisibility() == View.VISIBLE;
                    b.putBoolean("ic_type", isIC);
                    startForResult(CameraRoadTransportActivity.class, b, activityCodeFlag);
                } else if (uploadType == 23) {
                    startForResult(CameraBanCardActivity.class, b, activityCodeFlag);
                }
                break;
            case R.id.bt_album:
                if (uploadType == 22) {
                    startForResult(AlbumIDActivity.class, b, activityCodeFlag);
                } else if (uploadType == 24) {
                    startForResult(AlbumDriverLicenseActivity.class, b, activityCodeFlag);
                } else if (uploadType == 27) {
                    startForResult(AlbumVehicleActivity.class, b, activityCodeFlag);
                } else if (uploadType == 30) {
                    boolean isIC = viewFixIC.getVisibility() == View.VISIBLE;
                    b.putBoolean("ic_type", isIC);
                    startForResult(AlbumRoadTransportActivity.class, b, activityCodeFlag);
                }
                break;
            // The two tabs set opposite states: the chosen tab turns red with its underline shown,
            // and the other turns black with its underline hidden. After either tap exactly one
            // underline is visible, and that is what the capture branches read.
            case R.id.ll_ic:
                tvFixIC.setTextColor(Color.RED);
                viewFixIC.setVisibility(View.VISIBLE);
                tvFixPaper.setTextColor(Color.BLACK);
                viewFixPaper.setVisibility(View.GONE);
                tvTitle1.setText("请拍摄车辆的道路运输许可证IC卡");
                ivBg.setVisibility(View.VISIBLE);
                ivBg.setBackgroundResource(R.drawable.iv_road_transport_ic);
                ivBg2.setVisibility(View.GONE);
                break;
            case R.id.ll_paper:
                tvFixPaper.setTextColor(Color.RED);
                viewFixPaper.setVisibility(View.VISIBLE);
                tvFixIC.setTextColor(Color.BLACK);
                viewFixIC.setVisibility(View.GONE);
                tvTitle1.setText("请拍摄车辆的道路运输许可证纸质证明");
                ivBg.setVisibility(View.GONE);
                ivBg2.setVisibility(View.VISIBLE);
                break;
        }
    }


}

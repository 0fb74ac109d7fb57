/*
 * Shows a waybill's loading and unloading details from the FeedBackContentBean passed in the
 * launching intent. The user can dispute the loading weight, the unloading weight or both, and add
 * a description, an optional phone number and up to two screenshots. Checkbox state is held only
 * by which of each unchecked/checked icon pair is visible; onClick changes it, submitFeedBack
 * reads it, and commitEnabled follows it. Screenshots pass through onActivityResult and
 * uploadImage, which compresses, uploads and stores the server path for submitFeedBack to send.
 * Requests run on Schedulers.io and their results are handled on the main thread.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.me.bean.QuestionListBean;
import com.talrimex.lugangtong.ui.member.bean.UpLoadIMGBean;
import com.talrimex.lugangtong.ui.waybill.bean.FeedBackContentBean;
import com.talrimex.lugangtong.ui.waybill.bean.FeedBackParamBean;
import com.talrimex.lugangtong.ui.waybill.bean.OiBean;
import com.talrimex.lugangtong.utils.GlideUtils;
import com.talrimex.lugangtong.utils.MyEditWatcher;
import com.talrimex.lugangtong.utils.MyImageUtils;
import com.talrimex.lugangtong.utils.PatternUtils;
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

/**
 * 反馈问题
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * Value of contentBean.getZxhFlag() that limits the form to a loading-weight dispute; any
     * other value shows both checkboxes.
     */
    public static final String ZH_FLAG = "zh";
    public static final String XH_FLAG = "xh";
    /**
     * Intent extra key for the Serializable FeedBackContentBean; the launcher must supply it,
     * because initData dereferences it at once.
     */
    public static final String CONTENT_BEAN_KEY = "content_bean";

    private FeedBackContentBean contentBean;
    /**
     * Gate checked by the commit click, kept in step with the button background by
     * setCommitEnabled. It starts true, so loading-only mode can submit at once, while dual mode
     * turns it off until a box is ticked.
     */
    private boolean commitEnabled=true;
    /**
     * Copied from contentBean and sent unchanged as the orderCode request parameter.
     */
    private String orderCode;

    /**
     * Server-side paths returned by the image upload for the two screenshot slots (request codes
     * 18 and 19); null or the literal "null" means the slot is empty, so tapping it opens the
     * picker instead of the preview.
     */
    private String screenshotPath1;
    private String screenshotPath2;


    LinearLayout llXh;
    LinearLayout llZh;
    EditText etXhzl;
    EditText etZhzl;
    EditText etDescribe;
    EditText etPhone;

    RelativeLayout rlBg1;
    RelativeLayout rlBg2;
    RelativeLayout rlRightXh;
    RelativeLayout rlRightZh;
    ImageView ivBg1;
    ImageView ivBg2;
    ImageView ivDel1;
    ImageView ivDel2;

    ImageView ivLeft1;
    ImageView ivLeft2;
    ImageView ivLeft3;
    ImageView ivLeft4;
    /**
     * Unticked and ticked icons of the loading-weight checkbox; in dual mode exactly one of the
     * pair is visible, and that visibility is the selection that submitFeedBack reads.
     */
    ImageView ivLeft5;
    ImageView ivLeft5Check;
    ImageView ivLeft6;
    ImageView ivLeft6Check;

    Button btCommit;
    Button btAbandon;
    TextView tvOrderInfo;
    TextView tvtitle;
    TextView tvBack;
    TextView tvOrderNo;
    TextView tvCompany;
    TextView tvGoodsSource;
    TextView tvUnitPrice;
    TextView tvUpdateTime;
    TextView tvZhWeight;
    TextView tvXhWeight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_layout);
        initData();
    }

    private void initData() {
        tvtitle.setText("反馈问题");
        tvBack.setText("");
        // A missing extra leaves contentBean null, and the next line then throws.
        contentBean = (FeedBackContentBean) getIntent().getSerializableExtra(CONTENT_BEAN_KEY);
        orderCode = contentBean.getOrderCode();
        // Loading-only mode hides every left checkbox icon and the unloading input row, keeps the
        // loading input visible and leaves commitEnabled at its initial true.
        if (contentBean.getZxhFlag().equals(ZH_FLAG)) {//只反馈装货问题
            ivLeft1.setVisibility(View.GONE);
            ivLeft2.setVisibility(View.GONE);
            ivLeft3.setVisibility(View.GONE);
            ivLeft4.setVisibility(View.GONE);
            ivLeft5.setVisibility(View.GONE);
            ivLeft6.setVisibility(View.GONE);
            ivLeft5Check.setVisibility(View.GONE);
            ivLeft6Check.setVisibility(View.GONE);
            llXh.setVisibility(View.GONE);
            rlRightXh.setVisibility(View.GONE);

        } else {
            //多选框:装货卸货
            tvOrderInfo.setText("运单信息(请选择您认为有异议的选项)");
            // Dual mode starts with both boxes unticked and both weight inputs hidden, so commit
            // stays disabled until a box is ticked in onClick.
            ivLeft5Check.setVisibility(View.GONE);
            ivLeft6Check.setVisibility(View.GONE);
            ivLeft5.setVisibility(View.VISIBLE);
            ivLeft6.setVisibility(View.VISIBLE);
            rlRightXh.setVisibility(View.GONE);
            rlRightZh.setVisibility(View.GONE);
            setCommitEnabled(false);
        }
        tvOrderNo.setText(contentBean.getOrderNo());
        tvCompany.setText(contentBean.getCompany());
        tvGoodsSource.setText(contentBean.getGoodsSource());
        tvUnitPrice.setText(formatNumber(null, contentBean.getUnitPrice(), true) + "元/吨");
        tvUpdateTime.setText("(" + contentBean.getUpt() + " 更新" + ")");
        tvZhWeight.setText(formatNumber(null, contentBean.getZhWeight(), false) + "吨");
        tvXhWeight.setText(formatNumber(null, contentBean.getXhWeight(), false) + "吨");
        //添加输入框数字小数点输入过滤
        etZhzl.addTextChangedListener(new MyEditWatcher(etZhzl, 4));
        etXhzl.addTextChangedListener(new MyEditWatcher(etXhzl, 4));
    }

    /**
     * Single click handler that dispatches on view id. Ticking a box swaps the unticked icon for
     * the ticked one and shows the matching weight input. Unticking reverses this and leaves
     * commit enabled only if the other box is still ticked. Example: tick 5, tick 6, then untick 5
     * leaves ivLeft6Check visible, so commit stays enabled; untick 6 as well and it turns off.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.bt_abandon:
                finish();
                break;
            case R.id.bt_commit:
                // The disabled state only changes the button background, so the click still
                // arrives here and this flag is what blocks it.
                if (commitEnabled){
                    submitFeedBack();
                }
                break;
            case R.id.iv_left5://选择复选框 左 五
                ivLeft5.setVisibility(View.GONE);
                ivLeft5Check.setVisibility(View.VISIBLE);
                rlRightZh.setVisibility(View.VISIBLE);
                setCommitEnabled(true);
                break;
            case R.id.iv_left5_check:
                ivLeft5Check.setVisibility(View.GONE);
                ivLeft5.setVisibility(View.VISIBLE);
                rlRightZh.setVisibility(View.GONE);
                setCommitEnabled(ivLeft6Check.getVisibility() == View.VISIBLE);
                break;
            case R.id.iv_left6:
                ivLeft6.setVisibility(View.GONE);
                ivLeft6Check.setVisibility(View.VISIBLE);
                rlRightXh.setVisibility(View.VISIBLE);
                setCommitEnabled(true);
                break;
            case R.id.iv_left6_check:
                ivLeft6Check.setVisibility(View.GONE);
                ivLeft6.setVisibility(View.VISIBLE);
                rlRightXh.setVisibility(View.GONE);
                setCommitEnabled(ivLeft5Check.getVisibility() == View.VISIBLE);
                break;

            case R.id.iv_del1:
                // Clearing the path is what empties the slot, so the next tap on iv_screen1 opens
                // the picker again. The thumbnail is hidden with setWillNotDraw rather than by
                // visibility, and the placeholder rlBg1 is shown again.
                screenshotPath1 = null;
                ivBg1.setWillNotDraw(true);
                rlBg1.setVisibility(View.VISIBLE);
                ivDel1.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_screen1:
                if (TextUtils.isEmpty(screenshotPath1) || screenshotPath1.equals("null")) {//选择、拍摄
                    // Request code 18 routes the picked image back through onActivityResult to
                    // slot 1 in uploadImage.
                    PictureSelector.forActivity(this, 18).launch(false, 200, 200, 1, 1);
                } else {
                    MyImageUtils.previewImage(this, screenshotPath1);
                }
                break;

            case R.id.iv_del2:
                screenshotPath2 = null;
                ivBg2.setWillNotDraw(true);
                rlBg2.setVisibility(View.VISIBLE);
                ivDel2.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_screen2:
                if (TextUtils.isEmpty(screenshotPath2) || screenshotPath2.equals("null")) {//选择、拍摄
                    // Request code 19 maps to slot 2; uploadImage treats any code other than 18 as
                    // slot 2.
                    PictureSelector.forActivity(this, 19).launch(false, 200, 200, 1, 1);
                } else {
                    MyImageUtils.previewImage(this, screenshotPath2);
                }
                break;
        }
    }

    /**
     * Keeps the flag and the button background in step; change commitEnabled only through here so
     * the look always matches the gate.
     */
    private void setCommitEnabled(boolean enable) {
        if (enable) {
            commitEnabled=true;
            btCommit.setBackgroundResource(R.drawable.tuoyuan);
        } else {
            commitEnabled = false;
            btCommit.setBackgroundResource(R.drawable.tuoyuangray);
        }
    }

    /**
     * Validates in order and stops at the first failure with a toast. The loading weight is
     * required when its box is ticked or in loading-only mode. The unloading weight is required
     * when its box is ticked. The phone is optional, but if given it must pass
     * PatternUtils.isPhoneNumber. After that it builds the form bean and the waybill bean, picks
     * the problem type, nests both beans as JSON strings in the map and posts the map.
     */
    private void submitFeedBack() {
        if ((ivLeft5Check.getVisibility() == View.VISIBLE) && TextUtils.isEmpty(etZhzl.getText().toString().trim())) {
            ToastUtil.show("请填写您认为正确装货重量");

            return;
        }
        if (contentBean.getZxhFlag().equals(ZH_FLAG) && TextUtils.isEmpty(etZhzl.getText().toString().trim())) {
            ToastUtil.show("请填写您认为正确装货重量");
            return;
        }
        if ((ivLeft6Check.getVisibility() == View.VISIBLE) && TextUtils.isEmpty(etXhzl.getText().toString().trim())) {
            ToastUtil.show("请填写您认为正确卸货重量");
            return;
        }
        if(!TextUtils.isEmpty(etPhone.getText().toString().trim())&&!PatternUtils.isPhoneNumber(etPhone.getText().toString().trim())){
            ToastUtil.show("请输入正确手机号");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        FeedBackParamBean feedBackParamBean = new FeedBackParamBean();
        OiBean oiBean = new OiBean();
        feedBackParamBean.setFeedBackUiBean(feedBackParamBean.new FeedBackUiBean());
        // Both weights are sent even when a box is unticked; a hidden input still holds whatever
        // was typed into it before it was hidden.
        feedBackParamBean.getFeedBackUiBean().setUzh(etZhzl.getText().toString().trim());
        feedBackParamBean.getFeedBackUiBean().setUxh(etXhzl.getText().toString().trim());
        feedBackParamBean.getFeedBackUiBean().setUyy(etDescribe.getText().toString().trim());
        feedBackParamBean.getFeedBackUiBean().setUph(etPhone.getText().toString().trim());
        // Either path may be null when no screenshot was uploaded or the slot was cleared.
        feedBackParamBean.getFeedBackUiBean().setUpa(screenshotPath1);
        feedBackParamBean.getFeedBackUiBean().setUpb(screenshotPath2);
        // Company, order number and goods source are read back from the displayed text views,
        // while price, weights, update time and md come straight from contentBean.
        oiBean.setCn(tvCompany.getText().toString().trim());
        oiBean.setOc(tvOrderNo.getText().toString().trim());
        oiBean.setGs(tvGoodsSource.getText().toString().trim());
        oiBean.setUp(contentBean.getUnitPrice());
        oiBean.setZh(contentBean.getZhWeight());
        oiBean.setXh(contentBean.getXhWeight());
        oiBean.setUpt(contentBean.getUpt());
        oiBean.setMd(contentBean.getMd());

        // The ticked icons pick the problem type, and the form state is yxh_code in all three
        // branches. The final else also catches loading-only mode, where both ticked icons are
        // hidden, but the block below overwrites that result.
        if ((ivLeft5Check.getVisibility() == View.VISIBLE) && (ivLeft6Check.getVisibility() == View.VISIBLE)) {//装卸货
            map.put("dataProblemType", getString(R.string.zxh_code));
            feedBackParamBean.getFeedBackUiBean().setState(getString(R.string.yxh_code));
        } else if (ivLeft5Check.getVisibility() == View.VISIBLE) {//装货
            map.put("dataProblemType", getString(R.string.zxh_zh_code));
            feedBackParamBean.getFeedBackUiBean().setState(getString(R.string.yxh_code));
        } else {//卸货
            map.put("dataProblemType", getString(R.string.xh_code));
            feedBackParamBean.getFeedBackUiBean().setState(getString(R.string.yxh_code));
        }
        // Runs after the chain above, so loading-only mode wins. Example: with flag "zh" the chain
        // first stores xh_code, then this block replaces it with zh_code and sets the state to
        // yzh_code.
        if (contentBean.getZxhFlag().equals(ZH_FLAG)) {
            map.put("dataProblemType", getString(R.string.zh_code));
            feedBackParamBean.getFeedBackUiBean().setState(getString(R.string.yzh_code));
        }
        /**组装请求参数*/
        map.put("problemDescription", gson.toJson(feedBackParamBean));
        map.put("oi",gson.toJson(oiBean));
        map.put("orderCode", orderCode);
        map.put("operateMethod","App");
        // Repeats the phone already sent inside problemDescription as uph; it is empty when no
        // phone was given.
        map.put("feedbackPhone",etPhone.getText().toString().trim());

        // postFeedBack blocks on the IO thread, the map step parses the reply on that thread, and
        // the observer runs on the main thread. A null reply emits nothing, so only onComplete
        // runs and the loading indicator closes without any message.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> postFeedBack(map, emitter))
                .subscribeOn(Schedulers.io())
                .map(s -> parseQuestionList((String) s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        QuestionListBean questionListBean = (QuestionListBean) o;
                        handleFeedBackResult(questionListBean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base class's disposables whenever
                        // that collection exists.
                        if (disposables != null){
                            disposables.add(d);
                        }
                    }

                    // Only the code "success" closes the screen, with result 200 and a "flag"
                    // extra. Any other code shows the server's msg and leaves the form open for
                    // another try. A null code does nothing.
                    private void handleFeedBackResult(QuestionListBean questionListBean) {
                        if (questionListBean!=null&&questionListBean.getCode()!=null) {
                            switch (questionListBean.getCode()) {
                                case "success":
                                    ToastUtil.show("提交成功");
                                    Intent intent = new Intent();
                                    intent.putExtra("flag", "wtf");
                                    setResult(200, intent);
                                    finish();
                                    break;
                                default:
                                    ToastUtil.show(questionListBean.getMsg());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and JSON-parsing failures end here; the loading indicator is
                        // hidden and no message is shown.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Called inside Observable.create on the IO thread, so an exception from HttpTool reaches the
     * observer's onError instead of crashing the app.
     */
    private void postFeedBack(Map map, ObservableEmitter emitter) throws Exception {
        String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.addOrderFeedback, gson.toJson(map));
        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }

    /**
     * Builds its own Gson and uses no activity state; malformed JSON throws inside the map step
     * and reaches onError.
     */
    private static QuestionListBean parseQuestionList(String s) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(s, QuestionListBean.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the picker's "image_Path" extra and passes both request codes to uploadImage
        // unchanged; intents with any other request code are ignored.
        if (data != null) {
            String filePath = data.getStringExtra("image_Path");
            File file = new File(filePath);
            switch (requestCode) {
                case 18:
                    uploadImage(requestCode, file);
                    break;
                case 19:
                    uploadImage(requestCode, file);
                    break;
            }
        }
    }


    /**
     * Compresses the picked file with Luban, uploads the compressed file and stores the returned
     * server path in the slot chosen by requestCode: 18 for slot 1 and any other code for slot 2.
     * The loading indicator shown here is hidden when compression fails, when the upload fails or
     * when the upload completes.
     */
    private void uploadImage(int requestCode, File fileTemp) {
        showLoading();

        Luban.with(PublicApplication.getAppContext())
                .load(fileTemp)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        /**上传文件*/
                        Observable.create((ObservableOnSubscribe<Object>) emitter -> postUpload(file, emitter))
                                .subscribeOn(Schedulers.io())
                                .map(s -> parseUploadBean((String) s))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer() {
                                    @Override
                                    public void onNext(Object o) {
                                        UpLoadIMGBean bean = (UpLoadIMGBean) o;
                                        handleUploadResult(bean);
                                    }


                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        if (disposables != null){
                                            disposables.add(d);
                                        }
                                    }

                                    // On success the slot's field is always updated, but an empty
                                    // returned path leaves the placeholder showing. On failure the
                                    // popup shows msg when a code is present and message
                                    // otherwise.
                                    public void handleUploadResult(UpLoadIMGBean bean) {
                                        if (bean == null) {
                                            ToastUtil.show(getString(R.string.toast_image_upload));
                                            return;
                                        }
                                        if (bean.getCode() != null && bean.getCode().equals("success")) {
                                            if (requestCode == 18) {
                                                screenshotPath1 = bean.getData().getFilePath();
                                                if (!TextUtils.isEmpty(screenshotPath1)) {
                                                    rlBg1.setVisibility(View.GONE);
                                                    ivBg1.setVisibility(View.VISIBLE);
                                                    // Undoes the setWillNotDraw(true) set when the slot
                                                    // was cleared, so the newly loaded image is drawn.
                                                    ivBg1.setWillNotDraw(false);
                                                    GlideUtils.loadImage(FeedBackActivity.this, screenshotPath1, ivBg1);
                                                    ivDel1.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                screenshotPath2 = bean.getData().getFilePath();
                                                if (!TextUtils.isEmpty(screenshotPath2)) {
                                                    rlBg2.setVisibility(View.GONE);
                                                    ivBg2.setVisibility(View.VISIBLE);
                                                    ivBg2.setWillNotDraw(false);
                                                    GlideUtils.loadImage(FeedBackActivity.this, screenshotPath2, ivBg2);
                                                    ivDel2.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        } else {
                                            if (bean.getCode() != null) {
                                                PopwindowUtils.showMessagePopup(FeedBackActivity.this, bean.getMsg());
                                            } else {
                                                PopwindowUtils.showMessagePopup(FeedBackActivity.this, bean.getMessage());
                                            }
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

                    // Runs on the IO thread. As in postFeedBack, a null reply emits nothing and
                    // only completes, so the slot stays empty and no message is shown.
                    private void postUpload(File fileTemp, ObservableEmitter emitter) throws Exception {
                        String result = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, fileTemp);

                        if (result != null) {
                            emitter.onNext(result);
                        }
                        emitter.onComplete();
                    }

                    private UpLoadIMGBean parseUploadBean(String s) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(s, UpLoadIMGBean.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // A compression failure never starts the upload; the toast shows the
                        // compression message followed by the exception message.
                        ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());
                    }

                }).launch();
    }
}

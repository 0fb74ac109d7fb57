/*
 * Shows one member's details: driver, vehicle and bank card data fetched from the server by the
 * user id and car id in the launching intent. onCreate wires the card lists and requests the
 * detail. bindDetail fills the views and stores the driver's phone, name, id number, account id
 * and enduserId, which click handlers later pass to the bind-car, add-card and complete-card
 * screens. Those screens are started for a result, and onActivityResult fetches the detail again
 * when they return an expected result code. Network work runs on RxJava's io scheduler, and
 * results are handled on the main thread between showLoading and hideLoading.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.member.adapter.AddSaveCardAdapter;
import com.talrimex.lugangtong.ui.member.adapter.FromServerDriverCardAdapter;
import com.talrimex.lugangtong.ui.member.adapter.FromServerOwnerCardAdapter;
import com.talrimex.lugangtong.ui.member.bean.AddSaveCardBean;
import com.talrimex.lugangtong.ui.member.bean.CreatUserBean;
import com.talrimex.lugangtong.ui.member.bean.MemberDetailBean;
import com.talrimex.lugangtong.ui.member.bean.UpLoadIMGBean;
import com.talrimex.lugangtong.ui.member.bean.UrlBean;
import com.talrimex.lugangtong.utils.DateSelectUtil;
import com.talrimex.lugangtong.utils.FileUtil;
import com.talrimex.lugangtong.utils.GlideUtils;
import com.talrimex.lugangtong.utils.MyImageUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.WaterMarkBgUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MemberDetailActivity extends BaseActivity {
    /**
     * Static handle to the running instance: set in onCreate, cleared in onDestroy.
     */
    public static Activity activeInstance;
    // 跳转key
    public static final String EXTRA_END_USER_ID = "end_user_id";
    /**
     * Read in setupViews and sent as endcarId in every detail request.
     */
    public static final String EXTRA_END_CAR_ID = "end_car_id";
    public static final String EXTRA_ADD_CARD_BEAN = "add_card_bean";

    // 控件
    TextView tvCarNo;
    ImageView ivYunshuxukefu;
    ImageView ivYunshuxukezhu;
    ImageView ivXingshizhengfu;
    ImageView ivXingshizhengzhu;
    ImageView ivChezhuzhengmingfu;
    ImageView ivChezhuzhengmingzhu;
    TextView tvSelectDate;
    ImageView ivShenfenzhengfu;
    ImageView ivShenfenzhengzhu;
    ImageView ivJiashizhengfu;
    ImageView ivJiashizhengzhu;
    ImageView ivCongyefu;
    ImageView ivCongyezhu;
    TextView tvDriverPhone;
    TextView tvXukezhengNo;
    TextView tvDriverID;
    TextView tvDriverName;
    TextView tvCarCheckResult;
    TextView tvCarCheckOpinion;
    LinearLayout llCarInfo;
    LinearLayout llCarInfoLone;
    LinearLayout llDriverInfo;

    RecyclerView mLocalOwnerRecycler;
    RecyclerView mLocalDriverRecycler;
    /**
     * The server recyclers show the card lists from the last detail response, which bindDetail
     * swaps in.
     */
    RecyclerView mServerOwnerRecycler;
    RecyclerView mServerDriverRecycler;

    // 控件
    TextView tvTitle;
    TextView tvBack;
    TextView tvOwnerName;
    TextView tvOwnerID;
    TextView tvOwnerCertify;

    TextView tvDriverCheckResult;
    TextView tvDriverCheckOpinion;

    // 参数
    private String endUserId;
    /**
     * Both ids come from the launching intent and go unchanged into the detail request map as
     * enduserId and endcarId.
     */
    private String endCarId;
    /**
     * driverName, driverIdNo and accountId are filled from the member section by bindDetail and
     * stay null or 0 until a load with a member succeeds.
     */
    private String driverName;
    private String driverIdNo;
    private int accountId;
    private int offsetBase = 0;
    private int offsetNext = offsetBase + 1;
    private int offsetNext2 = offsetNext + 1;
    private int offsetNext3 = offsetNext2 + 1;
    /**
     * Numeric id taken from the account section, separate from the endUserId string; it stays 0
     * until an account is returned and is sent to other screens as text, so "0" before that.
     */
    private int enduserId;
    AddSaveCardAdapter localOwnerCardAdapter;
    AddSaveCardAdapter localDriverCardAdapter;
    FromServerOwnerCardAdapter serverOwnerCardAdapter;
    FromServerDriverCardAdapter serverDriverCardAdapter;
    List<AddSaveCardBean> localOwnerCards = new ArrayList<>();
    List<AddSaveCardBean> localDriverCards = new ArrayList<>();
    /**
     * bindDetail replaces this reference with the response list, and the click listeners index it
     * by adapter position, so it must stay the same list the adapter holds.
     */
    List<MemberDetailBean.Data.HxCarOwnerCard> serverOwnerCards = new ArrayList<>();
    List<MemberDetailBean.Data.HxDriverCard> serverDriverCards = new ArrayList<>();
    /**
     * Starts empty, so addBankCard passes "" rather than null before the first load.
     */
    private String driverPhone = "";
    private String placeholderText = "";
    /**
     * Collects document photo urls through setImageField so onClick can preview the matching
     * image.
     */
    CreatUserBean creatUserBean = new CreatUserBean();
    private UrlBean urlBean = new UrlBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;
        ScreenManager.getInstance().pushActivity(this);
        // The layout must be set before setupViews writes to the widgets, and setupViews reads the
        // ids from the intent before loadMemberDetail sends them.
        setContentView(R.layout.activity_member_detail_layout);
        setupViews();
        loadMemberDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing only when the field still points here keeps a newer instance that already
        // replaced it from being dropped.
        if (activeInstance == this) {
            activeInstance = null;
        }
    }

    /**
     * Sets the header texts, reads the ids, creates the four list adapters on the shared item
     * layout and adds the tap handling for server cards.
     */
    private void setupViews() {
        tvTitle.setText("详情");
        tvBack.setText("会员");
        endUserId = getIntent().getStringExtra(EXTRA_END_USER_ID);
        endCarId = getIntent().getStringExtra(EXTRA_END_CAR_ID);
        // 初始化适配器
        localOwnerCardAdapter = new AddSaveCardAdapter(R.layout.item_add_savecard_layout, localOwnerCards, this);
        localDriverCardAdapter = new AddSaveCardAdapter(R.layout.item_add_savecard_layout, localDriverCards, this);
        serverOwnerCardAdapter = new FromServerOwnerCardAdapter(R.layout.item_add_savecard_layout, serverOwnerCards, this);
        serverDriverCardAdapter = new FromServerDriverCardAdapter(R.layout.item_add_savecard_layout, serverDriverCards, this);
        setupRecycler(mLocalOwnerRecycler, localOwnerCardAdapter);
        setupRecycler(mLocalDriverRecycler, localDriverCardAdapter);
        setupRecycler(mServerOwnerRecycler, serverOwnerCardAdapter);
        setupRecycler(mServerDriverRecycler, serverDriverCardAdapter);
        // Owner and driver card taps behave the same: only the tv_info child reacts.
        serverOwnerCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_info:
                        // Only a card whose perfect state is exactly "NOPERFECT" opens the
                        // completion screen; empty or other states ignore the tap.
                        if (!TextUtils.isEmpty(serverOwnerCards.get(position).getPerfectState()) && serverOwnerCards.get(position).getPerfectState().equals("NOPERFECT")) {
                            Intent intent = new Intent(MemberDetailActivity.this, PerfectBankCardActivity.class);
                            intent.putExtra("bank_card_id", serverOwnerCards.get(position).getId());
                            intent.putExtra("user_id", enduserId + "");
                            // Request code 44; onActivityResult reacts only to the result code
                            // this screen sends back.
                            startActivityForResult(intent, 44);
                        }
                        break;
                }
            }
        });
        serverDriverCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_info:
                        if (!TextUtils.isEmpty(serverDriverCards.get(position).getPerfectState()) && serverDriverCards.get(position).getPerfectState().equals("NOPERFECT")) {
                            Intent intent = new Intent(MemberDetailActivity.this, PerfectBankCardActivity.class);
                            intent.putExtra("bank_card_id", serverDriverCards.get(position).getId());
                            intent.putExtra("user_id", enduserId + "");
                            startActivityForResult(intent, 44);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Vertical linear layout. Nested scrolling is turned off for each list.
     */
    private void setupRecycler(RecyclerView recycler, BaseQuickAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        recycler.setNestedScrollingEnabled(false);
    }

    /**
     * Dispatches taps: save opens car binding, back closes, the add rows open card entry, and
     * photo views open previews.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save: {
                // A fresh local bean, not the photo-holding field, with type 0 and the driver data
                // stored by bindDetail.
                CreatUserBean creatUserBean = new CreatUserBean();
                creatUserBean.setPhone(driverPhone);
                creatUserBean.setName(driverName);
                // Takes the plate from the text view, so it is whatever bindDetail last displayed
                // there.
                creatUserBean.setCarNo(tvCarNo.getText().toString().trim());
                creatUserBean.setIdno(driverIdNo);
                creatUserBean.setEnduserinfoId(enduserId);
                creatUserBean.setAccouontid(accountId);
                creatUserBean.setType(0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("user_bean", creatUserBean);
                startActivityForResult(new Intent(this, BindCarActivity.class).putExtras(bundle), 44);
                ToastUtil.show("正在为司机" + driverName + "添加车辆");
                break;
            }
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add_owner_savecard:
                // Owner cards start with no holder name or id number, while driver cards are
                // pre-filled with the member's.
                addBankCard(AddBankCardActivity.ACTIVITY_CODE_OWNER_CARD, AddBankCardActivity.IDENTITY_FLAG_OWNER, null, null);
                break;
            case R.id.ll_add_driver_savecard:
                addBankCard(AddBankCardActivity.ACTIVITY_CODE_DRIVER_CARD, AddBankCardActivity.IDENTITY_FLAG_DRIVER, driverName, driverIdNo);
                break;
            case R.id.iv_yunshuxuke_zhuye:
                // Most photo taps go through previewWatermarkedImage, which watermarks and uploads
                // before previewing.
                previewWatermarkedImage(creatUserBean.getYunshuxukezhenghaozhu());
                break;
            case R.id.iv_yunshuxuke_fuye:
                previewWatermarkedImage(creatUserBean.getYunshuxukezhenghaofu());
                break;
            case R.id.iv_xingshizheng_zhuye:
                previewWatermarkedImage(creatUserBean.getXingshizhengzhu());
                break;
            case R.id.iv_xingshizheng_fuye:
                previewWatermarkedImage(creatUserBean.getXingshizhengfu());
                break;
            // These two photos are previewed straight from the stored url, with no watermark or
            // upload.
            case R.id.iv_chezhuzhengming_fuye:
                MyImageUtils.previewImage(MemberDetailActivity.this, creatUserBean.getChezhuzhengmingfu());
                break;
            case R.id.iv_chezhuzhengming_zhuye:
                MyImageUtils.previewImage(MemberDetailActivity.this, creatUserBean.getChezhuzhengmingzhu());
                break;
            case R.id.iv_shenfenzheng_fuye:
                previewWatermarkedImage(creatUserBean.getShenfenzhengfuye());
                break;
            case R.id.iv_shenfenzheng_zhuye:
                previewWatermarkedImage(creatUserBean.getShenfenzhengzhuye());
                break;
            case R.id.iv_jiashizheng_fuye:
                previewWatermarkedImage(creatUserBean.getJiashizhengfuye());
                break;
            case R.id.iv_jiashizheng_zhuye:
                previewWatermarkedImage(creatUserBean.getJiashizhengzhuye());
                break;
            case R.id.iv_congyezige_zhuye:
                previewWatermarkedImage(creatUserBean.getCongyezigezhengzhuye());
                break;
            case R.id.iv_congyezige_fuye:
                previewWatermarkedImage(creatUserBean.getCongyezigezhengfuye());
                break;
        }
    }

    /**
     * 为该会员添加车主或司机银行卡，持卡人姓名、身份证号由身份证识别填入；成功后以 activityCode 返回
     */
    private void addBankCard(int activityCode, int identityFlag, String name, String idNo) {
        // Passes the account, user id, holder data and driver phone, plus the card kind as
        // identity flag.
        Intent intent = new Intent(this, AddBankCardActivity.class);
        intent.putExtra(AddBankCardActivity.EXTRA_ACTIVITY_CODE, activityCode);
        intent.putExtra(AddBankCardActivity.EXTRA_IDENTITY_FLAG, identityFlag);
        intent.putExtra(AddBankCardActivity.EXTRA_ACCOUNT_ID, accountId);
        intent.putExtra(AddBankCardActivity.EXTRA_USER_ID, enduserId);
        intent.putExtra(AddBankCardActivity.EXTRA_NAME, name);
        intent.putExtra(AddBankCardActivity.EXTRA_ID_NO, idNo);
        intent.putExtra(AddBankCardActivity.EXTRA_PHONE, driverPhone);
        // The activity code also serves as the request code.
        startActivityForResult(intent, activityCode);
    }

    /**
     * 完善资料、绑定车辆（44）或添加银行卡（66、67）成功后重新加载详情
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode, so a launched screen must finish with 44 or
        // one of the two card codes; any other result, such as a cancel, leaves the shown data as
        // it is.
        if (resultCode == 44 || resultCode == AddBankCardActivity.ACTIVITY_CODE_OWNER_CARD || resultCode == AddBankCardActivity.ACTIVITY_CODE_DRIVER_CARD) {
            loadMemberDetail();
        }
    }

    /**
     * Loads the image as a bitmap, stamps the watermark drawable on it, saves it to a file and
     * uploads that file; the preview opens only after the upload succeeds and shows the server
     * path it returns.
     */
    private void previewWatermarkedImage(String imgUrl) {
        // A url containing "group" but not "lugangtong56" is treated as a server path and gets the
        // image base url prefixed; any other url, or null, is passed to Glide unchanged.
        if (imgUrl != null && imgUrl.contains("group") && !imgUrl.contains("lugangtong56")) {
            imgUrl = PublicApplication.httpUrl.imageBaseUrl + imgUrl;
        }
        Glide.with(this)
                .load(imgUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The watermark drawable is decoded again on every load.
                        Bitmap waterMarkedBitmap = WaterMarkBgUtils.addWaterMark(resource, BitmapFactory.decodeResource(MemberDetailActivity.this.getResources(), R.drawable.iv_water_mark));
                        File file = FileUtil.saveWatermarkBitmap(waterMarkedBitmap);
                        uploadImage(file);
                    }
                });
    }

    /**
     * Fetches the member detail and binds it, with a loading indicator shown until the stream
     * ends.
     */
    private void loadMemberDetail() {
        showLoading();
        Map map = new HashMap();
        map.put("enduserId", endUserId);
        map.put("endcarId", endCarId);
        // The HTTP call and JSON parsing run on the io scheduler, and the parsed bean is handled
        // on the main thread.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> requestDetail(map, emitter))
                .subscribeOn(Schedulers.io())
                .map(response -> parseDetail((String) response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object value) {
                        // The raw Observer delivers Object, so the value is cast to the bean that
                        // parseDetail produced.
                        handleDetail((MemberDetailBean) value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes into the inherited disposables collection when
                        // that collection exists.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    private void handleDetail(MemberDetailBean bean) {
                        // "success" binds the data, "2" is ignored without a message, and any
                        // other code shows the server's message.
                        switch (bean.getCode()) {
                            case "success":
                                bindDetail(bean.getData());
                                break;
                            case "2":
                                // 返回码2时不提示
                                break;
                            default:
                                ToastUtil.show(bean.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only hide the loading indicator; no message is shown.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Posts the map as JSON with auth; a null response emits nothing and only completes, so
     * nothing is bound and loading just hides.
     */
    private void requestDetail(Map map, ObservableEmitter emitter) throws Exception {
        String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectEndcarAndUserForMember, gson.toJson(map));
        if (result != null) {
            emitter.onNext(result);
        }
        emitter.onComplete();
    }

    /**
     * Uses a new Gson per call because the method is static.
     */
    private static MemberDetailBean parseDetail(String result) throws Exception {
        return new Gson().fromJson(result, MemberDetailBean.class);
    }

    /**
     * Copies the response into the views and fields; each section is handled only when present.
     */
    private void bindDetail(MemberDetailBean.Data data) {
        // 车辆信息
        if (data.getCar() == null) {
            // Only the car block is hidden; the other car widgets keep any text from an earlier
            // load.
            llCarInfoLone.setVisibility(View.GONE);
        } else {
            // 车辆号牌
            tvCarNo.setText(safeText(data.getCar().getVehicleNumber()));
            tvCarCheckResult.setVisibility(View.VISIBLE);
            tvCarCheckResult.setText("认证状态：" + safeText(data.getCar().getCarStatus()));
            tvCarCheckOpinion.setVisibility(View.VISIBLE);
            tvCarCheckOpinion.setText("审核意见：" + safeText(data.getCar().getAuditOpinion()));
            // Field numbers 6 to 9 tell setImageField which bean setter receives each car photo
            // url.
            loadPhoto(data.getCar().getRoadTransportOperationLicensePhoto1(), ivYunshuxukezhu, 6);
            loadPhoto(data.getCar().getRoadTransportOperationLicensePhoto2(), ivYunshuxukefu, 7);
            loadPhoto(data.getCar().getDrivingLicencesPhoto1(), ivXingshizhengzhu, 8);
            loadPhoto(data.getCar().getDrivingLicencesPhoto2(), ivXingshizhengfu, 9);
        }

        // 司机信息
        if (data.getMember() == null) {
            llDriverInfo.setVisibility(View.GONE);
        } else {
            // Kept for the save and add-card actions.
            driverPhone = data.getMember().getPhone();
            driverName = data.getMember().getRealName();
            driverIdNo = data.getMember().getIdcard();
            accountId = data.getMember().getAccountId();
            tvDriverCheckResult.setVisibility(View.VISIBLE);
            tvDriverCheckResult.setText("认证状态：" + safeText(data.getMember().getDriverStatus()));
            tvDriverCheckOpinion.setVisibility(View.VISIBLE);
            tvDriverCheckOpinion.setText("审核意见：" + safeText(data.getMember().getAuditOpinion()));
            // An empty formatted date shows the "请选择日期" prompt instead.
            tvSelectDate.setText(TextUtils.isEmpty(DateSelectUtil.formatDateFromMillis(data.getMember().getCertificateValidUntil())) ? "请选择日期" : DateSelectUtil.formatDateFromMillis(data.getMember().getCertificateValidUntil()));
            tvDriverPhone.setText(safeText(data.getMember().getPhone()));
            tvDriverName.setText(safeText(data.getMember().getRealName()));
            tvDriverID.setText(safeText(data.getMember().getIdcard()));
            // Field numbers 0 to 5 map the member's photos into creatUserBean.
            loadPhoto(data.getMember().getIdcardPhoto1(), ivShenfenzhengzhu, 0);
            loadPhoto(data.getMember().getIdcardPhoto2(), ivShenfenzhengfu, 1);
            loadPhoto(data.getMember().getDrivingLicencesPhoto1(), ivJiashizhengzhu, 2);
            loadPhoto(data.getMember().getDrivingLicencesPhoto2(), ivJiashizhengfu, 3);
            loadPhoto(data.getMember().getCertificatePhoto1(), ivCongyezhu, 4);
            loadPhoto(data.getMember().getCertificatePhoto2(), ivCongyefu, 5);
        }

        // 账户信息
        if (data.getAccount() != null) {
            // Assigned before the adapters receive the user id below; if the account is missing,
            // the previous value (0 at first) is kept.
            enduserId = data.getAccount().getEnduserId();
        }

        // 运输许可
        if (data.getCar() != null) {
            tvXukezhengNo.setText(safeText(data.getCar().getRoadTransportCertificateNumber()));
        }

        // 初始化卡片信息
        serverOwnerCards = data.getHxCarOwnerCard();
        serverOwnerCardAdapter.setNewData(serverOwnerCards);
        serverOwnerCardAdapter.setUserId(enduserId + "");
        serverDriverCards = data.getHxDriverCard();
        serverDriverCardAdapter.setNewData(serverDriverCards);
        serverDriverCardAdapter.setUserId(enduserId + "");
    }

    /**
     * Sets the placeholder as the background, not as the image content.
     */
    private void showNoPhoto(ImageView ivPhoto) {
        ivPhoto.setBackgroundResource(com.talrimex.lugangtong.R.drawable.img_default_no_photo);
    }

    /**
     * Empty urls and the literal text "null" both count as no photo.
     */
    private void loadPhoto(String url, ImageView ivPhoto, int filedNo) {
        if (!TextUtils.isEmpty(url) && !url.equals("null")) {
            GlideUtils.loadWaterMarkImage(this, url, ivPhoto);
            // Records the url so the matching tap can preview it.
            setImageField(filedNo, url);
        } else {
            showNoPhoto(ivPhoto);
        }
    }

    /**
     * Maps a field number to a creatUserBean setter: 0-5 member documents, 6-9 car documents,
     * 10-11 the chezhuzhengming pages; other numbers are ignored.
     */
    private void setImageField(int filedNo, String value) {
        switch (filedNo) {
            case 0:
                creatUserBean.setShenfenzhengzhuye(value);
                break;
            case 1:
                creatUserBean.setShenfenzhengfuye(value);
                break;
            case 2:
                creatUserBean.setJiashizhengzhuye(value);
                break;
            case 3:
                creatUserBean.setJiashizhengfuye(value);
                break;
            case 4:
                creatUserBean.setCongyezigezhengzhuye(value);
                break;
            case 5:
                creatUserBean.setCongyezigezhengfuye(value);
                break;
            case 6:
                creatUserBean.setYunshuxukezhenghaozhu(value);
                break;
            case 7:
                creatUserBean.setYunshuxukezhenghaofu(value);
                break;
            case 8:
                creatUserBean.setXingshizhengzhu(value);
                break;
            case 9:
                creatUserBean.setXingshizhengfu(value);
                break;
            case 10:
                creatUserBean.setChezhuzhengmingzhu(value);
                break;
            case 11:
                creatUserBean.setChezhuzhengmingfu(value);
                break;
        }
    }

    /**
     * Compresses the watermarked file with Luban, uploads it on the io scheduler and previews the
     * returned path.
     */
    private void uploadImage(File file) {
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
                        // Runs on the compressed file that Luban hands back, not the original.
                        Observable.create((ObservableOnSubscribe<Object>) emitter -> uploadFile(file, emitter))
                                .subscribeOn(Schedulers.io())
                                .map(response -> parseUpload((String) response))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        if (disposables != null) {
                                            disposables.add(d);
                                        }
                                    }

                                    @Override
                                    public void onNext(Object value) {
                                        handleUpload((UpLoadIMGBean) value);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        hideLoading();
                                        // Both a failed request and a failed parse end here.
                                        ToastUtil.show(getString(R.string.toast_image_upload));
                                    }

                                    @Override
                                    public void onComplete() {
                                        hideLoading();
                                    }

                                    private void handleUpload(UpLoadIMGBean bean) {
                                        // A null bean shows the upload-failed toast.
                                        if (bean == null) {
                                            ToastUtil.show(getString(R.string.toast_image_upload));
                                        } else {
                                            // Only a "success" code opens the preview; other codes
                                            // end silently after loading hides.
                                            if (bean.getCode() != null && bean.getCode().equals("success")) {
                                                MyImageUtils.previewImage(MemberDetailActivity.this, bean.getData().getFilePath());
                                            }
                                        }
                                    }
                                })
                        ;
                    }

                    private void uploadFile(File file, ObservableEmitter emitter) throws Exception {
                        // A null response emits nothing and only completes, so loading hides with
                        // no message.
                        String res = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, file);
                        if (res != null) {
                            emitter.onNext(res);
                        }
                        emitter.onComplete();
                    }

                    private UpLoadIMGBean parseUpload(String response) throws Exception {
                        return new Gson().fromJson(response, UpLoadIMGBean.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());
                    }
                }).launch();
    }
}

/*
 * Shows the signed-in user's profile tab: name, phone and a role summary, first from stored
 * values, then refreshed from the server. loadUserInfo acts only once the tab has been shown and
 * the view exists, so both onCreateView and setUserVisibleHint call it. Each network call does its
 * post and Gson parsing on the io scheduler and handles the result on the main thread, adding its
 * subscription to the inherited disposables when present. A successful profile reply writes name,
 * phone, id and roles back to storage, which updateRoleText then reads. onClick routes taps to
 * other screens, the logout confirmation or the share popup.
 */
package com.talrimex.lugangtong.ui.me.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.LoginActivity;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.base.bean.EntryParameter;
import com.talrimex.lugangtong.ui.base.bean.GetUserInfoBean;
import com.talrimex.lugangtong.ui.base.fragment.BaseFragment;
import com.talrimex.lugangtong.ui.me.activity.AboutUsActivity;
import com.talrimex.lugangtong.ui.me.activity.CompanyWalletActivity;
import com.talrimex.lugangtong.ui.me.activity.FAQActivity;
import com.talrimex.lugangtong.ui.me.activity.FingerLoginActivity;
import com.talrimex.lugangtong.ui.me.activity.HobbySettingActivity;
import com.talrimex.lugangtong.ui.me.activity.MeWebViewActivity;
import com.talrimex.lugangtong.ui.me.activity.QueryVerifiCodeActivity;
import com.talrimex.lugangtong.ui.me.activity.SetFingerActivity;
import com.talrimex.lugangtong.ui.me.bean.ShareBean;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.SearchRecordUtils;
import com.talrimex.lugangtong.utils.TextFormatUtils;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.choosepicture.ContactServiceDialog;
import com.talrimex.lugangtong.utils.myview.CustomPopWindow;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MeFragment extends BaseFragment {

    /**
     * Null until onCreateView inflates the layout; loadUserInfo treats a non-null value as a sign
     * that the views are bound.
     */
    View rootView;
    Unbinder unbinder;
    /**
     * Set true on the first visible hint and not reset anywhere in this class, so once shown the
     * tab stays eligible for refreshes.
     */
    boolean userVisible;

    TextView tvName;
    TextView tvPhone;
    RelativeLayout rlVerifiCode;
    View viewCode;
    RelativeLayout rlWallet;
    View viewWallet;
    TextView tvType;
    LinearLayout llParent;

    /**
     * Role codes read back from SearchRecordUtils; refilled on every updateRoleText call and used
     * only there.
     */
    List<String> userRoles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because onCreateView returns the view for the fragment framework
        // to attach.
        rootView = inflater.inflate(R.layout.fragment_me_layout, container, false);
        // Binding must come before updateUserViews, which writes to the view fields ButterKnife
        // fills here.
        unbinder = ButterKnife.bind(this, rootView);

        // Shows the stored name, phone and roles at once; loadUserInfo may later overwrite them
        // with the server's values.
        updateUserViews();
        // The tab's first visible hint comes before its view: the refresh runs now.
        loadUserInfo();

        return rootView;
    }

    private void updateUserViews() {
        // The verification-code row and its divider appear only when canSendOrders is set.
        if (PublicApplication.canSendOrders) {
            rlVerifiCode.setVisibility(View.VISIBLE);
            viewCode.setVisibility(View.VISIBLE);
        } else {
            rlVerifiCode.setVisibility(View.GONE);
            viewCode.setVisibility(View.GONE);
        }
        // An absent preference reads as an empty string, which still passes through
        // TextFormatUtils.formatText before display.
        tvName.setText(TextFormatUtils.formatText(PreferenceUtils.getString(PublicApplication.getAppContext().getString(R.string.user_id_user_name), "")));
        tvPhone.setText(TextFormatUtils.formatText(PreferenceUtils.getString(PublicApplication.getAppContext().getString(R.string.user_id_user_phone), "")));
        updateRoleText();
    }

    /**
     * Builds a bracketed list of role labels from the stored role codes. Labels are appended in
     * the fixed order of the checks below, not the stored order, and needDot records whether no
     * label is present yet, so the separator 、 goes only before the second and later labels. For
     * example, stored codes [PAYORDER1, COMPANYSENDORDER] give [企业发单员、企业付款员]. Codes not checked
     * here are ignored, so a list of only unknown codes yields [].
     */
    private void updateRoleText() {
        boolean needDot = true;
        StringBuilder builder = new StringBuilder();
        // Replaces the contents of userRoles with the stored records.
        userRoles.clear();
        userRoles.addAll(SearchRecordUtils.getRecords(PublicApplication.getAppContext().getString(R.string.user_id_user_type)));
        if (userRoles != null && userRoles.size() > 0) {
            // COMPANYSENDORDER is checked first, so when present its label never needs a
            // separator.
            if (userRoles.contains("COMPANYSENDORDER")) {
                builder.append("企业发单员");
                needDot = false;
            }
            if (userRoles.contains("RECEIVEORDER")) {
                if (needDot) {
                    builder.append("企业收单员");
                    needDot = false;
                } else
                    builder.append("、企业收单员");
            }
            if (userRoles.contains("PAYORDER1")) {
                if (needDot) {
                    builder.append("企业付款员");
                    needDot = false;
                } else
                    builder.append("、企业付款员");
                // The wallet row and its divider follow PAYORDER1 alone; this branch is the only
                // place in the class that sets their visibility.
                rlWallet.setVisibility(View.VISIBLE);
                viewWallet.setVisibility(View.VISIBLE);
            } else {
                rlWallet.setVisibility(View.GONE);
                viewWallet.setVisibility(View.GONE);
            }
            if (userRoles.contains("APPADMIN")) {
                if (needDot) {
                    builder.append("APP管理员");
                    needDot = false;
                } else
                    builder.append("、APP管理员");
            }
            if (userRoles.contains("COMMONSENDORDER")) {
                if (needDot) {
                    builder.append("企业检单员");
                    needDot = false;
                } else
                    builder.append("、企业检单员");
            }
            if (userRoles.contains("ACCOUNTCHECK")) {
                if (needDot) {
                    builder.append("企业清结算");
                    needDot = false;
                } else
                    builder.append("、企业清结算");
            }
            if (userRoles.contains("PAYMENTREVIEW")) {
                if (needDot) {
                    builder.append("支付审核员");
                    needDot = false;
                } else
                    builder.append("、支付审核员");
            }
            if (userRoles.contains("RESOURCECOMPANYPAYER")) {
                if (needDot) {
                    builder.append("货源大厅企业付款员");
                    needDot = false;
                } else
                    builder.append("、货源大厅企业付款员");
            }
            if (userRoles.contains("RESOURCECOMPANYRECEIVE")) {
                if (needDot) {
                    builder.append("货源大厅企业收单员");
                    needDot = false;
                } else
                    builder.append("、货源大厅企业收单员");
            }
            if (userRoles.contains("BADMIN")) {
                if (needDot) {
                    builder.append("企业管理员");
                    needDot = false;
                } else
                    builder.append("、企业管理员");
            }
            // Appending the StringBuilder uses its text, so the brackets wrap the joined labels.
            tvType.setText("[" + builder + "]");
        } else {
            // With no stored roles the label is cleared, but the wallet row keeps whatever
            // visibility it had before.
            tvType.setText("");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        // Only becoming visible triggers work; a false hint is ignored, and each later return to
        // the tab refreshes again.
        if (isVisibleToUser) {
            userVisible = true;
            // loadUserInfo still waits for rootView, so a hint before onCreateView only sets the
            // flag.
            loadUserInfo();
        }
    }

    private void loadUserInfo() {
        // Runs once the tab has been visible and its view exists, whichever comes last.
        if (userVisible && rootView != null) {
            // Without a stored token no request is sent: the user goes to the login screen and the
            // host activity closes.
            if (PreferenceUtils.getString(PublicApplication.getAppContext().getString(R.string.token_key_name), null) == null) {
                openActivity(LoginActivity.class, null);
                getActivity().finish();
                return;
            }
            List<EntryParameter> list = new ArrayList<>();
            // The entry carries the token as Bearer plus the stored value; postUserInfoRequest
            // hands this list to HttpTool.buildFormBody.
            list.add(new EntryParameter("Authorization", "Bearer " + PreferenceUtils.getString(PublicApplication.getAppContext().getString(R.string.token_key_name), "")));
            // subscribeOn puts both the post and the map parsing on the io scheduler; observeOn
            // moves onNext to the main thread, where the views may be touched.
            Observable.create((ObservableOnSubscribe<Object>) (emitter) ->
                    postUserInfoRequest(list, emitter)).subscribeOn(Schedulers.io())
                    .map(o -> parseUserInfo((String) o)).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Storing the Disposable in the inherited disposables collection keeps
                            // a handle on the running request; it is skipped when that collection
                            // is null.
                            if (disposables != null)
                                disposables.add(d);
                        }

                        @Override
                        public void onNext(Object o) {
                            // The cast matches the type produced by map; because the Observer is
                            // raw, this is not checked at compile time.
                            handleUserInfo((GetUserInfoBean) o);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        public void handleUserInfo(GetUserInfoBean userInfoBean) {
                            // A reply with no code is handled like an ended session, but
                            // navigation happens only while the fragment is still attached to an
                            // activity.
                            if (userInfoBean.getCode() == null) {
                                if (getActivity() != null) {
                                    openActivity(LoginActivity.class, null);
                                    getActivity().finish();
                                }
                                return;
                            }
                            if (userInfoBean != null && userInfoBean.getCode() != null) {
                                // success refreshes the screen and storage, 2 changes nothing, and
                                // any other code sends the user to login and closes the host
                                // activity.
                                switch (userInfoBean.getCode()) {
                                    case "success":
                                        tvName.setText(TextFormatUtils.formatText(userInfoBean.getData().getNickname()));
                                        tvPhone.setText(TextFormatUtils.formatText(userInfoBean.getData().getUsername()));
                                        // imageBaseUrl changes only when the reply carries imageIP.
                                        // Otherwise the previous value stays.
                                        if (userInfoBean.getData() != null && userInfoBean.getData().getImageIP() != null)
                                            PublicApplication.httpUrl.imageBaseUrl = userInfoBean.getData().getImageIP().getDisplayIP();
                                        // The + "" conversions store the text of each value, so a
                                        // null nickname or username is saved as the text null.
                                        PreferenceUtils.putString(PublicApplication.getAppContext().getString(R.string.user_id_key_name),
                                                userInfoBean.getData().getId() + "");
                                        PreferenceUtils.putString(PublicApplication.getAppContext().getString(R.string.user_id_user_name),
                                                userInfoBean.getData().getNickname() + "");
                                        PreferenceUtils.putString(PublicApplication.getAppContext().getString(R.string.user_id_user_phone),
                                                userInfoBean.getData().getUsername() + "");//用户名   手机号
                                        if (userInfoBean.getData() != null && userInfoBean.getData().getMobileRole() != null
                                                && userInfoBean.getData().getMobileRole().size() > 0) {
                                            if (PublicApplication.getAppContext() != null) {
                                                // Old roles are cleared first so roles from an
                                                // earlier reply do not remain; each role is saved as
                                                // its string form.
                                                SearchRecordUtils.clearRecords(PublicApplication.getAppContext().getString(R.string.user_id_user_type));
                                                for (int i = 0; i < userInfoBean.getData().getMobileRole().size(); i++) {
                                                    SearchRecordUtils.saveRecord(PublicApplication.getAppContext().getString(R.string.user_id_user_type),
                                                            userInfoBean.getData().getMobileRole().get(i) + "");//角色
                                                }
                                            }
                                        } else SearchRecordUtils.clearRecords(PublicApplication.getAppContext().getString(R.string.user_id_user_type));
                                        // Only the role label and wallet row are rebuilt here;
                                        // name and phone were set directly from the reply above.
                                        updateRoleText();
                                        break;
                                    case "2":
                                        break;
                                    default:
                                        openActivity(LoginActivity.class, null);
                                        getActivity().finish();
                                        break;
                                }
                            } else {
                                ToastUtil.show("服务器繁忙，请稍后再试");
                            }
                        }
                    });
        }
    }

    /**
     * A parse failure throws inside map and reaches onError, which ignores it.
     */
    private static GetUserInfoBean parseUserInfo(String s) throws Exception {
        return new Gson().fromJson(s, GetUserInfoBean.class);
    }

    /**
     * Blocks on the HTTP post, which is why it runs on the io scheduler. A null result emits
     * nothing and only completes, so onNext and the reply handling are skipped. The host activity
     * is passed to HttpTool together with the body and the user info address.
     */
    private void postUserInfoRequest(List<EntryParameter> listData, ObservableEmitter<Object> emitter) throws Exception {
        RequestBody entity = HttpTool.buildFormBody(listData);
        String result = HttpTool.postWithAuthNoRetry(entity, PublicApplication.httpUrl.userInfo, getActivity());
        if (result != null) emitter.onNext(result);
        emitter.onComplete();
    }


    /**
     * Dispatches taps by view id; ids not listed here are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_hobby_setting:
                openActivity(HobbySettingActivity.class, null);
                break;
            case R.id.rl_query_verifi_code:
                openActivity(QueryVerifiCodeActivity.class, null);
                break;
            case R.id.rl_company_wallet:
                openActivity(CompanyWalletActivity.class, null);
                break;
            case R.id.rl_service:
                // Constructing the dialog is the whole action; no reference to it is kept.
                new ContactServiceDialog(getActivity(), R.style.ActionSheetDialogStyle);
                break;
            case R.id.rl_faq:
                openActivity(FAQActivity.class, null);
                break;
            case R.id.rl_reset_pwd:
                openActivity(SetFingerActivity.class, null);
                break;
            case R.id.rl_teach:
                // MeWebViewActivity receives its page address under the url key of the extras
                // bundle.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://g.eqxiu.com/s/59976hdg");
                openActivity(MeWebViewActivity.class, bundle);
                break;
            case R.id.rl_about:
                openActivity(AboutUsActivity.class, null);
                break;
            case R.id.iv_share:
                requestShare();
                break;
            case R.id.rl_exit:
                showLogoutDialog();
                break;
        }
    }

    /**
     * Asks for confirmation first; of the popup's four callbacks only onDoubleOk does anything,
     * starting the logout request.
     */
    private void showLogoutDialog() {
        MyPopupWindow myPopupWindow = new MyPopupWindow(getActivity(), "确认退出登录企业端APP？", "退出登录", "取消", new MyPopupWindow.PopListener() {
            @Override
            public void onDoubleOk() {
                // The progress indicator is hidden on error, on completion and inside
                // handleLogout, so every way the request ends clears it.
                showProgress();
                // The inherited gson serialises this empty list as an empty JSON array for the
                // logout body.
                List<String> parameter = new ArrayList<>();
                Observable.create((ObservableOnSubscribe<Object>) (emitter) ->
                        postLogoutRequest(parameter, emitter)).subscribeOn(Schedulers.io())
                        .map(o -> parseBaseBean((String) o)).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                if (disposables != null)
                                    disposables.add(d);
                            }

                            @Override
                            public void onNext(Object o) {
                                handleLogout((BaseBean) o);
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideProgress();
                            }

                            @Override
                            public void onComplete() {
                                hideProgress();
                            }

                            public void handleLogout(BaseBean baseBean) {
                                if (baseBean != null && baseBean.getCode() != null) {
                                    switch (baseBean.getCode()) {
                                        case "success":
                                            // Clears the stored token before choosing the next
                                            // screen.
                                            PreferenceUtils.putString(PublicApplication.getAppContext().getString(R.string.token_key_name), (String) null);
                                            // The finger-login flags are stored per user: each key
                                            // is a flag name with the stored phone appended.
                                            // FingerLoginActivity opens only when that user has
                                            // finger login on, a stored name is non-empty and the
                                            // finger-code login type flag is off; every other case
                                            // finishes any running LoginActivity instance and
                                            // opens a fresh one.
                                            if(PreferenceUtils.getBoolean(getString(R.string.is_open_finger_login) + PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""), false)) {
                                                if(!TextUtils.isEmpty(PreferenceUtils.getString(getString(R.string.user_id_user_name), ""))
                                                        && !PreferenceUtils.getBoolean(getString(R.string.is_finger_code_login_type) + PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""), false)) {
                                                    openActivity(FingerLoginActivity.class, null);
                                                }else {
                                                    if (LoginActivity.activeInstance != null)
                                                        LoginActivity.activeInstance.finish();
                                                    openActivity(LoginActivity.class, null);
                                                }
                                            }else {
                                                if (LoginActivity.activeInstance != null)
                                                    LoginActivity.activeInstance.finish();
                                                openActivity(LoginActivity.class, null);
                                            }
                                            hideProgress();
                                            // The host activity is finished only after the next
                                            // screen has been started.
                                            getActivity().finish();
                                            break;
                                        default:
                                            hideProgress();
                                            // Any code other than success keeps the user signed in
                                            // and shows the server's message.
                                            ToastUtil.show(baseBean.getMsg());
                                            break;
                                    }
                                } else hideProgress();
                            }
                        });
            }

            private void postLogoutRequest(List<String> listData,
                                           ObservableEmitter<Object> emitter) throws Exception {
                // Blocks on the post; a null result completes without onNext, so handleLogout does
                // not run and only onComplete hides the progress.
                String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.logout, gson.toJson(listData));
                if (result != null) emitter.onNext(result);
                emitter.onComplete();
            }

            // Parse failures surface in onError, which only hides the progress.
            private BaseBean parseBaseBean(String s) throws Exception {
                return new Gson().fromJson(s, BaseBean.class);
            }

            @Override
            public void onThirdButton() {

            }

            @Override
            public void onSingleOk() {

            }

            @Override
            public void onDoubleCancel() {

            }
        });
    }

    /**
     * Fetches share details from the appDownloadShare endpoint and, on a success code, opens the
     * share popup built from them.
     */
    private void requestShare() {
        showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("", "");
        Observable.create((ObservableOnSubscribe<Object>) (emitter) ->
                postShareRequest(map, emitter)).subscribeOn(Schedulers.io())
                .map(o -> parseShareBean((String) o)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null)
                            disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleShare((ShareBean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }

                    public void handleShare(ShareBean apkBean) {
                        // A missing reply or code gets the generic busy toast; onComplete hides
                        // the progress afterwards.
                        if (apkBean == null || apkBean.getCode() == null) {
                            ToastUtil.show("服务器繁忙，请稍后再试");
                            return;
                        }
                        switch (apkBean.getCode()) {
                            case "success":
                                showSharePopup(apkBean);
                                break;
                            default:
                                // Other codes show the server's own message and open no popup.
                                ToastUtil.show(apkBean.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Sends the map as JSON through the inherited gson; as with the other posts, a null result
     * completes with no onNext, leaving only the progress to be hidden.
     */
    private void postShareRequest(Map<String, String> listData, ObservableEmitter<Object> emitter) throws Exception {
        String result;
        result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.appDownloadShare, gson.toJson(listData));
        if (result != null) emitter.onNext(result);
        emitter.onComplete();
    }

    private static ShareBean parseShareBean(String s) throws Exception {
        return new Gson().fromJson(s, ShareBean.class);
    }

    /**
     * One listener serves all four share buttons; only errors reach the user, as a toast with the
     * throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Builds one UMWeb from the reply's url, title and content with the launcher icon as
     * thumbnail, then shows a full-screen sheet whose four buttons each share that same UMWeb.
     */
    private void showSharePopup(ShareBean apkBean) {
        String url = apkBean.getData().getUrl();
        UMImage image = new UMImage(getActivity(), R.mipmap.ic_launcher);//资源文件

        UMWeb web = new UMWeb(url, apkBean.getData().getTitle(), apkBean.getData().getContent(), image);

        View pop_layout = LayoutInflater.from(getActivity()).
                inflate(R.layout.dialog_share_layout, null);
        // The popup is shown before its buttons get listeners, anchored at the bottom of llParent,
        // which must already be bound.
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setContentView(pop_layout)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .build()
                .showAtLocation(llParent, Gravity.BOTTOM, 0, 0);
        // Lookups go through pop_layout rather than the fragment's views, since the sheet has its
        // own view hierarchy.
        TextView tvDismiss = pop_layout.findViewById(R.id.tv_dismiss);
        TextView tvCancel = pop_layout.findViewById(R.id.tv_cancel);
        ImageView ivShareWeixin = pop_layout.findViewById(R.id.iv_share_weixin);
        ImageView ivSharePyq = pop_layout.findViewById(R.id.iv_share_pyq);
        ImageView ivShareQq = pop_layout.findViewById(R.id.iv_share_qq);
        ImageView ivShareDingding = pop_layout.findViewById(R.id.iv_share_dingding);
        // Both tv_cancel and tv_dismiss just close the sheet; the share buttons leave it open.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });


        ivShareWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh ShareAction for WEIXIN with the shared UMWeb; the other
                // three buttons differ only in the platform constant.
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener).share();
            }
        });
        ivSharePyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener).share();
            }
        });
        ivShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(shareListener).share();
            }
        });
        ivShareDingding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.DINGTALK)
                        .withMedia(web)
                        .setCallback(shareListener).share();

            }
        });

    }

}

/*
 * Shows the installed version and, when the launching intent carries a new-version extra, the
 * latest version with an update row, then loads the latest build's update notes over HTTP.
 * onCreate registers the screen with ScreenManager, sets the layout, fills the version labels from
 * intent extras, then starts the fetch. The fetch posts a form on an IO thread, parses the JSON
 * with Gson, and writes the notes on the main thread. A loading indicator is shown before the
 * request and hidden when the stream completes or fails. The view fields are read right after
 * setContentView, so VersionUpdateActivity_ViewBinding must have assigned them by then.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.bean.EntryParameter;
import com.talrimex.lugangtong.ui.me.bean.AppInfoBean;
import com.talrimex.lugangtong.utils.PgyUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VersionUpdateActivity extends BaseActivity {

    /**
     * Only whether this extra is present matters; its value is never read, so any non-null string,
     * even an empty one, shows the update row.
     */
    public static final String NEW_VERSION_KEY = "new_version";
    /**
     * The string under this key fills both the latest-version label and the notes header, so the
     * sender must use this exact key text.
     */
    public static final String LATEST_VERSION_KEY = "lastet_version";
    public static final String CURRENT_VERSION_KEY = "current_version";
    public static final String UPDATE_DES_KEY = "update_des";

    /**
     * Assigned by VersionUpdateActivity_ViewBinding and set back to null by its unbind, so they
     * are only usable while bound.
     */
    TextView tvTitle;
    TextView tvBack;
    TextView tvCurrVersion;
    TextView tvLatestVersion;
    TextView tvDes;
    TextView tvLatestDes;
    LinearLayout llCanUpdate;
    View viewCanUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_version_update_layout);
        showVersionInfo(this.getIntent().getStringExtra(NEW_VERSION_KEY) != null);
        fetchLatestAppInfo();
    }

    /**
     * Receives the debounced clicks that the binding attaches to tv_update and ll_back; other ids
     * are ignored.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_update) {
            checkForUpdate();
        } else if (id == R.id.ll_back) {
            this.finish();
        }
    }

    private void checkForUpdate() {
        PgyUtils.checkPgyerUpdate(gson, this, disposables);
    }


    /**
     * 获取最新版本的更新说明
     */
    private void fetchLatestAppInfo() {
        // Every path below ends in onComplete or onError, and both hide this indicator; exceptions
        // thrown inside the create lambda or the map are routed to onError by RxJava.
        showLoading();
        // Form fields for the request: the API key and app key, both read from string resources.
        List<EntryParameter> eps = new ArrayList<>();
        eps.add(new EntryParameter("_api_key", this.getString(R.string.pgy_api_key)));
        eps.add(new EntryParameter("appKey", this.getString(R.string.pgy_app_key)));
        // subscribeOn(io) keeps the blocking POST and the Gson parse off the main thread, since
        // map runs before observeOn; observeOn(main) is needed because onNext writes to a
        // TextView.
        Observable.create((ObservableOnSubscribe<String>) emitter ->
                requestAppInfo(eps, emitter))
                .subscribeOn(Schedulers.io())
                .map(VersionUpdateActivity::parseAppInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            // The disposable is handed over only when disposables is set;
                            // otherwise nothing holds it.
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(AppInfoBean bean) {
                        // Reached at most once, and only when the server returned a non-null body.
                        showLatestDescription(bean);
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


    private static void requestAppInfo(List<EntryParameter> eps, ObservableEmitter<String> emitter) throws Exception {
        // Blocking form POST to pgyerViewUrl; a null body emits no item, so the stream just
        // completes and the notes text stays as it was.
        String json = HttpTool.postForm(HttpTool.buildFormBody(eps), PublicApplication.httpUrl.pgyerViewUrl);
        if (json != null) {
            emitter.onNext(json);
        }
        emitter.onComplete();
    }


    /**
     * A payload that Gson cannot parse throws here, which the map operator turns into onError, so
     * the loading indicator still hides.
     */
    private static AppInfoBean parseAppInfo(String json) throws Exception {
        return new Gson().fromJson(json, AppInfoBean.class);
    }

    private void showLatestDescription(AppInfoBean appInfoBean) {
        // A missing bean or data section leaves the notes text unchanged instead of throwing.
        if (appInfoBean == null || appInfoBean.getData() == null) {
            return;
        }
        tvLatestDes.setText(appInfoBean.getData().getBuildUpdateDescription());
    }

    /**
     * With a new version, the divider and update row are shown and the header uses the latest
     * version, e.g. latest "2.1.0" gives "新版本2.1.0更新内容："; otherwise both are gone and the header
     * uses the current version. A missing extra is concatenated as the text "null".
     */
    private void showVersionInfo(boolean hasNewVersion) {
        tvTitle.setText("版本更新");
        tvBack.setText("关于我们");
        tvCurrVersion.setText(this.getIntent().getStringExtra(CURRENT_VERSION_KEY));
        if (hasNewVersion) {
            viewCanUpdate.setVisibility(View.VISIBLE);
            llCanUpdate.setVisibility(View.VISIBLE);
            tvLatestVersion.setText(this.getIntent().getStringExtra(LATEST_VERSION_KEY));
            tvDes.setText("新版本" + this.getIntent().getStringExtra(LATEST_VERSION_KEY) + "更新内容：");
        } else {
            viewCanUpdate.setVisibility(View.GONE);
            llCanUpdate.setVisibility(View.GONE);
            tvDes.setText("当前版本" + this.getIntent().getStringExtra(CURRENT_VERSION_KEY) + "更新内容：");
        }
    }

}

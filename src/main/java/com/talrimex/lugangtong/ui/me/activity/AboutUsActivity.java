/*
 * Shows the installed version and asks Pgyer whether a newer build exists. The result goes into
 * latestVersion and the status line. onClick reads latestVersion to tell the version-update screen
 * whether an update is available, and opens the service agreement page.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;
import com.talrimex.lugangtong.BuildConfig;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.utils.PgyUtils;

/**
 * 关于我们：当前版本、蒲公英检测到的最新版本，进入版本更新与服务协议
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * These views are set only after setContentView, whose override in BaseActivity runs
     * ButterKnife.bind.
     */
    TextView tvTitle;
    TextView tvBack;
    TextView tvVersion;
    TextView tvNewVersion;

    /**
     * 蒲公英返回的新版本号，没有新版本时为空
     */
    private String latestVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the text fields below are used, since binding happens inside
        // setContentView.
        setContentView(R.layout.activity_about_us_layout);
        tvTitle.setText("关于我们");
        tvBack.setText("个人中心");
        tvVersion.setText("当前版本" + BuildConfig.VERSION_NAME);
        checkLatestVersion();
    }

    /**
     * 蒲公英检测是否有新版本
     */
    private void checkLatestVersion() {
        PgyUtils.checkPgyerUpdate(new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(AppBean appBean) {
                // latestVersion stays non-null only after this callback, and onClick uses that to
                // signal an update.
                latestVersion = appBean.getVersionName();
                tvNewVersion.setText("发现新版本" + latestVersion);
            }

            @Override
            public void onNoUpdateAvailable() {
                latestVersion = null;
                tvNewVersion.setText("已是最新版本");
            }

            @Override
            public void checkUpdateFailed(Exception e) {
                // On failure the status text is blanked and latestVersion keeps its current value,
                // null unless an earlier check found an update.
                tvNewVersion.setText("");
            }
        });
    }

    public void onClick(View view) {
        // Views whose ids are not listed fall through and do nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_version_update:
                Bundle bundle = new Bundle();
                bundle.putString(VersionUpdateActivity.CURRENT_VERSION_KEY, BuildConfig.VERSION_NAME);
                if (latestVersion != null) {
                    // "1" marks that a newer version exists. Both extras are omitted when no
                    // update is known, so the update screen receives only the current version.
                    bundle.putString(VersionUpdateActivity.NEW_VERSION_KEY, "1");
                    bundle.putString(VersionUpdateActivity.LATEST_VERSION_KEY, latestVersion);
                }
                openActivity(VersionUpdateActivity.class, bundle);
                break;
            case R.id.rl_protocol:
                Bundle protocol = new Bundle();
                // The agreement page receives its URL through an extra rather than a hard-coded
                // page.
                protocol.putString(MeWebViewActivity.EXTRA_URL, MeWebViewActivity.PROTOCOL_URL);
                openActivity(MeWebViewActivity.class, protocol);
                break;
        }
    }
}

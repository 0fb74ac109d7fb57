/*
 * Shows a web page whose address arrives in the intent extra EXTRA_URL, inside a WebView with a
 * title bar and a progress bar. onCreate reads the address in initTitle, which also picks the
 * title, then passes it to setupWebView. setupWebView loads the address only for an http or https
 * scheme and configures the view and its callbacks. Links followed inside the page open in the
 * same view, and load errors show a toast worded according to the same address.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.ToastUtil;

public class MeWebViewActivity extends BaseActivity {
    public static final String EXTRA_URL = "url";
    TextView tvTitle;
    TextView tvBack;
    ProgressBar progressBar;
    WebView wvMyWv;
    public static final String TUTORIAL_URL = "https://g.eqxiu.com/s/59976hdg";
    public static final String PROTOCOL_URL = "http://ms.driver-portal.example/app-driver-weixin/#/protocol";
    /**
     * Set by initTitle from the intent and read by the error callback; setupWebView must run after
     * initTitle, since this value is passed to it.
     */
    private String currentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().pushActivity(this);
        setContentView(R.layout.activity_teach_layout);
        initTitle();
        setupWebView(currentUrl);
    }

    private void initTitle() {
        // A null extra gives an empty title, TUTORIAL_URL gives the tutorial title, and any other
        // address is titled as the service agreement.
        currentUrl = getIntent().getStringExtra(EXTRA_URL);
        if (currentUrl != null) {
            if (currentUrl.equals(TUTORIAL_URL)) {
                tvTitle.setText("使用教程");
                tvBack.setText("返回");
            } else {
                tvTitle.setText("服务协议");
                tvBack.setText("返回");
            }
        } else {
            tvTitle.setText("");
            tvBack.setText("返回");
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

        }
    }

    /**
     * The scheme is compared ignoring case, so an upper-case HTTPS address passes; null, an
     * address with no scheme, or any other scheme such as file returns false.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    private void setupWebView(final String url) {
        // An address that fails isWebUrl is never loaded, so the view stays blank while the title
        // still shows.
        if (isWebUrl(url)) {
            wvMyWv.loadUrl(url);
        }
        wvMyWv.getSettings().setDefaultTextEncodingName("utf-8");
        wvMyWv.getSettings().setJavaScriptEnabled(true);
        wvMyWv.getSettings().setAllowFileAccess(false);
        wvMyWv.getSettings().setSupportZoom(true);
        wvMyWv.getSettings().setBuiltInZoomControls(true);
        wvMyWv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvMyWv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wvMyWv.getSettings().setDomStorageEnabled(true);
        wvMyWv.getSettings().setDatabaseEnabled(true);
        wvMyWv.setWebChromeClient(new WebChromeClient());
        wvMyWv.getSettings().setJavaScriptEnabled(true);
        wvMyWv.getSettings().setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= 21) {
            wvMyWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Progress moves the bar; onPageStarted shows the bar and onPageFinished hides it, so it
        // is visible only while a page loads.
        wvMyWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        wvMyWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the address and returning true keeps every navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errCode, String description, String
                    fallingUrl) {
                // No toast appears when the activity was opened without an address.
                if (currentUrl != null) {
                    if (currentUrl.equals(TUTORIAL_URL)) {
                        ToastUtil.show("使用教程加载失败，请稍后再试!");
                    } else {
                        ToastUtil.show("服务协议加载失败，请稍后再试!");
                    }
                }
                super.onReceivedError(view, errCode, description, fallingUrl);
            }
        });
    }
}

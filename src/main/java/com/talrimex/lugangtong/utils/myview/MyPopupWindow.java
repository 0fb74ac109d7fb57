/*
 * Shows popups over an activity in two forms: a message box with one, two or three buttons, and an
 * agreement page loaded into a WebView with ok and cancel buttons. Each constructor records the
 * listener, and for message boxes buttonMode, then builds and shows an inner PopupWindow, so the
 * popup is on screen once the object exists. While it is open the host window is dimmed to half
 * opacity, and its dismiss listener restores it. A button tap dismisses the popup and then calls
 * the matching PopListener method, and the static loaded flag tracks whether the agreement page
 * finished loading.
 */
package com.talrimex.lugangtong.utils.myview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.utils.ToastUtil;

public class MyPopupWindow extends PopupWindow implements View.OnClickListener{
    private View llBg;
    private TextView tvSingleOk,tvDoubleCancel,tvDoubleOk,tvThirdButton,tvContent;
    private PopListener listener;
    private PopupWindow popupWindow;
    private LinearLayout llBottomSingle,llBottomDouble;
    // 类型
    private final int TYPE_SINGLE = 0X01;
    private final int TYPE_DOUBLE = 0X02;
    private final int TYPE_TRIPLE = 0X03;
    /**
     * Must be set before showDialog runs, since it picks the bottom row; the agreement constructor
     * leaves it at -1 and never reads it.
     */
    private int buttonMode = -1;
    /**
     * Static, so it is shared by all instances: showAgreement clears it and onPageFinished sets
     * it, so it reflects only the most recent agreement load.
     */
    public static boolean loaded = false;
    public MyPopupWindow(Activity activity, PopListener listener) {
        super(activity);
        this.listener = listener;
        showAgreement(activity);
    }

    /**
     * Single-button form; slots its mode does not show are passed as empty strings because
     * showDialog never reads them.
     */
    public MyPopupWindow(Activity activity,String content,String singleOkText,PopListener listener) {
        super(activity);
        this.listener = listener;
        buttonMode = TYPE_SINGLE;
        showDialog(activity,content,singleOkText,"","","");
    }

    public MyPopupWindow(Activity activity, String content, String doubleOkText,String doubleCancelText, PopListener listener) {
        super(activity);
        this.listener = listener;
        buttonMode = TYPE_DOUBLE;
        showDialog(activity,content,"",doubleOkText,doubleCancelText,"");
    }

    /**
     * Three-button form: ok and cancel in the double row plus a third button labelled thirdText.
     */
    public MyPopupWindow(Activity activity, String content, String doubleOkText,String doubleCancelText,String thirdText,PopListener listener) {
        super(activity);
        this.listener = listener;
        buttonMode = TYPE_TRIPLE;
        showDialog(activity,content,"",doubleOkText,doubleCancelText,thirdText);
    }

    /**
     * 显示对话框
     */
    private void showDialog(final Activity activity,String content,String singleOkText, String doubleOkText,String doubleCancelText,String thirdText) {
        if (popupWindow!=null)
            popupWindow.dismiss();

        final View popupView = LayoutInflater.from(activity).inflate(R.layout.toast_single_button_layout, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Not focusable and not outside-touchable, so taps outside the popup do not dismiss it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        llBg = popupView.findViewById(R.id.ll_bg);
        tvDoubleCancel = popupView.findViewById(R.id.tv_double_cancel);
        tvDoubleOk = popupView.findViewById(R.id.tv_double_ok);
        tvSingleOk = popupView.findViewById(R.id.tv_single_ok);
        tvThirdButton = popupView.findViewById(R.id.tv_third_button);
        tvContent = popupView.findViewById(R.id.tv_content);
        llBottomSingle = popupView.findViewById(R.id.ll_bottom_single);
        llBottomDouble = popupView.findViewById(R.id.ll_bottom_double);

        // The dim is applied before showing; every path that dismisses this popup runs the
        // listener below to undo it.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        tvContent.setText(content);
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
        // TYPE_DOUBLE and TYPE_TRIPLE share the double row: the two-button constructor shows ok
        // and cancel with the third button gone, and the three-button one also shows thirdText.
        if (buttonMode == TYPE_SINGLE){
            llBottomDouble.setVisibility(View.GONE);
            llBottomSingle.setVisibility(View.VISIBLE);
            tvSingleOk.setText(singleOkText);
        }else {
            llBottomSingle.setVisibility(View.GONE);
            llBottomDouble.setVisibility(View.VISIBLE);
            tvDoubleOk.setText(doubleOkText);
            tvDoubleCancel.setText(doubleCancelText);
            if (buttonMode == TYPE_TRIPLE){
                tvThirdButton.setVisibility(View.VISIBLE);
                tvThirdButton.setText(thirdText);
            }else {
                tvThirdButton.setVisibility(View.GONE);
            }
        }
        // All four listeners are set whatever the mode; buttons in a hidden row just never get
        // taps.
        tvDoubleCancel.setOnClickListener(this);
        tvDoubleOk.setOnClickListener(this);
        tvSingleOk.setOnClickListener(this);
        tvThirdButton.setOnClickListener(this);
        popupWindow.showAtLocation(llBg, Gravity.CENTER, 0, 0);

    }

    @Override
    public void onClick(View v) {
        // The popup closes before the callback runs, so every button also acts as a close button.
        if (popupWindow != null)
            popupWindow.dismiss();
        // Dispatch is by view id; the agreement popup wires only the two double-row buttons, so it
        // can only trigger onDoubleOk or onDoubleCancel.
        switch (v.getId()){
            case R.id.tv_single_ok:
                // No null check on listener: each constructor expects a non-null PopListener.
                listener.onSingleOk();
                break;
            case R.id.tv_double_cancel:
                listener.onDoubleCancel();
                break;
            case R.id.tv_double_ok:
                listener.onDoubleOk();
                break;
            case R.id.tv_third_button:
                listener.onThirdButton();
                break;
        }

    }
    public interface PopListener{
        void onSingleOk();
        void onDoubleOk();
        void onDoubleCancel();
        void onThirdButton();
    }

    /**
     * Builds the agreement popup from its own layout and starts the page load before the popup is
     * shown.
     */
    private void showAgreement(final Activity activity) {
        if (popupWindow != null)
            popupWindow.dismiss();

        final View popupView = LayoutInflater.from(activity).inflate(R.layout.toast_agreement_layout, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        llBg = popupView.findViewById(R.id.ll_bg);
        tvDoubleCancel = popupView.findViewById(R.id.tv_double_cancel);
        tvDoubleOk = popupView.findViewById(R.id.tv_double_ok);
        WebView wvContent = popupView.findViewById(R.id.wb_content);

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        // Cleared before loading so a finish from an earlier agreement load does not count for
        // this one.
        MyPopupWindow.loaded = false;
        // A load error dismisses this popup from inside the WebView client, so the agreement can
        // close before the user taps anything.
        loadAgreementPage(wvContent,"http://protocol.example/driver/#/protocol",popupWindow);
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
        tvDoubleCancel.setOnClickListener(this);
        tvDoubleOk.setOnClickListener(this);
        popupWindow.showAtLocation(llBg, Gravity.CENTER, 0, 0);
    }

    /**
     * Starts the load, then configures the WebView; the WebViewClient set last sets the loaded
     * flag when a page finishes and closes the popup on error.
     */
    private void loadAgreementPage(WebView webView,String url,final PopupWindow popup) {
        webView.loadUrl(url);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置可以访问文件
        webView.getSettings().setAllowFileAccess(true);
        // 设置支持缩放
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // 设置是否允许通过JavaScript去打开新的窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 打开本地缓存提供JS调用
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        // This plain WebChromeClient is replaced a few lines below by one whose progress callback
        // only forwards to super.
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from Lollipop, hence the version check; ALWAYS_ALLOW
        // lets a secure page load insecure resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // 点击链接时在本页面内继续显示，不单独启动浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for each finished page, including ones reached through links, so the flag
                // stays true after any finish.
                loaded = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // On any reported error the user gets a toast and the popup is dismissed, which
                // also restores full window opacity through the dismiss listener.
                ToastUtil.show("协议加载失败，请稍后再试!");
                if (popup != null)
                    popup.dismiss();
                super.onReceivedError(view, errorCode, description, failingUrl);

            }
        });
    }
}

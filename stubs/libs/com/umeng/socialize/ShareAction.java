/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.ShareAction). share() hands the page to
 * the platform's app (an ACTION_SEND intent to its package, the page's url as the text and its
 * title), as the SDK opens WeChat, QQ or DingTalk, and reports to the listener onStart(platform)
 * at once, then onResult(platform) from the main thread's queue, as a completed share would.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static final String TAG = "ShareAction";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** The app of the platform that takes the share. */
    private static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ: return "com.tencent.mobileqq";
            case DINGTALK: return "com.alibaba.android.rimet";
            default: return "com.tencent.mm";
        }
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener callback = listener;
        Log.i(TAG, "share " + web + " to " + target + " from " + activity.getClass().getSimpleName());
        activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage(packageOf(target)).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, web.toUrl()).putExtra(Intent.EXTRA_TITLE, web.getTitle()));
        if (callback == null) {
            return;
        }
        callback.onStart(target);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(target);
            }
        });
    }
}

/*
 * Stand-in for the Pgyer SDK's update check (com.pgyersdk.update.PgyUpdateManager).
 * Builder.register() asks Pgyer's check API with OkHttp on a background thread:
 * a form POST to https://www.pgyer.com/apiv2/app/check/ carrying _api_key and appKey (the app's
 * manifest meta-data PGYER_API_KEY and PGYER_APPID, when present) and the installed
 * buildVersion / buildVersionNo. An answer {"code":0,"data":{"buildHaveNewVersion":true,
 * "buildVersion":..,"buildVersionNo":..,"downloadURL":..}} gives onUpdateAvailable(AppBean),
 * buildHaveNewVersion false gives onNoUpdateAvailable(), anything else checkUpdateFailed(e); the
 * listener is called on the main thread. Under the tests and the start command the request
 * reaches the backend stand-in through the JVM's https proxy setting. downLoadApk(url) opens the
 * download URL in a viewer.
 */
package com.pgyersdk.update;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.pgyersdk.update.javabean.AppBean;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PgyUpdateManager {

    static final String CHECK_URL = "https://www.pgyer.com/apiv2/app/check/";

    private PgyUpdateManager() {
    }

    /** Opens the APK download address, e.g. in the browser. */
    public static void downLoadApk(String url) {
        Context context = currentApplication();
        if (context == null || url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The SDK has no Context parameter, so it finds the running Application. */
    static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static class Builder {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private UpdateManagerListener listener;

        /** Kept for the API: with a listener set, the app shows its own prompt. */
        public Builder setForced(boolean forced) {
            return this;
        }

        /** Kept for the API: this stand-in does not download. */
        public Builder setUserCanRetry(boolean userCanRetry) {
            return this;
        }

        /** Kept for the API: this stand-in keeps no downloaded APKs. */
        public Builder setDeleteHistroyApk(boolean deleteHistroyApk) {
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            this.listener = listener;
            return this;
        }

        /** Starts the check; the outcome goes to the listener. */
        public void register() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final AppBean newer = check();
                        deliver(new Runnable() {
                            @Override
                            public void run() {
                                if (newer != null) {
                                    listener.onUpdateAvailable(newer);
                                } else {
                                    listener.onNoUpdateAvailable();
                                }
                            }
                        });
                    } catch (final Exception e) {
                        deliver(new Runnable() {
                            @Override
                            public void run() {
                                listener.checkUpdateFailed(e);
                            }
                        });
                    }
                }
            }, "PgyUpdateManager").start();
        }

        private void deliver(Runnable runnable) {
            if (listener != null) {
                mainHandler.post(runnable);
            }
        }

        /** Returns the newer build, or null when the installed one is current. */
        @SuppressWarnings("deprecation")
        private AppBean check() throws Exception {
            FormBody.Builder form = new FormBody.Builder();
            Context context = currentApplication();
            if (context != null) {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                if (meta != null && meta.getString("PGYER_API_KEY") != null) {
                    form.add("_api_key", meta.getString("PGYER_API_KEY"));
                }
                if (meta != null && meta.getString("PGYER_APPID") != null) {
                    form.add("appKey", meta.getString("PGYER_APPID"));
                }
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo.versionName != null) {
                    form.add("buildVersion", packageInfo.versionName);
                }
                form.add("buildVersionNo", String.valueOf(packageInfo.versionCode));
            }
            Request request = new Request.Builder().url(CHECK_URL).post(form.build()).build();
            String body;
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("Pgyer check answered HTTP " + response.code());
                }
                body = response.body().string();
            }
            JSONObject json = new JSONObject(body);
            if (json.optInt("code", -1) != 0) {
                throw new IOException("Pgyer check failed: " + json.optString("message", body));
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null || !data.optBoolean("buildHaveNewVersion", false)) {
                return null;
            }
            return new AppBean(data.optString("buildVersion"), data.optString("buildVersionNo"),
                    data.optString("downloadURL"));
        }
    }
}

/*
 * Checks for app updates and shows prompt popups. checkPgyerUpdate(gson, activity, disposable)
 * asks the Pgyer SDK first. An available update shows a prompt whose single button downloads the
 * APK, and a failed check falls back to checkFirUpdate. That fallback fetches latest-app JSON from
 * fir.im on an IO thread and parses it into a FirBean with Gson. Back on the main thread, it
 * prompts only when that version number exceeds the installed versionCode. The remaining methods
 * build MyPopupWindow prompts for notification permission and updates.
 */
package com.talrimex.lugangtong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.bean.FirBean;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PgyUtils {

    /**
     * gson, activity and disposable are only used when the Pgyer check fails and the fir.im
     * fallback runs; onNoUpdateAvailable does nothing.
     */
    public static void checkPgyerUpdate(Gson gson, Activity activity,CompositeDisposable disposable){
        checkPgyerUpdate(
                //设置蒲公英更新回调
                new UpdateManagerListener() {
                    @Override
                    public void onUpdateAvailable(AppBean appBean) {
                        Log.d("pgyer","there is new version can update"
                                + "new versionCode is " + appBean.getVersionCode());

                        //弹出提示
                        promptUpdateNow(activity,appBean.getVersionName(),appBean.getDownloadURL());

                    }

                    @Override
                    public void onNoUpdateAvailable() {
                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        Log.e("pgyer","check update failed ",e);
                        //蒲公英检测更新失败时，前往fir.im检测
                        checkFirUpdate(gson,activity,disposable);
                    }
                });
    }

    /**
     * 蒲公英检测更新，结果交给 listener
     */
    public static void checkPgyerUpdate(UpdateManagerListener listener){
        // Forced update mode, with no user retry and previously downloaded APKs kept. register()
        // starts the check and reports the outcome to listener.
        new PgyUpdateManager.Builder()
                .setForced(true)
                .setUserCanRetry(false)
                .setDeleteHistroyApk(false)
                .setUpdateManagerListener(listener)
                .register();
    }

    /**
     * 未通过蒲公英检测更新，则到fir.im进行检测
     */
    public static void checkFirUpdate(Gson gson, Activity activity, CompositeDisposable disposable){
        // Order of work: fetchFirJson runs on Schedulers.io, parseFirBean maps the JSON on that
        // same thread, and handleFirBean runs on the main thread because it shows a popup.
        Observable.create((ObservableOnSubscribe<String>) emitter -> fetchFirJson(activity,emitter))
                .subscribeOn(Schedulers.io())
                .map(s -> parseFirBean(gson,s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription lets the caller cancel a pending check by
                        // disposing the CompositeDisposable; with null it cannot be cancelled this
                        // way.
                        if(disposable != null){
                            disposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        FirBean firBean = (FirBean) o;
                        handleFirBean(firBean);
                    }

                    // Fetch or parse failures end here and are dropped, so no prompt appears.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleFirBean(FirBean firBean){

                        // The version must parse as an int to be compared; a null or non-numeric
                        // value skips the prompt.
                        if(firBean.getVersion() == null){
                            return;
                        }
                        int versionCode = 0;
                        try{
                            versionCode = Integer.parseInt(firBean.getVersion());
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                            return;
                        }
                        int nativeVersionCode = PgyUtils.getVersionCode(activity);
                        // Only a strictly greater remote version prompts: a remote "42" against
                        // installed 41 shows the popup, and "41" does not.
                        if(versionCode > nativeVersionCode){
                            // Only onSingleOk has a body. It opens the FirBean install URL with
                            // ACTION_VIEW, handing it to whatever app handles that URL.
                            MyPopupWindow popupWindow = new MyPopupWindow(activity, "发现新版本" + firBean.getVersionShort() +",为了更好体验，请更新！", "立即更新", new MyPopupWindow.PopListener() {
                                @Override
                                public void onDoubleOk() {

                                }

                                @Override
                                public void onDoubleCancel() {

                                }

                                @Override
                                public void onSingleOk() {
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse(firBean.getInstallUrl()));
                                    intent.setAction(Intent.ACTION_VIEW);
                                    activity.startActivity(intent);
                                }

                                @Override
                                public void onThirdButton() {

                                }
                            });
                        }
                    }
                });
    }

    private static void fetchFirJson(Activity activity, ObservableEmitter emitter) throws Exception{
        // The request key comes from the fir_param string resource.
        String key = activity.getString(R.string.fir_param);
        String json = HttpTool.getRequest(key,"https://api.fir.im/apps/latest/");
        // A null response completes the stream without emitting, so no prompt follows.
        if(json != null){
            emitter.onNext(json);
        }
        emitter.onComplete();
    }

    /**
     * A Gson failure here propagates to the observer's onError.
     */
    private static FirBean parseFirBean(Gson gson,String s) throws Exception{
        return gson.fromJson(s, FirBean.class);
    }

    public static int getVersionCode(Context context)//获取版本号
    {
        PackageManager packageManager = context.getPackageManager();

        int versionCode;

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Integer.MAX_VALUE means no remote version can compare as newer, so a failed package
            // lookup suppresses the fir.im update prompt.
            versionCode = Integer.MAX_VALUE;
        }

        return versionCode;
    }

    /**
     * Two-button prompt in which only the confirm button acts, opening the notification settings
     * through NotificationsUtils.
     */
    public static void promptNotificationPermission(Activity activity) {
        MyPopupWindow popupWindow = new MyPopupWindow(activity,
                "发现您还未开启通知权限，可能会影响您的操作体验，建议您开启通知权限",
                "去开启",
                "暂不开启",
                new MyPopupWindow.PopListener() {
                    @Override
                    public void  onDoubleOk() {
                        NotificationsUtils.openNotificationSettings(activity);
                    }

                    @Override
                    public void onSingleOk() {

                    }

                    @Override
                    public void onDoubleCancel() {

                    }

                    @Override
                    public void onThirdButton() {

                    }
                });
    }

    /**
     * Two-button prompt whose confirm button starts the APK download at url through the Pgyer SDK;
     * the other callbacks do nothing.
     */
    public static void promptPgyUpdate(Activity activity,String versionName,String url){
        MyPopupWindow popupWindow = new MyPopupWindow(activity,
                "发现新版本" + versionName + ",是否更新？",
                "更新",
                "不更新",
                new MyPopupWindow.PopListener() {
                    @Override
                    public void  onDoubleOk() {
                        PgyUpdateManager.downLoadApk(url);
                    }

                    @Override
                    public void onSingleOk() {

                    }

                    @Override
                    public void onDoubleCancel() {

                    }

                    @Override
                    public void onThirdButton() {

                    }
                });
    }

    /**
     * Single-button prompt used when the Pgyer check finds an update; its only action downloads
     * the APK from url, in line with the forced mode set in checkPgyerUpdate(listener).
     */
    public static void promptUpdateNow(Activity activity,String versionName,String url){
        MyPopupWindow popupWindow = new MyPopupWindow(activity,
                "发现新版本" + versionName + ",为了更好体验，请更新！",
                "立即更新",
                new MyPopupWindow.PopListener() {
                    @Override
                    public void onSingleOk() {
                        PgyUpdateManager.downLoadApk(url);
                    }

                    @Override
                    public void onDoubleOk() {

                    }

                    @Override
                    public void onDoubleCancel() {

                    }

                    @Override
                    public void onThirdButton() {

                    }
                });
    }
}

/*
 * Keeps one application-wide floating view and moves it into whichever activity calls
 * attachToActivity. init must run first: it inflates the view into a shared holder and prepares a
 * FloatView.Builder around it. attachToActivity then builds a FloatView for the given activity,
 * and the show and hide methods toggle that same view's visibility.
 */
package com.talrimex.lugangtong.utils.myview;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.activity.SendOrderActivity;
import com.talrimex.lugangtong.utils.PublicApplication;

public class FloatViewManager {
    private PopupWindowFactory popupWindowFactory;
    private FloatView.Builder floatViewBuilder;
    private static volatile FloatViewManager instance;

    private FloatViewManager() {
    }

    /**
     * Double-checked locking on the volatile field yields one shared manager.
     */
    public static FloatViewManager getInstance() {
        if (instance == null) {
            synchronized (FloatViewManager.class) {
                if (instance == null) {
                    instance = new FloatViewManager();
                }
            }
        }
        return instance;
    }

    private ViewHolder viewHolder = new ViewHolder();

    static class ViewHolder {
        View view;
    }

    public void init(Application application) {
        View popupWindowContentView = View.inflate(application.getApplicationContext(), R.layout.activity_main_layout, null);
        //设置主视图，创建PopWindow
        popupWindowFactory = new PopupWindowFactory(popupWindowContentView);
        viewHolder.view = View.inflate(application.getApplicationContext(), R.layout.view_float_layout, null);
        floatViewBuilder = new FloatView.Builder()
                .setEnabled(true)
                .setView(viewHolder.view);
    }

    public void attachToActivity(AppCompatActivity activity) {
        //一个View只能有一个parent
        ViewGroup parent = (ViewGroup) viewHolder.view.getParent();
        // The view is reused across activities, so it is detached from the previous one before
        // being built into the new one.
        if (parent != null) {
            parent.removeView(viewHolder.view);
        }
        // The shared builder keeps its earlier settings; only the activity changes per call, and
        // each built FloatView gets a new callback.
        floatViewBuilder
                .setActivity(activity)
                .build()
                .setCallback(new FloatView.IFloatViewCallback() {
                    @Override
                    public void onClick() {
                        // Started from the application context, which is not an Activity, so
                        // FLAG_ACTIVITY_NEW_TASK is set.
                        Intent intent = new Intent(PublicApplication.getAppContext(), SendOrderActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PublicApplication.getAppContext().startActivity(intent);
                    }

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onHide() {

                    }
                });

    }

    public void showFloatView() {
        // Affects the shared view wherever it is attached; before init the view is null and this
        // throws.
        viewHolder.view.setVisibility(View.VISIBLE);
        Log.e("AAA", "the float button show");
    }

    public void hideFloatView() {
        viewHolder.view.setVisibility(View.GONE);
        Log.e("AAA", "the float button hide");
    }
}

/*
 * Watches every activity of the app for the soft keyboard opening or closing and broadcasts each
 * change as a KeyboardVisibleEvent on the default EventBus. register installs lifecycle callbacks
 * on the Application. onActivityCreated attaches a global-layout listener to the activity's decor
 * view, and onActivityDestroyed removes it again through a map keyed per activity instance.
 * Visibility is inferred from how much shorter the visible window frame is than the root view,
 * compared with a 100 dp threshold. isKeyboardVisible applies the same measurement on demand
 * without touching the event state.
 */
package com.talrimex.lugangtong.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class KeyboardVisibilityObserver {
    /**
     * Height loss in dp above which the keyboard counts as shown; it is converted per activity
     * with dpToPx, so density 3.0 gives 300 px.
     */
    private static final int KEYBOARD_THRESHOLD_DP = 100;

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile KeyboardVisibilityObserver instance;

    public static KeyboardVisibilityObserver getInstance(){
        if (null == instance){
            synchronized (KeyboardVisibilityObserver.class){
                if (null == instance){
                    instance = new KeyboardVisibilityObserver();
                }
            }
        }
        return instance;
    }

    private KeyboardVisibilityObserver(){

    }

    /**
     * Only activities created after this call get a listener, because listeners are attached in
     * onActivityCreated; each call registers another independent set of callbacks.
     */
    public void register(Application application){
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Last visibility posted. This single flag lives in the callbacks object and is shared
            // by the listeners of all activities, so an event is posted only when the state
            // differs from the last one any activity reported.
            boolean keyboardVisible = false;
            // Keyed by activity class name plus instance identity, so onActivityDestroyed can find
            // and remove the listener it added.
            private Map<String, ViewTreeObserver.OnGlobalLayoutListener> listenersByActivity = new HashMap<>();

            private String keyFor(Activity activity) {
                return activity.getClass().getName() + "@"
                        + Integer.toHexString(System.identityHashCode(activity));
            }

            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                try {
                    // The decor view spans the whole window, so its visible display frame shrinks
                    // when the keyboard covers part of it; activities without one are skipped.
                    final View view = decorViewOf(activity);
                    if(view == null) return;
                    ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                        private final Rect visibleFrame = new Rect();
                        // Computed once per listener from this activity's display density.
                        private final int keyboardThreshold = Math.round(dpToPx(activity,
                                KEYBOARD_THRESHOLD_DP));

                        @Override public void onGlobalLayout() {
                            view.getWindowVisibleDisplayFrame(visibleFrame);
                            /**
                             * double check that the size of the rect is small enough for the
                             * keyboard to be visible.
                             */
                            final boolean isKeyboardNowVisible =
                                    view.getRootView().getHeight() - visibleFrame.height() >
                                            keyboardThreshold;
                            // Layout passes happen far more often than keyboard changes, so
                            // returning here spares subscribers repeated events with the same
                            // value. Example with a 300 px threshold: a root of 1920 px and a
                            // visible frame of 1100 px differ by 820, so the keyboard is visible;
                            // a frame of 1850 px differs by 70 and counts as hidden.
                            if (isKeyboardNowVisible == keyboardVisible) return;

                            keyboardVisible = isKeyboardNowVisible;

                            EventBus.getDefault().post(new KeyboardVisibleEvent(keyboardVisible));
                        }
                    };
                    view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
                    // Stored under the same key that onActivityDestroyed computes, so that exact
                    // listener instance can be removed later.
                    listenersByActivity.put(keyFor(activity), keyboardListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onActivityStarted(Activity activity) {}

            @Override public void onActivityResumed(Activity activity) {}

            @Override public void onActivityPaused(Activity activity) {}

            @Override public void onActivityStopped(Activity activity) {}

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            // Activities with no stored listener, such as those whose decor view was null at
            // creation, are skipped.
            @Override public void onActivityDestroyed(Activity activity) {
                try {
                    final ViewTreeObserver.OnGlobalLayoutListener listener = listenersByActivity.get(keyFor(activity));
                    if (listener != null) {
                        // Subscribers are told the keyboard is hidden when the activity it
                        // belonged to goes away while the keyboard is up.
                        if(keyboardVisible) {
                            EventBus.getDefault().post(new KeyboardVisibleEvent(!keyboardVisible));
                        }
                        View view = decorViewOf(activity);
                        // removeGlobalOnLayoutListener is the pre-API-16 name of the same call.
                        // Removing the listener stops it firing for a destroyed window and
                        // releases the activity it captured.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                        } else {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
                        }
                        listenersByActivity.remove(keyFor(activity));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Measures the current decor view directly, independent of register and the posted events; the
     * activity must already have a window.
     */
    public boolean isKeyboardVisible(Activity activity) {
        Rect r = new Rect();
        final View view = decorViewOf(activity);
        final int keyboardThreshold = Math.round(dpToPx(activity,
                KEYBOARD_THRESHOLD_DP));
        view.getWindowVisibleDisplayFrame(r);
        int heightDiff = view.getRootView().getHeight() - r.height();
        return heightDiff > keyboardThreshold;
    }

    /**
     * Shared by the lifecycle callbacks and isKeyboardVisible.
     */
    final View decorViewOf(Activity activity){
        return activity
                .getWindow()
                .getDecorView();
    }

    /**
     * Rounds half up by adding 0.5 before truncating: 100 dp at density 2.625 is 262.5 + 0.5,
     * which truncates to 263 px.
     */
    final int dpToPx(Context context, float dp) {
        return (int) ((dp * context.getResources()
                .getDisplayMetrics()
                .density) + 0.5f);
    }
}

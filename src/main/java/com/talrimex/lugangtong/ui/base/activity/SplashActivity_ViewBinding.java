/*
 * Binds the ll_main view to SplashActivity's llMain field and clears it again on unbind.
 */
package com.talrimex.lugangtong.ui.base.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity activity;

    public SplashActivity_ViewBinding(SplashActivity activity) {
        // Searches for the view under the window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.activity = target;
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = activity;
        // Unbinding works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.llMain = null;
    }
}

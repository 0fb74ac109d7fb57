/*
 * Connects an AlbumIDActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It also sends clicks on the two image backgrounds, the end
 * button and the back row to the activity's single onClick, through debouncing listeners. The
 * clickable views are kept in this binder's own fields so that unbind can detach their listeners
 * later. unbind clears the activity's fields and those listeners, and may run only once for each
 * binding.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class AlbumIDActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; once unbind sets it to null, the binding counts as
     * cleared.
     */
    private AlbumIDActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still remove listeners after the
     * target's view references have been set to null.
     */
    private View ivFrontBgView;
    private View ivBackBgView;
    private View btEndView;
    private View llBackView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or the required lookups fail.
     */
    public AlbumIDActivity_ViewBinding(AlbumIDActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlbumIDActivity_ViewBinding(final AlbumIDActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.ivSelectFront = Utils.findRequiredViewAsType(source, R.id.iv_select_front, "field 'ivSelectFront'", ImageView.class);
        target.ivSelectBack = Utils.findRequiredViewAsType(source, R.id.iv_select_back, "field 'ivSelectBack'", ImageView.class);
        // One lookup serves both the field and the click binding, and the description names both
        // so a missing view reports everything that needed it.
        View view = Utils.findRequiredView(source, R.id.iv_front_bg, "field 'ivFrontBg' and method 'onClick'");
        target.ivFrontBg = Utils.castView(view, R.id.iv_front_bg, "field 'ivFrontBg'", ImageView.class);
        ivFrontBgView = view;
        // The debouncing listener suppresses clicks that arrive in quick succession, so a double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_bg, "field 'ivBackBg' and method 'onClick'");
        target.ivBackBg = Utils.castView(view, R.id.iv_back_bg, "field 'ivBackBg'", ImageView.class);
        ivBackBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_end, "field 'btEnd' and method 'onClick'");
        target.btEnd = Utils.castView(view, R.id.bt_end, "field 'btEnd'", Button.class);
        btEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivPass1 = Utils.findRequiredViewAsType(source, R.id.iv_pass1, "field 'ivPass1'", ImageView.class);
        target.ivPass2 = Utils.findRequiredViewAsType(source, R.id.iv_pass2, "field 'ivPass2'", ImageView.class);
        target.rlIdBack = Utils.findRequiredViewAsType(source, R.id.rl_id_back, "field 'rlIdBack'", RelativeLayout.class);
        // The back row has no activity field; it is bound only for its click, so its sole
        // reference is llBackView.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AlbumIDActivity target = this.target;
        // A second unbind finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvBack = null;
        target.ivSelectFront = null;
        target.ivSelectBack = null;
        target.ivFrontBg = null;
        target.ivBackBg = null;
        target.btEnd = null;
        target.ivPass1 = null;
        target.ivPass2 = null;
        target.rlIdBack = null;

        // Removing the listeners stops these views from holding anonymous listeners that capture
        // the activity.
        ivFrontBgView.setOnClickListener(null);
        ivFrontBgView = null;
        ivBackBgView.setOnClickListener(null);
        ivBackBgView = null;
        btEndView.setOnClickListener(null);
        btEndView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}

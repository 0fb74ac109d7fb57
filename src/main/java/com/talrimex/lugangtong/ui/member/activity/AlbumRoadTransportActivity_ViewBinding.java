/*
 * Looks up the activity's views by id inside a source view, stores them in the activity's fields,
 * and sends clicks on five of those views to the activity's single onClick method. The
 * one-argument constructor uses the window's decor view as the source, so the activity's content
 * must already be in place. The clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners. Call unbind once: it clears the activity's fields and the
 * kept views, and a second call throws.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class AlbumRoadTransportActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private AlbumRoadTransportActivity target;

    /**
     * These five fields keep only the views that have click listeners, so unbind can remove those
     * listeners later.
     */
    private View endView;

    private View icBgView;

    private View frontBgView;

    private View backBgView;

    private View backView;

    public AlbumRoadTransportActivity_ViewBinding(AlbumRoadTransportActivity target) {
        // Searching from the decor view covers the whole window, so any id in the activity's
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AlbumRoadTransportActivity_ViewBinding(final AlbumRoadTransportActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the quoted field name if the id is missing or the view has
        // the wrong type, which helps find a mismatch between this class and the layout.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.ivSelectFront = Utils.findRequiredViewAsType(source, R.id.iv_select_front, "field 'ivSelectFront'", ImageView.class);
        target.ivSelectBack = Utils.findRequiredViewAsType(source, R.id.iv_select_back, "field 'ivSelectBack'", ImageView.class);
        target.ivICSelect = Utils.findRequiredViewAsType(source, R.id.iv_ic_select_front, "field 'ivICSelect'", ImageView.class);
        // The lookup and the cast are done as separate steps so the untyped view stays in view for
        // storing and for attaching the listener, and the message names both the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.iv_ic_bg, "field 'ivICBg' and method 'onClick'");
        target.ivICBg = Utils.castView(view, R.id.iv_ic_bg, "field 'ivICBg'", ImageView.class);
        icBgView = view;
        // The debouncing listener ignores repeated clicks that come in quick succession. All five
        // listeners call the same onClick, so the activity tells them apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_front_bg, "field 'ivFrontBg' and method 'onClick'");
        target.ivFrontBg = Utils.castView(view, R.id.iv_front_bg, "field 'ivFrontBg'", ImageView.class);
        frontBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_bg, "field 'ivBackBg' and method 'onClick'");
        target.ivBackBg = Utils.castView(view, R.id.iv_back_bg, "field 'ivBackBg'", ImageView.class);
        backBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_end, "field 'btEnd' and method 'onClick'");
        target.btEnd = Utils.castView(view, R.id.bt_end, "field 'btEnd'", Button.class);
        endView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlIC = Utils.findRequiredViewAsType(source, R.id.rl_ic, "field 'rlIC'", RelativeLayout.class);
        target.llPaper = Utils.findRequiredViewAsType(source, R.id.ll_paper, "field 'llPaper'", LinearLayout.class);
        target.ivPass1 = Utils.findRequiredViewAsType(source, R.id.iv_pass1, "field 'ivPass1'", ImageView.class);
        target.ivPass2 = Utils.findRequiredViewAsType(source, R.id.iv_pass2, "field 'ivPass2'", ImageView.class);
        target.ivPass3 = Utils.findRequiredViewAsType(source, R.id.iv_pass3, "field 'ivPass3'", ImageView.class);
        // This view has no field in the activity. It is only looked up so it can get a click
        // listener, and it is kept in backView so unbind can remove that listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AlbumRoadTransportActivity target = this.target;
        // Throwing here stops a second unbind, because by then the saved views would already be
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvBack = null;
        target.tvTips = null;
        target.ivSelectFront = null;
        target.ivSelectBack = null;
        target.ivICSelect = null;
        target.ivICBg = null;
        target.ivFrontBg = null;
        target.ivBackBg = null;
        target.btEnd = null;
        target.rlIC = null;
        target.llPaper = null;
        target.ivPass1 = null;
        target.ivPass2 = null;
        target.ivPass3 = null;

        // Removing each listener stops the view from keeping a reference to the activity through
        // the anonymous listener after unbinding.
        icBgView.setOnClickListener(null);
        icBgView = null;
        frontBgView.setOnClickListener(null);
        frontBgView = null;
        backBgView.setOnClickListener(null);
        backBgView = null;
        endView.setOnClickListener(null);
        endView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}

/*
 * Binds GoodsSourceDetailActivity's view fields to layout views by id and routes clicks on seven
 * views to its onClick through ButterKnife's DebouncingOnClickListener, which suppresses rapid
 * repeated clicks. The constructor looks views up with ButterKnife's required-view helpers, which
 * throw when an id is missing from the layout. It keeps each clickable view in a private field so
 * that unbind can later detach its listener. unbind clears the activity's bound fields and those
 * listeners, and a second call throws IllegalStateException.
 */
package com.talrimex.lugangtong.ui.goodsresource.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class GoodsSourceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private GoodsSourceDetailActivity target;

    private View viewClose;
    private View viewOpen;
    private View viewJsgz;
    private View viewFdzl;
    private View viewYfdj;
    private View viewBack;
    private View viewCkewm;

    public GoodsSourceDetailActivity_ViewBinding(GoodsSourceDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsSourceDetailActivity_ViewBinding(final GoodsSourceDetailActivity target, View source) {
        this.target = target;

        View view;
        // Looks up the view and casts it to TextView. It throws if the id is missing or the type
        // differs, and the quoted text names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvName'", TextView.class);
        target.tvXianLu = Utils.findRequiredViewAsType(source, R.id.tv_xianlu, "field 'tvXianLu'", TextView.class);
        target.tvStartName = Utils.findRequiredViewAsType(source, R.id.tv_start_name, "field 'tvStartName'", TextView.class);
        target.tvEndName = Utils.findRequiredViewAsType(source, R.id.tv_end_name, "field 'tvEndName'", TextView.class);
        target.tvHwlx = Utils.findRequiredViewAsType(source, R.id.tv_hwlx, "field 'tvHwlx'", TextView.class);
        target.tvFdzl = Utils.findRequiredViewAsType(source, R.id.tv_fdzl, "field 'tvFdzl'", TextView.class);
        target.tvYfdj = Utils.findRequiredViewAsType(source, R.id.tv_yfdj, "field 'tvYfdj'", TextView.class);
        target.tvJsgz = Utils.findRequiredViewAsType(source, R.id.tv_jsgz, "field 'tvJsgz'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Views that are both a field and a click target are found once, then cast, and the same
        // view gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_huoyuan_open, "field 'ivOpen' and method 'onClick'");
        target.ivOpen = Utils.castView(view, R.id.iv_huoyuan_open, "field 'ivOpen'", ImageView.class);
        // Kept so that unbind can remove this listener. The same applies to the other view fields
        // below.
        viewOpen = view;
        // Every listener forwards to the single onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_huoyuan_close, "field 'ivclose' and method 'onClick'");
        target.ivclose = Utils.castView(view, R.id.iv_huoyuan_close, "field 'ivclose'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jsgz, "field 'llJsgz' and method 'onClick'");
        target.llJsgz = Utils.castView(view, R.id.ll_jsgz, "field 'llJsgz'", LinearLayout.class);
        viewJsgz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The divider is only hidden and shown by the activity, so it gets no listener.
        target.viewDivder = Utils.findRequiredView(source, R.id.view_jsgz, "field 'viewDivder'");
        // This row and the three after it are click targets only. The activity holds no field for
        // them, so only this class keeps a reference.
        view = Utils.findRequiredView(source, R.id.ll_fdzl, "method 'onClick'");
        viewFdzl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yfdj, "method 'onClick'");
        viewYfdj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ckewm, "method 'onClick'");
        viewCkewm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The binding is copied to a local and the field cleared first, so any later call hits the
        // null check and throws.
        GoodsSourceDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these fields drops the activity's references to the views. Using one of them
        // afterwards gives a NullPointerException.
        target.tvName = null;
        target.tvXianLu = null;
        target.tvStartName = null;
        target.tvEndName = null;
        target.tvHwlx = null;
        target.tvFdzl = null;
        target.tvYfdj = null;
        target.tvJsgz = null;
        target.tvTitle = null;
        target.ivOpen = null;
        target.ivclose = null;
        target.llJsgz = null;
        target.viewDivder = null;

        // Removing each listener stops the views from holding the activity through the anonymous
        // listener classes.
        viewOpen.setOnClickListener(null);
        viewOpen = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewJsgz.setOnClickListener(null);
        viewJsgz = null;
        viewFdzl.setOnClickListener(null);
        viewFdzl = null;
        viewYfdj.setOnClickListener(null);
        viewYfdj = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCkewm.setOnClickListener(null);
        viewCkewm = null;
    }
}

/*
 * Looks up the views of the car-binding screen and stores them in fields of BindCarActivity. It
 * also routes clicks on 19 of those views to the activity's single onClick(View) method, through
 * debouncing listeners. The constructor must run after the activity's layout is in place, because
 * every lookup is required and throws if the id is absent or the view has the wrong type. unbind()
 * is the reverse step and may run only once: it nulls the activity's 29 view fields, detaches the
 * 19 listeners and marks itself cleared by nulling target.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

/**
 * The binder has two lifetimes to respect. Between construction and unbind() the activity's fields
 * are usable; after unbind() they are null, and a second unbind() fails fast.
 */
public class BindCarActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); its being null is the only marker that bindings
     * were already cleared.
     */
    private BindCarActivity target;

    /**
     * One field per view that received a click listener, kept only so unbind() can detach it.
     * Views bound purely as fields (the RelativeLayouts, titles, edit texts) have no entry here
     * because there is no listener to remove.
     */
    private View viewTvCarNoColor;
    private View viewIvYunshuxukezhu;
    private View viewIvYunshuxukefu;
    private View viewIvXingshizhengzhu;
    private View viewIvXingshizhengfu;
    private View viewIvChezhuzhengmingzhu;
    private View viewIvChezhuzhengmingfu;
    private View viewIvDelYsxkz1;
    private View viewIvDelYsxkz2;
    private View viewIvDelXsz1;
    private View viewIvDelXsz2;
    private View viewIvDelQyzm1;
    private View viewIvDelQyzm2;
    private View viewTvShouyiquan;
    private View viewIvCamCarNo;
    private View viewTvUnbind;
    private View viewBtCommit;
    private View viewLlBack;
    private View viewLlSelectCarNo;

    /**
     * Uses the window's decor view as the search root, so the whole window hierarchy is searched.
     * Calling this before the activity sets its content view would make the first required lookup
     * throw.
     */
    public BindCarActivity_ViewBinding(BindCarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup runs against source, and the first missing id or wrong type throws at once. The
     * activity is then left partly bound, and no Unbinder is returned to clear it. The order of
     * lookups follows the field list, so it changes only which failure surfaces first.
     */
    public BindCarActivity_ViewBinding(final BindCarActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field assignment and a listener, so one lookup
        // serves both.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one call; it is used where the
        // view only fills a field.
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
        // Lookup and cast are split here because the same view is also needed untyped for the
        // listener. The description names both the field and the method so that a missing-id error
        // points at both bindings.
        view = Utils.findRequiredView(source, R.id.tv_car_no_color, "field 'tvCarNoColor' and method 'onClick'");
        target.tvCarNoColor = Utils.castView(view, R.id.tv_car_no_color, "field 'tvCarNoColor'", TextView.class);
        // Stored so unbind() can later clear this view's listener, even after the activity field
        // itself has been nulled.
        viewTvCarNoColor = view;
        // The listener forwards the clicked view, so the activity's shared onClick must tell
        // sources apart by that argument. DebouncingOnClickListener drops a click that arrives
        // while an earlier click on any debounced view is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The six image slots from here on follow the same pattern as the car-colour label: typed
        // field, stored view, forwarding listener. They all share the same onClick entry point.
        view = Utils.findRequiredView(source, R.id.iv_yunshuxuke_zhuye, "field 'ivYunshuxukezhu' and method 'onClick'");
        target.ivYunshuxukezhu = Utils.castView(view, R.id.iv_yunshuxuke_zhuye, "field 'ivYunshuxukezhu'", ImageView.class);
        viewIvYunshuxukezhu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_yunshuxuke_fuye, "field 'ivYunshuxukefu' and method 'onClick'");
        target.ivYunshuxukefu = Utils.castView(view, R.id.iv_yunshuxuke_fuye, "field 'ivYunshuxukefu'", ImageView.class);
        viewIvYunshuxukefu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_xingshizheng_zhuye, "field 'ivXingshizhengzhu' and method 'onClick'");
        target.ivXingshizhengzhu = Utils.castView(view, R.id.iv_xingshizheng_zhuye, "field 'ivXingshizhengzhu'", ImageView.class);
        viewIvXingshizhengzhu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_xingshizheng_fuye, "field 'ivXingshizhengfu' and method 'onClick'");
        target.ivXingshizhengfu = Utils.castView(view, R.id.iv_xingshizheng_fuye, "field 'ivXingshizhengfu'", ImageView.class);
        viewIvXingshizhengfu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_chezhuzhengming_zhuye, "field 'ivChezhuzhengmingzhu' and method 'onClick'");
        target.ivChezhuzhengmingzhu = Utils.castView(view, R.id.iv_chezhuzhengming_zhuye, "field 'ivChezhuzhengmingzhu'", ImageView.class);
        viewIvChezhuzhengmingzhu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_chezhuzhengming_fuye, "field 'ivChezhuzhengmingfu' and method 'onClick'");
        target.ivChezhuzhengmingfu = Utils.castView(view, R.id.iv_chezhuzhengming_fuye, "field 'ivChezhuzhengmingfu'", ImageView.class);
        viewIvChezhuzhengmingfu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The six delete icons follow the same pattern as well. Each is kept as a field, so the
        // activity can reach it directly and not only through the clicked view.
        view = Utils.findRequiredView(source, R.id.iv_del_ysxkz1, "field 'ivDelYsxkz1' and method 'onClick'");
        target.ivDelYsxkz1 = Utils.castView(view, R.id.iv_del_ysxkz1, "field 'ivDelYsxkz1'", ImageView.class);
        viewIvDelYsxkz1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del_ysxkz2, "field 'ivDelYsxkz2' and method 'onClick'");
        target.ivDelYsxkz2 = Utils.castView(view, R.id.iv_del_ysxkz2, "field 'ivDelYsxkz2'", ImageView.class);
        viewIvDelYsxkz2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del_xsz1, "field 'ivDelXsz1' and method 'onClick'");
        target.ivDelXsz1 = Utils.castView(view, R.id.iv_del_xsz1, "field 'ivDelXsz1'", ImageView.class);
        viewIvDelXsz1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del_xsz2, "field 'ivDelXsz2' and method 'onClick'");
        target.ivDelXsz2 = Utils.castView(view, R.id.iv_del_xsz2, "field 'ivDelXsz2'", ImageView.class);
        viewIvDelXsz2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del_qyzm1, "field 'ivDelQyzm1' and method 'onClick'");
        target.ivDelQyzm1 = Utils.castView(view, R.id.iv_del_qyzm1, "field 'ivDelQyzm1'", ImageView.class);
        viewIvDelQyzm1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del_qyzm2, "field 'ivDelQyzm2' and method 'onClick'");
        target.ivDelQyzm2 = Utils.castView(view, R.id.iv_del_qyzm2, "field 'ivDelQyzm2'", ImageView.class);
        viewIvDelQyzm2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The six RelativeLayouts and the text fields that follow are field-only bindings. No
        // listener is attached, so unbind() only nulls them and there is nothing else to detach.
        target.rlYunshuxukezhu = Utils.findRequiredViewAsType(source, R.id.rl_yunshuxuke_zhuye, "field 'rlYunshuxukezhu'", RelativeLayout.class);
        target.rlYunshuxukefu = Utils.findRequiredViewAsType(source, R.id.rl_yunshuxuke_fuye, "field 'rlYunshuxukefu'", RelativeLayout.class);
        target.rlXingshizhengzhu = Utils.findRequiredViewAsType(source, R.id.rl_xingshizheng_zhuye, "field 'rlXingshizhengzhu'", RelativeLayout.class);
        target.rlXingshizhengfu = Utils.findRequiredViewAsType(source, R.id.rl_xingshizheng_fuye, "field 'rlXingshizhengfu'", RelativeLayout.class);
        target.rlChezhuzhengmingzhu = Utils.findRequiredViewAsType(source, R.id.rl_chezhuzhengming_zhuye, "field 'rlChezhuzhengmingzhu'", RelativeLayout.class);
        target.rlChezhuzhengmingfu = Utils.findRequiredViewAsType(source, R.id.rl_chezhuzhengming_fuye, "field 'rlChezhuzhengmingfu'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvOwnerIdNo = Utils.findRequiredViewAsType(source, R.id.tv_owner_id_no, "field 'tvOwnerIdNo'", TextView.class);
        // The only view in this middle block that is both a typed field and a click source, which
        // is why it goes through the split lookup and cast.
        view = Utils.findRequiredView(source, R.id.tv_shouyiquan, "field 'tvShouyiquan' and method 'onClick'");
        target.tvShouyiquan = Utils.castView(view, R.id.tv_shouyiquan, "field 'tvShouyiquan'", TextView.class);
        viewTvShouyiquan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
        target.etYunshuxuke = Utils.findRequiredViewAsType(source, R.id.et_yunshuxuke, "field 'etYunshuxuke'", EditText.class);
        target.tvYunshuxuke = Utils.findRequiredViewAsType(source, R.id.tv_yunshuxuke, "field 'tvYunshuxuke'", TextView.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
        target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_car_no, "field 'etCarNo'", EditText.class);
        // Method-only binding: there is no activity field for this view. The activity can reach it
        // only as the argument of onClick, and this binder keeps it solely to detach the listener
        // later.
        view = Utils.findRequiredView(source, R.id.iv_cam_car_no, "method 'onClick'");
        viewIvCamCarNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like the camera icon, this view and the three after it exist on the activity side only
        // through onClick. There are five such views in total, which together with the 14 dual
        // bindings make the 19 listener fields.
        view = Utils.findRequiredView(source, R.id.tv_unbind, "method 'onClick'");
        viewTvUnbind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
        viewBtCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_car_no, "method 'onClick'");
        viewLlSelectCarNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must be called at most once per instance, typically when the activity's views are going
     * away. It returns nothing and leaves the activity's view fields null.
     */
    @Override
    public void unbind() {
        BindCarActivity target = this.target;
        // A second call sees target already null and throws rather than silently doing nothing,
        // since the earlier call already nulled every stored view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that the instance counts as unbound from this point
        // on; the local copy is used for the rest of the method.
        this.target = null;

        // Nulls all 29 activity fields: 14 that also carry listeners and 15 that are field-only.
        // Activity code that touches a view after this point gets a NullPointerException instead
        // of a stale view.
        target.tvProvince = null;
        target.tvCarNoColor = null;
        target.ivYunshuxukezhu = null;
        target.ivYunshuxukefu = null;
        target.ivXingshizhengzhu = null;
        target.ivXingshizhengfu = null;
        target.ivChezhuzhengmingzhu = null;
        target.ivChezhuzhengmingfu = null;
        target.ivDelYsxkz1 = null;
        target.ivDelYsxkz2 = null;
        target.ivDelXsz1 = null;
        target.ivDelXsz2 = null;
        target.ivDelQyzm1 = null;
        target.ivDelQyzm2 = null;
        target.rlYunshuxukezhu = null;
        target.rlYunshuxukefu = null;
        target.rlXingshizhengzhu = null;
        target.rlXingshizhengfu = null;
        target.rlChezhuzhengmingzhu = null;
        target.rlChezhuzhengmingfu = null;
        target.tvTitle = null;
        target.tvBack = null;
        target.tvOwnerIdNo = null;
        target.tvShouyiquan = null;
        target.tvOwnerName = null;
        target.etYunshuxuke = null;
        target.tvYunshuxuke = null;
        target.tvCarNo = null;
        target.etCarNo = null;

        // Each anonymous listener captures target, so a view that keeps its listener would keep
        // the activity reachable. Detaching all 19 breaks that link, and the stored view
        // references are dropped right after. These calls rely on the constructor having
        // completed, because each field is dereferenced without a null check.
        viewTvCarNoColor.setOnClickListener(null);
        viewTvCarNoColor = null;
        viewIvYunshuxukezhu.setOnClickListener(null);
        viewIvYunshuxukezhu = null;
        viewIvYunshuxukefu.setOnClickListener(null);
        viewIvYunshuxukefu = null;
        viewIvXingshizhengzhu.setOnClickListener(null);
        viewIvXingshizhengzhu = null;
        viewIvXingshizhengfu.setOnClickListener(null);
        viewIvXingshizhengfu = null;
        viewIvChezhuzhengmingzhu.setOnClickListener(null);
        viewIvChezhuzhengmingzhu = null;
        viewIvChezhuzhengmingfu.setOnClickListener(null);
        viewIvChezhuzhengmingfu = null;
        viewIvDelYsxkz1.setOnClickListener(null);
        viewIvDelYsxkz1 = null;
        viewIvDelYsxkz2.setOnClickListener(null);
        viewIvDelYsxkz2 = null;
        viewIvDelXsz1.setOnClickListener(null);
        viewIvDelXsz1 = null;
        viewIvDelXsz2.setOnClickListener(null);
        viewIvDelXsz2 = null;
        viewIvDelQyzm1.setOnClickListener(null);
        viewIvDelQyzm1 = null;
        viewIvDelQyzm2.setOnClickListener(null);
        viewIvDelQyzm2 = null;
        viewTvShouyiquan.setOnClickListener(null);
        viewTvShouyiquan = null;
        // The last five removals are for the method-only views, whose listeners this binder is the
        // sole place to clear.
        viewIvCamCarNo.setOnClickListener(null);
        viewIvCamCarNo = null;
        viewTvUnbind.setOnClickListener(null);
        viewTvUnbind = null;
        viewBtCommit.setOnClickListener(null);
        viewBtCommit = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewLlSelectCarNo.setOnClickListener(null);
        viewLlSelectCarNo = null;
    }
}

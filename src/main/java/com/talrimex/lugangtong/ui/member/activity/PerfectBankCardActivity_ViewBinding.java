/*
 * Binds the bank-card form's views from a root view into fields of PerfectBankCardActivity and
 * routes clicks on eleven of them to the activity's single OnClick handler. The constructor looks
 * each view up by id and casts it to the field's type. For clickable views it also attaches a
 * debouncing listener and keeps its own reference to the view. unbind must be called once, after
 * the constructor: it nulls the activity's fields and detaches those listeners, using only the
 * target and the held views.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class PerfectBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private PerfectBankCardActivity target;

    /**
     * Clickable views are kept here as well as in the activity, so unbind can clear their
     * listeners after the activity's fields are nulled; viewBack has no activity field at all.
     */
    private View viewStartDate;
    private View viewEndDate;
    private View viewDelSfz1;
    private View viewDelSfz2;
    private View viewShenfenzhengzhu;
    private View viewShenfenzhengfu;
    private View viewOpen;
    private View viewClose;
    private View viewCommit;
    private View viewGetCode;
    private View viewBack;

    /**
     * Uses the window's decor view as root, so every id is searched across the whole window; the
     * layout must already be set, because a lookup that finds nothing throws.
     */
    public PerfectBankCardActivity_ViewBinding(PerfectBankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of the wrong class makes the ButterKnife lookup throw, with the
     * quoted description naming the field or method that needed it, so binding fails at once
     * instead of leaving a null field.
     */
    public PerfectBankCardActivity_ViewBinding(final PerfectBankCardActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIdNo = Utils.findRequiredViewAsType(source, R.id.tv_id_no, "field 'tvIdNo'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // One lookup serves both the field and the click handler: findRequiredView fetches the
        // view, castView checks its class, and the same instance then receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'OnClick'");
        target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        this.viewStartDate = view;
        // DebouncingOnClickListener drops clicks that follow too closely on an accepted one, so a
        // quick double tap calls OnClick once; every listener here passes the clicked view,
        // leaving the activity to tell the sources apart by it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'OnClick'");
        target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        this.viewEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_del_sfz1, "field 'ivDelSfz1' and method 'OnClick'");
        target.ivDelSfz1 = Utils.castView(view, R.id.iv_del_sfz1, "field 'ivDelSfz1'", ImageView.class);
        this.viewDelSfz1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del_sfz2, "field 'ivDelSfz2' and method 'OnClick'");
        target.ivDelSfz2 = Utils.castView(view, R.id.iv_del_sfz2, "field 'ivDelSfz2'", ImageView.class);
        this.viewDelSfz2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shenfenzheng_zhuye, "field 'ivShenfenzhengzhu' and method 'OnClick'");
        target.ivShenfenzhengzhu = Utils.castView(view, R.id.iv_shenfenzheng_zhuye, "field 'ivShenfenzhengzhu'", ImageView.class);
        this.viewShenfenzhengzhu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shenfenzheng_fuye, "field 'ivShenfenzhengfu' and method 'OnClick'");
        target.ivShenfenzhengfu = Utils.castView(view, R.id.iv_shenfenzheng_fuye, "field 'ivShenfenzhengfu'", ImageView.class);
        this.viewShenfenzhengfu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // These two layouts and the result container are bound as fields only; no listener is
        // attached to them here.
        target.rlShenfenzhengzhu = Utils.findRequiredViewAsType(source, R.id.rl_shenfenzheng_zhuye, "field 'rlShenfenzhengzhu'", RelativeLayout.class);
        target.rlShenfenzhengfu = Utils.findRequiredViewAsType(source, R.id.rl_shenfenzheng_fuye, "field 'rlShenfenzhengfu'", RelativeLayout.class);
        target.llOCRResult = Utils.findRequiredViewAsType(source, R.id.ll_ocr_result, "field 'llOCRResult'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'OnClick'");
        target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
        this.viewOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'OnClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        this.viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'OnClick'");
        target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
        this.viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The two input fields are only bound; no listener is attached to them in this class.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_leave_phone_num, "field 'etPhone'", EditText.class);
        target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'etYzm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'OnClick'");
        target.btGetCode = Utils.castView(view, R.id.bt_get_code, "field 'btGetCode'", Button.class);
        this.viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // ll_back is looked up for its click only, so viewBack is the sole reference to it and is
        // needed to detach its listener later.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnClick'");
        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying and clearing target first means a second unbind sees null and throws instead of
        // running the clean-up twice.
        PerfectBankCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree, so the views are
        // not reached through the activity after unbinding.
        target.tvTitle = null;
        target.tvBack = null;
        target.tvCardNo = null;
        target.tvName = null;
        target.tvIdNo = null;
        target.tvPhone = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.etAddress = null;
        target.ivDelSfz1 = null;
        target.ivDelSfz2 = null;
        target.ivShenfenzhengzhu = null;
        target.ivShenfenzhengfu = null;
        target.rlShenfenzhengzhu = null;
        target.rlShenfenzhengfu = null;
        target.llOCRResult = null;
        target.ivOpen = null;
        target.ivClose = null;
        target.btCommit = null;
        target.etPhone = null;
        target.etYzm = null;
        target.btGetCode = null;

        // Each listener is an anonymous class that holds the activity; setting it to null breaks
        // the link from the views back to the activity. These references are non-null here because
        // the constructor either set all of them or threw.
        this.viewStartDate.setOnClickListener(null);
        this.viewStartDate = null;
        this.viewEndDate.setOnClickListener(null);
        this.viewEndDate = null;
        this.viewDelSfz1.setOnClickListener(null);
        this.viewDelSfz1 = null;
        this.viewDelSfz2.setOnClickListener(null);
        this.viewDelSfz2 = null;
        this.viewShenfenzhengzhu.setOnClickListener(null);
        this.viewShenfenzhengzhu = null;
        this.viewShenfenzhengfu.setOnClickListener(null);
        this.viewShenfenzhengfu = null;
        this.viewOpen.setOnClickListener(null);
        this.viewOpen = null;
        this.viewClose.setOnClickListener(null);
        this.viewClose = null;
        this.viewCommit.setOnClickListener(null);
        this.viewCommit = null;
        this.viewGetCode.setOnClickListener(null);
        this.viewGetCode = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
    }
}

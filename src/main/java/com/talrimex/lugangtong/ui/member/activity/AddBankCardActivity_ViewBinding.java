/*
 * Binds the views of an AddBankCardActivity layout to the activity's fields and sends clicks on
 * fourteen of those views to the activity's single onClick method. The two-argument constructor
 * looks up each view by resource id under a source view, casts it to the field's widget type and,
 * for clickable views, also keeps the raw view in a field of this class. unbind reverses the work:
 * it nulls the activity's fields, detaches every listener and clears the kept views. The binding
 * is meant to be unbound once; a second unbind call throws.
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

/**
 * Holds the bound activity plus one reference per view that got a click listener, so unbind can
 * detach exactly those listeners.
 */
public class AddBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound/unbound flag: set in the constructor, set to null by unbind, which
     * checks it before doing anything.
     */
    private AddBankCardActivity target;

    /**
     * The view fields of this class mirror the clickable views; for the clear-name,
     * clear-bankcard, clear-id and back views these are the only references, since the activity
     * has no fields for them.
     */
    private View btGetCodeView;

    private View ivOpenView;

    private View ivCloseView;

    private View btCommitView;

    private View tvStartDateView;

    private View tvEndDateView;

    private View ivDelSfz1View;

    private View ivDelSfz2View;

    private View ivShenfenzhengzhuView;

    private View ivShenfenzhengfuView;

    private View clearNameView;

    private View clearBankcardView;

    private View clearIdView;

    private View llBackView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set before this runs, or the required lookups find nothing and fail.
     */
    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in a fixed order, reusing the local view variable for each clickable view; a failed
     * lookup stops binding midway, leaving earlier fields set and later ones unset.
     */
    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        View view;
        // The quoted string is only a description used when the lookup fails; the field tvPhone is
        // filled from the tv_driver_phone id, not an id matching its name.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvPhone'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'etYanzhengma'", EditText.class);
        target.etSaveCardNo = Utils.findRequiredViewAsType(source, R.id.et_savecard_no, "field 'etSaveCardNo'", EditText.class);
        target.etUserId = Utils.findRequiredViewAsType(source, R.id.et_user_id, "field 'etUserId'", EditText.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUsername'", EditText.class);
        target.etLeavePhoneNum = Utils.findRequiredViewAsType(source, R.id.et_leave_phone_num, "field 'etLeavePhoneNum'", EditText.class);
        // Clickable views take two steps: a plain required lookup, then castView to the field's
        // type, so the same view can be stored both on the activity and here.
        view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onClick'");
        target.btGetCode = Utils.castView(view, R.id.bt_get_code, "field 'btGetCode'", Button.class);
        btGetCodeView = view;
        // A debouncing listener drops clicks that arrive too close together, so a fast double tap
        // on get-code should not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every listener in this constructor forwards the clicked view to the same
                // target.onClick, so the activity has to branch on the view's id to know which
                // control fired.
                target.onClick(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onClick'");
        target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
        ivOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Same four steps as for the open icon, for the close icon.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.llOCRResult = Utils.findRequiredViewAsType(source, R.id.ll_ocr_result, "field 'llOCRResult'", LinearLayout.class);
        // The commit button field is bound from the bt_sub id; changing either the id or the field
        // means updating this line.
        view = Utils.findRequiredView(source, R.id.bt_sub, "field 'btCommit' and method 'onClick'");
        target.btCommit = Utils.castView(view, R.id.bt_sub, "field 'btCommit'", Button.class);
        btCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Both date text views are clickable, so taps on them go to onClick like the buttons.
        view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
        target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        tvStartDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
        target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        tvEndDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // etAddress is cast to TextView, so whatever widget carries et_address only needs to be a
        // TextView or subclass for the cast to succeed.
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
        // The two delete icons and the two photo image views below follow the same find, cast,
        // keep, listen pattern.
        view = Utils.findRequiredView(source, R.id.iv_del_sfz1, "field 'ivDelSfz1' and method 'onClick'");
        target.ivDelSfz1 = Utils.castView(view, R.id.iv_del_sfz1, "field 'ivDelSfz1'", ImageView.class);
        ivDelSfz1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del_sfz2, "field 'ivDelSfz2' and method 'onClick'");
        target.ivDelSfz2 = Utils.castView(view, R.id.iv_del_sfz2, "field 'ivDelSfz2'", ImageView.class);
        ivDelSfz2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shenfenzheng_zhuye, "field 'ivShenfenzhengzhu' and method 'onClick'");
        target.ivShenfenzhengzhu = Utils.castView(view, R.id.iv_shenfenzheng_zhuye, "field 'ivShenfenzhengzhu'", ImageView.class);
        ivShenfenzhengzhuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shenfenzheng_fuye, "field 'ivShenfenzhengfu' and method 'onClick'");
        target.ivShenfenzhengfu = Utils.castView(view, R.id.iv_shenfenzheng_fuye, "field 'ivShenfenzhengfu'", ImageView.class);
        ivShenfenzhengfuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The two relative layouts are only stored on the activity; they get no listener and no
        // field here, so unbind only nulls them.
        target.rlShenfenzhengzhu = Utils.findRequiredViewAsType(source, R.id.rl_shenfenzheng_zhuye, "field 'rlShenfenzhengzhu'", RelativeLayout.class);
        target.rlShenfenzhengfu = Utils.findRequiredViewAsType(source, R.id.rl_shenfenzheng_fuye, "field 'rlShenfenzhengfu'", RelativeLayout.class);
        // From here on the views are bound only for clicks: the description names just the method,
        // nothing is written to the activity, and the view is kept only for unbind.
        view = Utils.findRequiredView(source, R.id.iv_clear_name, "method 'onClick'");
        clearNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_bankcard, "method 'onClick'");
        clearBankcardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_id, "method 'onClick'");
        clearIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The back container also routes to onClick, so back handling must live in the same id
        // switch as the other controls.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Must run after the constructor completed; every kept view is dereferenced without a null
     * check.
     */
    @Override
    public void unbind() {
        AddBankCardActivity target = this.target;
        // A second unbind finds target already null and fails here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the flag before the rest of the work means a call that fails partway still
        // counts as unbound.
        this.target = null;

        // After this block any activity code reading these fields sees null, so view access must
        // not happen after unbind.
        target.tvPhone = null;
        target.etPhone = null;
        target.etYanzhengma = null;
        target.etSaveCardNo = null;
        target.etUserId = null;
        target.etUsername = null;
        target.etLeavePhoneNum = null;
        target.btGetCode = null;
        target.tvTitle = null;
        target.ivOpen = null;
        target.ivClose = null;
        target.tvBack = null;
        target.llOCRResult = null;
        target.btCommit = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.etAddress = null;
        target.ivDelSfz1 = null;
        target.ivDelSfz2 = null;
        target.ivShenfenzhengzhu = null;
        target.ivShenfenzhengfu = null;
        target.rlShenfenzhengzhu = null;
        target.rlShenfenzhengfu = null;

        // Removing each listener drops the anonymous listener objects, each of which captured the
        // activity as target, so the views no longer lead back to the activity through them.
        btGetCodeView.setOnClickListener(null);
        btGetCodeView = null;
        ivOpenView.setOnClickListener(null);
        ivOpenView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        btCommitView.setOnClickListener(null);
        btCommitView = null;
        tvStartDateView.setOnClickListener(null);
        tvStartDateView = null;
        tvEndDateView.setOnClickListener(null);
        tvEndDateView = null;
        ivDelSfz1View.setOnClickListener(null);
        ivDelSfz1View = null;
        ivDelSfz2View.setOnClickListener(null);
        ivDelSfz2View = null;
        ivShenfenzhengzhuView.setOnClickListener(null);
        ivShenfenzhengzhuView = null;
        ivShenfenzhengfuView.setOnClickListener(null);
        ivShenfenzhengfuView = null;
        clearNameView.setOnClickListener(null);
        clearNameView = null;
        clearBankcardView.setOnClickListener(null);
        clearBankcardView = null;
        clearIdView.setOnClickListener(null);
        clearIdView = null;
        // The back view is the last kept view; any new clickable binding added to the constructor
        // needs a matching detach and clear here.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}

/*
 * Binds views from LoginActivity's window into the activity's fields and gives nine of them
 * debounced click listeners, all of which forward to the single target.onClick. The two-argument
 * constructor does every lookup in one pass, so each listed id and view type must exist in the
 * layout when it runs. unbind reverses the work: it nulls all eighteen target fields, then
 * detaches the nine listeners through the saved view references. After that, any further unbind
 * call throws.
 */
package com.talrimex.lugangtong.ui.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private LoginActivity target;

    /**
     * Nine saved clickable views, one per listener. They let unbind detach each listener after the
     * target's own fields have already been nulled.
     */
    private View viewLoginByPwd;
    private View viewQuickLogin;
    private View viewLoginByCode;
    private View viewRegister;
    private View viewForgetPwd;
    private View viewLogin;
    private View viewGetCode;
    private View viewPwdSee;
    private View viewPwdNoSee;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * window. The content view must already be set, or the required-view lookups fail.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the quoted description goes into the
        // error message. castView then checks the type, so a layout mismatch fails here at bind
        // time rather than at first use.
        view = Utils.findRequiredView(source, R.id.tv_login_by_pwd, "field 'tvLoginByPwd' and method 'onClick'");
        target.tvLoginByPwd = Utils.castView(view, R.id.tv_login_by_pwd, "field 'tvLoginByPwd'", TextView.class);
        viewLoginByPwd = view;
        // Every listener calls the same target.onClick, so that method must tell the views apart
        // by v's id. The debouncing base class ignores a click that arrives while an earlier click
        // is still being debounced, so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quick_login, "field 'tvQUickLogin' and method 'onClick'");
        target.tvQUickLogin = Utils.castView(view, R.id.tv_quick_login, "field 'tvQUickLogin'", TextView.class);
        viewQuickLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_by_code, "field 'tvLoginByCode' and method 'onClick'");
        target.tvLoginByCode = Utils.castView(view, R.id.tv_login_by_code, "field 'tvLoginByCode'", TextView.class);
        viewLoginByCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
        target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
        viewForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // These views get a field but no listener, so they have no saved reference and unbind only
        // nulls their fields.
        target.ivPwdCheck = Utils.findRequiredViewAsType(source, R.id.iv_pwd_check_status, "field 'ivPwdCheck'", ImageView.class);
        target.ivCodeCheck = Utils.findRequiredViewAsType(source, R.id.iv_code_check_status, "field 'ivCodeCheck'", ImageView.class);

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etPhone'", EditText.class);
        target.etLoginByPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginByPwd'", EditText.class);
        target.etLoginByYzm = Utils.findRequiredViewAsType(source, R.id.et_login_yzm, "field 'etLoginByYzm'", EditText.class);
        // The login button is bound after the phone, password and code inputs, but no step here
        // depends on that order.
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlYanZhengMa = Utils.findRequiredViewAsType(source, R.id.rl_yzm, "field 'rlYanZhengMa'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onClick'");
        target.btGetCode = Utils.castView(view, R.id.bt_get_code, "field 'btGetCode'", Button.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two password visibility icons get separate listeners, so onClick receives a
        // different id from each.
        view = Utils.findRequiredView(source, R.id.iv_pwd_see, "field 'ivPwdCanSee' and method 'onClick'");
        target.ivPwdCanSee = Utils.castView(view, R.id.iv_pwd_see, "field 'ivPwdCanSee'", ImageView.class);
        viewPwdSee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pwd_no_see, "field 'ivPwdNoSee' and method 'onClick'");
        target.ivPwdNoSee = Utils.castView(view, R.id.iv_pwd_no_see, "field 'ivPwdNoSee'", ImageView.class);
        viewPwdNoSee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last three fields are plain lookups. A missing id here still aborts the whole bind,
        // even though the earlier fields were already assigned.
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local before clearing the field, so the rest of the method can
        // still null the activity's fields.
        LoginActivity target = this.target;
        // Guards against a double unbind: the first call leaves target null, so the second call
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, so the activity no longer points at views
        // from a window it may have left.
        target.tvLoginByPwd = null;
        target.tvQUickLogin = null;
        target.tvLoginByCode = null;
        target.tvRegister = null;
        target.tvForgetPwd = null;
        target.ivPwdCheck = null;
        target.ivCodeCheck = null;
        target.etPhone = null;
        target.etLoginByPwd = null;
        target.etLoginByYzm = null;
        target.btLogin = null;
        target.rlYanZhengMa = null;
        target.btGetCode = null;
        target.ivPwdCanSee = null;
        target.ivPwdNoSee = null;
        target.llMain = null;
        target.tvAgreement = null;
        target.cbAgreement = null;

        // Each listener is an anonymous class that captures target. Setting the listener to null
        // breaks the link from the view back to the activity before the saved reference is
        // dropped.
        viewLoginByPwd.setOnClickListener(null);
        viewLoginByPwd = null;
        viewQuickLogin.setOnClickListener(null);
        viewQuickLogin = null;
        viewLoginByCode.setOnClickListener(null);
        viewLoginByCode = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewPwdSee.setOnClickListener(null);
        viewPwdSee = null;
        viewPwdNoSee.setOnClickListener(null);
        viewPwdNoSee = null;
    }
}

package com.talrimex.lugangtong.ui.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View viewBtResetPwd;

  private View viewLlBack;

  private View viewIvPwdSee;

  private View viewIvPwdNoSee;

  private View viewIvAgainPwdSee;

  private View viewIvAgainPwdNoSee;

  private View viewBtGetCode;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.btGetCode = Utils.findRequiredViewAsType(source, R.id.bt_get_code, "field 'btGetCode'", Button.class);
    target.etAgainPwd = Utils.findRequiredViewAsType(source, R.id.et_again_pwd, "field 'etAgainPwd'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.btReset = Utils.findRequiredViewAsType(source, R.id.bt_reset_pwd, "field 'btReset'", Button.class);
    target.ivPwdCanSee = Utils.findRequiredViewAsType(source, R.id.iv_pwd_see, "field 'ivPwdCanSee'", ImageView.class);
    target.ivPwdNoSee = Utils.findRequiredViewAsType(source, R.id.iv_pwd_no_see, "field 'ivPwdNoSee'", ImageView.class);
    target.ivAgainPwdCanSee = Utils.findRequiredViewAsType(source, R.id.iv_again_pwd_see, "field 'ivAgainPwdCanSee'", ImageView.class);
    target.ivAgainPwdNoSee = Utils.findRequiredViewAsType(source, R.id.iv_again_pwd_no_see, "field 'ivAgainPwdNoSee'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_reset_pwd, "method 'onClick'");
    viewBtResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd_see, "method 'onClick'");
    viewIvPwdSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd_no_see, "method 'onClick'");
    viewIvPwdNoSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_again_pwd_see, "method 'onClick'");
    viewIvAgainPwdSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_again_pwd_no_see, "method 'onClick'");
    viewIvAgainPwdNoSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_get_code, "method 'onClick'");
    viewBtGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGetCode = null;
    target.etAgainPwd = null;
    target.etPhone = null;
    target.etPwd = null;
    target.btReset = null;
    target.ivPwdCanSee = null;
    target.ivPwdNoSee = null;
    target.ivAgainPwdCanSee = null;
    target.ivAgainPwdNoSee = null;
    target.tvTitle = null;
    target.tvBack = null;
    target.tvTips = null;
    target.etYzm = null;

    viewBtResetPwd.setOnClickListener(null);
    viewBtResetPwd = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewIvPwdSee.setOnClickListener(null);
    viewIvPwdSee = null;
    viewIvPwdNoSee.setOnClickListener(null);
    viewIvPwdNoSee = null;
    viewIvAgainPwdSee.setOnClickListener(null);
    viewIvAgainPwdSee = null;
    viewIvAgainPwdNoSee.setOnClickListener(null);
    viewIvAgainPwdNoSee = null;
    viewBtGetCode.setOnClickListener(null);
    viewBtGetCode = null;
  }
}

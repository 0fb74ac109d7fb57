package com.talrimex.lugangtong.ui.me.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View viewRlHobbySetting;

  private View viewRlQueryVerifiCode;

  private View viewRlCompanyWallet;

  private View viewRlService;

  private View viewRlFaq;

  private View viewRlResetPwd;

  private View viewRlTeach;

  private View viewRlAbout;

  private View viewIvShare;

  private View viewRlExit;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlVerifiCode = Utils.findRequiredViewAsType(source, R.id.rl_query_verifi_code, "field 'rlVerifiCode'", RelativeLayout.class);
    target.viewCode = Utils.findRequiredView(source, R.id.view_code, "field 'viewCode'");
    target.rlWallet = Utils.findRequiredViewAsType(source, R.id.rl_company_wallet, "field 'rlWallet'", RelativeLayout.class);
    target.viewWallet = Utils.findRequiredView(source, R.id.view_wallet, "field 'viewWallet'");
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_hobby_setting, "method 'onClick'");
    viewRlHobbySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_query_verifi_code, "method 'onClick'");
    viewRlQueryVerifiCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_wallet, "method 'onClick'");
    viewRlCompanyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClick'");
    viewRlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faq, "method 'onClick'");
    viewRlFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reset_pwd, "method 'onClick'");
    viewRlResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_teach, "method 'onClick'");
    viewRlTeach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    viewRlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit, "method 'onClick'");
    viewRlExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.rlVerifiCode = null;
    target.viewCode = null;
    target.rlWallet = null;
    target.viewWallet = null;
    target.tvType = null;
    target.llParent = null;

    viewRlHobbySetting.setOnClickListener(null);
    viewRlHobbySetting = null;
    viewRlQueryVerifiCode.setOnClickListener(null);
    viewRlQueryVerifiCode = null;
    viewRlCompanyWallet.setOnClickListener(null);
    viewRlCompanyWallet = null;
    viewRlService.setOnClickListener(null);
    viewRlService = null;
    viewRlFaq.setOnClickListener(null);
    viewRlFaq = null;
    viewRlResetPwd.setOnClickListener(null);
    viewRlResetPwd = null;
    viewRlTeach.setOnClickListener(null);
    viewRlTeach = null;
    viewRlAbout.setOnClickListener(null);
    viewRlAbout = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewRlExit.setOnClickListener(null);
    viewRlExit = null;
  }
}

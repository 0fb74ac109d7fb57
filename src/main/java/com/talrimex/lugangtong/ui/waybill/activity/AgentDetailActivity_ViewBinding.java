/*
 * Binds AgentDetailActivity's views into the activity's fields and routes taps on the back layout
 * to the activity's onClick. The constructor assigns every field and the listener, and unbind
 * reverses both, after which this binding cannot be used again.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class AgentDetailActivity_ViewBinding implements Unbinder {
  private AgentDetailActivity target;

  private View llBackView;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView or the
   * required lookups throw.
   */
  public AgentDetailActivity_ViewBinding(AgentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentDetailActivity_ViewBinding(final AgentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
    target.tvAgentPhone = Utils.findRequiredViewAsType(source, R.id.tv_agent_phone, "field 'tvAgentPhone'", TextView.class);
    target.tvBlNum = Utils.findRequiredViewAsType(source, R.id.tv_bl_num, "field 'tvBlNum'", TextView.class);
    target.tvBldate = Utils.findRequiredViewAsType(source, R.id.tv_bl_date, "field 'tvBldate'", TextView.class);
    target.tvBlNumFixed = Utils.findRequiredViewAsType(source, R.id.tv_bl_num_fixed, "field 'tvBlNumFixed'", TextView.class);
    target.tvBldateFixed = Utils.findRequiredViewAsType(source, R.id.tv_bl_date_fixed, "field 'tvBldateFixed'", TextView.class);
    target.tvAgentState = Utils.findRequiredViewAsType(source, R.id.tv_agent_state, "field 'tvAgentState'", TextView.class);
    target.llBl = Utils.findRequiredViewAsType(source, R.id.ll_bl, "field 'llBl'", LinearLayout.class);
    // The back layout has no field in the activity; the view is kept here only so unbind can
    // remove its listener.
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
    AgentDetailActivity target = this.target;
    // Throws on a second call, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set, so the activity no longer references its views.
    target.tvTitle = null;
    target.tvBack = null;
    target.tvAgentName = null;
    target.tvAgentPhone = null;
    target.tvBlNum = null;
    target.tvBldate = null;
    target.tvBlNumFixed = null;
    target.tvBldateFixed = null;
    target.tvAgentState = null;
    target.llBl = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}

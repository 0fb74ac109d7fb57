/*
 * Connects HobbySettingActivity's view fields and click handling to a layout, and later undoes the
 * connection. The constructor looks up each required view by id, casts it into the matching field,
 * and gives every clickable view a debouncing listener that forwards to the activity's single
 * onClick, which tells the views apart by id. The clickable views are also kept here so unbind can
 * detach their listeners. A second call to unbind throws, and after the first call the target's
 * view fields are null.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

public class HobbySettingActivity_ViewBinding implements Unbinder {
  private HobbySettingActivity target;

  private View viewSave;

  private View viewNum;

  private View viewBack;

  private View viewCheck1;

  private View viewCheck2;

  private View viewCheck3;

  private View viewCheck4;

  private View viewButtonOpen;

  private View viewButtonClose;

  /**
   * Uses the window's decor view as the root, so every id is searched for in the content the
   * activity has set; setContentView must therefore have run first.
   */
  public HobbySettingActivity_ViewBinding(HobbySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HobbySettingActivity_ViewBinding(final HobbySettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or has another
    // type, so the layout must contain every one of these ids.
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // tv_save is both a field and a click target, so it is looked up once, then cast into the
    // field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    // DebouncingOnClickListener filters quick repeat clicks; every listener here forwards to
    // target.onClick, whose switch must handle each id bound in this constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivCheck1 = Utils.findRequiredViewAsType(source, R.id.iv_check1, "field 'ivCheck1'", ImageView.class);
    target.ivCheck2 = Utils.findRequiredViewAsType(source, R.id.iv_check2, "field 'ivCheck2'", ImageView.class);
    target.ivCheck3 = Utils.findRequiredViewAsType(source, R.id.iv_check3, "field 'ivCheck3'", ImageView.class);
    target.ivCheck4 = Utils.findRequiredViewAsType(source, R.id.iv_check4, "field 'ivCheck4'", ImageView.class);
    target.ivUncheck1 = Utils.findRequiredViewAsType(source, R.id.iv_uncheck1, "field 'ivUncheck1'", ImageView.class);
    target.ivUncheck2 = Utils.findRequiredViewAsType(source, R.id.iv_uncheck2, "field 'ivUncheck2'", ImageView.class);
    target.ivUncheck3 = Utils.findRequiredViewAsType(source, R.id.iv_uncheck3, "field 'ivUncheck3'", ImageView.class);
    target.ivUncheck4 = Utils.findRequiredViewAsType(source, R.id.iv_uncheck4, "field 'ivUncheck4'", ImageView.class);
    // Rows that are used only for clicks have no field in the activity; they are held here only so
    // unbind can reach them.
    view = Utils.findRequiredView(source, R.id.rl_num, "method 'onClick'");
    viewNum = view;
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
    view = Utils.findRequiredView(source, R.id.rl_check1, "method 'onClick'");
    viewCheck1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check2, "method 'onClick'");
    viewCheck2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check3, "method 'onClick'");
    viewCheck3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check4, "method 'onClick'");
    viewCheck4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each of the switch's two icons gets a listener, and whichever icon is visible receives the
    // taps.
    view = Utils.findRequiredView(source, R.id.iv_button_open, "method 'onClick'");
    viewButtonOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_button_close, "method 'onClick'");
    viewButtonClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HobbySettingActivity target = this.target;
    // The first call clears target, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; after this, activity code
    // that touches them, such as updateChecks, would throw.
    target.tvtitle = null;
    target.tvBack = null;
    target.tvSave = null;
    target.tvNum = null;
    target.ivCheck1 = null;
    target.ivCheck2 = null;
    target.ivCheck3 = null;
    target.ivCheck4 = null;
    target.ivUncheck1 = null;
    target.ivUncheck2 = null;
    target.ivUncheck3 = null;
    target.ivUncheck4 = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewNum.setOnClickListener(null);
    viewNum = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCheck1.setOnClickListener(null);
    viewCheck1 = null;
    viewCheck2.setOnClickListener(null);
    viewCheck2 = null;
    viewCheck3.setOnClickListener(null);
    viewCheck3 = null;
    viewCheck4.setOnClickListener(null);
    viewCheck4 = null;
    viewButtonOpen.setOnClickListener(null);
    viewButtonOpen = null;
    viewButtonClose.setOnClickListener(null);
    viewButtonClose = null;
  }
}

/*
 * Wires WayBillFragment's layout into its fields in the constructor and tears that wiring down in
 * unbind. The constructor looks up each id in source, writes the typed views straight into the
 * fragment's fields, and keeps the nine clickable views in its own fields so unbind can later
 * detach their listeners. Every listener funnels into the single target.onClick, so that method
 * must tell the views apart by the View it receives. The constructor needs a layout that contains
 * every id it looks up.
 */
package com.talrimex.lugangtong.ui.waybill.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;

/**
 * Binds WayBillFragment's views to its fields and sends clicks from nine views to
 * target.onClick. unbind undoes both, and it may run only once.
 */
public class WayBillFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and a null value is what marks the bindings
   * as already cleared.
   */
  private WayBillFragment target;

  /**
   * These nine fields hold the clickable views only so unbind can remove their listeners; four of
   * them (screen, jdsjsx, ydztsx, xlsx) have no matching field in the fragment.
   */
  private View dijianView;

  private View dizengView;

  private View gxpxView;

  private View addView;

  private View screenView;

  private View jdsjsxView;

  private View ydztsxView;

  private View xlsxView;

  private View ivAddView;

  /**
   * Each required lookup fails at once if source lacks the id, and the quoted description goes
   * into the error, so a layout that drops a view breaks binding here instead of leaving a null
   * field.
   */
  public WayBillFragment_ViewBinding(final WayBillFragment target, View source) {
    this.target = target;

    // Reused for every view that also gets a click listener: each one is looked up once, cast into
    // a fragment field where needed, then stored in a field of this class.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivJiandanshijian = Utils.findRequiredViewAsType(source, R.id.iv_jdsj, "field 'ivJiandanshijian'", ImageView.class);
    target.ivYundanzhuangtai = Utils.findRequiredViewAsType(source, R.id.iv_ydzt, "field 'ivYundanzhuangtai'", ImageView.class);
    target.ivXianlu = Utils.findRequiredViewAsType(source, R.id.iv_xlsx, "field 'ivXianlu'", ImageView.class);
    // Lookup and cast are split because the same untyped view is also needed for the listener;
    // castView checks that the view really is a LinearLayout and fails otherwise.
    view = Utils.findRequiredView(source, R.id.ll_dijian, "field 'llDijian' and method 'onClick'");
    target.llDijian = Utils.castView(view, R.id.ll_dijian, "field 'llDijian'", LinearLayout.class);
    dijianView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dizeng, "field 'llDizeng' and method 'onClick'");
    target.llDizeng = Utils.castView(view, R.id.ll_dizeng, "field 'llDizeng'", LinearLayout.class);
    dizengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gxpx, "field 'llGxpx' and method 'onClick'");
    target.llGxpx = Utils.castView(view, R.id.ll_gxpx, "field 'llGxpx'", LinearLayout.class);
    gxpxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvJiandanshijian = Utils.findRequiredViewAsType(source, R.id.tv_jdsj, "field 'tvJiandanshijian'", TextView.class);
    target.tvYundanzhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_ydzt, "field 'tvYundanzhuangtai'", TextView.class);
    target.tvXianlu = Utils.findRequiredViewAsType(source, R.id.tv_xlsx, "field 'tvXianlu'", TextView.class);
    target.tvOrderTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_yundanzongshu, "field 'tvOrderTotalNum'", TextView.class);
    target.tvGoodsSourceTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_hyzzl, "field 'tvGoodsSourceTotalWeight'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'btAdd' and method 'onClick'");
    // castView requires the view with id ll_add to be a Button; any other type fails binding here.
    target.btAdd = Utils.castView(view, R.id.ll_add, "field 'btAdd'", Button.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four views from here on get only a listener: the fragment has no field for them, so they
    // are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.ll_screen, "method 'onClick'");
    screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jdsjsx, "method 'onClick'");
    jdsjsxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ydztsx, "method 'onClick'");
    ydztsxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xlsx, "method 'onClick'");
    xlsxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Checking and then clearing this.target makes unbind one-shot: a second call finds null and
    // throws IllegalStateException.
    WayBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to the layout, so fragment code
    // that reads these fields after unbind sees null.
    target.mRecyclerView = null;
    target.etSearch = null;
    target.ivJiandanshijian = null;
    target.ivYundanzhuangtai = null;
    target.ivXianlu = null;
    target.llDijian = null;
    target.llDizeng = null;
    target.llGxpx = null;
    target.tvJiandanshijian = null;
    target.tvYundanzhuangtai = null;
    target.tvXianlu = null;
    target.tvOrderTotalNum = null;
    target.tvGoodsSourceTotalWeight = null;
    target.llTitle = null;
    target.llParent = null;
    target.ivAdd = null;
    target.btAdd = null;
    target.mSrl = null;

    // Each anonymous listener holds the fragment, so removing the listeners cuts the link from the
    // views back to it; every stored view is dereferenced without a null check, so this relies on
    // the constructor having completed.
    dijianView.setOnClickListener(null);
    dijianView = null;
    dizengView.setOnClickListener(null);
    dizengView = null;
    gxpxView.setOnClickListener(null);
    gxpxView = null;
    addView.setOnClickListener(null);
    addView = null;
    screenView.setOnClickListener(null);
    screenView = null;
    jdsjsxView.setOnClickListener(null);
    jdsjsxView = null;
    ydztsxView.setOnClickListener(null);
    ydztsxView = null;
    xlsxView.setOnClickListener(null);
    xlsxView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}

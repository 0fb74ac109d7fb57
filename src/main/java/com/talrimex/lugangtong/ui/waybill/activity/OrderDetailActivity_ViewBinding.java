/*
 * Connects one OrderDetailActivity instance to the views in its layout and routes their clicks
 * back to it, through the ButterKnife runtime helpers. The constructor looks up every view by
 * resource id under a root view. It casts each one to the type the activity field declares, stores
 * it in that field, and attaches a debouncing click listener to the clickable views, every one of
 * which calls the activity's single onClick. The binding keeps each clickable view in a private
 * field of its own. unbind later uses these to null all activity fields and detach every listener,
 * and it may run once.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.utils.MarqueeTextView;

/**
 * Implements ButterKnife's Unbinder so the activity can hold this object and call unbind when its
 * views go away. One instance serves exactly one activity instance. It is not reusable after
 * unbind, because the target reference is cleared then.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind treats a null value here as proof that
   * clearing already happened and refuses to run again.
   */
  private OrderDetailActivity target;

  /**
   * Each private View field below keeps one view that received a click listener in the
   * constructor. The only reader is unbind, which needs the view itself to call
   * setOnClickListener(null), even where the activity has no field for that view.
   */
  private View viewTvSave;

  private View viewBtShouDan;

  private View viewBtPay;

  private View viewBtEva;

  private View viewIvBdPhoto1;

  private View viewIvBdPhoto2;

  private View viewIvBdPhoto1Box2;

  private View viewIvBdPhoto2Box2;

  /**
   * Set from the same lookup that fills the activity's ivZhbd field, so both point at one view
   * until unbind clears them.
   */
  private View viewIvZhbd;

  private View viewIvXhbd;

  private View viewIvZhbdBox2;

  private View viewIvXhbdBox2;

  /**
   * Held for unbind. The view is also cast to RelativeLayout and stored in the activity's
   * rlCardDetail field.
   */
  private View viewRlCardDetail;

  private View viewRlAgentDetail;

  private View viewBtZxhNodePay;

  private View viewRlCaptainDetail;

  /**
   * One of the listener-only views: the activity has no field for it, so this reference is the
   * only one this class keeps.
   */
  private View viewTvNoResponseZxh2;

  private View viewTvNoResponseZh;

  private View viewTvNoResponseZxh;

  private View viewTvResponseZh;

  private View viewTvResponseZxh;

  private View viewTvAgainShoudan;

  private View viewRlGoYunshuxieyi;

  private View viewRlYdjd;

  private View viewLlShouqiyfmx;

  private View viewLlGoRule;

  private View viewRlCarDetail;

  private View viewRlDriverDetail;

  private View viewRlHuoyuanInfo;

  /**
   * Last listener field. unbind detaches this one last as well, mirroring the order in which the
   * constructor attached them.
   */
  private View viewLlBack;

  /**
   * Convenience form for activities: the lookup root is the window's decor view, so ids are
   * searched across the whole window content. It must run after the activity has set its content
   * view. Otherwise the first required lookup finds nothing and the constructor throws.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all binding in one pass, top to bottom. Each lookup throws IllegalStateException when the
   * id is absent under source or the view has the wrong class. A failure stops the pass midway.
   * Fields assigned before it keep their views, and later fields and listeners stay unset.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view. The found view must be kept in a variable because it is
    // cast into an activity field, saved for unbind and given a listener.
    View view;
    // findRequiredViewAsType finds the id under source and casts it to the given class. The quoted
    // text names the target field and appears in the exception message when the view is missing or
    // of another class. For example, a layout lacking tv_yundanhao fails here before any other
    // field is set.
    target.tvYunDanHao = Utils.findRequiredViewAsType(source, R.id.tv_yundanhao, "field 'tvYunDanHao'", TextView.class);
    target.tvJianDanShiJian = Utils.findRequiredViewAsType(source, R.id.tv_jiandanshijian, "field 'tvJianDanShiJian'", TextView.class);
    target.tvQiYe = Utils.findRequiredViewAsType(source, R.id.tv_qiye, "field 'tvQiYe'", TextView.class);
    target.tvGoodsSource = Utils.findRequiredViewAsType(source, R.id.tv_goods_source, "field 'tvGoodsSource'", TextView.class);
    target.tvYunFeiDanJia = Utils.findRequiredViewAsType(source, R.id.tv_yunfeidanjia, "field 'tvYunFeiDanJia'", TextView.class);
    target.tvJieSuanGuiZe = Utils.findRequiredViewAsType(source, R.id.tv_jiesuanguize, "field 'tvJieSuanGuiZe'", TextView.class);
    // The cast is to MarqueeTextView, so the layout element with id tv_updatetime must be that
    // class or a subclass. A plain TextView there makes this line throw.
    target.tvgengxinshijian = Utils.findRequiredViewAsType(source, R.id.tv_updatetime, "field 'tvgengxinshijian'", MarqueeTextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvPhone'", TextView.class);
    // Same requirement as tvgengxinshijian: tv_jingjiren must be a MarqueeTextView in the layout
    // for the cast to succeed.
    target.tvJingjiren = Utils.findRequiredViewAsType(source, R.id.tv_jingjiren, "field 'tvJingjiren'", MarqueeTextView.class);
    target.tvDriverStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_status, "field 'tvDriverStatus'", TextView.class);
    target.tvXieYiStatus = Utils.findRequiredViewAsType(source, R.id.tv_xieyi_status, "field 'tvXieYiStatus'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tvCarStatus'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOperateTime = Utils.findRequiredViewAsType(source, R.id.tv_operate_time, "field 'tvOperateTime'", TextView.class);
    target.tvYuanfazl = Utils.findRequiredViewAsType(source, R.id.tv_yuanfazl, "field 'tvYuanfazl'", TextView.class);
    target.tvYuanfazlBox2 = Utils.findRequiredViewAsType(source, R.id.tv_yuanfazl_box2, "field 'tvYuanfazlBox2'", TextView.class);
    target.tvShishouzl = Utils.findRequiredViewAsType(source, R.id.tv_shishouzl, "field 'tvShishouzl'", TextView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
    target.ivAgentState = Utils.findRequiredViewAsType(source, R.id.iv_agent_state, "field 'ivAgentState'", ImageView.class);
    target.tvAgentPhone = Utils.findRequiredViewAsType(source, R.id.tv_agent_phone, "field 'tvAgentPhone'", TextView.class);
    target.tvZhbdccrq = Utils.findRequiredViewAsType(source, R.id.tv_zh_bangdanccrq, "field 'tvZhbdccrq'", TextView.class);
    target.tvXhbdccrq = Utils.findRequiredViewAsType(source, R.id.tv_xh_bangdanccrq, "field 'tvXhbdccrq'", TextView.class);
    target.tvZhbdccrqBox2 = Utils.findRequiredViewAsType(source, R.id.tv_zh_bangdanccrq_box2, "field 'tvZhbdccrqBox2'", TextView.class);
    target.tvXhbdccrqBox2 = Utils.findRequiredViewAsType(source, R.id.tv_xh_bangdanccrq_box2, "field 'tvXhbdccrqBox2'", TextView.class);
    target.tvYfmxZhbdccrq = Utils.findRequiredViewAsType(source, R.id.tv_fhbdccrq_time, "field 'tvYfmxZhbdccrq'", TextView.class);
    target.tvYfmxXhbdccrq = Utils.findRequiredViewAsType(source, R.id.tv_shbdccrq_time, "field 'tvYfmxXhbdccrq'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // The field tvWusunUnit is filled from the id tv7. Renaming either the field or that layout id
    // requires changing this line to match.
    target.tvWusunUnit = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tvWusunUnit'", TextView.class);
    target.tvFhbdtime = Utils.findRequiredViewAsType(source, R.id.tv_fhbd_time, "field 'tvFhbdtime'", TextView.class);
    target.tvFhbdtimeBox2 = Utils.findRequiredViewAsType(source, R.id.tv_fhbd_time_box2, "field 'tvFhbdtimeBox2'", TextView.class);
    target.tvShbdtime = Utils.findRequiredViewAsType(source, R.id.tv_shbd_time, "field 'tvShbdtime'", TextView.class);
    target.tvShbdtimeBox2 = Utils.findRequiredViewAsType(source, R.id.tv_shbd_time_box2, "field 'tvShbdtimeBox2'", TextView.class);
    target.tvKzStatus = Utils.findRequiredViewAsType(source, R.id.tv_kouza_status, "field 'tvKzStatus'", TextView.class);
    target.tvKsStatus = Utils.findRequiredViewAsType(source, R.id.tv_koushui_status, "field 'tvKsStatus'", TextView.class);
    target.tvHywcYfdj = Utils.findRequiredViewAsType(source, R.id.tv_yfdj, "field 'tvHywcYfdj'", TextView.class);
    target.tvHywcYfdjBox2 = Utils.findRequiredViewAsType(source, R.id.tv_yfdj_box2, "field 'tvHywcYfdjBox2'", TextView.class);
    target.tvHywcYuanfazl = Utils.findRequiredViewAsType(source, R.id.tv_yuanfazhongliang, "field 'tvHywcYuanfazl'", TextView.class);
    target.tvHywcYuanfazlBox2 = Utils.findRequiredViewAsType(source, R.id.tv_yuanfazhongliang_box2, "field 'tvHywcYuanfazlBox2'", TextView.class);
    target.tvHywcShishouzl = Utils.findRequiredViewAsType(source, R.id.tv_shishouzhongliang, "field 'tvHywcShishouzl'", TextView.class);
    target.tvHywcShishouzlBox2 = Utils.findRequiredViewAsType(source, R.id.tv_shishouzhongliang_box2, "field 'tvHywcShishouzlBox2'", TextView.class);
    target.tvZhuanghuoZhongliang = Utils.findRequiredViewAsType(source, R.id.tv_zhuanghuozhongliang, "field 'tvZhuanghuoZhongliang'", TextView.class);
    target.tvZhuanghuoZhongliangBox2 = Utils.findRequiredViewAsType(source, R.id.tv_zhuanghuozhongliang_box2, "field 'tvZhuanghuoZhongliangBox2'", TextView.class);
    target.tvGrossWeight = Utils.findRequiredViewAsType(source, R.id.tv_gross_weight, "field 'tvGrossWeight'", TextView.class);
    target.tvGrossWeightBox2 = Utils.findRequiredViewAsType(source, R.id.tv_gross_weight_box2, "field 'tvGrossWeightBox2'", TextView.class);
    target.tvGrossWeightFeeBox2 = Utils.findRequiredViewAsType(source, R.id.tv_gross_weight_fee_box2, "field 'tvGrossWeightFeeBox2'", TextView.class);
    target.tvGrossWeightFee = Utils.findRequiredViewAsType(source, R.id.tv_gross_weight_fee, "field 'tvGrossWeightFee'", TextView.class);
    target.tvXiehuoZhongliang = Utils.findRequiredViewAsType(source, R.id.tv_xiehuozhongliang, "field 'tvXiehuoZhongliang'", TextView.class);
    target.tvXiehuoZhongliangBox2 = Utils.findRequiredViewAsType(source, R.id.tv_xiehuozhongliang_box2, "field 'tvXiehuoZhongliangBox2'", TextView.class);
    target.tvzhxhZhzl = Utils.findRequiredViewAsType(source, R.id.tv_zhzl, "field 'tvzhxhZhzl'", TextView.class);
    target.tvzhxhZhzlBox2 = Utils.findRequiredViewAsType(source, R.id.tv_zhzl_box2, "field 'tvzhxhZhzlBox2'", TextView.class);
    target.tvzhxhXhzl = Utils.findRequiredViewAsType(source, R.id.tv_xhzl, "field 'tvzhxhXhzl'", TextView.class);
    target.tvzhxhXhzlBox2 = Utils.findRequiredViewAsType(source, R.id.tv_xhzl_box2, "field 'tvzhxhXhzlBox2'", TextView.class);
    target.tvKouzazl = Utils.findRequiredViewAsType(source, R.id.tv_kouzazl, "field 'tvKouzazl'", TextView.class);
    target.tvKoushuizl = Utils.findRequiredViewAsType(source, R.id.tv_koushuizl, "field 'tvKoushuizl'", TextView.class);
    target.tvJiesuanzl = Utils.findRequiredViewAsType(source, R.id.tv_jiesuanzl, "field 'tvJiesuanzl'", TextView.class);
    target.tvFixCutFee = Utils.findRequiredViewAsType(source, R.id.tv_fix_cut_fee, "field 'tvFixCutFee'", TextView.class);
    // Bound as a LinearLayout, not a TextView. The layout's ll_fix_cut_fee element must be a
    // LinearLayout or subclass, or the cast fails.
    target.llFixCutFee = Utils.findRequiredViewAsType(source, R.id.ll_fix_cut_fee, "field 'llFixCutFee'", LinearLayout.class);
    target.tvYunfeixiaoji = Utils.findRequiredViewAsType(source, R.id.tv_yunfeixiaoji, "field 'tvYunfeixiaoji'", TextView.class);
    target.tvHuozhidj = Utils.findRequiredViewAsType(source, R.id.tv_huozhidj, "field 'tvHuozhidj'", TextView.class);
    target.tvZhangsunzl = Utils.findRequiredViewAsType(source, R.id.tv_zhangsunzl, "field 'tvZhangsunzl'", TextView.class);
    target.tvYuedingws = Utils.findRequiredViewAsType(source, R.id.tv_yuedingws, "field 'tvYuedingws'", TextView.class);
    target.tvKuisunzl = Utils.findRequiredViewAsType(source, R.id.tv_kuisunzl, "field 'tvKuisunzl'", TextView.class);
    target.tvKuisunkk = Utils.findRequiredViewAsType(source, R.id.tv_kuisunkk, "field 'tvKuisunkk'", TextView.class);
    target.tvMolingrulename = Utils.findRequiredViewAsType(source, R.id.tv_molingrule_name, "field 'tvMolingrulename'", TextView.class);
    target.tvMolingjine = Utils.findRequiredViewAsType(source, R.id.tv_molingjine, "field 'tvMolingjine'", TextView.class);
    // Two-step form used for clickable views that also have a field. findRequiredView only checks
    // presence, then castView checks the type. The message text names both the field and the
    // onClick method, so a failure report shows both bindings depend on this id.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    // Saved before the listener is attached, so unbind can find the exact view that holds it.
    viewTvSave = view;
    // ButterKnife's debouncing listener runs doClick only while a flag shared by all such
    // listeners is enabled. It disables the flag and posts a re-enable to the view. Two taps
    // landing before that post runs, even on different views in this screen, produce one onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class forwards to the same target.onClick. The activity must tell
        // the sources apart from the View argument, for instance by its id. The final target
        // captured here keeps the activity reachable from the view until unbind removes the
        // listener.
        target.onClick(v);
      }
    });
    target.tvYingfuyunfei = Utils.findRequiredViewAsType(source, R.id.tv_yingfuyunfei, "field 'tvYingfuyunfei'", TextView.class);
    // EditText binding. The activity reads and writes input through this field, so the layout
    // element et_querenyingfuyunfei must be an EditText or subclass.
    target.etQuerenYingfuyunfei = Utils.findRequiredViewAsType(source, R.id.et_querenyingfuyunfei, "field 'etQuerenYingfuyunfei'", EditText.class);
    target.tvQuerenYingfuyunfei = Utils.findRequiredViewAsType(source, R.id.tv_querenyingfuyunfei, "field 'tvQuerenYingfuyunfei'", TextView.class);
    target.rlQuerenYingfuyunfei = Utils.findRequiredViewAsType(source, R.id.rl_querenyingfuyunfei, "field 'rlQuerenYingfuyunfei'", RelativeLayout.class);
    target.tvFadanbeizhu = Utils.findRequiredViewAsType(source, R.id.tv_fadanbeizhu, "field 'tvFadanbeizhu'", TextView.class);
    target.tvJiesuanbeizhu = Utils.findRequiredViewAsType(source, R.id.tv_jiesuanbeizhu, "field 'tvJiesuanbeizhu'", TextView.class);
    target.tvRecallReason = Utils.findRequiredViewAsType(source, R.id.tv_recall_reason, "field 'tvRecallReason'", TextView.class);
    target.tvExectedTime = Utils.findRequiredViewAsType(source, R.id.tv_expected_time, "field 'tvExectedTime'", TextView.class);
    target.tvExectedWeight = Utils.findRequiredViewAsType(source, R.id.tv_expected_weight, "field 'tvExectedWeight'", TextView.class);
    target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tvCancelReason'", TextView.class);
    // bt_go_shoudan must exist and be a Button. Its clicks reach target.onClick like every other
    // listener here.
    view = Utils.findRequiredView(source, R.id.bt_go_shoudan, "field 'btShouDan' and method 'onClick'");
    target.btShouDan = Utils.castView(view, R.id.bt_go_shoudan, "field 'btShouDan'", Button.class);
    viewBtShouDan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as bt_go_shoudan: presence check, Button cast, saved in viewBtPay, then a
    // debounced listener forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onClick'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    viewBtPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern again for bt_eva. Its listener is removed by unbind through viewBtEva.
    view = Utils.findRequiredView(source, R.id.bt_eva, "field 'btEva' and method 'onClick'");
    target.btEva = Utils.castView(view, R.id.bt_eva, "field 'btEva'", Button.class);
    viewBtEva = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fields ivPerfectDriver, ivXieyi and ivPerfectCar come from ids iv_go2, iv_go3 and iv_go4 in
    // that order. The field names do not follow the ids, so a layout change must update the
    // matching line here.
    target.ivPerfectDriver = Utils.findRequiredViewAsType(source, R.id.iv_go2, "field 'ivPerfectDriver'", ImageView.class);
    target.ivXieyi = Utils.findRequiredViewAsType(source, R.id.iv_go3, "field 'ivXieyi'", ImageView.class);
    target.ivPerfectCar = Utils.findRequiredViewAsType(source, R.id.iv_go4, "field 'ivPerfectCar'", ImageView.class);
    // The photo image views are both fields and click sources. The ImageView cast must succeed
    // before the listener is attached, so a wrong type leaves this view without a listener.
    view = Utils.findRequiredView(source, R.id.iv_bdphoto1, "field 'ivyfmxPhoto1' and method 'onClick'");
    target.ivyfmxPhoto1 = Utils.castView(view, R.id.iv_bdphoto1, "field 'ivyfmxPhoto1'", ImageView.class);
    viewIvBdPhoto1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bdphoto2, "field 'ivyfmxPhoto2' and method 'onClick'");
    target.ivyfmxPhoto2 = Utils.castView(view, R.id.iv_bdphoto2, "field 'ivyfmxPhoto2'", ImageView.class);
    viewIvBdPhoto2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The Box2 ids form a second set parallel to the plain ones, each bound and wired the same way
    // with its own field and its own listener reference.
    view = Utils.findRequiredView(source, R.id.iv_bdphoto1_box2, "field 'ivyfmxPhoto1Box2' and method 'onClick'");
    target.ivyfmxPhoto1Box2 = Utils.castView(view, R.id.iv_bdphoto1_box2, "field 'ivyfmxPhoto1Box2'", ImageView.class);
    viewIvBdPhoto1Box2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bdphoto2_box2, "field 'ivyfmxPhoto2Box2' and method 'onClick'");
    target.ivyfmxPhoto2Box2 = Utils.castView(view, R.id.iv_bdphoto2_box2, "field 'ivyfmxPhoto2Box2'", ImageView.class);
    viewIvBdPhoto2Box2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Container layouts for the four photo views, bound as RelativeLayout without listeners. Only
    // the inner ImageViews receive clicks.
    target.rlyfmxPhoto1 = Utils.findRequiredViewAsType(source, R.id.rl_bdphoto1, "field 'rlyfmxPhoto1'", RelativeLayout.class);
    target.rlyfmxPhoto2 = Utils.findRequiredViewAsType(source, R.id.rl_bdphoto2, "field 'rlyfmxPhoto2'", RelativeLayout.class);
    target.rlyfmxPhoto1Box2 = Utils.findRequiredViewAsType(source, R.id.rl_bdphoto1_box2, "field 'rlyfmxPhoto1Box2'", RelativeLayout.class);
    target.rlyfmxPhoto2Box2 = Utils.findRequiredViewAsType(source, R.id.rl_bdphoto2_box2, "field 'rlyfmxPhoto2Box2'", RelativeLayout.class);
    // Clickable image views iv_zhbd, iv_xhbd and their Box2 pairs follow, each with the same find,
    // cast, save and listen sequence.
    view = Utils.findRequiredView(source, R.id.iv_zhbd, "field 'ivZhbd' and method 'onClick'");
    target.ivZhbd = Utils.castView(view, R.id.iv_zhbd, "field 'ivZhbd'", ImageView.class);
    viewIvZhbd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xhbd, "field 'ivXhbd' and method 'onClick'");
    target.ivXhbd = Utils.castView(view, R.id.iv_xhbd, "field 'ivXhbd'", ImageView.class);
    viewIvXhbd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhbd_box2, "field 'ivZhbdBox2' and method 'onClick'");
    target.ivZhbdBox2 = Utils.castView(view, R.id.iv_zhbd_box2, "field 'ivZhbdBox2'", ImageView.class);
    viewIvZhbdBox2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xhbd_box2, "field 'ivXhbdBox2' and method 'onClick'");
    target.ivXhbdBox2 = Utils.castView(view, R.id.iv_xhbd_box2, "field 'ivXhbdBox2'", ImageView.class);
    viewIvXhbdBox2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain image view bindings with no listener. Clicks on these reach onClick only through an
    // enclosing view that has one, such as rl_car_detail or rl_driver_detail, if the layout nests
    // them that way.
    target.ivCarState = Utils.findRequiredViewAsType(source, R.id.iv_car_state, "field 'ivCarState'", ImageView.class);
    target.ivDriverState = Utils.findRequiredViewAsType(source, R.id.iv_driver_state, "field 'ivDriverState'", ImageView.class);
    target.rlZhbd = Utils.findRequiredViewAsType(source, R.id.rl_zhbd, "field 'rlZhbd'", RelativeLayout.class);
    target.rlXhbd = Utils.findRequiredViewAsType(source, R.id.rl_xhbd, "field 'rlXhbd'", RelativeLayout.class);
    target.rlZhbdBox2 = Utils.findRequiredViewAsType(source, R.id.rl_zhbd_box2, "field 'rlZhbdBox2'", RelativeLayout.class);
    target.rlXhbdBox2 = Utils.findRequiredViewAsType(source, R.id.rl_xhbd_box2, "field 'rlXhbdBox2'", RelativeLayout.class);
    // Field llZhxh takes id layout_zh_xh. The layout element must be a LinearLayout or subclass
    // for the cast to pass.
    target.llZhxh = Utils.findRequiredViewAsType(source, R.id.layout_zh_xh, "field 'llZhxh'", LinearLayout.class);
    target.llXhbd = Utils.findRequiredViewAsType(source, R.id.ll_xhbd, "field 'llXhbd'", LinearLayout.class);
    target.llCxsd = Utils.findRequiredViewAsType(source, R.id.ll_cxsd, "field 'llCxsd'", LinearLayout.class);
    target.noRule1 = Utils.findRequiredViewAsType(source, R.id.ll_no_rule1, "field 'noRule1'", LinearLayout.class);
    target.noRule2 = Utils.findRequiredViewAsType(source, R.id.ll_no_rule2, "field 'noRule2'", LinearLayout.class);
    target.noRule3 = Utils.findRequiredViewAsType(source, R.id.ll_no_rule3, "field 'noRule3'", LinearLayout.class);
    target.llAgent1 = Utils.findRequiredViewAsType(source, R.id.ll_agent1, "field 'llAgent1'", LinearLayout.class);
    target.llAgent2 = Utils.findRequiredViewAsType(source, R.id.ll_agent2, "field 'llAgent2'", LinearLayout.class);
    target.llGrabInfo = Utils.findRequiredViewAsType(source, R.id.ll_grab_info, "field 'llGrabInfo'", LinearLayout.class);
    target.llCancelReason = Utils.findRequiredViewAsType(source, R.id.ll_cancel_reason, "field 'llCancelReason'", LinearLayout.class);
    target.rlEtMoney = Utils.findRequiredViewAsType(source, R.id.rl_agent_money, "field 'rlEtMoney'", RelativeLayout.class);
    // findRequiredView without a class. The field gets whatever View the id resolves to, with no
    // cast, so any view type in the layout satisfies it.
    target.viewAgent = Utils.findRequiredView(source, R.id.view_agent, "field 'viewAgent'");
    // rl_card_detail is both the rlCardDetail field, cast to RelativeLayout, and a click source
    // whose listener reference is kept in viewRlCardDetail.
    view = Utils.findRequiredView(source, R.id.rl_card_detail, "field 'rlCardDetail' and method 'onClick'");
    target.rlCardDetail = Utils.castView(view, R.id.rl_card_detail, "field 'rlCardDetail'", RelativeLayout.class);
    viewRlCardDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_card_info, "field 'tvCardInfo'", TextView.class);
    target.rlRule = Utils.findRequiredViewAsType(source, R.id.rl_go_rule, "field 'rlRule'", RelativeLayout.class);
    target.rlSszl = Utils.findRequiredViewAsType(source, R.id.rl_sszl, "field 'rlSszl'", RelativeLayout.class);
    target.viewSszl = Utils.findRequiredView(source, R.id.view_sszl, "field 'viewSszl'");
    target.llYfmx = Utils.findRequiredViewAsType(source, R.id.layout_yfmx, "field 'llYfmx'", LinearLayout.class);
    target.llFadanbeizhu = Utils.findRequiredViewAsType(source, R.id.ll_fadanbeizhu, "field 'llFadanbeizhu'", LinearLayout.class);
    target.llJiesuanbeizhu = Utils.findRequiredViewAsType(source, R.id.ll_jiesuanbeizhu, "field 'llJiesuanbeizhu'", LinearLayout.class);
    target.llYfmxzkDetail = Utils.findRequiredViewAsType(source, R.id.ll_yfmx_zk_detail, "field 'llYfmxzkDetail'", LinearLayout.class);
    target.tvSqzkYfmx = Utils.findRequiredViewAsType(source, R.id.tv_sq_zk_yfmx, "field 'tvSqzkYfmx'", TextView.class);
    target.ivSqzkYfmx = Utils.findRequiredViewAsType(source, R.id.iv_sq_zk_yfmx, "field 'ivSqzkYfmx'", ImageView.class);
    // Cast to the support library RecyclerView imported above. A layout using a different
    // RecyclerView class under rv_yfmx would fail this cast.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.rv_yfmx, "field 'mRecycle'", RecyclerView.class);
    target.llKoukuanmingxi = Utils.findRequiredViewAsType(source, R.id.ll_koukuanmingxi, "field 'llKoukuanmingxi'", LinearLayout.class);
    target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_agent_detail, "field 'rlAgentDetail' and method 'onClick'");
    target.rlAgentDetail = Utils.castView(view, R.id.rl_agent_detail, "field 'rlAgentDetail'", RelativeLayout.class);
    viewRlAgentDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tvAgent'", TextView.class);
    target.tvAgentRuleFee = Utils.findRequiredViewAsType(source, R.id.tv_rule_agent_money, "field 'tvAgentRuleFee'", TextView.class);
    target.tvAgentConfirmFee = Utils.findRequiredViewAsType(source, R.id.tv_agent_money, "field 'tvAgentConfirmFee'", TextView.class);
    target.etAgentConfirmFee = Utils.findRequiredViewAsType(source, R.id.et_agent_money, "field 'etAgentConfirmFee'", EditText.class);
    // noRule4 and noRule5 are bound as plain View with no type check, unlike noRule1 to noRule3,
    // which must be LinearLayouts.
    target.noRule4 = Utils.findRequiredView(source, R.id.view_no_rule4, "field 'noRule4'");
    target.noRule5 = Utils.findRequiredView(source, R.id.view_norule5, "field 'noRule5'");
    target.viewFadanbeizhu = Utils.findRequiredView(source, R.id.view_fadanbeizhu, "field 'viewFadanbeizhu'");
    // The activity's ScrollView reference comes from id scroll. A layout whose element with that
    // id is not a ScrollView or subclass fails here.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", ScrollView.class);
    target.tvCardintr = Utils.findRequiredViewAsType(source, R.id.tv_bankcard, "field 'tvCardintr'", TextView.class);
    // Four LinearLayout groups with ZH, XH, SD and WK suffixes. Each has its own id and must exist
    // even if the activity hides it.
    target.llNodePayZH = Utils.findRequiredViewAsType(source, R.id.ll_node_pay_zh, "field 'llNodePayZH'", LinearLayout.class);
    target.llNodePayXH = Utils.findRequiredViewAsType(source, R.id.ll_node_pay_xh, "field 'llNodePayXH'", LinearLayout.class);
    target.llNodePaySD = Utils.findRequiredViewAsType(source, R.id.ll_node_pay_sd, "field 'llNodePaySD'", LinearLayout.class);
    target.llNodePayWK = Utils.findRequiredViewAsType(source, R.id.ll_node_pay_wk, "field 'llNodePayWK'", LinearLayout.class);
    target.llQryfyf = Utils.findRequiredViewAsType(source, R.id.ll_qryfyf, "field 'llQryfyf'", LinearLayout.class);
    target.tvYfzhyf = Utils.findRequiredViewAsType(source, R.id.tv_yfzhyf, "field 'tvYfzhyf'", TextView.class);
    target.etQryfzhyf = Utils.findRequiredViewAsType(source, R.id.et_qryfzhyf, "field 'etQryfzhyf'", EditText.class);
    target.tvYfxhyf = Utils.findRequiredViewAsType(source, R.id.tv_yfxhyf, "field 'tvYfxhyf'", TextView.class);
    target.etQryfxhyf = Utils.findRequiredViewAsType(source, R.id.et_qryfxhyf, "field 'etQryfxhyf'", EditText.class);
    target.tvZhpaytimeSD = Utils.findRequiredViewAsType(source, R.id.tv_zhpay_time_sd, "field 'tvZhpaytimeSD'", TextView.class);
    target.tvXhpaytimeSD = Utils.findRequiredViewAsType(source, R.id.tv_xhpay_time_sd, "field 'tvXhpaytimeSD'", TextView.class);
    target.tvZhpaytimeWK = Utils.findRequiredViewAsType(source, R.id.tv_zhpay_time_wk, "field 'tvZhpaytimeWK'", TextView.class);
    target.tvXhpaytimeWK = Utils.findRequiredViewAsType(source, R.id.tv_xhpay_time_wk, "field 'tvXhpaytimeWK'", TextView.class);
    target.tvSdpaytimeWK = Utils.findRequiredViewAsType(source, R.id.tv_sdpay_time_wk, "field 'tvSdpaytimeWK'", TextView.class);
    target.tvAlreadyPaySD = Utils.findRequiredViewAsType(source, R.id.tv_already_pay_sd, "field 'tvAlreadyPaySD'", TextView.class);
    target.tvRuleFeeSD = Utils.findRequiredViewAsType(source, R.id.tv_rule_fee_sd, "field 'tvRuleFeeSD'", TextView.class);
    target.etConfirmFeeSD = Utils.findRequiredViewAsType(source, R.id.et_confirm_fee_sd, "field 'etConfirmFeeSD'", EditText.class);
    target.tvZhzfSD = Utils.findRequiredViewAsType(source, R.id.tv_zhzf_sd, "field 'tvZhzfSD'", TextView.class);
    target.tvXhzfSD = Utils.findRequiredViewAsType(source, R.id.tv_xhzf_sd, "field 'tvXhzfSD'", TextView.class);
    target.tvZhzfWK = Utils.findRequiredViewAsType(source, R.id.tv_zhzf_wk, "field 'tvZhzfWK'", TextView.class);
    target.tvXhzfWK = Utils.findRequiredViewAsType(source, R.id.tv_xhzf_wk, "field 'tvXhzfWK'", TextView.class);
    target.tvSdzfWK = Utils.findRequiredViewAsType(source, R.id.tv_sdzf_wk, "field 'tvSdzfWK'", TextView.class);
    target.tvAlreadyPayWK = Utils.findRequiredViewAsType(source, R.id.tv_already_pay_wk, "field 'tvAlreadyPayWK'", TextView.class);
    target.tvRuleFeeWK = Utils.findRequiredViewAsType(source, R.id.tv_rule_fee_wk, "field 'tvRuleFeeWK'", TextView.class);
    target.etConfirmFeeWK = Utils.findRequiredViewAsType(source, R.id.et_confirm_fee_wk, "field 'etConfirmFeeWK'", EditText.class);
    // bt_zxh_node_pay is bound as a Button and wired to onClick. Its listener is kept in
    // viewBtZxhNodePay for removal.
    view = Utils.findRequiredView(source, R.id.bt_zxh_node_pay, "field 'btZxhNodePay' and method 'onClick'");
    target.btZxhNodePay = Utils.castView(view, R.id.bt_zxh_node_pay, "field 'btZxhNodePay'", Button.class);
    viewBtZxhNodePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlZhzfSd = Utils.findRequiredViewAsType(source, R.id.rl_zhzf_sd_right, "field 'rlZhzfSd'", RelativeLayout.class);
    target.rlXhzfSd = Utils.findRequiredViewAsType(source, R.id.rl_xhzf_sd_right, "field 'rlXhzfSd'", RelativeLayout.class);
    target.rlZhzfWk = Utils.findRequiredViewAsType(source, R.id.rl_zhzf_wk_right, "field 'rlZhzfWk'", RelativeLayout.class);
    target.rlXhzfWk = Utils.findRequiredViewAsType(source, R.id.rl_xhzf_wk_right, "field 'rlXhzfWk'", RelativeLayout.class);
    target.rlSdzfWk = Utils.findRequiredViewAsType(source, R.id.rl_sdzf_wk_right, "field 'rlSdzfWk'", RelativeLayout.class);
    target.llAlreadyPaySd = Utils.findRequiredViewAsType(source, R.id.ll_already_pay_sd, "field 'llAlreadyPaySd'", LinearLayout.class);
    target.llAlreadyPayWk = Utils.findRequiredViewAsType(source, R.id.ll_already_pay_wk, "field 'llAlreadyPayWk'", LinearLayout.class);
    // rl_captain_detail is cast to RelativeLayout for the field and also becomes a click source
    // stored in viewRlCaptainDetail.
    view = Utils.findRequiredView(source, R.id.rl_captain_detail, "field 'rlCaptainDetail' and method 'onClick'");
    target.rlCaptainDetail = Utils.castView(view, R.id.rl_captain_detail, "field 'rlCaptainDetail'", RelativeLayout.class);
    viewRlCaptainDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCaptainName = Utils.findRequiredViewAsType(source, R.id.tv_captain_name, "field 'tvCaptainName'", TextView.class);
    target.tvCaptainPhone = Utils.findRequiredViewAsType(source, R.id.tv_captain_phone, "field 'tvCaptainPhone'", TextView.class);
    target.tvCaptainFix = Utils.findRequiredViewAsType(source, R.id.tv_captain_fix, "field 'tvCaptainFix'", TextView.class);
    target.ivCaptainState = Utils.findRequiredViewAsType(source, R.id.iv_captain_state, "field 'ivCaptainState'", ImageView.class);
    target.tvCaptainReason = Utils.findRequiredViewAsType(source, R.id.tv_captain_reason, "field 'tvCaptainReason'", TextView.class);
    target.tvCarReason = Utils.findRequiredViewAsType(source, R.id.tv_car_reason, "field 'tvCarReason'", TextView.class);
    target.tvDriverReason = Utils.findRequiredViewAsType(source, R.id.tv_driver_reason, "field 'tvDriverReason'", TextView.class);
    target.tvEstimatedTime = Utils.findRequiredViewAsType(source, R.id.tv_estimated_time, "field 'tvEstimatedTime'", TextView.class);
    // Remaining field-only bindings. Every one is required, so each id from layout_yfmx_box
    // through ll_kouza must be present under source.
    target.llYfmxBox = Utils.findRequiredViewAsType(source, R.id.layout_yfmx_box, "field 'llYfmxBox'", LinearLayout.class);
    target.llBoxNum = Utils.findRequiredViewAsType(source, R.id.ll_box_num, "field 'llBoxNum'", LinearLayout.class);
    target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'tvBoxNum'", TextView.class);
    target.tvBdzpTitle = Utils.findRequiredViewAsType(source, R.id.tv_bdzp_title, "field 'tvBdzpTitle'", TextView.class);
    target.tvZhbdTitle = Utils.findRequiredViewAsType(source, R.id.tv_zhbd_title, "field 'tvZhbdTitle'", TextView.class);
    target.tvXhbdTitle = Utils.findRequiredViewAsType(source, R.id.tv_xhbd_title, "field 'tvXhbdTitle'", TextView.class);
    target.llZhbdBox2 = Utils.findRequiredViewAsType(source, R.id.ll_zhbd_box2, "field 'llZhbdBox2'", LinearLayout.class);
    target.llXhbdBox2 = Utils.findRequiredViewAsType(source, R.id.ll_xhbd_box2, "field 'llXhbdBox2'", LinearLayout.class);
    target.rlJszl = Utils.findRequiredViewAsType(source, R.id.rl_jszl, "field 'rlJszl'", RelativeLayout.class);
    target.llKoushui = Utils.findRequiredViewAsType(source, R.id.ll_koushui, "field 'llKoushui'", LinearLayout.class);
    target.llKouza = Utils.findRequiredViewAsType(source, R.id.ll_kouza, "field 'llKouza'", LinearLayout.class);
    // From here on, views get a listener but no activity field. The message mentions only the
    // onClick method, and viewTvNoResponseZxh2 is the sole stored reference. No cast is done, so
    // any View type works for these ids.
    view = Utils.findRequiredView(source, R.id.tv_no_response_zxh2, "method 'onClick'");
    viewTvNoResponseZxh2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same listener-only pattern for tv_no_response_zh. unbind detaches it through
    // viewTvNoResponseZh.
    view = Utils.findRequiredView(source, R.id.tv_no_response_zh, "method 'onClick'");
    viewTvNoResponseZh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_response_zxh, "method 'onClick'");
    viewTvNoResponseZxh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_response_zh is wired like the no-response views: found, stored for unbind, given the
    // shared debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_response_zh, "method 'onClick'");
    viewTvResponseZh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_response_zxh, "method 'onClick'");
    viewTvResponseZxh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Listener-only binding for tv_again_shoudan. It funnels into the same onClick as
    // bt_go_shoudan, so onClick must separate them by view.
    view = Utils.findRequiredView(source, R.id.tv_again_shoudan, "method 'onClick'");
    viewTvAgainShoudan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_go_yunshuxieyi only forwards clicks. Its reference is kept so unbind can clear the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_go_yunshuxieyi, "method 'onClick'");
    viewRlGoYunshuxieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Listener-only binding for rl_ydjd, stored in viewRlYdjd and cleared in unbind.
    view = Utils.findRequiredView(source, R.id.rl_ydjd, "method 'onClick'");
    viewRlYdjd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_shouqiyfmx gets only a listener. Any view type is accepted, since no cast is applied.
    view = Utils.findRequiredView(source, R.id.ll_shouqiyfmx, "method 'onClick'");
    viewLlShouqiyfmx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_go_rule is a click source, while rl_go_rule was bound earlier as the field rlRule without
    // a listener. These are two distinct ids.
    view = Utils.findRequiredView(source, R.id.ll_go_rule, "method 'onClick'");
    viewLlGoRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_car_detail and rl_driver_detail have listeners but no fields, so the activity cannot
    // reach them except through the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.rl_car_detail, "method 'onClick'");
    viewRlCarDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_driver_detail, "method 'onClick'");
    viewRlDriverDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_huoyuan_info is another listener-only view routed to onClick.
    view = Utils.findRequiredView(source, R.id.rl_huoyuan_info, "method 'onClick'");
    viewRlHuoyuanInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding of the constructor. If every earlier lookup succeeded, this completes the set
    // of listeners that unbind expects to find non-null.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up. It clears the target first, then nulls each
   * activity field, then detaches each listener. It assumes the constructor finished; after a
   * partial construction a later view field may still be null, and the detach step would fail
   * there.
   */
  @Override
  public void unbind() {
    // Works on a local copy so this.target can be cleared at once while the activity's fields are
    // still reachable for nulling.
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws here instead of clearing twice. For
    // example, unbind followed by unbind throws on the second call, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so the guard above trips even if something below throws
    // partway.
    this.target = null;

    // Nulls the activity's view fields in the same order they were bound. After this, activity
    // code that still reads one of these fields gets null, not a view from the released layout.
    target.tvYunDanHao = null;
    target.tvJianDanShiJian = null;
    target.tvQiYe = null;
    target.tvGoodsSource = null;
    target.tvYunFeiDanJia = null;
    target.tvJieSuanGuiZe = null;
    target.tvgengxinshijian = null;
    target.tvDriverName = null;
    target.tvPhone = null;
    target.tvJingjiren = null;
    target.tvDriverStatus = null;
    target.tvXieYiStatus = null;
    target.tvCarNo = null;
    target.tvCarStatus = null;
    target.tvOrderStatus = null;
    target.tvOperateTime = null;
    target.tvYuanfazl = null;
    target.tvYuanfazlBox2 = null;
    target.tvShishouzl = null;
    target.tvAgentName = null;
    target.ivAgentState = null;
    target.tvAgentPhone = null;
    target.tvZhbdccrq = null;
    target.tvXhbdccrq = null;
    target.tvZhbdccrqBox2 = null;
    target.tvXhbdccrqBox2 = null;
    target.tvYfmxZhbdccrq = null;
    target.tvYfmxXhbdccrq = null;
    target.tvBack = null;
    target.tvWusunUnit = null;
    target.tvFhbdtime = null;
    target.tvFhbdtimeBox2 = null;
    target.tvShbdtime = null;
    target.tvShbdtimeBox2 = null;
    target.tvKzStatus = null;
    target.tvKsStatus = null;
    target.tvHywcYfdj = null;
    target.tvHywcYfdjBox2 = null;
    target.tvHywcYuanfazl = null;
    target.tvHywcYuanfazlBox2 = null;
    target.tvHywcShishouzl = null;
    target.tvHywcShishouzlBox2 = null;
    target.tvZhuanghuoZhongliang = null;
    target.tvZhuanghuoZhongliangBox2 = null;
    target.tvGrossWeight = null;
    target.tvGrossWeightBox2 = null;
    target.tvGrossWeightFeeBox2 = null;
    target.tvGrossWeightFee = null;
    target.tvXiehuoZhongliang = null;
    target.tvXiehuoZhongliangBox2 = null;
    target.tvzhxhZhzl = null;
    target.tvzhxhZhzlBox2 = null;
    target.tvzhxhXhzl = null;
    target.tvzhxhXhzlBox2 = null;
    target.tvKouzazl = null;
    target.tvKoushuizl = null;
    target.tvJiesuanzl = null;
    target.tvFixCutFee = null;
    target.llFixCutFee = null;
    target.tvYunfeixiaoji = null;
    target.tvHuozhidj = null;
    target.tvZhangsunzl = null;
    target.tvYuedingws = null;
    target.tvKuisunzl = null;
    target.tvKuisunkk = null;
    target.tvMolingrulename = null;
    target.tvMolingjine = null;
    // tvSave is nulled here with the other fields. Its listener is removed separately through
    // viewTvSave below, because the field and the listener reference are kept apart.
    target.tvSave = null;
    target.tvYingfuyunfei = null;
    target.etQuerenYingfuyunfei = null;
    target.tvQuerenYingfuyunfei = null;
    target.rlQuerenYingfuyunfei = null;
    target.tvFadanbeizhu = null;
    target.tvJiesuanbeizhu = null;
    target.tvRecallReason = null;
    target.tvExectedTime = null;
    target.tvExectedWeight = null;
    target.tvCancelReason = null;
    target.btShouDan = null;
    target.btPay = null;
    target.btEva = null;
    target.ivPerfectDriver = null;
    target.ivXieyi = null;
    target.ivPerfectCar = null;
    target.ivyfmxPhoto1 = null;
    target.ivyfmxPhoto2 = null;
    target.ivyfmxPhoto1Box2 = null;
    target.ivyfmxPhoto2Box2 = null;
    target.rlyfmxPhoto1 = null;
    target.rlyfmxPhoto2 = null;
    target.rlyfmxPhoto1Box2 = null;
    target.rlyfmxPhoto2Box2 = null;
    target.ivZhbd = null;
    target.ivXhbd = null;
    target.ivZhbdBox2 = null;
    target.ivXhbdBox2 = null;
    target.ivCarState = null;
    target.ivDriverState = null;
    target.rlZhbd = null;
    target.rlXhbd = null;
    target.rlZhbdBox2 = null;
    target.rlXhbdBox2 = null;
    target.llZhxh = null;
    target.llXhbd = null;
    target.llCxsd = null;
    target.noRule1 = null;
    target.noRule2 = null;
    target.noRule3 = null;
    target.llAgent1 = null;
    target.llAgent2 = null;
    target.llGrabInfo = null;
    target.llCancelReason = null;
    target.rlEtMoney = null;
    // viewAgent was bound without a cast. It is cleared like the typed fields.
    target.viewAgent = null;
    target.rlCardDetail = null;
    target.tvCardInfo = null;
    target.rlRule = null;
    target.rlSszl = null;
    target.viewSszl = null;
    target.llYfmx = null;
    target.llFadanbeizhu = null;
    target.llJiesuanbeizhu = null;
    target.llYfmxzkDetail = null;
    target.tvSqzkYfmx = null;
    target.ivSqzkYfmx = null;
    // Clears the RecyclerView reference only. Nothing here touches its adapter or contents.
    target.mRecycle = null;
    target.llKoukuanmingxi = null;
    target.llRule = null;
    target.rlAgentDetail = null;
    target.tvAgent = null;
    target.tvAgentRuleFee = null;
    target.tvAgentConfirmFee = null;
    target.etAgentConfirmFee = null;
    target.noRule4 = null;
    target.noRule5 = null;
    target.viewFadanbeizhu = null;
    target.mScrollView = null;
    target.tvCardintr = null;
    target.llNodePayZH = null;
    target.llNodePayXH = null;
    target.llNodePaySD = null;
    target.llNodePayWK = null;
    target.llQryfyf = null;
    target.tvYfzhyf = null;
    target.etQryfzhyf = null;
    target.tvYfxhyf = null;
    target.etQryfxhyf = null;
    target.tvZhpaytimeSD = null;
    target.tvXhpaytimeSD = null;
    target.tvZhpaytimeWK = null;
    target.tvXhpaytimeWK = null;
    target.tvSdpaytimeWK = null;
    target.tvAlreadyPaySD = null;
    target.tvRuleFeeSD = null;
    target.etConfirmFeeSD = null;
    target.tvZhzfSD = null;
    target.tvXhzfSD = null;
    target.tvZhzfWK = null;
    target.tvXhzfWK = null;
    target.tvSdzfWK = null;
    target.tvAlreadyPayWK = null;
    target.tvRuleFeeWK = null;
    target.etConfirmFeeWK = null;
    target.btZxhNodePay = null;
    target.rlZhzfSd = null;
    target.rlXhzfSd = null;
    target.rlZhzfWk = null;
    target.rlXhzfWk = null;
    target.rlSdzfWk = null;
    target.llAlreadyPaySd = null;
    target.llAlreadyPayWk = null;
    target.rlCaptainDetail = null;
    target.tvCaptainName = null;
    target.tvCaptainPhone = null;
    target.tvCaptainFix = null;
    target.ivCaptainState = null;
    target.tvCaptainReason = null;
    target.tvCarReason = null;
    target.tvDriverReason = null;
    target.tvEstimatedTime = null;
    target.llYfmxBox = null;
    target.llBoxNum = null;
    target.tvBoxNum = null;
    target.tvBdzpTitle = null;
    target.tvZhbdTitle = null;
    target.tvXhbdTitle = null;
    target.llZhbdBox2 = null;
    target.llXhbdBox2 = null;
    target.rlJszl = null;
    target.llKoushui = null;
    target.llKouza = null;

    // Removes each listener and drops the stored view. The listeners captured target, so detaching
    // them ends the path from these views back to the activity. Each call needs the stored view
    // non-null, which a fully finished constructor guarantees.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewBtShouDan.setOnClickListener(null);
    viewBtShouDan = null;
    viewBtPay.setOnClickListener(null);
    viewBtPay = null;
    viewBtEva.setOnClickListener(null);
    viewBtEva = null;
    viewIvBdPhoto1.setOnClickListener(null);
    viewIvBdPhoto1 = null;
    viewIvBdPhoto2.setOnClickListener(null);
    viewIvBdPhoto2 = null;
    viewIvBdPhoto1Box2.setOnClickListener(null);
    viewIvBdPhoto1Box2 = null;
    viewIvBdPhoto2Box2.setOnClickListener(null);
    viewIvBdPhoto2Box2 = null;
    viewIvZhbd.setOnClickListener(null);
    viewIvZhbd = null;
    viewIvXhbd.setOnClickListener(null);
    viewIvXhbd = null;
    viewIvZhbdBox2.setOnClickListener(null);
    viewIvZhbdBox2 = null;
    viewIvXhbdBox2.setOnClickListener(null);
    viewIvXhbdBox2 = null;
    viewRlCardDetail.setOnClickListener(null);
    viewRlCardDetail = null;
    viewRlAgentDetail.setOnClickListener(null);
    viewRlAgentDetail = null;
    viewBtZxhNodePay.setOnClickListener(null);
    viewBtZxhNodePay = null;
    viewRlCaptainDetail.setOnClickListener(null);
    viewRlCaptainDetail = null;
    // Listener-only views are detached the same way. This stored reference was the only handle
    // this class had on them.
    viewTvNoResponseZxh2.setOnClickListener(null);
    viewTvNoResponseZxh2 = null;
    viewTvNoResponseZh.setOnClickListener(null);
    viewTvNoResponseZh = null;
    viewTvNoResponseZxh.setOnClickListener(null);
    viewTvNoResponseZxh = null;
    viewTvResponseZh.setOnClickListener(null);
    viewTvResponseZh = null;
    viewTvResponseZxh.setOnClickListener(null);
    viewTvResponseZxh = null;
    viewTvAgainShoudan.setOnClickListener(null);
    viewTvAgainShoudan = null;
    viewRlGoYunshuxieyi.setOnClickListener(null);
    viewRlGoYunshuxieyi = null;
    viewRlYdjd.setOnClickListener(null);
    viewRlYdjd = null;
    viewLlShouqiyfmx.setOnClickListener(null);
    viewLlShouqiyfmx = null;
    viewLlGoRule.setOnClickListener(null);
    viewLlGoRule = null;
    viewRlCarDetail.setOnClickListener(null);
    viewRlCarDetail = null;
    viewRlDriverDetail.setOnClickListener(null);
    viewRlDriverDetail = null;
    viewRlHuoyuanInfo.setOnClickListener(null);
    viewRlHuoyuanInfo = null;
    // Final cleanup step: after it, this binding holds no views and no target.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}

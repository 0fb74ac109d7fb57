/*
 * Connects ReceiveOrderActivity to its layout: each view is looked up by resource id under a root
 * view and stored in a field of the activity, and a set of views sends its clicks to the
 * activity's single onClick(View). The constructor does all the lookups and attaches the
 * listeners. unbind() then clears the activity's fields, removes the listeners and drops this
 * class's own references. The activity's fields hold their views only between those two calls.
 * unbind may run only once, because the second call finds target already null and throws
 * IllegalStateException.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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
 * One instance serves one activity. It owns the click listeners it attaches and keeps every
 * clickable view in a private field so unbind can detach exactly those listeners later.
 */
public class ReceiveOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. unbind sets it to null, and that null is how a
   * second unbind call is detected and rejected.
   */
  private ReceiveOrderActivity target;

  /**
   * Every field of this kind holds a view that got a click listener, kept only so unbind can call
   * setOnClickListener(null) on it. Some of these views have no matching field in the activity, so
   * the field here is the only reference to them.
   */
  private View llZksqView;

  private View ivZhbPhotoView;

  private View ivXhbPhotoView;

  private View ivZhbPhotoBox2View;

  private View ivXhbPhotoBox2View;

  private View rlMolinguizeView;

  private View llShouqizhankaiView;

  private View llAgentView;

  private View ivDelZhView;

  private View ivDelXhView;

  private View ivDelZhBox2View;

  private View ivDelXhBox2View;

  private View rlCaptainDetailView;

  private View rlGoYunshuxieyiView;

  private View rlCarDetailView;

  private View rlDriverDetailView;

  private View llClearYfzlView;

  private View llClearSszlView;

  private View llClearYfzlBox2View;

  private View llClearSszlBox2View;

  private View rlYdwsView;

  private View rlHwkzView;

  private View rlHwksView;

  private View btShoudanView;

  private View rlAddKkxView;

  private View llShoudanZhbdccrqView;

  private View llShoudanXhbdccrqView;

  private View llShoudanZhbdccrqBox2View;

  private View llShoudanXhbdccrqBox2View;

  private View llBackView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the activity
   * before this runs. Otherwise every required lookup fails.
   */
  public ReceiveOrderActivity_ViewBinding(ReceiveOrderActivity target) {
    // Delegates to the two-argument constructor, so both paths bind the same views and attach the
    // same listeners.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches only beneath source. If any required id is missing or has the wrong widget type, the
   * ButterKnife helper throws partway through, and the fields bound before that point stay
   * assigned.
   */
  public ReceiveOrderActivity_ViewBinding(final ReceiveOrderActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the raw view can be stored
    // here after it is cast for the activity.
    View view;
    // The quoted description appears only in the exception text when the lookup or cast fails. The
    // assignment reaches into the activity directly, so its fields must not be private.
    target.tvZksq = Utils.findRequiredViewAsType(source, R.id.tv_zk_sq, "field 'tvZksq'", TextView.class);
    target.ivZksq = Utils.findRequiredViewAsType(source, R.id.iv_zk_sq, "field 'ivZksq'", ImageView.class);
    // Clickable views take two steps, a raw lookup and then a cast. This lets the same View be
    // stored for unbind and also given a listener, and the description names both the field and
    // onClick so an error points at either.
    view = Utils.findRequiredView(source, R.id.ll_zk_sq, "field 'llZksq' and method 'onClick'");
    target.llZksq = Utils.castView(view, R.id.ll_zk_sq, "field 'llZksq'", LinearLayout.class);
    llZksqView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled and clicks are re-enabled on the main thread. This keeps a quick double tap from
    // calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same target.onClick, so the activity
        // has to tell the sources apart by v.getId(). A new clickable id needs its own case there.
        target.onClick(v);
      }
    });
    // These ids point at included layouts. Their root views must be LinearLayouts, or the cast
    // inside findRequiredViewAsType throws.
    target.llYfjs = Utils.findRequiredViewAsType(source, R.id.include_yfjs, "field 'llYfjs'", LinearLayout.class);
    target.llFixCutFee = Utils.findRequiredViewAsType(source, R.id.include_fix_cut_fee,
        "field 'llFixCutFee'", LinearLayout.class);
    target.llJszl = Utils.findRequiredViewAsType(source, R.id.ll_jszl, "field 'llJszl'", LinearLayout.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvKoushuiStatus = Utils.findRequiredViewAsType(source, R.id.tv_ks_status, "field 'tvKoushuiStatus'", TextView.class);
    target.tvKouzaStatus = Utils.findRequiredViewAsType(source, R.id.tv_kz_status, "field 'tvKouzaStatus'", TextView.class);
    target.tvWusunStatus = Utils.findRequiredViewAsType(source, R.id.tv_wusun_status, "field 'tvWusunStatus'", TextView.class);
    // The edit fields are stored as EditText, so the views at these ids must be EditText or a
    // subclass of it.
    target.etYfzl = Utils.findRequiredViewAsType(source, R.id.et_shoudan_yfzl, "field 'etYfzl'", EditText.class);
    target.etSszl = Utils.findRequiredViewAsType(source, R.id.et_shoudan_sszl, "field 'etSszl'", EditText.class);
    // The Box2 ids copy the first set of weight inputs, each with its own view. Both sets must be
    // in the layout because lookups are required, and a hidden view is still found by id.
    target.etYfzlBox2 = Utils.findRequiredViewAsType(source, R.id.et_shoudan_yfzl_box2, "field 'etYfzlBox2'", EditText.class);
    target.etSszlBox2 = Utils.findRequiredViewAsType(source, R.id.et_shoudan_sszl_box2, "field 'etSszlBox2'", EditText.class);
    target.etHwks = Utils.findRequiredViewAsType(source, R.id.et_hwks, "field 'etHwks'", EditText.class);
    target.etHwkz = Utils.findRequiredViewAsType(source, R.id.et_hwkz, "field 'etHwkz'", EditText.class);
    target.etYdws = Utils.findRequiredViewAsType(source, R.id.et_ydws, "field 'etYdws'", EditText.class);
    target.etHzdj = Utils.findRequiredViewAsType(source, R.id.et_hzdj, "field 'etHzdj'", EditText.class);
    target.etJsbz = Utils.findRequiredViewAsType(source, R.id.et_jsbz, "field 'etJsbz'", EditText.class);
    target.tvYfyf = Utils.findRequiredViewAsType(source, R.id.tv_yfyf, "field 'tvYfyf'", TextView.class);
    target.etYfdj = Utils.findRequiredViewAsType(source, R.id.et_yfdj, "field 'etYfdj'", EditText.class);
    // Bound as TextView rather than EditText, so any TextView at this id, editable or not, passes
    // the cast. The same holds for the next few et-named fields.
    target.etJszl = Utils.findRequiredViewAsType(source, R.id.et_jszl, "field 'etJszl'", TextView.class);
    target.etZszl = Utils.findRequiredViewAsType(source, R.id.et_zszl, "field 'etZszl'", TextView.class);
    target.etKszl = Utils.findRequiredViewAsType(source, R.id.et_kszl, "field 'etKszl'", TextView.class);
    target.etKskk = Utils.findRequiredViewAsType(source, R.id.et_kskk, "field 'etKskk'", TextView.class);
    target.etGudingkkx = Utils.findRequiredViewAsType(source, R.id.et_koukuanxiang, "field 'etGudingkkx'", EditText.class);
    target.etGudingkkje = Utils.findRequiredViewAsType(source, R.id.et_koukuanjine, "field 'etGudingkkje'", EditText.class);
    target.etMlje = Utils.findRequiredViewAsType(source, R.id.et_mlje, "field 'etMlje'", TextView.class);
    // Four separate date labels, two for the first set and two for Box2. Each is bound on its own,
    // and their matching click rows are wired further down.
    target.tvZhtime = Utils.findRequiredViewAsType(source, R.id.tv_zhbdccrq, "field 'tvZhtime'", TextView.class);
    target.tvXhtime = Utils.findRequiredViewAsType(source, R.id.tv_xhbdccrq, "field 'tvXhtime'", TextView.class);
    target.tvZhtimeBox2 = Utils.findRequiredViewAsType(source, R.id.tv_zhbdccrq_box2, "field 'tvZhtimeBox2'", TextView.class);
    target.tvXhtimeBox2 = Utils.findRequiredViewAsType(source, R.id.tv_xhbdccrq_box2, "field 'tvXhtimeBox2'", TextView.class);
    target.tvWusunUint = Utils.findRequiredViewAsType(source, R.id.tv_wusun_unit, "field 'tvWusunUint'", TextView.class);
    target.tvMoling = Utils.findRequiredViewAsType(source, R.id.tv_moling, "field 'tvMoling'", TextView.class);
    target.tvZhzl = Utils.findRequiredViewAsType(source, R.id.tv_shoudan_zhzl, "field 'tvZhzl'", TextView.class);
    target.tvZhzlBox2 = Utils.findRequiredViewAsType(source, R.id.tv_shoudan_zhzl_box2, "field 'tvZhzlBox2'", TextView.class);
    // The gross-weight input is also doubled for Box2. Code that reads one set usually has to
    // handle the other the same way.
    target.etGrossWeight = Utils.findRequiredViewAsType(source, R.id.et_gross_weight, "field 'etGrossWeight'", EditText.class);
    target.etGrossWeightBox2 = Utils.findRequiredViewAsType(source, R.id.et_gross_weight_box2, "field 'etGrossWeightBox2'", EditText.class);
    target.tvXhzl = Utils.findRequiredViewAsType(source, R.id.tv_shoudan_xhzl, "field 'tvXhzl'", TextView.class);
    target.tvXhzlBox2 = Utils.findRequiredViewAsType(source, R.id.tv_shoudan_xhzl_box2, "field 'tvXhzlBox2'", TextView.class);
    target.etShifuyunfei = Utils.findRequiredViewAsType(source, R.id.et_yfyf, "field 'etShifuyunfei'", EditText.class);
    target.etAgentConfirmFee = Utils.findRequiredViewAsType(source, R.id.et_agent_confirm, "field 'etAgentConfirmFee'", EditText.class);
    target.tvAgentConfirmFee = Utils.findRequiredViewAsType(source, R.id.tv_agent_confirm, "field 'tvAgentConfirmFee'", TextView.class);
    // The cast needs the support-library RecyclerView class at this id. A RecyclerView from
    // another package would fail here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The four photo images each get a field and a listener. All of them reach the same onClick,
    // which must check the id to know which photo slot was tapped.
    view = Utils.findRequiredView(source, R.id.iv_zhbd_photo, "field 'ivZhbPhoto' and method 'onClick'");
    target.ivZhbPhoto = Utils.castView(view, R.id.iv_zhbd_photo, "field 'ivZhbPhoto'", ImageView.class);
    ivZhbPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xhbd_photo, "field 'ivXhbPhoto' and method 'onClick'");
    target.ivXhbPhoto = Utils.castView(view, R.id.iv_xhbd_photo, "field 'ivXhbPhoto'", ImageView.class);
    ivXhbPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The Box2 photo views follow the same pattern under their own ids, so the activity's onClick
    // needs separate cases for them as well.
    view = Utils.findRequiredView(source, R.id.iv_zhbd_photo_box2, "field 'ivZhbPhotoBox2' and method 'onClick'");
    target.ivZhbPhotoBox2 = Utils.castView(view, R.id.iv_zhbd_photo_box2, "field 'ivZhbPhotoBox2'", ImageView.class);
    ivZhbPhotoBox2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xhbd_photo_box2, "field 'ivXhbPhotoBox2' and method 'onClick'");
    target.ivXhbPhotoBox2 = Utils.castView(view, R.id.iv_xhbd_photo_box2, "field 'ivXhbPhotoBox2'", ImageView.class);
    ivXhbPhotoBox2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The activity field is rlMolingguize, while the view kept here for unbind is
    // rlMolinguizeView. The two names differ, and both are used exactly as written.
    view = Utils.findRequiredView(source, R.id.rl_molingguize, "field 'rlMolingguize' and method 'onClick'");
    target.rlMolingguize = Utils.castView(view, R.id.rl_molingguize, "field 'rlMolingguize'", RelativeLayout.class);
    rlMolinguizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain layout containers that get no listener. They are bound only so the activity can change
    // things such as their visibility or contents.
    target.llYuedingwusun = Utils.findRequiredViewAsType(source, R.id.ll_yuedingwusun, "field 'llYuedingwusun'", LinearLayout.class);
    target.llHuozhidanjia = Utils.findRequiredViewAsType(source, R.id.ll_huozhidanjia, "field 'llHuozhidanjia'", LinearLayout.class);
    target.llNoRule1 = Utils.findRequiredViewAsType(source, R.id.ll_no_rule1, "field 'llNoRule1'", LinearLayout.class);
    target.llNoRule2 = Utils.findRequiredViewAsType(source, R.id.ll_no_rule2, "field 'llNoRule2'", LinearLayout.class);
    target.llZhBox2 = Utils.findRequiredViewAsType(source, R.id.ll_zh_box2, "field 'llZhBox2'", LinearLayout.class);
    target.llXhBox2 = Utils.findRequiredViewAsType(source, R.id.ll_xh_box2, "field 'llXhBox2'", LinearLayout.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.llJiandanshijian = Utils.findRequiredViewAsType(source, R.id.ll_jiandanshijian, "field 'llJiandanshijian'", LinearLayout.class);
    target.llFadanbeizhu = Utils.findRequiredViewAsType(source, R.id.ll_fadanbeizhu, "field 'llFadanbeizhu'", LinearLayout.class);
    // The collapse/expand row is both a field and a click source. The matching title text and
    // arrow image are bound a few lines below without listeners.
    view = Utils.findRequiredView(source, R.id.ll_shouqizhankai, "field 'llShouqizhankai' and method 'onClick'");
    target.llShouqizhankai = Utils.castView(view, R.id.ll_shouqizhankai, "field 'llShouqizhankai'", LinearLayout.class);
    llShouqizhankaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llAgent1 = Utils.findRequiredViewAsType(source, R.id.ll_agent1, "field 'llAgent1'", LinearLayout.class);
    target.llAgent2 = Utils.findRequiredViewAsType(source, R.id.ll_agent2, "field 'llAgent2'", LinearLayout.class);
    // Bound with findRequiredView and no cast, so the field is a plain View and any widget type at
    // this id is accepted. The same holds for the next two fields.
    target.viewAgent = Utils.findRequiredView(source, R.id.view_agent, "field 'viewAgent'");
    target.viewJiandanshijian = Utils.findRequiredView(source, R.id.view_jiandanshijian, "field 'viewJiandanshijian'");
    target.viewUser = Utils.findRequiredView(source, R.id.view_user, "field 'viewUser'");
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_yundanhao, "field 'tvOrderNo'", TextView.class);
    target.tvOrderCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_jiandanshijian, "field 'tvOrderCreatTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvFadanbeizhu = Utils.findRequiredViewAsType(source, R.id.tv_fadanbeizhu, "field 'tvFadanbeizhu'", TextView.class);
    target.tvTitlezhankaishouqi = Utils.findRequiredViewAsType(source, R.id.tv_title_zhankaishouqi, "field 'tvTitlezhankaishouqi'", TextView.class);
    target.ivTitlezhankaishouqi = Utils.findRequiredViewAsType(source, R.id.iv_title_zhankaishouqi, "field 'ivTitlezhankaishouqi'", ImageView.class);
    target.rlZhbPhoto = Utils.findRequiredViewAsType(source, R.id.rl_zhbd_photo, "field 'rlZhbPhoto'", RelativeLayout.class);
    target.rlXhbPhoto = Utils.findRequiredViewAsType(source, R.id.rl_xhbd_photo, "field 'rlXhbPhoto'", RelativeLayout.class);
    target.rlZhbPhotoBox2 = Utils.findRequiredViewAsType(source, R.id.rl_zhbd_photo_box2, "field 'rlZhbPhotoBox2'", RelativeLayout.class);
    target.rlXhbPhotoBox2 = Utils.findRequiredViewAsType(source, R.id.rl_xhbd_photo_box2, "field 'rlXhbPhotoBox2'", RelativeLayout.class);
    // ll_agent is clickable, unlike ll_agent1 and ll_agent2 above, which are bound only as
    // containers.
    view = Utils.findRequiredView(source, R.id.ll_agent, "field 'llAgent' and method 'onClick'");
    target.llAgent = Utils.castView(view, R.id.ll_agent, "field 'llAgent'", LinearLayout.class);
    llAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBoxNum = Utils.findRequiredViewAsType(source, R.id.ll_box_num, "field 'llBoxNum'", LinearLayout.class);
    target.tvBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_box_num, "field 'tvBoxNum'", TextView.class);
    // The ScrollView is bound as a field so the activity can control scrolling. The cast fails if
    // the layout uses a different scrolling container at this id.
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.ivDriverState = Utils.findRequiredViewAsType(source, R.id.iv_driver_state, "field 'ivDriverState'", ImageView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
    target.tvAgentServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_agent_rule, "field 'tvAgentServiceFee'", TextView.class);
    // The cast needs the app's own MarqueeTextView class at this id. A plain TextView in the
    // layout would make the cast throw.
    target.tvJingjiren = Utils.findRequiredViewAsType(source, R.id.tv_jingjiren, "field 'tvJingjiren'", MarqueeTextView.class);
    target.tvXieYiStatus = Utils.findRequiredViewAsType(source, R.id.tv_xieyi_status, "field 'tvXieYiStatus'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.ivCarState = Utils.findRequiredViewAsType(source, R.id.iv_car_state, "field 'ivCarState'", ImageView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
    target.tvAgentDivider = Utils.findRequiredViewAsType(source, R.id.tv_agent_divider, "field 'tvAgentDivider'", TextView.class);
    // Each of the four delete icons gets its own field and listener: two for the first set and two
    // for Box2. onClick separates them by id.
    view = Utils.findRequiredView(source, R.id.iv_del_zh, "field 'ivDelZh' and method 'onClick'");
    target.ivDelZh = Utils.castView(view, R.id.iv_del_zh, "field 'ivDelZh'", ImageView.class);
    ivDelZhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_xh, "field 'ivDelXh' and method 'onClick'");
    target.ivDelXh = Utils.castView(view, R.id.iv_del_xh, "field 'ivDelXh'", ImageView.class);
    ivDelXhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_zh_box2, "field 'ivDelZhBox2' and method 'onClick'");
    target.ivDelZhBox2 = Utils.castView(view, R.id.iv_del_zh_box2, "field 'ivDelZhBox2'", ImageView.class);
    ivDelZhBox2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_xh_box2, "field 'ivDelXhBox2' and method 'onClick'");
    target.ivDelXhBox2 = Utils.castView(view, R.id.iv_del_xh_box2, "field 'ivDelXhBox2'", ImageView.class);
    ivDelXhBox2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name does not follow the resource id here. A search by id has to use iv_go13, not
    // the field name.
    target.ivXieyi = Utils.findRequiredViewAsType(source, R.id.iv_go13, "field 'ivXieyi'", ImageView.class);
    target.tvCaptainName = Utils.findRequiredViewAsType(source, R.id.tv_captain_name, "field 'tvCaptainName'", TextView.class);
    target.ivCaptainState = Utils.findRequiredViewAsType(source, R.id.iv_captain_state, "field 'ivCaptainState'", ImageView.class);
    target.tvCaptainPhone = Utils.findRequiredViewAsType(source, R.id.tv_captain_phone, "field 'tvCaptainPhone'", TextView.class);
    // The captain detail row is both a field and a click source, unlike the car and driver rows
    // below, which are click-only.
    view = Utils.findRequiredView(source, R.id.rl_captain_detail, "field 'rlCaptainDetail' and method 'onClick'");
    target.rlCaptainDetail = Utils.castView(view, R.id.rl_captain_detail, "field 'rlCaptainDetail'", RelativeLayout.class);
    rlCaptainDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCaptainFix = Utils.findRequiredViewAsType(source, R.id.tv_captain_fix, "field 'tvCaptainFix'", TextView.class);
    target.tvZhbdInfo = Utils.findRequiredViewAsType(source, R.id.tv_zhbdinfo, "field 'tvZhbdInfo'", TextView.class);
    target.tvXhbdTitle = Utils.findRequiredViewAsType(source, R.id.tv_xhbd_title, "field 'tvXhbdTitle'", TextView.class);
    target.etKkjeBranch = Utils.findRequiredViewAsType(source, R.id.et_koukuanjine_branch, "field 'etKkjeBranch'", EditText.class);
    // From here to the end of the constructor, views are looked up only to attach listeners. The
    // description mentions just the method because no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.rl_go_yunshuxieyi, "method 'onClick'");
    rlGoYunshuxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The car and driver detail rows are reachable only through the View fields of this class, not
    // from the activity.
    view = Utils.findRequiredView(source, R.id.rl_car_detail, "method 'onClick'");
    rlCarDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_driver_detail, "method 'onClick'");
    rlDriverDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Four clear buttons pair with the four weight inputs bound earlier. Each reports its own id
    // to onClick.
    view = Utils.findRequiredView(source, R.id.ll_clear_yfzl, "method 'onClick'");
    llClearYfzlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_sszl, "method 'onClick'");
    llClearSszlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_yfzl_box2, "method 'onClick'");
    llClearYfzlBox2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_sszl_box2, "method 'onClick'");
    llClearSszlBox2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three rows are click targets that sit beside the matching inputs etYdws, etHwkz and
    // etHwks, which were bound above as fields.
    view = Utils.findRequiredView(source, R.id.rl_ydws, "method 'onClick'");
    rlYdwsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hwkz, "method 'onClick'");
    rlHwkzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hwks, "method 'onClick'");
    rlHwksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit button is click-only. Its debouncing listener drops a click that arrives before
    // the previous one has been handled and clicks are re-enabled.
    view = Utils.findRequiredView(source, R.id.bt_shoudan, "method 'onClick'");
    btShoudanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The add-row control has no activity field. Changes to the list it affects happen inside
    // onClick.
    view = Utils.findRequiredView(source, R.id.rl_add_kkx, "method 'onClick'");
    rlAddKkxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four date rows, two per set, trigger onClick. The labels they update, tvZhtime and its
    // siblings, were bound earlier as separate fields.
    view = Utils.findRequiredView(source, R.id.ll_shoudan_zhbdccrq, "method 'onClick'");
    llShoudanZhbdccrqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoudan_xhbdccrq, "method 'onClick'");
    llShoudanXhbdccrqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoudan_zhbdccrq_box2, "method 'onClick'");
    llShoudanZhbdccrqBox2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoudan_xhbdccrq_box2, "method 'onClick'");
    llShoudanXhbdccrqBox2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back row is the last listener attached. unbind detaches it last as well.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Runs in a fixed order: check and clear target, null every field of the activity, then detach
   * each listener and drop the stored view.
   */
  @Override
  public void unbind() {
    // Copied into a local first, so the rest of the method can keep using it after the instance
    // field is cleared.
    ReceiveOrderActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of touching
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the instance counts as unbound even if a later step
    // throws.
    this.target = null;

    // After this block, any activity code that reads these fields gets null. That code must not
    // run after unbind, or it hits a NullPointerException.
    target.tvZksq = null;
    target.ivZksq = null;
    target.llZksq = null;
    target.llYfjs = null;
    target.llFixCutFee = null;
    target.llJszl = null;
    target.tvtitle = null;
    target.tvBack = null;
    target.tvKoushuiStatus = null;
    target.tvKouzaStatus = null;
    target.tvWusunStatus = null;
    target.etYfzl = null;
    target.etSszl = null;
    target.etYfzlBox2 = null;
    target.etSszlBox2 = null;
    target.etHwks = null;
    target.etHwkz = null;
    target.etYdws = null;
    target.etHzdj = null;
    target.etJsbz = null;
    target.tvYfyf = null;
    target.etYfdj = null;
    target.etJszl = null;
    target.etZszl = null;
    target.etKszl = null;
    target.etKskk = null;
    target.etGudingkkx = null;
    target.etGudingkkje = null;
    target.etMlje = null;
    target.tvZhtime = null;
    target.tvXhtime = null;
    target.tvZhtimeBox2 = null;
    target.tvXhtimeBox2 = null;
    target.tvWusunUint = null;
    target.tvMoling = null;
    target.tvZhzl = null;
    target.tvZhzlBox2 = null;
    target.etGrossWeight = null;
    target.etGrossWeightBox2 = null;
    target.tvXhzl = null;
    target.tvXhzlBox2 = null;
    target.etShifuyunfei = null;
    target.etAgentConfirmFee = null;
    target.tvAgentConfirmFee = null;
    target.mRecyclerView = null;
    target.ivZhbPhoto = null;
    target.ivXhbPhoto = null;
    target.ivZhbPhotoBox2 = null;
    target.ivXhbPhotoBox2 = null;
    target.rlMolingguize = null;
    target.llYuedingwusun = null;
    target.llHuozhidanjia = null;
    target.llNoRule1 = null;
    target.llNoRule2 = null;
    target.llZhBox2 = null;
    target.llXhBox2 = null;
    target.llUser = null;
    target.llJiandanshijian = null;
    target.llFadanbeizhu = null;
    target.llShouqizhankai = null;
    target.llAgent1 = null;
    target.llAgent2 = null;
    target.viewAgent = null;
    target.viewJiandanshijian = null;
    target.viewUser = null;
    target.tvOrderNo = null;
    target.tvOrderCreatTime = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvFadanbeizhu = null;
    target.tvTitlezhankaishouqi = null;
    target.ivTitlezhankaishouqi = null;
    target.rlZhbPhoto = null;
    target.rlXhbPhoto = null;
    target.rlZhbPhotoBox2 = null;
    target.rlXhbPhotoBox2 = null;
    target.llAgent = null;
    target.llBoxNum = null;
    target.tvBoxNum = null;
    target.mScroll = null;
    target.tvDriverName = null;
    target.ivDriverState = null;
    target.tvDriverPhone = null;
    target.tvAgentServiceFee = null;
    target.tvJingjiren = null;
    target.tvXieYiStatus = null;
    target.tvCarNo = null;
    target.ivCarState = null;
    target.tvAgentName = null;
    target.tvAgentDivider = null;
    target.ivDelZh = null;
    target.ivDelXh = null;
    target.ivDelZhBox2 = null;
    target.ivDelXhBox2 = null;
    target.ivXieyi = null;
    target.tvCaptainName = null;
    target.ivCaptainState = null;
    target.tvCaptainPhone = null;
    target.rlCaptainDetail = null;
    target.tvCaptainFix = null;
    target.tvZhbdInfo = null;
    target.tvXhbdTitle = null;
    target.etKkjeBranch = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity through its captured target. Dropping the field afterwards releases this
    // class's own reference to the view.
    llZksqView.setOnClickListener(null);
    llZksqView = null;
    ivZhbPhotoView.setOnClickListener(null);
    ivZhbPhotoView = null;
    ivXhbPhotoView.setOnClickListener(null);
    ivXhbPhotoView = null;
    ivZhbPhotoBox2View.setOnClickListener(null);
    ivZhbPhotoBox2View = null;
    ivXhbPhotoBox2View.setOnClickListener(null);
    ivXhbPhotoBox2View = null;
    rlMolinguizeView.setOnClickListener(null);
    rlMolinguizeView = null;
    llShouqizhankaiView.setOnClickListener(null);
    llShouqizhankaiView = null;
    llAgentView.setOnClickListener(null);
    llAgentView = null;
    ivDelZhView.setOnClickListener(null);
    ivDelZhView = null;
    ivDelXhView.setOnClickListener(null);
    ivDelXhView = null;
    ivDelZhBox2View.setOnClickListener(null);
    ivDelZhBox2View = null;
    ivDelXhBox2View.setOnClickListener(null);
    ivDelXhBox2View = null;
    rlCaptainDetailView.setOnClickListener(null);
    rlCaptainDetailView = null;
    // These views have no field in the activity, so this is the only place where their listeners
    // are removed.
    rlGoYunshuxieyiView.setOnClickListener(null);
    rlGoYunshuxieyiView = null;
    rlCarDetailView.setOnClickListener(null);
    rlCarDetailView = null;
    rlDriverDetailView.setOnClickListener(null);
    rlDriverDetailView = null;
    llClearYfzlView.setOnClickListener(null);
    llClearYfzlView = null;
    llClearSszlView.setOnClickListener(null);
    llClearSszlView = null;
    llClearYfzlBox2View.setOnClickListener(null);
    llClearYfzlBox2View = null;
    llClearSszlBox2View.setOnClickListener(null);
    llClearSszlBox2View = null;
    rlYdwsView.setOnClickListener(null);
    rlYdwsView = null;
    rlHwkzView.setOnClickListener(null);
    rlHwkzView = null;
    rlHwksView.setOnClickListener(null);
    rlHwksView = null;
    // Once its listener is removed, the submit button no longer calls onClick, even if the view is
    // still on screen during teardown.
    btShoudanView.setOnClickListener(null);
    btShoudanView = null;
    rlAddKkxView.setOnClickListener(null);
    rlAddKkxView = null;
    llShoudanZhbdccrqView.setOnClickListener(null);
    llShoudanZhbdccrqView = null;
    llShoudanXhbdccrqView.setOnClickListener(null);
    llShoudanXhbdccrqView = null;
    llShoudanZhbdccrqBox2View.setOnClickListener(null);
    llShoudanZhbdccrqBox2View = null;
    llShoudanXhbdccrqBox2View.setOnClickListener(null);
    llShoudanXhbdccrqBox2View = null;
    // The last view kept here. After this line, none of the views that received a listener in the
    // constructor is referenced by this instance.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}

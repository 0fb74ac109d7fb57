/*
 * Shows one captain's audit state, identity details and bank cards, and lets the user add a card
 * or delete one with a verification code. onResume calls loadDetail, which posts the captain id on
 * an io thread and parses the JSON with Gson. Back on the main thread, handleDetail and bindDetail
 * fill the views. When the launching intent carries a non-empty KEY_ORDER_DETAIL extra, the card
 * section is hidden and no adapters are created, so card code must stay behind the hasOrderDetail
 * check. Deletion runs through showDeleteCodePopup, deleteCard and handleDelete, which removes the
 * card from the list chosen by the type argument.
 */
package com.talrimex.lugangtong.ui.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.base.bean.EntryParameter;
import com.talrimex.lugangtong.ui.member.adapter.AddSaveCardAdapter;
import com.talrimex.lugangtong.ui.member.adapter.CaptainCardAdapter;
import com.talrimex.lugangtong.ui.member.bean.AddSaveCardBean;
import com.talrimex.lugangtong.ui.member.bean.CaptainDetailBean;
import com.talrimex.lugangtong.ui.member.bean.MemberDetailBean;
import com.talrimex.lugangtong.utils.CarAndDriverStateUtils;
import com.talrimex.lugangtong.utils.PatternUtils;
import com.talrimex.lugangtong.utils.PopwindowUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ScreenManager;
import com.talrimex.lugangtong.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaptainDetailActivity extends BaseActivity {

  /**
   * Any non-empty KEY_ORDER_DETAIL value switches the screen to card-less mode. KEY_CAPTAIN_ID is
   * the id sent to the server and to AddBankCardActivity.
   */
  public static final String KEY_ORDER_DETAIL = "order_detail";
  public static final String KEY_CAPTAIN_ID = "captain_id";
  public static final String KEY_CAPTAIN_CARD_BEAN = "captain_card_bean";
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_back)
  TextView tvBack;
  @BindView(R.id.tv_auth_state)
  TextView tvAuthState;
  @BindView(R.id.tv_edit_state)
  TextView tvEditState;
  @BindView(R.id.tv_auth_opinion)
  TextView tvAuthOption;
  @BindView(R.id.tv_captain_id)
  TextView tvCaptainID;
  @BindView(R.id.tv_captain_name)
  TextView tvCaptainName;
  @BindView(R.id.iv_captain_state)
  ImageView ivCaptainSTate;
  @BindView(R.id.ll_add_captain_savecard)
  LinearLayout llSaveCard;
  @BindView(R.id.rv_server_captain_savecard)
  RecyclerView mServerCardRecycler;
  @BindView(R.id.rv_local_captain_savecard)
  RecyclerView mLocalCardRecycler;

  /**
   * handleDelete removes rows by position from the list that matches the type, so the positions
   * must be those of the list the adapter shows.
   */
  List<AddSaveCardBean> localCards = new ArrayList<>();
  /**
   * bindDetail replaces this with the server's list, so it and the adapter's data refer to the
   * list last received.
   */
  List<CaptainDetailBean.Data.TbankCardList> serverCards = new ArrayList<>();

  CaptainCardAdapter serverCardAdapter;
  AddSaveCardAdapter localCardAdapter;

  /**
   * bindDetail fills phone from the detail response, so it is null until the first load succeeds.
   */
  private String captainId, phone;
  private boolean hasOrderDetail;
  private CaptainDetailBean.Data captainDetail;

  // Tells which card list a deleted card is removed from
  private int localType = 0;
  /**
   * Resolves to 1 while localType is 0. A delete with type 1 removes from serverCards, type 0
   * removes from localCards, and any other value removes nothing.
   */
  private int serverType = localType + 1;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ScreenManager.getInstance().pushActivity(this);
    setContentView(R.layout.activity_captain_detail);
    // Must run before initView, which reads it to choose between building the card lists and
    // hiding the card section.
    hasOrderDetail = !TextUtils.isEmpty(getIntent().getStringExtra(KEY_ORDER_DETAIL));
    initView();
    // Read after initView but before onResume, which is where it is first used.
    captainId = getIntent().getStringExtra(KEY_CAPTAIN_ID);
  }

  private void initView() {
    tvTitle.setText("详情");
    tvBack.setText("返回");
    // In order-detail mode both adapters stay null; bindDetail checks hasOrderDetail before
    // touching serverCardAdapter.
    if (!hasOrderDetail) {
      localCardAdapter = new AddSaveCardAdapter(R.layout.item_add_savecard_layout, localCards, this);
      serverCardAdapter = new CaptainCardAdapter(R.layout.item_add_savecard_layout, serverCards, this);
      setupRecycler(mServerCardRecycler, serverCardAdapter);
      setupRecycler(mLocalCardRecycler, localCardAdapter);
    } else {
      llSaveCard.setVisibility(View.GONE);
    }
  }

  @OnClick({ R.id.ll_add_captain_savecard, R.id.ll_back }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        finish();
        break;
      case R.id.ll_add_captain_savecard:
        // 为车队长添加银行卡，返回本页时 onResume 重新加载卡片
        Bundle bundle = new Bundle();
        bundle.putInt(AddBankCardActivity.EXTRA_ACTIVITY_CODE, AddBankCardActivity.ACTIVITY_CODE_CAPTAIN);
        // captainId must parse as an int; a null or non-numeric id throws NumberFormatException
        // here.
        bundle.putInt(AddBankCardActivity.EXTRA_USER_ID, Integer.parseInt(captainId));
        // Name and id number are taken from the views that bindDetail fills, so they reflect the
        // last loaded detail.
        bundle.putString(AddBankCardActivity.EXTRA_NAME, tvCaptainName.getText().toString().trim());
        bundle.putString(AddBankCardActivity.EXTRA_ID_NO, tvCaptainID.getText().toString().trim());
        bundle.putString(AddBankCardActivity.EXTRA_PHONE, phone);
        openActivity(AddBankCardActivity.class, bundle);
        break;
    }
  }

  /**
   * Calls showLoading, then runs the request and the Gson parsing on an io thread and handleDetail
   * on the main thread. Both onError and onComplete hide the loading indicator.
   */
  private void loadDetail(String userId) {
    showLoading();
    Map<String, String> params = new HashMap<>();
    params.put("id", userId);
    Observable.create((ObservableOnSubscribe<String>) emitter -> {
      requestDetail(userId, emitter);
    }).subscribeOn(Schedulers.io()).map(this::parseDetail)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CaptainDetailBean>() {
      @Override public void onSubscribe(Disposable d) {
        // The subscription is added to the inherited disposables collection when that collection
        // exists.
        if (null != disposables) disposables.add(d);
      }

      @Override public void onNext(CaptainDetailBean bean) {
        handleDetail(bean);
      }

      // A network or JSON failure ends here: the indicator is hidden and no message is shown.
      @Override public void onError(Throwable e) {
        hideLoading();
      }

      @Override public void onComplete() {
        hideLoading();
      }
    });
  }

  /**
   * A code of "2" is ignored, "success" stores and shows the data, and any other code shows the
   * server's msg as a toast.
   */
  private void handleDetail(CaptainDetailBean bean) {
    switch (bean.getCode()) {
      case "2":

        break;

      case "success":
        captainDetail = bean.getData();
        bindDetail(bean.getData());
        break;

      default:
        ToastUtil.show(bean.getMsg());
        break;
    }
  }

  private void requestDetail(String userId, ObservableEmitter<String> emitter)
      throws Exception {
    // Posts the id as a single form field. A null response emits nothing, so the stream only
    // completes and the views keep their previous contents.
    String result = HttpTool.postFormField(PublicApplication.httpUrl.selectEndCaptainById, "id", userId);
    if (null != result) emitter.onNext(result);
    emitter.onComplete();
  }

  private CaptainDetailBean parseDetail(String json) throws Exception {
    Gson gson = new Gson();
    return gson.fromJson(json, CaptainDetailBean.class);
  }

  private void bindDetail(CaptainDetailBean.Data data) {
    // The text and the icon are both derived from the same audit status.
    CarAndDriverStateUtils.setStateText(data.getAuditStatus(), tvAuthState);
    CarAndDriverStateUtils.setStateBackground(data.getAuditStatus(), ivCaptainSTate);
    tvAuthOption.setText("审核意见：" + safeText(data.getAuditOpinion()));
    tvCaptainID.setText(safeText(data.getIdcard()));
    tvCaptainName.setText(safeText(data.getRealName()));

    phone = data.getPhone();

    if (!hasOrderDetail) {
      // Runs only outside order-detail mode, where the adapters exist. serverCards is switched to
      // the received list, so later deletions by position act on the list the adapter shows.
      serverCardAdapter.setUserId(captainId);
      serverCards = data.getTbankCardList();
      serverCardAdapter.setNewData(serverCards);
    }
  }

  /**
   * Builds a vertical list with nested scrolling off, so the RecyclerView moves with its scrolling
   * parent rather than on its own.
   */
  private void setupRecycler(RecyclerView recyclerView, BaseQuickAdapter adapter) {
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(OrientationHelper.VERTICAL);
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(adapter);
    recyclerView.setNestedScrollingEnabled(false);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Shows a centred popup asking for a code before deleting the card named by bankName. type and
   * position pass through to handleDelete to pick the list and the row. The phone argument, not
   * the field, is sent with the request.
   */
  public void showDeleteCodePopup(String phone, Activity activity, String bankName, String id,
      int type, int position) {

    View contentView =
        LayoutInflater.from(activity).inflate(R.layout.pop_input_layout, null);
    // The last argument makes the popup focusable, which the EditText needs to receive keyboard
    // input.
    PopupWindow popWindow =
        new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true);
    popWindow.setFocusable(true);
    popWindow.setOutsideTouchable(false);
    View rlBg = contentView.findViewById(R.id.ll_bg);
    TextView tvOk = contentView.findViewById(R.id.tv_cancel);
    TextView tvNook = contentView.findViewById(R.id.tv_single_ok);
    EditText etCode = contentView.findViewById(R.id.et_toast_input);
    TextView tvContent = contentView.findViewById(R.id.tv_content);

    // Dims the activity window to half opacity while the popup is open; the dismiss listener
    // restores alpha 1 whichever button closed it.
    final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = 0.5f;
    activity.getWindow().setAttributes(lp);

    popWindow.showAtLocation(rlBg, Gravity.CENTER, 0, 0);

    tvContent.setText(safeText(bankName));
    tvOk.setText("删除");
    tvNook.setText("不删除");

    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
      }
    });

    tvOk.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String code = etCode.getText().toString().trim();
        // An invalid code returns with no message and leaves the popup open for another try.
        if (!PatternUtils.checkVerifyCode(code)) return;

        // Dismisses first, so the window is undimmed before the loading indicator appears.
        popWindow.dismiss();
        deleteCard(phone, id, code, type, position);
      }
    });

    tvNook.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        popWindow.dismiss();
      }
    });
  }

  /**
   * Sends phone, card id and code as form entries, parses the reply as MemberDetailBean and hands
   * it to handleDelete with the type and position captured from the popup.
   */
  private void deleteCard(String phone, String id, String code, final int type, int position) {
    showLoading();
    List<EntryParameter> params = new ArrayList<>();
    params.add(new EntryParameter("phone", phone));
    params.add(new EntryParameter("id", id));
    params.add(new EntryParameter("code", code));

    Observable.create((ObservableOnSubscribe<String>) emitter -> {
      requestDeleteCard(params, emitter);
    }).subscribeOn(Schedulers.io()).map(this::parseMemberDetail)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MemberDetailBean>() {
      @Override public void onSubscribe(Disposable d) {
        if (null != disposables) disposables.add(d);
      }

      @Override public void onNext(MemberDetailBean bean) {
        handleDelete(bean, type, position);
      }

      @Override public void onError(Throwable e) {
        hideLoading();
      }

      @Override public void onComplete() {
        hideLoading();
      }
    });
  }

  private void handleDelete(MemberDetailBean bean, int type, int position) {
    // Gson returns null for an empty body, so a missing bean or code is reported as a busy server
    // instead of reaching the switch.
    if (null == bean || null == bean.getCode()) {
      ToastUtil.show("服务器繁忙，请稍后再试");
      return;
    }

    switch (bean.getCode()) {
      case "success":
        ToastUtil.show("删除银行卡成功");
        // Example: deleting the second server card arrives with type 1 and position 1, so
        // serverCards.remove(1) runs and the adapter gets the shortened list.
        if (type == localType) {
          localCards.remove(position);
          localCardAdapter.setNewData(localCards);
        } else if (type == serverType) {
          serverCards.remove(position);
          serverCardAdapter.setNewData(serverCards);
        }
        break;

      default:
        // Non-success codes show the server message in a popup rather than a toast.
        PopwindowUtils.showMessagePopup(this, bean.getMsg());
        break;
    }
  }

  private void requestDeleteCard(List<EntryParameter> params, ObservableEmitter<String> emitter)
      throws Exception {
    // Unlike the detail request, this one goes through postWithAuth with a form body built from
    // the entries.
    String result = HttpTool.postWithAuth(HttpTool.buildFormBody(params), PublicApplication.httpUrl.deleteBankCard, this);
    if (null != result) emitter.onNext(result);
    emitter.onComplete();
  }

  private MemberDetailBean parseMemberDetail(String json) throws Exception {
    Gson gson = new Gson();
    return gson.fromJson(json, MemberDetailBean.class);
  }

  /**
   * Posts the phone to the sendMessageByDelCard endpoint with no loading indicator. A parsed
   * response goes to handleSendCode.
   */
  private void sendCode(String phone) {
    List<EntryParameter> params = new ArrayList<>();
    params.add(new EntryParameter("phone", phone));

    Observable.create((ObservableOnSubscribe<String>) emitter -> {
      requestSendCode(params, emitter);
    }).subscribeOn(Schedulers.io()).map(this::parseBaseBean)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean>() {
      @Override public void onSubscribe(Disposable d) {
        if (null != disposables) disposables.add(d);
      }

      @Override public void onNext(BaseBean bean) {
        handleSendCode(bean);
      }

      // Failures are swallowed; no indicator was shown, so there is nothing to hide.
      @Override public void onError(Throwable e) {

      }

      @Override public void onComplete() {

      }
    });
  }

  private void handleSendCode(BaseBean bean) {
    switch (bean.getCode()) {
      case "success":
        ToastUtil.show(getString(R.string.toast_code));
        break;

      default:
        PopwindowUtils.showMessagePopup(this, bean.getMsg());
        break;
    }
  }

  private void requestSendCode(List<EntryParameter> params, ObservableEmitter<String> emitter)
      throws Exception {
    String result = HttpTool.postWithAuth(HttpTool.buildFormBody(params), PublicApplication.httpUrl.sendMessageByDelCard, this);
    if (null != result) emitter.onNext(result);
    emitter.onComplete();
  }

  private BaseBean parseBaseBean(String json) throws Exception {
    // Uses a gson instance not declared in this class, whereas parseDetail and parseMemberDetail
    // each create their own.
    return gson.fromJson(json, BaseBean.class);
  }

  @Override protected void onResume() {
    super.onResume();
    // Also runs right after onCreate, so this is the first load as well. Each resume starts a new
    // request and shows the loading indicator again.
    loadDetail(captainId);
  }
}

/*
 * Shows a full-screen, focusable filter panel for the waybill list, then posts the chosen filters
 * to the order page endpoint. initView inflates the layout and wires each control: line rows from
 * LineScreenAdapter, waybill-state and pay-state toggles through bindFilterItem, two date fields,
 * a reset and a confirm button. Each selection is held twice, in the three selected lists and in
 * the visibility and colors of the views, and the two must stay in step; reset clears both.
 * Confirm turns the lists into arrays, posts them as JSON on an IO thread, parses an OrderBean on
 * the main thread and dismisses the panel. setBackgroundAlpha dims or restores the host Activity's
 * window, and the dismiss paths here call it with false.
 */
package com.talrimex.lugangtong.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.waybill.adapter.LineScreenAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.OrderBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RightPopupWindows extends PopupWindow {
    private Context context;
    private View.OnClickListener clickListener;
    private View contentView;
    private List<String> selectedWayBillStates = new ArrayList<>(); // 选中运单状态
    private List<String> selectedPayStates = new ArrayList<>(); // 选中支付状态
    /**
     * Public and non-final; onSubscribe checks it for null before adding each confirm request's
     * Disposable to it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    private List<String> selectedLineIds = new ArrayList<>(); // 线路
    /**
     * Source of the line rows; the item-click handler indexes it by adapter position, so it must
     * be the same list, in the same order, that the adapter shows. Both get this one reference.
     */
    List<OrderBean.Data.Line> lines;

    /**
     * Takes an Activity rather than any Context because setBackgroundAlpha casts context to
     * Activity to reach its window. itemOnClick is only stored in clickListener.
     */
    public RightPopupWindows(Activity context, List<OrderBean.Data.Line> lines, View.OnClickListener itemOnClick) {
        super(context);
        this.context = context;
        this.clickListener = itemOnClick;
        this.lines = lines;
        initView();
    }

    private void initView() {
        selectedWayBillStates.clear();
        selectedPayStates.clear();
        // Inflated without a parent, so the root tag's layout params are not applied; the window
        // width and height are set explicitly below instead.
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_whole_screen_layout, null);

        this.setContentView(contentView);
        this.setAnimationStyle(R.style.AnimationRightFade);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置透明背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        // Treats a touch released above the top edge of pop_layout as a tap outside the panel,
        // dismissing it and restoring the background. The y of the touch is read within the root
        // view and compared with pop_layout's top within its parent. Returning true consumes every
        // touch that reaches the root, including those below that edge.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                        // 恢复背景透明度
                        setBackgroundAlpha(false);
                    }
                }
                return true;
            }
        });
        final LinearLayout ll_dismiss = contentView.findViewById(R.id.ll_dismiss);
        final RecyclerView rv = contentView.findViewById(R.id.rv);
        final TextView tvStartTime = contentView.findViewById(R.id.tv_start_time);
        final TextView tvEndTime = contentView.findViewById(R.id.tv_end_time);
        final TextView tvStartTimeStatus = contentView.findViewById(R.id.tv_start_time_status);
        final TextView tvEndTimeStatus = contentView.findViewById(R.id.tv_end_time_status);
        TextView tvReset = contentView.findViewById(R.id.tv_reset);
        TextView tvSure = contentView.findViewById(R.id.tv_sure);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        rv.setLayoutManager(layoutManager);
        LineScreenAdapter adapter = new LineScreenAdapter(R.layout.item_line_screen_layout, lines, context, null);
        rv.setAdapter(adapter);
        ll_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // 恢复背景透明度
                setBackgroundAlpha(false);
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the selection lists first, then returns each date field, label and check
                // icon to its unselected look, so the views match the now-empty lists.
                selectedLineIds.clear();
                selectedPayStates.clear();
                selectedWayBillStates.clear();
                tvEndTimeStatus.setBackgroundColor(0xFFEEEEEE);
                tvStartTimeStatus.setBackgroundColor(0xFFEEEEEE);
                tvStartTime.setTextColor(0xFF999999);
                // The date fields show these placeholder texts until a date is picked; confirm
                // passes whatever text they show to DateSelectUtil.
                tvStartTime.setText("开始时间");
                tvEndTime.setTextColor(0xFF999999);
                tvEndTime.setText("截止时间");
                resetFilterItem(contentView.findViewById(R.id.tv_yjd), contentView.findViewById(R.id.iv_yjd));
                resetFilterItem(contentView.findViewById(R.id.tv_yzh), contentView.findViewById(R.id.iv_yzh));
                resetFilterItem(contentView.findViewById(R.id.tv_yxh), contentView.findViewById(R.id.iv_yxh));
                resetFilterItem(contentView.findViewById(R.id.tv_ysd), contentView.findViewById(R.id.iv_ysd));
                resetFilterItem(contentView.findViewById(R.id.tv_ydwc), contentView.findViewById(R.id.iv_ydwc));
                resetFilterItem(contentView.findViewById(R.id.tv_ydbh), contentView.findViewById(R.id.iv_ydbh));
                resetFilterItem(contentView.findViewById(R.id.tv_txclz), contentView.findViewById(R.id.iv_txclz));
                resetFilterItem(contentView.findViewById(R.id.tv_txsb), contentView.findViewById(R.id.iv_txsb));

                resetFilterItem(contentView.findViewById(R.id.tv_yzf), contentView.findViewById(R.id.iv_yzf));
                resetFilterItem(contentView.findViewById(R.id.tv_txclz), contentView.findViewById(R.id.iv_txclz));
                resetFilterItem(contentView.findViewById(R.id.tv_txsb), contentView.findViewById(R.id.iv_txsb));
                resetFilterItem(contentView.findViewById(R.id.tv_ytx), contentView.findViewById(R.id.iv_ytx));
                // Setting the same adapter again makes RecyclerView drop and rebind its rows, so
                // the highlight drawn directly onto row views by the item-click handler is
                // replaced by whatever the adapter binds.
                rv.setAdapter(adapter);
            }
        });

        // Builds the request from the current selections and dismisses the panel right after
        // subscribing, without waiting for the reply; the request keeps running and its result is
        // still delivered on the main thread.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies each selection list into an array; Gson writes arrays as JSON arrays, so
                // an empty selection is sent as an empty array rather than a missing key.
                Map<String, Object> maps = new HashMap<>();
                String[] payState = new String[selectedPayStates.size()];
                for (int i = 0; i < selectedPayStates.size(); i++) {
                    payState[i] = selectedPayStates.get(i);
                }
                String[] wayBillState = new String[selectedWayBillStates.size()];
                for (int i = 0; i < selectedWayBillStates.size(); i++) {
                    wayBillState[i] = selectedWayBillStates.get(i);
                }
                String[] lineId = new String[selectedLineIds.size()];
                for (int i = 0; i < selectedLineIds.size(); i++) {
                    lineId[i] = selectedLineIds.get(i);
                }
                // Both dates are derived from the visible text of the date fields, so a field
                // still showing its placeholder is passed to the converter too.
                String startTime = DateSelectUtil.formatDateFromMillis(tvStartTime.getText().toString().trim());
                String endTime = DateSelectUtil.formatDateFromMillis(tvEndTime.getText().toString().trim());
                maps.put("page", "1");
                // The first page holds 10 orders, the page size of the waybill list.
                maps.put("size", "10");
                maps.put("startTime", startTime);
                maps.put("endTime", endTime);
                maps.put("payState", payState);
                maps.put("wayBillState", wayBillState);
                maps.put("lineId", lineId);
                maps.put("userId", PreferenceUtils.getString(context.getString(R.string.user_id_key_name), ""));
                Gson gson = new Gson();
                // Runs the blocking HTTP post on an IO thread. A null reply emits nothing and only
                // completes, so the parse step and onNext run only when a body came back.
                Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    String orderPostResult = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.orderPageList, gson.toJson(maps));
                    if (orderPostResult != null) emitter.onNext(orderPostResult);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .map(orderGetResult -> {
                            // 转换http结果为对象
                            return gson.fromJson(orderGetResult, OrderBean.class);
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<OrderBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                if (disposables != null) {
                                    disposables.add(d);
                                }
                            }

                            @Override
                            public void onNext(OrderBean value) {
                                handleResult(value);
                            }

                            private void handleResult(OrderBean value) {
                                switch (value.getCode()) {
                                    case "success":
                                        break;
                                    case "2":
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                // 弹窗消失
                dismiss();
            }
        });

        // Opens the picker for the start date and marks that field as active by coloring its
        // status strip while clearing the end field's; the end-date handler mirrors this.
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateSelectUtil.showDatePicker(context, tvStartTime);
                tvStartTimeStatus.setBackgroundColor(0xFFFF0000);
                tvEndTimeStatus.setBackgroundColor(0xFFEEEEEE);
            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateSelectUtil.showDatePicker(context, tvEndTime);
                tvEndTimeStatus.setBackgroundColor(0xFFFF0000);
                tvStartTimeStatus.setBackgroundColor(0xFFEEEEEE);
            }
        });
        // Toggles a line row using the visibility of its check icon as the selected flag: visible
        // means selected, so a click hides it, fades both names and removes the line's id;
        // otherwise it shows the icon, darkens the names and adds the id. Ids are stored as
        // strings via concatenation with an empty string, and remove drops only the first matching
        // entry.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView qdTv = view.findViewById(R.id.tv_qidian_name);
                TextView zdTv = view.findViewById(R.id.tv_zhongdian_name);
                ImageView ivStatus = view.findViewById(R.id.iv_xl_status);
                if (ivStatus.getVisibility() == View.VISIBLE) {
                    qdTv.setTextColor(0xFF999999);
                    zdTv.setTextColor(0xFF999999);
                    ivStatus.setVisibility(View.INVISIBLE);
                    selectedLineIds.remove(lines.get(position).getLineId() + "");
                } else {
                    qdTv.setTextColor(0xFF333333);
                    zdTv.setTextColor(0xFF333333);
                    ivStatus.setVisibility(View.VISIBLE);
                    selectedLineIds.add(lines.get(position).getLineId() + "");
                }
            }
        });

        // Each toggle gets its status code from string resources and a flag saying whether it
        // feeds the waybill-state list (true) or the pay-state list (false).
        bindFilterItem(contentView.findViewById(R.id.tv_yjd), contentView.findViewById(R.id.iv_yjd), context.getString(R.string.yjd_code), true);
        bindFilterItem(contentView.findViewById(R.id.tv_ydwc), contentView.findViewById(R.id.iv_ydwc), context.getString(R.string.ydwc_code), true);
        bindFilterItem(contentView.findViewById(R.id.tv_ydbh), contentView.findViewById(R.id.iv_ydbh), context.getString(R.string.ydbh_code), true);
        bindFilterItem(contentView.findViewById(R.id.tv_yzh), contentView.findViewById(R.id.iv_yzh), context.getString(R.string.yzh_code), true);
        bindFilterItem(contentView.findViewById(R.id.tv_yxh), contentView.findViewById(R.id.iv_yxh), context.getString(R.string.yxh_code), true);
        bindFilterItem(contentView.findViewById(R.id.tv_ysd), contentView.findViewById(R.id.iv_ysd), context.getString(R.string.ysd_code), true);
        bindFilterItem(contentView.findViewById(R.id.tv_txclz), contentView.findViewById(R.id.iv_txclz), context.getString(R.string.txcl_code), false);
        bindFilterItem(contentView.findViewById(R.id.tv_txsb), contentView.findViewById(R.id.iv_txsb), context.getString(R.string.txsb_code), false);

        bindFilterItem(contentView.findViewById(R.id.tv_yzf), contentView.findViewById(R.id.iv_yzf), context.getString(R.string.zfwc_code), false);
        bindFilterItem(contentView.findViewById(R.id.tv_txclz), contentView.findViewById(R.id.iv_txclz), context.getString(R.string.txcl_code), false);
        bindFilterItem(contentView.findViewById(R.id.tv_txsb), contentView.findViewById(R.id.iv_txsb), context.getString(R.string.txsb_code), false);
        bindFilterItem(contentView.findViewById(R.id.tv_ytx), contentView.findViewById(R.id.iv_ytx), context.getString(R.string.txwc_code), false);

    }

    /**
     * Makes textView a toggle for one status code, with iv's visibility as the selected flag. A
     * click removes the code from its list when iv is visible and adds it otherwise, so list order
     * follows click order.
     */
    private void bindFilterItem(final TextView textView, final ImageView iv, final String status, final boolean isWayBillState) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv.getVisibility() == View.VISIBLE) {
                    if (isWayBillState) {
                        selectedWayBillStates.remove(status);
                    } else {
                        selectedPayStates.remove(status);
                    }
                } else {
                    if (isWayBillState) {
                        selectedWayBillStates.add(status);
                    } else {
                        selectedPayStates.add(status);
                    }
                }
                // The color is chosen from iv's visibility before it flips: visible, so being
                // deselected, gives 0xFF999999, the same color reset uses; hidden, so being
                // selected, gives 0xFF000000. Swapping this line with the next would invert the
                // colors.
                textView.setTextColor(iv.getVisibility() == View.VISIBLE ? 0xFF999999 : 0xFF000000);
                iv.setVisibility(iv.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    /**
     * Only the view state is reset here; the caller clears the selection lists.
     */
    private void resetFilterItem(final TextView textView, final ImageView iv) {
        textView.setTextColor(0xFF999999);
        iv.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha true 变暗，false 恢复
     */
    public void setBackgroundAlpha(boolean bgAlpha) {
        // Does nothing below API 11, where ValueAnimator does not exist.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        final Window window = ((Activity) context).getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        ValueAnimator valueAnimator;
        // FLAG_DIM_BEHIND is set on both paths; only the window alpha is animated.
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // true fades the window from full opacity to half over 400 ms and false runs the reverse;
        // each frame writes the animated value into params.alpha and reapplies the same params
        // object.
        if (bgAlpha) {
            valueAnimator = ValueAnimator.ofFloat(1f, 0.5f);
        } else {
            valueAnimator = ValueAnimator.ofFloat(0.5f, 1f);
        }
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                params.alpha = value;
                window.setAttributes(params);
            }
        });
        valueAnimator.start();
    }


}

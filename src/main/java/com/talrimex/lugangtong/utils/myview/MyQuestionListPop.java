/*
 * Presents an order's feedback entries as a swipeable pager inside a popup, one page per entry,
 * with a row of dots marking the current page. The constructor stores the activity and list and
 * immediately builds and shows the inner PopupWindow; addDots and the pager adapter both read
 * those stored fields. Each page parses the entry's JSON problem description and, when present,
 * the JSON handling result with Gson, then shows the user's proposed weights and the platform's
 * weights according to the problem type. Closing a page or opening the detail screen dismisses the
 * popup, which restores the host window's opacity.
 */
package com.talrimex.lugangtong.utils.myview;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.activity.FeedBackDetailActivity;
import com.talrimex.lugangtong.ui.waybill.bean.FeedBackDetailAnswerBean;
import com.talrimex.lugangtong.ui.waybill.bean.OrderDetailBean;
import com.talrimex.lugangtong.ui.waybill.bean.UiBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionListPop extends PopupWindow implements View.OnClickListener {
    private View llBg;
    private LinearLayout llClose;
    private PopListener listener;
    private PopupWindow popupWindow;
    private ViewPager viewPager;
    private LinearLayout dotGroup;
    private Gson gson;
    private Activity activity;

    // 类型
    private final int TYPE_SINGLE = 0X01;
    private final int TYPE_DOUBLE = 0X02;
    private final int TYPE_TRIPLE = 0X03;
    private int mode = -1;


    private List<ImageView> dotViews = new ArrayList<>();
    private List<OrderDetailBean.Data.FeedbackMap> feedbackList = new ArrayList<>();


    /**
     * activity and feedbackList must be stored before showPopup, because addDots and the adapter
     * read the fields, not the parameters.
     */
    public MyQuestionListPop(Activity activity, List<OrderDetailBean.Data.FeedbackMap> feedbackList, String orderCode) {
        super(activity);
        this.feedbackList = new ArrayList<>();
        gson = new Gson();
        this.listener = listener;
        this.mode = this.TYPE_SINGLE;
        this.activity = activity;
        this.feedbackList = feedbackList;
        showPopup(activity, feedbackList, orderCode);
    }

    /**
     * 显示对话框
     */
    private void showPopup(final Activity activity, final List<OrderDetailBean.Data.FeedbackMap> feedbackList, String orderCode) {
        if (popupWindow != null)
            popupWindow.dismiss();

        final View popupView = LayoutInflater.from(activity).inflate(R.layout.dialog_question_list_layout, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Unlike the confirm popups in this package, this one is focusable and outside-touchable.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        llBg = popupView.findViewById(R.id.ll_bg);
        viewPager = popupView.findViewById(R.id.viewPager);
        dotGroup = popupView.findViewById(R.id.dot_group);
        // Dots are added before the adapter is set, one per entry, so each page index has a dot at
        // the same index.
        addDots();
        viewPager.setAdapter(new FeedbackPagerAdapter(feedbackList, orderCode));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With one dot per page the modulo leaves the index as is, for example page 2 of 3
                // gives 2 % 3 = 2; the dot at that index gets the filled background and the rest
                // get the hollow one.
                position = position % dotViews.size();
                // It colours dotGroup's children by the same index as dotViews, which match
                // because addDots appends each dot to both.
                for (int i = 0; i < dotViews.size(); i++) {
                    if (position == i)
                        dotGroup.getChildAt(i).setBackgroundResource(R.drawable.circle_red);
                    else
                        dotGroup.getChildAt(i).setBackgroundResource(R.drawable.circle_red_huan);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
        popupWindow.showAtLocation(llBg, Gravity.CENTER, 0, 0);

    }


    @Override
    public void onClick(View v) {
        if (popupWindow != null)
            popupWindow.dismiss();
        v.getId();
    }

    public interface PopListener {
        void onSingleOk();

        void onDoubleOk();

        void onDoubleCancel();

        void onThirdButton();
    }

    /**
     * Pages map one to one onto the entry list; getCount is its size, so an empty list gives an
     * empty pager.
     */
    private class FeedbackPagerAdapter extends PagerAdapter {

        List<OrderDetailBean.Data.FeedbackMap> feedbacks = new ArrayList<>();
        String orderCode;

        public FeedbackPagerAdapter(List<OrderDetailBean.Data.FeedbackMap> feedbacks, String orderCode) {
            this.feedbacks = feedbacks;
            this.orderCode = orderCode;
        }

        @Override
        public int getCount() {

            return feedbacks.size();

        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(activity, R.layout.item_vp_layout, null);
            TextView tvQuestionType = view.findViewById(R.id.tv_question_type);//问题类型
            TextView tvAskYfzl = view.findViewById(R.id.tv_ask_yfzl);//问题-装货重量
            TextView tvAskSszl = view.findViewById(R.id.tv_ask_sszl);//问题-卸货重量
            TextView tvAnswerYfzl = view.findViewById(R.id.tv_answer_yfzl);//答案-装货重量
            TextView tvAnswerSszl = view.findViewById(R.id.tv_answer_sszl);//答案-卸货重量
            TextView tvDescrib = view.findViewById(R.id.tv_describ);//答案
            LinearLayout llAnswer = view.findViewById(R.id.ll_answer);//答案-总布局
            TextView tvSeeDetail = view.findViewById(R.id.tv_see_detail);//查看详情
            // llClose is reassigned by every page built, but each listener only dismisses the
            // shared popupWindow, so every page's close control works.
            llClose = view.findViewById(R.id.ll_close);
            llClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null)
                        popupWindow.dismiss();
                }
            });

            tvSeeDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the detail screen with the order code and this entry's problem type,
                    // then closes the popup.
                    Intent intent = new Intent(activity, FeedBackDetailActivity.class);
                    intent.putExtra("order_code", orderCode);
                    intent.putExtra("STATUS", feedbacks.get(position).getData_problem_type());
                    activity.startActivity(intent);
                    if (popupWindow != null)
                        popupWindow.dismiss();
                }
            });

            String type = feedbacks.get(position).getData_problem_type();
            // The problem description is a JSON string mapped onto UiBean; its getUi() values give
            // the proposed loading and unloading weights shown below.
            UiBean mUiBean = gson.fromJson(feedbacks.get(position).getProblemDescription(), UiBean.class);
            // 对类型赋值,并且获取重量
            if (TextUtils.isEmpty(type)) {
                tvQuestionType.setText("未知");
            } else if (type.equals(activity.getString(R.string.zxh_zh_code)) || type.equals(activity.getString(R.string.zh_code))) {
                tvQuestionType.setText("装货重量");
                tvAskYfzl.setVisibility(View.VISIBLE);
                tvAskYfzl.setText("您认为正确的装货重量：" + TextFormatUtils.formatNumber(null, mUiBean.getUi().getUzh(), false) + "吨");
            } else if (type.equals(activity.getString(R.string.zxh_code))) {
                tvQuestionType.setText("装卸货重量");
                tvAskYfzl.setVisibility(View.VISIBLE);
                tvAskYfzl.setText("您认为正确的装货重量：" + TextFormatUtils.formatNumber(null, mUiBean.getUi().getUzh(), false) + "吨");
                tvAskSszl.setVisibility(View.VISIBLE);
                tvAskSszl.setText("您认为正确的卸货重量：" + TextFormatUtils.formatNumber(null, mUiBean.getUi().getUxh(), false) + "吨");
            } else {
                tvQuestionType.setText("卸货重量");
                tvAskSszl.setVisibility(View.VISIBLE);
                tvAskSszl.setText("您认为正确的卸货重量：" + TextFormatUtils.formatNumber(null, mUiBean.getUi().getUxh(), false) + "吨");
            }
            // 根据答案显示不同的布局
            if (TextUtils.isEmpty(feedbacks.get(position).getHandleProblemInfo())) {
                llAnswer.setVisibility(View.GONE);
            } else {
                llAnswer.setVisibility(View.VISIBLE);
                FeedBackDetailAnswerBean answerBean = gson.fromJson(feedbacks.get(position).getHandleProblemInfo(), FeedBackDetailAnswerBean.class);
                // 对类型布局赋值
                if (activity.getString(R.string.zxh_zh_code).equals(type) || activity.getString(R.string.zh_code).equals(type)) {
                    tvAnswerYfzl.setVisibility(View.VISIBLE);
                    tvAnswerYfzl.setText("平台认为正确的装货重量：" + TextFormatUtils.formatNumber(null, answerBean.getPzh(), false) + "吨");
                } else if (activity.getString(R.string.zxh_code).equals(type)) {
                    tvAnswerYfzl.setVisibility(View.VISIBLE);
                    tvAnswerSszl.setVisibility(View.VISIBLE);
                    tvAnswerYfzl.setText("平台认为正确的装货重量：" + TextFormatUtils.formatNumber(null, answerBean.getPzh(), false) + "吨");
                    tvAnswerSszl.setText("平台认为正确的卸货重量：" + TextFormatUtils.formatNumber(null, answerBean.getPxh(), false) + "吨");
                } else {
                    tvAnswerSszl.setVisibility(View.VISIBLE);
                    tvAnswerSszl.setText("平台认为正确的卸货重量：" + TextFormatUtils.formatNumber(null, answerBean.getPxh(), false) + "吨");
                }
                tvDescrib.setText(TextFormatUtils.formatText(answerBean.getPyy()));
            }

            // The page view itself is added and returned, because isViewFromObject matches pages
            // by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instantiateItem returned, so the cast holds.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    /**
     * Dots use the hollow drawable as their image, while the selected state is shown through the
     * background, which is what onPageSelected changes; margins are 10 px on each side.
     */
    private void addDots() {
        for (int i = 0; i < feedbackList.size(); i++) {
            ImageView iv = new ImageView(activity);
            iv.setImageResource(R.drawable.circle_red_huan);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            iv.setLayoutParams(params);
            dotViews.add(iv);
            dotGroup.addView(iv, params);
        }
        // Gives the first dot the filled background so page 0 starts marked; with an empty list no
        // dot is added and this is skipped.
        if (dotViews != null && dotViews.size() > 0)
            dotViews.get(0).setBackgroundResource(R.drawable.circle_red);

    }
}

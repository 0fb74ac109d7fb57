/*
 * Builds and shows, straight from the constructor, a centered popup that pages through a list of
 * waybill feedback entries, one ViewPager page per entry, with a row of dot indicators below. The
 * class extends PopupWindow but the window actually displayed is the inner questionPopup, which
 * every close path dismisses. Each page parses the entry's problem description and optional
 * handling info from JSON with Gson. It then shows the user's claimed weights and the platform's
 * weights, choosing loading, unloading or both by the problem type code. A link on each page opens
 * the detail activity. The host activity's window is dimmed to half alpha while the popup is up
 * and restored when it is dismissed.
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
import com.talrimex.lugangtong.ui.waybill.bean.OrderBean;
import com.talrimex.lugangtong.ui.waybill.bean.UiBean;
import com.talrimex.lugangtong.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class WayBillQuestionListPop extends PopupWindow implements View.OnClickListener {
    /**
     * The window that is inflated and shown; the close row, the detail link and onClick all
     * dismiss this one.
     */
    private PopupWindow questionPopup;
    private View bgView;
    private ViewPager viewPager;
    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;
    private int currentIndex = -1;
    /**
     * closeLayout is reassigned each time a page is built, so it ends up holding the close row of
     * the most recently created page.
     */
    private LinearLayout closeLayout, dotGroup;
    /**
     * One dot per feedback entry, filled by initDots; its size drives the page-selection
     * highlighting.
     */
    private List<ImageView> dotViews = new ArrayList<>();
    private PopListener listener;
    private List<OrderBean.Data.Waybill.FeedbackMap> feedbackMaps = new ArrayList<>();
    private Activity activity;
    private Gson gson = new Gson();


    /**
     * activity and feedbackMaps must be assigned before showPopup runs, because initDots reads
     * both fields rather than the parameters.
     */
    public WayBillQuestionListPop(Activity activity,List<OrderBean.Data.Waybill.FeedbackMap> feedbackMaps,String orderCode) {
        super(activity);
        currentIndex = typeOne;
        this.activity = activity;
        this.feedbackMaps = feedbackMaps;
        showPopup(activity,feedbackMaps,orderCode);
    }


    private void showPopup(Activity mActivity,List<OrderBean.Data.Waybill.FeedbackMap> feedbackMaps,String orderCode) {
        if (null != questionPopup) {
            questionPopup.dismiss();
        }
        // Inflated with a null root, so the popup's size comes from the wrap-content values passed
        // below.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_question_list_layout, null);
        questionPopup = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        questionPopup.setFocusable(true);
        questionPopup.setOutsideTouchable(true);

        bgView = view.findViewById(R.id.ll_bg);
        viewPager = view.findViewById(R.id.viewPager);
        dotGroup = view.findViewById(R.id.dot_group);

        // 显示底部的小点
        initDots();
        viewPager.setAdapter(new FeedbackPagerAdapter(feedbackMaps,orderCode));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {//监听viewpager滑动的跳转
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // The modulo maps the page index onto the dot count; with one dot per page it
                // equals i, e.g. selecting page 2 of 3 makes dot 2 red and the others rings.
                int position = i % dotViews.size();
                for (int j = 0; j < dotViews.size(); j++) {
                    if (position == j) {
                        // Relies on dotGroup's children being exactly the dots added by initDots,
                        // in the same order as dotViews.
                        dotGroup.getChildAt(j).setBackgroundResource(R.drawable.circle_red);
                    }else {
                        dotGroup.getChildAt(j).setBackgroundResource(R.drawable.circle_red_huan);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // Dims the whole activity window behind the popup; the dismiss listener below resets alpha
        // to 1.0 on every dismissal.
        lp.alpha = 0.5f;
        mActivity.getWindow().setAttributes(lp);
        // 设置消失监听
        questionPopup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置背景颜色变亮
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
        // Centered on screen with zero offsets, using bgView as the parent.
        questionPopup.showAtLocation(bgView, Gravity.CENTER, 0, 0);
    }


    @Override
    public void onClick(View v) {
        if (questionPopup != null) {
            questionPopup.dismiss();
        }
    }


    private void initDots() {
        for (int i = 0; i < feedbackMaps.size(); i++) {
            ImageView imageView = new ImageView(activity);
            // Every dot starts as a ring; only the first then gets the red background, matching
            // the initially selected page.
            imageView.setImageResource(R.drawable.circle_red_huan);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, 10 on each side.
            params.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(params);
            dotViews.add(imageView);
            dotGroup.addView(imageView,params);
        }
        if (dotViews != null && dotViews.size() > 0) {
            dotViews.get(0).setBackgroundResource(R.drawable.circle_red);
        }
    }

    /**
     * 自定义PopupWindow监听接口
     */
    public interface PopListener {
        void onPrimaryAction();

        void onSecondaryAction();

        void onTertiaryAction();

        void onQuaternaryAction();
    }


    /**
     * Supplies one page per feedback entry; each page view is built on demand in instantiateItem
     * and removed again in destroyItem.
     */
    private class FeedbackPagerAdapter extends PagerAdapter {
        List<OrderBean.Data.Waybill.FeedbackMap> feedbackMaps = new ArrayList<>();
        String orderCode;

        public FeedbackPagerAdapter(List<OrderBean.Data.Waybill.FeedbackMap> feedbackMaps, String orderCode) {
            this.feedbackMaps = feedbackMaps;
            this.orderCode = orderCode;
        }

        @Override
        public int getCount() {
            return feedbackMaps.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The page view itself serves as the page key, since instantiateItem returns it.
            return view == o;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View layout_vp = View.inflate(activity, R.layout.item_vp_layout, null);
            TextView tv_question_type = layout_vp.findViewById(R.id.tv_question_type);
            TextView tv_ask_yfzl = layout_vp.findViewById(R.id.tv_ask_yfzl);
            TextView tv_ask_sszl = layout_vp.findViewById(R.id.tv_ask_sszl);
            TextView tv_answer_yfzl = layout_vp.findViewById(R.id.tv_answer_yfzl);
            TextView tv_answer_sszl = layout_vp.findViewById(R.id.tv_answer_sszl);
            TextView tv_describ = layout_vp.findViewById(R.id.tv_describ);
            LinearLayout ll_answer = layout_vp.findViewById(R.id.ll_answer);
            TextView tv_see_detail = layout_vp.findViewById(R.id.tv_see_detail);
            // Each page gets its own close row and listener; all of them dismiss the same shared
            // popup.
            closeLayout = layout_vp.findViewById(R.id.ll_close);

            closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionPopup != null) {
                        questionPopup.dismiss();
                    }
                }
            });
            //显示详情
            tv_see_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, FeedBackDetailActivity.class);
                    // Passes the order code and this entry's problem type, then dismisses the
                    // popup so it is gone before the detail screen appears.
                    intent.putExtra("order_code", orderCode);
                    intent.putExtra("STATUS", feedbackMaps.get(position).getData_problem_type());
                    activity.startActivity(intent);
                    if (questionPopup != null) {
                        questionPopup.dismiss();
                    }                }
            });

            // The problem type code decides which weight rows are shown, by comparison with
            // string-resource codes.
            String s = feedbackMaps.get(position).getData_problem_type();
            // The problem description is JSON; its ui part supplies the user's claimed loading
            // (Uzh) and unloading (Uxh) weights.
            UiBean uiBean = gson.fromJson(feedbackMaps.get(position).getProblemDescription(), UiBean.class);

            // An empty type only shows the unknown label and no weight rows. A zh or zxh_zh code
            // shows the loading weight. A zxh code shows both weights, and any other value shows
            // the unloading weight.
            if (TextUtils.isEmpty(s)) {
                tv_question_type.setText("未知");
            } else if (s.equals(activity.getString(R.string.zxh_zh_code))||s.equals(activity.getString(R.string.zh_code))) {
                tv_question_type.setText("装货重量");
                tv_ask_yfzl.setVisibility(View.VISIBLE);
                tv_ask_yfzl.setText("您认为正确的装货重量：" + TextFormatUtils.formatNumber(null,uiBean.getUi().getUzh(),false)+"吨");
            }  else if (s.equals(activity.getString(R.string.zxh_code))) {
                tv_question_type.setText("装卸货重量");
                tv_ask_yfzl.setVisibility(View.VISIBLE);
                tv_ask_yfzl.setText("您认为正确的装货重量：" + TextFormatUtils.formatNumber(null,uiBean.getUi().getUzh(),false)+"吨");
                tv_ask_sszl.setVisibility(View.VISIBLE);
                tv_ask_sszl.setText("您认为正确的卸货重量：" + TextFormatUtils.formatNumber(null,uiBean.getUi().getUxh(),false)+"吨");
            } else {
                tv_question_type.setText("卸货重量");
                tv_ask_sszl.setVisibility(View.VISIBLE);
                tv_ask_sszl.setText("您认为正确的卸货重量：" + TextFormatUtils.formatNumber(null,uiBean.getUi().getUxh(),false)+"吨");
            }

            // Without handling info the whole answer block stays hidden. Otherwise the answer JSON
            // supplies the platform's loading (Pzh) and unloading (Pxh) weights plus the reason
            // text (Pyy).
            if (TextUtils.isEmpty(feedbackMaps.get(position).getHandleProblemInfo())) {
                ll_answer.setVisibility(View.GONE);
            } else {
                ll_answer.setVisibility(View.VISIBLE);
                FeedBackDetailAnswerBean answerDetailBean=gson.fromJson(feedbackMaps.get(position).getHandleProblemInfo(),FeedBackDetailAnswerBean.class);
                // Mirrors the question branches using TextUtils.equals, which tolerates a null
                // type; any type matching none of the codes gets only the unloading answer row.
                if (TextUtils.equals(s, activity.getString(R.string.zxh_zh_code))||TextUtils.equals(s, activity.getString(R.string.zh_code))) {
                    tv_answer_yfzl.setVisibility(View.VISIBLE);
                    tv_answer_yfzl.setText("平台认为正确的装货重量："+TextFormatUtils.formatNumber(null,answerDetailBean.getPzh(),false)+"吨");
                } else  if (TextUtils.equals(s, activity.getString(R.string.zxh_code))) {
                    tv_answer_yfzl.setVisibility(View.VISIBLE);
                    tv_answer_sszl.setVisibility(View.VISIBLE);
                    tv_answer_yfzl.setText("平台认为正确的装货重量："+TextFormatUtils.formatNumber(null,answerDetailBean.getPzh(),false)+"吨");
                    tv_answer_sszl.setText("平台认为正确的卸货重量："+TextFormatUtils.formatNumber(null,answerDetailBean.getPxh(),false)+"吨");
                }else  {
                    tv_answer_sszl.setVisibility(View.VISIBLE);
                    tv_answer_sszl.setText("平台认为正确的卸货重量："+TextFormatUtils.formatNumber(null,answerDetailBean.getPxh(),false)+"吨");
                }
                tv_describ.setText(TextFormatUtils.formatText(answerDetailBean.getPyy()));
            }

            // Adds the page to the pager and returns the same view as its key for
            // isViewFromObject.
            container.addView(layout_vp);
            return layout_vp;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages the pager discards are removed, so returning to one rebuilds its view and
            // parses its JSON again.
            container.removeView((View) object);
        }
    }
}

/*
 * Shows one question-and-answer record, looked up by a problem id passed in the starting intent.
 * onCreate prepares the views and grid click listeners, then loadDetail posts the id on an io
 * thread, parses the reply with Gson and hands the data to showDetail on the main thread.
 * showDetail reads only the first record, and fills the question and answer texts and the two
 * image grids. askImages and answerImages are shared with the grid click listeners, which read
 * them when a cell is tapped, so showDetail's reassignment decides which images get previewed.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.me.adapter.ScreenShotArrayAdapter;
import com.talrimex.lugangtong.ui.me.bean.QuestionListBean;
import com.talrimex.lugangtong.utils.MyImageUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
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

public class QuestionDetailActivity extends BaseActivity {
    TextView tvtitle, tvBack, tvAskTime, tvAnswerTime, tvAskContent, tvAnswerContent;
    GridView mGvAsk, mGvAnswer;
    LinearLayout llDefault,llDefaultAnswer, llAnswer;
    /**
     * Callers must put the problem id under this key; a missing extra yields null, which is still
     * sent as problemId.
     */
    public static final String problemIdExtra = "problem_id";
    private List<String> askImages;
    private List<String> answerImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail_layout);
        initViews();
        String stringExtra = getIntent().getStringExtra(problemIdExtra);
        loadDetail(stringExtra);
    }

    private void initViews() {
        tvtitle.setText("详情");
        tvBack.setText("返回");
        // Both image lists start empty so the grid click listeners never index a null list before
        // the detail arrives.
        askImages = new ArrayList<>();
        answerImages = new ArrayList<>();
        // The position indexes askImages, which showDetail sets to the same filtered list the ask
        // grid's adapter shows, so cell and preview stay aligned.
        mGvAsk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //预览图片
                MyImageUtils.previewImages(QuestionDetailActivity.this, askImages, position);
            }
        });

        mGvAnswer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //预览图片
                MyImageUtils.previewImages(QuestionDetailActivity.this, answerImages, position);
            }
        });

    }

    /**
     * Reached through the binding class; ll_back is the only id handled.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void loadDetail(String problemId) {
        showLoading();
        Map map = new HashMap();
        // The server reads the id under the key problemId.
        map.put("problemId", problemId);
        // The request and the Gson parse run on the io scheduler; handleResult and the loading
        // callbacks run on the main thread.
        Observable
                .create((ObservableOnSubscribe<String>) emitter -> requestDetail(map, emitter))
                .subscribeOn(Schedulers.io())
                .map(json -> parseBean(json))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestionListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(QuestionListBean questionListBean) {
                        handleResult(questionListBean);
                    }

                    private void handleResult(QuestionListBean questionListBean) {
                        if (questionListBean != null) {
                            // A null code returns without any message; a null bean does the same
                            // through the outer check.
                            if (questionListBean.getCode() == null) {
                                return;
                            }
                            String code = questionListBean.getCode();
                            // Any code other than the exact string "success" shows the server's
                            // msg and leaves the screen unfilled.
                            switch (code) {
                                default://失败
                                    ToastUtil.show(questionListBean.getMsg());
                                    break;

                                case "success"://成功
                                    showDetail(questionListBean.getData());
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures only close the loading state and show nothing.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    private void requestDetail(Map map, ObservableEmitter emitter) throws Exception {
        String json = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.findProblem, gson.toJson(map));
        // A null response skips onNext, so the screen stays empty and only the loading state
        // closes.
        if (json != null) {
            emitter.onNext(json);
        }
        emitter.onComplete();
    }

    private static QuestionListBean parseBean(String json) throws Exception {
        return new Gson().fromJson(json, QuestionListBean.class);
    }

    private void showDetail(List<QuestionListBean.Data> dataList) {
        // A null or empty list leaves the screen in its initial state; when there are several
        // entries, only the first is used.
        if (dataList == null || dataList.size() == 0)
            return;
        // The answer block is hidden unless the audit status is exactly "PASS"; nothing here makes
        // it visible again.
        if(TextUtils.isEmpty(dataList.get(0).getAuditStatus())||!dataList.get(0).getAuditStatus().equals("PASS")){
            llAnswer.setVisibility(View.GONE);
        }
        // Blank question fields show the fixed placeholder text, while the answer time and content
        // below are set even when null.
        if (TextUtils.isEmpty(dataList.get(0).getProblemOccurrenceTime())) {
            tvAskTime.setText("未填写");
        } else {
            tvAskTime.setText(dataList.get(0).getProblemOccurrenceTime());
        }
        if (TextUtils.isEmpty(dataList.get(0).getUserDescription())) {
            tvAskContent.setText("未填写");
        } else {
            tvAskContent.setText(dataList.get(0).getUserDescription());
        }
        tvAnswerTime.setText(dataList.get(0).getProblemHandleTime());
        tvAnswerContent.setText(dataList.get(0).getProblemHandleDescription());

        if (dataList.get(0).getProblemImg() == null || dataList.get(0).getProblemImg().size() == 0) {
            mGvAsk.setVisibility(View.GONE);
            llDefault.setVisibility(View.VISIBLE);
        } else {
            List<String> images = new ArrayList<>();
            // askImages points to this list before it is filled, so it ends up holding the
            // filtered entries. For ["a.jpg", "", "null", "b.jpg"] it becomes ["a.jpg", "b.jpg"],
            // and tapping the second cell previews b.jpg.
            askImages = images;
            if (dataList.get(0).getProblemImg() != null && dataList.get(0).getProblemImg().size() > 0) {
                for (int i = 0; i < dataList.get(0).getProblemImg().size(); i++) {
                    // Entries that are empty or the literal text "null" are dropped so they get no
                    // grid cell.
                    if (!TextUtils.isEmpty(dataList.get(0).getProblemImg().get(i)) && !dataList.get(0).getProblemImg().get(i).equals("null")) {
                        images.add(dataList.get(0).getProblemImg().get(i));
                    }
                }
            }
            // If every entry was dropped, the placeholder block is shown instead of an empty grid.
            if (images.size() == 0) {
                mGvAsk.setVisibility(View.GONE);
                llDefault.setVisibility(View.VISIBLE);
            } else {
                llDefault.setVisibility(View.GONE);
                mGvAsk.setVisibility(View.VISIBLE);
                mGvAsk.setAdapter(new ScreenShotArrayAdapter(this, R.layout.item_screen_shot_layout, images));
            }
        }

        if (dataList.get(0).getProblemHandleImg() == null || dataList.get(0).getProblemHandleImg().size() == 0) {
            mGvAnswer.setVisibility(View.GONE);
            llDefaultAnswer.setVisibility(View.VISIBLE);
        } else {
            // Answer images are used unfiltered, so the grid and the preview list are the same
            // server list, including any blank entries.
            answerImages = dataList.get(0).getProblemHandleImg();
            if (answerImages != null && answerImages.size() > 0) {
                llDefaultAnswer.setVisibility(View.GONE);
                mGvAnswer.setVisibility(View.VISIBLE);
                mGvAnswer.setAdapter(new ScreenShotArrayAdapter(this, R.layout.item_screen_shot_layout, dataList.get(0).getProblemHandleImg()));
            } else {
                mGvAnswer.setVisibility(View.GONE);
                llDefaultAnswer.setVisibility(View.VISIBLE);
            }
        }

    }
}

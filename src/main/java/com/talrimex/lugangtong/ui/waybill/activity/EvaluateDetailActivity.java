/*
 * Shows one user's evaluation detail. It reads an id and a display name from the launching Intent
 * and posts them as JSON to the selectUserScore endpoint on an IO thread. It parses the reply with
 * Gson and renders it on the main thread. A "success" code fills the score text, the tag list and
 * four star images, and any other code shows the server message as a toast. The view fields are
 * filled by EvaluateDetailActivity_ViewBinding, which must have run before initData reads them.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.waybill.adapter.EvaluateDetailItemAdapter;
import com.talrimex.lugangtong.ui.waybill.bean.EvaluateDetailItemBean;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateDetailActivity extends BaseActivity {

    /**
     * Intent extra keys: END_USER_ID is sent as endUserId, and NAME is shown in the back label.
     */
    public static final String END_USER_ID = "end_user_id";
    public static final String NAME        = "name";

    TextView tvtitle;

    TextView tvBack;

    TextView       tvShow;
    ImageView      ivStar2;
    ImageView      ivStar3;
    ImageView      ivStar4;
    ImageView      ivStar5;
    LinearLayout llScore;

    LinearLayout llNoEva;

    TagFlowLayout gvItem;

    private EvaluateDetailItemAdapter       adapter;
    /**
     * Starts empty and is replaced by the response's list, which the adapter then wraps.
     */
    private List<EvaluateDetailItemBean.Data.ScoreProject> scoreProjects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_detail_layout);
        initData();
    }

    private void initData() {
        tvtitle.setText("司机评价详情");
        tvBack.setText(getIntent().getStringExtra(NAME));
        // A missing extra yields null, which is still put into the request as endUserId.
        requestEvaluateDetail(getIntent().getStringExtra(END_USER_ID));
    }

    /**
     * 司机评价详情
     */
    private void requestEvaluateDetail(String userId) {
        //哪一个司机的Id
        Map<String, Object> params = new HashMap<>();
        params.put("endUserId", userId);
        params.put("userType", "CD");

        // Only a non-null body is emitted; on a null body the stream completes without onNext, so
        // the screen stays unchanged.
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.selectUserScore,
                    gson.toJson(params));
            if (result != null) {
                e.onNext(result);
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io()).map(obj -> {
            String result = (String) obj;
            // A parse exception goes to onError, which does nothing, so bad JSON also leaves the
            // screen unchanged.
            return new Gson().fromJson(result, EvaluateDetailItemBean.class);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription in the shared container only when that container
                // exists.
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(Object value) {
                handleResponse((EvaluateDetailItemBean) value);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            private void handleResponse(EvaluateDetailItemBean detail) {
                // A null body or a missing code is ignored without any message.
                if (detail != null && detail.getCode() != null) {
                    String code = detail.getCode();
                    switch (code) {
                    case "success":
                        showData(detail.getData());
                        break;
                    default:
                        ToastUtil.show(detail.getMsg());
                        break;
                    }
                }
            }
        });
    }

    private void showData(EvaluateDetailItemBean.Data obj) {

        if (obj == null) {
            return;
        }
        String starValue = obj.getStar();
        // An empty or null star leaves llNoEva and llScore with whatever visibility they already
        // had.
        if (!TextUtils.isEmpty(starValue)) {
            llNoEva.setVisibility(View.GONE);
            llScore.setVisibility(View.VISIBLE);
            tvShow.setText(obj.getStar()+"分");
            scoreProjects = obj.getScoreProject();
            adapter = new EvaluateDetailItemAdapter(scoreProjects, this);
            gvItem.setAdapter(adapter);

            // If star cannot be parsed, the score text and tags stay shown but the star images are
            // not set.
            try {
                double star = Double.parseDouble(starValue);
                    // Each image covers a one-point band: ivStar2 (1,2], ivStar3 (2,3], ivStar4
                    // (3,4], ivStar5 (4,5].
                    setStarImage(ivStar2, star, 1.0, 1.4, 1.7, 2.0);
                    setStarImage(ivStar3, star, 2.0, 2.4, 2.7, 3.0);
                    setStarImage(ivStar4, star, 3.0, 3.4, 3.7, 4.0);
                    setStarImage(ivStar5, star, 4.0, 4.4, 4.7, 5.0);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets pingjia1 at or below the band start and pingjia2 above it, then refines by the
     * thresholds: (one,two) gives pingjia3, [two,three) gives pingjia4, [three,four) gives
     * pingjia5, and four or more keeps pingjia2. For example, star 3.5 gives ivStar3 pingjia2,
     * ivStar4 pingjia4 (3.4 ≤ 3.5 < 3.7) and ivStar5 pingjia1.
     */
    private void setStarImage(ImageView imageview, double star, double starTempOne, double starTempTwo, double starTempThree, double starTempFour) {
        imageview.setBackgroundResource(star > starTempOne ? R.drawable.pingjia2 : R.drawable.pingjia1);
        if (star > starTempOne && star < starTempTwo) {
            imageview.setBackgroundResource(R.drawable.pingjia3);
        } else if (star >= starTempTwo && star < starTempThree) {
            imageview.setBackgroundResource(R.drawable.pingjia4);
        } else if (star >= starTempThree && star < starTempFour) {
            imageview.setBackgroundResource(R.drawable.pingjia5);
        }
    }

    /**
     * Wired to the ll_back view by the binding class; other ids are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_back:
            finish();
            break;
        default:
            break;
        }
    }
}

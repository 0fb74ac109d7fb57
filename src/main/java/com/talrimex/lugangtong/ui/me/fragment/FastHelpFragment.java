/*
 * Shows a grid of question categories loaded from the problemTreeList endpoint; tapping a cell
 * opens QuestionListActivity with that category's id. onCreateView binds the views, sets up the
 * header and grid, then starts loadData, which fetches on an io thread and parses with Gson. On
 * the main thread, updateProblemList then rebuilds two parallel lists. The header back control
 * switches to tab 0, and the add button opens AddQuestionActivity.
 */
package com.talrimex.lugangtong.ui.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.fragment.BaseFAQFragment;
import com.talrimex.lugangtong.ui.me.activity.AddQuestionActivity;
import com.talrimex.lugangtong.ui.me.activity.QuestionListActivity;
import com.talrimex.lugangtong.ui.me.adapter.QuestionTypeArrayAdapter;
import com.talrimex.lugangtong.ui.me.bean.QuestionTreeBean;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快捷帮助界面
 */
public class FastHelpFragment extends BaseFAQFragment {

  TextView tvTitle;
  TextView tvBack;
  ImageView ivAdd;
  GridView gvList;
  Unbinder unbinder;
  private View rootView;
  private QuestionTypeArrayAdapter adapter;
  /**
   * Parallel lists: index i in both comes from the same category entry; the adapter shows the
   * titles, and a click uses the same index to get the id.
   */
  private ArrayList<String> problemTitles = new ArrayList<>();
  private ArrayList<String> problemIds = new ArrayList<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = View.inflate(getActivity(), R.layout.fragment_fast_help_layout, null);
    }
    unbinder = ButterKnife.bind(this, rootView);
    initViews();
    loadData();
    return rootView;
  }

  private void initViews() {
    tvTitle.setText("快捷帮助");
    tvBack.setText("热点问题");
    ivAdd.setVisibility(View.VISIBLE);
    adapter = new QuestionTypeArrayAdapter(getActivity(), R.layout.item_question_type_layout, problemTitles);
    gvList.setAdapter(adapter);
    gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        Bundle bund = new Bundle();
        // pos indexes problemIds, which lines up with the grid because both lists are filled
        // together in updateProblemList.
        bund.putString("id", problemIds.get(pos));
        openActivity(QuestionListActivity.class, bund);
      }
    });
  }

  /**
   * Called from the click listeners that the view binding attaches to the back layout and the add
   * icon.
   */
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        switchTab(0);
        break;
      case R.id.iv_add:
        openActivity(AddQuestionActivity.class, null);
        break;
    }
  }

  private void loadData() {
    // Paired with hideProgress in both onError and onComplete, so the indicator is cleared on
    // either outcome.
    showProgress();
    // No filters are sent; Gson serializes the empty map as an empty JSON object.
    Map<String, Object> params = new HashMap<>();
    Observable
        .create(new ObservableOnSubscribe<Object>() {
          @Override
          public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
            fetchData(params, emitter);
          }
        })
        .subscribeOn(Schedulers.io())
        .map((Function<Object, QuestionTreeBean>) o -> (QuestionTreeBean) parseResponse((String) o))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<QuestionTreeBean>() {
          @Override
          public void onSubscribe(Disposable d) {
            if (disposables != null) {
              disposables.add(d);
            }
          }

          @Override
          public void onNext(QuestionTreeBean bean) {
            handleBean(bean);
          }

          @Override
          public void onError(Throwable e) {
            hideProgress();
          }

          @Override
          public void onComplete() {
            hideProgress();
          }

          public void handleBean(QuestionTreeBean bean) {
            // A null bean or code leaves the grid unchanged.
            if (bean == null || bean.getCode() == null) return;
            switch (bean.getCode()) {
              case "success":
                updateProblemList(bean.getData());
                break;
              default:
                // A non-success code shows the server message and keeps the previous grid.
                ToastUtil.show(bean.getMsg());
                break;
            }
          }
        });
  }

  private void fetchData(Map<String, Object> params, ObservableEmitter<Object> emitter) throws Exception {
    String json = gson.toJson(params);
    String response = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.problemTreeList, json);
    // A null response skips onNext, so only onComplete runs and hides the progress indicator.
    if (response != null) {
      emitter.onNext(response);
    }
    emitter.onComplete();
  }

  private static QuestionTreeBean parseResponse(String response) throws Exception {
    return new Gson().fromJson(response, QuestionTreeBean.class);
  }

  private void updateProblemList(List<QuestionTreeBean.Data> datas) {
    // Both lists are cleared first, so null or empty data gives an empty grid rather than stale
    // entries.
    problemTitles.clear();
    problemIds.clear();
    if (datas != null && datas.size() > 0) {
      for (int i = 0; i < datas.size(); i++) {
        problemTitles.add(datas.get(i).getProblemShort());
        problemIds.add(datas.get(i).getId());
      }
    }
    // Notified once, after both lists are rebuilt, so titles and ids never disagree on screen.
    adapter.notifyDataSetChanged();
  }
}

/*
 * Shows a feedback form where the user picks a problem type from a three-level tree loaded from
 * the server, enters a description, an optional phone number and an occurrence time, and may
 * attach up to two screenshots before everything is posted as JSON. loadQuestionTree fetches the
 * tree and setQuestionTree fills the first level. Tap listeners on each level fill the next level
 * and record the chosen node ids in selectedIds. A picked screenshot comes back through
 * onActivityResult, is compressed with Luban and uploaded, and the server path it returns is kept
 * in imagePath1 or imagePath2 for submitQuestion. Each network call runs on the io scheduler and
 * delivers its parsed result on the main thread, where the loading indicator is hidden when the
 * stream completes or fails.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.me.adapter.MyFirstArrayAdapter;
import com.talrimex.lugangtong.ui.me.adapter.MySecondArrayAdapter;
import com.talrimex.lugangtong.ui.me.adapter.MyThirdArrayAdapter;
import com.talrimex.lugangtong.ui.me.bean.QuestionTreeBean;
import com.talrimex.lugangtong.ui.member.bean.UpLoadIMGBean;
import com.talrimex.lugangtong.utils.DateSelectUtil;
import com.talrimex.lugangtong.utils.GlideUtils;
import com.talrimex.lugangtong.utils.MyImageUtils;
import com.talrimex.lugangtong.utils.PatternUtils;
import com.talrimex.lugangtong.utils.PopwindowUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.choosepicture.PictureSelector;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddQuestionActivity extends BaseActivity {

    TextView tvTitle;

    TextView tvBack;

    // 选择时间
    TextView tvTime;

    // 问题描述
    EditText etDesc;

    // 联系电话
    EditText etPhone;

    // 截屏
    ImageView ivBg1;

    // 截屏
    ImageView ivBg2;

    // 删除
    ImageView ivDel1;

    // 删除
    ImageView ivDel2;

    RelativeLayout rlBg1;

    RelativeLayout rlBg2;

    // 反馈类型
    private List<QuestionTreeBean.Data> questionTree;
    /**
     * Labels shown at each tree level. Each list is handed to its adapter in initViews, and later
     * steps clear and refill the same instance before notifying, so these fields keep the same
     * list objects rather than being assigned new ones.
     */
    private List<String> firstLevelLabels;
    private List<String> secondLevelLabels;
    private List<String> thirdLevelLabels;
    /**
     * Each adapter tracks its checked position. The tag listeners read firstAdapter's and
     * secondAdapter's positions to walk down questionTree, so those positions must match the
     * indices that were tapped.
     */
    private MyFirstArrayAdapter firstAdapter;
    private MySecondArrayAdapter secondAdapter;
    private MyThirdArrayAdapter thirdAdapter;
    // 反馈类型
    GridView gvFirst;

    TagFlowLayout gvSecond;

    TagFlowLayout gvThird;

    LinearLayout llSecond;

    LinearLayout llThird;

    private String[] problemTypeLabels;
    /**
     * Id of the chosen node at each level, with index 0 for the first level and 2 for the third.
     * Choosing at a level nulls the deeper slots, and the whole three-slot array is sent as
     * problemType, so a level that was never chosen stays null.
     */
    private String[] selectedIds;

    /**
     * Server-side paths returned by the upload for screenshot slots 1 and 2. Null or empty means
     * the slot is empty, and tapping it then opens the picker.
     */
    private String imagePath1;
    private String imagePath2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_question_layout);
        // initViews dereferences the bound view fields, so they must already be assigned at this
        // point. loadQuestionTree runs afterwards so the adapters exist before the data arrives.
        initViews();
        loadQuestionTree();
    }

    private void initViews() {
        tvTitle.setText("反馈问题");
        tvBack.setText("");
        // Three slots, one per tree level, all starting null.
        selectedIds = new String[3];
        firstLevelLabels = new ArrayList<>();
        secondLevelLabels = new ArrayList<>();
        thirdLevelLabels = new ArrayList<>();
        // Each adapter receives the very list it displays, which the listeners below mutate in
        // place.
        firstAdapter = new MyFirstArrayAdapter(this, R.layout.item_question_first_layout, firstLevelLabels);
        gvFirst.setAdapter(firstAdapter);
        secondAdapter = new MySecondArrayAdapter(secondLevelLabels, this);
        gvSecond.setAdapter(secondAdapter);
        thirdAdapter = new MyThirdArrayAdapter(thirdLevelLabels, this);
        gvThird.setAdapter(thirdAdapter);

        gvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped first-level item and rebuilds the second level from its
                // children, resetting every deeper choice.
                firstAdapter.setCheckedPosition(position);
                firstAdapter.notifyDataSetChanged();
                // Only the second-level labels are cleared here. The third-level labels stay, but
                // their row is hidden at the end of this handler.
                secondLevelLabels.clear();
                // For example, tapping node A whose children are B1 and B2 gives selectedIds
                // [A.id, null, null] and second-level labels [B1, B2].
                selectedIds[0] = questionTree.get(position).getId();
                selectedIds[1] = null;
                selectedIds[2] = null;
                if (questionTree.get(position).getTreeModelList() != null && questionTree.get(position).getTreeModelList().size() > 0) {
                    for (int i = 0; i < questionTree.get(position).getTreeModelList().size(); i++)
                        secondLevelLabels.add(questionTree.get(position).getTreeModelList().get(i).getProblemShort());
                    llSecond.setVisibility(View.VISIBLE);
                    // -1 means no second-level tag is checked. The third row stays hidden until a
                    // second-level tag is tapped.
                    secondAdapter.setCheckedPosition(-1);
                    secondAdapter.notifyDataChanged();
                } else {
                    // For a first-level node without children the second row is hidden, and
                    // selectedIds then holds only index 0.
                    llSecond.setVisibility(View.GONE);
                }
                // Any new first-level choice hides the third row, whether or not the new node has
                // children.
                llThird.setVisibility(View.GONE);
            }
        });

        gvSecond.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Relies on firstAdapter.getCheckedPosition() holding the tapped first-level index.
                // Second-level tags only become visible after such a tap has set it.
                List<QuestionTreeBean.Data.TreeModelList> list = questionTree
                        .get(firstAdapter.getCheckedPosition()).getTreeModelList().get(position).getTreeModelList();
                // Continuing the example, tapping B2 gives [A.id, B2.id, null], and the third row
                // is shown only if B2 has children.
                secondAdapter.setCheckedPosition(position);
                secondAdapter.notifyDataChanged();
                thirdLevelLabels.clear();
                selectedIds[1] = questionTree.get(firstAdapter.getCheckedPosition()).getTreeModelList().get(position).getId();
                selectedIds[2] = null;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++)
                        thirdLevelLabels.add(list.get(i).getProblemShort());
                    llThird.setVisibility(View.VISIBLE);
                    thirdAdapter.setCheckedPosition(-1);
                    thirdAdapter.notifyDataChanged();
                } else {
                    llThird.setVisibility(View.GONE);
                }
                return true;
            }
        });

        gvThird.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Walks the tree using both checked positions. This row is visible only after a
                // first-level and a second-level tap, so both positions are valid indices here.
                selectedIds[2] = questionTree
                        .get(firstAdapter.getCheckedPosition()).getTreeModelList().get(secondAdapter.getCheckedPosition())
                        .getTreeModelList().get(position).getId();
                thirdAdapter.setCheckedPosition(position);
                thirdAdapter.notifyDataChanged();
                return true;
            }
        });

    }

    // 加载反馈问题树
    private void loadQuestionTree() {
        showLoading();
        // The map stays empty, so the request body is {}.
        Map<String, Object> map = new HashMap<>();

        Observable
                .<String>create(emitter -> {
                    // Blocking call made on the io thread. A null result emits nothing, so the
                    // stream only completes: the loading indicator is hidden and no message
                    // appears.
                    String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.problemTreeList, gson.toJson(map));
                    if (result != null)
                        emitter.onNext(result);
                    // Completion always follows an emitted result, and completion is what hides
                    // the loading indicator after a normal reply.
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .map(it -> new Gson().fromJson(it, QuestionTreeBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestionTreeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the subscription to the inherited container when that container
                        // exists, so it can be disposed together with the others held there.
                        if (AddQuestionActivity.this.disposables != null) {
                            AddQuestionActivity.this.disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(QuestionTreeBean questionTree) {
                        if (questionTree != null && questionTree.getCode() != null) {
                            // Only the code "success" loads the tree. Any other code shows the
                            // server message, and a null body or a null code is ignored.
                            switch (questionTree.getCode()) {
                                case "success":
                                    setQuestionTree(questionTree.getData());
                                    break;
                                default:
                                    ToastUtil.show(questionTree.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only hides the loading indicator; no message is shown.
                        AddQuestionActivity.this.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        AddQuestionActivity.this.hideLoading();
                    }
                });
    }


    /**
     * Replaces the whole tree and resets all three label lists, then rebuilds only the first
     * level.
     */
    private void setQuestionTree(List<QuestionTreeBean.Data> data) {
        firstLevelLabels.clear();
        secondLevelLabels.clear();
        thirdLevelLabels.clear();
        // A null list leaves questionTree null and the first grid empty, so no tap can reach the
        // listeners that index into questionTree.
        questionTree = data;
        if (data != null && data.size() > 0)
            for (int i = 0; i < data.size(); i++)
                firstLevelLabels.add(data.get(i).getProblemShort());
        // Only the first grid is refreshed here; the second and third rows keep their current
        // visibility.
        firstAdapter.notifyDataSetChanged();
    }


    /**
     * Receives the clicks forwarded by the binding class and branches on the view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_commit:
                submitQuestion();
                break;
            case R.id.tv_select_time:
                DateSelectUtil.showDatePicker(this, tvTime);
                break;
            case R.id.iv_screen1:
                // An empty slot, including a stored path equal to the text "null", opens the
                // picker with request code 18, which onActivityResult and uploadImage map back to
                // slot 1. A filled slot is previewed instead.
                if (TextUtils.isEmpty(imagePath1) || imagePath1.equals("null"))
                    PictureSelector.forActivity(this, 18).launch(false, 200, 200, 1, 1);
                else
                    MyImageUtils.previewImage(this, imagePath1);
                break;
            case R.id.iv_screen2:
                // Same as slot 1, but with request code 19, which uploadImage routes to slot 2.
                if (TextUtils.isEmpty(imagePath2) || imagePath2.equals("null"))
                    PictureSelector.forActivity(this, 19).launch(false, 200, 200, 1, 1);
                else
                    MyImageUtils.previewImage(this, imagePath2);
                break;
            case R.id.iv_del1:
                // Clearing the path empties the slot for submitQuestion and makes the next tap
                // open the picker. The image view stops drawing, and the placeholder layout shows
                // again.
                imagePath1 = null;
                ivBg1.setWillNotDraw(true);
                rlBg1.setVisibility(View.VISIBLE);
                ivDel1.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_del2:
                imagePath2 = null;
                ivBg2.setWillNotDraw(true);
                rlBg2.setVisibility(View.VISIBLE);
                ivDel2.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void submitQuestion() {
        // A description is required. Blank or whitespace-only text stops the submission.
        if (TextUtils.isEmpty(etDesc.getText().toString().trim())) {
            ToastUtil.show("请输入问题描述及您的建议");
            return;
        }

        // The phone number is optional: an empty field passes, and only non-empty text is checked
        // with PatternUtils.isPhoneNumber.
        if (!TextUtils.isEmpty(etPhone.getText().toString().trim()) && !PatternUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
            ToastUtil.show("请输入正确手机号");
            return;
        }

        // Only filled slots are sent. With just slot 2 filled the array is [imagePath2], and with
        // neither filled it is empty.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(imagePath1))
            list.add(imagePath1);
        if (!TextUtils.isEmpty(imagePath2))
            list.add(imagePath2);

        showLoading();
        Map<String, Object> map = new HashMap<>();
        // DateSelectUtil turns the time text into milliseconds. That text is set by the date
        // picker opened from tv_select_time.
        map.put("errorOccuredTime", DateSelectUtil.parseDateTimeToMillis(tvTime.getText().toString().trim()));
        map.put("problemImg", list.toArray(new String[list.size()]));
        map.put("problemDescription", etDesc.getText().toString().trim());
        // The array is put into the map as it stands, holding whatever the tree listeners last
        // recorded.
        map.put("problemType", selectedIds);
        map.put("phone", etPhone.getText().toString().trim());

        Observable
                .<String>create(emitter -> {
                    // Follows the same pattern as loadQuestionTree. The reply is parsed as
                    // QuestionTreeBean, but only its code and message are read.
                    String result = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.addProblem, gson.toJson(map));
                    if (result != null)
                        emitter.onNext(result);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .map(it -> new Gson().fromJson(it, QuestionTreeBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestionTreeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (AddQuestionActivity.this.disposables != null) {
                            AddQuestionActivity.this.disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(QuestionTreeBean questionTree) {
                        if (questionTree != null && questionTree.getCode() != null) {
                            switch (questionTree.getCode()) {
                                // On success the activity finishes. For any other code the form
                                // stays open and the server message is shown.
                                case "success":
                                    ToastUtil.show("提交成功");
                                    finish();
                                    break;
                                default:
                                    ToastUtil.show(questionTree.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AddQuestionActivity.this.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        AddQuestionActivity.this.hideLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked file path arrives in the "image_Path" extra. Request codes 18 and 19 both go
        // to uploadImage, which uses the code to choose the slot; other codes are ignored.
        if (data != null) {
            String image_path = data.getStringExtra("image_Path");
            File file = new File(image_path);
            if (requestCode == 18) {
                uploadImage(requestCode, file);
            } else if (requestCode == 19) {
                uploadImage(requestCode, file);
            }
        }
    }

    /**
     * Compresses the picked file with Luban, uploads the result, and on success stores the
     * returned server path for the slot chosen by requestCode. Loading is shown here and hidden
     * when compression fails or when the upload stream ends.
     */
    private void uploadImage(final int requestCode, final File file) {
        showLoading();
        Luban.with(PublicApplication.getAppContext()).load(file).ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final File file1) {
                        Observable
                                .<String>create(emitter -> {
                                    // Uploads the compressed file, not the picked one, from the io
                                    // thread. A null reply only completes the stream.
                                    String result = HttpTool.uploadImage(PublicApplication.httpUrl.uploadFileUrl, file1);
                                    if (result != null)
                                        emitter.onNext(result);
                                    emitter.onComplete();
                                })
                                .subscribeOn(Schedulers.io())
                                .map(it -> new Gson().fromJson(it, UpLoadIMGBean.class))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<UpLoadIMGBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        if (AddQuestionActivity.this.disposables != null) {
                                            AddQuestionActivity.this.disposables.add(d);
                                        }
                                    }

                                    @Override
                                    public void onNext(UpLoadIMGBean bean) {
                                        // A null parse result, as Gson gives for an empty reply
                                        // body, shows the upload-failed toast.
                                        if (bean == null) {
                                            ToastUtil.show(getString(R.string.toast_image_upload));
                                            return;
                                        }
                                        if (bean.getCode() != null && bean.getCode().equals("success")) {
                                            //回调响应
                                            if (requestCode == 18) {
                                                imagePath1 = bean.getData().getFilePath();
                                                // An empty returned path leaves the slot's views
                                                // unchanged, although imagePath1 has already been
                                                // overwritten.
                                                if (!TextUtils.isEmpty(imagePath1)) {
                                                    rlBg1.setVisibility(View.GONE);
                                                    ivBg1.setVisibility(View.VISIBLE);
                                                    // Reverses the setWillNotDraw(true) set by the
                                                    // delete button, so the loaded image is drawn again.
                                                    ivBg1.setWillNotDraw(false);
                                                    GlideUtils.loadImage(AddQuestionActivity.this, imagePath1, ivBg1);
                                                    ivDel1.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                imagePath2 = bean.getData().getFilePath();
                                                if (!TextUtils.isEmpty(imagePath2)) {
                                                    rlBg2.setVisibility(View.GONE);
                                                    ivBg2.setVisibility(View.VISIBLE);
                                                    ivBg2.setWillNotDraw(false);
                                                    GlideUtils.loadImage(AddQuestionActivity.this, imagePath2, ivBg2);
                                                    ivDel2.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        } else {
                                            // The failure popup uses msg when a code is present
                                            // and message otherwise.
                                            if (bean.getCode() != null)
                                                PopwindowUtils.showMessagePopup(AddQuestionActivity.this, bean.getMsg());
                                            else
                                                PopwindowUtils.showMessagePopup(AddQuestionActivity.this, bean.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        AddQuestionActivity.this.hideLoading();
                                        // Covers a network failure or a parse failure of the
                                        // upload reply.
                                        ToastUtil.show(getString(R.string.toast_image_upload));
                                    }

                                    @Override
                                    public void onComplete() {
                                        AddQuestionActivity.this.hideLoading();
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        AddQuestionActivity.this.hideLoading();
                        // Compression failed, so nothing is uploaded. The toast appends the
                        // exception message.
                        ToastUtil.show(getString(R.string.toast_image_compress) + e.getMessage());
                    }
                }).launch();
    }
}

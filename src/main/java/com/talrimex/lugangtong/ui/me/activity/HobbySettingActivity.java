/*
 * Loads the user's preference settings from the server, shows them as a four-way choice of a
 * number plus an open/close switch for the send-order button, and posts the user's changes back.
 * onCreate starts fetchSettings, whose result is cached in PreferenceUtils and then drawn by
 * refreshSettings. That drawing, and every later tap, go through updateChecks and showButtonStyle,
 * which keep the on-screen state and the pending HobbyBean in step. The modified flag, set only by
 * user actions, decides whether leaving the screen asks to save. saveSettings sends hobby's two
 * values and, on success, writes them back under the same preference keys refreshSettings reads.
 */
package com.talrimex.lugangtong.ui.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qqtheme.framework.picker.SinglePicker;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.base.bean.EntryParameter;
import com.talrimex.lugangtong.ui.base.bean.GetUserInfoBean;
import com.talrimex.lugangtong.ui.me.bean.HobbyBean;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;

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

public class HobbySettingActivity extends BaseActivity {
    /**
     * These view fields are assigned by HobbySettingActivity_ViewBinding and set back to null by
     * its unbind.
     */
    TextView tvtitle;
    TextView tvBack;
    TextView tvSave;
    TextView tvNum;
    ImageView ivCheck1;
    ImageView ivCheck2;
    ImageView ivCheck3;
    ImageView ivCheck4;
    ImageView ivUncheck1;
    ImageView ivUncheck2;
    ImageView ivUncheck3;
    ImageView ivUncheck4;

    /**
     * Becomes true once the user changes a row, the number or the switch, and is never cleared, so
     * after a failed save leaving still prompts.
     */
    private boolean modified;
    /**
     * Holds the pending values that saveSettings sends, both as strings: fsbtn is written by
     * showButtonStyle, and ydyzs by updateChecks or the number picker.
     */
    HobbyBean hobby = new HobbyBean();
    /**
     * Holds the picker choices "0" to "20"; index i holds the text of i, which lets
     * showNumberPicker select the current number by parsing tvNum straight into an index.
     */
    List<String> numberOptions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hobby_setting_layout);
        // The token comes from stored preferences, and the screen's contents are drawn only after
        // the request answers, through refreshSettings.
        fetchSettings(PreferenceUtils.getString(getString(R.string.token_key_name), ""));
    }

    private void refreshSettings(){
        tvtitle.setText("偏好设置");
        tvBack.setText("个人中心");
        tvSave.setVisibility(View.VISIBLE);
        // The default of 1 means the switch shows as open when nothing is stored yet.
        int buttonstyle = PreferenceUtils.getInt(getString(R.string.send_order_button_key_name), 1);
        showButtonStyle(buttonstyle);

        // A stored count of 0, 1 or 3 maps to the three preset rows; any other count, e.g. 5, goes
        // to the fourth row with its number shown in tvNum. modify is false here, so loading never
        // marks the screen as changed.
        if (PreferenceUtils.getInt(getString(R.string.teach_num_key_name), 1) == 0){
            updateChecks(false,false,true,false,false,false);
        }else if (PreferenceUtils.getInt(getString(R.string.teach_num_key_name), 1) == 1){
            updateChecks(false,false,false,true,false,false);
        }else if (PreferenceUtils.getInt(getString(R.string.teach_num_key_name), 1) == 3){
            updateChecks(false,false,false,false,true,false);
        }else {
            // tvNum must be set before updateChecks, because for the fourth row updateChecks
            // copies tvNum's text into hobby.ydyzs: a stored 5 gives tvNum "5" and ydyzs "5".
            tvNum.setText(PreferenceUtils.getInt(getString(R.string.teach_num_key_name), 0) + "");
            updateChecks(false,false,false,false,false,true);
        }
        // The list is filled here rather than at construction, so the picker has no choices until
        // refreshSettings has run at least once.
        numberOptions.add("0");
        numberOptions.add("1");
        numberOptions.add("2");
        numberOptions.add("3");
        numberOptions.add("4");
        numberOptions.add("5");
        numberOptions.add("6");
        numberOptions.add("7");
        numberOptions.add("8");
        numberOptions.add("9");
        numberOptions.add("10");
        numberOptions.add("11");
        numberOptions.add("12");
        numberOptions.add("13");
        numberOptions.add("14");
        numberOptions.add("15");
        numberOptions.add("16");
        numberOptions.add("17");
        numberOptions.add("18");
        numberOptions.add("19");
        numberOptions.add("20");

    }
    private void fetchSettings(String token) {
        // The user-info endpoint is called with a single Authorization header that carries the
        // token as a Bearer credential.
        List<EntryParameter> headParams = new ArrayList<>();
        EntryParameter param = new EntryParameter("Authorization", "Bearer " + token);
        headParams.add(param);
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            String responseString = HttpTool.postWithAuthNoRetry(HttpTool.buildFormBody(headParams), PublicApplication.httpUrl
                    .userInfo, HobbySettingActivity.this);
            // A null response emits nothing, so the stream only completes and onComplete hides the
            // loading indicator.
            if (responseString != null) {
                e.onNext(responseString);
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io()).map(o -> {
            String json = (String) o;
            return new Gson().fromJson(json, GetUserInfoBean.class);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is added to the shared disposables container when that
                // container exists.
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(Object o) {
                handleUserInfo((GetUserInfoBean) o);
            }

            @Override
            public void onError(Throwable e) {
                // After a network or parse error, the screen is still drawn from whatever values
                // are already stored.
                hideLoading();
                refreshSettings();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            public void handleUserInfo(GetUserInfoBean userInfo) {
                // A missing body or code shows a busy message and falls back to the stored values.
                if (userInfo == null || userInfo.getCode() == null) {
                    hideLoading();
                    ToastUtil.show("服务器繁忙，请稍后再试");
                    refreshSettings();
                    return;
                }
                switch (userInfo.getCode()) {
                    case "success":
                        // A null ydyzs or fsbtn from the server is stored as 1, which matches
                        // refreshSettings' own defaults, so a user with no saved settings sees the
                        // second preset row and the switch open.
                        if (userInfo.getData().getYdyzs() == null) {
                            PreferenceUtils.putInt(HobbySettingActivity.this
                                    .getString(R.string.teach_num_key_name), 1);
                        } else {
                            PreferenceUtils.putInt(HobbySettingActivity.this
                                    .getString(R.string.teach_num_key_name), userInfo.getData().getYdyzs());
                        }
                        if (userInfo.getData().getFsbtn() == null) {
                            PreferenceUtils.putInt(HobbySettingActivity.this
                                    .getString(R.string.send_order_button_key_name), 1);
                        } else {
                            PreferenceUtils.putInt(HobbySettingActivity.this
                                    .getString(R.string.send_order_button_key_name), userInfo.getData().getFsbtn());
                        }
                        refreshSettings();
                        break;
                    // Any code other than success shows the server's message and draws the stored
                    // values unchanged.
                    default:
                        hideLoading();
                        ToastUtil.show(userInfo.getMsg());
                        refreshSettings();
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Unsaved changes go through the save prompt instead of closing at once; the title-bar
        // back row does the same in onClick.
        if (modified) {
            showUnsavedDialog();
        } else {
            finish();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                if (modified) {
                    showUnsavedDialog();
                } else {
                    finish();
                }
                break;
            case R.id.tv_save:
                // Save does nothing until something has been changed.
                if (modified) {
                    saveSettings();
                }
                break;
            case R.id.rl_num:
                // Tapping the number row selects the fourth option and then opens the picker. If
                // that option is already selected, updateChecks returns early but the picker still
                // opens. Coming from a preset, tvNum still holds that preset's number, e.g. "3",
                // which becomes ydyzs and the picker's starting index.
                updateChecks(true, ivCheck4.getVisibility() == View.VISIBLE, false, false, false, true);
                showNumberPicker();
                break;
            case R.id.rl_check1:
                // Each row passes, as isChecked, whether its own check icon is already showing.
                updateChecks(true, ivCheck1.getVisibility() == View.VISIBLE, true, false, false, false);
                break;
            case R.id.rl_check2:
                updateChecks(true, ivCheck2.getVisibility() == View.VISIBLE, false, true, false, false);
                break;
            case R.id.rl_check3:
                updateChecks(true, ivCheck3.getVisibility() == View.VISIBLE, false, false, true, false);
                break;
            case R.id.rl_check4:
                updateChecks(true, ivCheck4.getVisibility() == View.VISIBLE, false, false, false, true);
                break;
            // The open/close icons act as the send-order button switch: tapping the one shown
            // turns it over.
            case R.id.iv_button_open:
            case R.id.iv_button_close:
                showButtonStyle(view.getId() == R.id.iv_button_open ? 0 : 1);
                tvSave.setTextColor(Color.RED);
                modified = true;
                break;

        }
    }

    /**
     * 发单按钮开关：fsbtn 为 1 时显示开启，否则显示关闭；保存时发送该值
     */
    private void showButtonStyle(int buttonstyle) {
        hobby.setFsbtn(buttonstyle + "");
        // Only one of the two icons is visible at a time, so the icon tapped in onClick always
        // matches the current state.
        findViewById(R.id.iv_button_open).setVisibility(buttonstyle == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_button_close).setVisibility(buttonstyle == 1 ? View.GONE : View.VISIBLE);
    }

    private void showUnsavedDialog() {
        // "Save" runs saveSettings, which closes the screen only when the server accepts the
        // change; "don't save" closes at once and drops the changes.
        new MyPopupWindow(HobbySettingActivity.this,
                "您修改的内容尚未保存，是否保存？", "保存", "不保存",
                new MyPopupWindow.PopListener() {
                    @Override
                    public void onSingleOk() {

                    }

                    @Override
                    public void onDoubleOk() {
                        saveSettings();
                    }

                    @Override
                    public void onThirdButton() {

                    }

                    @Override
                    public void onDoubleCancel() {
                        finish();
                    }
                });

    }

    /**
     * Shows a single selected row and sets hobby.ydyzs from it; every caller passes exactly one of
     * checked1 to checked4 as true. When modify is true, the screen is marked as changed and the
     * save text turns red.
     */
    private void updateChecks(boolean modify, boolean isChecked, boolean checked1, boolean checked2, boolean checked3, boolean checked4) {
        // tapping the option that is already selected changes nothing
        if (isChecked) {
            return;
        }
        if (modify) {
            tvSave.setTextColor(Color.RED);
            modified = true;
        }
        ivCheck1.setVisibility(checked1 ? View.VISIBLE : View.GONE);
        ivCheck2.setVisibility(checked2 ? View.VISIBLE : View.GONE);
        ivCheck3.setVisibility(checked3 ? View.VISIBLE : View.GONE);
        ivCheck4.setVisibility(checked4 ? View.VISIBLE : View.GONE);
        ivUncheck1.setVisibility(checked1 ? View.GONE : View.VISIBLE);
        ivUncheck2.setVisibility(checked2 ? View.GONE : View.VISIBLE);
        ivUncheck3.setVisibility(checked3 ? View.GONE : View.VISIBLE);
        ivUncheck4.setVisibility(checked4 ? View.GONE : View.VISIBLE);
        // The three presets write 0, 1 and 3 into both hobby and tvNum; the fourth row keeps
        // whatever number tvNum already shows, which may be empty text.
        if (checked1) {
            hobby.setYdyzs("0");
            tvNum.setText("0");
        } else if (checked2) {
            hobby.setYdyzs("1");
            tvNum.setText("1");
        } else if (checked3) {
            hobby.setYdyzs("3");
            tvNum.setText("3");
        } else {
            hobby.setYdyzs(tvNum.getText().toString().trim());
        }
    }

    private void saveSettings() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // The user id is read from stored preferences, and both setting values are sent as the
        // strings held in hobby.
        params.put("id", PreferenceUtils.getString(PublicApplication.getInstance().getString(R.string.user_id_key_name), ""));
        params.put("fsbtn", hobby.getFsbtn());
        params.put("ydyzs", hobby.getYdyzs());
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            String postParam = gson.toJson(params);
            String responseString = HttpTool.postJsonWithAuth(PublicApplication.httpUrl.updateSysUserParam, postParam);
            // As with the fetch, a null response just completes and hides the loading indicator.
            if (responseString != null) {
                e.onNext(responseString);
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io()).map(o -> {
            String json = (String) o;
            return new Gson().fromJson(json, BaseBean.class);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(Object o) {
               handleSaveResult((BaseBean) o);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            public void handleSaveResult(BaseBean baseBean) {
                // A null bean or a null code leaves the screen as it is, and onComplete hides the
                // loading indicator.
                if (baseBean != null && baseBean.getCode() != null) {
                    switch (baseBean.getCode()) {
                        case "success"://请求接口业务代码成功
                            showToast("偏好设置修改成功");
                            // On success, the order_teach_float and member_teach_float entries are
                            // set to 0.
                            PreferenceUtils.putInt(getString(R.string.order_teach_float), 0);
                            PreferenceUtils.putInt(getString(R.string.member_teach_float), 0);
                            // fsbtn is stored before ydyzs, so a non-numeric ydyzs, such as an
                            // empty tvNum, throws only after fsbtn is kept; the exception is
                            // printed and the screen still finishes.
                            try {
                                PreferenceUtils.putInt(getString(R.string.send_order_button_key_name), Integer.parseInt(hobby.getFsbtn()));
                                PreferenceUtils.putInt(getString(R.string.teach_num_key_name), Integer.parseInt(hobby.getYdyzs()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            finish();
                            break;
                        default://请求接口业务代码失败或者其他
                            // On failure, the screen stays open with modified still true, so
                            // leaving asks again.
                            ToastUtil.show(baseBean.getMsg());
                            break;
                    }
                }
            }
        });
    }
    public void showNumberPicker(){
        SinglePicker<String> picker = new SinglePicker<>(this, numberOptions);
        // Touching outside the picker does not dismiss it.
        picker.setCanceledOnTouchOutside(false);
        picker.setHeight(500);
        picker.setCycleDisable(false);
        picker.setSelectedIndex(0);
        picker.setTextColor(Color.BLACK);
        picker.setTextSize(25);
        picker.setTitleTextSize(22);
        try {
            // The picker starts at the current number: tvNum "7" selects index 7, and text that is
            // not a number falls back to index 0.
            picker.setSelectedIndex(Integer.parseInt(tvNum.getText().toString().trim()));
        } catch (NumberFormatException e) {
            picker.setSelectedIndex(0);
        }
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // A pick updates the shown number and hobby.ydyzs together and marks the screen as
                // changed, even when the same number is picked again.
                tvNum.setText(item);
                hobby.setYdyzs(item);
                tvSave.setTextColor(Color.RED);
                modified = true;
            }
        });
        picker.show();
    }
}

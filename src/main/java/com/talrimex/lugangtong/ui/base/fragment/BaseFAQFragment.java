/*
 * Base fragment for the FAQ screens that gives subclasses a non-cancelable progress dialog, a Gson
 * instance, a shared RxJava subscription container, navigation, keyboard control and tab
 * switching. onCreate hides the host window's soft keyboard, builds the dialog, and then looks up
 * three tab labels and three icons in the host activity's views. switchTab swaps the fragment in
 * the ll_faq_main container and, for tab 0, resets those icons and label colors. So switchTab,
 * showProgress and hideProgress depend on onCreate having run.
 */
package com.talrimex.lugangtong.ui.base.fragment;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.me.fragment.AllQuestionFragment;
import com.talrimex.lugangtong.ui.me.fragment.FastHelpFragment;
import com.talrimex.lugangtong.ui.me.fragment.HotQuestionFragment;
import com.talrimex.lugangtong.ui.me.fragment.MyZoneFragment;
import com.talrimex.lugangtong.utils.MyProgressDialog;

import io.reactivex.disposables.CompositeDisposable;

public class BaseFAQFragment extends Fragment {

    public Gson gson = new Gson();
    public CompositeDisposable disposables = new CompositeDisposable();
    public int pageSize = 10;
    private MyProgressDialog progressDialog;
    public static final int TAB_HOT_QUESTION = 0;
    TextView tvHotQuestion;
    TextView tvAllQuestion;
    TextView tvMyZone;
    ImageView ivHotQuestion;
    ImageView ivAllQuestion;
    ImageView ivMyZone;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies to the whole host activity window, so the keyboard stays hidden on entry until
        // toggleSoftInput asks for it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initProgressDialog();
        // The lookups search the host activity's current view tree, not this fragment's own
        // layout, so any id not present yet leaves its field null.
        initViews();
    }

    private void initViews() {
        tvHotQuestion = getActivity().findViewById(R.id.tv_qbwt);
        tvAllQuestion = getActivity().findViewById(R.id.tv_kjbz);
        tvMyZone = getActivity().findViewById(R.id.tv_wdzq);

        ivHotQuestion = getActivity().findViewById(R.id.iv_qbwt);
        ivAllQuestion = getActivity().findViewById(R.id.iv_kjbz);
        ivMyZone = getActivity().findViewById(R.id.iv_wdzq);
    }


    /**
     * Activity跳转
     */
    protected void openActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 初始化Dialog
     */
    public void initProgressDialog() {
        // The dialog is tied to the host activity and closes only through hideProgress, since back
        // presses and outside touches are disabled.
        progressDialog = new MyProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
    }

    public void showProgress() {
        progressDialog.show();
    }

    public void hideProgress() {
        progressDialog.dismiss();
    }

    /**
     * Index 0 shows HotQuestionFragment, 1 AllQuestionFragment, 2 FastHelpFragment and 3
     * MyZoneFragment, and any other index changes nothing. Each call builds a new fragment
     * instance, so the replaced fragment's state is not reused.
     */
    public void switchTab(int tabIndex) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager.beginTransaction() == null) {
            return;
        }
        switch (tabIndex) {
            case TAB_HOT_QUESTION:
                fragmentManager.beginTransaction().replace(R.id.ll_faq_main, new HotQuestionFragment()).commit();
                // Only tab 0 updates the icons and label colors; for example, switchTab(2) swaps
                // the content but leaves them as they were.
                ivHotQuestion.setBackgroundResource(R.drawable.qbwt);
                ivAllQuestion.setBackgroundResource(R.drawable.kjbz);
                ivMyZone.setBackgroundResource(R.drawable.wdzq);
                tvHotQuestion.setTextColor(0xFF666666);
                tvAllQuestion.setTextColor(0xFF666666);
                tvMyZone.setTextColor(0xFF666666);
                break;

            case 1:
                fragmentManager.beginTransaction().replace(R.id.ll_faq_main, new AllQuestionFragment()).commit();
                break;

            case 2:
                fragmentManager.beginTransaction().replace(R.id.ll_faq_main, new FastHelpFragment()).commit();
                break;
            case 3:
                fragmentManager.beginTransaction().replace(R.id.ll_faq_main, new MyZoneFragment()).commit();
                break;

            default:
                break;
        }
    }

    /**
     * 隐藏或者弹起软键盘
     */
    public void toggleSoftInput(Activity activity, EditText edittext, boolean isHide) {
        // With isHide true the keyboard closes unless it was forced open (HIDE_NOT_ALWAYS) and
        // focus leaves the field. Otherwise the field takes focus and the window mode switches to
        // always visible, overriding the hidden mode set in onCreate.
        InputMethodManager imm = (InputMethodManager) edittext.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        if (isHide) {
            imm.hideSoftInputFromWindow(edittext.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            edittext.clearFocus();
        } else {
            edittext.requestFocus();
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}

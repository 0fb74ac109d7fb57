/*
 * Shows the confirmation screen after a rating is submitted. Its button sets the shared
 * needSelectYunDan flag and then closes every tracked activity except MainActivity.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.os.Bundle;
import android.view.View;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.activity.BaseActivity;
import com.talrimex.lugangtong.ui.base.activity.MainActivity;
import com.talrimex.lugangtong.utils.ScreenManager;

public class EvaluateCommitSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 压入栈
        ScreenManager.getInstance().pushActivity(this);

        setContentView(R.layout.activity_eva_commit_succ_layout);
    }


    public void onClick(View view) {
        if (view.getId() == R.id.bt_go_order) {
            // The flag is set before the other screens are closed, so it is already true when
            // control returns to MainActivity.
            BaseActivity.needSelectYunDan = true;
            ScreenManager.getInstance().finishAllActivitiesExcept(MainActivity.class);
        }
    }
}

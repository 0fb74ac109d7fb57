/*
 * Shows the registration layout and pushes this activity onto the ScreenManager stack, right after
 * its content is set.
 */
package com.talrimex.lugangtong.ui.base.activity;

import android.os.Bundle;

import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.utils.ScreenManager;

public class RegisterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_layout);
        ScreenManager.getInstance().pushActivity(this);
    }
}

/*
 * Runs BaseActivity's onCreate setup and then finishes at once, without any setup of its own.
 */
package com.talrimex.lugangtong.ui.waybill.activity;

import android.os.Bundle;

import com.talrimex.lugangtong.ui.base.activity.BaseActivity;

public class VirtualActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

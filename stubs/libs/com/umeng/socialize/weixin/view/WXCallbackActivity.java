/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.weixin.view.WXCallbackActivity): the
 * activity WeChat calls back after a share. Nothing calls back here, so it just closes itself.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.media.DingCallBack): the activity
 * DingTalk calls back after a share. Nothing calls back here, so it just closes itself.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class DingCallBack extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

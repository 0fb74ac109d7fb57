/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareAPI). The real one reads the
 * third-party app's answer from onActivityResult; this stand-in's shares report by themselves
 * (see ShareAction), so the call has nothing to do.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

/*
 * Non-cancellable dialog showing the dialog_load layout. The layout is set in onCreate, which
 * Dialog runs on the first show, so constructing the dialog inflates nothing until it is shown.
 */
package com.talrimex.lugangtong.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.talrimex.lugangtong.R;

public class MyProgressDialog extends Dialog {
    public MyProgressDialog(Context context) {
        super(context);
    }

    public MyProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(getContext());
    }

    private void setupLayout(Context context) {
        // The back key cannot dismiss it, so callers must dismiss it themselves.
        setCancelable(false);
        getWindow();
        setContentView(R.layout.dialog_load);
    }

    @Override
    public void show() {
        super.show();
    }
}

/*
 * Shows a fingerprint prompt and runs one FingerprintManager authentication each time the dialog
 * is in the foreground. onResume starts listening, and onPause, the cancel button and onCancel
 * stop it. The caller must set a Cipher before showing the dialog; without a cipher or manager
 * nothing is listened for and the dialog just waits. Results go to the FragListener: success and
 * errors also close the dialog, while a mismatch only updates the hint. The selfCancelled flag and
 * the per-request signal keep cancellations made by this class from being reported as errors.
 */
package com.talrimex.lugangtong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrimex.lugangtong.R;

import javax.crypto.Cipher;

/**
 * 指纹验证弹框：显示时开始监听指纹，结果通过 FragListener 回调
 */
public class FingerprintDialogFragment extends DialogFragment {

    /**
     * Replaced by the attached context in onAttach, so the value from the Activity constructor
     * matters only before attachment.
     */
    private Context context;
    private FragListener listener;
    private Cipher cipher;
    private FingerprintManager fingerprintManager;
    private CancellationSignal cancellationSignal;
    /**
     * 主动取消监听时系统也会回调 onAuthenticationError，此标记用于忽略该回调
     */
    private boolean selfCancelled;
    private TextView tvHint;

    /**
     * No-argument constructor for the framework to recreate the fragment. Listener and cipher are
     * plain fields, so they are not restored then and must be set again.
     */
    public FingerprintDialogFragment() {
    }

    public FingerprintDialogFragment(Activity activity) {
        this.context = activity;
    }

    public void setListener(FragListener listener) {
        this.listener = listener;
    }

    public void setCipher(Cipher cipher) {
        this.cipher = cipher;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Looked up on every attach. startListening checks it for null before use.
        fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_fingerprint_layout, container, false);
        tvHint = root.findViewById(R.id.tv_hint);
        TextView tvCancel = root.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not trigger onCancel(DialogInterface), so the listener is told
                // here. stopListening marks the cancel as self-made before the system reports it.
                dismiss();
                stopListening();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening restarts each time the dialog returns to the foreground, with a new
        // CancellationSignal each time.
        startListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the sensor when the dialog leaves the foreground; the next onResume starts a fresh
        // request.
        stopListening();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        stopListening();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void startListening() {
        if (fingerprintManager == null || cipher == null) {
            return;
        }
        // Reset before the new request so that real errors from this request are reported again.
        selfCancelled = false;
        // Kept in a final local so the callback checks its own signal, even after a later request
        // replaces the field.
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        // Flags are 0 and no handler is given, so callbacks go through the framework's default
        // handler.
        fingerprintManager.authenticate(new FingerprintManager.CryptoObject(cipher), signal, 0,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // Ignores the error that follows a cancel made by stopListening; that
                        // error arrives with this signal already canceled.
                        if (selfCancelled || signal.isCanceled()) {
                            return;
                        }
                        ToastUtil.show(errString == null ? "指纹验证失败" : errString.toString());
                        // dismissAllowingStateLoss is used because the callback can arrive after
                        // the host activity has saved its state.
                        dismissAllowingStateLoss();
                        if (listener != null) {
                            listener.onError();
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        // Help messages only change the hint text; the request keeps listening.
                        if (tvHint != null && helpString != null) {
                            tvHint.setText(helpString);
                        }
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        dismissAllowingStateLoss();
                        if (listener != null) {
                            listener.onSucceeded();
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A mismatch keeps the same request running, so the user can try again
                        // without a restart.
                        if (tvHint != null) {
                            tvHint.setText("指纹验证失败，请再试一次");
                        }
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }
                }, null);
    }

    private void stopListening() {
        if (cancellationSignal != null) {
            // Set before cancel() so the error callback that the cancel triggers is ignored.
            selfCancelled = true;
            cancellationSignal.cancel();
            // Cleared so that a second stop does nothing and the next start creates a new signal.
            cancellationSignal = null;
        }
    }

    /**
     * 指纹验证结果回调
     */
    public interface FragListener {
        /** 验证通过 */
        void onSucceeded();

        /** 出错（如尝试次数过多），弹框已关闭 */
        void onError();

        /** 本次指纹不匹配，可继续尝试 */
        void onFailed();

        /** 用户取消 */
        void onCancel();
    }
}

/*
 * Shared base for the app's activities. onCreate registers with EventBus; onDestroy dismisses the
 * loading dialog, clears the disposables, releases the ButterKnife binding made in setContentView
 * and unregisters. The resumed flag, kept by onResume and onPause, means only the foreground
 * activity reacts to HTTP events. Helpers start activities, the camera, the album and the
 * license-upload screen. Two AndroidKeyStore keys back fingerprint enrolment
 * (generateFingerprintKey, then prepareFingerprintCipher) and the saved login password
 * (encryptPassword and decryptPassword). The remaining methods wrap the loading dialog, toasts,
 * text formatting and the soft keyboard.
 */
package com.talrimex.lugangtong.ui.base.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrimex.lugangtong.ui.member.activity.UpLoadLicenseActivity;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.utils.FingerprintDialogFragment;
import com.talrimex.lugangtong.utils.MyProgressDialog;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.TextFormatUtils;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.talrimex.lugangtong.utils.choosepicture.PictureSelectUtils;
import com.talrimex.lugangtong.utils.myview.MyPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Activity基类：绑定视图、网络事件、加载框、跳转与文本格式化
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 发单后返回运单列表：MainActivity 在 onResume 里读取并清除
     */
    public static boolean needSelectYunDan = false;

    public Gson gson = new Gson();
    /**
     * Subclasses add their subscriptions here; onDestroy calls clear(), which disposes them all
     * and leaves the container usable.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Assigned to this in onCreate, so it is null until onCreate runs.
     */
    public Context context;
    /**
     * 系统相机拍照的保存位置（takePhoto 设置，onActivityResult 读取）
     */
    public Uri photoUri;
    /**
     * Assigned together with photoUri in takePhoto, before the null check on the Uri.
     */
    public File photoFile;
    private MyProgressDialog progressDialog;
    private Unbinder unbinder;
    /**
     * True only between onResume and onPause; onHttpEvent checks it to decide whether to act.
     */
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Registering at creation lets the activity receive events for its whole life, including
        // while paused; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only this int overload binds views, and it binds right after the layout is inflated, so
        // a subclass must call it before using bound fields. If it is never called, unbinder stays
        // null, which is why onDestroy checks it.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        // The flag is cleared before super.onPause, so an event that arrives during the pause is
        // already ignored.
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the window still exists, before super.onDestroy tears it
        // down.
        hideLoading();
        disposables.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * HttpTool 的网络事件："neterror"、"pwd_change"（登录失效）、"server_error"；由前台页面处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpEvent(String event) {
        // Every registered activity receives each event, so all of them dismiss their loading
        // dialog. Only the resumed one shows a toast or redirects, so one failure produces a
        // single toast.
        hideLoading();
        if (!resumed) {
            return;
        }
        if ("neterror".equals(event)) {
            ToastUtil.show("网络连接失败，请检查网络");
        } else if ("pwd_change".equals(event)) {
            ToastUtil.show("登录已失效，请重新登录");
            // The saved token is overwritten with null, so later requests no longer carry the old
            // login.
            PreferenceUtils.putString(getString(R.string.token_key_name), null);
            // Skipping the redirect when this is already LoginActivity avoids opening a second
            // login screen and finishing the current one.
            if (!(this instanceof LoginActivity)) {
                openActivity(LoginActivity.class, null);
                finish();
            }
        } else if ("server_error".equals(event)) {
            ToastUtil.show("服务器异常，请稍后再试");
        }
    }

    /**
     * Activity跳转
     */
    protected void openActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 带返回结果的跳转
     */
    protected void startForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 证件上传：申请相机与存储权限后打开拍照/相册选择页（UpLoadLicenseActivity），
     * 识别结果以 requestCode 为结果码返回
     *
     * @param uploadType 22身份证 23银行卡 24驾驶证 27行驶证 30道路运输许可证
     */
    protected void requestCameraAndStorage(int uploadType, int requestCode) {
        // Both permissions are requested in one call, and RxPermissions emits true only when every
        // requested permission is granted. A single refusal goes to showError.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        showError();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt(UpLoadLicenseActivity.UP_LOAD_TYPE_EXTRA, uploadType);
                    // The request code travels twice: as the activity_code_flag extra the upload
                    // screen can read, and as the code the result comes back under.
                    bundle.putInt("activity_code_flag", requestCode);
                    startForResult(UpLoadLicenseActivity.class, bundle, requestCode);
                });
    }

    /**
     * 调用系统相机拍照，照片保存到 photoFile
     */
    protected void takePhoto(int requestCode) {
        // Both fields are replaced before the null check, so the previous capture's Uri and file
        // are lost even when no camera is launched.
        photoUri = PictureSelectUtils.createCaptureUri(this);
        photoFile = PictureSelectUtils.getPhotoFile();
        if (photoUri == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The camera app needs write permission on the content Uri to save the picture there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 从相册选择图片，结果在 onActivityResult 的 data.getData()
     */
    protected void openAlbum(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * 相册图片识别失败：提示后重新选择正面(17)或反面(18)
     */
    protected void showRecognizeFailure(final boolean isFront) {
        new MyPopupWindow(this, "您选择的图片识别失败，请重新选择", "知道了", new MyPopupWindow.PopListener() {
            @Override
            public void onSingleOk() {
                // The album result returns under request code 17 or 18, so the subclass's
                // onActivityResult must handle those codes; the other three popup callbacks do
                // nothing.
                openAlbum(isFront ? 17 : 18);
            }

            @Override
            public void onDoubleOk() {
            }

            @Override
            public void onDoubleCancel() {
            }

            @Override
            public void onThirdButton() {
            }
        });
    }

    private FingerprintDialogFragment fingerprintDialogFragment;
    /**
     * Fingerprint key alias, shared by generateFingerprintKey and prepareFingerprintCipher.
     */
    private static final String DEFAULT_KEY_ALIAS = "default_key";
    /**
     * Set only by generateFingerprintKey. prepareFingerprintCipher reads it, so calling prepare
     * first throws a NullPointerException, which is rethrown as a RuntimeException.
     */
    private KeyStore keyStore;

    // 生成秘钥
    protected void generateFingerprintKey() {
        try {
            // 获取密钥库实例
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // 加载密钥库
            keyStore.load(null);

            // 创建密钥
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // Because user authentication is required, the key is usable only after the user
            // authenticates, which is why the initialised cipher is handed to the fingerprint
            // dialog rather than used here.
            keyGenerator.init(new KeyGenParameterSpec.Builder(DEFAULT_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // 准备密钥
    protected void prepareFingerprintCipher() {
        try {
            // AndroidKeyStore keys take no password, so null is passed.
            SecretKey key = (SecretKey) keyStore.getKey(DEFAULT_KEY_ALIAS, null);
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // Initialising for encryption gives the cipher a fresh random IV. The cipher is not
            // used in this method; it is only passed to the dialog.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            showFingerprintDialog(cipher);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Kept separate from the fingerprint key and created without an authentication requirement, so
     * the password can be encrypted and decrypted without a fingerprint prompt.
     */
    private static final String PASSWORD_KEY_ALIAS = "password_key";

    // 指纹登录要用的登录密码加密后保存：密钥在 AndroidKeyStore 中，保存的是 Base64(IV + AES/GCM 密文)
    protected String encryptPassword(String password) {
        try {
            // Each ENCRYPT_MODE init gets a new random IV from the keystore, so encrypting the
            // same password twice gives different strings. Example: an 8-character ASCII password
            // gives 8 ciphertext bytes plus a 16-byte tag; with the 12-byte IV that is 36 bytes,
            // or 48 Base64 characters.
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, passwordKey());
            byte[] iv = cipher.getIV();
            byte[] encrypted = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            byte[] stored = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, stored, 0, iv.length);
            System.arraycopy(encrypted, 0, stored, iv.length, encrypted.length);
            // NO_WRAP keeps the result on one line, matching the NO_WRAP decode in
            // decryptPassword.
            return Base64.encodeToString(stored, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // 取出保存的登录密码；不是这把密钥的密文（旧版本明文保存的）原样返回
    protected String decryptPassword(String stored) {
        try {
            byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The layout mirrors encryptPassword: the first 12 bytes are the IV, and the rest is
            // ciphertext followed by a 128-bit tag, which doFinal verifies.
            cipher.init(Cipher.DECRYPT_MODE, passwordKey(), new GCMParameterSpec(128, bytes, 0, 12));
            return new String(cipher.doFinal(bytes, 12, bytes.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure returns the input unchanged: bad Base64, input shorter than the IV, a
            // missing or replaced key, or a tag mismatch. A null input also comes back as null.
            return stored;
        }
    }

    /**
     * Reopens the keystore on every call. The first call creates the GCM key; later calls,
     * including those after a restart, find it by alias, so encryption and decryption always use
     * the same key.
     */
    private SecretKey passwordKey() throws Exception {
        KeyStore passwordKeyStore = KeyStore.getInstance("AndroidKeyStore");
        passwordKeyStore.load(null);
        if (passwordKeyStore.containsAlias(PASSWORD_KEY_ALIAS)) {
            return (SecretKey) passwordKeyStore.getKey(PASSWORD_KEY_ALIAS, null);
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        keyGenerator.init(new KeyGenParameterSpec.Builder(PASSWORD_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return keyGenerator.generateKey();
    }

    // 展示弹框
    private void showFingerprintDialog(Cipher cipher) {
        // 显示弹框代码
        fingerprintDialogFragment = new FingerprintDialogFragment(this);
        // Only onSucceeded has an effect; errors, failed matches and cancel leave the preferences
        // unchanged.
        fingerprintDialogFragment.setListener(new FingerprintDialogFragment.FragListener() {
            @Override
            public void onSucceeded() {
                // Both flags are stored per user by appending the saved user_id_user_phone value
                // to the key name. If no value is saved, the suffix is empty.
                PreferenceUtils.putBoolean(getString(R.string.is_open_finger_login) + PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""), true);
                PreferenceUtils.putBoolean(getString(R.string.is_show_finger_login_tips) + PreferenceUtils.getString(getString(R.string.user_id_user_phone), ""), false);
                // Called after both preferences are written, so subclasses see fingerprint login
                // already enabled.
                onFingerprintSucceeded();
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onCancel() {
            }
        });
        fingerprintDialogFragment.setCipher(cipher);
        fingerprintDialogFragment.show(getSupportFragmentManager(), "fingerprint");
    }

    /**
     * 指纹验证通过（已记下开启指纹登录）后调用
     */
    protected void onFingerprintSucceeded() {
    }

    /**
     * No dialog is shown once the activity is finishing. The dialog is created once,
     * non-cancelable, and reused by later calls.
     */
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // Clears the window background so only the dialog's own content is visible.
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        progressDialog.show();
    }

    public void hideLoading() {
        // Safe to call repeatedly or before showLoading; it does nothing when there is no dialog
        // or it is hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * 权限被拒绝
     */
    public void showError() {
        ToastUtil.show("请在设置中开启所需权限");
    }

    public String getTrimmedText(TextView textView) {
        // Leading and trailing whitespace is removed, so a field holding only spaces gives an
        // empty string.
        return textView.getText().toString().trim();
    }

    public String safeText(String str) {
        return TextFormatUtils.formatText(str);
    }

    /**
     * 设置金额
     *
     * @param two 两位还是四位小数
     */
    public String formatNumber(EditText editText, String money, boolean two) {
        return TextFormatUtils.formatNumber(editText, money, two);
    }

    /**
     * 隐藏或者弹起软键盘
     */
    public void toggleSoftInput(Activity activity, EditText edittext, boolean isHide) {
        // The manager is looked up through the EditText's own context; if it is unavailable,
        // nothing happens.
        InputMethodManager imm = (InputMethodManager) edittext.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (isHide) {
            imm.hideSoftInputFromWindow(edittext.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Clearing focus after hiding the keyboard keeps the field from reopening it or
            // holding the cursor.
            edittext.clearFocus();
        } else {
            // Focus is requested first because the input method shows for the focused view.
            edittext.requestFocus();
            imm.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}

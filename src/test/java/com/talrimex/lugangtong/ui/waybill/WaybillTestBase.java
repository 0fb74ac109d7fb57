package com.talrimex.lugangtong.ui.waybill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.waybill.bean.OrderBean;
import com.talrimex.lugangtong.ui.waybill.fragment.WayBillFragment;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.PublicApplication;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import standin.start.AppDriver;

/**
 * Backend stand-in, a logged-in session and the device driver for the waybill tests. The account
 * is 13800000001 (APPADMIN + PAYORDER1) unless a test logs in as another.
 */
public abstract class WaybillTestBase {

    /** Hosts the 运单 tab as MainActivity does for the "invorder" permission (the tab shown first). */
    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(View.generateViewId());
            setContentView(frame);
            WayBillFragment fragment = new WayBillFragment();
            // as a ViewPager does for its first page: visible before it is attached
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        }
    }

    protected BackendServer backend;
    protected AppDriver app;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        backend.installAsHttpProxy();
        login("13800000001");
        // the one-time teach dialog has been seen
        PreferenceUtils.putInt(RuntimeEnvironment.getApplication().getString(R.string.order_teach_float), 1);
        app = new AppDriver();
    }

    @After
    public void stopBackend() {
        app.settle();
        backend.stop();
    }

    /** A session for the account, with the role flags MainActivity sets from its roles. */
    protected void login(String phone) {
        JsonObject account = backend.store().account(phone);
        String token = backend.store().issueToken(account);
        PreferenceUtils.putString(RuntimeEnvironment.getApplication().getString(R.string.token_key_name), token);
        PreferenceUtils.putString(RuntimeEnvironment.getApplication().getString(R.string.user_id_user_phone), phone);
        String roles = account.get("mobileRole").toString();
        PublicApplication.isUmengReady = roles.contains("PAYORDER1");
        PublicApplication.isOcrReady = roles.contains("APPADMIN") || roles.contains("SENDORDER");
    }

    /** The stand-in's record of a waybill (a copy). */
    protected JsonObject record(String code) {
        synchronized (backend.store()) {
            return backend.store().find("waybills", "code", code).deepCopy();
        }
    }

    /** A waybill as the list hands it to the next screen: the stand-in's answer for it, parsed as a list row. */
    protected OrderBean.Data.Waybill waybill(String code) {
        try {
            java.util.Map<String, String> body = new java.util.HashMap<>();
            body.put("code", code);
            String detail = com.talrimex.lugangtong.http.HttpTool.postJsonWithAuth(
                    PublicApplication.httpUrl.orderDetail, new Gson().toJson(body));
            JsonObject row = new com.google.gson.JsonParser().parse(detail).getAsJsonObject().getAsJsonObject("data");
            String json = "{\"code\":\"success\",\"data\":{\"waybill\":[" + row + "]}}";
            return new Gson().fromJson(json, OrderBean.class).getData().getWaybill().get(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The tab's list. */
    protected RecyclerView list() {
        return (RecyclerView) app.find("recycler");
    }

    /** The waybills the tab lists (the list adapter's data). */
    @SuppressWarnings("unchecked")
    protected java.util.List<OrderBean.Data.Waybill> rows() {
        try {
            java.lang.reflect.Field data = com.chad.library.adapter.base.BaseQuickAdapter.class.getDeclaredField("mData");
            data.setAccessible(true);
            return (java.util.List<OrderBean.Data.Waybill>) data.get(list().getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The order numbers the tab lists, in order. */
    protected java.util.List<String> listed() {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (OrderBean.Data.Waybill w : rows()) {
            out.add(w.getOrderBusinessCode());
        }
        return out;
    }

    /** The row of the waybill with this order number (scrolled into view), or null. */
    protected View rowView(String orderBusinessCode) {
        int i = listed().indexOf(orderBusinessCode);
        if (i < 0) {
            return null;
        }
        list().scrollToPosition(i);
        app.settle();
        return list().findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Answers the picture picker the app opened (PictureSelectActivity) as if the user had taken a
     * photo: a small PNG file under the app's cache.
     */
    protected void pickImage(int color) throws java.io.IOException {
        android.app.Activity picker = app.current();
        if (!(picker instanceof com.talrimex.lugangtong.utils.choosepicture.PictureSelectActivity)) {
            throw new AssertionError("no picker: " + app.describe());
        }
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + color + ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent result = new Intent();
        result.putExtra("image_Path", file.getAbsolutePath());
        picker.setResult(android.app.Activity.RESULT_OK, result);
        picker.finish();
        app.settle();
    }
}

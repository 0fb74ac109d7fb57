package com.talrimex.lugangtong.ui.sendorder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.backend.ApiReply;
import standin.backend.BackendServer;
import standin.start.AppDriver;

/**
 * Backend stand-in, a logged-in session and the device driver for the send/receive tests.
 */
public abstract class SendOrderTestBase {

    protected BackendServer backend;
    protected AppDriver app;

    /** The account the session belongs to: the admin (all roles) unless a test says otherwise. */
    protected String phone() {
        return "13800000001";
    }

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        backend.installAsHttpProxy();
        String token = backend.store().issueToken(backend.store().account(phone()));
        PreferenceUtils.putString(RuntimeEnvironment.getApplication().getString(R.string.token_key_name), token);
        app = new AppDriver();
    }

    @After
    public void stopBackend() {
        app.settle();
        backend.stop();
    }

    /** A car with its driver, as the member tab's bind-car leaves them in the stand-in. */
    protected void addCar(int carId, String plate, int driverId, String driverName, String driverPhone) {
        synchronized (backend.store()) {
            backend.store().list("members").add(ApiReply.obj("id", driverId, "managerAccountId", 1004,
                    "realName", driverName, "phone", driverPhone, "idcard", "37020219900101" + driverId,
                    "driverStatus", "PASSNODE", "score", "4.5", "carId", carId));
            backend.store().list("cars").add(ApiReply.obj("id", carId, "vehicleNumber", plate,
                    "carStatus", "PASSNODE", "driverId", driverId));
        }
    }

    protected Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The stand-in's waybills (copies), newest last. */
    protected List<JsonObject> waybills() {
        List<JsonObject> out = new ArrayList<>();
        synchronized (backend.store()) {
            for (JsonElement e : backend.store().list("waybills")) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    /** Taps the list row (RecyclerView item) that shows the given text. */
    protected void tapRow(String text) {
        until(() -> findText(app.topWindow(), text) != null);
        View v = findText(app.topWindow(), text);
        if (v == null) {
            throw new IllegalArgumentException("no row shows \"" + text + "\" on " + app.describe());
        }
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.settle();
    }

    /** Taps a child view (by id name) of the list row that shows the given text. */
    protected void tapInRow(String text, String idName) {
        View v = findText(app.topWindow(), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        v.findViewById(id).performClick();
        app.settle();
    }

    private static View findText(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && !(v instanceof android.widget.EditText)
                && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Settles until the condition holds (background replies can outlast one settle), 8 s at most. */
    protected void until(java.util.function.BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            app.waitFor(100);
        }
    }

    protected String text(String idName) {
        return ((TextView) app.view(idName)).getText().toString();
    }
}

package com.talrimex.lugangtong.ui.member;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.member.fragment.MemberMainFragment;
import com.talrimex.lugangtong.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import standin.backend.BackendServer;
import standin.start.AppDriver;

import static org.robolectric.Shadows.shadowOf;

/**
 * Backend stand-in, a logged-in fleet manager (13800000004, permission "member") and the device
 * driver for the member tests.
 */
public abstract class MemberTestBase {

    /** Hosts the member tab as MainActivity does for the "member" permission. */
    public static class HostActivity extends AppCompatActivity {
        public MemberMainFragment fragment;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(android.view.View.generateViewId());
            setContentView(frame);
            fragment = new MemberMainFragment();
            getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        }

        @Override
        protected void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);
            // the tab bar selects the member tab: its ViewPager tells the fragment it is shown
            fragment.setUserVisibleHint(true);
        }
    }

    protected BackendServer backend;
    protected AppDriver app;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        backend.installAsHttpProxy();
        String token = backend.store().issueToken(backend.store().account("13800000004"));
        PreferenceUtils.putString(RuntimeEnvironment.getApplication().getString(R.string.token_key_name), token);
        app = new AppDriver();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps its roots in a static cache, which would still point at the previous
        // test's files folder: start each test as a fresh process would
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stopBackend() {
        app.settle();
        backend.stop();
    }

    protected Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    protected String text(String idName) {
        return ((TextView) app.view(idName)).getText().toString();
    }

    /** A record of the stand-in's store. */
    protected JsonObject record(String key, String field, String value) {
        synchronized (backend.store()) {
            JsonObject o = backend.store().find(key, field, value);
            return o == null ? null : o.deepCopy();
        }
    }

    /** The bytes of a sample document image (stubs/host/standin/backend/samples). */
    protected static byte[] sample(String name) throws IOException {
        Path p = Paths.get("stubs/host/standin/backend/samples", name);
        return Files.readAllBytes(p);
    }

    /** The camera app takes a photo of the sample document for the screen's takePhoto(requestCode). */
    protected void photograph(String name, int requestCode) throws IOException {
        com.talrimex.lugangtong.ui.base.activity.BaseActivity screen =
                (com.talrimex.lugangtong.ui.base.activity.BaseActivity) app.current();
        screen.photoFile.getParentFile().mkdirs();
        Files.write(screen.photoFile.toPath(), sample(name));
        shadowOf(screen).callOnActivityResult(requestCode, Activity.RESULT_OK, null);
        awaitLoading();
    }

    /** The gallery hands back the sample document for the screen's openAlbum(requestCode). */
    protected void pick(String name, int requestCode) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), sample(name));
        shadowOf(app.current()).callOnActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        awaitLoading();
    }

    /** Waits while the screen shows its loading dialog (compression and uploads run on their own threads). */
    protected void awaitLoading() {
        app.settle();
        long deadline = System.currentTimeMillis() + 15000;
        while (app.shows("加载中") && System.currentTimeMillis() < deadline) {
            app.waitFor(50);
        }
    }
}

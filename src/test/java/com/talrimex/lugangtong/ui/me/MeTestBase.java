package com.talrimex.lugangtong.ui.me;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.http.HttpTool;
import com.talrimex.lugangtong.ui.base.bean.EntryParameter;
import com.talrimex.lugangtong.ui.base.bean.GetUserInfoBean;
import com.talrimex.lugangtong.ui.base.bean.LoginBean;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.SearchRecordUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import standin.backend.BackendServer;
import standin.start.AppDriver;

/**
 * Backend stand-in, the device driver and a logged-in session for the fingerprint-login and
 * reset-password tests.
 */
public abstract class MeTestBase {

    protected BackendServer backend;
    protected AppDriver app;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        backend.installAsHttpProxy();
        app = new AppDriver();
    }

    @After
    public void stopBackend() {
        app.settle();
        backend.stop();
    }

    /** Logs in by password and keeps what the login screen keeps (token, user, roles, password). */
    protected GetUserInfoBean.Data login(String phone, String password) throws Exception {
        String body = HttpTool.postWithSign(HttpTool.buildFormBody(new ArrayList<>(Arrays.asList(
                new EntryParameter("username", phone), new EntryParameter("password", password),
                new EntryParameter("loginType", "app"), new EntryParameter("client_id", "client"),
                new EntryParameter("grant_type", "password")))), PublicApplication.httpUrl.oauthToken, null);
        PreferenceUtils.putString(key(R.string.token_key_name), new Gson().fromJson(body, LoginBean.class).getAccess_token());
        String info = HttpTool.postWithAuthNoRetry(HttpTool.buildFormBody(new ArrayList<>()), PublicApplication.httpUrl.userInfo, null);
        GetUserInfoBean.Data data = new Gson().fromJson(info, GetUserInfoBean.class).getData();
        PreferenceUtils.putString(key(R.string.user_id_key_name), data.getId());
        PreferenceUtils.putString(key(R.string.user_id_user_name), data.getNickname());
        PreferenceUtils.putString(key(R.string.user_id_user_phone), data.getUsername());
        PreferenceUtils.putString(key(R.string.user_pwd_key) + phone, password);
        PreferenceUtils.putBoolean(key(R.string.is_finger_code_login_type) + phone, false);
        SearchRecordUtils.clearRecords(key(R.string.user_id_user_type));
        for (String role : data.getMobileRole()) {
            SearchRecordUtils.saveRecord(key(R.string.user_id_user_type), role);
        }
        return data;
    }

    protected static String key(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    protected static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    protected String text(String idName) {
        return ((TextView) app.view(idName)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

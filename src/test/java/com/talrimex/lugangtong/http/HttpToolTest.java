package com.talrimex.lugangtong.http;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.base.bean.EntryParameter;
import com.talrimex.lugangtong.ui.base.bean.GetUserInfoBean;
import com.talrimex.lugangtong.ui.base.bean.LoginBean;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.PublicApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class HttpToolTest {

    private BackendServer backend;
    private final List<String> events = new ArrayList<>();
    private final HttpUrl urls = PublicApplication.httpUrl;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        backend.installAsHttpProxy();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    private String login(String phone, String password) throws Exception {
        String body = HttpTool.postWithSign(HttpTool.buildFormBody(Arrays.asList(
                new EntryParameter("username", phone), new EntryParameter("password", password),
                new EntryParameter("loginType", "app"), new EntryParameter("client_id", "client"),
                new EntryParameter("grant_type", "password"))), urls.oauthToken, null);
        return body;
    }

    @Test
    public void signedFormLoginGivesTokenThatAuthorisesLaterCalls() throws Exception {
        LoginBean login = new Gson().fromJson(login("13800000001", "Admin@123"), LoginBean.class);
        assertEquals("success", login.getScope());
        PreferenceUtils.putString(PublicApplication.getAppContext().getString(R.string.token_key_name), login.getAccess_token());

        String info = HttpTool.postWithAuthNoRetry(HttpTool.buildFormBody(new ArrayList<>()), urls.userInfo, null);
        GetUserInfoBean bean = new Gson().fromJson(info, GetUserInfoBean.class);
        assertEquals("success", bean.getCode());
        assertEquals("13800000001", bean.getData().getUsername());
    }

    @Test
    public void wrongPasswordIsAnErrorAnswerNotAnException() throws Exception {
        LoginBean login = new Gson().fromJson(login("13800000001", "wrong"), LoginBean.class);
        assertEquals("error", login.getCode());
        assertTrue(events.isEmpty());
    }

    @Test
    public void signedJsonBodySendsTheSmsCode() throws Exception {
        String body = HttpTool.postJsonWithSignOrThrow(urls.loginSmsCode, "{\"phone\":\"13800000002\"}");
        assertEquals("success", new Gson().fromJson(body, BaseBean.class).getCode());
        assertTrue(backend.lastCode("13800000002").matches("\\d{6}"));
    }

    @Test
    public void lostSessionPostsPwdChange() {
        PreferenceUtils.putString(PublicApplication.getAppContext().getString(R.string.token_key_name), "stale");
        try {
            HttpTool.postJsonStrict(urls.logout, "{}");
            fail("a 400 answer must throw");
        } catch (IOException expected) {
            assertEquals(Arrays.asList("pwd_change"), events);
        }
    }

    @Test
    public void otherBadStatusPostsServerError() throws Exception {
        try {
            HttpTool.postJsonWithSignOrThrow("no/such/endpoint", "{}");
            fail("a 404 answer must throw");
        } catch (IOException expected) {
            assertEquals(Arrays.asList("server_error"), events);
        }
    }

    @Test
    public void networkFailureGivesEmptyAnswerAndAnEvent() throws Exception {
        backend.stop();
        assertEquals("", login("13800000001", "Admin@123"));
        assertEquals(Arrays.asList("server_error"), events);
    }
}

/*
 * Sends HTTP requests through OkHttp and returns each response body as a string, and builds the
 * form, multipart, JSON and query-string bodies those requests carry. Most POST methods put
 * PublicApplication.httpUrl.baseUrl in front of a relative path, add an "x-sign" header from
 * RSAUtilPro.buildEncryptedPayload(), and some also add a Bearer token read from preferences under
 * the key named by R.string.token_key_name. Clients built per call with a cookie jar all share one
 * static cookie map keyed by host, so cookies set by one call go out on later calls to that host.
 * Most failures end in an empty string after postErrorEvent turns the exception or response text
 * into an EventBus string event, though some methods throw or return null instead. Calls given an
 * Activity or framework Fragment are registered in activeCalls while they execute.
 */
package com.talrimex.lugangtong.http;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talrimex.lugangtong.R;
import com.talrimex.lugangtong.ui.base.bean.BaseBean;
import com.talrimex.lugangtong.ui.base.bean.EntryParameter;
import com.talrimex.lugangtong.utils.LogUtils;
import com.talrimex.lugangtong.utils.PreferenceUtils;
import com.talrimex.lugangtong.utils.PublicApplication;
import com.talrimex.lugangtong.utils.RSAUtilPro;
import com.talrimex.lugangtong.utils.StrUtils;
import com.talrimex.lugangtong.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HttpTool {
    private static final String logTag = HttpTool.class.getSimpleName();

    /**
     * Cookies per host name, shared by every cookie-jar client built in this class but not by
     * sharedClient. Each saveFromResponse replaces the whole list for the host instead of merging,
     * so a response that sets one cookie replaces all cookies stored earlier for that host.
     */
    private static final HashMap<String, List<Cookie>> cookieStore = new HashMap<String, List<Cookie>>();

    /**
     * Public and mutable. When true, handleResponse and the "okPost"/"okGet"/"RequestParams" log
     * lines run; the "ZZZ" log lines elsewhere ignore this flag and always run.
     */
    public static Boolean debug = true;

    /**
     * Content type for every JSON post below; buildPhoneCodeBody parses its own equivalent type
     * instead.
     */
    public static final MediaType jsonType = MediaType
            .parse("application/json; charset=utf-8");

    private Context context;

    /**
     * Logs the body when debug is on, parses it as a BaseBean with Gson and switches on its code.
     * Any exception inside, including the NullPointerException from an empty body (Gson returns
     * null for it) or from a missing code (a switch on a null String throws), is caught, and "" is
     * returned in place of the body.
     */
    private static String handleResponse(String url, String response)
            throws Exception {
        try {
            if (debug) {
                Logger.d(url + "->" + response);
            }
            String code = new Gson().fromJson(response, BaseBean.class).getCode();
            String resResult = "";
            switch (code) {
                case "1":
                    // Preferences are cleared before "neterror" is passed to EventBus.getDefault().post. Only
                    // code "1" has this effect; every other code returns the response unchanged.
                    PreferenceUtils.clear();
                    resResult = "neterror";
                    EventBus.getDefault().post(resResult);
                    break;
                default:
            }
            // Code "1" also reaches this line, so the caller gets the original body there too, not
            // "neterror"; the event is only a side effect.
            return response;
        } catch (Exception e) {
            if (debug) {
                LogUtils.logError(logTag, "getresponseerror: " + e.getMessage());
            }
            return "";
        }
    }

    /**
     * Posts to a full URL supplied by the caller, with no x-sign or Authorization header. Timeouts
     * are 10 s for connect and write and 120 s for read. Network failures return "" without
     * posting any EventBus event. Anything other than an IOException, such as the
     * IllegalArgumentException an invalid URL raises, propagates to the caller.
     */
    public static String postForm(RequestBody body, String url) throws Exception {
        try {
            // A new client per call; only the cookie map is carried over between calls, not
            // connections or other client state.
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(new CookieJar() {

                        @Override
                        public void saveFromResponse(okhttp3.HttpUrl httpUrl,
                                                     List<Cookie> cookies) {
                            cookieStore.put(httpUrl.host(), cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(okhttp3.HttpUrl httpUrl) {
                            List<Cookie> cookies = cookieStore.get(httpUrl
                                    .host());
                            // OkHttp needs a non-null list, so a host with nothing stored gets an
                            // empty list and the request goes out without a Cookie header.
                            return cookies == null ? new ArrayList<Cookie>()
                                    : cookies;
                        }

                    }).connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS).build();
            Request request = new Request.Builder().url(url).post(body).build();
            StringBuilder postBody = new StringBuilder();
            RequestBody requestBody = request.body();
            // Rebuilds a readable "name=value&name=value" string only for FormBody; multipart and
            // JSON bodies skip this block and are not logged.
            if (requestBody instanceof FormBody) {
                FormBody oldFormBody = (FormBody) requestBody;
                for (int i = 0; i < oldFormBody.size(); i++) {
                    postBody.append(URLDecoder.decode(oldFormBody.encodedName(i))
                            + "=" + URLDecoder.decode(oldFormBody.encodedValue(i)) + "&");
                }
                // Drops the trailing '&' left by the loop: fields a=1 and b=2 give "a=1&b=2&",
                // which becomes "a=1&b=2". An empty form leaves the builder empty and nothing is
                // deleted.
                if (postBody.length() > 0) {
                    postBody.delete(postBody.length() - 1, postBody.length());
                }
                if (debug) {
                    LogUtils.logError(logTag, "RequestParams:" + postBody.toString());
                }
            }
            // execute() is synchronous and blocks the calling thread until the response headers
            // arrive or a timeout fires, so this must run off the Android main thread; on the main
            // thread Android throws NetworkOnMainThreadException, which is not an IOException and
            // propagates.
            Response response = client.newCall(request).execute();
            // string() reads the whole body into memory and closes it. The HTTP status is not
            // checked, so the body of a 404 or 500 response comes back like any other.
            return response.body().string();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            return "";
        } catch (InterruptedIOException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Posts to baseUrl plus the relative path with an x-sign header and the longest connect and
     * write timeouts here (100 s), with a 30 s read timeout. It catches every Exception, not only
     * I/O ones, so an invalid URL or a resource lookup failure also ends in postErrorEvent and "".
     */
    public static String postWithSign(RequestBody body, String postUrl, Object object) throws Exception {
        try {
            String url = PublicApplication.httpUrl.baseUrl + postUrl;
            if (debug) {
                LogUtils.logError(logTag, "okPost:url=" + url);
            }
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(new CookieJar() {

                        @Override
                        public void saveFromResponse(okhttp3.HttpUrl httpUrl,
                                                     List<Cookie> cookies) {
                            cookieStore.put(httpUrl.host(), cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(okhttp3.HttpUrl httpUrl) {
                            List<Cookie> cookies = cookieStore.get(httpUrl
                                    .host());
                            return cookies == null ? new ArrayList<Cookie>()
                                    : cookies;
                        }

                    }).connectTimeout(100, TimeUnit.SECONDS)
                    .writeTimeout(100, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
            // A fresh payload is built for each request, and the request is never reused.
            String string = RSAUtilPro.buildEncryptedPayload();
            Request request = new Request.Builder().url(url)
                    .addHeader("x-sign", string)
                    .post(body).build();
            StringBuilder postBody = new StringBuilder();
            RequestBody requestBody = request.body();
            if (requestBody instanceof FormBody) {
                FormBody oldFormBody = (FormBody) requestBody;
                for (int i = 0; i < oldFormBody.size(); i++) {
                    postBody.append(URLDecoder.decode(oldFormBody.encodedName(i))
                            + "=" + URLDecoder.decode(oldFormBody.encodedValue(i)) + "&");
                }
                if (postBody.length() > 0) {
                    postBody.delete(postBody.length() - 1, postBody.length());
                }
            }
            Call call = client.newCall(request);
            // Registered before execute() and removed in the finally block, so the entry leaves
            // activeCalls whether execute returns or throws; when object is neither an Activity
            // nor a Fragment, trackCall ignores the call.
            trackCall(getActivityClass(object), call);
            Response response;
            try {
                response = call.execute();
            } finally {
                untrackCall(call);
            }
            String respBody = response.body().string();
            // Logs the relative path and the full response body on every call, whatever debug is
            // set to.
            LogUtils.logError("ZZZ", "request:+:" + postUrl + "***result::" + respBody);
            return respBody;
        } catch (Exception e) {
            // The message is checked for known substrings; a null message from a runtime exception
            // maps to "server_error".
            postErrorEvent(e.getMessage());
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Maps an error text to one of three EventBus string events. An UnknownHostException message
     * containing "Unable to resolve host" gives "neterror". For the JSON methods the text is an
     * OkHttp Response's toString(), which carries "code=NNN", so a 400 status gives "pwd_change"
     * while a 401 or 500 gives "server_error". Null, empty and any other text, such as a timeout
     * message, give "server_error".
     */
    private static void postErrorEvent(String error) {
        if (!TextUtils.isEmpty(error)) {
            // Checked first, so a message that matches both substrings posts "neterror".
            if (error.contains("Unable to resolve host")) {
                EventBus.getDefault().post("neterror");
            } else if (error.contains("code=400")) {
                LogUtils.logError("AAA","changeeeeed22222");
                EventBus.getDefault().post("pwd_change");
            }else {
                EventBus.getDefault().post("server_error");
            }

        }else {
            EventBus.getDefault().post("server_error");
        }
    }

    /**
     * Like postWithSign, but with a Bearer token and 10/10/30 s timeouts, and it catches only the
     * IOException family, so runtime exceptions, including a Resources.NotFoundException from the
     * token lookup, propagate to the caller.
     */
    public static String postWithAuth(RequestBody requestBody, String postUrl, Object object) throws Exception {
        try {
            String url = PublicApplication.httpUrl.baseUrl + postUrl;
            LogUtils.logError("ZZZ","posturl::"+url);
            if (debug) {
                LogUtils.logError(logTag, "okPost:url=" + url);
            }
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(new CookieJar() {

                        @Override
                        public void saveFromResponse(okhttp3.HttpUrl httpUrl,
                                                     List<Cookie> cookies) {
                            cookieStore.put(httpUrl.host(), cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(okhttp3.HttpUrl httpUrl) {
                            List<Cookie> cookies = cookieStore.get(httpUrl
                                    .host());
                            return cookies == null ? new ArrayList<Cookie>()
                                    : cookies;
                        }

                    }).connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
            String string = RSAUtilPro.buildEncryptedPayload();
            // The token is read from preferences on each call; when none is stored, the header is
            // "Bearer " followed by nothing and the request is still sent.
            Request request = new Request.Builder().url(url)
                    .addHeader("Authorization", ("Bearer " + PreferenceUtils.getString(PublicApplication.getAppContext().getResources().getString(R.string.token_key_name), "")))
                    .addHeader("x-sign", string)
                    .post(requestBody).build();
            StringBuilder postBody = new StringBuilder();
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody oldFormBody = (FormBody) body;
                for (int i = 0; i < oldFormBody.size(); i++) {
                    postBody.append(URLDecoder.decode(oldFormBody.encodedName(i))
                            + "=" + URLDecoder.decode(oldFormBody.encodedValue(i)) + "&");
                }
                if (postBody.length() > 0) {
                    postBody.delete(postBody.length() - 1, postBody.length());
                }
            }
            Call call = client.newCall(request);
            trackCall(getActivityClass(object), call);
            Response response;
            try {
                response = call.execute();
            } finally {
                untrackCall(call);
            }
            String result = response.body().string();
            LogUtils.logError("ZZZ", "formpost return::::" + result);
            return result;
        } catch (SocketTimeoutException e) {
            postErrorEvent(e.getMessage());
            e.printStackTrace();
            return "";
        } catch (InterruptedIOException e) {
            postErrorEvent(e.getMessage());
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            postErrorEvent(e.getMessage());
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same request as postWithSign, but with 10/10/30 s timeouts and only IOException-family
     * catches, and the response body is returned without being logged; the URL is still logged.
     */
    public static String postWithSignNoLog(RequestBody requestBody, String postUrl, Object object) throws Exception {
        try {
            String url = PublicApplication.httpUrl.baseUrl + postUrl;
            LogUtils.logError("ZZZ","posturl::"+url);
            if (debug) {
                LogUtils.logError(logTag, "okPost:url=" + url);
            }
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(new CookieJar() {

                        @Override
                        public void saveFromResponse(okhttp3.HttpUrl httpUrl,
                                                     List<Cookie> cookies) {
                            cookieStore.put(httpUrl.host(), cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(okhttp3.HttpUrl httpUrl) {
                            List<Cookie> cookies = cookieStore.get(httpUrl
                                    .host());
                            return cookies == null ? new ArrayList<Cookie>()
                                    : cookies;
                        }

                    }).connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
            String string = RSAUtilPro.buildEncryptedPayload();
            Request request = new Request.Builder().url(url)
                    .addHeader("x-sign", string)
                    .post(requestBody).build();
            StringBuilder postBody = new StringBuilder();
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody oldFormBody = (FormBody) body;
                for (int i = 0; i < oldFormBody.size(); i++) {
                    postBody.append(URLDecoder.decode(oldFormBody.encodedName(i))
                            + "=" + URLDecoder.decode(oldFormBody.encodedValue(i)) + "&");
                }
                if (postBody.length() > 0) {
                    postBody.delete(postBody.length() - 1, postBody.length());
                }
            }
            Call call = client.newCall(request);
            trackCall(getActivityClass(object), call);
            Response response;
            try {
                response = call.execute();
            } finally {
                untrackCall(call);
            }
            return response.body().string();
        } catch (SocketTimeoutException e) {
            postErrorEvent(e.getMessage());
            e.printStackTrace();
            return "";
        } catch (InterruptedIOException e) {
            postErrorEvent(e.getMessage());
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            postErrorEvent(e.getMessage());
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Like postWithAuth with both headers, except that retryOnConnectionFailure(false) stops
     * OkHttp from silently resending the request after a connection failure, so the POST is
     * attempted once and the failure surfaces as an IOException that ends in "".
     */
    public static String postWithAuthNoRetry(RequestBody requestBody, String postUrl, Object object) throws Exception {
        try {
            String url = PublicApplication.httpUrl.baseUrl + postUrl;
            if (debug) {
                LogUtils.logError(logTag, "okPost:url=" + url);
            }
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(new CookieJar() {

                        @Override
                        public void saveFromResponse(okhttp3.HttpUrl httpUrl,
                                                     List<Cookie> cookies) {
                            cookieStore.put(httpUrl.host(), cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(okhttp3.HttpUrl httpUrl) {
                            List<Cookie> cookies = cookieStore.get(httpUrl
                                    .host());
                            return cookies == null ? new ArrayList<Cookie>()
                                    : cookies;
                        }

                    }).connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .build();
            String string = RSAUtilPro.buildEncryptedPayload();
            Request request = new Request.Builder().url(url)
                    .addHeader("x-sign", string)
                    .addHeader("Authorization", ("Bearer " + PreferenceUtils.getString(PublicApplication.getAppContext().getResources().getString(R.string.token_key_name), "")))
                    .post(requestBody).build();
            StringBuilder postBody = new StringBuilder();
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody oldFormBody = (FormBody) body;
                for (int i = 0; i < oldFormBody.size(); i++) {
                    postBody.append(URLDecoder.decode(oldFormBody.encodedName(i))
                            + "=" + URLDecoder.decode(oldFormBody.encodedValue(i)) + "&");
                }
                if (postBody.length() > 0) {
                    postBody.delete(postBody.length() - 1, postBody.length());
                }
            }
            Call call = client.newCall(request);
            trackCall(getActivityClass(object), call);
            Response response;
            try {
                response = call.execute();
            } finally {
                untrackCall(call);
            }
            String result = response.body().string();
            LogUtils.logError("ZZZ", url + ":::returnresult::" + result);
            return result;
        } catch (SocketTimeoutException e) {
            postErrorEvent(e.getMessage());
            e.printStackTrace();
            return "";
        } catch (InterruptedIOException e) {
            postErrorEvent(e.getMessage());
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            postErrorEvent(e.getMessage());
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Posts a JSON string with both headers on a new 60 s client that has no cookie jar and no
     * call tracking. A non-2xx status, a network failure or a resource lookup failure gives ""
     * after postErrorEvent; a 2xx status returns the body.
     */
    public static String postJsonWithAuth(String postUrl, String json) throws IOException {
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
            String url = PublicApplication.httpUrl.baseUrl + postUrl;
            LogUtils.logError("ZZZ", "requestURL::" + url + "****requestjson::" + json);
            RequestBody body = RequestBody.create(jsonType, json);
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("x-sign", RSAUtilPro.buildEncryptedPayload())
                    .addHeader("Authorization", ("Bearer " + PreferenceUtils.getString(PublicApplication.getAppContext().getResources().getString(R.string.token_key_name), "")))
                    .build();
            Response response = client.newCall(request).execute();
            // isSuccessful() is true only for statuses 200 to 299. For a 400, postErrorEvent posts
            // "pwd_change" here, then the IOException thrown below is caught by this method's own
            // catch, whose message also contains "code=400", so listeners receive "pwd_change"
            // twice for one response.
            if (!response.isSuccessful()) {
                response.close();
                // Response.toString() uses only the protocol, status, message and URL, not the
                // body, so logging after close() still works.
                LogUtils.logError("ZZZ", "Unexpected code::" + response);
                postErrorEvent(response.toString());
                throw new IOException("Unexpected code " + response.toString());
            }
            String result = response.body().string();
            LogUtils.logError("ZZZ", url + ":::return result::" + result);
            return result;
        } catch (android.content.res.Resources.NotFoundException e) {
            postErrorEvent(e.getMessage());
            return "";
        } catch (IOException e) {
            postErrorEvent(e.getMessage());
            return "";
        }
    }

    /**
     * Posts a single form field named "id" with both headers through sharedClient, so OkHttp's
     * default timeouts apply and cookieStore is neither read nor updated. Error handling follows
     * postJsonWithAuth, including the second event from the self-caught IOException.
     */
    public static String postIdForm(String postUrl, String id) throws IOException {
        try {
            String url = PublicApplication.httpUrl.baseUrl + postUrl;
            FormBody body = new FormBody.Builder()
                    .add("id", id)
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("x-sign", RSAUtilPro.buildEncryptedPayload())
                    .addHeader("Authorization", ("Bearer " + PreferenceUtils.getString(PublicApplication.getAppContext().getResources().getString(R.string.token_key_name), "")))
                    .build();
            Response response = sharedClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                LogUtils.logError("ZZZ", "Unexpected code::" + response);
                postErrorEvent(response.toString());
                throw new IOException("Unexpected code " + response.toString());
            }
            String result = response.body().string();
            LogUtils.logError("ZZZ", url + ":::return result::" + result);
            return result;
        } catch (android.content.res.Resources.NotFoundException e) {
            postErrorEvent(e.getMessage());
            return "";
        } catch (IOException e) {
            postErrorEvent(e.getMessage());
            return "";
        }
    }

    /**
     * Same as postIdForm but with the field name chosen by the caller.
     */
    public static String postFormField(String postUrl, String fieldName, String value) throws IOException {
        try {
            String url = PublicApplication.httpUrl.baseUrl + postUrl;
            FormBody body = new FormBody.Builder()
                    .add(fieldName, value)
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("x-sign", RSAUtilPro.buildEncryptedPayload())
                    .addHeader("Authorization", ("Bearer " + PreferenceUtils.getString(PublicApplication.getAppContext().getResources().getString(R.string.token_key_name), "")))
                    .build();
            Response response = sharedClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                LogUtils.logError("ZZZ", "Unexpected code::" + response);
                postErrorEvent(response.toString());
                throw new IOException("Unexpected code " + response.toString());
            }
            String result = response.body().string();
            LogUtils.logError("ZZZ", url + ":::return result::" + result);
            return result;
        } catch (android.content.res.Resources.NotFoundException e) {
            postErrorEvent(e.getMessage());
            return "";
        } catch (IOException e) {
            postErrorEvent(e.getMessage());
            return "";
        }
    }

    /**
     * JSON post with x-sign only, through sharedClient; non-2xx and I/O failures end in "" after
     * postErrorEvent.
     */
    public static String postJsonWithSign(String postUrl, String json) throws IOException {
        try {
            String url = PublicApplication.httpUrl.baseUrl + postUrl;
            LogUtils.logError("ZZZ", "requestURL::" + url + "****requestjson::" + json);
            RequestBody body = RequestBody.create(jsonType, json);
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("x-sign", RSAUtilPro.buildEncryptedPayload())
                    .build();
            Response response = sharedClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                LogUtils.logError("ZZZ", "Unexpected code::" + response);
                postErrorEvent(response.toString());
                throw new IOException("Unexpected code " + response.toString());
            }
            String result = response.body().string();
            LogUtils.logError("ZZZ", url + ":::return result::" + result);
            return result;
        } catch (android.content.res.Resources.NotFoundException e) {
            postErrorEvent(e.getMessage());
            return "";
        } catch (IOException e) {
            postErrorEvent(e.getMessage());
            return "";
        }
    }

    /**
     * Same request as postJsonWithAuth without any try block: a non-2xx status posts one event and
     * throws, and network or resource failures propagate unhandled, so the caller must catch them.
     */
    public static String postJsonStrict(String postUrl, String json) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        String url = PublicApplication.httpUrl.baseUrl + postUrl;
        LogUtils.logError("ZZZ", "requestURL::" + url + "****requestjson::" + json);
        RequestBody body = RequestBody.create(jsonType, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("x-sign", RSAUtilPro.buildEncryptedPayload())
                .addHeader("Authorization", ("Bearer " + PreferenceUtils.getString(PublicApplication.getAppContext().getResources().getString(R.string.token_key_name), "")))
                .build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            LogUtils.logError("ZZZ", "Unexpected code::" + response);
            postErrorEvent(response.toString());
            response.close();
            throw new IOException("Unexpected code " + response.toString());
        }
        String result = response.body().string();
        LogUtils.logError("ZZZ", url + ":::return result::" + result);
        return result;
    }

    /**
     * Unlike the other JSON posts, a non-2xx status shows the status line in a toast and returns
     * null instead of throwing, so callers must check for null; network failures still propagate
     * as IOException.
     */
    public static String postJsonOrToast(String postUrl, String json) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        String url = PublicApplication.httpUrl.baseUrl + postUrl;
        LogUtils.logError("ZZZ", "requestURL::" + url + "****requestjson::" + json);
        RequestBody body = RequestBody.create(jsonType, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("x-sign", RSAUtilPro.buildEncryptedPayload())
                .addHeader("Authorization", ("Bearer " + PreferenceUtils.getString(PublicApplication.getAppContext().getResources().getString(R.string.token_key_name), "")))
                .build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            LogUtils.logError("ZZZ", "Unexpected code::" + response);
            postErrorEvent(response.toString());
            ToastUtil.show(response.toString());
            response.close();
            return null;
        }
        String result = response.body().string();
        LogUtils.logError("ZZZ", url + ":::return result::" + result);
        return result;
    }

    /**
     * Uses sharedClient and, on a non-2xx status, toasts the status line, posts the event and then
     * throws; network failures propagate without any event.
     */
    public static String postJsonWithToast(String postUrl, String json) throws IOException {
        LogUtils.logError("ZZZ", "requestjson::" + postUrl + " ***** " + json);
        String url = PublicApplication.httpUrl.baseUrl + postUrl;
        RequestBody body = RequestBody.create(jsonType, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("x-sign", RSAUtilPro.buildEncryptedPayload())
                .addHeader("Authorization", ("Bearer " + PreferenceUtils.getString(PublicApplication.getAppContext().getResources().getString(R.string.token_key_name), "")))
                .build();
        Response response = sharedClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            ToastUtil.show(response.toString());
            postErrorEvent(response.toString());
            response.close();
            throw new IOException("Unexpected code " + response.toString());
        }
        String result = response.body().string();
        LogUtils.logError("ZZZ", url + ":::return result::" + result);
        return result;
    }

    /**
     * Sends x-sign only, with no Authorization header. The body is not logged.
     */
    public static String postJsonWithSignOrThrow(String postUrl, String json) throws IOException {
        String url = PublicApplication.httpUrl.baseUrl + postUrl;
        // Logs the full URL and the request JSON on every call.
        LogUtils.logError("ZZZ", "requestjson::" + url + " ***** " + json);
        RequestBody body = RequestBody.create(jsonType, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("x-sign", RSAUtilPro.buildEncryptedPayload())
                .build();
        Response response = sharedClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            postErrorEvent(response.toString());
            response.close();
            // The message embeds the response's toString(), which is what postErrorEvent already
            // examined above.
            throw new IOException("Unexpected code " + response);
        }
        // The response body is returned without being logged.
        return response.body().string();
    }

    /**
     * Appends the call to the list for its Activity class, creating the list on first use. The key
     * is the class, not the instance, so two live instances of one Activity share a list, and a
     * Fragment's calls are filed under its host Activity's class.
     */
    private static synchronized void trackCall(Class<?> ctx, Call call) {
        if (ctx == null) {
            return;
        }
        List<Call> calls = activeCalls.get(ctx);
        if (calls == null) {
            calls = new LinkedList<Call>();
            calls.add(call);
            activeCalls.put(ctx, calls);
        } else {
            calls.add(call);
        }

    }

    /**
     * Takes no key, so every list is scanned; remove() drops the first entry equal to the call.
     * Lists left empty stay in the map.
     */
    private static synchronized void untrackCall(Call call) {
        for (List<Call> calls : activeCalls.values()) {
            calls.remove(call);
        }
    }

    /**
     * Only Activity and the framework android.app.Fragment are recognised. Any other object,
     * including null, yields null and the call goes untracked. For a Fragment whose getActivity()
     * returns null, it also yields null.
     */
    private static Class<?> getActivityClass(Object context) {
        Class<?> ctx = null;
        if (context instanceof Activity) {
            ctx = ((Activity) context).getClass();
        }
        if (context instanceof android.app.Fragment) {
            ctx = ((Fragment) context).getActivity() == null ? null : ((Fragment) context).getActivity().getClass();
        }
        return ctx;
    }

    /**
     * The map is concurrent, but its LinkedList values are not thread-safe by themselves; they are
     * touched only inside trackCall and untrackCall, which are static synchronized and so share
     * the lock on HttpTool.class.
     */
    private static Map<Class<?>, List<Call>> activeCalls = new ConcurrentHashMap<Class<?>, List<Call>>();

    /**
     * Posts one file as a multipart part named "file" to a full URL, with the Bearer token but no
     * x-sign, through sharedClient. The status is not checked, and every exception is caught and
     * logged and returns "" without any EventBus event.
     */
    public static String uploadImage(String url, File file) {
        LogUtils.logError("zzz","request_uploadimg_url:::" + url);
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The part's file name comes from the clock: a reading of 1234567890123 ms gives
            // "1234567890123.png". The file is read when the request is sent, so a missing file
            // fails inside execute() and lands in the IOException catch.
            builder.addFormDataPart("file", System.currentTimeMillis() + ".png", RequestBody.create(pngType, file));
            MultipartBody requestBody = builder.build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("Authorization", ("Bearer " + PreferenceUtils.getString(PublicApplication.getAppContext().getResources().getString(R.string.token_key_name), "")))
                    .build();
            Response response = sharedClient.newCall(request).execute();
            String responseResult = response.body().string();
            LogUtils.logError("ZZZ", "uploadIMgreturn:::" + responseResult);
            return responseResult;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.logError("ZZZ", "uploadIMgerroraa:::" + e.getMessage());
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("ZZZ", "uploadIMgerrorbb:::" + e.getMessage());
            return "";
        }
    }

    /**
     * Declared after the methods that use it; Java sets all static fields when the class
     * initialises, before any of its static methods can run.
     */
    private static final MediaType pngType = MediaType.parse("image/png");

    /**
     * One client with OkHttp's default settings, shared by postIdForm, postFormField, the three
     * sharedClient JSON posts and uploadImage so they reuse its connection pool; it has no cookie
     * jar.
     */
    private static final OkHttpClient sharedClient = new OkHttpClient();

    /**
     * Sorts the parameters by name, concatenates them with the token appended
     * and returns the md5 of the lower-cased result.
     *
     * @param args
     * @return
     */
    public static String computeSign(List<EntryParameter> args) {
        // A bubble sort on lower-cased names, done in place on the caller's list, so the caller
        // sees the list reordered afterwards. The sort only swaps when the left name is strictly
        // greater, so equal names keep their relative order.
        for (int i = 0; i < args.size() - 1; i++) {
            for (int j = 0; j < args.size() - 1 - i; j++) {
                if (isGreaterThan(args.get(j).getName().toLowerCase(), args.get(j + 1).getName().toLowerCase())) {
                    EntryParameter p = args.get(j);
                    args.set(j, args.get(j + 1));
                    args.set(j + 1, p);
                }
            }
        }
        String sign = "";
        String secret = "";
        // Pairs are joined with no separator between them. For A=1, b=2, token=xyz (already
        // sorted, as "a" < "b" < "token"), sign becomes "A=1b=2token=xyz", then the secret is
        // appended and the whole string is lower-cased to "a=1b=2token=xyzxyz" before hashing.
        for (int i = 0; i < args.size(); i++) {
            sign += args.get(i).getName() + "=" + args.get(i).getValue();
            // The match is case-sensitive; a name "Token" is not picked up. If several parameters
            // are named "token", the last one after sorting wins, and if none is, secret stays
            // empty and nothing extra is appended.
            if (args.get(i).getName().equals("token")) {
                secret = args.get(i).getValue();
            }
        }
        sign += secret;
        // Lower-casing covers the values too, so values that differ only in letter case produce
        // the same sign.
        sign = sign.toLowerCase();
        return StrUtils.md5(sign);
    }

    /**
     * Returns true at the first differing character where left's is higher. If one name is a
     * prefix of the other, the longer one is the greater, and equal names return false. So "abc"
     * always sorts after "ab", as with String.compareTo.
     */
    private static boolean isGreaterThan(String left, String right) {
        int minLong = 0;
        if (left.length() <= right.length()) {
            minLong = left.length();
        } else {
            minLong = right.length();
        }
        for (int j = 0; j < minLong; j++) {
            // Characters are compared as UTF-16 code units, so "_x" (95) sorts before "ax" (97).
            char leftChar = left.toCharArray()[j];
            char rightChar = right.toCharArray()[j];
            if (leftChar > rightChar) {
                return true;
            } else if (leftChar < rightChar) {
                return false;
            }
        }
        return left.length() > right.length();
    }

    /**
     * Adds the pairs in list order with no sign field, logging each name and value on every call.
     */
    public static RequestBody buildFormBody(List<EntryParameter> params) {
        FormBody.Builder formBody = new FormBody.Builder();
        for (int i = 0; i < params.size(); i++) {
            formBody.add(params.get(i).getName(), params.get(i).getValue());
            LogUtils.logError("ZZZ","form_posturl::key::" + params.get(i).getName()+"***value::"+params.get(i).getValue());
        }
        return formBody.build();
    }

    /**
     * Builds a JSON object with fastjson; id and accountId are written as JSON numbers, phone and
     * code as JSON strings.
     */
    public static RequestBody buildPhoneCodeBody(String phone,int id,String code,int accountId) {
        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("id",id);
        jsonObject.put("code",code);
        jsonObject.put("accountId",accountId);
        String jsonStr = jsonObject.toJSONString();

        RequestBody body = RequestBody.create(JSON,jsonObject.toJSONString()
        );
        return body;
    }

    /**
     * Builds a multipart form from the parameters, adds their sign and attaches the file as a png part.
     *
     * @param params
     * @return
     */
    public static RequestBody buildMultipartBody(List<EntryParameter> params, File file) {
        // The parameter parts are added in the caller's order before computeSign sorts params in
        // place, so the sign covers the sorted order while the form keeps the original order, and
        // the caller's list is left sorted.
        MultipartBody.Builder formBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < params.size(); i++) {
            formBody.addFormDataPart(params.get(i).getName(), params.get(i).getValue());
        }
        formBody.addFormDataPart("sign", computeSign(params));
        // The part keeps the file's own name but is always labelled image/png, whatever the file
        // holds.
        formBody.addFormDataPart("file", file.getName(), RequestBody.create(pngType, file));
        return formBody.build();
    }

    public static RequestBody buildFileBody(File file) {
        return RequestBody.create(MediaType.parse("File/*"),file);
    }

    /**
     * Same form as buildFormBody, without the per-field logging.
     */
    public static RequestBody buildPlainFormBody(List<EntryParameter> params) {
        FormBody.Builder formBody = new FormBody.Builder();
        for (int i = 0; i < params.size(); i++) {
            formBody.add(params.get(i).getName(), params.get(i).getValue());
        }
        return formBody.build();
    }

    /**
     * Names and values are joined without URL encoding: [a=1, b=x y] gives "?a=1&b=x y". An empty
     * list gives "", and a null value is written as "null" by string concatenation.
     */
    public static String buildQueryString(List<EntryParameter> params) {
        String urlStr = "";
        for (int i = 0; i < params.size(); i++) {
            if (i == 0) {
                urlStr += "?" + params.get(i).getName() + "=" + params.get(i).getValue();
            } else {
                urlStr += "&" + params.get(i).getName() + "=" + params.get(i).getValue();
            }
        }
        return urlStr;
    }

    /**
     * The relative path comes first and the base second in the argument list; the URL is base_url
     * + path. The GET uses a new 10/10/30 s client with the shared cookie map and returns "" on
     * I/O failure without posting any event.
     */
    public static String getRequest(String path, String base_url) throws Exception {
        try {
            String url = base_url + path;
            LogUtils.logError("AAA", "okGet: url:" + url);
            if (debug) LogUtils.logError(logTag, "okGet: url:" + url);
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(okhttp3.HttpUrl httpUrl, List<Cookie> cookies) {
                            cookieStore.put(httpUrl.host(), cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(okhttp3.HttpUrl httpUrl) {
                            List<Cookie> cookies = cookieStore.get(httpUrl.host());
                            return cookies == null ? new ArrayList<Cookie>() : cookies;
                        }
                    })
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
            StringBuilder postBody = new StringBuilder();
            RequestBody requestBody = request.body();
            if (requestBody instanceof FormBody) {
                FormBody oldFormBody = (FormBody) requestBody;
                for (int i = 0; i < oldFormBody.size(); i++) {
                    postBody.append(URLDecoder.decode(oldFormBody.encodedName(i)) + "=" +
                            URLDecoder.decode(oldFormBody.encodedValue(i)) + "&");
                }
                if (postBody.length() > 0) {
                    postBody.delete(postBody.length() - 1, postBody.length());
                }
                if (debug) LogUtils.logError(logTag, "RequestParams:" + postBody.toString());
            }
            Response response = client.newCall(request).execute();
            return response.body().string();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            return "";
        } catch (InterruptedIOException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Posts to a full URL with an "APPCODE " Authorization header and no x-sign or Bearer token,
     * using 60 s timeouts for connect, write and read. The call is tracked like postWithSign's,
     * and IOException-family failures end in postErrorEvent and "".
     */
    public static String postWithAppCode(RequestBody requestBody, String postUrl,String appCode, Object object) throws Exception {
        try {
            LogUtils.logError("ZZZ","posturl::"+postUrl);
            if (debug) {
                LogUtils.logError(logTag, "okPost:url=" + postUrl);
            }
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(new CookieJar() {

                        @Override
                        public void saveFromResponse(okhttp3.HttpUrl httpUrl,
                                                     List<Cookie> cookies) {
                            cookieStore.put(httpUrl.host(), cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(okhttp3.HttpUrl httpUrl) {
                            List<Cookie> cookies = cookieStore.get(httpUrl
                                    .host());
                            return cookies == null ? new ArrayList<Cookie>()
                                    : cookies;
                        }

                    }).connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).build();
            // postUrl is used as given here, without baseUrl in front.
            Request request = new Request.Builder().url(postUrl)
                    .addHeader("Authorization", "APPCODE "+appCode)
                    .post(requestBody).build();
            StringBuilder postBody = new StringBuilder();
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody oldFormBody = (FormBody) body;
                for (int i = 0; i < oldFormBody.size(); i++) {
                    postBody.append(URLDecoder.decode(oldFormBody.encodedName(i))
                            + "=" + URLDecoder.decode(oldFormBody.encodedValue(i)) + "&");
                }
                if (postBody.length() > 0) {
                    postBody.delete(postBody.length() - 1, postBody.length());
                }
            }
            Call call = client.newCall(request);
            trackCall(getActivityClass(object), call);
            Response response;
            try {
                response = call.execute();
            } finally {
                untrackCall(call);
            }
            String result = response.body().string();
            LogUtils.logError("ZZZ", "formpost return::::" + result);
            return result;
        } catch (SocketTimeoutException e) {
            postErrorEvent(e.getMessage());
            e.printStackTrace();
            return "";
        } catch (InterruptedIOException e) {
            postErrorEvent(e.getMessage());
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            postErrorEvent(e.getMessage());
            e.printStackTrace();
            return "";
        }
    }

}

/*
 * Stand-in for the platform's backend (test support, not app code).
 *
 * The real HTTP API behind the app can't be had, so this small server on loopback answers the
 * endpoints the app calls from an in-memory Store seeded from stubs/backend-seed.json. It also
 * answers the outside services the app asks: the Pgyer update check and app view, the fir.im
 * "latest version" fallback, and the Baidu bank-card OCR address.
 *
 * How the app is pointed at it: the given addresses stay untouched; installAsHttpProxy() makes
 * the server this JVM's http and https proxy. OkHttp sends every plain-http request to it in
 * absolute form ("POST http://www.logistics-platform.example/zuul-lgt/lgt-app-system/... HTTP/1.1"),
 * and opens every https address through a CONNECT tunnel, which the server answers with TLS under
 * its own certificate (stubs/host/standin/backend/standin-tls.p12, made with keytool for the
 * outside services' host names; installAsHttpProxy makes this JVM trust it).
 * The server reads only the path, drops the gateway prefix /zuul-lgt/, and looks the rest up in
 * its route table; the keys are the values of the app's HttpUrl fields.
 *
 * Use from a test:   BackendServer s = BackendServer.start(0); s.installAsHttpProxy(); ... s.stop();
 *
 * Adding an area: write handler methods (or a class in this package) and register them with
 * route(<HttpUrl field value>, Access.<...>, handler); keep the data in store().list("<key>").
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    /** Which headers a route insists on, following the HttpTool method the app sends it with. */
    public enum Access {
        /** nothing (outside services, files) */
        OPEN,
        /** x-sign only (postWithSign, postJsonWithSign, postJsonWithSignOrThrow) */
        SIGNED,
        /** x-sign and a live bearer token (postWithAuth*, postJsonWithAuth, postIdForm, ...) */
        SIGNED_AUTH,
        /** a live bearer token only (uploadImage) */
        AUTH
    }

    /** One endpoint. */
    public interface Handler {
        ApiReply handle(ApiRequest req) throws Exception;
    }

    private static final class Route {
        final Access access;
        final Handler handler;

        Route(Access access, Handler handler) {
            this.access = access;
            this.handler = handler;
        }
    }

    /** The gateway prefix in front of every backend path (HttpUrl.baseUrl ends in it). */
    static final String GATEWAY_PREFIX = "zuul-lgt/";

    // Route keys: the values of the app's HttpUrl fields (field name in the comment).
    static final String OAUTH_TOKEN = "lgt-app-system/lgt-app-system/oauth/token";                 // oauthToken
    static final String LOGIN_SMS_CODE = "lgt-app-system/lgt-app-system/app/login/smsCode";        // loginSmsCode
    static final String SMS_LOGIN = "lgt-app-system/lgt-app-system/sms/login";                     // smsLogin
    static final String USER_INFO = "lgt-app-system/lgt-app-system/api/user/getUserInfo";          // userInfo
    static final String VERIFY_PASSWORD = "lgt-app-member/tAccount/verifyPassword";                // verifyPassword
    static final String LOGOUT = "lgt-app-member/personalCenter/logout";                           // logout
    static final String UPLOAD_FILE = "lgt-app-oss/oss/upload/file/sampleTwo";                    // uploadFileUrl, msUploadFileUrl
    static final String FIND_PASSWORD_SMS = "lgt-app-member/wxLogin/sendMessageByFindPassword";   // sendMessageByFindPassword
    static final String NO_LOGIN_PASSWORD_SMS = "lgt-app-member/wxLogin/noLoginSendMessageEditPassword"; // noLoginSendMessageEditPassword
    static final String CHANGE_PASSWORD = "lgt-app-member/wxLogin/changePassword";                 // changePassword
    static final String NO_LOGIN_CHANGE_PASSWORD = "lgt-app-member/wxLogin/noLoginChangePassword"; // noLoginChangePassword
    static final String CODES_BY_PHONE = "lgt-app-member/app/tVerification/selectByPhone";         // selectVerificationByPhone
    // Outside services (their own hosts, same path rule).
    static final String PGYER_CHECK = "apiv2/app/check";                                           // pgyerCheckUrl
    static final String PGYER_VIEW = "apiv2/app/view";                                             // pgyerViewUrl
    static final String FIR_LATEST = "apps/latest/";                                               // prefix; fir.im + R.string.fir_param
    static final String BAIDU_BANKCARD_OCR = "rest/2.0/ocr/v1/bankcard";
    static final String FILES = "group1/";                                                         // prefix; uploaded files

    /** The TLS key and certificate (PKCS12; SAN www.pgyer.com, api.fir.im, aip.baidubce.com) and its password. */
    static final Path TLS_STORE = Paths.get("stubs/host/standin/backend/standin-tls.p12");
    static final String TLS_PASSWORD = "standin";

    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<String, Route>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<String, Route>();
    private HttpServer http;
    /** The https side: CONNECT requests arrive at tunnel and are piped to the TLS server https. */
    private HttpsServer https;
    private ServerSocket tunnel;
    private ExecutorService executor;

    private BackendServer(Path seed) {
        this.store = new Store(seed);
        registerAccountRoutes();
        registerFileRoutes();
        registerOutsideServiceRoutes();
        GoodsSourceRoutes.register(this);
        SendOrderRoutes.register(this);
        MeRoutes.register(this);
        MemberRoutes.register(this);
        WaybillRoutes.register(this);
    }

    // ================================================================== public API

    /** Starts on 127.0.0.1:port (0 = any free port) with the default seed file. */
    public static BackendServer start(int port) throws IOException {
        return start(port, Store.defaultSeedPath());
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the given seed file. */
    public static BackendServer start(int port, Path seed) throws IOException {
        BackendServer server = new BackendServer(seed);
        server.listen(port);
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException e) {
            // already closed
        }
        executor.shutdownNow();
    }

    /**
     * Makes this server the http and https proxy of this JVM (http.proxyHost/Port,
     * https.proxyHost/Port), so OkHttp's calls reach it, and makes this JVM trust the server's
     * certificate (javax.net.ssl.trustStore) for the https ones.
     */
    public void installAsHttpProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", TLS_STORE.toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", TLS_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The newest SMS code "sent" to the phone (there is no real SMS), or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCode(phone);
        }
    }

    /** The store, for tests that look at or change data directly (synchronize on it when the app may be calling). */
    public Store store() {
        return store;
    }

    /** Changes the advertised latest app version (seed key appUpdate). */
    public void setLatestVersion(String versionName, int versionCode, String downloadUrl) {
        synchronized (store) {
            JsonObject u = store.section("appUpdate");
            u.addProperty("latestVersionName", versionName);
            u.addProperty("latestVersionCode", versionCode);
            if (downloadUrl != null) {
                u.addProperty("downloadUrl", downloadUrl);
            }
        }
    }

    /** Registers an endpoint; path is the HttpUrl field value (no gateway prefix, no leading '/'). */
    public void route(String path, Access access, Handler handler) {
        routes.put(trimSlashes(path), new Route(access, handler));
    }

    /** Registers a handler for every path that starts with prefix. */
    public void routePrefix(String prefix, Access access, Handler handler) {
        prefixRoutes.put(prefix, new Route(access, handler));
    }

    // ================================================================== HTTP plumbing

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        https.setExecutor(executor);
        https.createContext("/", this::exchange);
        https.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        executor.execute(() -> {
            while (!tunnel.isClosed()) {
                try {
                    Socket client = tunnel.accept();
                    executor.execute(() -> connect(client));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    private static SSLContext tlsContext() throws IOException {
        try (InputStream in = Files.newInputStream(TLS_STORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, TLS_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, TLS_PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException("TLS key store not usable: " + TLS_STORE.toAbsolutePath(), e);
        }
    }

    /**
     * One proxy connection on the https side: its request ("CONNECT host:443") is answered 200 and
     * the tunnel is piped to the TLS server, which answers the requests inside as the plain side does.
     */
    private void connect(Socket client) {
        try (Socket c = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            int b;
            while (!head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0) {
                head.append((char) b);
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            executor.execute(() -> pipe(in, server));
            pipe(server.getInputStream(), c);
        } catch (IOException e) {
            // the client or the server closed the tunnel
        }
    }

    /** Copies from until it ends, then closes to (which ends the other direction too). */
    private static void pipe(InputStream from, Socket to) {
        byte[] buf = new byte[8192];
        int n;
        try {
            OutputStream out = to.getOutputStream();
            while ((n = from.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side closed
        }
        try {
            to.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        ApiReply reply;
        try {
            // For an absolute-form request line (proxy use) getRequestURI() is the whole URL;
            // getPath() and getHost() still give its parts.
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestURI().getHost() != null ? ex.getRequestURI().getHost()
                    : ex.getRequestHeaders().getFirst("Host");
            ApiRequest req = new ApiRequest(ex.getRequestMethod(), path, routeKey(path), host,
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), readAll(ex.getRequestBody()));
            synchronized (store) {
                reply = dispatch(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = ApiReply.json(500, ApiReply.obj("code", "500", "msg", "stand-in error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private ApiReply dispatch(ApiRequest req) throws Exception {
        Route route = routes.get(req.route);
        if (route == null) {
            for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                if (req.route.startsWith(e.getKey())) {
                    route = e.getValue();
                    break;
                }
            }
        }
        if (route == null) {
            System.err.println("[backend stand-in] 404 " + req.method + " " + req.host + req.path);
            return ApiReply.json(404, ApiReply.obj("code", "404", "msg", "no such endpoint: " + req.path));
        }
        boolean needsSign = route.access == Access.SIGNED || route.access == Access.SIGNED_AUTH;
        boolean needsAuth = route.access == Access.SIGNED_AUTH || route.access == Access.AUTH;
        if (needsSign && isBlank(req.header("x-sign"))) {
            System.err.println("[backend stand-in] 403 missing x-sign: " + req.path);
            return ApiReply.json(403, ApiReply.obj("code", "403", "msg", "缺少签名"));
        }
        if (needsAuth) {
            req.token = req.bearerToken();
            req.account = store.accountForToken(req.token);
            if (req.account == null) {
                return sessionLost();
            }
        }
        return route.handler.handle(req);
    }

    /**
     * The answer to a request without a live session. HTTP 400: HttpTool's error path turns
     * a response text containing "code=400" into the "pwd_change" event (back to login), and
     * the body's code is neither "success" nor "2", so the user-info callers route to login.
     */
    private static ApiReply sessionLost() {
        return ApiReply.json(400, ApiReply.obj("code", "400", "msg", "登录已失效，请重新登录", "error", "invalid_token"));
    }

    /** /zuul-lgt/a/b/ -> a/b ; /apiv2/app/check/ -> apiv2/app/check */
    static String routeKey(String path) {
        String key = path == null ? "" : path;
        while (key.startsWith("/")) {
            key = key.substring(1);
        }
        if (key.startsWith(GATEWAY_PREFIX)) {
            key = key.substring(GATEWAY_PREFIX.length());
        }
        return trimSlashes(key);
    }

    private static String trimSlashes(String s) {
        String key = s;
        while (key.startsWith("/")) {
            key = key.substring(1);
        }
        while (key.endsWith("/") && !key.isEmpty()) {
            key = key.substring(0, key.length() - 1);
        }
        return key;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ================================================================== start and account

    private void registerAccountRoutes() {
        route(OAUTH_TOKEN, Access.SIGNED, this::passwordLogin);
        route(LOGIN_SMS_CODE, Access.SIGNED, this::sendLoginCode);
        route(SMS_LOGIN, Access.SIGNED, this::smsLogin);
        route(USER_INFO, Access.SIGNED_AUTH, this::userInfo);
        route(VERIFY_PASSWORD, Access.SIGNED_AUTH, this::verifyPassword);
        route(LOGOUT, Access.SIGNED_AUTH, this::logout);
        route(FIND_PASSWORD_SMS, Access.SIGNED_AUTH, req -> sendCode(req, "修改密码"));
        route(NO_LOGIN_PASSWORD_SMS, Access.SIGNED, req -> sendCode(req, "找回密码"));
        route(CHANGE_PASSWORD, Access.SIGNED_AUTH, this::changePassword);
        route(NO_LOGIN_CHANGE_PASSWORD, Access.SIGNED, this::changePassword);
        route(CODES_BY_PHONE, Access.SIGNED_AUTH, this::codesByPhone);
    }

    /** oauthToken, form {username, password, loginType, client_id, grant_type} -> LoginBean. */
    private ApiReply passwordLogin(ApiRequest req) {
        String grantType = req.param("grant_type");
        if (grantType != null && !"password".equals(grantType)) {
            return loginRefused("不支持的登录方式", "unsupported_grant_type");
        }
        JsonObject account = store.account(req.param("username", ""));
        if (account == null || !req.param("password", "").equals(Store.text(account, "password"))) {
            return loginRefused("用户名或密码错误", "invalid_grant");
        }
        if (Store.flag(account, "passwordExpired")) {
            return loginRefused("当前密码已过期，请重置密码后再登录", "invalid_grant");
        }
        return tokenReply(account);
    }

    /** loginSmsCode, JSON {phone} -> BaseBean; the code is kept in the store (lastCode). */
    private ApiReply sendLoginCode(ApiRequest req) {
        return sendCode(req, "登录");
    }

    private ApiReply sendCode(ApiRequest req, String type) {
        String phone = req.param("phone", "");
        if (store.account(phone) == null) {
            return ApiReply.error("该手机号未注册");
        }
        store.sendCode(phone, type);
        return ApiReply.success("验证码已发送");
    }

    /** smsLogin, form {phone, smscode, loginType} -> LoginBean. */
    private ApiReply smsLogin(ApiRequest req) {
        String phone = req.param("phone", "");
        JsonObject account = store.account(phone);
        if (account == null) {
            return loginRefused("该手机号未注册", "invalid_grant");
        }
        if (!store.useCode(phone, req.param("smscode"))) {
            return loginRefused("验证码错误或已失效", "invalid_grant");
        }
        return tokenReply(account);
    }

    private ApiReply tokenReply(JsonObject account) {
        return ApiReply.json(ApiReply.obj(
                "access_token", store.issueToken(account),
                "token_type", "bearer",
                "expires_in", 43199,
                "scope", "success",
                "code", "success",
                "msg", "登录成功"));
    }

    /** A refused login: no scope, code "error"; LoginActivity shows msg (or the reset prompt). */
    private static ApiReply loginRefused(String msg, String error) {
        return ApiReply.json(ApiReply.obj("code", "error", "msg", msg, "error", error));
    }

    /** userInfo, bearer token (header, or form field Authorization) -> GetUserInfoBean. */
    private ApiReply userInfo(ApiRequest req) {
        JsonObject a = req.account;
        JsonObject data = ApiReply.obj(
                "id", a.get("id"),
                "nickname", a.get("nickname"),
                "username", a.get("username"),
                "ydyzs", a.get("ydyzs"),
                "fsbtn", a.get("fsbtn"),
                "mobileRole", copyOf(a.get("mobileRole")),
                "mobilePerms", copyOf(a.get("mobilePerms")),
                "imageIP", ApiReply.obj("displayIP", store.imageHost()));
        return ApiReply.success("查询成功", data);
    }

    private static JsonElement copyOf(JsonElement e) {
        return e == null || e.isJsonNull() ? new JsonArray() : e.deepCopy();
    }

    /** verifyPassword, JSON {accountNo, password} -> BaseBean (fingerprint enrolment). */
    private ApiReply verifyPassword(ApiRequest req) {
        String accountNo = req.param("accountNo", Store.text(req.account, "username"));
        if (!accountNo.equals(Store.text(req.account, "username"))) {
            return ApiReply.error("账号与当前登录用户不一致");
        }
        if (!req.param("password", "").equals(Store.text(req.account, "password"))) {
            return ApiReply.error("密码错误");
        }
        return ApiReply.success("验证成功");
    }

    /** logout, JSON (any) -> BaseBean; the token stops working. */
    private ApiReply logout(ApiRequest req) {
        store.revokeToken(req.token);
        return ApiReply.success("退出成功");
    }

    /**
     * changePassword (logged in) and noLoginChangePassword, JSON {smsType, accountNo, code,
     * password} -> BaseBean. The code must be the newest one sent to accountNo.
     */
    private ApiReply changePassword(ApiRequest req) {
        String phone = req.param("accountNo", req.param("phone", ""));
        if (req.account != null && !phone.equals(Store.text(req.account, "username"))) {
            return ApiReply.error("账号与当前登录用户不一致");
        }
        JsonObject account = store.account(phone);
        if (account == null) {
            return ApiReply.error("该手机号未注册");
        }
        String password = req.param("password", "");
        if (password.isEmpty()) {
            return ApiReply.error("请输入新密码");
        }
        if (!store.useCode(phone, req.param("code"))) {
            return ApiReply.error("验证码错误或已失效");
        }
        account.addProperty("password", password);
        account.addProperty("passwordExpired", false);
        return ApiReply.success("修改密码成功");
    }

    /** selectVerificationByPhone, JSON {receivePhoneno} -> QueryVerifiCodeBean, newest first. */
    private ApiReply codesByPhone(ApiRequest req) {
        List<JsonObject> sent = store.codesSentTo(req.param("receivePhoneno", req.param("phone", "")));
        JsonArray rows = new JsonArray();
        for (int i = sent.size() - 1; i >= 0; i--) {
            JsonObject s = sent.get(i);
            rows.add(ApiReply.obj(
                    "verificationCode", s.get("verificationCode"),
                    "failureTime", s.get("failureTime"),
                    "verificationCodeType", s.get("verificationCodeType")));
        }
        JsonObject o = ApiReply.obj("code", "success", "msg", "查询成功", "count", rows.size());
        o.add("data", rows);
        return ApiReply.json(o);
    }

    // ================================================================== files

    private void registerFileRoutes() {
        route(UPLOAD_FILE, Access.AUTH, this::upload);
        routePrefix(FILES, Access.OPEN, this::download);
    }

    /** uploadFileUrl / msUploadFileUrl, multipart part "file" -> UpLoadIMGBean {code, msg, message, data{filePath}}. */
    private ApiReply upload(ApiRequest req) {
        ApiRequest.Part part = req.file("file");
        if (part == null || part.bytes.length == 0) {
            return ApiReply.json(ApiReply.obj("code", "error", "msg", "未收到文件", "message", "未收到文件"));
        }
        String path = store.saveFile(part.bytes, part.contentType, part.fileName);
        JsonObject o = ApiReply.obj("code", "success", "msg", "上传成功", "message", "上传成功");
        o.add("data", ApiReply.obj("filePath", path, "fileName", part.fileName, "url", store.imageHost() + path));
        return ApiReply.json(o);
    }

    /** GET <image host>/group1/... -> the stored bytes. */
    private ApiReply download(ApiRequest req) {
        Store.StoredFile f = store.file(req.route);
        if (f == null) {
            return ApiReply.json(404, ApiReply.obj("code", "404", "msg", "no such file: " + req.path));
        }
        return ApiReply.bytes(f.contentType, f.bytes);
    }

    // ================================================================== outside services

    private void registerOutsideServiceRoutes() {
        route(PGYER_CHECK, Access.OPEN, this::pgyerCheck);
        route(PGYER_VIEW, Access.OPEN, this::pgyerView);
        routePrefix(FIR_LATEST, Access.OPEN, this::firLatest);
        route(BAIDU_BANKCARD_OCR, Access.OPEN, this::baiduBankCard);
    }

    /**
     * Pgyer app/check, form {_api_key, appKey, buildVersion, buildVersionNo} (the SDK stand-in):
     * {code:0, data:{buildHaveNewVersion, buildVersion, buildVersionNo, downloadURL, ...}} from
     * seed appUpdate; newer when appUpdate.latestVersionCode is above the installed buildVersionNo.
     */
    private ApiReply pgyerCheck(ApiRequest req) {
        JsonObject u = store.section("appUpdate");
        BigDecimal latest = Store.number(Store.text(u, "latestVersionCode"), BigDecimal.ZERO);
        JsonObject data = appData(u);
        data.addProperty("buildHaveNewVersion", latest.compareTo(Store.number(req.param("buildVersionNo"), BigDecimal.ZERO)) > 0);
        data.addProperty("needForceUpdate", false);
        JsonObject o = ApiReply.obj("code", 0, "message", "");
        o.add("data", data);
        return ApiReply.json(o);
    }

    /** Pgyer app/view: {code:0, data:{buildVersion, buildVersionNo, buildUpdateDescription, ...}} (AppInfoBean). */
    private ApiReply pgyerView(ApiRequest req) {
        JsonObject o = ApiReply.obj("code", 0, "message", "");
        o.add("data", appData(store.section("appUpdate")));
        return ApiReply.json(o);
    }

    private static JsonObject appData(JsonObject u) {
        return ApiReply.obj(
                "buildVersion", Store.text(u, "latestVersionName"),
                "buildVersionNo", Store.text(u, "latestVersionCode"),
                "buildBuildVersion", Store.text(u, "latestVersionCode"),
                "buildUpdateDescription", Store.text(u, "updateDescription"),
                "downloadURL", Store.text(u, "downloadUrl"),
                "buildShortcutUrl", Store.text(u, "downloadUrl"));
    }

    /** fir.im apps/latest/<app>: FirBean {version (build number as text), versionShort, installUrl}. */
    private ApiReply firLatest(ApiRequest req) {
        JsonObject u = store.section("appUpdate");
        return ApiReply.json(ApiReply.obj(
                "name", "app",
                "version", Store.text(u, "latestVersionCode"),
                "build", Store.text(u, "latestVersionCode"),
                "versionShort", Store.text(u, "latestVersionName"),
                "changelog", Store.text(u, "updateDescription"),
                "installUrl", Store.text(u, "downloadUrl"),
                "install_url", Store.text(u, "downloadUrl"),
                "update_url", Store.text(u, "downloadUrl")));
    }

    /**
     * Baidu bank-card OCR: the image as multipart part "image". Known image (seed ocr.bankcard, by
     * its pixels: Store.recognise) -> {log_id, result{bank_card_number, bank_name, bank_card_type,
     * ...}}; any other -> error 216633.
     */
    private ApiReply baiduBankCard(ApiRequest req) {
        ApiRequest.Part part = req.file("image");
        JsonObject fields = part == null ? null : store.recognise("bankcard", part.bytes);
        if (fields == null) {
            return ApiReply.json(ApiReply.obj("log_id", System.currentTimeMillis(), "error_code", 216633,
                    "error_msg", "recognize bank card error"));
        }
        JsonObject o = ApiReply.obj("log_id", System.currentTimeMillis());
        o.add("result", fields);
        return ApiReply.json(o);
    }
}

// Stand-in for the game's server (the SDK's ML_URL host): HTTPS on localhost, see the class comment.
package com.dream.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's server (the SDK's ML_URL host), which is not here: HTTPS on localhost,
 * on the port ML_URL names, with the JVM's key store (javax.net.ssl.keyStore). It answers the
 * SDK's calls from what it is sent - the accounts it registered, the tokens it issued, the orders
 * it made - and refuses a call whose X-App-Sign (MD5 of the sorted non-empty params and X-App
 * headers, then the app key) does not match, or a POST without one: the SDK signs every POST it
 * sends, and only its GETs (notices, the service-message count) unsigned. Verify codes are "sent"
 * by printing them.
 */
public class GameServer {
    /** Flag bits of the Init reply: 0x100 game notice, 0x200 floating menu, 0x400 terms screen. */
    public int initFlag;
    public final Map<String, String> codes = new HashMap<>();
    public final List<String> events = new ArrayList<>();
    public final Map<String, Order> orders = new HashMap<>();
    /** The gifts sendGift gave, each "serverId/roleId productId". */
    public final List<String> gifts = new ArrayList<>();
    /** The Pay/Check reply's payment: 10086 turns the web pay entry of the floating menu on. */
    public int payment;
    /** 1: logins and orders answer realNameFlag 1, which shows the real-name notice. */
    public int realNameFlag;
    /** Customer-service replies a logged-in player has not read yet (kf/msgCount). */
    public int kfUnread;
    /** The game's notices, each {"Title":..,"Content":..}, which GetGameNotice lists. */
    public final JSONArray notices = new JSONArray();

    private final String appKey;
    private final HttpsServer server;
    private final KeyPair rsa;
    private final SecureRandom random = new SecureRandom();
    public final List<Account> accounts = new ArrayList<>();
    /** The purchase tokens of the purchases already credited to an order or given as a gift. */
    private final Set<String> credited = new HashSet<>();

    public static class Account {
        public String userId, userName, password, refreshToken, userToken, accessToken, fcmToken;
        public boolean guest, paid, fresh = true;
        /** When the account was made (ms); regDays counts from it. */
        public long registered = System.currentTimeMillis();
        public final JSONObject binds = new JSONObject();
        /** The roles the game's events named for the account, each "serverId/roleId". */
        public final Set<String> roles = new HashSet<>();
    }

    public static class Order {
        public String orderId, userId, productId, currency, orderExt;
        public int amount;
        public boolean paid;
    }

    private GameServer(String url, String appKey) throws Exception {
        this.appKey = appKey;
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(1024);
        rsa = kpg.generateKeyPair();
        server = HttpsServer.create(new InetSocketAddress("localhost", URI.create(url).getPort()), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves on the port of url (the settings' ML_URL) and checks signatures with appKey (ML_APPKEY). */
    public static GameServer start(String url, String appKey) throws Exception {
        return new GameServer(url, appKey);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) {
        JSONObject reply;
        try {
            Map<String, String> p = form(ex);
            String path = ex.getRequestURI().getPath();
            String sign = ex.getRequestHeaders().getFirst("X-App-Sign");
            if (sign == null ? !ex.getRequestMethod().equals("GET") : !sign.equals(sign(p, ex))) {
                reply = fail(401, "sign error");
            } else {
                synchronized (this) {
                    reply = answer(path, p);
                }
            }
            System.out.println("[server] " + path + " -> " + reply.optInt("result"));
        } catch (Exception e) {
            e.printStackTrace();
            reply = new JSONObject();
        }
        try {
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JSONObject answer(String path, Map<String, String> p) throws Exception {
        if (path.equals("/v2/Init")) {
            JSONObject data = new JSONObject().put("time", System.currentTimeMillis())
                    .put("publicKey", Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()))
                    .put("extInfo", "app" + p.get("channelId")).put("gameUrl", "").put("flag", initFlag);
            return ok(data);
        }
        if (path.startsWith("/GetGameNotice/")) {
            return notices.length() == 0 ? fail(404, "no notice") : ok(null).put("data", notices.toString());
        }
        if (path.startsWith("/gameEvent/")) {
            events.add(path.substring(11) + " " + p);
            Account a = find("accessToken", p.get("accessToken"));
            if (a != null && notEmpty(p.get("roleId"))) {
                a.roles.add(p.get("serverId") + "/" + p.get("roleId"));
            }
            return ok(null);
        }
        if (path.startsWith("/v2/Pay/Callback/")) {
            return payCallback(p);
        }
        if (path.startsWith("/v2/api/") && path.endsWith("/sendGift")) {
            return sendGift(p);
        }
        String name = p.get("userName");
        Account a;
        switch (path) {
            case "/v2/User/SendVerifyCode":
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                codes.put(p.get("sendTo"), code);
                System.out.println("[server] verify code for " + p.get("sendTo") + ": " + code);
                return ok(null).put("msg", "code sent");
            case "/v2/User/Register":
                if (find("userName", name) != null || name == null || name.isEmpty()) {
                    return fail(400, "this account exists");
                }
                if (p.containsKey("vcode") && !codeOk(name, p.get("vcode"))) {
                    return fail(400, "wrong verify code");
                }
                a = create(name, decrypt(p.get("password")), false);
                return login(a).put("msg", "registered");
            case "/v2/User/GuestLogin":
                a = find("userName", name);
                if (a == null) {
                    a = create(name, decrypt(p.get("password")), true);
                }
                return passwordOk(a, p.get("password")) ? login(a) : fail(400, "wrong user name or password");
            case "/v2/User/Login":
                a = find("userName", name);
                return a != null && passwordOk(a, p.get("password")) ? login(a) : fail(400, "wrong user name or password");
            case "/v2/User/AutoLogin":
                a = find("refreshToken", p.get("refreshToken"));
                return a != null ? login(a) : fail(400, "please log in again");
            case "/v2/User/VCodeLogin":
                a = find("userName", name);
                return a != null && codeOk(name, p.get("vcode")) ? login(a) : fail(400, "wrong verify code");
            case "/v2/User/ResetPassword":
                a = find("userName", name);
                if (a == null || !codeOk(name, p.get("vcode"))) {
                    return fail(400, "wrong verify code");
                }
                a.password = decrypt(p.get("npassword"));
                return login(a).put("msg", "password reset");
            case "/v2/User/Passwd":
                a = find("userName", name);
                if (a == null || !passwordOk(a, p.get("password"))) {
                    return fail(400, "wrong user name or password");
                }
                a.password = decrypt(p.get("npassword"));
                return ok(null).put("msg", "password changed");
            case "/v2/User/BindUser":
                a = find("accessToken", p.get("accessToken"));
                if (a == null || !a.guest || find("userName", name) != null) {
                    return fail(400, "cannot bind this account");
                }
                if (p.containsKey("vcode") && !codeOk(name, p.get("vcode"))) {
                    return fail(400, "wrong verify code");
                }
                a.userName = name;
                a.password = decrypt(p.get("password"));
                a.guest = false;
                a.binds.put("local", name);
                return ok(null).put("msg", "account bound");
            case "/v2/User/VerifyChannel":
                return verifyChannel(p);
            case "/v2/User/BindVerify":
                a = find("accessToken", p.get("accessToken"));
                String type = p.get("ch_haiwai"), id = channelId(p);
                if (a == null || id == null) {
                    return fail(400, "cannot bind this account");
                }
                a.binds.put(type.startsWith("google") ? "google" : type, id);
                return ok(null).put("bindList", a.binds);
            case "/v2/User/updateDeviceToken":
                a = find("accessToken", p.get("accessToken"));
                if (a == null) {
                    return fail(400, "please log in again");
                }
                a.fcmToken = p.get("fcmToken");
                return ok(null);
            case "/v2/Pay/Order":
                return order(p);
            case "/kf/msgCount":
                a = find("accessToken", p.get("accessToken"));
                return a == null ? fail(400, "please log in again") : ok(new JSONObject().put("msgCount", kfUnread));
            case "/v2/Pay/Check":
                return ok(null).put("data", new JSONObject().put("payment", payment).toString());
            default:
                return fail(404, "no such call: " + path);
        }
    }

    // A login from the account screens shows the userToken this server gave (and the userId, but
    // the older screens send the token alone); Google and Facebook logins show the player or user
    // id their sign-in service gave.
    private JSONObject verifyChannel(Map<String, String> p) throws JSONException {
        Account a = find("userToken", p.get("ch_userToken"));
        if (a != null && p.containsKey("ch_userId") && !a.userId.equals(p.get("ch_userId"))) {
            a = null;
        }
        String id = channelId(p);
        if (a == null && id != null) {
            String type = p.get("ch_haiwai").startsWith("google") ? "google" : p.get("ch_haiwai");
            for (Account b : accounts) {
                if (id.equals(b.binds.optString(type, null))) {
                    a = b;
                }
            }
            if (a == null) {
                a = create(null, null, false);
                a.binds.put(type, id);
            }
        }
        if (a == null) {
            return fail(400, "login check failed");
        }
        a.accessToken = token();
        JSONObject data = login(a).getJSONObject("data");
        data.put("accessToken", a.accessToken).put("chUserId", a.userId).put("realNameFlag", realNameFlag)
                .put("extData", new JSONObject());
        return ok(data).put("bindList", a.binds);
    }

    private static String channelId(Map<String, String> p) {
        String type = p.get("ch_haiwai");
        if (type == null) {
            return null;
        }
        if (type.startsWith("google") && notEmpty(p.get("ch_authorizationCode"))) {
            return p.get("ch_playerId");
        }
        if (type.equals("facebook") && notEmpty(p.get("ch_token"))) {
            return p.get("ch_username");
        }
        return null;
    }

    private JSONObject order(Map<String, String> p) throws JSONException {
        Account a = find("accessToken", p.get("accessToken"));
        if (a == null) {
            return fail(400, "please log in again");
        }
        Order o = new Order();
        o.orderId = "ML" + (System.currentTimeMillis() * 100 + orders.size());
        o.userId = a.userId;
        o.productId = p.get("productId");
        o.amount = Integer.parseInt(p.get("amount"));
        o.currency = p.get("currency");
        o.orderExt = p.get("orderExt");
        orders.put(o.orderId, o);
        if (o.productId.equals("web10086")) { // the web pay entry: the player chooses on the pay page
            return ok(new JSONObject().put("orderId", o.orderId).put("payUrl", "/pay/" + o.orderId)).put("result", 301);
        }
        JSONObject ext = new JSONObject().put("productId", o.productId);
        return ok(new JSONObject().put("orderId", o.orderId).put("extData", ext.toString())).put("realNameFlag", realNameFlag);
    }

    // The purchase the billing service gave must be for the order's product, or for a web pay
    // page's order any product (the player chose it on the page); the order is paid once.
    private JSONObject payCallback(Map<String, String> p) throws JSONException {
        Order o = orders.get(p.get("orderId"));
        JSONObject purchase = purchase(p);
        if (o == null || o.paid || purchase == null
                || !(o.productId.equals("web10086") || o.productId.equals(productId(purchase)))) {
            return fail(400, "no such order");
        }
        credited.add(purchase.getString("purchaseToken"));
        Account a = find("userId", o.userId);
        boolean first = !a.paid;
        o.paid = a.paid = true;
        return ok(new JSONObject().put("amount", o.amount).put("currency", o.currency)).put("firstFLag", first);
    }

    // A purchase without an order (a promo code) is a gift to the role the request names, which
    // must be one the game's events named for that account.
    private JSONObject sendGift(Map<String, String> p) throws JSONException {
        Account a = find("userId", p.get("userId"));
        String role = p.get("serverId") + "/" + p.get("roleId");
        JSONObject purchase = purchase(p);
        if (a == null || !a.roles.contains(role) || purchase == null) {
            return fail(400, "cannot check this gift");
        }
        credited.add(purchase.getString("purchaseToken"));
        gifts.add(role + " " + productId(purchase));
        return ok(null).put("msg", "gift sent");
    }

    // The purchase data the billing service gave, signed and not yet credited; else null.
    private JSONObject purchase(Map<String, String> p) {
        try {
            JSONObject purchase = new JSONObject(p.getOrDefault("data", ""));
            String token = purchase.getString("purchaseToken");
            return notEmpty(p.get("signature")) && notEmpty(token) && !credited.contains(token) ? purchase : null;
        } catch (JSONException e) {
            return null;
        }
    }

    private static String productId(JSONObject purchase) throws JSONException {
        return purchase.optString("productId", purchase.has("productIds")
                ? purchase.getJSONArray("productIds").optString(0) : null);
    }

    private JSONObject login(Account a) throws JSONException {
        if (a.refreshToken == null) {
            a.refreshToken = token();
        }
        a.userToken = token();
        JSONObject data = new JSONObject().put("userId", a.userId).put("userName", a.userName)
                .put("userToken", a.userToken).put("refreshToken", a.refreshToken)
                .put("guestFlag", a.guest ? 1 : 0).put("regFlag", a.fresh ? 1 : 0)
                .put("regDays", 1 + (System.currentTimeMillis() - a.registered) / 86_400_000L); // its first day is 1
        a.fresh = false;
        return ok(data);
    }

    private Account create(String name, String password, boolean guest) throws JSONException {
        Account a = new Account();
        a.userId = String.valueOf(100001 + accounts.size());
        a.userName = name;
        a.password = password;
        a.guest = guest;
        if (name != null && !guest) {
            a.binds.put("local", name);
        }
        accounts.add(a);
        return a;
    }

    private Account find(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (Account a : accounts) {
            try {
                if (value.equals(Account.class.getField(field).get(a))) {
                    return a;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(field);
            }
        }
        return null;
    }

    private boolean passwordOk(Account a, String encrypted) {
        String password = decrypt(encrypted);
        return password != null && password.equals(a.password);
    }

    private boolean codeOk(String sendTo, String code) {
        return code != null && code.equals(codes.get(sendTo));
    }

    // Passwords come RSA-encrypted with the public key the Init reply gave.
    private String decrypt(String data) {
        try {
            Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private String sign(Map<String, String> params, HttpExchange ex) throws Exception {
        TreeMap<String, String> all = new TreeMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (notEmpty(e.getValue())) {
                all.put(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            String key = e.getKey().toLowerCase(Locale.ENGLISH);
            String value = e.getValue().get(0).trim();
            if (key.startsWith("x-app-") && !key.equals("x-app-sign") && notEmpty(value)) {
                all.put(key, value);
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append(appKey);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static Map<String, String> form(HttpExchange ex) throws Exception {
        String text = ex.getRequestURI().getRawQuery();
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            if (body.size() > 0) {
                text = body.toString("UTF-8");
            }
        }
        Map<String, String> p = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        JSONObject reply = new JSONObject().put("result", 200).put("msg", "ok");
        return data == null ? reply : reply.put("data", data);
    }

    private static JSONObject fail(int result, String msg) {
        try {
            return new JSONObject().put("result", result).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

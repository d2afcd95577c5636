// Stands in for the app's API server (gaps/infra.md §2): in-memory users, tokens and settings; config, time and tokens.
package com.jalviro.stub;

import com.jalviro.stranger.network.DataDecoder;
import com.jalviro.utils.Md5Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import com.jalviro.stub.ApiServer.Reply;

/**
 * The app's API on ApiServer: data in DataDecoder's encoding, requests signed as the client signs them (sorted
 * name=value pairs, MD5). Code 1 is success, 4 an expired session, anything else a refusal.
 */
public class AppApi {

    public static class User {
        public long uid;
        public String phone;
        public String password;
        public String birthday = "";
        public int sex;
        public JSONObject head = new JSONObject();
        public List<Integer> scores = new ArrayList<Integer>();
        public Map<String, String> contacts = new LinkedHashMap<String, String>();

        public JSONObject toJson() throws Exception {
            int sum = 0;
            for (int s : scores) {
                sum += s;
            }
            return new JSONObject().put("uid", uid).put("birthday", birthday).put("head", head).put("sex", sex)
                    .put("score", scores.isEmpty() ? "0" : String.valueOf((float) sum / scores.size()))
                    .put("scorePerson", scores.size());
        }
    }

    /** The requests the app sends with no signature (no Flags). */
    static final List<String> UNSIGNED = Arrays.asList("/secret/get_config_data", "/secret/get_server_curtime",
            "/secret/upload_file");

    final String baseUrl;
    final Map<String, User> usersByPhone = new HashMap<String, User>();
    final Map<Long, User> usersById = new HashMap<Long, User>();
    final Map<String, Long> tokens = new HashMap<String, Long>();
    final List<String> deviceTokens = new ArrayList<String>();
    final AtomicLong ids = new AtomicLong(10000);
    final ApiServer server;

    /** Registers the endpoints on the server and has it send data in DataDecoder's encoding. */
    public AppApi(ApiServer server) {
        this.server = server;
        this.baseUrl = server.url();
        server.setDataEncoder(DataDecoder::encode);
        register("/secret/get_config_data", r -> {
            return ok(config());
        });
        register("/secret/get_server_curtime", r -> {
            return ok(new JSONObject().put("serverTime", System.currentTimeMillis() / 1000));
        });
        register("/secret/access_token", r -> {
            Map<String, String> p = r.params;
            return tokens.containsKey(p.get("accessToken")) ? ok(new JSONObject()) : fail(0, "token invalid");
        });
        register("/secret/device_token", r -> {
            Map<String, String> p = r.params;
            synchronized (AppApi.this) {
                if (!deviceTokens.contains(p.get("device_token"))) {
                    deviceTokens.add(p.get("device_token"));
                }
            }
            return ok(new JSONObject());
        });
    }

    /** Registers an endpoint by the path the app writes after the host; a signed one refuses a bad sign (code 0). */
    void register(String path, ApiServer.Handler handler) {
        final boolean signed = !UNSIGNED.contains(path);
        server.register(path, r -> {
            try {
                if (signed) {
                    checkSign(r.params);
                }
                return handler.handle(r);
            } catch (SignException e) {
                return fail(0, e.getMessage());
            }
        });
    }

    JSONObject config() throws Exception {
        JSONArray heads = new JSONArray();
        JSONArray anonymousHeads = new JSONArray();
        JSONArray faces = new JSONArray();
        for (int i = 0; i < 4; i++) {
            heads.put(new JSONObject().put("code", i).put("url", baseUrl + "/files/head" + i + ".png"));
            anonymousHeads.put(new JSONObject().put("code", i).put("url", baseUrl + "/files/anonymous" + i + ".png"));
            faces.put(new JSONObject().put("code", "{:face" + i + ":}").put("url", baseUrl + "/files/face" + i + ".png"));
        }
        return new JSONObject().put("mobileExp", "^1\\d{10}$").put("controller", new JSONObject())
                .put("shareUrlPrefix", baseUrl + "/share").put("introduction", "Notes about the people you know.")
                .put("head", heads).put("anonymousHead", anonymousHeads).put("faces", faces).put("noteHint", "Say something about a friend");
    }

    public synchronized User addUser(String phone, String password) {
        User user = new User();
        user.uid = ids.incrementAndGet();
        user.phone = phone;
        user.password = password;
        usersByPhone.put(phone, user);
        usersById.put(user.uid, user);
        return user;
    }

    public synchronized String login(User user) throws Exception {
        String token = Long.toHexString(Double.doubleToLongBits(Math.random())) + user.uid;
        tokens.put(token, user.uid);
        return token;
    }

    /** The user of the request's accessToken, or null. */
    synchronized User authed(Map<String, String> p) {
        Long uid = tokens.get(p.get("accessToken"));
        return uid == null ? null : usersById.get(uid);
    }

    static Reply ok(Object data) {
        return Reply.ok(data);
    }

    static Reply fail(int code, String message) {
        return Reply.of(code, message, new JSONObject());
    }

    static String decoded(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null ? null : DataDecoder.decode(value);
    }

    /** Refuses a request whose sign isn't the MD5 of its other non-empty parameters sorted by name. */
    static void checkSign(Map<String, String> p) throws Exception {
        List<String> names = new ArrayList<String>(p.keySet());
        names.remove("sign");
        Collections.sort(names, Collator.getInstance(Locale.CHINESE));
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            String value = p.get(name);
            if (value != null && value.length() > 0) {
                text.append(text.length() == 0 ? "" : "&").append(name).append('=').append(value);
            }
        }
        if (p.get("_e_") == null || !Md5Utils.md5String(text.toString()).equals(p.get("sign"))) {
            throw new SignException();
        }
    }

    /** A request without a valid signature: answered with code 0. */
    public static class SignException extends Exception {
        SignException() {
            super("bad sign");
        }
    }
}

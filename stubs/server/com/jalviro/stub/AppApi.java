// Stands in for the app's API server (gaps/infra.md §2): in-memory users, tokens and settings; config, time and tokens.
package com.jalviro.stub;

import com.jalviro.stranger.network.DataDecoder;
import com.jalviro.utils.Md5Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The app's API: one envelope {code, message, data} with data in DataDecoder's encoding, requests signed as the
 * client signs them (sorted name=value pairs, MD5). Code 1 is success, 4 an expired session, anything else a refusal.
 */
public class AppApi {
    /** One endpoint: the request's parameters in, the envelope out. */
    public interface Endpoint {
        String answer(Map<String, String> params) throws Exception;
    }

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

    final String baseUrl;
    final Map<String, User> usersByPhone = new HashMap<String, User>();
    final Map<Long, User> usersById = new HashMap<Long, User>();
    final Map<String, Long> tokens = new HashMap<String, Long>();
    final List<String> deviceTokens = new ArrayList<String>();
    final AtomicLong ids = new AtomicLong(10000);
    final Map<String, Endpoint> endpoints = new LinkedHashMap<String, Endpoint>();

    public AppApi(String baseUrl) {
        this.baseUrl = baseUrl;
        endpoints.put("/secret/get_config_data", new Endpoint() {
            public String answer(Map<String, String> p) throws Exception {
                return ok(config());
            }
        });
        endpoints.put("/secret/get_server_curtime", new Endpoint() {
            public String answer(Map<String, String> p) throws Exception {
                return ok(new JSONObject().put("serverTime", System.currentTimeMillis() / 1000));
            }
        });
        endpoints.put("/secret/access_token", new Endpoint() {
            public String answer(Map<String, String> p) throws Exception {
                checkSign(p);
                return tokens.containsKey(p.get("accessToken")) ? ok(new JSONObject()) : fail(0, "token invalid");
            }
        });
        endpoints.put("/secret/device_token", new Endpoint() {
            public String answer(Map<String, String> p) throws Exception {
                checkSign(p);
                synchronized (AppApi.this) {
                    if (!deviceTokens.contains(p.get("device_token"))) {
                        deviceTokens.add(p.get("device_token"));
                    }
                }
                return ok(new JSONObject());
            }
        });
    }

    /** The endpoints by path, each path as the app writes it after the host. */
    public Map<String, Endpoint> endpoints() {
        return endpoints;
    }

    JSONObject config() throws Exception {
        JSONArray heads = new JSONArray();
        JSONArray faces = new JSONArray();
        for (int i = 0; i < 4; i++) {
            heads.put(new JSONObject().put("code", i).put("url", baseUrl + "/files/head" + i + ".png"));
            faces.put(new JSONObject().put("code", "{:face" + i + ":}").put("url", baseUrl + "/files/face" + i + ".png"));
        }
        return new JSONObject().put("mobileExp", "^1\\d{10}$").put("controller", new JSONObject())
                .put("shareUrlPrefix", baseUrl + "/share").put("introduction", "Notes about the people you know.")
                .put("anonymousHead", heads).put("faces", faces).put("noteHint", "Say something about a friend");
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

    static String ok(Object data) throws Exception {
        return envelope(1, "", data);
    }

    static String fail(int code, String message) throws Exception {
        return envelope(code, message, new JSONObject());
    }

    static String envelope(int code, String message, Object data) throws Exception {
        return new JSONObject().put("code", code).put("message", message)
                .put("data", DataDecoder.encode(data.toString())).toString();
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

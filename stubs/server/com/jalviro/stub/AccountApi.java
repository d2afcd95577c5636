// Stands in for the app's API server (gaps/infra.md §2): sign-up, log-in, passwords, profile and contacts.
package com.jalviro.stub;

import com.jalviro.stub.AppApi.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The account endpoints over AppApi's users: a verify code is issued per phone and kept here for tests to read.
 */
public class AccountApi {
    final AppApi api;
    final Map<String, String> codes = new HashMap<String, String>();
    final Random random = new Random();

    public AccountApi(final AppApi api) {
        this.api = api;
        api.register("/secret/register/reg_phone_validate", r -> {
            Map<String, String> p = r.params;
            return user(p.get("phone")) == null ? AppApi.ok(new JSONObject()) : AppApi.fail(0, "phone registered");
        });
        api.register("/secret/get_phone_verifycode", r -> {
            Map<String, String> p = r.params;
            String phone = p.get("phone");
            boolean register = "1".equals(p.get("type"));
            if (register == (user(phone) != null)) {
                return AppApi.fail(0, register ? "phone registered" : "phone not registered");
            }
            synchronized (codes) {
                codes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
            }
            return AppApi.ok(new JSONObject());
        });
        api.register("/secret/register/phone_reg", r -> {
            Map<String, String> p = r.params;
            String phone = AppApi.decoded(p, "phone");
            if (user(phone) != null) {
                return AppApi.fail(0, "phone registered");
            }
            if (!takeCode(phone, p.get("verifyCode"))) {
                return AppApi.fail(0, "wrong verify code");
            }
            User user = api.addUser(phone, AppApi.decoded(p, "password"));
            user.birthday = p.get("birthday") == null ? "" : p.get("birthday");
            user.sex = p.get("sex") == null ? 0 : Integer.parseInt(p.get("sex"));
            return loginInfo(user);
        });
        api.register("/secret/login/phone_login", r -> {
            Map<String, String> p = r.params;
            User user = user(AppApi.decoded(p, "phone"));
            if (user == null || !user.password.equals(AppApi.decoded(p, "password"))) {
                return AppApi.fail(0, "wrong phone or password");
            }
            return loginInfo(user);
        });
        api.register("/secret/user/reset_passwd", r -> {
            Map<String, String> p = r.params;
            String phone = AppApi.decoded(p, "phone");
            User user = user(phone);
            if (user == null || !takeCode(phone, p.get("verifyCode"))) {
                return AppApi.fail(0, "wrong verify code");
            }
            user.password = AppApi.decoded(p, "password");
            return loginInfo(user);
        });
        api.register("/secret/user/modify_passwd", r -> {
            Map<String, String> p = r.params;
            User user = api.authed(p);
            if (user == null) {
                return AppApi.fail(4, "session expired");
            }
            if (!user.password.equals(AppApi.decoded(p, "oldPassword"))) {
                return AppApi.fail(0, "wrong password");
            }
            user.password = AppApi.decoded(p, "newPassword");
            return AppApi.ok(new JSONObject());
        });
        api.register("/secret/user/get_basic_info", r -> {
            Map<String, String> p = r.params;
            if (api.authed(p) == null) {
                return AppApi.fail(4, "session expired");
            }
            User user = api.usersById.get(Long.parseLong(p.get("uid")));
            JSONArray list = new JSONArray();
            if (user != null) {
                list.put(user.toJson());
            }
            return AppApi.ok(new JSONObject().put("list", list));
        });
        api.register("/secret/contact/upload_contact", r -> {
            Map<String, String> p = r.params;
            User user = api.authed(p);
            if (user == null) {
                return AppApi.fail(4, "session expired");
            }
            JSONArray contacts = new JSONArray(AppApi.decoded(p, "contact"));
            for (int i = 0; i < contacts.length(); i++) {
                JSONObject c = contacts.getJSONObject(i);
                user.contacts.put(c.getString("mobile"), c.getString("name"));
            }
            JSONArray list = contactList(user);
            return AppApi.ok(new JSONObject().put("newAddNum", list.length()).put("list", list));
        });
        api.register("/secret/contact/get_contact_list", r -> {
            Map<String, String> p = r.params;
            User user = api.authed(p);
            return user == null ? AppApi.fail(4, "session expired") : AppApi.ok(new JSONObject().put("list", contactList(user)));
        });
    }

    /** The verify code last issued for the phone, or null. */
    public String getVerifyCode(String phone) {
        synchronized (codes) {
            return codes.get(phone);
        }
    }

    boolean takeCode(String phone, String code) {
        synchronized (codes) {
            return code != null && code.equals(codes.get(phone)) && codes.remove(phone) != null;
        }
    }

    User user(String phone) {
        synchronized (api) {
            return api.usersByPhone.get(phone);
        }
    }

    ApiServer.Reply loginInfo(User user) throws Exception {
        return AppApi.ok(new JSONObject().put("uid", user.uid).put("accessToken", api.login(user)).put("phone", user.phone));
    }

    /** The user's uploaded contacts that have an account here, under the names the user gave them. */
    JSONArray contactList(User user) throws Exception {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> c : user.contacts.entrySet()) {
            User other = user(c.getKey());
            if (other != null) {
                list.put(new JSONObject().put("uid", other.uid).put("name", c.getValue()).put("phone", other.phone));
            }
        }
        return list;
    }
}

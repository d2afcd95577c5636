// Stands in for the app's API server (gaps/infra.md §2): file upload and download, profile change, log-out, usage reports.
package com.jalviro.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploaded files are kept in memory and served back under /files/NAME; the upload answers with their loopback URLs.
 */
public class SettingApi {
    final AppApi api;
    final Map<String, ApiServer.Part> files = new HashMap<String, ApiServer.Part>();
    public final List<String> reports = new ArrayList<String>();

    public SettingApi(final AppApi api) {
        this.api = api;
        api.register("/secret/upload_file", r -> {
            String type = r.params.get("type");
            JSONArray urls = new JSONArray();
            synchronized (files) {
                for (ApiServer.Part part : r.files) {
                    String name = (files.size() + 1) + "_" + part.fileName;
                    files.put("/files/" + name, part);
                    serve("/files/" + name);
                    String url = api.baseUrl + "/files/" + name;
                    urls.put("1".equals(type) ? new JSONObject().put("bigUrl", url).put("smallUrl", url)
                            : new JSONObject().put("url", url));
                }
            }
            String key = "1".equals(type) ? "imgurl" : "3".equals(type) ? "audiourl" : "vediourl";
            return AppApi.ok(new JSONObject().put("type", Integer.parseInt(type)).put(key, urls));
        });
        api.register("/secret/user/modify_user_info", r -> {
            AppApi.User user = api.authed(r.params);
            if (user == null) {
                return AppApi.fail(4, "session expired");
            }
            String head = r.params.get("headurl");
            if (head != null) {
                user.head = head.startsWith("{") ? new JSONObject(head) : new JSONObject().put("bigUrl", head).put("smallUrl", head);
            }
            if (r.params.get("sex") != null) {
                user.sex = Integer.parseInt(r.params.get("sex"));
            }
            if (r.params.get("birthday") != null) {
                user.birthday = r.params.get("birthday");
            }
            return AppApi.ok(user.toJson());
        });
        api.register("/secret/login/logout", r -> {
            synchronized (api) {
                api.tokens.remove(r.params.get("accessToken"));
            }
            return AppApi.ok(new JSONObject());
        });
        api.register("/secret/online/report_data", r -> report("run " + r.params.get("runTime")));
        api.register("/secret/online/report_status", r -> report("status " + r.params.get("imei")));
        for (int i = 0; i < 4; i++) {
            serve("/files/head" + i + ".png");
            serve("/files/face" + i + ".png");
        }
    }

    ApiServer.Reply report(String line) {
        synchronized (reports) {
            reports.add(line);
        }
        return AppApi.ok(new JSONObject());
    }

    /** Serves the file uploaded under the path, or a 1x1 PNG for the config's heads and faces. */
    void serve(String path) {
        api.server.register(path, r -> {
            ApiServer.Part part;
            synchronized (files) {
                part = files.get(path);
            }
            return part != null ? ApiServer.Reply.raw(part.contentType, part.content) : ApiServer.Reply.raw("image/png", PNG);
        });
    }

    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");
}

// Stands in for the app's API server (gaps/infra.md §2): question sets, their results and share links.
package com.jalviro.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Question sets by id: single-choice questions whose options lead to the next question (a digit string) or to an
 * answer (its rId). Set 1 is a quiz about yourself (type 1), set 2 asks you to pick a contact (type 2).
 */
public class QuizApi {
    final AppApi api;
    public final List<String> events = new ArrayList<String>();

    public QuizApi(final AppApi api) {
        this.api = api;
        api.register("/secret/angel/get_once_question", r -> {
            if (api.authed(r.params) == null) {
                return AppApi.fail(4, "session expired");
            }
            JSONObject set = set(Long.parseLong(r.params.get("qId")));
            return set == null ? AppApi.fail(0, "no such question set") : AppApi.ok(set);
        });
        api.register("/secret/angel/event_ntf", r -> {
            if (api.authed(r.params) == null) {
                return AppApi.fail(4, "session expired");
            }
            synchronized (events) {
                events.add(r.params.get("type") + ":" + r.params.get("qSetId"));
            }
            return AppApi.ok(new JSONObject());
        });
        api.register("/secret/angel/finish_question", r -> {
            AppApi.User user = api.authed(r.params);
            if (user == null) {
                return AppApi.fail(4, "session expired");
            }
            JSONObject set = set(Long.parseLong(r.params.get("qSetId")));
            JSONArray answers = set == null ? new JSONArray() : set.getJSONArray("answers");
            for (int i = 0; i < answers.length(); i++) {
                JSONObject answer = answers.getJSONObject(i);
                if (answer.getString("rId").equals(r.params.get("rId"))) {
                    return AppApi.ok(new JSONObject().put("shareUrl", api.baseUrl + "/share?result=" + answer.getString("rId"))
                            .put("title", set.getJSONObject("basicInfo").getString("intruduction"))
                            .put("content", answer.getString("content")));
                }
            }
            return AppApi.fail(0, "no such answer");
        });
    }

    static JSONObject question(long qId, String content, String... options) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < options.length; i += 2) {
            list.put(new JSONObject().put("optionContent", options[i]).put("optionN", options[i + 1]));
        }
        return new JSONObject().put("qId", qId).put("content", content).put("options", list);
    }

    static JSONObject answer(String rId, String content) throws Exception {
        return new JSONObject().put("rId", rId).put("content", content);
    }

    /** The question set of the id, or null. */
    static JSONObject set(long qSetId) throws Exception {
        if (qSetId == 1) {
            return new JSONObject().put("basicInfo", new JSONObject().put("qSetId", 1).put("type", 1)
                            .put("intruduction", "What kind of friend are you?"))
                    .put("questions", new JSONArray()
                            .put(question(1, "A friend calls at midnight. You:", "Answer at once", "2", "Call back tomorrow", "r_calm"))
                            .put(question(2, "They need a hand moving house. You:", "Bring the van", "r_loyal", "Send pizza", "r_calm")))
                    .put("answers", new JSONArray().put(answer("r_loyal", "The loyal one: always there."))
                            .put(answer("r_calm", "The calm one: there when it counts.")));
        }
        if (qSetId == 2) {
            return new JSONObject().put("basicInfo", new JSONObject().put("qSetId", 2).put("type", 2)
                            .put("intruduction", "Who would you take on a trip?"))
                    .put("questions", new JSONArray().put(question(1, "Pick the friend you'd take along:", "Choose from contacts", "r_trip")))
                    .put("answers", new JSONArray().put(answer("r_trip", "A trip is better together.")));
        }
        return null;
    }
}

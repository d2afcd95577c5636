/*
 * Parses one question with its id, its text and a list of Option objects; OneQuestion stores each
 * result in a map keyed by getQId.
 */
package com.jalviro.stranger.model;

import com.jalviro.log.Logger;
import com.jalviro.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Question extends BaseResult implements Serializable {
    private long qId;
    private String content;
    /**
     * Raw list filled with Option objects in array order; it is not cleared between parses.
     */
    private List options = new ArrayList();

    public long getQId() {
        return qId;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);

        // The fallback is 0, so questions without a qId all share the key 0 in OneQuestion's map
        // and only the last of them is kept.
        qId = JsonUtils.getLong(jsonObject, "qId", (long)0);
        content = JsonUtils.getString(jsonObject, "content", "");

        JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject, "options", (JSONArray)null);
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    Option option = new Option();
                    option.parseJson(jsonArray.getJSONObject(i));
                    options.add(option);
                } catch (Exception e) {
                    Logger.debug("FamiliarStranger",
                            "Question parseJson() e | " + e.toString(),
                            e);
                }
            }
        }
    }

    public String getContent() {
        return content;
    }


    public List getOptions() {
        return options;
    }

    @Override
    public String toString() {
        return "Question{" +
                "id=" + qId +
                ", content='" + content + '\'' +
                ", optionsList=" + options +
                '}';
    }
}

/*
 * Parses a polling result: a force flag, a polling interval converted from seconds to
 * milliseconds, and a list of OneQuestion entries, each built from one element of the list array.
 */
package com.jalviro.stranger.model;

import com.jalviro.log.Logger;
import com.jalviro.utils.JsonUtils;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListResult2 extends BaseResult {

    /**
     * This 10000 only holds until the first parseJson, which always overwrites it; with the
     * fallback 50 the interval becomes 50000.
     */
    private long interval = 10000l; //ms
    private LinkedList<OneQuestion> list = new LinkedList<OneQuestion>();
    private boolean force = false;



    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        // Clearing first means a repeated parse replaces the list rather than appending to it.
        list.clear();

        force = JsonUtils.getInt(jsonObject, "forceFlag", 0) == 1 ? true: false;

        //in seconds, transformed to ms
        interval = JsonUtils.getInt(jsonObject,  "interval",50) * 1000;

        JSONArray array = JsonUtils.getJsonArray(jsonObject, "list", (JSONArray)null);
        if (array != null) {

            int len = array.length();
            for (int i = 0; i < len; ++i) {
                try {
                    OneQuestion one= new OneQuestion();

                    one.parseJson(array.getJSONObject(i));
                    list.add(one);
                } catch (Exception e){
                    Logger.debug("FamiliarStranger",
                            "ListResult parseJson(...) err|" + e.toString(),
                            e);

                }
            }
        }

    }

    public boolean isForce() {
        return force;
    }

    public LinkedList<OneQuestion> getList() {
        return list;
    }

}

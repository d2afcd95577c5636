/*
 * Message list response: parseJson fills list with one Message2 per element of "list", and msgIds
 * with the values of "msgIds" as boxed Longs. Elements that fail to parse are skipped silently.
 */
package com.jalviro.stranger.model;

import java.util.ArrayList;
import java.util.List;

import com.jalviro.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息列表结果
 */

public class MessageListResult extends BaseResult{

    private List list = new ArrayList();
    private List msgIds = new ArrayList();

    private void parseList(JSONArray array){
        // A missing array adds nothing.
        if(array!=null){
            int len = array.length();
            for (int i = 0; i < len; ++i) {
                try {
                    BaseResult item = new Message2();
                    item.parseJson((JSONObject) array.getJSONObject(i));
                    // Items are appended and the list is never cleared, so parsing twice on one
                    // instance keeps the earlier entries.
                    list.add(item);
                } catch (Exception e) {

                }
            }
        }
    }

    private void parseMsgIds(JSONArray array){
        if(array!=null){
            int len = array.length();
            for (int i = 0; i < len; ++i) {
                try {
                    long id = array.getLong(i);
                    msgIds.add(id);
                } catch (Exception e) {

                }
            }
        }
    }


    public List getList() {
        return list;
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        parseList(JsonUtils.getJsonArray(json,"list",(JSONArray)null));
        parseMsgIds(JsonUtils.getJsonArray(json,"msgIds",(JSONArray)null));
    }

    public List getMsgIds() {
        return msgIds;
    }
}

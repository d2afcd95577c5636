/*
 * Reply to a contact upload: the count of newly added contacts and a Contact list sorted with
 * PinyinComparator. Only parseJsonString or setValue fills it; parseJson keeps the empty base
 * behavior.
 */
package com.jalviro.stranger.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.jalviro.log.Logger;
import com.jalviro.stranger.pinyin.PinyinComparator;
import com.jalviro.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 上传联系人回馈
 */

public class UploadContactsResult extends BaseResult {
    private int newAddNum;
    private List list= new ArrayList();

    public List getList() {
        return list;
    }

    @Override
    public void parseJsonString(String result) throws Exception {
        super.parseJsonString(result);
        // Fields are read from the raw string, not from a parsed object.
        newAddNum=JsonUtils.getIntFromJson(result,"newAddNum",0);

        JSONArray array = JsonUtils.getJsonArrayFromJson(result, "list", (JSONArray)null);
        if (array != null) {
            // Cleared only when "list" exists; otherwise the earlier contacts stay.
            list.clear();

            int len = array.length();
            for (int i = 0; i < len; ++i) {
                // A non-object element throws out of the method, ending the parse.
                JSONObject groupJSON = array.getJSONObject(i);

                BaseResult item = new Contact();
                item.parseJson(groupJSON);

                list.add(item);
            }
            if(!list.isEmpty()){
                //排序
                PinyinComparator comparator = new PinyinComparator();
                try{
                    Collections.sort(list,comparator);
                }catch (Exception e){
                    // Sort failures are only logged.
                    Logger.debug("FamiliarStranger","UploadContactsResult sortContactData() e | "+e.toString(),e);
                }
            }

        }
    }

    public int getNewAddNum() {
        return newAddNum;
    }
}

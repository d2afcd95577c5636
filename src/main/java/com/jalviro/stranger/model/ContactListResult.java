/*
 * List result whose items, once parsed by ListResult, are sorted with PinyinComparator. An empty
 * list is left alone, and a sort error is only logged, so parsing still completes.
 */
package com.jalviro.stranger.model;

import java.util.Collections;

import com.jalviro.log.Logger;
import com.jalviro.stranger.pinyin.PinyinComparator;

import org.json.JSONObject;

/**
 * 联系人数据列表
 */

public class ContactListResult extends ListResult {


    public ContactListResult(String listKey,Class itemClass) {
        super(listKey,itemClass);
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);

        if(!list.isEmpty()){
            //排序
            PinyinComparator comparator = new PinyinComparator();
            try{
                Collections.sort(list,comparator);
            }catch (Exception e){
                Logger.debug("FamiliarStranger","ContactListResult sortContactData() e | "+e.toString(),e);
            }
        }
    }
}

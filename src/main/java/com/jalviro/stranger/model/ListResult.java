/*
 * Generic list result: the constructor fixes the JSON key of the array and the item class.
 * parseJson clears the list, then creates one item per array element by reflection and lets each
 * item parse itself.
 */
package com.jalviro.stranger.model;

import java.util.ArrayList;
import java.util.List;

import com.jalviro.log.Logger;
import com.jalviro.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据列表
 */

public class ListResult extends BaseResult{
    protected List list = new ArrayList();

    private String listKey;

    private Class itemClass;

    public ListResult(String listKey,Class itemClass){
        super();
        this.listKey=listKey;
        this.itemClass=itemClass;
    }

    public List getList() {
        return list;
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);

        list.clear();

        JSONArray array = JsonUtils.getJsonArray(json, listKey, (JSONArray)null);
        // A missing array or a null itemClass leaves the list empty.
        if(array!=null && itemClass!=null){
            int len = array.length();
            for (int i = 0; i < len; ++i) {
                try{
                    // itemClass needs an accessible no-arg constructor and must extend BaseResult.
                    BaseResult item = (BaseResult) itemClass.newInstance();
                    item.parseJson((JSONObject) array.getJSONObject(i));
                    list.add(item);
                }catch (IllegalAccessException e){
                    Logger.debug("FamiliarStranger","ListResult parseJson(...) err|"+e.toString(),e);
                    // Access errors stop the whole parse. Any other failure, such as a non-object
                    // element, only drops that element after logging.
                    throw new RuntimeException(e);
                }catch (Exception e){
                    Logger.debug("FamiliarStranger","ListResult parseJson(...) err|"+e.toString(),e);
                }

            }
        }
    }
}

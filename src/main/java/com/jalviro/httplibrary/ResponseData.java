/*
 * Base for response models: fromJson builds a JSONObject, throwing on malformed text, then hands
 * it to the subclass's parseJson.
 */
package com.jalviro.httplibrary;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class ResponseData implements Serializable, Cloneable {


    public void fromJson(String jsonData) throws Exception {
        JSONObject jsonObject = new JSONObject(jsonData);
        parseJson(jsonObject);
    }

    public abstract void parseJson(JSONObject jsonObject);

}

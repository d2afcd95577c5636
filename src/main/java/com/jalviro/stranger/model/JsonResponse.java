/*
 * Reads a response envelope made of a data string, a numeric code and a message, and passes the
 * data through DataDecoder unless it is the literal text null.
 */
package com.jalviro.stranger.model;

import com.jalviro.stranger.network.DataDecoder;
import com.jalviro.utils.JsonUtils;

import org.json.JSONObject;

public class JsonResponse extends BaseResult {
    private String value;
    private int code;
    private String message;

    public JsonResponse() {

    }

    public String getMessage() {

        return message;
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        value = JsonUtils.getString(json, "data", "{}");
        // The literal text "null" is replaced by "{}" and never reaches DataDecoder; any other
        // value, including the "{}" fallback, is decoded.
        if(value.equals("null")){
            value="{}";
        }else {
            value = DataDecoder.decode(value);
        }
        code = JsonUtils.getInt(json, "code", 0);
        setMessage(JsonUtils.getString(json, "message", ""));


    }


    public String getValue() {

        return value;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {

        return code;
    }


    @Override
    public String toString() {
        return "JSON{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", msg='" + getMessage() + '\'' +
                '}';
    }
}

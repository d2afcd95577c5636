/*
 * Result with no fields of its own; parsing accepts any JSON, even null, and stores nothing.
 */
package com.jalviro.stranger.model;

import java.io.Serializable;

import org.json.JSONObject;

public class PlainResult extends BaseResult implements Serializable {

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
    }

}

/*
 * One message-list entry. parseJson reads the id and type and turns the send time into display
 * text relative to the server clock. It builds a Note, SystemMessage or Reply only for each nested
 * object that is present; absent parts stay null, so callers must check getNoteInfo, getSys and
 * getReplyInfo before use.
 */
package com.jalviro.stranger.model;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.network.TimeFormatter;
import com.jalviro.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 消息条目
 */

public class Message2 extends BaseResult{

    private Note noteInfo;

    private SystemMessage sysMsg;
    private Reply reply;
    private int type;
    private String time;
    private long msgId;
    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        msgId=JsonUtils.getLong(json,"msgId",0L);
        type=JsonUtils.getInt(json,"type",0);

        // msgTime is in seconds, and times 1000 gives milliseconds, e.g. 1500 becomes 1500000; a
        // missing value gives 0.
        long timeValue = JsonUtils.getLong(json, "msgTime", 0L) * 1000;
        // This local variable shadows the time field; here it holds the server clock.
        long time = AppState.getInstance().getServerTime();
        this.time= TimeFormatter.formatRelative(time,timeValue);


        JSONObject noteJson=JsonUtils.getJsonObject(json,"noteBasicInfo",(JSONObject)null);
        if(noteJson!=null){
            noteInfo= new Note();
            noteInfo.parseJson(noteJson);
        }
        
        JSONObject sysJson=JsonUtils.getJsonObject(json,"sys",(JSONObject)null);
        if(sysJson!=null){
            sysMsg= new SystemMessage();
            sysMsg.parseJson(sysJson);
        }
        JSONObject replyJson=JsonUtils.getJsonObject(json,"reply",(JSONObject)null);
        if(replyJson!=null){
            reply= new Reply();
            reply.parseJson(replyJson);
        }

    }

    public String getTime() {
        return time;
    }



    public Reply getReplyInfo() {
        return reply;
    }

    public SystemMessage getSys() {
        return sysMsg;
    }

    public int getType() {
        return type;
    }

    public Note getNoteInfo() {
        return noteInfo;
    }
}

/*
 * Holds one feed entry parsed from JSON: its text, praise and reply counters, sender and receiver
 * ids, a type looked up through FeedType.fromCode, a send time with a relative label, each side's
 * head and the nested Reply list. parseJson reads the server clock from the AppState singleton
 * while parsing, so the relative label is computed once and not refreshed later. The setters for
 * praise count, praise permission and reply count let callers change those values after parsing.
 */
package com.jalviro.stranger.model;

import com.jalviro.log.Logger;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.network.TimeFormatter;
import com.jalviro.stranger.type.FeedType;
import com.jalviro.utils.JsonUtils;
import com.jalviro.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Note extends BaseResult {
    private long noteId;
    private String content;
    private int praiseCnt;
    private boolean praiseAble;
    private int replyCnt;
    private int deleteFlag;
    private long sendTime;
    private String sendTimeText;
    private long toUid;
    private FeedType type;
    private long fromUid;
    private String anonymous; //字段标明是匿名的名字
    /**
     * Raw list holding Reply objects; parseJson does not clear it, so each call appends to the
     * entries already present.
     */
    private ArrayList replies = new ArrayList();
    /**
     * For each side, parseJson sets at most one of the head id and the head image; with empty text
     * the id stays 0 and the image stays null.
     */
    private int toUidHeadId = 0;
    private ImageInfo toHeadImage;
    private int fromUidHeadId = 0;
    private ImageInfo fromHeadImage;

    public Note(){

    }
    /**
     * A null array leaves replies unchanged; an element that throws while being read or parsed is
     * logged and skipped, and the remaining elements are still added.
     */
    private void parseReplies(JSONArray jsonArray) {
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Reply reply = new Reply();
                    reply.parseJson(object);
                    replies.add(reply);
                }catch (Exception e) {
                    Logger.debug("FamiliarStranger",
                            "Note parseReply() e | " + e.toString(),
                            e);
                }
            }
        }
    }

    public long getNoteId() {
        return noteId;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
        noteId = JsonUtils.getLong(jsonObject, "noteId", 0L);
        content = JsonUtils.getString(jsonObject, "content", "");
        praiseCnt = JsonUtils.getInt(jsonObject, "praiseCnt", 0);
        int praiseAbleInt = JsonUtils.getInt(jsonObject, "praiseAble", 1);
        // Only the value 1 counts as praisable; the fallback passed is 1, while 0 or 2 give false.
        praiseAble = praiseAbleInt == 1;
        replyCnt = JsonUtils.getInt(jsonObject, "replyCnt", 0);
        deleteFlag = JsonUtils.getInt(jsonObject, "deleteFlag", 0);
        type = FeedType.fromCode(JsonUtils.getInt(jsonObject, "type", 0));

        toUid = JsonUtils.getLong(jsonObject, "toUid", 0L);
        fromUid = JsonUtils.getLong(jsonObject, "fromUid", 0L);
        anonymous = JsonUtils.getString(jsonObject, "anonymous", "");

        long currentTime = AppState.getInstance().getServerTime();
        // The JSON gives seconds and the field stores milliseconds, e.g. 1500 becomes 1500000,
        // before the value is formatted relative to currentTime.
        sendTime = JsonUtils.getLong(jsonObject, "sendTime", 0L) * 1000L ;
        sendTimeText = TimeFormatter.formatRelative(currentTime, sendTime);

        // a numeric value is a head id, anything else describes an image
        String toUidHeadIdStr = JsonUtils.getString(jsonObject, "toUidHeadId", "");
        // Example: "12" sets toUidHeadId to 12 and leaves toHeadImage null; any non-numeric text
        // is handed whole to ImageInfo and the id stays 0.
        if (!StringUtils.isEmpty(toUidHeadIdStr)) {
            if (StringUtils.isNumeric(toUidHeadIdStr)) {
                toUidHeadId = Integer.parseInt(toUidHeadIdStr);
            } else {
                toHeadImage = new ImageInfo(toUidHeadIdStr);
            }
        }

        String fromUidHeadIdStr = JsonUtils.getString(jsonObject, "fromUidHeadId", "");
        // Same split as the receiver side, applied to the sender's head.
        if (!StringUtils.isEmpty(fromUidHeadIdStr)) {
            if (StringUtils.isNumeric(fromUidHeadIdStr)) {
                fromUidHeadId = Integer.parseInt(fromUidHeadIdStr);
            } else {
                fromHeadImage = new ImageInfo(fromUidHeadIdStr);
            }
        }

        // The null fallback makes a missing list array a no-op inside parseReplies.
        parseReplies(JsonUtils.getJsonArray(jsonObject, "list", (JSONArray)null));
    }

    public void setPraiseAble(boolean praiseAble) {
        this.praiseAble = praiseAble;
    }

    public String getContent() {
        return content;
    }

    public void setReplyCnt(int replyCnt) {
        this.replyCnt = replyCnt;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public boolean isPraiseAble() {
        return praiseAble;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public String getSendTimeText() {
        return sendTimeText;
    }

    public long getToUid() {
        return toUid;
    }


    public FeedType getType() {
        return type;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list show up in this Note.
     */
    public ArrayList getReplies() {
        return replies;
    }

    public long getFromUid() {
        return fromUid;
    }

    public String getAnonymous() {
        return anonymous;
    }

    public int getToUidHeadId() {
        return toUidHeadId;
    }

    public ImageInfo getToHeadImage() {
        return toHeadImage;
    }

    public int getFromUidHeadId() {
        return fromUidHeadId;
    }

    public ImageInfo getFromHeadImage() {
        return fromHeadImage;
    }

    @Override
    public String toString() {
        return "Note{" +
                "noteId=" + noteId +
                ", content='" + content + '\'' +
                ", praiseCnt=" + praiseCnt +
                ", praiseAble=" + praiseAble +
                ", replyCnt=" + replyCnt +
                ", deleteFlag=" + deleteFlag +
                ", time=" + sendTime +
                ", sendTime='" + sendTimeText + '\'' +
                ", toUid=" + toUid +
                ", type=" + type +
                ", fromUid=" + fromUid +
                ", anonyMous='" + anonymous + '\'' +
                ", replyArrayList=" + replies +
                ", toUidHeadId=" + toUidHeadId +
                ", toHeadImage=" + toHeadImage +
                ", fromUidHeadId=" + fromUidHeadId +
                ", fromHeadImage=" + fromHeadImage +
                '}';
    }
}

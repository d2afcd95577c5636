/*
 * Parses one reply inside a Note: sender and receiver ids and names, the text, a send time with a
 * relative label computed against the server time from the AppState singleton, and each side's
 * head as either a numeric id or an ImageInfo. Note.parseReplies creates one Reply for each
 * element of its list array.
 */
package com.jalviro.stranger.model;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.network.TimeFormatter;
import com.jalviro.utils.JsonUtils;
import com.jalviro.utils.StringUtils;

import org.json.JSONObject;

public class Reply extends BaseResult {
    private long replyId;
    private long fromId;
    private String fromName;
    private long toId;
    private String toName;
    private String content;
    private String sendTimeText;
    private long sendTime;
    /**
     * For each side, parseJson sets at most one of the image and the numeric id; with empty text
     * the id stays 0 and the image stays null.
     */
    private ImageInfo toHeadImage;
    private ImageInfo fromHeadImage;
    private int toHeadId = 0;
    private int fromHeadId = 0;


    public Reply() {
        super();
    }

    public long getReplyId() {
        return replyId;
    }


    @Override
    public void parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);

        replyId = JsonUtils.getLong(jsonObject, "replyId", 0L);
        fromId = JsonUtils.getLong(jsonObject, "fromId", 0L);
        fromName = JsonUtils.getString(jsonObject, "fromName", "");
        toId = JsonUtils.getLong(jsonObject, "toId", 0L);
        toName = JsonUtils.getString(jsonObject, "toName", "");


        content = JsonUtils.getString(jsonObject, "content", "");

        long currentTime = AppState.getInstance().getServerTime();


        // Seconds from JSON are scaled to milliseconds, e.g. 60 becomes 60000, before formatting
        // against currentTime; the label is fixed once parsing is done.
        sendTime = JsonUtils.getLong(jsonObject, "sendTime", 0L) * 1000L ;
        sendTimeText = TimeFormatter.formatRelative(currentTime, sendTime);



        // a numeric value is a head id, anything else describes an image
        String toUidHeadIdStr = JsonUtils.getString(jsonObject, "toUidHeadId", "");
        // Reads the same toUidHeadId key as Note but stores the result in toHeadId: numeric text
        // such as "3" gives 3, and any other non-empty text becomes an ImageInfo.
        if (!StringUtils.isEmpty(toUidHeadIdStr)) {
            if (StringUtils.isNumeric(toUidHeadIdStr)) {
                toHeadId = Integer.parseInt(toUidHeadIdStr);
            } else {
                toHeadImage = new ImageInfo(toUidHeadIdStr);
            }
        }

        String fromUidHeadIdStr = JsonUtils.getString(jsonObject, "fromUidHeadId", "");
        // Same split for the sender side, which is the side exposed through getFromHeadId and
        // getFromHeadImage.
        if (!StringUtils.isEmpty(fromUidHeadIdStr)) {
            if (StringUtils.isNumeric(fromUidHeadIdStr)) {
                fromHeadId = Integer.parseInt(fromUidHeadIdStr);
            } else {
                fromHeadImage = new ImageInfo(fromUidHeadIdStr);
            }
        }
    }

    public long getFromId() {
        return fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public long getToId() {
        return toId;
    }

    public String getToName() {
        return toName;
    }

    public String getContent() {
        return content;
    }

    public String getSendTimeText() {
        return sendTimeText;
    }

    public int getFromHeadId() {
        return fromHeadId;
    }

    public ImageInfo getFromHeadImage() {
        return fromHeadImage;
    }



    @Override
    public String toString() {
        return "Reply{" +
                "replyId=" + replyId +
                ", fromId=" + fromId +
                ", fromName='" + fromName + '\'' +
                ", toId=" + toId +
                ", toName='" + toName + '\'' +
                ", content='" + content + '\'' +
                ", sendTime='" + sendTimeText + '\'' +
                ", time=" + sendTime +
                ", toHeadId=" + toHeadId +
                ", toHeadImage=" + toHeadImage +
                ", fromHeadId=" + fromHeadId +
                ", fromHeadImage=" + fromHeadImage +
                '}';
    }
}

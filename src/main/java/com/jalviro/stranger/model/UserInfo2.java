/*
 * User profile: uid, head image, gender, birthday, score text and score person count. parseJson
 * fills them from JSON, mapping the numeric sex through Gender.fromCode and normalizing the score
 * through setScore.
 */
package com.jalviro.stranger.model;

import java.io.Serializable;

import com.jalviro.stranger.type.Gender;
import com.jalviro.utils.JsonUtils;
import com.jalviro.utils.StringUtils;

import org.json.JSONObject;

/**
 * 用户信息
 */

public class UserInfo2 extends BaseResult implements Serializable{
    private long uid;
    private ImageInfo head= new ImageInfo();
    private Gender sex;
    private String score;
    private String birthday;
    private int scorePerson;

    public long getUid() {
        return uid;
    }

    public void setScorePerson(int scorePerson) {
        this.scorePerson = scorePerson;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setHead(ImageInfo head) {
        this.head = head;
    }


    public void setSex(Gender sex) {
        this.sex = sex;
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        uid=JsonUtils.getLong(json,"uid",0L);
        birthday=JsonUtils.getString(json,"birthday","");
        JSONObject headJson=JsonUtils.getJsonObject(json,"head",(JSONObject)null);
        // A missing "head" passes null, which ImageInfo ignores, so the old URLs stay.
        head.parseJson(headJson);

        // A missing sex reads as 0 before mapping.
        int sexValue=JsonUtils.getInt(json,"sex",0);
        sex= Gender.fromCode(sexValue);

        setScore(JsonUtils.getString(json,"score",""));
        scorePerson=JsonUtils.getInt(json,"scorePerson",0);
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public ImageInfo getHead() {
        return head;
    }

    /**
     * 重置score
     */
    public void setScore(String scoreStr) {
        this.score=scoreStr;
        // Empty input is stored as it is.
        if(!StringUtils.isEmpty((CharSequence) scoreStr)){
            //修正显示
            int pointIndex=scoreStr.indexOf(".");
            if(pointIndex!=-1){
                int len=scoreStr.length();
                int showLen;
                if(pointIndex+2>len){
                    showLen=len;
                }else{
                    showLen=pointIndex+2;
                }

                this.score=scoreStr.substring(0,showLen);
            }else{
                // No point: "5" becomes "5.0".
                this.score=scoreStr+".0";
            }

            // Checked after the other steps, so "null", first turned into "null.0", ends as "0.0".
            if(scoreStr.equals("null")){
                this.score="0.0";
            }
        }
    }

    public Gender getSex() {
        return sex;
    }

    public String getScore() {
        return score;
    }

    public int getScorePerson() {
        return scorePerson;
    }
}

/*
 * Contact entry built from JSON or from uid, name and phone. setName trims the name and derives
 * two sort fields from its pinyin: namePinyin, a sort key, and sortLetter, the uppercase group
 * letter. A name whose pinyin is empty, does not start with a letter A–Z, or fails to convert gets
 * a fallback key and the group "#".
 */
package com.jalviro.stranger.model;

import android.text.TextUtils;

import java.io.Serializable;

import com.jalviro.log.Logger;
import com.jalviro.stranger.pinyin.PinyinUtil;
import com.jalviro.utils.JsonUtils;
import com.jalviro.utils.StringUtils;

import org.json.JSONObject;

/**
 * 联系人
 */

public class Contact extends BaseResult implements Serializable{

    private long uid;
    private String name;
    private String phone;

    /**
     * Sort key built by setName; it stays "" until a name is set.
     */
    private String namePinyin="";

    private String  sortLetter;//显示数据拼音的首字母

    public Contact(long uid, String name, String phone) {
        super();
        this.uid = uid;
        setName(name);
        this.phone = phone;
    }

    public Contact() {
        super();
    }

    public long getUid() {
        return uid;
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        // Phone is read before setName because setName appends the phone to the sort key.
        phone=JsonUtils.getString(json,"phone","");
        setName(JsonUtils.getString(json,"name",""));
        uid=JsonUtils.getLong(json,"uid",0L);
    }

    public String getName() {
        return name;
    }

    /**
     * 设置昵称
     */
    public void setName(String name) {
        this.name = name;
        if(!StringUtils.isEmpty((CharSequence) name)){
            // Only the first 10 characters are kept, e.g. a 12-character name keeps its first 10.
            // The pinyin below is still taken from the full argument.
            int maxLen=10;
            if(name.length()>maxLen){
                this.name=name.substring(0,maxLen);
            }
        }
        try{
            namePinyin=PinyinUtil.toPinyin(name);
            if(TextUtils.isEmpty(namePinyin)){
                // Fallback key: a long run of lowercase z's, then '#', the name and the phone.
                namePinyin="zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz#"+name+phone;
                setSortLetter("#");
            }else{
                // First pinyin letter, uppercased; e.g. pinyin "wang" gives head "W" and the key
                // "wang" plus the phone.
                String head = namePinyin.substring(0, 1).toUpperCase();
                if (head.matches("[A-Z]")) {
                    namePinyin+=phone;
                    setSortLetter(head);
                }else{
                    namePinyin="zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz#"+name+phone;
                    setSortLetter("#");
                }
            }
        }catch (Exception e){
            // A conversion error also falls back to the '#' group and is logged.
            namePinyin="zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz#"+name+phone;
            setSortLetter("#");
            Logger.debug("FamiliarStranger","Contact setName(...) e | "+e.toString(),e);
        }
    }

    public String getPhone() {
        return phone;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter.toUpperCase();
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    @Override
    public String toString() {
        return "Contact{" +
                "uid=" + uid +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", sortLetter='" + sortLetter + '\'' +
                '}';
    }
}

/*
 * Holds a user profile filled either from a server JSON object by parseJson or from a
 * ZXIN.UserInfo key map by parseZxin. getZxinParams turns five fields back into a ZXIN map. The
 * nickname getters fall back to the numeric sdkUserId, and getNickName also appends a gm.png image
 * for VIP users.
 */
package com.alnevio.online.domain;

import ZXIN.KeyType;
import ZXIN.ValueInfo;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.alnevio.online.app.SessionManager;
import com.alnevio.online.config.DefaultValues;
import com.alnevio.online.utils.ImageLoader;
import com.alnevio.online.utils.JsonUtils;
import com.alnevio.online.utils.LogUtils;
import com.alnevio.online.utils.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户类
 * 
 */
public class UserInfo extends Domain implements Cloneable
{
	/**
	 * String constants naming a table and its columns; this class only declares them.
	 */
	public final static String TABLE_NAME = "t_userinfo";
	public final static String M_DATE = "t_data";
	public final static String M_USER_ID = "t_user_id";
	public final static String M_NAME = "t_user_name";
	public final static String M_SEX = "t_user_sex";
	public final static String M_AGE = "t_user_age";
	public final static String M_HEAD = "t_head_url";

	private static final long serialVersionUID = 1L;

	private long sdkUserId;

	private long updateTime;

	private boolean isFriend;

	/**
	 * Set only through its setter; neither parse method fills it.
	 */
	private String sdkUserIdStr;

	private String nickName = "";

	/**
	 * parseJson stores -1 when gender is absent, while parseZxin forces the value to 0 or 1.
	 */
	private int sex = 0;

	private int age = -1;

	private String sign = "";

	private boolean isVip = false;
	
	private long vipLevel;

	private String headUrl = "";

	private String area = "";

	private long level;
	private long score;
	private String baiduLbsId = "";

	/**
	 * Starts as an empty array so getGames and toString do not see null unless setGames passes
	 * one.
	 */
	private String[] games = new String[0];
	
	/**
	 * Becomes true when parseZxin finishes, or through setSave.
	 */
	private boolean isSave = false;
	
	private long exps = 0;

	/**
	 * Appends a space and covers that last character with an ImageSpan of gm.png, e.g. "Tom"
	 * becomes "Tom " with the span on index 3 to 4. On any exception it logs and returns the plain
	 * text.
	 */
	public static CharSequence createCharSequenceAddGmIcon(String nicknameStr)
	{
		CharSequence spannableString = nicknameStr;

		try
		{
			Drawable gmDrawable = ImageLoader.getInstance().loadDrawable(SessionManager.getInstance().getContext(), "gm.png");
			
			ImageSpan imageSpan = new ImageSpan(gmDrawable, ImageSpan.ALIGN_BASELINE);
			
			// The extra space is the character that the image replaces, so the name text itself
			// stays visible.
			nicknameStr += " ";
			
			SpannableString sstr = new SpannableString(nicknameStr);
			
			sstr.setSpan(imageSpan, nicknameStr.length() - 1, nicknameStr.length(), 512);
			
			spannableString = sstr;
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}

		return spannableString;
	}

	/**
	 * Stores the number as decimal text, e.g. age 25 becomes "25".
	 */
	private ValueInfo createValueInfo(int age2)
	{
		return createValueInfo(String.valueOf(age2));
	}

	private ValueInfo createValueInfo(String string)
	{
		ValueInfo info = new ValueInfo();
		info.value = string;
		return info;
	}

	/**
	 * Any value that StringUtils.isNumeric rejects, including a missing key read as "", becomes 0.
	 */
	private int getZxinUserIntValue(Map userKeyInfos, KeyType uisage)
	{
		String str = getZxinUserValue(userKeyInfos, uisage);

		return StringUtils.isNumeric(str) ? Integer.parseInt(str) : 0;
	}

	/**
	 * Returns "" both for an absent key and for a null value, so callers never receive null.
	 */
	private String getZxinUserValue(Map userKeyInfos, KeyType uisnickname)
	{
		ValueInfo vInfo = (ValueInfo) userKeyInfos.get(uisnickname);

		String result = "";

		if (vInfo == null)
		{
			result = "";
		}
		else if (vInfo.value == null)
		{
			result = "";
		}
		else
		{
			result = vInfo.value;
		}

		return result;
	}

	/**
	 * 将对象生成json字符串
	 */
	@Override
	public JSONObject buildJson()
	{
		return null;
	}
	
	/**
	 * super.clone copies fields shallowly, so the games array is shared with the clone; on failure
	 * a default UserInfo is returned.
	 */
	@Override
	public UserInfo clone()
	{
		UserInfo info = null;

		try
		{
			info = (UserInfo) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			LogUtils.logException(e);
			info = new UserInfo();
		}

		return info;
	}

	public int getAge()
	{
		return age;
	}

	public String getArea()
	{
		return area;
	}

	public String getBaiduLbsId()
	{
		return baiduLbsId;
	}

	public String[] getGames()
	{
		return games;
	}

	public String getHeadUrl()
	{
		return headUrl;
	}

	public long getLevel()
	{
		return level;
	}

	/**
	 * A blank nickname is replaced and stored as the decimal id, e.g. 1024 becomes "1024". The
	 * field changes permanently.
	 */
	public CharSequence getNickName()
	{
		if (StringUtils.isBlank(nickName))
		{
			nickName = "" + sdkUserId;
		}
		return isVip ? createCharSequenceAddGmIcon(nickName) : nickName;
	}

	/**
	 * Applies the same fallback but always returns plain text without the VIP icon.
	 */
	public String getNickNameStr()
	{
		if (StringUtils.isBlank(nickName))
		{
			nickName = "" + sdkUserId;
		}
		return nickName;
	}

	public long getScore()
	{
		return score;
	}

	public long getSdkUserId()
	{
		return sdkUserId;
	}

	public String getSdkUserIdStr()
	{
		return sdkUserIdStr;
	}

	public int getSex()
	{
		return sex;
	}

	public String getSign()
	{
		return sign;
	}

	public long getUpdateTime()
	{
		return updateTime;
	}

	public long getVipLevel()
	{
		return vipLevel;
	}

    /**
     * Sends only nickname, sex, age, location and signature, with sex and age as decimal strings.
     * The raw nickName is used without the id fallback.
     */
    public Map getZxinParams()
    {
        Map uisInfoMap = new HashMap();
        
        uisInfoMap.put(KeyType.UISNICKNAME, createValueInfo(nickName));
        uisInfoMap.put(KeyType.UISSEX, createValueInfo(sex));
        uisInfoMap.put(KeyType.UISAGE, createValueInfo(age));
        uisInfoMap.put(KeyType.UISLOCATION, createValueInfo(area));
        uisInfoMap.put(KeyType.UISSIGNATURE, createValueInfo(sign));
        
        return uisInfoMap;
    }

	public boolean isFriend()
	{
		return isFriend;
	}

	public boolean isSave()
	{
		return isSave;
	}

	public boolean isVip()
	{
		return isVip;
	}

	/**
	 * 根据json字符串生成对象
	 */
	@Override
	public void parseJson(JSONObject json)
	{
		// Missing keys give sign "", id 0, nickname "", sex -1, age -1 and area null; vip counts
		// only when it equals exactly 1.
		this.sign = JsonUtils.optString(json, "signature", "");
		this.sdkUserId = JsonUtils.optLong(json, "sdkUserPriId", 0L);
		this.nickName = JsonUtils.optString(json, "nickName", "");
		String headStr = JsonUtils.optString(json, "head", "");

		// A blank head leaves the earlier headUrl untouched.
		if (!StringUtils.isBlank(headStr))
		{
			this.headUrl = DefaultValues.value + headStr;
		}

		this.sex = JsonUtils.optInt(json, "gender", -1);
		this.age = JsonUtils.optInt(json, "age", -1);
		this.area = JsonUtils.optString(json, "area", (String) null);
		this.isVip = JsonUtils.optInt(json, "vip", 0) == 1;
	}

    /**
     * Unlike parseJson, this overwrites headUrl with the raw value, without the prefix.
     */
    public void parseZxin(ZXIN.UserInfo zxinUserInfo)
    {
        Map userKeyInfos = zxinUserInfo.userKeyInfos;
        
        sdkUserId = zxinUserInfo.userIdinfo.uuid;
        nickName = getZxinUserValue(userKeyInfos, KeyType.UISNICKNAME);
        headUrl = getZxinUserValue(userKeyInfos, KeyType.UISHEADIMAG);
        
        sex = getZxinUserIntValue(userKeyInfos, KeyType.UISSEX);
        // Clamps out-of-range values, e.g. 2 or -1 becomes 0.
        sex = sex < 0 || sex > 1 ? 0 : sex;
        age = getZxinUserIntValue(userKeyInfos, KeyType.UISAGE);
        area = getZxinUserValue(userKeyInfos, KeyType.UISLOCATION);
        
        level = getZxinUserIntValue(userKeyInfos, KeyType.UISLVL);
        score = getZxinUserIntValue(userKeyInfos, KeyType.UISCREDITS);
        
        isVip = getZxinUserIntValue(userKeyInfos, KeyType.UISVIP) == 1 ? true : false;
        
        baiduLbsId = getZxinUserValue(userKeyInfos, KeyType.UISBAIDULBSID);
        sign = getZxinUserValue(userKeyInfos, KeyType.UISSIGNATURE);
        
        exps = getZxinUserIntValue(userKeyInfos, KeyType.UISEXPS);        
        String gameStrs = getZxinUserValue(userKeyInfos, KeyType.UISLASTPLAYGAME);
        
        // Strips one leading "|", e.g. "|a|b" becomes "a|b" and then [a, b]; the split escapes "|"
        // because it is a regex operator.
        if(gameStrs.indexOf("|") == 0){
    		gameStrs = gameStrs.substring(1);
        }
        
        // An empty string leaves games with its previous value instead of resetting it.
        if(!StringUtils.isEmpty(gameStrs)){
        	games = gameStrs.split("\\|");
        }
        
        isSave = true;
    }

	public void setAge(int age)
	{
		this.age = age;
	}

	public void setArea(String area)
	{
		this.area = area;
	}

	public void setBaiduLbsId(String baiduLbsId)
	{
		this.baiduLbsId = baiduLbsId;
	}

	public void setFriend(boolean isFriend)
	{
		this.isFriend = isFriend;
	}

	public void setGames(String[] games)
	{
		this.games = games;
	}

	public void setHeadUrl(String headUrl)
	{
		this.headUrl = headUrl;
	}

	public void setLevel(long level)
	{
		this.level = level;
	}

	public void setNickName(String nickName)
	{
		this.nickName = nickName;
	}

	public void setSave(boolean isSave)
	{
		this.isSave = isSave;
	}

	public void setScore(long score)
	{
		this.score = score;
	}

	public void setSdkUserId(long sdkUserId)
	{
		this.sdkUserId = sdkUserId;
	}

	public void setSdkUserIdStr(String sdkUserIdStr)
	{
		this.sdkUserIdStr = sdkUserIdStr;
	}

	public void setSex(int sex)
	{
		this.sex = sex;
	}

	public void setSign(String sign)
	{
		this.sign = sign;
	}

	public void setUpdateTime(long updateTime)
	{
		this.updateTime = updateTime;
	}

	public void setVip(boolean isVip)
	{
		this.isVip = isVip;
	}

	public void setVipLevel(long vipLevel)
	{
		this.vipLevel = vipLevel;
	}

	/**
	 * updateTime, vipLevel, exps, sdkUserIdStr and isSave are not shown.
	 */
	@Override
	public String toString()
	{
		return "UserInfo{" +
		"sdkUserId=" + sdkUserId +
		", nickName='" + nickName + '\'' +
		", sex=" + sex +
		", age=" + age +
		", sign='" + sign + '\'' +
		", isVip=" + isVip +
		", headUrl='" + headUrl + '\'' +
		", area='" + area + '\'' +
		", level=" + level +
		", score=" + score +
		", baiduLbsId='" + baiduLbsId + '\'' +
		", games=" + Arrays.toString(games) +
		", isFriend=" + isFriend +
		'}';
	}

	public long getExps()
	{
		return exps;
	}

	public void setExps(long long1)
	{
		this.exps = long1;
	}
}

/*
 * Lists attribute keys, each with a fixed int code, and converts them to and from enum values on
 * an Ice stream. The codes are not contiguous: 0 to 25, then 50 to 66, then 101 and 102. After
 * UISLASTUPDATETIME the int value therefore differs from the ordinal. valueOf maps codes back
 * through a switch and returns null for the gaps, and __read turns that null into a
 * MarshalException.
 */
package ZXIN;

public enum KeyType implements java.io.Serializable
{
    UISUSERDEFAULT(0), //0未知
    SDKUSERPRIID(1), //1用户自增长ID
    UISNICKNAME(2), //2#账号昵称
    UISHEADIMAG(3), //3#默认头像ID
    UISLOCATION(4), //4#当前位置
    UISSEX(5), //5#性别
    UISAGE(6), //6#年龄
    UISMOBILEPHONE(7), //7#手机号码
    UISEMAIL(8), //8#Email
    UISMOBILEOS(9), //9#手机系统
    UISTHEMEPRIID(10), //10#主题ID
    UISSIGNATURE(11), //11#个性签名
    UISCHARM(12), //12#魅力值
    UISBAIDULBSID(13), //13#百度LBSID
    UISFIRSTLOGINTIME(14), //14#注册时间
    UISVIP(15), //15#VIP等级
    UISLASTPLAYGAME(16), //16#上次玩游戏时间
    UISLASTLOGINTIME(17), //17用户在线时最后活跃时间
    UISCREDITS(18), //18#代金币
    UISEXPS(19),
    UISLVL(20), //20#等级
    UISTITLE(21), //21#头衔
    UISMEDAL(22), //22#勋章
    UISLASTAPPID(23), //23上次登录游戏ID
    UISLASTCHANNELID(24), //24上次登录频道ID
    UISLASTUPDATETIME(25),
    /**
     * Numbering jumps from 25 to 50 here, so ordinal 26 carries value 50; ordinal() cannot stand
     * in for value().
     */
    UISUSERPWD(50), //50用户密码
    UISENGLISHNAME(51), //51英文名
    UISCHINESENAME(52), //52中文名
    UISUSERLANGUAGE(53), //53语言
    UISBIRTHDAY(54), //54生日
    UISZODIAC(55), //55星座
    UISCHINEZODIAC(56), //56生肖
    UISBLOODTYPE(57), //57血型
    UISJOB(58), //58职业
    UISSCHOOL(59), //59学校
    UISEDUDEGREE(60), //60学历
    UISTELEPHONE(61), //61电话
    UISUSERHOMEPAGE(62), //62个人主页
    UISHOMETOWN(63), //63籍贯
    UISADDRESS(64), //64家庭地址
    UISZIPCODE(65), //65邮编
    UISIDCARDNO(66), //66证件号
    /**
     * A second jump in numbering, from 66 to 101.
     */
    UISIDINFO(101), //101#用户身份信息
    UISRESERVE(102); //102#保留

    /**
     * Returns the explicit code that goes on the stream.
     */
    public int value()
    {
        return value;
    }

    /**
     * Gaps map to null: valueOf(30) and valueOf(100) both return null, as does any negative int.
     * Adding a constant also needs a matching case here.
     */
    public static KeyType valueOf(int v)
    {
        switch(v)
        {
        case 0:
            return UISUSERDEFAULT;
        case 1:
            return SDKUSERPRIID;
        case 2:
            return UISNICKNAME;
        case 3:
            return UISHEADIMAG;
        case 4:
            return UISLOCATION;
        case 5:
            return UISSEX;
        case 6:
            return UISAGE;
        case 7:
            return UISMOBILEPHONE;
        case 8:
            return UISEMAIL;
        case 9:
            return UISMOBILEOS;
        case 10:
            return UISTHEMEPRIID;
        case 11:
            return UISSIGNATURE;
        case 12:
            return UISCHARM;
        case 13:
            return UISBAIDULBSID;
        case 14:
            return UISFIRSTLOGINTIME;
        case 15:
            return UISVIP;
        case 16:
            return UISLASTPLAYGAME;
        case 17:
            return UISLASTLOGINTIME;
        case 18:
            return UISCREDITS;
        case 19:
            return UISEXPS;
        case 20:
            return UISLVL;
        case 21:
            return UISTITLE;
        case 22:
            return UISMEDAL;
        case 23:
            return UISLASTAPPID;
        case 24:
            return UISLASTCHANNELID;
        case 25:
            return UISLASTUPDATETIME;
        case 50:
            return UISUSERPWD;
        case 51:
            return UISENGLISHNAME;
        case 52:
            return UISCHINESENAME;
        case 53:
            return UISUSERLANGUAGE;
        case 54:
            return UISBIRTHDAY;
        case 55:
            return UISZODIAC;
        case 56:
            return UISCHINEZODIAC;
        case 57:
            return UISBLOODTYPE;
        case 58:
            return UISJOB;
        case 59:
            return UISSCHOOL;
        case 60:
            return UISEDUDEGREE;
        case 61:
            return UISTELEPHONE;
        case 62:
            return UISUSERHOMEPAGE;
        case 63:
            return UISHOMETOWN;
        case 64:
            return UISADDRESS;
        case 65:
            return UISZIPCODE;
        case 66:
            return UISIDCARDNO;
        case 101:
            return UISIDINFO;
        case 102:
            return UISRESERVE;
        }
        return null;
    }

    public static KeyType __read(IceInternal.BasicStream __is)
    {
        // 102 is the largest code, not the number of constants, which is 45. A gap code such as 40
        // reaches valueOf, gets null, and raises MarshalException.
        int __v = __is.readEnum(102);
        KeyType __e = valueOf(__v);
        if(__e == null)
        {
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // The bound must stay the same as the one used in __read, so that both sides agree on how
        // the value is encoded.
        __os.writeEnum(value(), 102);
    }

    private KeyType(int v)
    {
        value = v;
    }

    private final int value;
}

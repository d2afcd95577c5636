/*
 * Header for game data operations: a GameDataCmd, a game id string, a short version, an int return
 * code and a return message, sent over an Ice stream in that order. __read and __write must walk
 * the fields identically, since the stream carries no field names. clone, equals and hashCode
 * treat all five fields as one value.
 */
package ZXIN;

/** 游戏头信息 */
public class GameDataOpHead implements java.lang.Cloneable , java.io.Serializable
{
    /** 协议命令 */
    public GameDataCmd gameCmd;

    /** 游戏id */
    public String gameId;

    /** 协议版本 */
    public short version;

    /** 操作返回码 */
    public int retCode;

    /** 操作返回消息 */
    public String retString;

    /**
     * Only retCode and retString get defaults here; gameCmd and gameId stay null and version stays
     * 0.
     */
    public GameDataOpHead()
    {
        this.retCode = 0;
        this.retString = "";
    }

    public GameDataOpHead(GameDataCmd gameCmd, String gameId, short version, int retCode, String retString)
    {
        this.gameCmd = gameCmd;
        this.gameId = gameId;
        this.version = version;
        this.retCode = retCode;
        this.retString = retString;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // Fails with a MarshalException if the command value is not one of GameDataCmd's ten
        // codes, before the remaining fields are read.
        this.gameCmd = GameDataCmd.__read(__is);
        this.gameId = __is.readString();
        this.version = __is.readShort();
        this.retCode = __is.readInt();
        this.retString = __is.readString();
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // Dereferences gameCmd, so a header built with the no-argument constructor cannot be
        // written until gameCmd is set.
        this.gameCmd.__write(__os);
        __os.writeString(this.gameId);
        // version goes out as a 16-bit short and must be read back with readShort.
        __os.writeShort(this.version);
        __os.writeInt(this.retCode);
        __os.writeString(this.retString);
    }

    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
            // Shallow copy; every field is a primitive or an immutable object, so the copy behaves
            // independently.
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        GameDataOpHead _r = null;
        if(rhs instanceof GameDataOpHead)
        {
            _r = (GameDataOpHead)rhs;
        }

        if(_r != null)
        {
            // Enum identity decides for two non-null commands; a null on one side only is unequal.
            if(this.gameCmd != _r.gameCmd)
            {
                if(this.gameCmd == null || _r.gameCmd == null || !this.gameCmd.equals(_r.gameCmd))
                {
                    return false;
                }
            }
            if(this.gameId != _r.gameId)
            {
                if(this.gameId == null || _r.gameId == null || !this.gameId.equals(_r.gameId))
                {
                    return false;
                }
            }
            // Primitive fields are compared directly, with no null handling.
            if(this.version != _r.version)
            {
                return false;
            }
            if(this.retCode != _r.retCode)
            {
                return false;
            }
            if(this.retString != _r.retString)
            {
                if(this.retString == null || _r.retString == null || !this.retString.equals(_r.retString))
                {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        int __h = 5381;
        // Seeded with the scoped type name, then all five fields in declaration order.
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GameDataOpHead");
        __h = IceInternal.HashUtil.hashAdd(__h, this.gameCmd);
        __h = IceInternal.HashUtil.hashAdd(__h, this.gameId);
        __h = IceInternal.HashUtil.hashAdd(__h, this.version);
        __h = IceInternal.HashUtil.hashAdd(__h, this.retCode);
        __h = IceInternal.HashUtil.hashAdd(__h, this.retString);
        return __h;
    }

    public static final long serialVersionUID = -1448338459L;
}

/*
 * Holds the header that goes with a group command: which GroupCmd, a version, the group id, a
 * seqNo/seqCnt pair, and a return code with text. __read and __write move the seven fields through
 * an Ice stream in one fixed order. The two must change together, or every later field is decoded
 * from the wrong bytes. equals and hashCode cover the same seven fields, so equal headers have
 * equal hashes.
 */
package ZXIN;

public class GroupHead implements java.io.Serializable, Cloneable
{
    /**
     * Leaves grpCmd null and version and grpId at 0. grpCmd must be assigned before __write, which
     * dereferences it.
     */
    public
    GroupHead()
    {
        this.seqNo = 1;
        this.seqCnt = 1;
        this.retCode = 0;
        this.retString = "";
    }

    public
    GroupHead(GroupCmd grpCmd, short version, long grpId, int seqNo, int seqCnt, int retCode, String retString)
    {
        this.grpCmd = grpCmd;
        this.version = version;
        this.grpId = grpId;
        this.seqNo = seqNo;
        this.seqCnt = seqCnt;
        this.retCode = retCode;
        this.retString = retString;
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        // Wire order is enum, short, long, three ints, string. An unknown command code throws
        // Ice.MarshalException here and stops the read.
        this.grpCmd = GroupCmd.__read(__is);
        this.version = __is.readShort();
        this.grpId = __is.readLong();
        this.seqNo = __is.readInt();
        this.seqCnt = __is.readInt();
        this.retCode = __is.readInt();
        this.retString = __is.readString();
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        this.grpCmd.__write(__os);
        __os.writeShort(this.version);
        __os.writeLong(this.grpId);
        __os.writeInt(this.seqNo);
        __os.writeInt(this.seqCnt);
        __os.writeInt(this.retCode);
        __os.writeString(this.retString);
    }

    /**
     * Object.clone copies fields shallowly. Every field is a primitive, a String or an enum
     * constant, so the copy shares nothing mutable.
     */
    public Object
    clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    public boolean
    equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        GroupHead _r = null;
        if(rhs instanceof GroupHead)
        {
            _r = (GroupHead)rhs;
        }

        if(_r != null)
        {
            // Enum constants are singletons, so when the references differ the equals fallback
            // always returns false. The fallback also tolerates a null on either side.
            if(grpCmd != _r.grpCmd)
            {
                if(grpCmd == null || _r.grpCmd == null || !grpCmd.equals(_r.grpCmd))
                {
                    return false;
                }
            }
            if(version != _r.version)
            {
                return false;
            }
            if(grpId != _r.grpId)
            {
                return false;
            }
            if(seqNo != _r.seqNo)
            {
                return false;
            }
            if(seqCnt != _r.seqCnt)
            {
                return false;
            }
            if(retCode != _r.retCode)
            {
                return false;
            }
            if(retString != _r.retString)
            {
                if(retString == null || _r.retString == null || !retString.equals(_r.retString))
                {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    public int
    hashCode()
    {
        // Seeds with 5381, mixes in the type name, then adds each field in the order equals
        // compares them.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::GroupHead");
        __h = IceInternal.HashUtil.hashAdd(__h, grpCmd);
        __h = IceInternal.HashUtil.hashAdd(__h, version);
        __h = IceInternal.HashUtil.hashAdd(__h, grpId);
        __h = IceInternal.HashUtil.hashAdd(__h, seqNo);
        __h = IceInternal.HashUtil.hashAdd(__h, seqCnt);
        __h = IceInternal.HashUtil.hashAdd(__h, retCode);
        __h = IceInternal.HashUtil.hashAdd(__h, retString);
        return __h;
    }

    public GroupCmd grpCmd;

    public short version;

    public long grpId;

    public int seqNo;

    public int seqCnt;

    public int retCode;

    public String retString;

    /**
     * Changing this value makes Java serialization reject GroupHead objects serialized earlier.
     */
    public static final long serialVersionUID = -1262784125L;
}

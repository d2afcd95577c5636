/*
 * Holds the header of a user-info operation (a command, a version, a sequence number and count,
 * and a return code and text) and moves it to and from an Ice stream. Equality and hashing cover
 * every field, and the command and string are compared null-tolerantly. clone gives a shallow copy
 * that shares the cmd reference. __write and __read must visit the fields in the same order,
 * because the stream carries no field names.
 */
package ZXIN;

public class UserInfoOpHead implements java.io.Serializable, Cloneable
{
    public UserInfoOpHead()
    {
        // Starts a single-part message: sequence 1 of 1, return code 0 and an empty string. cmd
        // stays null and version stays 0, so cmd must be set before __write.
        this.seqNo = 1;
        this.seqCnt = 1;
        this.retCode = 0;
        this.retStr = "";
    }

    public UserInfoOpHead(UserInfoOpCmd cmd, short version, int seqNo, int seqCnt, int retCode, String retStr)
    {
        this.cmd = cmd;
        this.version = version;
        this.seqNo = seqNo;
        this.seqCnt = seqCnt;
        this.retCode = retCode;
        this.retStr = retStr;
    }

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        UserInfoOpHead _r = null;
        if(rhs instanceof UserInfoOpHead)
        {
            _r = (UserInfoOpHead)rhs;
        }

        if(_r != null)
        {
            if(cmd != _r.cmd && (cmd == null || _r.cmd == null || !cmd.equals(_r.cmd)))
            {
                return false;
            }
            if(version != _r.version)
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
            if(retStr != _r.retStr && (retStr == null || _r.retStr == null || !retStr.equals(_r.retStr)))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        // The hash starts at 5381 with the type's scoped name and then chains every field, so two
        // heads that are equal under equals always hash the same.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::UserInfoOpHead");
        __h = IceInternal.HashUtil.hashAdd(__h, cmd);
        __h = IceInternal.HashUtil.hashAdd(__h, version);
        __h = IceInternal.HashUtil.hashAdd(__h, seqNo);
        __h = IceInternal.HashUtil.hashAdd(__h, seqCnt);
        __h = IceInternal.HashUtil.hashAdd(__h, retCode);
        __h = IceInternal.HashUtil.hashAdd(__h, retStr);
        return __h;
    }

    public Object clone()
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

    public void __write(IceInternal.BasicStream __os)
    {
        cmd.__write(__os);
        __os.writeShort(version);
        __os.writeInt(seqNo);
        __os.writeInt(seqCnt);
        __os.writeInt(retCode);
        __os.writeString(retStr);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // The command is read through a static method that returns a value, so cmd is reassigned
        // rather than filled in place.
        cmd = UserInfoOpCmd.__read(__is);
        version = __is.readShort();
        seqNo = __is.readInt();
        seqCnt = __is.readInt();
        retCode = __is.readInt();
        retStr = __is.readString();
    }

    public UserInfoOpCmd cmd;

    public short version;


    public int seqNo;


    public int seqCnt;


    public int retCode;


    public String retStr;


    public static final long serialVersionUID = 356059766L;
}

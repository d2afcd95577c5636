/*
 * Holds a RegCmd command, a 16-bit version, an int return code, a return string and an int flag
 * set, and marshals them in that order through an Ice BasicStream. __read and __write must keep
 * that order in step. equals compares all five fields, using null-tolerant checks for the command
 * and the string. hashCode mixes the type name with the same five fields.
 */
package ZXIN;

public class RegHead implements java.lang.Cloneable, java.io.Serializable
{
    public RegCmd command;

    public short version;

    public int retCode;

    public String retStr;

    public int flags;

    /**
     * retCode, retStr and flags get explicit defaults, while command stays null and version is 0.
     * command must be set before __write, which calls command.__write.
     */
    public RegHead()
    {
        this.retCode = 0;
        this.retStr = "";
        this.flags = 0;
    }

    public RegHead(RegCmd command, short version, int retCode, String retStr, int flags)
    {
        this.command = command;
        this.version = version;
        this.retCode = retCode;
        this.retStr = retStr;
        this.flags = flags;
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        // A command number outside the six RegCmd values makes RegCmd.__read throw
        // Ice.MarshalException before version and the later fields are read.
        this.command = RegCmd.__read(__is);
        this.version = __is.readShort();
        this.retCode = __is.readInt();
        this.retStr = __is.readString();
        this.flags = __is.readInt();
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        this.command.__write(__os);
        __os.writeShort(this.version);
        __os.writeInt(this.retCode);
        __os.writeString(this.retStr);
        __os.writeInt(this.flags);
    }

    /**
     * Every field is a primitive, an enum constant or an immutable String. The shallow copy
     * therefore shares nothing that can be changed in place.
     */
    @Override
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

    @Override
    public boolean
    equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        RegHead _r = null;
        if(rhs instanceof RegHead)
        {
            _r = (RegHead)rhs;
        }

        if(_r != null)
        {
            if(this.command != _r.command)
            {
                if(this.command == null || _r.command == null || !this.command.equals(_r.command))
                {
                    return false;
                }
            }
            if(this.version != _r.version)
            {
                return false;
            }
            if(this.retCode != _r.retCode)
            {
                return false;
            }
            // A differing reference alone does not mean inequality: two distinct but equal strings
            // reach String.equals. A null on exactly one side returns false.
            if(this.retStr != _r.retStr)
            {
                if(this.retStr == null || _r.retStr == null || !this.retStr.equals(_r.retStr))
                {
                    return false;
                }
            }
            if(this.flags != _r.flags)
            {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public int
    hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::RegHead");
        __h = IceInternal.HashUtil.hashAdd(__h, this.command);
        __h = IceInternal.HashUtil.hashAdd(__h, this.version);
        __h = IceInternal.HashUtil.hashAdd(__h, this.retCode);
        __h = IceInternal.HashUtil.hashAdd(__h, this.retStr);
        __h = IceInternal.HashUtil.hashAdd(__h, this.flags);
        return __h;
    }

    public static final long serialVersionUID = 2045147115L;
}

/*
 * Heads one relation-list operation: a RelationListCmd, a short version, a return code and text, a
 * message-source flag word and a general flag word. Fields are marshalled one by one in
 * declaration order. The command is encoded through RelationListCmd, so an unknown command code
 * stops decoding. RelationListOpPack places one of these ahead of its payload, and equals and
 * hashCode cover all six fields.
 */
package ZXIN;

public class RelationListOpHead implements java.lang.Cloneable, java.io.Serializable
{
    public RelationListCmd command;

    public short version;

    public int retCode;

    public String retStr;

    public int msgSrcFlags;

    public int flags;

    /**
     * command stays null and version stays 0, while the other fields get explicit defaults.
     * command must therefore be assigned before __write.
     */
    public RelationListOpHead()
    {
        this.retCode = 0;
        this.retStr = "";
        this.msgSrcFlags = 0;
        this.flags = 0;
    }

    public RelationListOpHead(RelationListCmd command, short version, int retCode, String retStr, int msgSrcFlags, int flags)
    {
        this.command = command;
        this.version = version;
        this.retCode = retCode;
        this.retStr = retStr;
        this.msgSrcFlags = msgSrcFlags;
        this.flags = flags;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // An unknown command code throws Ice.MarshalException here, and no field of this header is
        // updated.
        this.command = RelationListCmd.__read(__is);
        // version is read as a 16-bit short, so both sides must use short for this field to keep
        // the later fields aligned.
        this.version = __is.readShort();
        this.retCode = __is.readInt();
        this.retStr = __is.readString();
        this.msgSrcFlags = __is.readInt();
        this.flags = __is.readInt();
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // Throws NullPointerException if command is null, before any byte of the header is
        // written.
        this.command.__write(__os);
        __os.writeShort(this.version);
        __os.writeInt(this.retCode);
        __os.writeString(this.retStr);
        __os.writeInt(this.msgSrcFlags);
        __os.writeInt(this.flags);
    }

    /**
     * The only reference fields are an enum constant and an immutable String, so this shallow copy
     * behaves as a fully independent header.
     */
    public java.lang.Object clone()
    {
        java.lang.Object o = null;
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

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        RelationListOpHead _r = null;
        if(rhs instanceof RelationListOpHead)
        {
            _r = (RelationListOpHead)rhs;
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
            // Same-reference shortcut first, then String.equals. A null retStr matches only
            // another null.
            if(this.retStr != _r.retStr)
            {
                if(this.retStr == null || _r.retStr == null || !this.retStr.equals(_r.retStr))
                {
                    return false;
                }
            }
            if(this.msgSrcFlags != _r.msgSrcFlags)
            {
                return false;
            }
            if(this.flags != _r.flags)
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::RelationListOpHead");
        __h = IceInternal.HashUtil.hashAdd(__h, this.command);
        __h = IceInternal.HashUtil.hashAdd(__h, this.version);
        __h = IceInternal.HashUtil.hashAdd(__h, this.retCode);
        __h = IceInternal.HashUtil.hashAdd(__h, this.retStr);
        __h = IceInternal.HashUtil.hashAdd(__h, this.msgSrcFlags);
        __h = IceInternal.HashUtil.hashAdd(__h, this.flags);
        return __h;
    }

    public static final long serialVersionUID = 1737276259L;
}

/*
 * Heads a search packet with a command, a numeric result code and a result text, streamed through
 * Ice in the order cmd, retCode, retStr. SearchPack reads and writes one of these before its
 * payload, so this layout decides where the payload starts. equals and hashCode cover all three
 * fields.
 */
package ZXIN;

public class SearchHead implements java.io.Serializable, Cloneable
{
    /**
     * The defaults give a success code and empty text, but cmd stays null, so cmd must be assigned
     * before __write.
     */
    public SearchHead()
    {
        retCode = 0;
        retStr = "";
    }

    public SearchHead(SearchCMD cmd, int retCode, String retStr)
    {
        this.cmd = cmd;
        this.retCode = retCode;
        this.retStr = retStr;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // SearchCMD.__read throws MarshalException for a command number it does not know, so an
        // unknown command aborts the whole read before retCode is reached.
        cmd = SearchCMD.__read(__is);
        retCode = __is.readInt();
        retStr = __is.readString();
    }

    public void __write(IceInternal.BasicStream __os)
    {
        cmd.__write(__os);
        __os.writeInt(retCode);
        __os.writeString(retStr);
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

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        SearchHead r = null;
        if(rhs instanceof SearchHead)
        {
            r = (SearchHead)rhs;
        }

        if(r != null)
        {
            if(cmd != r.cmd)
            {
                // cmd is an enum, so equals here is identity. The null checks only decide the case
                // where exactly one side is null.
                if(cmd == null || r.cmd == null || !cmd.equals(r.cmd))
                {
                    return false;
                }
            }
            if(retCode != r.retCode)
            {
                return false;
            }
            // Strings are compared by content, and a null retStr equals only another null.
            if(retStr != r.retStr)
            {
                if(retStr == null || r.retStr == null || !retStr.equals(r.retStr))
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
        // cmd, retCode and retStr are mixed in after the type name, in the same order that equals
        // checks them.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::SearchHead");
        __h = IceInternal.HashUtil.hashAdd(__h, cmd);
        __h = IceInternal.HashUtil.hashAdd(__h, retCode);
        __h = IceInternal.HashUtil.hashAdd(__h, retStr);
        return __h;
    }

    public SearchCMD cmd;

    /**
    
    非0 错误码，0为正常 
    
    **/
    public int retCode;

    public String retStr;

    public static final long serialVersionUID = 1687407357L;
}

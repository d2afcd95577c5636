/*
 * Holds three long ids, fid, cid and rid, and moves them over an Ice stream as three consecutive
 * longs in that order. Every field is a primitive, so clone yields a fully independent copy and
 * equals needs no null handling. hashCode mixes the same three fields in the same order that
 * equals checks them.
 */
package ZXIN;

/** 动态id信息 */
public class FeedIdInfo implements java.lang.Cloneable , java.io.Serializable
{
    public long fid;

    public long cid;

    public long rid;

    public FeedIdInfo()
    {
        // Zero defaults, which Java would give these fields anyway.
        this.fid = 0L;
        this.cid = 0L;
        this.rid = 0L;
    }

    public FeedIdInfo(long fid, long cid, long rid)
    {
        this.fid = fid;
        this.cid = cid;
        this.rid = rid;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        // The order must match __write: all three fields have the same wire type, so swapping two
        // reads would silently mix up the ids.
        this.fid = __is.readLong();
        this.cid = __is.readLong();
        this.rid = __is.readLong();
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(this.fid);
        __os.writeLong(this.cid);
        __os.writeLong(this.rid);
    }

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
        FeedIdInfo _r = null;
        if(rhs instanceof FeedIdInfo)
        {
            _r = (FeedIdInfo)rhs;
        }

        if(_r != null)
        {
            // Returns on the first differing id; all three must match.
            if(this.fid != _r.fid)
            {
                return false;
            }
            if(this.cid != _r.cid)
            {
                return false;
            }
            if(this.rid != _r.rid)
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
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::FeedIdInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, this.fid);
        __h = IceInternal.HashUtil.hashAdd(__h, this.cid);
        __h = IceInternal.HashUtil.hashAdd(__h, this.rid);
        return __h;
    }

    public static final long serialVersionUID = 1102550354L;
}

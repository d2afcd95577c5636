/*
 * The reply to a single group query: one GroupInfo (not null when written), then its md5 string.
 */
package ZXIN;

public class SCGroupQuerySingle implements java.io.Serializable
{
    public SCGroupQuerySingle()
    {
    }

    public SCGroupQuerySingle(GroupInfo grpInfo, String md5Str)
    {
        this.grpInfo = grpInfo;
        this.md5Str = md5Str;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.grpInfo = new GroupInfo();
        this.grpInfo.__read(__is);
        this.md5Str = __is.readString();
    }

    public void __write(IceInternal.BasicStream __os)
    {
        this.grpInfo.__write(__os);
        __os.writeString(this.md5Str);
    }

    public GroupInfo grpInfo;

    public String md5Str;
}

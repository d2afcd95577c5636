/*
 * The reply to a group list query: the groups (GroupInfoSeqHelper), then the list's md5 string.
 */
package ZXIN;

public class SCGroupQuery implements java.io.Serializable
{
    public SCGroupQuery()
    {
    }

    public SCGroupQuery(GroupInfo[] grpInfoList, String md5Str)
    {
        this.grpInfoList = grpInfoList;
        this.md5Str = md5Str;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.grpInfoList = GroupInfoSeqHelper.read(__is);
        this.md5Str = __is.readString();
    }

    public void __write(IceInternal.BasicStream __os)
    {
        GroupInfoSeqHelper.write(__os, this.grpInfoList);
        __os.writeString(this.md5Str);
    }

    public GroupInfo[] grpInfoList;

    public String md5Str;
}

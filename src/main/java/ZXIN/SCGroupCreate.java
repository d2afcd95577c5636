/*
 * The reply to a group create: the new group's id as a single long.
 */
package ZXIN;

public class SCGroupCreate implements java.io.Serializable
{
    public SCGroupCreate()
    {
    }

    public SCGroupCreate(long grpId)
    {
        this.grpId = grpId;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.grpId = __is.readLong();
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(this.grpId);
    }

    public long grpId;
}

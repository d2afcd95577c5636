/*
 * The reply to a game group query: the id of the game's group as a single long.
 */
package ZXIN;

public class SCGroupQueryGameMuti implements java.io.Serializable
{
    public SCGroupQueryGameMuti()
    {
    }

    public SCGroupQueryGameMuti(long grpId)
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

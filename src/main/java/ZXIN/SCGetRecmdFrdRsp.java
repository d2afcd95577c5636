/*
 * The reply to a recommended friends query: the users (UserInfoSeqHelper), then an opaque reserve block.
 */
package ZXIN;

public class SCGetRecmdFrdRsp implements java.io.Serializable
{
    public SCGetRecmdFrdRsp()
    {
    }

    public SCGetRecmdFrdRsp(UserInfo[] infos, byte[] reserve)
    {
        this.infos = infos;
        this.reserve = reserve;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.infos = UserInfoSeqHelper.read(__is);
        this.reserve = ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        UserInfoSeqHelper.write(__os, this.infos);
        ByteSeqHelper.write(__os, this.reserve);
    }

    public UserInfo[] infos;

    public byte[] reserve;
}

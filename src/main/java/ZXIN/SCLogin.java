/*
 * The login reply: the user id, the server's login time in seconds and two opaque byte blocks, in that order on the wire.
 */
package ZXIN;

public class SCLogin implements java.io.Serializable
{
    public SCLogin()
    {
    }

    public SCLogin(long userId, long loginTime, byte[] loginCookie, byte[] reserve)
    {
        this.userId = userId;
        this.loginTime = loginTime;
        this.loginCookie = loginCookie;
        this.reserve = reserve;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.userId = __is.readLong();
        this.loginTime = __is.readLong();
        this.loginCookie = ByteSeqHelper.read(__is);
        this.reserve = ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(this.userId);
        __os.writeLong(this.loginTime);
        ByteSeqHelper.write(__os, this.loginCookie);
        ByteSeqHelper.write(__os, this.reserve);
    }

    public long userId;

    public long loginTime;

    public byte[] loginCookie;

    public byte[] reserve;
}

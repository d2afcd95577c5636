/*
 * The reply to a recommended players query: the players' game data (DetailDataSeqHelper).
 */
package ZXIN;

public class SCGetRCMDFrd implements java.io.Serializable
{
    public SCGetRCMDFrd()
    {
    }

    public SCGetRCMDFrd(UserGameDetailData[] userDataSeq)
    {
        this.userDataSeq = userDataSeq;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.userDataSeq = DetailDataSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os)
    {
        DetailDataSeqHelper.write(__os, this.userDataSeq);
    }

    public UserGameDetailData[] userDataSeq;
}

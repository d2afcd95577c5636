/*
 * A rank list reply: the users' game data (DetailDataSeqHelper), then the asking user's own rank.
 */
package ZXIN;

public class SCGetRankList implements java.io.Serializable
{
    public SCGetRankList()
    {
    }

    public SCGetRankList(UserGameDetailData[] userDataSeq, long selfRank)
    {
        this.userDataSeq = userDataSeq;
        this.selfRank = selfRank;
    }

    public void __read(IceInternal.BasicStream __is)
    {
        this.userDataSeq = DetailDataSeqHelper.read(__is);
        this.selfRank = __is.readLong();
    }

    public void __write(IceInternal.BasicStream __os)
    {
        DetailDataSeqHelper.write(__os, this.userDataSeq);
        __os.writeLong(this.selfRank);
    }

    public UserGameDetailData[] userDataSeq;

    public long selfRank;
}

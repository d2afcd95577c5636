/*
 * Reads and writes short arrays by delegating straight to the stream's short sequence methods.
 */
package ZXIN;

public final class ShortSeqHelper
{
    public static short[] read(IceInternal.BasicStream __is)
    {
        return __is.readShortSeq();
    }

    public static void write(IceInternal.BasicStream __os, short[] __v)
    {
        __os.writeShortSeq(__v);
    }
}

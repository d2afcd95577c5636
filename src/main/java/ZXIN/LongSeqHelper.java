/*
 * Reads and writes a long[] as one sequence by passing it straight to the stream's long-sequence
 * methods.
 */
package ZXIN;

public final class LongSeqHelper
{
    public static long[]
    read(IceInternal.BasicStream __is)
    {
        return __is.readLongSeq();
    }

    public static void
    write(IceInternal.BasicStream __os, long[] __v)
    {
        __os.writeLongSeq(__v);
    }
}

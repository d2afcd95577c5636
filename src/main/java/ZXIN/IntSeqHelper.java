/*
 * Passes int sequences straight to the Ice stream's own methods for reading and writing int
 * sequences.
 */
package ZXIN;

public final class IntSeqHelper
{
    public static int[] read(IceInternal.BasicStream __is)
    {
        return __is.readIntSeq();
    }

    public static void write(IceInternal.BasicStream __os, int[] __v)
    {
        __os.writeIntSeq(__v);
    }
}

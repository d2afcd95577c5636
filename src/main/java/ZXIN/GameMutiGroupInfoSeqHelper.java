/*
 * Reads and writes GameMutiGroupInfo arrays as a count followed by each element in order. read
 * always returns a non-null array.
 */
package ZXIN;

import IceInternal.BasicStream;

public final class GameMutiGroupInfoSeqHelper
{
    public static GameMutiGroupInfo[] read(BasicStream __is)
    {
        GameMutiGroupInfo[] __r = null;
        // The 40 is the minimum encoded size of one element, so the stream can reject a count that
        // the remaining bytes cannot hold.
        final int __len0 = __is.readAndCheckSeqSize(40);
        __r = new GameMutiGroupInfo[__len0];
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            __r[__i0] = new GameMutiGroupInfo();
            __r[__i0].__read(__is);
        }
        return __r;
    }

    public static void write(BasicStream __os, GameMutiGroupInfo[] __v)
    {
        if(__v == null)
        {
            // A null array is sent as count 0, so it reads back as a zero-length array and not as
            // null.
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.length);
            for(int __i0 = 0; __i0 < __v.length; __i0++)
            {
                __v[__i0].__write(__os);
            }
        }
    }
}

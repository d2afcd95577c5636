/*
 * Marshals FGroupInfo arrays as a count followed by each group's id and name in index order.
 */
package ZXIN;

public final class FGroupInfoSeqHelper
{
    public static FGroupInfo[]
    read(IceInternal.BasicStream __is)
    {
        FGroupInfo[] __v;
        // Each slot gets a fresh FGroupInfo filled from the stream.
        final int __len0 = __is.readAndCheckSeqSize(9);
        __v = new FGroupInfo[__len0];
        for(int __i0 = 0; __i0 < __v.length; __i0++)
        {
            __v[__i0] = new FGroupInfo();
            __v[__i0].__read(__is);
        }
        return __v;
    }

    public static void
    write(IceInternal.BasicStream __os, FGroupInfo[] __v)
    {
        // Null goes out as size 0 and comes back as an empty array, not null; elements must be
        // non-null.
        if(__v == null)
        {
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

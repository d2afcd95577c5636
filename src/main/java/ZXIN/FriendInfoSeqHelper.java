/*
 * Marshals FriendInfo arrays as a count followed by each entry in index order.
 */
package ZXIN;

public final class FriendInfoSeqHelper
{
    public static FriendInfo[]
    read(IceInternal.BasicStream __is)
    {
        FriendInfo[] __v;
        // Allocates exactly the count read, then fills each slot from the stream.
        final int __len0 = __is.readAndCheckSeqSize(17);
        __v = new FriendInfo[__len0];
        for(int __i0 = 0; __i0 < __v.length; __i0++)
        {
            __v[__i0] = new FriendInfo();
            __v[__i0].__read(__is);
        }
        return __v;
    }

    public static void
    write(IceInternal.BasicStream __os, FriendInfo[] __v)
    {
        // Null is written as size 0, so the reader gets an empty array back; elements must be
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

/*
 * Marshals arrays of UserGameDetailData as a count followed by each element in index order.
 */
package ZXIN;

public final class DetailDataSeqHelper
{
    public static UserGameDetailData[]
    read(IceInternal.BasicStream __is)
    {
        UserGameDetailData[] __v;
        // The count is read first; the array gets exactly that length and each slot gets a freshly
        // read object.
        final int __len0 = __is.readAndCheckSeqSize(23);
        __v = new UserGameDetailData[__len0];
        for(int __i0 = 0; __i0 < __v.length; __i0++)
        {
            __v[__i0] = new UserGameDetailData();
            __v[__i0].__read(__is);
        }
        return __v;
    }

    public static void
    write(IceInternal.BasicStream __os, UserGameDetailData[] __v)
    {
        // A null array is sent as an empty sequence, so after a round trip the reader gets a
        // zero-length array, never null.
        if(__v == null)
        {
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.length);
            for(int __i0 = 0; __i0 < __v.length; __i0++)
            {
                // Every element must be non-null, because each is dereferenced.
                __v[__i0].__write(__os);
            }
        }
    }
}

/*
 * Encodes a GroupType array as a size followed by each enumerator in turn.
 */
package ZXIN;

public final class GrpTypesHelper
{
    public static GroupType[] read(IceInternal.BasicStream __is)
    {
        // The 1 is the minimum encoded size of each element, which the stream uses to check the
        // count against the data left.
        final int __len0 = __is.readAndCheckSeqSize(1);
        GroupType[] __r = new GroupType[__len0];
        for(int __i0 = 0; __i0 < __r.length; __i0++)
        {
            __r[__i0] = GroupType.__read(__is);
        }
        return __r;
    }

    public static void write(IceInternal.BasicStream __os, GroupType[] __v)
    {
        // A null array is written as size 0, so it reads back as a zero-length array, not null.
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

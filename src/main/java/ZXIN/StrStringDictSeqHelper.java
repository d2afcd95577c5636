/*
 * Reads and writes an array of string maps as a count followed by each element encoded by
 * StrStringDictHelper.
 */
package ZXIN;

public final class StrStringDictSeqHelper
{
    public static java.util.Map[] read(IceInternal.BasicStream __is)
    {
        java.util.Map[] __v;
        final int __len0 = __is.readAndCheckSeqSize(1);
        __v = new java.util.Map[__len0];
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            // Each slot gets a fresh map from StrStringDictHelper.read, so no element of the
            // result is null.
            __v[__i0] = StrStringDictHelper.read(__is);
        }
        return __v;
    }

    public static void write(IceInternal.BasicStream __os, java.util.Map[] __v)
    {
        // A null array is written as count 0 and reads back as a zero-length array. Null elements
        // become empty maps through StrStringDictHelper.write.
        if(__v == null)
        {
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.length);
            for(int __i0 = 0; __i0 < __v.length; __i0++)
            {
                StrStringDictHelper.write(__os, __v[__i0]);
            }
        }
    }
}

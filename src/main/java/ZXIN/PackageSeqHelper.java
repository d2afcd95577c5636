/*
 * Marshals an array of Package as a count followed by each element's own encoding, in index order.
 */
package ZXIN;

public final class PackageSeqHelper
{
    public static Package[]
    read(IceInternal.BasicStream __is)
    {
        // Passes 16 as the minimum encoded size of one element. This lets the stream check the
        // count against the bytes remaining before the array is allocated.
        final int __len0 = __is.readAndCheckSeqSize(16);
        Package[] __r = new Package[__len0];
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            __r[__i0] = new Package();
            __r[__i0].__read(__is);
        }
        return __r;
    }

    public static void
    write(IceInternal.BasicStream __os, Package[] __v)
    {
        // A null array is written as size 0, so it reads back as an empty array, not as null.
        if(__v == null)
        {
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.length);
            for(int __i0 = 0; __i0 < __v.length; __i0++)
            {
                // Each element is written through its own __write, so a null element or an element
                // with a null command fails partway through the sequence.
                __v[__i0].__write(__os);
            }
        }
    }
}

/*
 * Encodes a KeyType array as a size followed by each key's code.
 */
package ZXIN;

public final class KeyTypeSeqHelper
{
    public static KeyType[] read(IceInternal.BasicStream __is)
    {
        // Each element takes at least one byte, which the size check uses against the data left; a
        // single unmapped code aborts the whole read.
        final int __len0 = __is.readAndCheckSeqSize(1);
        KeyType[] __r = new KeyType[__len0];
        for(int __i0 = 0; __i0 < __r.length; __i0++)
        {
            __r[__i0] = KeyType.__read(__is);
        }
        return __r;
    }

    public static void write(IceInternal.BasicStream __os, KeyType[] __v)
    {
        // A null array goes out as size 0 and comes back as an empty array.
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

/*
 * Reads and writes GetInnerIDsInfo arrays as a count followed by each element; a null array is
 * written as count 0.
 */
package ZXIN;

import IceInternal.BasicStream;

public final class GetInnerIDsInfoSeqHelper
{
    public static GetInnerIDsInfo[] read(BasicStream __is)
    {
        GetInnerIDsInfo[] __r = null;
        // The 4 is the least number of bytes one element can take, so a count larger than the
        // remaining data allows is rejected before the array is allocated.
        final int __len0 = __is.readAndCheckSeqSize(4);
        __r = new GetInnerIDsInfo[__len0];
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            __r[__i0] = new GetInnerIDsInfo();
            __r[__i0].__read(__is);
        }
        return __r;
    }

    public static void write(BasicStream __os, GetInnerIDsInfo[] __v)
    {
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

/*
 * Moves an array of GroupInfo through an Ice stream as a count followed by each group in
 * GroupInfo's own field order.
 */
package ZXIN;

public final class GroupInfoSeqHelper
{
    public static GroupInfo[]
    read(IceInternal.BasicStream __is)
    {
        final int __size = __is.readAndCheckSeqSize(30);
        final GroupInfo[] __r = new GroupInfo[__size];
        for(int __i = 0; __i < __size; __i++)
        {
            __r[__i] = new GroupInfo();
            __r[__i].__read(__is);
        }
        return __r;
    }

    public static void
    write(IceInternal.BasicStream __os, GroupInfo[] __v)
    {
        // A null array is written as count 0, so it reads back as an empty array, not null. A null
        // element would throw when it is dereferenced.
        if(__v == null)
        {
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.length);
            for(int __i = 0; __i < __v.length; __i++)
            {
                __v[__i].__write(__os);
            }
        }
    }
}

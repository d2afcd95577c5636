/*
 * Writes and reads an array of UserInfo as a size followed by each element's own encoding. A null
 * array is written with size 0, so it reads back as an empty array, not null, and every element of
 * a non-null array must itself be non-null.
 */
package ZXIN;

public final class UserInfoSeqHelper
{
    public static void write(IceInternal.BasicStream __os, UserInfo[] __v)
    {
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

    public static UserInfo[] read(IceInternal.BasicStream __is)
    {
        int size;
        size = __is.readAndCheckSeqSize(12);
        UserInfo[] __v;
        __v = new UserInfo[size];
        for(int __i = 0; __i < __v.length; __i++)
        {
            __v[__i] = new UserInfo();
            __v[__i].__read(__is);
        }
        return __v;
    }
}

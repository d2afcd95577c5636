/*
 * Moves a group's member map through an Ice stream as a count followed by key/value pairs, each a
 * long key and then a GroupMember.
 */
package ZXIN;

public final class GroupMemberDictHelper
{
    public static java.util.Map
    read(IceInternal.BasicStream __is)
    {
        java.util.Map __r = new java.util.HashMap();
        final int __sz = __is.readSize();
        for(int __i = 0; __i < __sz; __i++)
        {
            long __k;
            GroupMember __v;
            __k = __is.readLong();
            __v = new GroupMember();
            __v.__read(__is);
            // The long key is autoboxed to Long. A repeated key replaces the earlier member, so
            // the map can end up smaller than the count read.
            __r.put(__k, __v);
        }
        return __r;
    }

    public static void
    write(IceInternal.BasicStream __os, java.util.Map __v)
    {
        if(__v == null)
        {
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.size());
            // HashMap iteration order is unspecified, so pairs may be written in a different order
            // from the one they were read in.
            java.util.Iterator __p = __v.entrySet().iterator();
            while(__p.hasNext())
            {
                java.util.Map.Entry __e = (java.util.Map.Entry)__p.next();
                Long __key = (Long)__e.getKey();
                __os.writeLong(__key.longValue());
                GroupMember __value = (GroupMember)__e.getValue();
                __value.__write(__os);
            }
        }
    }
}

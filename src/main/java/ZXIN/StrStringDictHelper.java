/*
 * Reads and writes a string-to-string map as a size followed by alternating key and value strings.
 */
package ZXIN;

public final class StrStringDictHelper
{
    public static java.util.Map read(IceInternal.BasicStream __is)
    {
        java.util.Map __r;
        int __sz = __is.readSize();
        // Each read builds a new HashMap. If the stream repeats a key, the later value replaces
        // the earlier one, so the map can end up with fewer entries than the size read.
        __r = new java.util.HashMap();
        for(; __sz > 0; --__sz)
        {
            String __key;
            __key = __is.readString();
            String __value;
            __value = __is.readString();

            __r.put(__key, __value);
        }

        return __r;
    }

    public static void write(IceInternal.BasicStream __os, java.util.Map __v)
    {
        // A null map is written as size 0, so it reads back as an empty map, not as null.
        if(__v == null)
        {
            __os.writeSize(0);
            return;
        }

        __os.writeSize(__v.size());
        // Entries go out in the map's iteration order, and the casts require every key and value
        // to be a String.
        java.util.Iterator __p = __v.entrySet().iterator();
        while(__p.hasNext())
        {
            java.util.Map.Entry __e = (java.util.Map.Entry)__p.next();
            __os.writeString((String)__e.getKey());
            __os.writeString((String)__e.getValue());
        }
    }
}

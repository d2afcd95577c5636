/*
 * Encodes a raw map from KeyType to ValueInfo as a count followed by alternating key and value
 * records.
 */
package ZXIN;

public final class KeyValueDictHelper
{
    public static java.util.Map read(IceInternal.BasicStream __is)
    {
        // Repeated keys in the stream collapse: the later ValueInfo replaces the earlier one, so
        // the map can end up smaller than sz.
        java.util.Map __r = new java.util.HashMap();
        final int sz = __is.readSize();
        for(int i = 0; i < sz; i++)
        {
            KeyType k;
            k = KeyType.__read(__is);
            ValueInfo v;
            v = new ValueInfo();
            v.__read(__is);
            __r.put(k, v);
        }
        return __r;
    }

    public static void write(IceInternal.BasicStream __os, java.util.Map __v)
    {
        if(__v == null)
        {
            // A null map is written as empty and reads back as an empty HashMap.
            __os.writeSize(0);
        }
        else
        {
            __os.writeSize(__v.size());
            // HashMap iteration order is unspecified, so the order of entries on the stream can
            // differ between equal maps. The casts below throw ClassCastException for keys or
            // values of any other type.
            java.util.Iterator i = __v.entrySet().iterator();
            while(i.hasNext())
            {
                java.util.Map.Entry e = (java.util.Map.Entry)i.next();
                ((KeyType)e.getKey()).__write(__os);
                ((ValueInfo)e.getValue()).__write(__os);
            }
        }
    }
}

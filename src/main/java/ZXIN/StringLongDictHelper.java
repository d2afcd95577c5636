/*
 * Marshals a map of String keys to long values as an entry count followed by key and value pairs,
 * and reads them back into a new HashMap. A null map is written with count 0, so it reads back as
 * an empty map, not null.
 */
package ZXIN;

public final class StringLongDictHelper {
    public static java.util.Map read(IceInternal.BasicStream __is) {
        java.util.Map __r = new java.util.HashMap();
        int size = __is.readSize();
        for (int i = 0; i < size; ++i) {
            String __k;
            __k = __is.readString();
            long __v;
            __v = __is.readLong();
            // If a key repeats in the stream, put keeps only the later value.
            __r.put(__k, __v);
        }
        return __r;
    }

    public static void write(IceInternal.BasicStream __os, java.util.Map __v) {
        if (__v == null) {
            __os.writeSize(0);
        } else {
            __os.writeSize(__v.size());
            java.util.Set __es = __v.entrySet();
            java.util.Iterator __set = __es.iterator();
            while (__set.hasNext()) {
                java.util.Map.Entry __e = (java.util.Map.Entry) __set.next();
                String __k = (String) __e.getKey();
                // Each value must be a non-null Long; the cast and unboxing throw otherwise.
                long __val = (Long) __e.getValue();
                __os.writeString(__k);
                __os.writeLong(__val);
            }
        }
    }
}

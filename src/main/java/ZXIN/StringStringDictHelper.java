package ZXIN;

/**
 * Marshals a map of String keys to String values as an entry count followed by key and value
 * pairs, and reads them back into a new HashMap. A null map is written with count 0 and so reads
 * back as an empty map; if a key repeats in the stream, the later value wins.
 */
public final class StringStringDictHelper {
    public static java.util.Map read(IceInternal.BasicStream __is) {
        java.util.Map __r = new java.util.HashMap();
        int size = __is.readSize();
        for (int i = 0; i < size; ++i) {
            String __k;
            __k = __is.readString();
            String __v;
            __v = __is.readString();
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
                // Every key and value must be a String, or the cast throws ClassCastException
                // during the write.
                String __val = (String) __e.getValue();
                __os.writeString(__k);
                __os.writeString(__val);
            }
        }
    }
}

package ZXIN;

/**
 * Passes a string array straight to the stream's built-in string sequence read and write.
 */
public final class StringSeqHelper {
    public static String[] read(IceInternal.BasicStream __is) {
        return __is.readStringSeq();
    }

    public static void write(IceInternal.BasicStream __os, String[] __v) {
        __os.writeStringSeq(__v);
    }
}

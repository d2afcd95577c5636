/*
 * Marshals a byte array as one Ice sequence; the message types here use it for their reserve
 * fields.
 */
package ZXIN;

public final class ByteSeqHelper
{
    public static byte[]
    read(IceInternal.BasicStream __is)
    {
        return __is.readByteSeq();        
    }
    
    public static void
    write(IceInternal.BasicStream __os, byte[] __v)
    {
        __os.writeByteSeq(__v);
    }
}

/*
 * Enumerates stream kinds with fixed wire values 1 to 4, and converts between those numbers and
 * the constants when streaming through Ice.
 */
package ZXIN;

/**

新编流协议定义instream:

**/
public enum STMTYPE implements java.io.Serializable
{
    /**
    
    二进制流
    
    **/
    STREAMPTT(1),
    /**
    
    RGB图片流
    
    **/
    STREAMPIC(2),
    /**
    
    灰度流
    
    **/
    STREAMGRF(3),
    /**
    
    已压缩ZIP流
    
    **/
    STREAMZIPH(4);

    public void __write(IceInternal.BasicStream __os)
    {
        // Writes the assigned number, not the ordinal. 4 is the largest value here and should stay
        // in step with it if the range grows.
        __os.writeEnum(value(), 4);
    }

    public static STMTYPE __read(IceInternal.BasicStream __is)
    {
        // An unknown value read from the stream, say 7, becomes null in valueOf and makes
        // checkedValueOf throw MarshalException.
        return checkedValueOf(__is.readEnum(4));
    }

    private static STMTYPE checkedValueOf(int v)
    {
        STMTYPE __e = valueOf(v);
        if(__e == null)
        {
            throw new Ice.MarshalException("enumerator value " + v + " is out of range");
        }
        return __e;
    }

    /**
     * This public lookup returns null for unknown values instead of throwing, so callers must
     * check the result.
     */
    public static STMTYPE valueOf(int v)
    {
        switch(v)
        {
        case 1:
            return STREAMPTT;
        case 2:
            return STREAMPIC;
        case 3:
            return STREAMGRF;
        case 4:
            return STREAMZIPH;
        default:
            return null;
        }
    }

    public int value()
    {
        return __v;
    }

    private STMTYPE(int v)
    {
        __v = v;
    }

    private final int __v;
}

/*
 * Maps two search commands to the fixed numbers 1 and 101, and reads or writes them through Ice as
 * those numbers rather than as ordinals.
 */
package ZXIN;

public enum SearchCMD implements java.io.Serializable
{
    CSSEARCHUSERNICKNAME(1),
    SCSEARCHUSERNICKNAME(101);

    public void __write(IceInternal.BasicStream __os)
    {
        // 101 equals the largest enumerator value and is the bound passed to both writeEnum and
        // readEnum.
        __os.writeEnum(value(), 101);
    }

    public static SearchCMD __read(IceInternal.BasicStream __is)
    {
        return checkedValueOf(__is.readEnum(101));
    }

    private static SearchCMD checkedValueOf(int v)
    {
        SearchCMD __e = valueOf(v);
        if(__e == null)
        {
            throw new Ice.MarshalException("enumerator value " + v + " is out of range");
        }
        return __e;
    }

    /**
     * Any value other than 1 or 101, such as 2, yields null here. __read turns that null into
     * MarshalException through checkedValueOf.
     */
    public static SearchCMD valueOf(int v)
    {
        switch(v)
        {
        case 1:
            return CSSEARCHUSERNICKNAME;
        case 101:
            return SCSEARCHUSERNICKNAME;
        default:
            return null;
        }
    }

    public int value()
    {
        return __v;
    }

    private SearchCMD(int v)
    {
        __v = v;
    }

    private final int __v;
}

/*
 * Maps each group command to a fixed integer code and converts between the two when a GroupHead is
 * marshalled. value() gives the code. valueOf(int) turns a code back into a constant, or into null
 * if no constant has that code. __read routes the decoded integer through checkedValueOf, so an
 * unknown code stops decoding with Ice.MarshalException instead of yielding null. Both directions
 * pass 113, the largest code, to the stream as the enum maximum.
 */
package ZXIN;

public enum GroupCmd implements java.io.Serializable
{
    GROUPCSCREATE(1),
    GROUPCSREMOVE(2),
    GROUPCSINVITE(3),
    GROUPCSEXIT(4),
    GROUPCSSHIELD(5),
    GROUPCSQUERY(6),
    GROUPCSQUERYSINGLE(7),
    GROUPCSRENAME(8),
    GROUPCSJOIN(9),
    GROUPCSQUERYMUTI(10),
    GROUPCSKICK(11),
    GROUPCSCHGIMG(12),
    GROUPCSQUERYGAMEMUTI(13),
    /**
     * The second block mirrors the first: each name swaps CS for SC, and its code is the
     * first-block code plus 100. For example, GROUPCSKICK 11 pairs with GROUPSCKICK 111.
     */
    GROUPSCCREATE(101),
    GROUPSCREMOVE(102),
    GROUPSCINVITE(103),
    GROUPSCEXIT(104),
    GROUPSCSHIELD(105),
    GROUPSCQUERY(106),
    GROUPSCQUERYSINGLE(107),
    GROUPSCRENAME(108),
    GROUPSCJOIN(109),
    GROUPSCQUERYMUTI(110),
    GROUPSCKICK(111),
    GROUPSCCHGIMG(112),
    GROUPSCQUERYGAMEMUTI(113);

    private final int code;

    public int
    value()
    {
        return code;
    }

    /**
     * Overloads the inherited valueOf(String) with a lookup by code. Any value outside 1–13 and
     * 101–113, such as 14 or 100, falls to default and returns null.
     */
    public static GroupCmd
    valueOf(int v)
    {
        GroupCmd e;
        switch(v)
        {
        case 1:
            e = GROUPCSCREATE;
            break;
        case 2:
            e = GROUPCSREMOVE;
            break;
        case 3:
            e = GROUPCSINVITE;
            break;
        case 4:
            e = GROUPCSEXIT;
            break;
        case 5:
            e = GROUPCSSHIELD;
            break;
        case 6:
            e = GROUPCSQUERY;
            break;
        case 7:
            e = GROUPCSQUERYSINGLE;
            break;
        case 8:
            e = GROUPCSRENAME;
            break;
        case 9:
            e = GROUPCSJOIN;
            break;
        case 10:
            e = GROUPCSQUERYMUTI;
            break;
        case 11:
            e = GROUPCSKICK;
            break;
        case 12:
            e = GROUPCSCHGIMG;
            break;
        case 13:
            e = GROUPCSQUERYGAMEMUTI;
            break;
        case 101:
            e = GROUPSCCREATE;
            break;
        case 102:
            e = GROUPSCREMOVE;
            break;
        case 103:
            e = GROUPSCINVITE;
            break;
        case 104:
            e = GROUPSCEXIT;
            break;
        case 105:
            e = GROUPSCSHIELD;
            break;
        case 106:
            e = GROUPSCQUERY;
            break;
        case 107:
            e = GROUPSCQUERYSINGLE;
            break;
        case 108:
            e = GROUPSCRENAME;
            break;
        case 109:
            e = GROUPSCJOIN;
            break;
        case 110:
            e = GROUPSCQUERYMUTI;
            break;
        case 111:
            e = GROUPSCKICK;
            break;
        case 112:
            e = GROUPSCCHGIMG;
            break;
        case 113:
            e = GROUPSCQUERYGAMEMUTI;
            break;
        default:
            e = null;
            break;
        }
        return e;
    }

    private GroupCmd(int _code)
    {
        code = _code;
    }

    /**
     * The maximum 113 must match the one in __read and must be at least the largest code. Adding a
     * constant above 113 means raising both.
     */
    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeEnum(value(), 113);
    }

    public static GroupCmd
    __read(IceInternal.BasicStream __is)
    {
        return checkedValueOf(__is.readEnum(113));
    }

    private static GroupCmd
    checkedValueOf(int __v)
    {
        // Null here means the code read matches no listed constant, so callers of __read never
        // receive null.
        GroupCmd __e = valueOf(__v);
        if(__e == null)
        {
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }
}

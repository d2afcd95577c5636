/*
 * Game data command codes marshalled as their numeric values. The GDCS codes run from 1 to 5 and
 * the GDSC codes from 101 to 105, and each GDSC code is its same-named GDCS counterpart plus 100,
 * for example GDCSRCMDFRD 4 and GDSCRCMDFRD 104.
 */
package ZXIN;

public enum GameDataCmd implements java.io.Serializable
{
    GDCSUPDATEGAMEDATA(1),

    GDCSGETFRDRANKLIST(2),

    GDCSGETGAMERANKLIST(3),

    GDCSRCMDFRD(4),

    GDCSRCMDRELATEDFRD(5),

    GDSCUPDATEGAMEDATA(101),

    GDSCGETFRDRANKLIST(102),

    GDSCGETGAMERANKLIST(103),

    GDSCRCMDFRD(104),

    GDSCRCMDRELATEDFRD(105);


    public int value()
    {
        return __value;
    }

    public static GameDataCmd __read(IceInternal.BasicStream __is)
    {
        // The bound is the largest value, 105, not the count of ten constants, and writeEnum uses
        // the same bound.
        return checkedValueOf(__is.readEnum(105));
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeEnum(value(), 105);
    }

    private static GameDataCmd
    checkedValueOf(int __v)
    {
        GameDataCmd __e = valueOf(__v);
        if(__e == null)
        {
            // The values 6 to 100 are not enumerators, so a value of 50 fails here.
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }

    public static GameDataCmd
    valueOf(int __v)
    {
        GameDataCmd __e;
        switch(__v)
        {
        // Lookup is by explicit value, not by ordinal: GDSCUPDATEGAMEDATA is the sixth constant
        // but decodes from 101.
        case 1:
            __e = GDCSUPDATEGAMEDATA;
            break;
        case 2:
            __e = GDCSGETFRDRANKLIST;
            break;
        case 3:
            __e = GDCSGETGAMERANKLIST;
            break;
        case 4:
            __e = GDCSRCMDFRD;
            break;
        case 5:
            __e = GDCSRCMDRELATEDFRD;
            break;
        case 101:
            __e = GDSCUPDATEGAMEDATA;
            break;
        case 102:
            __e = GDSCGETFRDRANKLIST;
            break;
        case 103:
            __e = GDSCGETGAMERANKLIST;
            break;
        case 104:
            __e = GDSCRCMDFRD;
            break;
        case 105:
            __e = GDSCRCMDRELATEDFRD;
            break;
        // Returns null for unknown values; only __read turns that into an exception.
        default:
            __e = null;
            break;
        }
        return __e;
    }

    private
    GameDataCmd(int __v)
    {
        __value = __v;
    }

    private final int __value;
}

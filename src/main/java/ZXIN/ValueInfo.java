/*
 * Describes one value (its text, a name, a key type, an access level, and reserved string and byte
 * data) and marshals these to and from an Ice stream in declaration order. equals compares the
 * strings and the key type by value with null handling, and the two arrays by content. hashCode
 * mixes the same six fields, seeded with the type's scoped name. clone is shallow, so the copy
 * shares both arrays.
 */
package ZXIN;

public class ValueInfo implements java.io.Serializable, Cloneable
{
    public ValueInfo()
    {
        // The defaults are empty strings, KeyType.UISUSERDEFAULT and level 0, while reserveValue
        // and reserve stay null.
        this.value = "";
        this.valueName = "";
        this.valueKeyType = KeyType.UISUSERDEFAULT;
        this.accessLvl = 0;
    }

    public ValueInfo(String value, String valueName, KeyType valueKeyType, int accessLvl, String[] reserveValue, 
                     byte[] reserve)
    {
        this.value = value;
        this.valueName = valueName;
        this.valueKeyType = valueKeyType;
        this.accessLvl = accessLvl;
        this.reserveValue = reserveValue;
        this.reserve = reserve;
    }

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        ValueInfo _r = null;
        if(rhs instanceof ValueInfo)
        {
            _r = (ValueInfo)rhs;
        }

        if(_r != null)
        {
            if(value != _r.value && (value == null || _r.value == null || !value.equals(_r.value)))
            {
                return false;
            }
            if(valueName != _r.valueName && (valueName == null || _r.valueName == null || !valueName.equals(_r.valueName)))
            {
                return false;
            }
            if(valueKeyType != _r.valueKeyType && (valueKeyType == null || _r.valueKeyType == null || !valueKeyType.equals(_r.valueKeyType)))
            {
                return false;
            }
            if(accessLvl != _r.accessLvl)
            {
                return false;
            }
            // Arrays.equals treats two null arrays as equal, but a null array against an empty one
            // as different.
            if(!java.util.Arrays.equals(reserveValue, _r.reserveValue))
            {
                return false;
            }
            if(!java.util.Arrays.equals(reserve, _r.reserve))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::ValueInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, value);
        __h = IceInternal.HashUtil.hashAdd(__h, valueName);
        __h = IceInternal.HashUtil.hashAdd(__h, valueKeyType);
        __h = IceInternal.HashUtil.hashAdd(__h, accessLvl);
        __h = IceInternal.HashUtil.hashAdd(__h, reserveValue);
        __h = IceInternal.HashUtil.hashAdd(__h, reserve);
        return __h;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(value);
        __os.writeString(valueName);
        // valueKeyType is dereferenced to write itself, so it must be non-null at this point.
        valueKeyType.__write(__os);
        __os.writeInt(accessLvl);
        StringSeqHelper.write(__os, reserveValue);
        ByteSeqHelper.write(__os, reserve);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        value = __is.readString();
        valueName = __is.readString();
        valueKeyType = KeyType.__read(__is);
        accessLvl = __is.readInt();
        // Each array field is reassigned from its helper, so an array that a caller kept from
        // before keeps its old contents.
        reserveValue = StringSeqHelper.read(__is);
        reserve = ByteSeqHelper.read(__is);
    }

    public String value;

    public String valueName;

    public KeyType valueKeyType;

    public int accessLvl;


    public String[] reserveValue;


    public byte[] reserve;

    public static final long serialVersionUID = -1200518351L;
}

/*
 * Wraps a single int question-set id and marshals it as one int through an Ice BasicStream. equals
 * and hashCode depend only on that id and the type name.
 */
package ZXIN;

public class QuestionData implements java.lang.Cloneable, java.io.Serializable
{
    public int qestionSetId;

    public QuestionData()
    {
    }

    public QuestionData(int qestionSetId)
    {
        this.qestionSetId = qestionSetId;
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        // Overwrites the id in place without a range check, so any int, including zero or a
        // negative value, is accepted.
        this.qestionSetId = __is.readInt();
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeInt(this.qestionSetId);
    }

    /**
     * The only field is a primitive, so the shallow copy from super.clone shares nothing with the
     * original.
     */
    @Override
    public Object
    clone()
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

    @Override
    public boolean
    equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        QuestionData _r = null;
        if(rhs instanceof QuestionData)
        {
            _r = (QuestionData)rhs;
        }

        if(_r != null)
        {
            if(this.qestionSetId != _r.qestionSetId)
            {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public int
    hashCode()
    {
        // Mixes the type name before the id. A QuestionData and another single-int type holding
        // the same value therefore do not reduce to the same input.
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::QuestionData");
        __h = IceInternal.HashUtil.hashAdd(__h, this.qestionSetId);
        return __h;
    }

    public static final long serialVersionUID = -2030994589L;
}

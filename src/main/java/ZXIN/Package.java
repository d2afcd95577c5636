/*
 * Describes one transport unit: a 64-bit uuid, a sequence number, a CMD command, an encoding byte
 * and two opaque byte arrays, head and body. __read and __write handle the fields in exactly that
 * order, delegating the command to CMD and both arrays to ByteSeqHelper, so both ends must agree
 * on the layout. equals compares every field, with the arrays compared by content. The no-argument
 * constructor leaves command and both arrays unset.
 */
package ZXIN;

public class Package implements java.lang.Cloneable, java.io.Serializable
{
    public long uuid;

    public int seqNo;

    public CMD command;

    public byte encodeType;

    public byte[] head;

    public byte[] body;

    public Package()
    {
    }

    public Package(long uuid, int seqNo, CMD command, byte encodeType, byte[] head, byte[] body)
    {
        this.uuid = uuid;
        this.seqNo = seqNo;
        this.command = command;
        this.encodeType = encodeType;
        this.head = head;
        this.body = body;
    }

    public void
    __read(IceInternal.BasicStream __is)
    {
        this.uuid = __is.readLong();
        this.seqNo = __is.readInt();
        // The command is decoded between seqNo and encodeType. A failure inside CMD.__read leaves
        // this object with uuid and seqNo updated but the later fields holding their old values.
        this.command = CMD.__read(__is);
        this.encodeType = __is.readByte();
        this.head = ZXIN.ByteSeqHelper.read(__is);
        this.body = ZXIN.ByteSeqHelper.read(__is);
    }

    public void
    __write(IceInternal.BasicStream __os)
    {
        __os.writeLong(this.uuid);
        __os.writeInt(this.seqNo);
        // Calls a method on command, so a null command fails here after uuid and seqNo have
        // already been written to the stream.
        this.command.__write(__os);
        __os.writeByte(this.encodeType);
        ZXIN.ByteSeqHelper.write(__os, this.head);
        ZXIN.ByteSeqHelper.write(__os, this.body);
    }

    /**
     * A shallow copy: the head and body arrays are shared with the original, so changing bytes in
     * the clone changes the original too.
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
        Package _r = null;
        if(rhs instanceof Package)
        {
            _r = (Package)rhs;
        }

        if(_r != null)
        {
            if(this.uuid != _r.uuid)
            {
                return false;
            }
            if(this.seqNo != _r.seqNo)
            {
                return false;
            }
            if(this.command != _r.command)
            {
                if(this.command == null || _r.command == null || !this.command.equals(_r.command))
                {
                    return false;
                }
            }
            if(this.encodeType != _r.encodeType)
            {
                return false;
            }
            // Both arrays are compared by content, and two null arrays count as equal, so a
            // decoded copy equals the Package it was encoded from.
            if(!java.util.Arrays.equals(this.head, _r.head))
            {
                return false;
            }
            if(!java.util.Arrays.equals(this.body, _r.body))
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
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::Package");
        __h = IceInternal.HashUtil.hashAdd(__h, this.uuid);
        __h = IceInternal.HashUtil.hashAdd(__h, this.seqNo);
        __h = IceInternal.HashUtil.hashAdd(__h, this.command);
        __h = IceInternal.HashUtil.hashAdd(__h, this.encodeType);
        __h = IceInternal.HashUtil.hashAdd(__h, this.head);
        __h = IceInternal.HashUtil.hashAdd(__h, this.body);
        return __h;
    }

    public static final long serialVersionUID = 1700237886L;
}

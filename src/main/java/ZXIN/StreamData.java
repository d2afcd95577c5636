/*
 * Carries one chunk of stream data, a StreamInfo header followed by its raw bytes, and marshals it
 * over an Ice BasicStream with the header first and the bytes second. __read and __write must keep
 * the same field order, or the peer misreads everything after the first difference. clone is
 * shallow, so a copy shares the same info object and byte array as the original.
 */
package ZXIN;

public class StreamData implements java.io.Serializable, Cloneable {
    public StreamData() {

    }

    public StreamData(StreamInfo info, byte[] data) {
        this.info = info;
        this.data = data;
    }

    public void __read(IceInternal.BasicStream __is) {
        // A new StreamInfo is created on every read, so a header object a caller still holds is
        // never overwritten.
        this.info = new StreamInfo();
        this.info.__read(__is);
        this.data = ZXIN.ByteSeqHelper.read(__is);
    }

    public void __write(IceInternal.BasicStream __os) {
        // info must be non-null here because its own __write is called directly.
        this.info.__write(__os);
        ZXIN.ByteSeqHelper.write(__os, this.data);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    public boolean equals(java.lang.Object rhs) {
        if (this == rhs) {
            return true;
        }
        StreamData _r = null;
        if (rhs instanceof StreamData) {
            _r = (StreamData) rhs;
        }

        if (_r != null) {
            if (this.info != _r.info) {
                if (this.info == null || _r.info == null || !this.info.equals(_r.info)) {
                    return false;
                }
            }
            // Arrays.equals compares contents, so two distinct arrays with equal bytes match, and
            // two null arrays match as well.
            if (!java.util.Arrays.equals(this.data, _r.data)) {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode() {
        int __h = 5381;
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::StreamData");
        __h = IceInternal.HashUtil.hashAdd(__h, this.info);
        __h = IceInternal.HashUtil.hashAdd(__h, this.data);
        return __h;
    }

    public ZXIN.StreamInfo info;
    public byte[] data;

    public static final long serialVersionUID = 475398332L;
}

/*
 * Describes one packet of a stream: its type, sequence number, data length, total packet count,
 * flag bits, and a remote file's URL and key. __read and __write move the seven fields over an Ice
 * BasicStream in one fixed order that both ends must share. equals compares every field, with
 * null-safe checks for the type and the strings, and hashCode folds in the same fields after the
 * type name.
 */
package ZXIN;

/*
 *     type     码流类型
 *     packSeq  包序号
 *     length   码流数据长度
 *     packNum  总包数
 *     flags    码流相关的标志位信息
 *     fileUrl  远程文件的 URL
 *     fileKey  远程文件的密钥
 * */
public class StreamInfo implements java.io.Serializable, java.lang.Cloneable {
    public StreamInfo() {
        // The no-arg constructor sets packSeq to 1, packNum to 0 and both strings to empty, but it
        // leaves type null, so type must be assigned before __write.
        this.packSeq = (short) 1;
        this.length = 0;
        this.packNum = (short) 0;
        this.flags = (byte) 0;
        this.fileUrl = "";
        this.fileKey = "";
    }

    public StreamInfo(STMTYPE type, short packSeq, int length, short packNum, byte flags, String url, String key) {
        this.type = type;
        this.packSeq = packSeq;
        this.length = length;
        this.packNum = packNum;
        this.flags = flags;
        this.fileUrl = url;
        this.fileKey = key;
    }

    public void __read(IceInternal.BasicStream __is) {
        // The order is type, packSeq, length, packNum, flags, fileUrl, fileKey, the same as in
        // __write; reordering either side shifts every later field.
        this.type = ZXIN.STMTYPE.__read(__is);
        this.packSeq = __is.readShort();
        this.length = __is.readInt();
        this.packNum = __is.readShort();
        this.flags = __is.readByte();
        this.fileUrl = __is.readString();
        this.fileKey = __is.readString();
    }

    public void __write(IceInternal.BasicStream __os) {
        this.type.__write(__os);
        __os.writeShort(this.packSeq);
        __os.writeInt(this.length);
        __os.writeShort(this.packNum);
        __os.writeByte(this.flags);
        __os.writeString(this.fileUrl);
        __os.writeString(this.fileKey);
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
        StreamInfo _r = null;
        if (rhs instanceof StreamInfo) {
            _r = (StreamInfo) rhs;
        }

        if (_r != null) {
            // The reference check comes first, so two null types count as equal; otherwise both
            // must be non-null and equals must agree.
            if (this.type != _r.type) {
                if (this.type == null || _r.type == null || !this.type.equals(_r.type)) {
                    return false;
                }
            }
            if (this.packSeq != _r.packSeq) {
                return false;
            }
            if (this.length != _r.length) {
                return false;
            }
            if (this.packNum != _r.packNum) {
                return false;
            }
            if (this.flags != _r.flags) {
                return false;
            }
            // Strings are compared by value after the reference shortcut, so two separately built
            // but equal URLs still match.
            if (this.fileUrl != _r.fileUrl) {
                if (this.fileUrl == null || _r.fileUrl == null || !this.fileUrl.equals(_r.fileUrl)) {
                    return false;
                }
            }
            if (this.fileKey != _r.fileKey) {
                if (this.fileKey == null || _r.fileKey == null || !this.fileKey.equals(_r.fileKey)) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    public int hashCode() {
        int __h = 5381;
        // The fields here follow the same list as equals; a field added to one must be added to
        // the other so that equal objects keep hashing alike.
        __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::StreamInfo");
        __h = IceInternal.HashUtil.hashAdd(__h, this.type);
        __h = IceInternal.HashUtil.hashAdd(__h, this.packSeq);
        __h = IceInternal.HashUtil.hashAdd(__h, this.length);
        __h = IceInternal.HashUtil.hashAdd(__h, this.packNum);
        __h = IceInternal.HashUtil.hashAdd(__h, this.flags);
        __h = IceInternal.HashUtil.hashAdd(__h, this.fileUrl);
        __h = IceInternal.HashUtil.hashAdd(__h, this.fileKey);
        return __h;
    }

    public ZXIN.STMTYPE type;
    public short packSeq;
    public int length;
    public short packNum;
    public byte flags;
    public String fileUrl;
    public String fileKey;

    public static final long serialVersionUID = -663660243L;
}

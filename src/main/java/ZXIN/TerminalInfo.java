/*
 * Describes a terminal: IMEI, model, maker, operating system, display width and height, and extra
 * information. __read and __write move these over an Ice BasicStream in one fixed order, four
 * strings, then two shorts, then extraInfo. equals compares the strings null-safely and the shorts
 * directly, and hashCode folds in the same seven fields after the type name.
 */
package ZXIN;

/*
 *    imei       //终端IMEI号
 *    models     //终端型号
 *    manufactor //终端制造商
 *    system     //终端的操作系统
 *    width      //显示能力-宽
 *    height     //显示能力-高
 *    extraInfo  //附加信息
 * */
public class TerminalInfo implements java.io.Serializable, Cloneable {
  /**
   * The no-arg constructor leaves every string null and width and height at 0.
   */
  public TerminalInfo() {
  }

  public TerminalInfo(String imei, String models, String manufactor, String system, short width, short height, String extraInfo) {
    this.imei = imei;
    this.models = models;
    this.manufactor = manufactor;
    this.system = system;
    this.width = width;
    this.height = height;
    this.extraInfo = extraInfo;
  }

  /**
   * This order must stay identical to __write; inserting a field on one side only would shift
   * every later value.
   */
  public void __read(IceInternal.BasicStream __is) {
    this.imei = __is.readString();
    this.models = __is.readString();
    this.manufactor = __is.readString();
    this.system = __is.readString();
    // width and height are signed 16-bit values, so anything above 32767 cannot be held; casting
    // 40000 to short, for example, gives -25536.
    this.width = __is.readShort();
    this.height = __is.readShort();
    this.extraInfo = __is.readString();
  }

  public void __write(IceInternal.BasicStream __os) {
    __os.writeString(this.imei);
    __os.writeString(this.models);
    __os.writeString(this.manufactor);
    __os.writeString(this.system);
    __os.writeShort(this.width);
    __os.writeShort(this.height);
    __os.writeString(this.extraInfo);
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
    TerminalInfo _r = null;
    if (rhs instanceof TerminalInfo) {
      _r = (TerminalInfo) rhs;
    }

    if (_r != null) {
      // Reference equality first makes two null IMEIs equal; otherwise both must be non-null and
      // equal by value.
      if (this.imei != _r.imei) {
        if (this.imei == null || _r.imei == null || !this.imei.equals(_r.imei)) {
          return false;
        }
      }
      if (this.models != _r.models) {
        if (this.models == null || _r.models == null || !this.models.equals(_r.models)) {
          return false;
        }
      }
      if (this.manufactor != _r.manufactor) {
        if (this.manufactor == null || _r.manufactor == null || !this.manufactor.equals(_r.manufactor)) {
          return false;
        }
      }
      if (this.system != _r.system) {
        if (this.system == null || _r.system == null || !this.system.equals(_r.system)) {
          return false;
        }
      }
      // The shorts are compared by value, so a different display size alone makes two terminals
      // unequal.
      if (this.width != _r.width) {
        return false;
      }
      if (this.height != _r.height) {
        return false;
      }
      if (this.extraInfo != _r.extraInfo) {
        if (this.extraInfo == null || _r.extraInfo == null || !this.extraInfo.equals(_r.extraInfo)) {
          return false;
        }
      }

      return true;
    }

    return false;
  }

  public int hashCode() {
    int __h = 5381;
    __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::TerminalInfo");
    __h = IceInternal.HashUtil.hashAdd(__h, this.imei);
    __h = IceInternal.HashUtil.hashAdd(__h, this.models);
    __h = IceInternal.HashUtil.hashAdd(__h, this.manufactor);
    __h = IceInternal.HashUtil.hashAdd(__h, this.system);
    __h = IceInternal.HashUtil.hashAdd(__h, this.width);
    __h = IceInternal.HashUtil.hashAdd(__h, this.height);
    __h = IceInternal.HashUtil.hashAdd(__h, this.extraInfo);
    return __h;
  }

  public String imei;
  public String models;
  public String manufactor;
  public String system;
  public short width;
  public short height;
  public String extraInfo;

  public static final long serialVersionUID = -870727611L;
}

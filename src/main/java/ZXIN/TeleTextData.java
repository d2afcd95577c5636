/*
 * Holds a title, a picture URL and a text string, and marshals them in that order over an Ice
 * BasicStream. equals compares the three strings null-safely, and hashCode folds them in after the
 * type name. clone is shallow; because strings are immutable, a copy behaves independently.
 */
package ZXIN;

/*
 *    string title; //标题
 *    string picUrl;//图片URL
 *    string text;//文本
 * */
public class TeleTextData implements java.io.Serializable, Cloneable {
  /**
   * All three strings stay null until __read or direct assignment fills them.
   */
  public TeleTextData() {
  }

  public TeleTextData(String title, String picUrl, String text) {
    this.title = title;
    this.picUrl = picUrl;
    this.text = text;
  }

  /**
   * The read order of title, picUrl, text must match __write exactly, or the fields arrive
   * swapped.
   */
  public void __read(IceInternal.BasicStream __is) {
    this.title = __is.readString();
    this.picUrl = __is.readString();
    this.text = __is.readString();
  }

  public void __write(IceInternal.BasicStream __os) {
    __os.writeString(this.title);
    __os.writeString(this.picUrl);
    __os.writeString(this.text);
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
    TeleTextData _r = null;
    if (rhs instanceof TeleTextData) {
      _r = (TeleTextData) rhs;
    }

    if (_r != null) {
      // The reference check first lets two null titles count as equal; otherwise both must be
      // non-null and equal by value.
      if (this.title != _r.title) {
        if (this.title == null || _r.title == null || !this.title.equals(_r.title)) {
          return false;
        }
      }
      if (this.picUrl != _r.picUrl) {
        if (this.picUrl == null || _r.picUrl == null || !this.picUrl.equals(_r.picUrl)) {
          return false;
        }
      }
      if (this.text != _r.text) {
        if (this.text == null || _r.text == null || !this.text.equals(_r.text)) {
          return false;
        }
      }

      return true;
    }

    return false;
  }

  public int hashCode() {
    int __h = 5381;
    __h = IceInternal.HashUtil.hashAdd(__h, "::ZXIN::TeleTextData");
    __h = IceInternal.HashUtil.hashAdd(__h, this.title);
    __h = IceInternal.HashUtil.hashAdd(__h, this.picUrl);
    __h = IceInternal.HashUtil.hashAdd(__h, this.text);
    return __h;
  }

  public String title;
  public String picUrl;
  public String text;

  public static final long serialVersionUID = -1711728752L;
}

package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Edges stored as fractions of a reference rect. The absolute value is offset + rel * scale per
 * axis.
 */
public class RelativeRect implements Parcelable {
  protected double relLeft = 0;
  protected double relTop = 0;
  protected double relRight = 0;
  protected double relBottom = 0;

  protected double offsetX = 0;
  protected double offsetY = 0;
  protected double scaleX = 1;
  protected double scaleY = 1;

  protected double aspect = 1;

  public RelativeRect() {
    // nothing todo
  }


  public RelativeRect(double relLeft, double relTop, double relRight, double relBottom,
      double aspect) {
    this.relLeft = relLeft;
    this.relTop = relTop;
    this.relRight = relRight;
    this.relBottom = relBottom;
    this.aspect = aspect;
  }

  // GETTER && SETTER

  private float toAbsoluteX(double relX) {
    // Example: offsetX 10, scaleX 200 and relX 0.5 give 110.
    return (float) (offsetX + relX * scaleX);
  }

  private float toAbsoluteY(double relY) {
    return (float) (offsetY + relY * scaleY);
  }

  public final double getCenterX() {
    return (relLeft + relRight) / 2;
  }

  public final double getCenterY() {
    return (relTop + relBottom) / 2;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Only the four relative edges are compared. Offset, scale and aspect are ignored, which
    // matches hashCode.
    if (o == null || RelativeRect.class != o.getClass()) {
      return false;
    }

    RelativeRect rect = (RelativeRect) o;

    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
    if (Double.compare(rect.relLeft, relLeft) != 0) {
      return false;
    }
    if (Double.compare(rect.relTop, relTop) != 0) {
      return false;
    }
    if (Double.compare(rect.relRight, relRight) != 0) {
      return false;
    }
    return Double.compare(rect.relBottom, relBottom) == 0;

  }

  @Override
  public int hashCode() {
    long temp;
    temp = Double.doubleToLongBits(relLeft);
    int result = (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(relTop);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(relRight);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(relBottom);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    return result;
  }

  public void flipVertical() {
    // Mirrors within the 0..1 range. Example: top 0.2 and bottom 0.6 become top 0.4 and bottom
    // 0.8.
    double old = 1 - relTop;
    relTop = 1 - relBottom;
    relBottom = old;
  }

  /**
   * Sets the given MultiRect (@param in) to the edges of this RelativeRect, relative to the
   * absolute reference bounds (@param _r).
   *
   * @param in The pooled MultiRect that will be sized
   * @param _r The bounds for the RelativeRect
   * @return the (@param in) MultiRect which is also sized.
   */

  public MultiRect applyTo(MultiRect in, Rect _r) {
    // A null or empty _r leaves the previous reference in use.
    setReference(_r);

    in.set(
        toAbsoluteX(relLeft),
        toAbsoluteY(relTop),
        toAbsoluteX(relRight),
        toAbsoluteY(relBottom)
    );

    return in;
  }

  public final double getWidth() {
    return relRight - relLeft;
  }

  public final double getHeight() {
    return relBottom - relTop;
  }

  // METHODS

  /**
   * Returns a new MultiRect that matches this relative rectangle, if the rectangle were resized
   * to fit into a given bound (@param _w, _h).
   *
   * @param _w the reference width in that this RelativeRect is placed
   * @param _h the reference height in that this RelativeRect is placed
   * @return the new MultiRect with matching pixel rectangle
   */
  public MultiRect toPixelRect(int _w, int _h) {
    // A non-positive size keeps the previous reference. The returned rect is pooled, so the caller
    // must recycle it.
    if (_w > 0 && _h > 0) {
      offsetX = 0;
      offsetY = 0;
      scaleX = _w == 0 ? 1 : _w;
      scaleY = _h == 0 ? 1 : _h;
      aspect = (double) _w / _h;
    }

    return MultiRect.obtainFromFloats(
        toAbsoluteX(relLeft),
        toAbsoluteY(relTop),
        toAbsoluteX(relRight),
        toAbsoluteY(relBottom)
    );
  }

  public void setRelative(double left, double top, double right, double bottom) {
    this.relLeft = left;
    this.relTop = top;
    this.relRight = right;
    this.relBottom = bottom;
  }

  /**
   * Sets this {@link RelativeRect} from a {@link RectF} By a given reference
   * ({@link Rect})
   *
   * @param _ref  the reference rect
   * @param child the child that will be inserted into this relative rect
   */
  public void fromRect(Rect _ref, RectF child) {
    float _l = child.left;
    float _t = child.top;
    float _r = child.right;
    float _b = child.bottom;
    setReference(_ref);
    // Inverse of toAbsoluteX/Y, using the reference that was just set.
    relLeft = (_l - offsetX) / scaleX;
    relTop = (_t - offsetY) / scaleY;
    relRight = (_r - offsetX) / scaleX;
    relBottom = (_b - offsetY) / scaleY;
  }

  public void setFromReference(RectF _ref, RectF _s) {
    float _l = _s.left;
    float _t = _s.top;
    float _r = _s.right;
    float _b = _s.bottom;

    offsetX = _ref.left;
    offsetY = _ref.top;
    // A zero-size reference falls back to scale 1 and aspect 1, which avoids dividing by zero.
    scaleX = _ref.width() == 0 ? 1 : _ref.width();
    scaleY = _ref.height() == 0 ? 1 : _ref.height();
    aspect = _ref.height() == 0 ? 1 : (double) _ref.width() / _ref.height();

    relLeft = (_l - offsetX) / scaleX;
    relTop = (_t - offsetY) / scaleY;
    relRight = (_r - offsetX) / scaleX;
    relBottom = (_b - offsetY) / scaleY;
  }

  protected void setReference(Rect _ref) {
    // Ignores null or empty references, keeping the previous offset and scale.
    if (_ref != null && _ref.width() > 0 && _ref.height() > 0) {
      offsetX = _ref.left;
      offsetY = _ref.top;
      scaleX = _ref.width() == 0 ? 1 : _ref.width();
      scaleY = _ref.height() == 0 ? 1 : _ref.height();
      aspect = (double) _ref.width() / _ref.height();
    }
  }

  /**
   * Returns true if the given object is an instance of {@link RelativeRect}, and its values are
   * compared nearly: The difference between all the corresponding edge values is +/-0.001f
   *
   * @param obj The object to compare this {@link RelativeRect} against
   * @return {@code true} if the the given object represent an equivalent rectangle, {@code false}
   * otherwise
   */
  public boolean isNearlyEqual(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (null != obj && RelativeRect.class == obj.getClass()) {
      RelativeRect that = (RelativeRect) obj;
      // The float literal 0.001f widens to roughly 0.0010000000475.
      return Math.abs(that.relLeft - relLeft) <= 0.001f
          && Math.abs(that.relTop - relTop) <= 0.001f
          && Math.abs(that.relRight - relRight) <= 0.001f
          && Math.abs(that.relBottom - relBottom) <= 0.001f;
    }

    return false;
  }

  /**
   * Returns true if the given values are compared nearly: The difference between all the
   * corresponding edge values is +/-0.001f
   *
   * @return {@code true} if the the given object represent an equivalent rectangle, {@code false}
   * otherwise
   */
  /** Whether the relative edges are exactly these values. */
  public boolean equalsValues(double relLeft, double relTop, double relRight, double relBottom) {
    return relLeft == this.relLeft && relTop == this.relTop && relRight == this.relRight && relBottom == this.relBottom;
  }

  public boolean isNearlyEqualTo(double relLeft, double relTop, double relRight,
      double relBottom) {
    return Math.abs(relLeft - this.relLeft) <= 0.001f
        && Math.abs(relTop - this.relTop) <= 0.001f
        && Math.abs(relRight - this.relRight) <= 0.001f
        && Math.abs(relBottom - this.relBottom) <= 0.001f;
  }

  /*
  * **************************************************
  *
  * Parcelable
  *
  * *************************************************
  */

  @Override
  public String toString() {
    return "RelativeRect(" + relLeft + ", " + relTop + ", " + relRight + ", " + relBottom + ")";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the read order in the Parcel constructor.
    dest.writeSerializable(relLeft);
    dest.writeSerializable(relTop);
    dest.writeSerializable(relRight);
    dest.writeSerializable(relBottom);

    dest.writeSerializable(offsetX);
    dest.writeSerializable(offsetY);
    dest.writeSerializable(scaleX);
    dest.writeSerializable(scaleY);
    dest.writeSerializable(aspect);
  }

  protected RelativeRect(Parcel in) {
    // Each value is read back as a boxed Double and unboxed.
    relLeft = (Double) in.readSerializable();
    relTop = (Double) in.readSerializable();
    relRight = (Double) in.readSerializable();
    relBottom = (Double) in.readSerializable();

    offsetX = (Double) in.readSerializable();
    offsetY = (Double) in.readSerializable();
    scaleX = (Double) in.readSerializable();
    scaleY = (Double) in.readSerializable();
    aspect = (Double) in.readSerializable();
  }

  public static final Creator<RelativeRect> CREATOR = new Creator<RelativeRect>() {
    @Override
    public RelativeRect createFromParcel(Parcel in) {
      return new RelativeRect(in);
    }

    @Override
    public RelativeRect[] newArray(int size) {
      return new RelativeRect[size];
    }
  };

}

/*
 * Immutable brush settings: radius, hardness, shape code and a spacing derived from the radius.
 * Instances are equal when all four values match. They are Parcelable, and the fields are written
 * and read in the same fixed order.
 */
package ly.img.android.pesdk.backend.brush.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Brush implements Parcelable {
  public final double hardness;
  public final double radius;
  public final double spacing;
  public final int shape;

  public Brush(double radius, double hardness, int shape) {
    this.shape = shape;
    // Radius is clamped to at least 0.00001.
    this.radius = radius < 0.00001 ? 0.00001 : radius;
    this.hardness = hardness;

    // Spacing uses the argument, not the clamped field. Example: radius 5 gives 0.5, while radius
    // 0 or -2 gives 0.000001 through the max.
    this.spacing = Math.max(radius / 10d, 0.000001);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || Brush.class != o.getClass()) {
      return false;
    }

    Brush that = (Brush) o;

    // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which agrees with the
    // doubleToLongBits hash.
    if (Double.compare(that.radius, radius) != 0) {
      return false;
    }
    if (Double.compare(that.hardness, hardness) != 0) {
      return false;
    }
    if (Double.compare(that.spacing, spacing) != 0) {
      return false;
    }
    return shape == that.shape;

  }

  @Override
  public int hashCode() {
    long temp;
    int result;
    temp = Double.doubleToLongBits(radius);
    // XOR of the high and low halves folds the 64-bit pattern into an int, in the same way
    // Double.hashCode does.
    result = (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(hardness);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(spacing);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + shape;
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order radius, hardness, spacing, shape has to match the Parcel constructor.
    dest.writeDouble(this.radius);
    dest.writeDouble(this.hardness);
    dest.writeDouble(this.spacing);
    dest.writeInt(this.shape);
  }

  /**
   * The stored spacing is restored as is, with no recomputation and no radius clamp.
   */
  protected Brush(Parcel in) {
    this.radius = in.readDouble();
    this.hardness = in.readDouble();
    this.spacing = in.readDouble();
    this.shape = in.readInt();
  }

  public static final Parcelable.Creator<Brush> CREATOR = new Parcelable.Creator<Brush>() {
    @Override
    public Brush createFromParcel(Parcel source) {
      return new Brush(source);
    }

    @Override
    public Brush[] newArray(int size) {
      return new Brush[size];
    }
  };
}

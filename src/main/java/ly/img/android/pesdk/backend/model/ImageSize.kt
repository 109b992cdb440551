package ly.img.android.pesdk.backend.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/**
 * Data container for a size based on width and height.
 * There is also a [realWidth] and a [realHeight] value, which keep the size as it was given.
 *
 */
class ImageSize : Parcelable {

  @JvmField
  val realWidth: Int
  @JvmField
  var realHeight: Int
  @JvmField
  val width: Int
  @JvmField
  val height: Int
  private val rotation: Int
  @JvmField
  val config: Bitmap.Config

  /**
   * @param width is assigned to [realWidth]
   * @param height is assigned to [realHeight]
   * @param config is a Bitmap config
   * @param rotation if it is 90 degrees off, [width] and [height] are switched
   */
  constructor(width: Int, height: Int, config: Bitmap.Config, rotation: Int) {
    this.realWidth = width
    this.realHeight = height
    this.rotation = rotation
    // When rotation is 90 or 270 (mod 180 equals 90), the sides are swapped. For example,
    // 4000x3000 at 90 gives width 3000 and height 4000. A negative value such as -90 gives -90
    // here, so the absolute value is compared and the sides are swapped as well.
    if (Math.abs(rotation % 180) == 90) {
      this.width = height
      this.height = width
    } else {
      this.width = width
      this.height = height
    }
    this.config = config
  }

  constructor(width: Int, height: Int, rotation: Int = 0) : this(width, height, Bitmap.Config.ARGB_8888, rotation)

  /**
   * @param width is assigned to [realWidth]
   * @param height is assigned to [realHeight]
   */
  constructor(width: Int, height: Int) : this(width, height, Bitmap.Config.ARGB_8888, 0)

  /**
   * Checks if the [width] or [height] is not positive.
   *
   * @return True if ImageSize is empty.
   */
  val isEmpty: Boolean
    get() = width <= 0 || height <= 0


  /**
   * Fields are read in exactly the order writeToParcel writes them. Both must change together.
   */
  protected constructor(parcel: Parcel) {
    realWidth = parcel.readInt()
    realHeight = parcel.readInt()
    width = parcel.readInt()
    height = parcel.readInt()
    rotation = parcel.readInt()
    config = parcel.readSerializable() as Bitmap.Config
  }

  /**
   * Only width, height and config are compared. realWidth, realHeight and rotation are ignored, so
   * 4000x3000 at 90 equals 3000x4000 at 0.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as ImageSize

    if (width != other.width) return false
    if (height != other.height) return false
    if (config != other.config) return false

    return true
  }

  /**
   * Uses the same fields as equals, keeping equal sizes in the same hash bucket.
   */
  override fun hashCode(): Int {
    var result = width
    result = 31 * result + height
    result = 31 * result + config.hashCode()
    return result
  }

  override fun toString(): String {
    return "ImageSize(width=$width, height=$height, realWidth=$realWidth, realHeight=$realHeight, rotation=$rotation, config=$config)"
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel,
                             flags: Int) {
    // The order is mirrored by the Parcel constructor.
    dest.writeInt(realWidth)
    dest.writeInt(realHeight)
    dest.writeInt(width)
    dest.writeInt(height)
    dest.writeInt(rotation)
    // The config is written as a Serializable enum and cast back on read.
    dest.writeSerializable(config)
  }

  companion object {
    /**
     * An empty size.
     */
    @JvmField
    public val EMPTY = ImageSize(0, 0)

    @JvmField
    public val CREATOR: Parcelable.Creator<ImageSize> = object : Parcelable.Creator<ImageSize> {
      override fun createFromParcel(source: Parcel) = ImageSize(source)

      override fun newArray(size: Int): Array<ImageSize?> {
        return arrayOfNulls(size)
      }
    }
  }

}

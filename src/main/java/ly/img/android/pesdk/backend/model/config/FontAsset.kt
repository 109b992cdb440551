/*
 * Resolves a font asset to a Typeface, either by system typeface name or from a font file.
 * cacheExternalAsset copies a remote font URI to a temporary file, and a file URI is turned into a
 * File directly. fontUri and fontFile are guarded by a lock because caching may run on a worker
 * thread. When a typeface name is set, it takes precedence over the file.
 */
package ly.img.android.pesdk.backend.model.config

import android.graphics.Typeface
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import java.io.File
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ly.img.android.pesdk.utils.ParsedAttributes
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.copyToTempFile

/**
 * The base font asset.
 * This uses a custom or system font.
 * @see Typeface.createFromFile
 * @see Typeface.create
 */
open class FontAsset : Asset {
  private var baseline = 0f
  private var scale = 1f

  /**
   * If there is a name of a font use this
   */
  private val typefaceName: String?
  private var lock: Lock = ReentrantLock()

  /**
   * If the font is a extern file it as an URI
   */
  private var fontFile: File? = null
  private var fontUri: Uri? = null
  @JvmField protected var cached = false

  /**
   * Create a new Font runner
   * @param id the asset id
   * @param typefaceName The name of the font from system
   */
  constructor(id: String, typefaceName: String?) : super(id) {
    this.typefaceName = typefaceName
  }

  protected constructor(parcel: Parcel) : super(parcel) {
    typefaceName = parcel.readString()
    fontFile = parcel.readSerializable() as File?
    fontUri = parcel.readParcelable(Uri::class.java.classLoader)
    cached = parcel.readByte().toInt() != 0
    baseline = parcel.readFloat()
    scale = parcel.readFloat()
  }

  final override fun getAssetType(): Class<out Asset> = FontAsset::class.java

  /**
   * Function used to cache an external asset
   */
  open fun cacheExternalAsset(): Boolean {
    // Reads the URI under the lock but copies outside it, so the lock is not held during the file
    // copy.
    val uri = lock.withLock { fontUri }
    if (uri != null && !isLocalFile) {
      val file = uri.copyToTempFile()
      lock.withLock {
        // Stores the copy only if no other thread changed fontUri in the meantime; the method
        // still returns true once it has copied.
        if (fontUri == uri) {
          fontFile = file
          fontUri = null
        }
      }
      return true
    }
    return false
  }

  open fun getTypeface(): Typeface {
    if (!isLocalFile) {
      // On the UI thread the copy is queued on a worker and Typeface.DEFAULT is returned for now;
      // a later call made after the copy finishes finds the cached file.
      if (ThreadUtils.thisIsUiThread()) {
        Log.e("ImgLySdk", "Please call FontAsset cacheExternalAsset() before you use external asset in main thread.")
        ThreadUtils.getWorker().addTask(object : ThreadUtils.Task("font_loader${System.identityHashCode(this@FontAsset)}") {
          override fun run() {
            Log.e("ImgLySdk", "Preload FontAsset")
            cacheExternalAsset()
          }
        })
        return Typeface.DEFAULT
      } else {
        cacheExternalAsset()
      }
    }else{
        // A file URI needs no copy; its path becomes fontFile.
        fontUri?.let {uri ->
          if(uri.scheme == "file"){
            val path = uri.path
            path?.let{
              fontFile = File(path)
            }
          }
        }
    }
    val typeface : Typeface? = if (typefaceName != null) ParsedAttributes.createTypefaceFromSystem(typefaceName)
        else fontFile?.let { ParsedAttributes.createTypefaceFromFile(it)}
    // A null result, including when neither a name nor a file is set, is logged and replaced by
    // Typeface.DEFAULT.
    if (typeface == null) {
      Log.e("IMGLY", "Font loading error for asset with id: $versionedId")
      return Typeface.DEFAULT
    }
    return typeface
  }

  /**
   * True when there is no URI or its scheme is file, meaning no copy is needed.
   */
  open val isLocalFile: Boolean
    get() = lock.withLock {
      fontUri?.scheme == "file" || fontUri == null
    }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    super.writeToParcel(parcel, flags)
    parcel.writeString(typefaceName)
    // Written under the lock so that file and URI form a consistent pair; the field order must
    // match the parcel constructor.
    lock.withLock {
      parcel.writeSerializable(fontFile)
      parcel.writeParcelable(fontUri,flags)
    }
    parcel.writeByte(if (cached) 1.toByte() else 0)
    parcel.writeFloat(baseline)
    parcel.writeFloat(scale)
  }

  override fun describeContents(): Int {
    return 0
  }


  companion object {
    @JvmField
    var defaultFontName: String? = null

    @JvmField
    var defaultFont: FontAsset = object : FontAsset("DEFAULT", "") {
      override fun getTypeface(): Typeface {
        return Typeface.DEFAULT
      }
    }
    @Suppress("DEPRECATION")
    @JvmField val CREATOR = object : Parcelable.Creator<FontAsset> {
      override fun createFromParcel(parcel: Parcel) = FontAsset(parcel)
      override fun newArray(size: Int) = arrayOfNulls<FontAsset>(size)
    }
  }

}

/*
 * Converts config values leniently: URL decoding and integer parsing fall back to a default
 * instead of throwing.
 */
package app.config.convert

import com.minonia.android.logging.Logger
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class SncConverter(private val log: Logger) {
  private val TAG = "SncConverter"

  private val charset = "UTF-8"

  fun decodeUrl(url: String?): String? {
    if (url == null) return null
    return try {
      URLDecoder.decode(url, charset)
    } catch (e: UnsupportedEncodingException) {
      log.debug(TAG, "[decodeUrl] %s", e.message)
      url
    } catch (e: IllegalArgumentException) {
      url
    }
  }

  /**
   * Null, non-numeric or out-of-range text gives 0; for example "42" gives 42 and "12a" gives 0.
   */
  fun stringToInt(value: String?): Int {
    if (value != null) {
      try {
        return value.toInt()
      } catch (e: NumberFormatException) {
        // do nothing
      }
    }
    return 0
  }
}

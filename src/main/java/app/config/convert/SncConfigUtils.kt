/*
 * Helpers for cached config files: one builds a storage key from a base URL and file name, the
 * other gets an HTTP response's body stream, unwrapped from gzip when the Content-Encoding header
 * says so.
 */
package app.config.convert

import com.minonia.mobilecomponents.android.snc.exception.SncException
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream
import okhttp3.ResponseBody
import retrofit2.Response

class SncConfigUtils {

  internal fun createFileKey(baseUrl: String, fileName: String): String {
    // The key is the decimal hash of the joined string, so pairs that join to the same text, such
    // as "a/" + "b" and "a" + "/b", share one key.
    return "$baseUrl$fileName".hashCode().toString()
  }

  internal fun getResponseStream(response: Response<ResponseBody?>): InputStream {
    if ("gzip".equals(response.headers().get("Content-Encoding"), ignoreCase = true)) {
      val bodyStream = response.body()?.byteStream()
        ?: throw SncException("err_generic", "getInputStream response.body() is null")
      try {
        // GZIPInputStream reads the gzip header as it is built, so a bad header shows up here as
        // an IOException and becomes err_io.
        return GZIPInputStream(bodyStream)
      } catch (e: IOException) {
        throw SncException("err_io", "GZIPInputStream IO Exception")
      }
    } else {
      return response.body()?.byteStream()
        ?: throw SncException("err_generic", "getInputStream response.body() is null")
    }
  }
}

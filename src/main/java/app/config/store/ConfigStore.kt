package app.config.store

import android.util.Xml
import app.config.parser.IXmlConfigParser
import app.config.parser.IXmlConfigParserFactory
import com.minonia.mobilecomponents.android.snc.model.SncConfig
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser

/**
 * The parser factory SncConfigStore is built with. Reads an index of the form
 * `<snc version="3" signature="URL"><config key="KEY" url="URL"/>...</snc>`.
 * A missing version counts as 0; without config elements the URL map is null.
 */
class ConfigStore : IXmlConfigParserFactory {

  override fun create(inputStream: InputStream): IXmlConfigParser = object : IXmlConfigParser {
    override fun parse(): SncConfig {
      val parser = Xml.newPullParser()
      parser.setInput(inputStream, null)
      var version = 0
      var signature: String? = null
      var urls: MutableMap<String, String>? = null
      while (parser.next() != XmlPullParser.END_DOCUMENT) {
        if (parser.eventType != XmlPullParser.START_TAG) continue
        when (parser.name) {
          "snc" -> {
            version = parser.getAttributeValue(null, "version")?.toIntOrNull() ?: 0
            signature = parser.getAttributeValue(null, "signature")
          }
          "config" -> {
            val key = parser.getAttributeValue(null, "key")
            val url = parser.getAttributeValue(null, "url")
            if (key != null && url != null) {
              urls = (urls ?: LinkedHashMap()).apply { put(key, url) }
            }
          }
        }
      }
      return SncConfig(version, signature, urls)
    }
  }
}

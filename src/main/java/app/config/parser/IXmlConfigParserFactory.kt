package app.config.parser

import com.minonia.mobilecomponents.android.snc.model.SncConfig
import java.io.IOException
import java.io.InputStream
import org.xmlpull.v1.XmlPullParserException

/** Makes a parser that reads one SNC configuration index from a stream. */
interface IXmlConfigParserFactory {
  fun create(inputStream: InputStream): IXmlConfigParser
}

interface IXmlConfigParser {
  @Throws(XmlPullParserException::class, IOException::class)
  fun parse(): SncConfig
}

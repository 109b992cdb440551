package com.bridato.syncdrive.android.model.transport.xml;

import android.util.Xml;

import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.logging.Logger;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Shared state for the XML parsers: the value converter, the logger, and either an input stream or
 * a parser that is already set up.
 */
public abstract class BaseXmlParser {

    /**
     * Input stream of the XML feed; null when built from an existing parser.
     */
    protected InputStream stream;

    protected final ConverterUtil valueParser;
    protected final Logger logger;
    private XmlPullParser parser;


    public BaseXmlParser(final ConverterUtil util, final Logger logger, final InputStream stream) {
        this.valueParser = util;
        this.logger = logger;
        this.stream = stream;
        this.parser = null;
    }

    /**
     * Lazily creates the XML pull parser for the input stream.
     *
     * @return non null parser
     * @throws XmlPullParserException if the input cannot be set
     */
    protected synchronized XmlPullParser getParser() throws XmlPullParserException {
        // Built on first use and then reused. Because the method is synchronized, concurrent first
        // calls create just one parser.
        if (null == parser) {
            parser = Xml.newPullParser();
            parser.setInput(stream, null);
        }
        return parser;
    }

    /**
     * @param util   parser for raw values
     * @param logger logging facility
     * @param parser configured xml parser
     */
    public BaseXmlParser(final ConverterUtil util, final Logger logger, XmlPullParser parser) {
        this.valueParser = util;
        this.logger = logger;
        // input stream not present
        this.stream = null;

        // A parser passed in is used from its current position. Reading it moves on the caller's
        // parser too.
        this.parser = parser;
    }
}

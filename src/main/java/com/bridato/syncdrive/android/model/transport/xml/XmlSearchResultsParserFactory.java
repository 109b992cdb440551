/*
 * Creates XmlSearchResultsParser instances either over a raw stream or over a pull parser another
 * parser has already positioned, taking the converter and logger from providers at each call.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.logging.Logger;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class XmlSearchResultsParserFactory {

    private final javax.inject.Provider<ConverterUtil> utilsProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public XmlSearchResultsParserFactory(javax.inject.Provider<ConverterUtil> utilsProvider, javax.inject.Provider<Logger> loggerProvider) {
        this.utilsProvider = utilsProvider;
        this.loggerProvider = loggerProvider;
    }

    public XmlSearchResultsParser create(InputStream stream) {
        return new XmlSearchResultsParser(
                utilsProvider.get(),
                loggerProvider.get(),
                stream);
    }

    /**
     * The returned parser reads on from the given parser's current event and advances that same
     * parser, so the caller sees its new position.
     */
    public XmlSearchResultsParser createFromParser(XmlPullParser parser) {
        return new XmlSearchResultsParser(
                utilsProvider.get(),
                loggerProvider.get(),
                parser);
    }
}

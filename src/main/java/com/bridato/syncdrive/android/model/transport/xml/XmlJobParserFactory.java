/*
 * Builds XmlJobParser instances over a given stream, resolving the converter, logger and search
 * parser factory from injected providers at each create call.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.logging.Logger;

import java.io.InputStream;

public class XmlJobParserFactory {

    private final javax.inject.Provider<ConverterUtil> utilsProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<XmlSearchResultsParserFactory> searchParserFactoryProvider;

    public XmlJobParserFactory(
            javax.inject.Provider<ConverterUtil> utilsProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<XmlSearchResultsParserFactory> searchParserFactoryProvider
    ) {
        this.utilsProvider = utilsProvider;
        this.loggerProvider = loggerProvider;
        this.searchParserFactoryProvider = searchParserFactoryProvider;
    }

    /**
     * The providers are queried on every call, so whether parsers share these collaborators
     * depends on how the providers are bound.
     */
    public XmlJobParser create(InputStream stream) {
        return new XmlJobParser(
                utilsProvider.get(),
                loggerProvider.get(),
                searchParserFactoryProvider.get(),
                stream
        );
    }
}

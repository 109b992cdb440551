/*
 * Dagger factory that produces an XmlJobParserFactory from three providers.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.logging.Logger;

public final class XmlJobParserFactoryFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<ConverterUtil> utilsProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<XmlSearchResultsParserFactory> parserFactoryProvider;

    public XmlJobParserFactoryFactory(
            javax.inject.Provider<ConverterUtil> utilsProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<XmlSearchResultsParserFactory> parserFactoryProvider
    ) {
        this.utilsProvider = utilsProvider;
        this.loggerProvider = loggerProvider;
        this.parserFactoryProvider = parserFactoryProvider;
    }

    @Override
    public Object get() {
        // Each get returns a new factory holding the providers themselves, not their values, so
        // the collaborators are resolved only when that factory creates a parser.
        return new XmlJobParserFactory(
                this.utilsProvider,
                this.loggerProvider,
                this.parserFactoryProvider
        );
    }
}

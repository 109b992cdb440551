/*
 * Dagger factory that yields a new XmlSearchResultsParserFactory on each get.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.logging.Logger;

public final class XmlSearchResultsParserFactoryFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<ConverterUtil> utilsProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public XmlSearchResultsParserFactoryFactory(
            javax.inject.Provider<ConverterUtil> utilsProvider,
            javax.inject.Provider<Logger> loggerProvider
    ) {
        this.utilsProvider = utilsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // The providers pass through unresolved, so the converter and logger are looked up only
        // when a parser is created.
        return new XmlSearchResultsParserFactory(this.utilsProvider, this.loggerProvider);
    }
}

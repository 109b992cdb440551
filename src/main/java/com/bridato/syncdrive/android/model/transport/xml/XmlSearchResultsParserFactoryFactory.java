package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.logging.Logger;

/**
 * Every get() call builds a new XmlSearchResultsParserFactory that shares the same held sources.
 */
public final class XmlSearchResultsParserFactoryFactory implements e.b.d_2 {

    private final f.a.a<ConverterUtil> utilsProvider;
    private final f.a.a<Logger> loggerProvider;

    public XmlSearchResultsParserFactoryFactory(
            f.a.a<ConverterUtil> utilsProvider,
            f.a.a<Logger> loggerProvider
    ) {
        this.utilsProvider = utilsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        return new XmlSearchResultsParserFactory(this.utilsProvider, this.loggerProvider);
    }
}

package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.logging.Logger;

/**
 * Every get() call builds a new XmlJobParserFactory. The sources are passed on without being
 * called, so their values are fetched only when create runs.
 */
public final class XmlJobParserFactoryFactory implements e.b.d_2 {

    private final f.a.a<ConverterUtil> utilsProvider;
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<XmlSearchResultsParserFactory> parserFactoryProvider;

    public XmlJobParserFactoryFactory(
            f.a.a<ConverterUtil> utilsProvider,
            f.a.a<Logger> loggerProvider,
            f.a.a<XmlSearchResultsParserFactory> parserFactoryProvider
    ) {
        this.utilsProvider = utilsProvider;
        this.loggerProvider = loggerProvider;
        this.parserFactoryProvider = parserFactoryProvider;
    }

    @Override
    public Object get() {
        return new XmlJobParserFactory(
                this.utilsProvider,
                this.loggerProvider,
                this.parserFactoryProvider
        );
    }
}

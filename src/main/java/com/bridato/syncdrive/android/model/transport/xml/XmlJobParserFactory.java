package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.logging.Logger;

import java.io.InputStream;

/**
 * Builds job parsers. Each create call asks every held source for a fresh value through get().
 */
public class XmlJobParserFactory {

    private final f.a.a<ConverterUtil> utilsProvider;
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<XmlSearchResultsParserFactory> searchParserFactoryProvider;

    public XmlJobParserFactory(
            f.a.a<ConverterUtil> utilsProvider,
            f.a.a<Logger> loggerProvider,
            f.a.a<XmlSearchResultsParserFactory> searchParserFactoryProvider
    ) {
        this.utilsProvider = utilsProvider;
        this.loggerProvider = loggerProvider;
        this.searchParserFactoryProvider = searchParserFactoryProvider;
    }

    /**
     * Each call returns a new parser bound to the given stream, because a parser reads its stream
     * only once.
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

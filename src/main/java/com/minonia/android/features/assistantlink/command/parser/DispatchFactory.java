package com.minonia.android.features.assistantlink.command.parser;

import com.minonia.android.features.assistantlink.command.parser.cases.CastCommandCase;
import com.minonia.android.features.assistantlink.command.parser.cases.SearchCommandCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DispatchFactory implements Factory {
    private final Provider<SearchCommandCase> dispatcher;
    private final Provider<CastCommandCase> resultProvider;

    public DispatchFactory(Provider<SearchCommandCase> dispatcher, Provider<CastCommandCase> resultProvider) {
        this.dispatcher = dispatcher;
        this.resultProvider = resultProvider;
    }

    @Override
    public Object get() {
        // The search case goes before the cast case, matching the AssistantCommandParser
        // constructor.
        return new AssistantCommandParser(this.dispatcher.get(), this.resultProvider.get());
    }
}

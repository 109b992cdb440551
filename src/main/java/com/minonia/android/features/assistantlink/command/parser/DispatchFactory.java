/*
 * Builds a new AssistantCommandParser on each get() from a SearchCommandCase and a
 * CastCommandCase, the types that ResourceLookupFactory and ResourceProviderFactory produce.
 */
package com.minonia.android.features.assistantlink.command.parser;

import com.minonia.android.features.assistantlink.command.parser.cases.CastCommandCase;
import com.minonia.android.features.assistantlink.command.parser.cases.SearchCommandCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DispatchFactory implements Factory {
    private final Provider<SearchCommandCase> searchCommandCaseProvider;
    private final Provider<CastCommandCase> castCommandCaseProvider;

    public DispatchFactory(Provider<SearchCommandCase> searchCommandCaseProvider, Provider<CastCommandCase> castCommandCaseProvider) {
        this.searchCommandCaseProvider = searchCommandCaseProvider;
        this.castCommandCaseProvider = castCommandCaseProvider;
    }

    @Override
    public Object get() {
        // Each case is resolved here once per call, so the parser receives instances rather than
        // providers.
        return new AssistantCommandParser(this.searchCommandCaseProvider.get(), this.castCommandCaseProvider.get());
    }
}

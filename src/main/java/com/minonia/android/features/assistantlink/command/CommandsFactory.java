/*
 * Wires the assistant link handler for dependency injection. Each get() resolves a
 * FirebaseActionReporter, an AssistantCommandPolicyProvider and an AssistantCommandParser, then
 * builds a new AssistantLinkHandler from them. The reporter and the parser are the types that
 * AssistantLinkFactory and DispatchFactory build, so this factory sits at the top of that chain.
 */
package com.minonia.android.features.assistantlink.command;

import com.minonia.android.features.assistantlink.FirebaseActionReporter;
import com.minonia.android.features.assistantlink.command.parser.AssistantCommandParser;
import com.minonia.android.features.assistantlink.command.provider.AssistantCommandPolicyProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommandsFactory implements Factory {
    private final Provider<FirebaseActionReporter> firebaseActionReporterProvider;
    private final Provider<AssistantCommandPolicyProvider> assistantCommandPolicyProviderProvider;
    /**
     * All three providers are resolved eagerly, so if building any of them fails, the failure
     * surfaces from this get().
     */
    private final Provider<AssistantCommandParser> assistantCommandParserProvider;

    public CommandsFactory(Provider<FirebaseActionReporter> firebaseActionReporterProvider,
            Provider<AssistantCommandPolicyProvider> assistantCommandPolicyProviderProvider, Provider<AssistantCommandParser> assistantCommandParserProvider) {
        this.firebaseActionReporterProvider = firebaseActionReporterProvider;
        this.assistantCommandPolicyProviderProvider = assistantCommandPolicyProviderProvider;
        this.assistantCommandParserProvider = assistantCommandParserProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the AssistantLinkHandler constructor: reporter, then policy provider,
        // then parser.
        return new AssistantLinkHandler(this.firebaseActionReporterProvider.get(), this.assistantCommandPolicyProviderProvider.get(), this.assistantCommandParserProvider.get());
    }
}

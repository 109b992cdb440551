package com.minonia.android.features.assistantlink.command;

import com.minonia.android.features.assistantlink.FirebaseActionReporter;
import com.minonia.android.features.assistantlink.command.parser.AssistantCommandParser;
import com.minonia.android.features.assistantlink.command.provider.AssistantCommandPolicyProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommandsFactory implements Factory {
    private final Provider<FirebaseActionReporter> commandRegistry;
    private final Provider<AssistantCommandPolicyProvider> executor;
    private final Provider<AssistantCommandParser> policy;

    public CommandsFactory(Provider<FirebaseActionReporter> commandRegistry,
            Provider<AssistantCommandPolicyProvider> executor, Provider<AssistantCommandParser> policy) {
        this.commandRegistry = commandRegistry;
        this.executor = executor;
        this.policy = policy;
    }

    @Override
    public Object get() {
        // Arguments follow the AssistantLinkHandler constructor: reporter, then policy provider,
        // then parser. The field names do not match these roles.
        return new AssistantLinkHandler(this.commandRegistry.get(), this.executor.get(), this.policy.get());
    }
}

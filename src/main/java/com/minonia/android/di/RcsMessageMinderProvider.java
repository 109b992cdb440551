/*
 * Assembles a MessageTypeConfig from an RcsMessageProvider, a MessageStateStore and two Integer
 * providers. The first two are resolved on each get(), while the two Integer providers are handed
 * over unresolved. This factory never reads their values; the config receives the providers
 * themselves.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeConfig;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RcsMessageMinderProvider implements Factory<MessageTypeConfig> {

    private final Provider<RcsMessageProvider> rcsProvider;

    private final Provider<MessageStateStore> messageStateStoreProvider;

    /**
     * Passed through unresolved. Its position relative to secondIntegerProvider matters because
     * both have type Provider<Integer>, so swapping them would still compile.
     */
    private final Provider<Integer> firstIntegerProvider;

    private final Provider<Integer> secondIntegerProvider;

    private final DiModule module;

    public RcsMessageMinderProvider(final DiModule module,
                                   final Provider<RcsMessageProvider> rcsProvider,
                                   final Provider<MessageStateStore> messageStateStoreProvider,
                                   final Provider<Integer> firstIntegerProvider,
                                   final Provider<Integer> secondIntegerProvider) {
        this.module = module;
        this.rcsProvider = rcsProvider;
        this.messageStateStoreProvider = messageStateStoreProvider;
        this.firstIntegerProvider = firstIntegerProvider;
        this.secondIntegerProvider = secondIntegerProvider;
    }

    @Override
    public MessageTypeConfig get() {
        // Both delegates are resolved before the module check, so with a null module they have
        // already run when the exception is thrown.
        RcsMessageProvider rcsMessageProvider = this.rcsProvider.get();
        MessageStateStore messageStateStore = this.messageStateStoreProvider.get();
        if (this.module == null) {
            throw new NullPointerException();
        }
        MessageTypeConfig config = new MessageTypeConfig(rcsMessageProvider, messageStateStore,
                this.firstIntegerProvider, this.secondIntegerProvider);
        CoreUtils.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }
}

/*
 * Binds the MessageStateStore interface to MessageStateStoreImpl: consumers asking for the
 * interface receive exactly the object the implementation provider returns, typed as the
 * interface.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStoreImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Passes the MessageStateStoreImpl through from its delegate provider. The only addition is the
 * module presence check.
 */
public final class MessageMinderProvider implements Factory<MessageStateStore> {

    private final Provider<MessageStateStoreImpl> messageMinderFactoryProvider;

    private final DiModule module;

    public MessageMinderProvider(final DiModule module,
                                 final Provider<MessageStateStoreImpl> messageMinderFactoryProvider) {
        this.module = module;
        this.messageMinderFactoryProvider = messageMinderFactoryProvider;
    }

    @Override
    public MessageStateStore get() {
        // Fetched before the module check. The result is returned through the interface type
        // without wrapping, after CoreUtils.checkNotNull is applied to it.
        MessageStateStoreImpl messageStateStore = this.messageMinderFactoryProvider.get();
        if (module == null) {
            throw new NullPointerException();
        }
        CoreUtils.checkNotNull(messageStateStore, "Cannot return null from a non-@Nullable @Provides method");
        return messageStateStore;
    }
}

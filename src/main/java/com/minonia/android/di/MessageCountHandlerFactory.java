package com.minonia.android.di;

import com.bridato.syncdrive.android.model.injection.preferences.SharedPreferencesStore;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageCountHandler;
import com.minonia.mobilecomponents.android.messageminder.MessageEventListener;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;

/**
 * Builds a new MessageCountHandler per call from four dependencies; syncProvider supplies the
 * Logger and handlerProvider the SharedPreferencesStore.
 */
public final class MessageCountHandlerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<MessageEventListener> eventListenerProvider;
    private final javax.inject.Provider<SharedPreferencesStore> handlerProvider;
    private final DiModule module;
    private final javax.inject.Provider<MessageManager> messageMinderProvider;
    private final javax.inject.Provider<Logger> syncProvider;

    public MessageCountHandlerFactory(DiModule module, javax.inject.Provider<MessageEventListener> eventListenerProvider, javax.inject.Provider<Logger> syncProvider, javax.inject.Provider<MessageManager> messageMinderProvider, javax.inject.Provider<SharedPreferencesStore> handlerProvider) {
        this.module = module;
        this.eventListenerProvider = eventListenerProvider;
        this.syncProvider = syncProvider;
        this.messageMinderProvider = messageMinderProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        // All four are fetched before module is tested, so each provider runs even when get() then
        // throws.
        MessageEventListener messageEventListener = this.eventListenerProvider.get();
        Logger logger = this.syncProvider.get();
        MessageManager messageManager = this.messageMinderProvider.get();
        SharedPreferencesStore sharedPreferencesStore = this.handlerProvider.get();
        if (this.module != null) {
            // The store goes in twice, once as its preferences and once as itself; a null store
            // throws NullPointerException at getPreferences().
            MessageCountHandler messageCountHandler = new MessageCountHandler(messageEventListener, logger, messageManager, sharedPreferencesStore.getSharedPreferences(), sharedPreferencesStore);
            dagger.internal.Preconditions.checkNotNull(messageCountHandler, "Cannot return null from a non-@Nullable @Provides method");
            return messageCountHandler;
        }
        throw null;
    }
}

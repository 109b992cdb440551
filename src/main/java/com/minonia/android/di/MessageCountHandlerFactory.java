/*
 * Assembles a MessageCountHandler from an event listener, a logger, a MessageManager and a
 * SharedPreferencesStore. The store is used twice: its SharedPreferences object and the store
 * itself reach the handler as separate arguments. All dependencies are fetched first and then
 * passed in one constructor call.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.injection.preferences.SharedPreferencesStore;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageCountHandler;
import com.minonia.mobilecomponents.android.messageminder.MessageEventListener;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;

/**
 * Builds a new MessageCountHandler per call from four dependencies.
 */
public final class MessageCountHandlerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<MessageEventListener> eventListenerProvider;
    private final javax.inject.Provider<SharedPreferencesStore> sharedPreferencesStoreProvider;
    private final DiModule module;
    private final javax.inject.Provider<MessageManager> messageMinderProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    /**
     * The parameter order is module, listener, logger, message manager, store, which differs from
     * the field declaration order. Each Provider has a distinct type argument, so a misordered
     * call fails to compile instead of silently swapping dependencies.
     */
    public MessageCountHandlerFactory(DiModule module, javax.inject.Provider<MessageEventListener> eventListenerProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<MessageManager> messageMinderProvider, javax.inject.Provider<SharedPreferencesStore> sharedPreferencesStoreProvider) {
        this.module = module;
        this.eventListenerProvider = eventListenerProvider;
        this.loggerProvider = loggerProvider;
        this.messageMinderProvider = messageMinderProvider;
        this.sharedPreferencesStoreProvider = sharedPreferencesStoreProvider;
    }

    @Override
    public Object get() {
        // All four providers are resolved in this order before the module check, so each one runs
        // even on a call that then throws.
        MessageEventListener messageEventListener = this.eventListenerProvider.get();
        Logger logger = this.loggerProvider.get();
        MessageManager messageManager = this.messageMinderProvider.get();
        SharedPreferencesStore sharedPreferencesStore = this.sharedPreferencesStoreProvider.get();
        if (this.module != null) {
            // getSharedPreferences() is called on every get(). Its result goes in as the fourth
            // argument and the store itself as the fifth, after the listener, logger and manager.
            MessageCountHandler messageCountHandler = new MessageCountHandler(messageEventListener, logger, messageManager, sharedPreferencesStore.getSharedPreferences(), sharedPreferencesStore);
            dagger.internal.Preconditions.checkNotNull(messageCountHandler, "Cannot return null from a non-@Nullable @Provides method");
            return messageCountHandler;
        }
        throw null;
    }
}

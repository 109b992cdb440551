/*
 * Dagger factory that makes a fresh DeepLinkRouter on each get call, passing it the SyncSession
 * obtained from the injected provider at that moment.
 */
package app.deeplink;

import com.bridato.syncdrive.android.ui.util.SyncSession;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HolderFactory implements Factory {
    private final Provider<SyncSession> sessionProvider;

    public HolderFactory(Provider<SyncSession> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        SyncSession syncSession = this.sessionProvider.get();
        return new DeepLinkRouter(syncSession);
    }
}

/*
 * Re-exposes the LocalMediaScanner from its provider as a binding, with only a null check added.
 * Any sharing of the scanner comes from that provider.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;

public final class LocalMediaScannerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<LocalMediaScanner> localMediaScannerProvider;
    private final DiModule module;

    public LocalMediaScannerFactory(DiModule module, javax.inject.Provider<LocalMediaScanner> localMediaScannerProvider) {
        this.module = module;
        this.localMediaScannerProvider = localMediaScannerProvider;
    }

    @Override
    public Object get() {
        // Called before module is checked, so the scanner is obtained even on a call that then
        // throws.
        LocalMediaScanner localMediaScanner = this.localMediaScannerProvider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(localMediaScanner, "Cannot return null from a non-@Nullable @Provides method");
            return localMediaScanner;
        }
        // Only a null module leads here, raising a NullPointerException.
        throw null;
    }
}

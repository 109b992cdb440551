/*
 * Exposes the VaultTaggingDataValidator from its provider unchanged, guarded by a module presence
 * check and a non-null check on the validator.
 */
package com.minonia.android.search.glue;

public final class ModuleVaultTaggingValidatorFactory implements dagger.internal.Factory {
    private final SearchGlueModule module;
    private final javax.inject.Provider<VaultTaggingDataValidator> provider;

    public ModuleVaultTaggingValidatorFactory(SearchGlueModule searchGlueModule, javax.inject.Provider<VaultTaggingDataValidator> validatorProvider) {
        this.module = searchGlueModule;
        this.provider = validatorProvider;
    }

    @Override
    public Object get() {
        // The validator is resolved before the module is checked.
        VaultTaggingDataValidator vaultTaggingDataValidator = this.provider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(vaultTaggingDataValidator, "Cannot return null from a non-@Nullable @Provides method");
            return vaultTaggingDataValidator;
        }
        // Throws a NullPointerException when the module reference is null.
        throw null;
    }
}

/*
 * Supplies the lcid from AtpAuthService as a string, after calling the service's isAuthenticated;
 * a ModelException on the way is logged under the ModelLibraryModule tag before the result goes to
 * the non-null check.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenRenewalFactory implements Factory {
    private final DiModule module;
    private final Provider<Logger> loggerProvider;
    private final Provider<AtpAuthService> atpAuthServiceProvider;

    public TokenRenewalFactory(DiModule diModule, Provider<AtpAuthService> atpAuthServiceProvider, Provider<Logger> loggerProvider) {
        this.module = diModule;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        AtpAuthService atpAuthService = this.atpAuthServiceProvider.get();
        Logger logger = this.loggerProvider.get();
        // Starts as null so the variable is definitely assigned even when the try block fails
        // before getLcid.
        String lcid = null;
        if (this.module == null) {
            throw null;
        }
        try {
            // keeps the ModelException catch below valid for the compiler
            if (false) {
                throw (ModelException) null;
            }
            // isAuthenticated is called first and getLcid second; a ModelException thrown by
            // either skips the assignment.
            atpAuthService.isAuthenticated();
            lcid = atpAuthService.getLcid();
        } catch (ModelException e) {
            // After this, lcid is null when it reaches requireNonNullWith.
            logger.error("ModelLibraryModule", "There was a problem renewing the token", e, new Object[0]);
        }
        CoreUtils.requireNonNullWith(lcid, "Cannot return null from a non-@Nullable @Provides method");
        return lcid;
    }
}

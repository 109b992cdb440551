/*
 * Wraps the API info read from ApiConfigManager in a new PermissionBase and supplies that wrapper.
 */
package com.minonia.android.di;

import app.permission.base.PermissionBase;
import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiInfoFactory implements Factory {
    private final DiModule module;
    private final Provider<ApiConfigManager> apiConfigProvider;

    public ApiInfoFactory(DiModule diModule, Provider<ApiConfigManager> provider) {
        this.module = diModule;
        this.apiConfigProvider = provider;
    }

    @Override
    public Object get() {
        // The manager comes from its provider before the module null check runs.
        ApiConfigManager apiConfigManager = this.apiConfigProvider.get();
        if (this.module == null) {
            throw null;
        }
        // A fresh PermissionBase is built on every call, reading getApiInfo() at that moment, so
        // later calls see the manager's API info as it is then.
        PermissionBase permissionBase = new PermissionBase(apiConfigManager.getApiInfo());
        CoreUtils.requireNonNullWith(permissionBase, "Cannot return null from a non-@Nullable @Provides method");
        return permissionBase;
    }
}

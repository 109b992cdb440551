/*
 * Holds twelve providers and, on each get() call, resolves eleven of them to build a new
 * SignUpTierReporter, returned as Object through the raw dagger Factory interface. Nothing is
 * resolved at construction; the providers are read only inside get().
 */
package com.bridato.syncdrive.android.model.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.nab.model.UserInfo;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.BaseUtil;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.analytics.FragmentHost;
import com.minonia.android.logging.Logger;

/**
 * Builds a SignUpTierReporter from twelve injected dependencies. Arguments are matched by
 * position.
 */
public final class RestoreReporterFactory implements dagger.internal.Factory {
    /**
     * Some field names differ from their types (for example, settingsUtil holds a BaseUtil
     * provider). The types, not the names, decide which constructor slot each value fills.
     */
    private final javax.inject.Provider<Logger> logger;
    private final javax.inject.Provider<SharedPreferences> preferences;
    private final javax.inject.Provider<JsonStore> jsonStore;
    private final javax.inject.Provider<PermissionManager> permissionChecker;
    private final javax.inject.Provider<SellaLio> sellaLio;
    private final javax.inject.Provider<Context> context;
    private final javax.inject.Provider<AnalyticsService> analyticsReporter;
    private final javax.inject.Provider<UserInfo> userInfo;
    private final javax.inject.Provider<FragmentHost> fragmentHost;
    private final javax.inject.Provider<ConverterUtil> converterUtil;
    private final javax.inject.Provider<BaseUtil> settingsUtil;
    private final javax.inject.Provider<PlanNameFormatter> planNameFormatter;

    /**
     * Stores each provider exactly as given. A null provider is not rejected here and would fail
     * only when get() dereferences it; permissionChecker is passed on without being read.
     */
    public RestoreReporterFactory(javax.inject.Provider<Logger> logger, javax.inject.Provider<SharedPreferences> preferences, javax.inject.Provider<JsonStore> jsonStore,
                                  javax.inject.Provider<PermissionManager> permissionChecker, javax.inject.Provider<SellaLio> sellaLio, javax.inject.Provider<Context> context,
                                  javax.inject.Provider<AnalyticsService> analyticsReporter, javax.inject.Provider<UserInfo> userInfo, javax.inject.Provider<FragmentHost> fragmentHost,
                                  javax.inject.Provider<ConverterUtil> converterUtil, javax.inject.Provider<BaseUtil> settingsUtil, javax.inject.Provider<PlanNameFormatter> planNameFormatter) {

        this.logger = logger;
        this.preferences = preferences;
        this.jsonStore = jsonStore;
        this.permissionChecker = permissionChecker;
        this.sellaLio = sellaLio;
        this.context = context;
        this.analyticsReporter = analyticsReporter;
        this.userInfo = userInfo;
        this.fragmentHost = fragmentHost;
        this.converterUtil = converterUtil;
        this.settingsUtil = settingsUtil;
        this.planNameFormatter = planNameFormatter;
    }


    /**
     * Java evaluates the eleven get() calls left to right, from logger to planNameFormatter, so a
     * provider that throws stops the later ones from being resolved. Whether dependencies are
     * shared between calls depends on how each provider is bound.
     */
    @Override
    public Object get() {
        // The permission checker is handed over as its provider, not as an instance
        return new SignUpTierReporter(this.logger.get(), this.preferences.get(), this.jsonStore.get(), this.permissionChecker,
                                      this.sellaLio.get(), this.context.get(), this.analyticsReporter.get(), this.userInfo.get(),
                                      this.fragmentHost.get(), this.converterUtil.get(), this.settingsUtil.get(), this.planNameFormatter.get());
    }
}

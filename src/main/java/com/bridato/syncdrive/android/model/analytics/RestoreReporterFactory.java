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
 * position, not by field name: sessionManager holds the Logger, logger the ConverterUtil, and
 * tracker the PlanNameFormatter.
 */
public final class RestoreReporterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> sessionManager;
    private final javax.inject.Provider<SharedPreferences> preferences;
    private final javax.inject.Provider<JsonStore> jsonStore;
    private final javax.inject.Provider<PermissionManager> permissionChecker;
    private final javax.inject.Provider<SellaLio> sellaLio;
    private final javax.inject.Provider<Context> context;
    private final javax.inject.Provider<AnalyticsService> analyticsReporter;
    private final javax.inject.Provider<UserInfo> userInfo;
    private final javax.inject.Provider<FragmentHost> eventReporter;
    private final javax.inject.Provider<ConverterUtil> logger;
    private final javax.inject.Provider<BaseUtil> settingsUtil;
    private final javax.inject.Provider<PlanNameFormatter> tracker;

    /**
     * Parameter order must match the field types exactly; swapping two arguments of the same
     * generic type would still compile.
     */
    public RestoreReporterFactory(javax.inject.Provider<Logger> sessionManager, javax.inject.Provider<SharedPreferences> preferences, javax.inject.Provider<JsonStore> jsonStore,
                                  javax.inject.Provider<PermissionManager> permissionChecker, javax.inject.Provider<SellaLio> sellaLio, javax.inject.Provider<Context> context,
                                  javax.inject.Provider<AnalyticsService> analyticsReporter, javax.inject.Provider<UserInfo> userInfo, javax.inject.Provider<FragmentHost> eventReporter,
                                  javax.inject.Provider<ConverterUtil> logger, javax.inject.Provider<BaseUtil> settingsUtil, javax.inject.Provider<PlanNameFormatter> tracker) {

        this.sessionManager = sessionManager;
        this.preferences = preferences;
        this.jsonStore = jsonStore;
        this.permissionChecker = permissionChecker;
        this.sellaLio = sellaLio;
        this.context = context;
        this.analyticsReporter = analyticsReporter;
        this.userInfo = userInfo;
        this.eventReporter = eventReporter;
        this.logger = logger;
        this.settingsUtil = settingsUtil;
        this.tracker = tracker;
    }


    /**
     * Each call builds a new SignUpTierReporter. Every dependency except the permission checker is
     * resolved at this point, so their current instances are fixed into the reporter.
     */
    @Override
    public Object get() {
        // The permission checker is handed over as its provider, not as an instance
        return new SignUpTierReporter(this.sessionManager.get(), this.preferences.get(), this.jsonStore.get(), this.permissionChecker,
                                      this.sellaLio.get(), this.context.get(), this.analyticsReporter.get(), this.userInfo.get(),
                                      this.eventReporter.get(), this.logger.get(), this.settingsUtil.get(), this.tracker.get());
    }
}

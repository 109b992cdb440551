package com.bridato.syncdrive.android.model.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.nab.model.UserInfo;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.BaseUtil;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.analytics.EventTracker2;
import com.minonia.android.analytics.FragmentHost;
import com.minonia.android.logging.Logger;

/**
 * Builds a SignUpTierReporter from twelve injected dependencies. Arguments are matched by
 * position, not by field name: sessionManager holds the Logger, logger the ConverterUtil, and
 * tracker the PlanNameFormatter.
 */
public final class RestoreReporterFactory implements e.b.d_2 {
    private final f.a.a<Logger> sessionManager;
    private final f.a.a<SharedPreferences> preferences;
    private final f.a.a<JsonStore> jsonStore;
    private final f.a.a<PermissionManager> permissionChecker;
    private final f.a.a<SellaLio> sellaLio;
    private final f.a.a<Context> context;
    private final f.a.a<EventTracker2> analyticsReporter;
    private final f.a.a<UserInfo> userInfo;
    private final f.a.a<FragmentHost> eventReporter;
    private final f.a.a<ConverterUtil> logger;
    private final f.a.a<BaseUtil> settingsUtil;
    private final f.a.a<PlanNameFormatter> tracker;

    /**
     * Parameter order must match the field types exactly; swapping two arguments of the same
     * generic type would still compile.
     */
    public RestoreReporterFactory(f.a.a<Logger> sessionManager, f.a.a<SharedPreferences> preferences, f.a.a<JsonStore> jsonStore,
                                  f.a.a<PermissionManager> permissionChecker, f.a.a<SellaLio> sellaLio, f.a.a<Context> context,
                                  f.a.a<EventTracker2> analyticsReporter, f.a.a<UserInfo> userInfo, f.a.a<FragmentHost> eventReporter,
                                  f.a.a<ConverterUtil> logger, f.a.a<BaseUtil> settingsUtil, f.a.a<PlanNameFormatter> tracker) {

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

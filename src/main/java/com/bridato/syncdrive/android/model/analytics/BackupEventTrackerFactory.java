package com.bridato.syncdrive.android.model.analytics;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.analytics.EventTracker2;
import com.minonia.android.network.NetworkManager;

public final class BackupEventTrackerFactory implements e.b.d_2 {

    private final f.a.a<Context> contextProvider;
    private final f.a.a<EventTracker2> analyticsProvider;
    private final f.a.a<SellaLio> sellaLioProvider;
    private final f.a.a<NetworkManager> networkProvider;
    private final f.a.a<ApiConfigManager> apiConfigProvider;

    public BackupEventTrackerFactory(f.a.a<Context> contextProvider, f.a.a<EventTracker2> analyticsProvider, f.a.a<SellaLio> sellaLioProvider, f.a.a<NetworkManager> networkProvider,f.a.a<ApiConfigManager> apiConfigProvider) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.networkProvider = networkProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    /**
     * Each call resolves all five providers and returns a new tracker. Trackers returned by
     * separate calls do not share their pending-backup flags, so a backup started on one is never
     * reported by another.
     */
    @Override
    public Object get() {
        Context context = contextProvider.get();
        EventTracker2 analytics = analyticsProvider.get();
        SellaLio sellaLio = sellaLioProvider.get();
        NetworkManager networkManager = networkProvider.get();
        ApiConfigManager apiConfigManager = apiConfigProvider.get();
        BackupEventTracker tracker = new BackupEventTracker(context,analytics,sellaLio,networkManager,apiConfigManager);
        return tracker;

    }
}

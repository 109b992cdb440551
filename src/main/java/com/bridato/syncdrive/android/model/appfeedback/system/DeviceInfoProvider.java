package com.bridato.syncdrive.android.model.appfeedback.system;

import android.content.Context;

import com.minonia.android.logging.Logger;

import e.b.d_2;

public final class DeviceInfoProvider implements d_2 {

    private final f.a.a<Context> contextProvider;

    private final f.a.a<Logger> settingsProvider;

    public DeviceInfoProvider(f.a.a<Context> contextProvider, f.a.a<Logger> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Each call creates a new DeviceInfo wrapping the Context obtained at that moment; nothing is
     * cached between calls.
     */
    @Override
    public Object get() {
        Context context = contextProvider.get();
        DeviceInfo info = new DeviceInfo(context);
        return info;
    }

}

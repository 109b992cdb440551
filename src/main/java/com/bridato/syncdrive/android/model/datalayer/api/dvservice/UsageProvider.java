package com.bridato.syncdrive.android.model.datalayer.api.dvservice;

import com.minonia.android.model.usage.UsageInfo;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage;

/**
 * lastUpdated is a boxed Long, so the type lets callers pass null.
 */
public interface UsageProvider {
    UsageInfo get();
    void clearUsage();
    Usage getUsage(boolean eagerGet, Long lastUpdated);
}

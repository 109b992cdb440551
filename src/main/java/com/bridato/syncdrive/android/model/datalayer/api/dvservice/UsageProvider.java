/*
 * Exposes storage usage through a UsageTracker, a clearUsage call and getUsage, which may throw
 * ModelException.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvservice;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.android.model.usage.UsageTracker;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage;

public interface UsageProvider {
    UsageTracker get();
    void clearUsage();
    Usage getUsage(boolean eagerGet, Long lastUpdated) throws ModelException;
}

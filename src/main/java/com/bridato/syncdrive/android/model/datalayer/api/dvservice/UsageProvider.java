package com.bridato.syncdrive.android.model.datalayer.api.dvservice;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.android.model.usage.Usage2;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage;

/**
 * lastUpdated is a boxed Long, so the type lets callers pass null.
 */
public interface UsageProvider {
    Usage2 get();
    void clearUsage();
    Usage getUsage2(boolean eagerGet, Long lastUpdated) throws ModelException;
}

package com.minonia.android.network.session;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.Request;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.api.DefaultBuildService;
import com.minonia.android.network.api.RecoveryBuildService;
import com.minonia.android.network.common.Logger;

/**
 * Session state shared by the retry interceptors: network availability, retry policy hooks, and
 * domains blocked after pinning failures.
 */
public class NetworkSession {

    // Copy-on-write, so NetworkManager.testPingBlockedDomains can iterate it while interceptor
    // threads block or clear domains.
    private final Set<String> blockedDomains = new CopyOnWriteArraySet<>();

    protected final Logger logger;

    public NetworkSession(Logger logger) {
        this.logger = logger;
    }

    /**
     * Returns the list of currently blocked domains, due to failed Certificate Pinning validation.
     * @return a Set of strings containing the blocked domain hosts.
     */
    public final Set<String> getBlockedDomains() {
        // Returns the backing set itself, so changes made through it affect blocking.
        return blockedDomains;
    }

    /**
     * Invoked immediately prior to execution of a network request.
     * Indicates whether there is network access by returning true/false.
     * @return Default return value is "true"
     */
    public boolean isNetworkAvailable() {
        return true;
    }

    public final boolean hasBlockedDomains() {
        return !blockedDomains.isEmpty();
    }

    /**
     * Determines if the particular request can be retried/re-executed.
     * Sub-classes can override to define more specific policies
     * @return a boolean value to retry the current request or not
     */
    public boolean isRetryAllowed() {
        return false;
    }

    /**
     * Invoked when a request encountered an exception, such as IOException, SSLException, etc.
     */
    public void onNetworkError(int nsi, Exception e, Request request) {

    }

    /**
     * Logs, then hands the error to the overridable onNetworkError, one call at a time.
     */
    public final synchronized void onNetworkException(int nsi, Exception e, Request request) {
        logger.debug("NetworkSession", "onNetworkException() called");
        onNetworkError(nsi, e, request);
    }

    /**
     * Registers the default and network recovery build services, unless the caller already uses their ids.
     */
    public void registerBuildServices(NetworkManager manager) {
        // Ids the caller already uses are left untouched, so a caller can replace either default
        // service.
        if (!manager.isBuildServiceRegistered(16777216)) {
            manager.registerNetworkBuildService(16777216, new DefaultBuildService(logger));
        } else {
            logger.debug("NetworkSession",
                    "Skipping DefaultNetworkBuildService registration as NSID_BUILDSERVICE_DEFAULT (0x%x) is already used by Caller",
                    16777216);
        }
        if (!manager.isBuildServiceRegistered(33554432)) {
            manager.registerNetworkBuildService(33554432, new RecoveryBuildService(logger));
        } else {
            logger.debug("NetworkSession",
                    "Skipping NetworkRecoveryBuildService registration as NSID_BUILDSERVICE_NETWORK_RECOVERY (0x%x) is already used by Caller",
                    33554432);
        }
    }

    public final void removeBlockedDomains(final Set<String> domains) {
        blockedDomains.removeAll(domains);
    }

    /**
     * Invoked to clear the blocked domain list
     */
    public void clearBlockedDomains() {
        logger.debug("NetworkSession", "clear blocked domain list");
        blockedDomains.clear();
    }

    public final synchronized void blockDomain(final String host) {
        blockedDomains.add("https://" + host);
    }
}

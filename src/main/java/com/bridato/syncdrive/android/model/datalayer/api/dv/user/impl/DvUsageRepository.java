/*
 * getUsage checks the session LCID, builds the URL and headers, and calls DvApi synchronously. It
 * turns I/O errors, other failures and HTTP 401 into ModelException. Bodies it receives go into
 * the tracker that get() returns and clearUsage zeroes.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.PendingUploadRequestBuilder;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.model.usage.UsageTracker;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import javax.inject.Provider;


import retrofit2.Response;

/**
 * Fetches storage usage from the server and keeps a UsageTracker in step. It clears the
 * remind-me-later timestamp when total storage changes or used space drops.
 */
public class DvUsageRepository implements UsageProvider {
    /**
     * Uses the interface's simple name, so log lines from this class appear under "UsageProvider".
     */
    private static final String TAG = UsageProvider.class.getSimpleName();

    private final Context context;
    private final AtpAuthService accountSession;
    private final ServiceUnavailableHandler serviceUnavailableHandler;
    private final Logger logger;
    private final PreferencesStore settings;
    private final DispatcherProvider dispatcherProvider;
    private final PendingUploadRequestBuilder urlBuilder;
    /**
     * Kept as a provider, so getUsage asks it for a DvApi on every request.
     */
    private final Provider<DvApi> dvApiProvider;

    /**
     * Assigned only in the constructor; clearUsage and getUsage update it in place.
     */
    private UsageTracker usageTracker;

    public DvUsageRepository(final Context context, final AtpAuthService accountSession, final ServiceUnavailableHandler serviceUnavailableHandler,
            final Logger logger, final PreferencesStore settings, final DispatcherProvider dispatcherProvider,
            final PendingUploadRequestBuilder urlBuilder, final Provider<DvApi> dvApiProvider) {
        this.context = context;
        this.accountSession = accountSession;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.logger = logger;
        this.settings = settings;
        this.dispatcherProvider = dispatcherProvider;
        this.urlBuilder = urlBuilder;
        this.dvApiProvider = dvApiProvider;

        // set initial state
        usageTracker = new UsageTracker(logger, settings, dispatcherProvider);
    }

    /**
     * Sets used, total and personal usage to zero, the same argument order getUsage passes to
     * updateUsage.
     */
    @Override
    public void clearUsage() {
        // clear the usage
        usageTracker.updateUsage(0L, 0L, 0L);
    }

    @Override
    @SuppressWarnings("deprecation")
    public Usage getUsage(final boolean isRetry, Long partSize) throws ModelException {
        // first check if our login is valid and account ready
        accountSession.isAuthenticated();

        // make sure LCID is ready!
        if (TextUtils.isEmpty(accountSession.getLcid())) {
            // TextUtils.isEmpty treats null and "" alike, so either aborts before any network
            // call.
            throw new ModelException("err_illegalargument");
        }

        // Declared outside the try so they are definitely assigned afterwards, since both catch
        // blocks throw.
        final Response<Usage> result;
        final int httpStatus;
        final Usage usage;
        // try to get the Usage
        try {
            final String accessToken = accountSession.getAccessToken();
            final String urlStr = urlBuilder.buildUploadUrl(accessToken);

            Map<String, String> headersMap = urlBuilder.buildUploadHeaders(partSize);
            // execute() runs the call on the calling thread and returns a Response for any HTTP
            // status; only transport failures throw.
            result = dvApiProvider.get().getUsage(urlStr, headersMap).execute();

            // get the status
            httpStatus = result.code();
            // read usage
            usage = result.body();
        } catch (final IOException e) {
            // I/O failures keep the original exception as the cause; anything else becomes
            // err_conn with only its message.
            throw new ModelException("err_io", e.getMessage(), e);
        } catch (final Exception e) {
            throw new ModelException("err_conn", e.getMessage());
        }

        // Checked before the body is read, since Retrofit's body() is null for unsuccessful
        // responses. With 401, isRetry false throws ModelException(401) and isRetry true throws
        // err_cannot_login.
        if (HttpURLConnection.HTTP_UNAUTHORIZED == httpStatus) {
            // report the status code, or a login error when a retry fails as well
            logger.debug(TAG, "auth failed again: throw exception : " + isRetry);
            if (!isRetry) {
                throw new ModelException(httpStatus);
            } else {
                throw new ModelException("err_cannot_login");
            }
        }
        // Only a retried call lets the handler inspect the status and headers. If it reports the
        // response handled, a Usage with Long.MAX_VALUE as its first value and zeros is returned,
        // and neither the tracker nor the stored settings change.
        if (isRetry) {
            final okhttp3.Response rawResponse = result.raw();
            if (rawResponse != null && serviceUnavailableHandler.handleRetryAfterHeaders(context, rawResponse.code(), rawResponse.headers())) {
                logger.debug(TAG, "5xx error, already handled! %d", httpStatus);
                return new Usage(Long.MAX_VALUE, 0L, 0L);
            }
        }
        // A null body, such as from a non-2xx status other than 401, skips every update and is
        // returned as null. totalStorageSizeChanged compares against a stored total defaulting to
        // 0, so with no stored value any nonzero total counts as changed.
        if (usage != null) {
            // update the usage tracker
            usageTracker.updateUsage(usage.getUsedSpace(), usage.getAllSpace(), usage.getPersonalUsage());

            // flag whether the total space differs from the stored one
            usage.setTotalStorageSizeChanged(settings.getLong("onlineStorageAll", 0L) != usage.getAllSpace());

            logger.debug(TAG, "Saving usage: used=%d, all=%d, personalUsage=%d", usage.getUsedSpace(), usage.getAllSpace(), usage.getPersonalUsage());

            // A missing key reads as 0, meaning no reminder is pending.
            final boolean remindMeSet = (0L != settings.getLong("remind_me_later_time_stamp", 0L));

            if (remindMeSet) {
                boolean storageChanged = false;
                // The -1 default marks a missing value so it never counts as a change. Total space
                // is checked first. Example: stored total 100 and now 200 clears the reminder;
                // stored total 100 and now 100 with stored used 80 clears it at 60 used, but not
                // at 90.
                final long prevTotalSpace = settings.getLong("onlineStorageAll", -1L);
                if (-1 != prevTotalSpace && usage.getAllSpace() != prevTotalSpace) {
                    storageChanged = true;
                    logger.debug(TAG, "storage changed, prev: %d, now: %d, remove remind me later value", prevTotalSpace, usage.getAllSpace());
                } else {
                    final long prevUsedSpace = settings.getLong("onlineStorageUsed", -1L);
                    if (-1 != prevUsedSpace && usage.getUsedSpace() < prevUsedSpace) {
                        logger.debug(TAG, "free space has increased, previously used: %d > currently used: %d, remove remind me later value", prevUsedSpace, usage.getUsedSpace());
                        storageChanged = true;
                    }
                }
                if (storageChanged) {
                    settings.remove("remind_me_later_time_stamp");
                }
            }
        }
        // The server's object is returned as is.
        return usage;
    }

    /**
     * Always the same tracker created in the constructor, so every holder of this repository sees
     * updates from getUsage and clearUsage.
     */
    @Override
    public UsageTracker get() {
        return usageTracker;
    }
}

/*
 * Turns a connections category id (CONTACTS, MESSAGES or CALL_LOGS) into a screen string resource
 * and reports it as a screen view. showCategory picks the resource at once. loadCategory does the
 * same for messages and call logs, but for contacts it hands off to a sync lookup; its
 * ContactConnectionsCallback then reports through the package-visible navigateTo, selectResource
 * and logger.
 */
package app.activity.tracking;

import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.events.contract.strings.EventStringResources;
import com.minonia.android.events.contract.strings.PhotosScreenStringResources;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import app.backup.observer.SyncSource;

public class ConnectionsPresenter implements PhotosScreenStringResources, EventStringResources {

    static final String TAG = "e";
    final Logger logger;
    private final AnalyticsService analyticsService;
    private final SellaLio sellaLio;
    private final SyncSource contactsFetcher;

    public ConnectionsPresenter(AnalyticsService analyticsService, Logger logger, SyncSource contactsFetcher, SellaLio sellaLio) {
        this.analyticsService = analyticsService;
        this.logger = logger;
        this.contactsFetcher = contactsFetcher;
        this.sellaLio = sellaLio;
    }

    /**
     * -1 is the no-screen marker both public methods start from, so an unknown category id,
     * including null, reports nothing.
     */
    final void navigateTo(int resId){
        if (-1 != resId) {
            this.analyticsService.trackScreen(resId);
        }
    }

    public void showCategory(String categoryId, boolean isSdCard){
        int resourceId = -1;

        if ("CONTACTS".equals(categoryId)) {
            resourceId = this.selectResource(R.string.screen_connections_contacts, R.string.screen_contacts_cta, isSdCard);
        } else if ("MESSAGES".equals(categoryId)) {
            resourceId = this.selectResource(R.string.screen_connections_messages, R.string.screen_messages_cta, isSdCard);
        } else if ("CALL_LOGS".equals(categoryId)) {
            resourceId = this.selectResource(R.string.screen_calls, R.string.screen_calls_cta, isSdCard);
        }

        this.navigateTo(resourceId);
    }

    public void loadCategory(String categoryId, boolean isSdCard){
        int resourceId = -1;

        if ("CONTACTS".equals(categoryId)) {
            // A zero count ends here with no screen report. For a non-zero count the resource
            // stays -1, so the navigateTo below does nothing and the callback makes the only
            // report.
            int contactsCount = this.sellaLio.getContactsSyncStatsFromDatabase();
            if (contactsCount != 0) {
                this.contactsFetcher.retrieveLastSyncInformation(new ContactConnectionsCallback(this, isSdCard), "");
            }
        } else if ("MESSAGES".equals(categoryId)) {
            // Messages use the same resource whatever isSdCard is.
            resourceId = R.string.screen_connections_messages;
        } else if ("CALL_LOGS".equals(categoryId)) {
            resourceId = this.selectResource(R.string.screen_calls, R.string.screen_call_logs, isSdCard);
        }

        this.navigateTo(resourceId);
    }

    /**
     * Returns the first argument when isSdCard is true and the second otherwise. For example,
     * MESSAGES with isSdCard false in showCategory yields screen_messages_cta.
     */
    final int selectResource(int sdResource, int rdResource, boolean isSdCard){
        if (!isSdCard) {
            return rdResource;
        }
        return sdResource;
    }
}

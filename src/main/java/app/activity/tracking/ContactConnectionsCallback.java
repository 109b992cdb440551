/*
 * Receives the last contacts sync information for ConnectionsPresenter and reports the contacts
 * screen through its owner once the result arrives.
 */
package app.activity.tracking;

import app.backup.observer.SyncInformation;
import app.backup.observer.SyncInformationCallback;

import com.tracfone.simple.cloud.R;

class ContactConnectionsCallback implements SyncInformationCallback {

    final ConnectionsPresenter owner;
    final boolean useAlternateLabel;

    ContactConnectionsCallback(ConnectionsPresenter owner, boolean useAlternateLabel) {
        this.owner = owner;
        this.useAlternateLabel = useAlternateLabel;
    }

    @Override
    public void onSyncInformation(SyncInformation syncInformation){
        int contactCount = -1;

        if (syncInformation != null){
            contactCount = syncInformation.getTotalItemCount();
        }

        this.owner.logger.d(ConnectionsPresenter.TAG, "tagContactConnectionsScreen, contact count: %d", contactCount);

        // A null result counts as -1 and so as empty. With useAlternateLabel true the report is
        // always screen_connections_contacts; otherwise a count of 0 or less gives
        // screen_contacts_empty.
        this.owner.navigateTo(this.owner.selectResource(R.string.screen_connections_contacts, contactCount > 0? R.string.screen_connections_contacts: R.string.screen_contacts_empty, this.useAlternateLabel));
    }
}

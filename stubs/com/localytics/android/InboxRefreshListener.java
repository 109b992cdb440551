// Stand-in for Localytics (com.localytics.android.InboxRefreshListener): told when the inbox campaigns are refreshed.
package com.localytics.android;

import java.util.List;

public interface InboxRefreshListener {
    void localyticsRefreshedInboxCampaigns(List<InboxCampaign> campaigns);
}

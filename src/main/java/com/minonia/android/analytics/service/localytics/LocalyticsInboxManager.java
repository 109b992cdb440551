package com.minonia.android.analytics.service.localytics;

import androidx.fragment.app.Fragment;

import com.localytics.android.InboxCampaign;
import com.localytics.android.InboxRefreshListener;
import com.localytics.android.Localytics;
import com.minonia.android.events.ItemSelectionListener;
import com.minonia.android.analytics.FragmentHost;
import com.minonia.android.logging.Logger;

import java.util.List;
import java.util.Map;

/**
 * Keeps the latest inbox campaign list from Localytics, answers feature checks from it, and
 * reports unread counts.
 */
public class LocalyticsInboxManager implements FragmentHost, InboxRefreshListener {
    private final Logger logger;

    /**
     * Null until the first refresh callback, then replaced as a whole on each callback.
     */
    List<InboxCampaign> campaigns;

    private final AbTestingCampaignProcessor campaignProcessor;

    private final LocalyticsCampaignManager campaignManager;

    ItemSelectionListener listener;

    public LocalyticsInboxManager(Logger logger,
                                  AbTestingCampaignProcessor campaignProcessor,
                                  LocalyticsCampaignManager campaignManager){
        this.logger = logger;
        this.campaignProcessor = campaignProcessor;
        this.campaignManager = campaignManager;
    }

    @Override
    public Fragment getFragment() {
        logger.d(LocalyticsInboxManager.class.getSimpleName(), "getAnalyticsInboxFragment");
        return new LocalyticsInboxFragment();
    }

    /**
     * True only when the first campaign whose title exactly equals featureName has attribute
     * "enabled" equal to "true". A missing list, no matching title or any other value gives false.
     */
    @Override
    public boolean hasFeature(String featureName){
        logger.d(LocalyticsInboxManager.class.getSimpleName(), "getFeatureMap %s", featureName);

        Map<String, String> featureMap = null;
        if (campaigns != null) {
            boolean found = false;
            int l = campaigns.size();
            for (int i =0; i < l; ++i) {
                InboxCampaign campaign = campaigns.get(i);
                if (campaign != null) {
                    String title = campaign.getTitle();
                    if (title != null && title.equals(featureName)) {
                        logger.d(LocalyticsInboxManager.class.getSimpleName(), "getFeatureMap found %s", featureName);
                        featureMap = campaign.getAttributes();
                        found = true;
                        break;
                    }
                }
            }
            if (!found){
                logger.d(LocalyticsInboxManager.class.getSimpleName(), "getFeatureMap NOT found %s", featureName);
            }
        } else {
            logger.d(LocalyticsInboxManager.class.getSimpleName(), "getFeatureMap no campaignList");
        }

        if (featureMap != null) {
            String isEnabled = featureMap.get("enabled");
            logger.d(LocalyticsInboxManager.class.getSimpleName(), "isFeatureEnabled is %s", isEnabled);
            // The comparison is case-sensitive, so "TRUE" or "True" count as disabled.
            if (isEnabled != null && Boolean.TRUE.toString().equals(isEnabled)) {
                return true;
            }
        } else {
            logger.d(LocalyticsInboxManager.class.getSimpleName(), "isFeatureEnabled has NO map!");
        }
        return false;
    }

    @Override
    public void refresh() {
        logger.d(LocalyticsInboxManager.class.getSimpleName(), "refreshInbox");
        // Clears the listener, so the result of this refresh is not reported to an earlier
        // listener.
        listener = null;
        requestInboxRefresh();
    }

    @Override
    public void setListener(ItemSelectionListener listener) {
        logger.d(LocalyticsInboxManager.class.getSimpleName(), "getUnreadInboxMessageCount");
        this.listener = listener;
        requestInboxRefresh();
    }

    void requestInboxRefresh() {
        logger.d(LocalyticsInboxManager.class.getSimpleName(), "requestLocalyticsRefeshInbox");
        // Exceptions from the SDK are logged and swallowed, and no count is reported for this
        // request.
        try {
            Localytics.refreshInboxCampaigns(this);
        } catch(RuntimeException exception) {
            logger.e(LocalyticsInboxManager.class.getSimpleName(), "Got exception from refreshInboxCampaigns", exception);
        }       
    }

    @Override
    public void localyticsRefreshedInboxCampaigns(List<InboxCampaign> inboxCampaigns) {
        logger.d(LocalyticsInboxManager.class.getSimpleName(), "localyticsRefreshedInboxCampaigns");
        // Stored before processing, even when null, so hasFeature always sees the newest result.
        campaigns = inboxCampaigns;
        int unreadCount = 0;
        if (inboxCampaigns != null) {

            campaignProcessor.storeAbTestingCampaigns(inboxCampaigns);
            campaignManager.processInboxCampaigns(campaigns);

            for (int i = 0, ll = inboxCampaigns.size(); i < ll ; ++i) {

                final InboxCampaign campaign = inboxCampaigns.get(i);

                logger.d(LocalyticsInboxManager.class.getSimpleName(), "InboxCampaign title: %s", campaign.getTitle());
                
                // Example: unread with creative, read with creative, and unread without creative
                // gives a count of 1.
                if(campaign.hasCreative() && campaign.isRead()==false) {
                    ++unreadCount;
                }

            }

        }
        // Reports 0 when the campaign list is null.
        if(listener != null) {
            listener.onItemSelected(unreadCount);
        }
    }
}

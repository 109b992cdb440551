package com.minonia.android.notifications;

import android.content.Context;

import com.minonia.android.analytics.AnalyticsService;
import com.tracfone.simple.cloud.R;

/**
 * Records as user properties whether notification analytics are enabled.
 */
public class ChannelAnalytics {

    Context context;

    private final AnalyticsService analyticsLogger;

    public ChannelAnalytics(final Context context, final AnalyticsService analyticsLogger) {
        this.context = context;
        this.analyticsLogger = analyticsLogger;
    }

    /**
     * Set all analytics enabled to some value.
     * @param value <code>true</code> if analytics is enabled.
     */
    public void setAllAnalyticsEnabled(final boolean value) {
        // The property name comes from a string resource, so translated resources would give a
        // different property key.
        String name = context.getString(R.string.channel_all_analytics_desc_default);
        // The values are always the literal strings "Enabled" or "Disabled", never localized.
        String flag = value ? "Enabled" : "Disabled";
        analyticsLogger.setUserProperty(name, flag);
    }

    /**
     * Set the analytics just for a particular channel.
     * @param channelId notification channel id
     * @param value <code>true</code> if this channels analytics are enabled.
     */
    public void setChannelAnalyticsEnabled(final int channelId, final boolean value) {
        int resId;
        // Uses the same ids as NabChannelScheduler. Any other id, including the core channel 100,
        // falls to the default description, and those ids then share one user property.
        switch (channelId) {
            case 101:
                resId = R.string.channel_analytics_desc_flashbacks;
                break;
            case 103:
                resId = R.string.channel_analytics_desc_stories;
                break;
            case 102:
                resId = R.string.channel_analytics_desc_prints;
                break;
            case 104:
                resId = R.string.channel_analytics_desc_message_center;
                break;
            case 105:
                resId = R.string.channel_analytics_desc_family_share;
                break;
            default:
                resId = R.string.channel_analytics_desc_default;
                break;
        }
        String name = context.getString(resId);
        String stateLabel = value ? "Enabled" : "Disabled";
        analyticsLogger.setUserProperty(name, stateLabel);
    }
}

/*
 * The whole screen is one TextView built in code. Without a campaign extra, the screen opens blank
 * with the default title, because neither setTitle nor setText runs.
 */
package com.minonia.android.analytics.service.localytics;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.localytics.android.InboxCampaign;

/**
 * Shows one inbox message opened from LocalyticsInboxFragment, passed as the "campaign" extra.
 */
public class LocalyticsInboxDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final InboxCampaign campaign = getIntent().getParcelableExtra("campaign");
        final TextView content = new TextView(this);
        if (campaign != null) {
            setTitle(campaign.getTitle());
            // The body repeats the campaign title; no other campaign text is shown.
            content.setText(campaign.getTitle());
        }
        setContentView(content);
    }
}

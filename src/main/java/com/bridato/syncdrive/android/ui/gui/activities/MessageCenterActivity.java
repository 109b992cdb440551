/*
 * Shows an inbox whose fragment comes from inboxProvider, with an empty-state layout that stays
 * visible until handleResultCode gets a positive count. onCreate first requires a provisioned
 * state and an enabled message center; otherwise it starts the launcher activity and finishes. The
 * empty view from the layout is swapped for a freshly inflated one with inbox-specific title, text
 * and image. Starting the activity cancels a pending message center notification, and resume and
 * pause bracket an analytics session.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.Constants;
import com.minonia.android.analytics.ResultCodeHandler;
import com.minonia.android.analytics.FragmentHost;
import com.tracfone.simple.cloud.R;

public class MessageCenterActivity extends AbstractLauncherActivity implements ResultCodeHandler
{
    private static final String logTag = MessageCenterActivity.class.getSimpleName();

    /**
     * Supplies the inbox fragment added at the end of onCreate, so it must be set before onCreate
     * gets there.
     */
    FragmentHost inboxProvider;
    protected RelativeLayout emptyInboxLayout;
    protected View emptyView;

    /**
     * Hides the empty-state layout once a positive count arrives. Zero or negative counts leave
     * its visibility unchanged, and nothing here shows it again. Calls made when the layout was
     * not found are ignored.
     */
    @Override
    public void handleResultCode( int i)
    {
        if( this.emptyInboxLayout == null)
        {
            return;
        }
        if( i > 0)
        {
            this.emptyInboxLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate( Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_analytics_inbox);
        if( !this.mSellaLio.isStateProvisioned() || !mApiConfigManager.isMessageCenterEnabled())
        {
            // Inbox not available: fall back to the app's launcher screen
            Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName());
            launchIntentForPackage.addCategory("android.intent.category.LAUNCHER");
            startActivity(launchIntentForPackage);
            // finish and return skip the rest of the setup, so no inbox fragment is added.
            finish();
            return;
        }
        int i = R.string.localytics_app_inbox;
        enableNavigationDrawer(i);
        setActionBarTitle(i);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.text_empty_inbox);
        this.emptyInboxLayout = relativeLayout;
        if( relativeLayout != null)
        {
            // The params for the replacement empty view come from the existing layout's params,
            // with match-parent sizes as the base, before the original view is removed.
            ViewGroup.LayoutParams params = mBaseActivityUtils.copyLayoutParams(relativeLayout.getLayoutParams(), 17, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            View findViewById = this.emptyInboxLayout.findViewById(R.id.empty_view_all_dataclasses);
            this.emptyView = findViewById;
            if( findViewById != null)
            {
                this.emptyInboxLayout.removeView(findViewById);
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            if( layoutInflater != null)
            {
                // Inflated without a parent, so it can be added below with the computed params.
                View inflatedView = layoutInflater.inflate(R.layout.empty_view_all_dataclasses, null);
                this.emptyView = inflatedView;
                if( inflatedView != null)
                {
                    TextView textView = (TextView) inflatedView.findViewById(R.id.empty_view_text);
                    TextView titleView = (TextView) this.emptyView.findViewById(R.id.empty_view_title);
                    ImageView imageView = (ImageView) this.emptyView.findViewById(R.id.empty_view_image);
                    titleView.setText(R.string.no_inbox_message_title);
                    textView.setText(R.string.no_inbox_messages);
                    imageView.setImageResource(R.drawable.asset_emptystate_inbox);
                }
            }
            // When no inflater is available, emptyView still holds the removed original view,
            // which is added back with the new params.
            this.emptyInboxLayout.addView(this.emptyView, params);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, this.inboxProvider.getFragment());
        transaction.commit();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        analyticsSessionStop();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        analyticsSessionStart();
        analytics.tagScreen(R.string.screen_message_center);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        log.d(logTag, "cancelling message center notification");
        // Clears the message center notification each time the screen starts.
        this.notificationManager.cancelNotification(6825472);
    }

    @Override
    protected void refreshViews(boolean isMandatory)
    {
    }

    @Override
    protected void setUpViews( Constants.AuthResponseStage authResponseStage, boolean configLoaded)
    {
    }
}

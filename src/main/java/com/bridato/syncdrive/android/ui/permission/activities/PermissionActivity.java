/*
 * Screen for a two-step permission flow. currentScreen is -1 until chosen, 1 for the disclaimer
 * with a privacy-policy link and 2 for the list of permission groups with switches, and it drives
 * setupScreen, the lifecycle callbacks, the next button and permission results. changeUiVisibility
 * shows the view for the current screen and builds the RecyclerView of PermissionRequest rows.
 * PermissionAdapter binds each row and gives ungranted rows a PermissionSwitchListener that
 * requests that group. Tapping the policy link runs a NetworkCheckRunnable on privacyThread, and
 * PermissionHandler turns its messages into the progress bar, the policy launch or a
 * no-connectivity dialog. An intent with a non-empty action is forwarded once the default
 * permissions are granted.
 */
package com.bridato.syncdrive.android.ui.permission.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.options.Options;
import app.text.TextComparer;
import app.text.spans.SpanUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionGroups;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.permission.PermissionRequest;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers.MmNotificationHandlerFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.nab.util.NetworkCheck;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.bridato.syncdrive.android.ui.util.TypefaceSpan;
import com.minonia.android.accessibility.AccessibilityFeatureManager;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.backgroundactions.BackgroundActionHandler;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.concurrent.ThreadFactory;

public class PermissionActivity extends AppCompatActivity implements View.OnClickListener
{
	TypefaceSpan typefaceSpan;

    Logger log;

    PermissionManager permissionManager;

    Options options;

    MmNotificationHandlerFactory mmNotificationHandlerFactory;

    private RecyclerView.LayoutManager layoutManager;

    private RecyclerView permissionsList;

    PermissionAdapter adapter;

    DialogFactory dialogFactory;

    NetworkCheck networkCheck;

    ActivityLauncher activityLauncher;

    SellaLio sellaLio;

    PlaceholderHelper textResolver;

    FontCache fontCache;

    TextComparer textComparer;

    SpanUtils linkFormatter;

    AccessibilityFeatureManager accessibilityHelper;

    ThreadFactory threadFactory;

    ActivityNavigator activityNavigator;

    BackgroundActionHandler actionHandler;

    /**
     * Set in onCreateOptionsMenu, so it is null until the menu exists; setNextButtonEnabled checks
     * for that.
     */
    protected TextView nextButtonText;

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it is
     * bound to the main looper. PermissionHandler therefore runs on the UI thread even though
     * NetworkCheckRunnable posts from a worker thread.
     */
    final android.os.Handler messageHandler = new PermissionHandler();

    /** Progress bar for the possibly long running task checking for Internet connectivity */
    ProgressBar progressBar;

    /**
     * At most one network check runs at a time. PrivacyPolicySpan.onClick starts a thread only
     * while this is null, and it is reset after a 123 or 124 message and in onStop.
     * PermissionHandler drops messages whose thread is not this one.
     */
    Thread privacyThread;

    /**
     * -1 means no screen has been chosen yet. setupScreen sets 1 or 2, and
     * onRequestPermissionsResult moves 1 to 2. Because setupScreen chooses only while the value is
     * -1, a new intent keeps the screen already reached.
     */
    int currentScreen = -1;

    View disclaimerView;

    View statusScreenView;

    MenuItem nextMenuItem;

    protected ApiConfigManager apiConfigManager;
    protected NabUiUtils nabUiUtils;

    /**
     * Chooses what to show for the current intent. Example: an intent with no action, no
     * WHICH_SCREEN extra and an account that is not provisioned gives screen 1; if ch_prefs
     * already holds permission_disclaimer_accepted=true, that becomes 2. The view lookups must run
     * before changeUiVisibility, which uses them.
     */
    private void setupScreen()
    {
        Intent intent = getIntent();

        // An intent with a non-empty action whose default permissions are all granted is forwarded
        // at once. The activity then finishes before any view is looked up.
        if (isGateKeeperForIntent(intent)) {
            if(permissionManager.allPermissionsGranted(this,permissionManager.getDefaultPermissions())) {
                activityLauncher.launchActivity(this, intent);
                finish();
                return;
            }
        }

        final int defaultScreen = -1;
        if ( defaultScreen == currentScreen )
        {
            /* If the user did at least get so far that they provisioned their account,
             * we assume that they have fulfilled all of the Full CH permissions.
             * Otherwise we start with the disclaimer.
             */
            if (sellaLio.isStateProvisioned()) {
                currentScreen = intent.getIntExtra("WHICH_SCREEN", 2);
            } else {
                currentScreen = intent.getIntExtra("WHICH_SCREEN", 1);
            }
        }

        /* Skip the disclaimer if it has already been accepted */
        if ( 1 == currentScreen )
        {
            // This flag is written in handleNextButton when the user accepts the disclaimer.
            if (getSharedPreferences("ch_prefs", MODE_PRIVATE).getBoolean(
                    "permission_disclaimer_accepted", false))
            {
                currentScreen = 2;
            }
        }

        statusScreenView = findViewById(R.id.permission_status_screen);
        disclaimerView = findViewById(R.id.permission_disclaimer);

        progressBar = (ProgressBar) findViewById(R.id.progress);

        // Passes true when checkMediaLocationPermission returns false, which shows only the
        // progress bar. Otherwise the chosen screen and its permission list are built.
        changeUiVisibility(!permissionManager.checkMediaLocationPermission(this));
	}

    @SuppressLint( "MissingSuperCall" )
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
        // Injection has to come before super.onCreate and before mmNotificationHandlerFactory is used, because
        // the injected fields are null until then.
        AndroidInjection.inject(this);
		super.onCreate( savedInstanceState );
        // Stops the notification service each time the activity is created, before the layout is
        // set.
        mmNotificationHandlerFactory.create().stopNotificationService();
		setContentView( R.layout.permissions_layout );

        /* Set the intro message, place-holders and all */
        TextView introTextView = (TextView) findViewById(R.id.introTextView);
        // Placeholders in the intro text are resolved only here; setupScreen, which also runs on
        // new intents, does not touch this view.
        textResolver.replacePlaceholdersInView(introTextView);

        /* Open whatever content we need the start page */
        setupScreen();
	}

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent( intent );
        // setIntent makes later getIntent calls in setupScreen, onResume, onPrepareOptionsMenu and
        // handleNextButton see the new extras and action; without it they would keep reading the
        // first intent.
        setIntent( intent );

        setupScreen();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The custom title view is installed again after each configuration change.
        setActionBarTitle(getResources().getString(R.string.screen_title_home));
    }

	@Override
	@SuppressLint( "NewApi" )
	public void onBackPressed()
	{
		/* The current screen is the permissions screen */
		finishAffinity();
	}

    @SuppressLint( "MissingSuperCall" )
    @Override
    protected void onResume()
    {
    	super.onResume();

    	log.debug("PermissionActivity", "analyticsSessionStart(), class name: %s", PermissionActivity.class.getName() );

        // openIntent here is paired with finishFlow in onPause.
        activityNavigator.openIntent(getIntent());

        // On screen 2 the rows and the next button are refreshed on every resume, since
        // permissions may have changed while the activity was hidden. adapter is still null if
        // changeUiVisibility took the progress-bar branch.
        if(2 == currentScreen)
        {
            if (adapter != null)
            {
            	adapter.notifyDataSetChanged();
            	setNextButtonEnabled( permissionManager.allPermissionsGranted(this,
                        permissionManager.getDefaultPermissions() ) );
            }
        }

        setActionBarTitle(getResources().getString(R.string.screen_title_home));

    }

    @Override
	protected void onPause()
	{
		super.onPause();
        activityNavigator.finishFlow();
    }

    @SuppressLint( "MissingSuperCall" )
	@Override
	protected void onStart()
	{
		super.onStart();

        /*
         * If all necessary permissions have been granted by the OS and
         * the user has accepted the permission disclaimer,
         * then we should attempt to go straight to status screen.
         * That is, we should finish this activity.
         */
		if( 1 == currentScreen &&
                permissionManager.allPermissionsGranted( this,PermissionGroups.FULL_PERMISSIONS ) )
        {
            // Screen 1 is checked against PermissionGroups.FULL_PERMISSIONS, while every other
            // check in this class uses getDefaultPermissions.
            finish();
        }

        // If access to sensitive screen is requested we must consume event
        else if(2 == currentScreen && isGateKeeperForIntent( getIntent() ))
        		{
        		    // A gate-keeper intent on screen 2 with all default permissions granted goes
        		    // straight through handleNextButton, which launches that intent and finishes.
        		    if(permissionManager.allPermissionsGranted(this,
                            permissionManager.getDefaultPermissions())) {
        		        handleNextButton();
                    }
        		}
	}

	@SuppressLint( "MissingSuperCall" )
	@Override
	protected void onStop()
	{
		super.onStop();

        // Once the thread is interrupted and the field cleared, messages still queued from it fail
        // the identity check in PermissionHandler, and the next link tap starts a new check.
        if ( null != privacyThread )
        {
            privacyThread.interrupt();
            privacyThread = null;
        }
	}

    @Override
    public boolean onCreateOptionsMenu(Menu theMenu)
    {
        getMenuInflater().inflate( R.menu.permission_next_menu, theMenu );

        nextMenuItem = theMenu.findItem(R.id.menu_next);

        // The next button is the text inside the menu item's action view; its clicks reach
        // onClick, which calls handleNextButton.
        nextButtonText =  (TextView) nextMenuItem.getActionView().findViewById(R.id.menuItemText);
        nextButtonText.setOnClickListener(this);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after menu creation and again after each supportInvalidateOptionsMenu call from
        // changeUiVisibility. On screen 2 the next button is enabled only once all default
        // permissions are granted. On any other screen it is always enabled and is labelled done
        // when the intent has FROM_BACKGROUND set.
        if( 2 == currentScreen)
        {
               setNextButtonEnabled(
                       permissionManager.allPermissionsGranted(
                               this,
                               permissionManager.getDefaultPermissions() ) );

        }
        else
        {
            if (getIntent().getBooleanExtra("FROM_BACKGROUND", false)) {
                nextButtonText.setText(getResources().getString(R.string.done));
            }
            setNextButtonEnabled( true );
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        // Only the up button is handled; returning true for every item also consumes all the
        // others.
        switch ( item.getItemId() )
        {
            case android.R.id.home:
                this.finish();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.menuItemText:
                    handleNextButton();
                    break;
            default:
                break;
        }
    }

    protected void handleNextButton()
    {
        Intent intent = getIntent();
        // An action extra takes precedence over the screen logic. Its string goes to actionHandler
        // with true, and this method does not itself finish the activity in that case.
        if(intent!=null && intent.getExtras()!=null && intent.getExtras().containsKey("action"))
        {
            String action = intent.getStringExtra("action");
            actionHandler.handleAction(this, action, true);
        } else {
        // Screen 1 records acceptance before asking for permissions, so setupScreen skips the
        // disclaimer next time even if the request is interrupted.
        if(1 == currentScreen)
       	{
            /* Store in preferences that we successfully accepted the disclaimer */
       		getSharedPreferences("ch_prefs", MODE_PRIVATE).edit().putBoolean("permission_disclaimer_accepted", true).apply();

            // 1 is the phone request code. Tablets use 10 or 11 below, and changeUiVisibility
            // makes the same 1/10/11 choice, so the two places must stay aligned.
            int request_code = 1;

            if ( apiConfigManager.isTablet() )
            {
                /* Tablets use a different request code depending on whether the device has telephony */
                request_code = ( permissionManager.hasTelephony() ) ?
                        10
                        : 11 ;
            }

       		// A false return finishes the activity at once. Otherwise the activity stays open and
       		// the answer arrives in onRequestPermissionsResult.
       		if ( false == permissionManager.requestMissingPermissions( this, request_code ) )
       		{
       		    finish();
       		}
       	}
        else if(2 == currentScreen )
        {
            Intent newIntent = getIntent();

            // Gate-keeper intents are launched again, and the activity then finishes without
            // setting a result.
            if( isGateKeeperForIntent( newIntent ) )
            {
                /* Try to start whatever was the original intent */
                activityLauncher.launchActivity(this, newIntent);
            }
            else
            {
                // Only a FROM_ROOTACTIVITY_TO_RELAUNCH value of 9 starts the package's launcher
                // intent. The default of -1 covers a missing extra, so an absent extra never
                // matches.
                if(9 == getIntent().getIntExtra("FROM_ROOTACTIVITY_TO_RELAUNCH", -1))
                {
                    log.debug("PermissionActivity", "relaunchApp coming fromRootActivity");
                    log.debug("PermissionActivity", "relaunchApp from PermissionActivity");
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    startActivity(launchIntent);
                }
                /* Set the result of this activity so that the caller knows whether the user got past the screen */
                setResult(RESULT_OK);
            }

            /* In any case we finish the current activity after launching another one */
            finish();
        }
        else
        {   /* If we reach this point something is wrong. Better to close the activity instead of keeping the user in a difficult state */
            finish();
        } } //Not action
    }

    protected void setNextButtonEnabled(boolean isEnable)
    {
        if (nextButtonText != null) {
            nextButtonText.setEnabled(isEnable);
        }
    }

    /**
     * With true, hides the action bar and every view except the progress bar, and leaves the list
     * alone. With false, shows the view for currentScreen and then rebuilds the permission list: a
     * new list, layout manager and PermissionAdapter replace the old ones on each call. Any value
     * other than 1 or 2 shows neither view but still builds the list.
     */
    void changeUiVisibility(boolean hasEnabledController)
    {
        log.debug("PermissionActivity", "changeUiVisibility(%b)", hasEnabledController);

        /* Handle switching on/off the action-bar and it's items */
        final ActionBar actionbar = getSupportActionBar();

        if (hasEnabledController)
        {
            if ( null != actionbar )
            {
                actionbar.hide();
            }
            progressBar.setVisibility(View.VISIBLE);
            statusScreenView.setVisibility( View.GONE );
            disclaimerView.setVisibility( View.GONE );
        }
        else
        {
            if ( null != actionbar )
            {
                actionbar.show();
            }

            if ( 2 == currentScreen )
            {
                /* Display status screen  only */
                disclaimerView.setVisibility( View.GONE );
                statusScreenView.setVisibility( View.VISIBLE );
            }
            else if( 1 == currentScreen )
            {
                statusScreenView.setVisibility( View.GONE );
                disclaimerView.setVisibility( View.VISIBLE);
                /* Only the disclaimer needs to have links, so only here we activate the linkmovement method */
                TextView disclaimerText = (TextView) findViewById(R.id.permissionsdisclaimer);

                String permission_disclaimer_string_id;
                // Tablet and phone disclaimers differ only in their string resource. Placeholders
                // are resolved before the spans are applied.
                if (apiConfigManager.isTablet()) {
                    permission_disclaimer_string_id = textResolver.getPlaceholderString(R.string.permission_disclaimer_tablet_text);
                } else {
                    permission_disclaimer_string_id = textResolver.getPlaceholderString(R.string.permission_disclaimer_text);
                }

                final String strBold = "##";
                // applySpans receives the text, the "##" marker and two spans. The
                // PrivacyPolicySpan is what makes part of the disclaimer a tap target that starts
                // the network check.
                CharSequence disclaimerSsb = linkFormatter
                        .applySpans(permission_disclaimer_string_id,
                                strBold,
                                new StyleSpan(Typeface.NORMAL),
                                new
                                        PrivacyPolicySpan());

                disclaimerText.setText(disclaimerSsb);
                // LinkMovementMethod is what delivers taps to the span's onClick; without it the
                // link text would not react.
                disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());

                if ( accessibilityHelper.isAudibleServiceEnabled() )
                {
                    // When an audible accessibility service is on, the text also gets a listener
                    // that announces how to select links.
                    accessibilityHelper.setAnnouncingClickListener(disclaimerText, R.string.links_selection_announce);
                }

            }

            /* The request code which defines whether it's a tablet or not */
            int actualRequestCode;

            /* Titles and descriptions of the permissions to show */
            String[] permissionTexts;

            /* The groups of permissions, for which access is asked for */
            String[][] permissionGroups;

            final ArrayList<PermissionRequest> permissionList = new ArrayList<>();

            Bundle extras = null;
            Intent intent = getIntent();
            if( null != intent )
                extras = intent.getExtras();

            // Only the presence of mandatory_permission_only matters, not its value. It swaps the
            // string arrays for their mandatory variants, while request codes and group arrays
            // match the other branch. Example: a tablet with telephony gives code 10, the
            // with_sim_slot array and PHONE_CONTACTS_GROUPS.
            if( extras != null && extras.containsKey("mandatory_permission_only"))
            {
                if (!apiConfigManager.isTablet()) {
                    actualRequestCode = 1;
                    permissionTexts = getResources().getStringArray(R.array.mandatory_permissions);
                    permissionGroups = PermissionGroups.ALL_PERMISSION_GROUPS;
                } else if(permissionManager.hasTelephony()) {
                    actualRequestCode = 10;
                    permissionTexts = getResources().getStringArray(R.array.mandatory_permissions_tablet_with_sim_slot);
                    permissionGroups = PermissionGroups.PHONE_CONTACTS_GROUPS;
                } else {
                    actualRequestCode = 11;
                    permissionTexts = getResources().getStringArray(R.array.mandatory_permissions_tablet_without_sim_slot);
                    permissionGroups = PermissionGroups.CONTACTS_GROUPS;
                }
            } else {
                if (!apiConfigManager.isTablet()) {
                    actualRequestCode = 1;
                    permissionTexts = getResources().getStringArray(R.array.app_permissions);
                    permissionGroups = PermissionGroups.ALL_PERMISSION_GROUPS;
                } else if(permissionManager.hasTelephony()) {
                    actualRequestCode = 10;
                    permissionTexts = getResources().getStringArray(R.array.app_permissions_tablet_with_sim_slot);
                    permissionGroups = PermissionGroups.PHONE_CONTACTS_GROUPS;
                } else {
                    actualRequestCode = 11;
                    permissionTexts = getResources().getStringArray(R.array.app_permissions_tablet_without_sim_slot);
                    permissionGroups = PermissionGroups.CONTACTS_GROUPS;
                }
            }

            /* Permissions are organized in the respective string array as follow:
             * 1. Permission title
             * 2. Permission description
             * 3. Another Permission title
             * ....
             */

            int j = 0;

            // Each row takes two strings and one group: i advances by 2 and j by 1. Example: 6
            // strings give 3 rows, pairing strings 0-1, 2-3 and 4-5 with permissionGroups[0], [1]
            // and [2]. The string array needs an even length and at least length/2 groups, or
            // indexing throws.
            for (int i = 0; i < permissionTexts.length; i = i+2, j++)
            {
                permissionList.add(new PermissionRequest(actualRequestCode, permissionTexts[i], permissionTexts[i+1], permissionGroups[j]));
            }

            permissionsList = (RecyclerView) findViewById(R.id.permissionsList);

            // Tells RecyclerView that adapter changes never change its own size, so updates skip
            // relayout of the view itself.
            permissionsList.setHasFixedSize(true);

            /** Orientation is vertical and not Reverse Layout */
            layoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);

            permissionsList.setLayoutManager(layoutManager);

            adapter = new PermissionAdapter(permissionList);

            permissionsList.setAdapter(adapter);

            // Makes onPrepareOptionsMenu run again, so the next button state matches the screen
            // just shown.
            supportInvalidateOptionsMenu();
        }
    }

    /**
     * Replaces all display options with DISPLAY_SHOW_CUSTOM, so only the custom view shows. The
     * cast needs action_bar_custom_layout's root to be a TextView. Does nothing when there is no
     * action bar.
     */
    void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();

        if (null != actionBar) {
            actionBar.setIcon(R.drawable.asset_empty);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.action_bar_custom_layout);
            TextView titleText = (TextView) (actionBar.getCustomView());
            titleText.setText(title);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // On screen 1 the activity finishes if all default permissions are now granted; otherwise
        // it switches to the status list. changeUiVisibility already built the list, so only
        // visibility and currentScreen change here, and the next button starts disabled.
        if( 1 == currentScreen )
        {
            permissionManager.onSyncPermissionResult(requestCode, grantResults);

            if ( permissionManager.allPermissionsGranted(this, permissionManager.getDefaultPermissions()) )
            {
                finish();
            }
            else
            {
                disclaimerView.setVisibility(View.GONE);
                statusScreenView.setVisibility(View.VISIBLE);
                currentScreen = 2;
                setNextButtonEnabled(false);
            }
        }
        else if( 2 == currentScreen )
        {
            /* Pass the result back to the corresponding permission groups */
            permissionManager.onSyncPermissionResult(requestCode, grantResults);

            /*
             * As sync permissions process finishes, call back the common next button handler
             */

            boolean isEnbale = permissionManager.allPermissionsGranted(this, permissionManager.getDefaultPermissions());

            // Request code 13 gets extra handling. With everything granted it proceeds as if next
            // was pressed; otherwise the screen is rebuilt through changeUiVisibility(false).
            // Other codes only update the button and the rows.
            if(requestCode == 13) {
                if(isEnbale) {
                    handleNextButton();
                } else {
                    changeUiVisibility(false);
                }
            }
            setNextButtonEnabled(isEnbale);

            if( null != adapter )
            {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Link span for the privacy-policy text. Its empty URL is never opened because onClick is
     * overridden. A tap starts a NetworkCheckRunnable on a thread from threadFactory unless a
     * check is already running, and the handler later opens the policy or shows a dialog.
     */
    protected class PrivacyPolicySpan extends URLSpan
    {
        /**
         * Gives NetworkCheckRunnable the outer activity, through which it reaches messageHandler
         * and networkCheck.
         */
        final PermissionActivity activity = PermissionActivity.this;

        PrivacyPolicySpan()
        {
            super( "" );
        }

        @Override
        public void onClick( View aView )
        {
            if( null == privacyThread )
            {
                privacyThread = threadFactory.newThread(new NetworkCheckRunnable(this));
                privacyThread.start();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            super.updateDrawState(ds);
            // Keeps the link colour set by URLSpan but drops the underline.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Any intent with a non-empty action counts as one to forward once permissions allow. anIntent
     * must not be null.
     */
    boolean isGateKeeperForIntent( final Intent anIntent )
    {
        return false == TextUtils.isEmpty(anIntent.getAction());
    }


    class PermissionHandler extends android.os.Handler
    {
        @Override
        public void handleMessage( Message msg )
        {
            // Only messages whose obj is the current privacyThread are handled, so late messages
            // from a cleared or replaced thread are ignored.
            final boolean isRequestedThread = ( msg.obj == privacyThread );

            if( true == isRequestedThread )
            {
                ProgressBar theProgressBar = progressBar;

                switch ( msg.what )
                {
                    // 122 means the check has started: show the progress bar. privacyThread stays
                    // set, so further link taps are ignored until 123 or 124 arrives.
                    case 122:
                    {
                        if( null != theProgressBar )
                            theProgressBar.setVisibility( View.VISIBLE );
                        break;
                    }
                    case 123:
                    {
                        if( null != theProgressBar )
                            theProgressBar.setVisibility( View.GONE );

                        // 123 means the network is reachable: hide the progress bar, open the
                        // privacy policy, then clear the field so a new check can start.
                        activityLauncher.launchPrivacyPolicy(PermissionActivity.this, false);

                        privacyThread = null;
                        break;
                    }
                    case 124:
                    {
                        if( null != theProgressBar )
                        {
                            theProgressBar.setVisibility( View.GONE );
                        }

                        // 124 means no connectivity: hide the progress bar and show an information
                        // dialog that back and outside touches cannot close, whose OK button only
                        // dismisses it. Clearing privacyThread lets the user tap the link again.
                        final DialogDetails details = new DialogDetails(PermissionActivity.this, DialogDetails.MessageType.INFORMATION,
                                getString(R.string.no_internet_connectivity),
                                getString(R.string.no_internet_connectivity_message), getString(R.string.ok),
                                new DismissOnClickListener(this));

                        final Dialog dialog = dialogFactory.createLegacyAlertDialog(details);
                        dialog.setOwnerActivity(PermissionActivity.this);
                        dialog.setCancelable( false );
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();

                        privacyThread = null;
                    }
                    default:
                        break;
                } // switch end
            } // if end
        } //Handler method end
    } // PermissionHandler class end

    /**
     * Adapter over the PermissionRequest rows built in changeUiVisibility. It holds the list by
     * reference and never modifies it.
     */
    class PermissionAdapter extends RecyclerView.Adapter {
        /**
         * Gives PermissionSwitchListener the outer activity, whose permissionManager it uses for
         * requests.
         */
        final PermissionActivity activity = PermissionActivity.this;

        ArrayList<PermissionRequest> permissions;

        public class PermissionViewHolder extends RecyclerView.ViewHolder {
            public TextView headerText;
            public TextView messageText;

            @SuppressLint("UseSwitchCompatOrMaterialCode")
            public Switch permissionSwitch;

            public PermissionViewHolder(View v) {
                super(v);
                headerText      = (TextView)  v.findViewById(R.id.permission_header);
                messageText     = (TextView)  v.findViewById(R.id.permission_message);
                permissionSwitch  = (Switch) v.findViewById(R.id.permission_switch);
            }
        }

        @Override
        public int getItemCount() {
            return permissions.size();
        }

        public PermissionAdapter(ArrayList<PermissionRequest> permissionList)
        {
            permissions = permissionList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.permission_list_item, parent, false);
            return new PermissionViewHolder(v);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Granted state is queried on every bind, so notifyDataSetChanged after a result or a
            // resume redraws the rows as they are now. Granted rows get a checked switch that
            // cannot be clicked and has no listener. Other rows get an unchecked switch and a
            // PermissionSwitchListener holding this position.
            boolean isPermissionGranted = permissionManager.allPermissionsGranted(PermissionActivity.this, permissions.get(position).getPermissions());

            ((PermissionViewHolder) holder).headerText.setText(permissions.get(position).getTitle());
            ((PermissionViewHolder) holder).messageText.setText(permissions.get(position).getDescription());
            // The switch's content description names the row title and states whether it is
            // granted, for screen readers.
            if(isPermissionGranted) {
                ((PermissionViewHolder) holder).permissionSwitch.setContentDescription(getString(R.string.permission_granted, permissions.get(position).getTitle()));
            } else {
                ((PermissionViewHolder) holder).permissionSwitch.setContentDescription(getString(R.string.permission_not_granted, permissions.get(position).getTitle()));
            }
            /** Set the click listener so the user can toggle individual permission */

            if (isPermissionGranted) {
                ((PermissionViewHolder) holder).permissionSwitch.setClickable(false);
                ((PermissionViewHolder) holder).permissionSwitch.setOnCheckedChangeListener(null);
            } else {
                ((PermissionViewHolder) holder).permissionSwitch.setClickable(true);
                ((PermissionViewHolder) holder).permissionSwitch.setOnCheckedChangeListener( new PermissionSwitchListener(this, isPermissionGranted, ((PermissionViewHolder) holder), position));
            }

            ((PermissionViewHolder) holder).permissionSwitch.setChecked(isPermissionGranted);
        }
    }

}

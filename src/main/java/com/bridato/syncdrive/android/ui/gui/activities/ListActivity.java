/*
 * Hosts one data list fragment for a file or document view, chosen by the adapter type in the
 * launching intent, or in the search app data for search intents. onCreate reads that type and a
 * repository name, sets the title and the drawer highlight, then builds the fragment through
 * createDataFragment, which copies selected extras into its arguments. replaceFragment repeats
 * this with a new bundle and rewrites the intent extras, so later lookups see the new destination.
 * The shared mWaitForAuth flag decides whether the fragment loads data on creation or waits for
 * refreshFragment calls from setUpViews and refreshViews. A get-content picker flag in the intent
 * switches off the drawer, the action tag and the app-state check.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.util.ImageEditorHelper;
import com.tracfone.simple.cloud.R;

import com.bridato.syncdrive.android.ui.gui.fragments.homemenu.DataViewFragmentFactory;

public class ListActivity extends AbstractLauncherActivity implements QueryHost
{
    /**
     * Set in onCreate and replaceFragment. It is compared against REPOSITORY, ALL and DOCUMENT to
     * pick the action tag, drawer entry and analytics screen, and passed to the fragment as
     * adapter_type.
     */
    protected String adapterType;

    /**
     * The fragment currently placed in fragment_container. It stays null until onCreate finds that
     * container, so every use checks for null first.
     */
    protected AbstractDataFragment<DescriptionItem> dataFragment;

    DataViewFragmentFactory fragmentFactory;

    ImageEditorHelper activityResultHandler;

    /**
     * Forwards the request to the current fragment and clears mWaitForAuth, so later onResume
     * calls reload directly. With no fragment nothing changes, including the flag.
     */
    private void refreshFragment( AbstractDataFragment.FragmentRefreshRequest fragmentRefreshRequest)
    {
        if( dataFragment != null)
        {
            dataFragment.refreshContent(fragmentRefreshRequest);
            mWaitForAuth = false;
        }
    }

    /**
     * Only the release of Back is intercepted. If the fragment reports that it cleared a
     * selection, the event is consumed, so Back leaves selection mode instead of the activity.
     * Other keys, and Back with nothing to clear, get the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent)
    {
        // Back key released: let the fragment consume it first
        if( keyEvent != null && KeyEvent.ACTION_UP == keyEvent.getAction() && KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode() && dataFragment != null && dataFragment.clearSelectionForTypes())
        {
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Get-content picker sessions get no navigation drawer. The parent is called only otherwise,
     * so the position is ignored in that case.
     */
    @Override
    public  void enableNavigationDrawer(int position)
    {
        if( !getIntent().getBooleanExtra("is_picker_for_get_content", false))
        {
            super.enableNavigationDrawer(position);
        }
    }

    /**
     * Picks the tag under which this screen's state is saved. A get-content picker gets an empty
     * tag. Outside search, REPOSITORY and ALL get the all-files tag and DOCUMENT gets the
     * documents tag. Searches and other types fall back to the parent's tag.
     */
    @Override
    public String getActionTag()
    {
        if( getIntent().getBooleanExtra("is_picker_for_get_content", false))
        {
            return "";
        }
        if( !"android.intent.action.SEARCH".equals(getIntent().getAction()))
        {
            if( "REPOSITORY".equals(adapterType) || "ALL".equals(adapterType))
            {
                return intentActivityManager.getAllFilesActionTag();
            }
            if( "DOCUMENT".equals(adapterType))
            {
                return intentActivityManager.getDocumentsActionTag();
            }
        }
        return super.getActionTag();
    }

    /**
     * A get-content picker is accepted in any application state, and mResetAppStateToRunning is
     * set for the parent to act on. Other launches defer to the parent check.
     */
    @Override
    protected boolean isApplicationStateValidForActivity(ApplicationState applicationState)
    {
        if( this.getIntent().getBooleanExtra("is_picker_for_get_content", false))
        {
            mResetAppStateToRunning = true;
            return true;
        }
        return super.isApplicationStateValidForActivity(applicationState);
    }

    /**
     * Builds a new DataViewFragment from an extras bundle. fragmentFactory must be set before this
     * is called, or it throws. Optional strings are copied only when non-empty, so an empty value
     * behaves like an absent one. The options menu id is copied only when non-zero.
     */
    protected AbstractDataFragment<DescriptionItem> createDataFragment( Bundle bundle)
    {
        DataViewFragment dataFragment;
        DataViewFragmentFactory factory = fragmentFactory;
        if( factory == null)
        {
            throw null;
        }
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("adapter_type", adapterType);
        // The fragment loads its data on creation only when no auth wait is pending; otherwise the
        // first refreshFragment call loads it.
        fragmentArgs.putBoolean("auto_init_data_on_create", !this.mWaitForAuth);
        fragmentArgs.putString("item_type", bundle.getString("item_type"));
        fragmentArgs.putByte("fragment_item_type", bundle.getByte("fragment_item_type", (byte) 0));
        // View mode 0 and a hidden header are fixed for this screen, whatever the source bundle
        // holds.
        fragmentArgs.putByte("adapter_view_mode", (byte) 0);
        fragmentArgs.putBoolean("show_header_view", false);
        fragmentArgs.putString("query", bundle.getString("query"));
        String collectionName = bundle.getString("collection_name");
        if( !TextUtils.isEmpty(collectionName))
        {
            fragmentArgs.putString("collection_name", collectionName);
        }
        String field = bundle.getString("field");
        if( !TextUtils.isEmpty(field))
        {
            fragmentArgs.putString("field", field);
        }
        String direction = bundle.getString("direction");
        if( !TextUtils.isEmpty(direction))
        {
            fragmentArgs.putString("direction", direction);
        }
        String myFilesPath = bundle.getString("myfiles_path");
        if( !TextUtils.isEmpty(myFilesPath))
        {
            fragmentArgs.putString("myfiles_path", myFilesPath);
        }
        String repository = bundle.getString("repository");
        if( !TextUtils.isEmpty(repository))
        {
            fragmentArgs.putString("repository", repository);
        }
        String displayName = bundle.getString("displayName");
        if( !TextUtils.isEmpty(displayName))
        {
            fragmentArgs.putString("displayName", displayName);
        }
        String deviceType = bundle.getString("deviceType");
        if( !TextUtils.isEmpty(deviceType))
        {
            fragmentArgs.putString("deviceType", deviceType);
        }
        int optionsMenuResId = bundle.getInt("options_menu_res_id", 0);
        if( optionsMenuResId != 0)
        {
            fragmentArgs.putInt("options_menu_res_id", optionsMenuResId);
        }
        fragmentArgs.putStringArray("data_change_type_key", new String[]{ "data_change_type_delete_timestamp", "data_change_type_favorite_timestamp", "data_change_type_upload_timestamp"});
        // Picker flags default to false when absent, so an ordinary launch yields a non-picker
        // fragment.
        fragmentArgs.putBoolean("is_picker", bundle.getBoolean("is_picker", false));
        fragmentArgs.putBoolean("is_picker_for_sharing", bundle.getBoolean("is_picker_for_sharing", false));
        fragmentArgs.putBoolean("is_picker_for_get_content", bundle.getBoolean("is_picker_for_get_content", false));
        dataFragment = new DataViewFragment();
        // The activity is the fragment's listener, so the fragment's callbacks reach this
        // instance.
        dataFragment.setFragmentListener(this);
        dataFragment.setArguments(fragmentArgs);
        dataFragment.setMenuVisibility(true);
        return dataFragment;
    }

    /**
     * Routes results by request code. Code 2 is passed on, and this activity's result set to 10,
     * only when the result code is 10. Codes 4, 5, 21 and 26 go to the fragment if one exists.
     * Code 15 goes to activityResultHandler. Other codes stop after the parent handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        if( 2 == requestCode)
        {
            if( resultCode == 10)
            {
                if( dataFragment != null)
                {
                    dataFragment.onActivityResult(2, resultCode, intent);
                }
                // Passes result code 10 on to whatever started this activity.
                setResult(10);
            }
        }
        else if( 4 == requestCode || 5 == requestCode || 26 == requestCode)
        {
            if( dataFragment != null)
            {
                dataFragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
        else if( 21 == requestCode)
        {
            if( dataFragment != null)
            {
                dataFragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
        else if( 15 == requestCode)
        {
            if( intent == null)
            {
                // An empty Intent stands in so the handler always gets a non-null intent, even
                // when the launched screen returned no data.
                intent = new Intent();
            }
            this.activityResultHandler.handleActivityResult(this, requestCode, resultCode, intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        String repositoryName;
        super.onCreate(bundle);
        // When getExited reports the activity is exiting, nothing past the parent's setup runs.
        if( !getExited())
        {
            setContentView(R.layout.all_files_activity);
            Intent intent = getIntent();

            // Search intents carry the repository name and adapter type inside the app_data
            // bundle, while other launches carry them as top-level extras. The chosen source must
            // exist, and adapterType must be non-null for the hash lookup below.
            if( "android.intent.action.SEARCH".equals(getIntent().getAction()))
            {
                repositoryName = intent.getBundleExtra("app_data").getString("name");
                adapterType = intent.getBundleExtra("app_data").getString("adapter_type");
            }
            else
            {
                repositoryName = intent.getExtras().getString("name");
                adapterType = intent.getExtras().getString("adapter_type");
            }
            setActionBarTitle( ((SyncDriveApplication) this.getApplication()).getRepositoryLabel(repositoryName));
            String type = adapterType;
            // Maps adapterType to a case. The hash narrows the candidate and equals confirms it,
            // giving 0 for DOCUMENT, 1 for ALL and 2 for REPOSITORY. 65535 stays as the no-match
            // value.
            char c = 65535;
            int hashCode = type.hashCode();
            if( hashCode != -1859074230)
            {
                if( hashCode != 64897)
                {
                    if( hashCode == 1644347675 && type.equals("DOCUMENT"))
                    {
                        c = 0;
                    }
                }
                else if( type.equals("ALL"))
                {
                    c = 1;
                }
            }
            else if( type.equals("REPOSITORY"))
            {
                c = 2;
            }
            // DOCUMENT highlights the documents entry, and ALL or REPOSITORY highlight the
            // browse-all-files entry. Any other type leaves c at 65535 and enables the drawer with
            // -1.
            if( c != 0)
            {
                if( c == 1 || c == 2)
                {
                    enableNavigationDrawer(R.string.home_btn_browse_all_files);
                }
                else
                {
                    enableNavigationDrawer(-1);
                }
            }
            else
            {
                enableNavigationDrawer(R.string.home_btn_documents);
            }

            // The fragment is created only when the layout has the container. Only then does
            // mUIInitialised become true, which setUpViews requires before an ALL_PASS refresh.
            if( findViewById(R.id.fragment_container) != null)
            {
                // The fragment arguments come from the top-level extras, even for search intents,
                // not from app_data.
                dataFragment = createDataFragment(intent.getExtras());
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, dataFragment, null);
                transaction.commit();
                mUIInitialised = true;
            }
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        analyticsSessionStop();
    }

    /**
     * While waiting for auth, the fragment is not reloaded and a progress dialog is shown instead.
     * Once refreshFragment has cleared mWaitForAuth, each resume asks for a reload only if
     * required. The all-files analytics screen is tagged only for ALL and REPOSITORY, and the
     * options menu is rebuilt every time.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        analyticsSessionStart();
        if( "ALL".equals(adapterType) || "REPOSITORY".equals(adapterType))
        {
            analytics.tagScreen(R.string.screen_all_files);
        }
        if( dataFragment != null && !this.mWaitForAuth)
        {
            dataFragment.refreshContent(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
        if( this.mWaitForAuth)
        {
            displayProgressDialog();
        }
        supportInvalidateOptionsMenu();
    }

    /**
     * isMandatory is ignored; every call asks the fragment to reload only if required.
     */
    @Override
    protected void refreshViews(boolean isMandatory)
    {
        refreshFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
    }

    /**
     * Swaps in a fragment for a new destination described by the bundle. A trailing slash is
     * dropped from the name before the title lookup, so a name of docs/ is looked up as docs. The
     * commit allows state loss. State is saved only when a handler exists and the action tag is
     * non-empty, so a get-content picker saves nothing.
     */
    @Override
    public void replaceFragment( Bundle bundle)
    {
        // adapterType and the intent extras are updated before createDataFragment and getActionTag
        // run, since both read them.
        adapterType = bundle.getString("adapter_type");
        getIntent().replaceExtras(bundle);
        dataFragment = createDataFragment(bundle);
        String string = bundle.getString("name");
        if( TextUtils.isEmpty(string))
        {
            string = "";
        }
        if( string.endsWith("/"))
        {
            string = string.substring(0, string.length() - 1);
        }
        setActionBarTitle(((SyncDriveApplication) this.getApplication()).getRepositoryLabel(string));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        transaction.replace(R.id.fragment_container, dataFragment, null);
        transaction.setTransition(4097);
        transaction.commitAllowingStateLoss();
        if( this.mActivityStateHandler != null && getActionTag() != null && !getActionTag().isEmpty())
        {
            mActivityStateHandler.saveState(getActionTag(), getIntent().getExtras());
        }
    }

    @Override
    protected void setUpViews( Constants.AuthResponseStage authResponseStage, boolean configLoaded)
    {
        // A full auth pass refreshes existing content once the UI exists. Otherwise a true configLoaded
        // triggers one reload per activity instance, guarded by mOfflineModeRefreshed.
        if( this.mUIInitialised && Constants.AuthResponseStage.ALL_PASS == authResponseStage)
        {
            refreshFragment(AbstractDataFragment.FragmentRefreshRequest.REFRESH_EXISTING);
        }
        else if( configLoaded && !this.mOfflineModeRefreshed)
        {
            this.mOfflineModeRefreshed = true;
            refreshFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
    }

    /**
     * The QueryHost methods report fixed values: no query, no content type, and selection mode
     * always on. reload, clearSelection and setSelectionMode have no effect.
     */
    @Override
    public QueryDto getQuery( String s)
    {
        return null;
    }

    @Override
    public Activity getActivity()
    {
        return this;
    }

    @Override
    public void reload()
    {
    }

    @Override
    public boolean isSelectionMode()
    {
        return true;
    }

    @Override
    public void clearSelection()
    {
    }

    @Override
    public String getContentType()
    {
        return null;
    }

    @Override
    public void setSelectionMode(boolean isSelectionMode)
    {
    }
}

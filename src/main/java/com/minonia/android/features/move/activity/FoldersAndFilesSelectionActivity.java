/*
 * Lets the user pick a destination folder for items already chosen for a move, then returns that
 * folder to the caller. onCreate reads the chosen items from the injected MovePresenter and builds
 * a DataViewFragment through createFragment. That fragment's arguments are copied from the intent
 * extras, and the chosen items are passed in as a disabled list. Each call to createFragment,
 * including the calls from MoveBaseActivity.replaceFragment, resets destinationPath, so the move
 * button always checks the folder of the latest fragment. confirmDestination either shows a toast
 * or finishes with RESULT_FIRST_USER, and the home button finishes with RESULT_CANCELED. Both
 * exits report to trackMoveResult.
 */
package com.minonia.android.features.move.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.minonia.android.move.presenter.MovePresenter;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.tracfone.simple.cloud.R;
import app.text.TextComparer;
import app.toast.ToastMaker;

import java.util.List;

public class FoldersAndFilesSelectionActivity extends MoveBaseActivity {

    public TextComparer textHelper;
    /**
     * Items chosen for the move, taken from the presenter in onCreate. They are sent to the
     * fragment as disabled items and checked against the destination in confirmDestination.
     */
    private List<DescriptionItem> folderItems;
    /**
     * Package-private so MoveButtonClickListener can log it. It is overwritten from the
     * "myfiles_path" extra on every createFragment call.
     */
    String destinationPath;
    /**
     * Read once in onCreate from the "repository" extra and returned unchanged in the success
     * result.
     */
    private String repositoryName;
    private Button moveButton;
    /**
     * Assigned by FoldersAndFilesSelectionMembersInjector. It must be set before onCreate, which
     * calls getSelectedItems on it without a null check.
     */
    MovePresenter moveResultHandler;
    /**
     * Assigned by FoldersAndFilesSelectionMembersInjector and used only for the
     * invalid-destination message.
     */
    protected ToastMaker toaster;
    @Override
    protected AbstractDataFragment<DescriptionItem> createFragment(Bundle extras) {
        DataViewFragment dataViewFragment;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set on every call rather than only in onCreate, so browsing into another folder changes
        // the path that confirmDestination validates.
        destinationPath = extras.getString("myfiles_path");
        Bundle bundle = new Bundle();
        bundle.putString("adapter_type", "ALL");
        // The item type is passed through and defaults to 0 when the extra is absent; the view
        // mode is always 0.
        bundle.putByte("fragment_item_type", extras.getByte("fragment_item_type", (byte) 0));
        bundle.putByte("adapter_view_mode", (byte) 0);
        bundle.putBoolean("show_header_view", false);

        // Each optional string is copied only when non-empty, so the fragment sees a missing key
        // rather than an empty value.
        String param = extras.getString("collection_name");
        if (!TextUtils.isEmpty(param)) {
            bundle.putString("collection_name", param);
        }

        param = extras.getString("field");
        if (!TextUtils.isEmpty(param)) {
            bundle.putString("field", param);
        }

        param = extras.getString("direction");
        if (!TextUtils.isEmpty(param)) {
            bundle.putString("direction", param);
        }

        param = extras.getString("myfiles_path");
        if (!TextUtils.isEmpty(param)) {
            bundle.putString("myfiles_path", param);
        }

        param = extras.getString("repository");
        if (!TextUtils.isEmpty(param)) {
            bundle.putString("repository", param);
        }
        // A menu resource id of 0 means no menu and is not forwarded.
        int menuResId = extras.getInt("options_menu_res_id", 0);
        if (menuResId != 0) {
            bundle.putInt("options_menu_res_id", menuResId);
        }
        bundle.putStringArray("data_change_type_key", new String[] {
                "data_change_type_delete_timestamp",
                "data_change_type_favorite_timestamp",
                "data_change_type_upload_timestamp" });

        // Each picker flag defaults to false when the caller did not set it.
        bundle.putBoolean("is_picker", extras.getBoolean("is_picker", false));
        bundle.putBoolean("is_picker_for_sharing", extras.getBoolean("is_picker_for_sharing", false));
        bundle.putBoolean("is_picker_for_get_content", extras.getBoolean("is_picker_for_get_content", false));
        // Unlike the optional strings above, upload_path is copied even when it is null.
        bundle.putString("upload_path", extras.getString("upload_path"));
        // On the first call from onCreate, folderItems is already filled, because getSelectedItems
        // runs before createFragment.
        DescriptionContainer<DescriptionItem> disabledItems = new DescriptionContainer<>();
        disabledItems.setResultList(folderItems);

        bundle.putSerializable("items_list_disabled", disabledItems);
        // The key is spelled as the fragment expects to read it.
        bundle.putBoolean("lonk_click_disabled", true);


        // The window title comes from the label for the "name" extra; when that label is empty the
        // action bar keeps its default look.
        SyncDriveApplication app = (SyncDriveApplication)getApplication();
        String title = app.getRepositoryLabel(extras.getString("name"));
        if (!TextUtils.isEmpty(title)) {
            String moveTo = getResources().getString(R.string.move_to, title);

            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayShowCustomEnabled(true);
                // Switches the action bar to a custom view that shows the move_to string formatted
                // with the label. The clear icon replaces the up arrow. The cast below requires
                // the root of action_bar_custom_layout to be a TextView.
                ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME);
                ab.setCustomView(R.layout.action_bar_custom_layout);
                ab.setHomeAsUpIndicator(R.drawable.asset_action_clear);
                ((TextView) ab.getCustomView()).setText(moveTo);
            }
        }

        dataViewFragment = new DataViewFragment();
        dataViewFragment.setArguments(bundle);
        // Hides this fragment's own options menu items.
        dataViewFragment.setMenuVisibility(false);
        return dataViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class has already chosen to exit, the method returns before the layout is
        // inflated or the presenter is touched.
        if (getExited()) {
            return;
        }
        setContentView(R.layout.select_folder_activity);
        moveButton = findViewById(R.id.select_folder_move_button);
        // The listener only logs the current destination and then calls confirmDestination.
        moveButton.setOnClickListener(new MoveButtonClickListener(this));

        Intent i = getIntent();
        adapterType = i.getExtras().getString("adapter_type");
        i.getExtras().getInt("list item count");
        folderItems = moveResultHandler.getSelectedItems();
        repositoryName = i.getExtras().getString("repository");

        // The fragment is created only when the layout has a container. mUIInitialised is set only
        // in that case, and MoveBaseActivity.setUpViews uses it to decide whether to refresh.
        if (findViewById(R.id.fragment_container) != null) {
            fragment = createFragment(i.getExtras());

            FragmentManager mgr = getSupportFragmentManager();
            FragmentTransaction tr = mgr.beginTransaction();
            tr.replace(R.id.fragment_container, fragment, null);
            tr.commit();
            mUIInitialised = true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up/home counts as a cancelled move: the caller gets an empty RESULT_CANCELED intent and
        // the presenter records a failed move.
        if(id == android.R.id.home) {
            setResult(RESULT_CANCELED, new Intent());
            moveResultHandler.trackMoveResult(false);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // While waiting for authentication, the content is not refreshed and a progress dialog is
        // shown instead. refreshFragment in the base class clears mWaitForAuth later.
        if (fragment != null) {
            if (!mWaitForAuth) {
                fragment.refreshContent(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
            }
        }
        if (mWaitForAuth) {
            displayProgressDialog();
        }
        // Triggers onPrepareOptionsMenu, which returns false, so no menu is shown.
        invalidateOptionsMenu();
    }

    protected void confirmDestination() {
        // Fails at once when there is no destination or no chosen items, and only then is each
        // item checked against the destination.
        boolean isDestinationValid = !TextUtils.isEmpty(destinationPath) && folderItems != null && !folderItems.isEmpty();
        if (isDestinationValid) {
            String parentPath = Path.retrieveParentFromPath(destinationPath);
            // An empty parent is treated as the root "/", so a destination at the top level is
            // still compared.
            if(TextUtils.isEmpty(parentPath)) {
                parentPath = "/";
            }
            // Null items are skipped. The first item whose parent folder path equals parentPath
            // rejects the destination. For example, if the parent of "/A/B" is "/A", an item whose
            // getParentFolderPath returns "/A" fails the check.
            for(DescriptionItem item: folderItems) {
                if(item != null) {
                    final String check = item.getParentFolderPath();
                    log.d("FoldersAndFilesSelectionActivity", "isDestinationValid - check: %s with %s", parentPath, check);
                    if(parentPath.equals(check)) {
                        isDestinationValid = false;
                        break;
                    }
                }
            }
        }
        // On a rejected destination the activity stays open and shows a long toast, so the user
        // can pick again.
        if (!isDestinationValid) {
            toaster.makeToast(getString(R.string.select_folder_specify_another_location), Toast.LENGTH_LONG).show();
            log.d("FoldersAndFilesSelectionActivity", "onClick - is Destination inValid", destinationPath);
        } else {
            // On success the result carries item_destination and repository under
            // RESULT_FIRST_USER, and the move is tracked as true before the activity finishes.
            Bundle bundle = new Bundle();
            bundle.putString("item_destination", destinationPath);
            bundle.putString("repository", repositoryName);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_FIRST_USER, intent);
            moveResultHandler.trackMoveResult(true);
            finish();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //do nothing
        return false;
    }

}

/*
 * Base activity for screens that act on files, listening for action requests and share events.
 * onCreate reads the adapter type and group item key from the launch intent and registers with the
 * share notifier. onDestroy unregisters and cancels the pending action. canStartRequest treats the
 * request's getItemCount value as an action code: it accepts the update, delete/playlist,
 * download, upload and album codes and refuses the others. The delete-style codes record a change
 * timestamp, set a refresh result and finish the activity. Both lifecycle halves are skipped while
 * getExited reports true.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.sharing.ShareNotifier;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DeleteActionHandler;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DeleteItemsAction;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenTranscodedItemAction;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemAction;
import com.bridato.syncdrive.android.ui.util.DimensionProvider;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import app.galronex.GalroNex;

public abstract class BaseFileActivity extends AbstractLauncherActivity implements ActionListener, ShareNotifier.ShareListener {
    /**
     * The request that onDestroy inspects, by code and by class, to decide what pending work to
     * cancel.
     */
    ActionRequest currentAction;
    boolean connectivityWarningsAllowed;
    javax.inject.Provider<PlaylistEndPoint> endpointProvider;
    String groupDescriptionItemKey;
    String itemKey;
    String itemPath;
    String itemSource;
    String itemTitle;
    String itemType;
    protected String adapterType;
    ShareNotifier shareNotifier;
    String itemName;
    Long itemSize;
    javax.inject.Provider<ItemBundleHelper> bundleHelperProvider;
    public DimensionProvider uiHelper;
    protected PreferencesStore timestampStore;
    protected Logger logger;
    protected GalroNex tracker;
    String itemLabel;
    GroupDescriptionItem groupDescriptionItem;
    boolean refreshable = true;

    @Override
    // com.bridato.syncdrive.android.model.actions.ActionListener
    public boolean canStartRequest(ActionRequest actionRequest) {
        String tag = "gui.activities.AbstractFileActivity";
        // getItemCount is read as an action code here, not as a count: 7 is update, 2 download, 3
        // upload, 13 album change, and 10 or 1 is the delete/playlist path.
        int actionId = actionRequest.getItemCount();
        if (actionId == 7) {
            this.logger.d(tag, "actionPerformed(UPDATE_ACTION): true");
            // Only a typed transcoded-item action carries the item and a context menu id. Any
            // other update request just returns true.
            if (actionRequest instanceof OpenTranscodedItemAction.TypedAction) {
                OpenTranscodedItemAction.TypedAction action = (OpenTranscodedItemAction.TypedAction) actionRequest;
                DescriptionItem item = action.getItem();
                int index = action.getIndex();
                if (item != null) {
                    if (item.getLinkFound()) {
                        String string = GalleryViewActivity.TAG;
                        // Precondition: this branch casts the activity to GalleryViewActivity, so
                        // it is only valid when the current activity is one.
                        GalleryViewActivity galleryViewActivity = (GalleryViewActivity) this;
                        // Only the open and download menu ids open the linked item, passing
                        // whether it is a media item. Any other id is logged as unsupported.
                        if (index == R.id.context_open || index == R.id.context_download) {
                            boolean isMedia = item instanceof MediaDescriptionItem;
                            galleryViewActivity.openLinkedItem(item, isMedia);
                        } else {
                            galleryViewActivity.logger.w(string, "unsupported update action, contextItemId: %d", Integer.valueOf(index));
                        }
                    } else if (item.getSize() / 1024 < this.mApiConfigManager.getMaxFileSizeKb()) {
                        this.mBaseActivityUtils.updateItem(item);
                    }
                }
            }
            return true;
        } else if (!(actionId == 10 || actionId == 1)) {
            if (actionId == 2) {
                this.logger.d(tag, "actionPerformed(DOWNLOAD_ACTION): true");
                return true;
            } else if (actionId == 3) {
                this.logger.d(tag, "actionPerformed(UPLOAD_ACTION): true");
                return true;
            } else if (actionId != 13) {
                this.logger.d(tag, "actionPerformed(): false");
                return false;
            } else {
                // Code 13 only stamps the album-change time and keeps the activity open.
                this.timestampStore.putLong("data_change_type_album_timestamp", System.currentTimeMillis());
                return true;
            }
        }
        this.logger.d(tag, "actionPerformed(DELETE_ACTION / UPDATE_PLAYLISTS_ALBUMS_ACTION): true");
        // The result code is always 10, whatever the request code was.
        setRefreshStatus(10);
        // Code 10, or any DeleteItemsAction, records an album change. The remaining case, code 1
        // from another action class, records a delete.
        if (10 == actionRequest.getItemCount() || (actionRequest instanceof DeleteItemsAction)) {
            this.timestampStore.putLong("data_change_type_album_timestamp", System.currentTimeMillis());
        } else {
            this.timestampStore.putLong("data_change_type_delete_timestamp", System.currentTimeMillis());
        }
        // Finishing after the result is set delivers the refresh and delete flags to the caller.
        finish();
        return true;
    }

    @Override
    // com.bridato.syncdrive.android.model.actions.ActionListener
    public void onRequestProgress(ActionRequest actionRequest, int i) {
    }

    @Override
    // com.bridato.syncdrive.android.model.actions.ActionListener
    public boolean canCancelRequest(ActionRequest actionRequest) {
        // Every request may be cancelled. Only code 5 is logged, as an ignored refresh error.
        if (actionRequest.getItemCount() == 5) {
            this.logger.e("gui.activities.AbstractFileActivity", "actionError(REFRESH_ACTION), ignored");
        }
        return true;
    }

    @Override
    // com.bridato.syncdrive.android.model.actions.ActionListener
    public void onCountChanged(int i) {
        // The code is logged in hex, so 26 appears as 0x1a.
        this.logger.w("gui.activities.AbstractFileActivity", "actionPause(0x%x): ignored", Integer.valueOf(i));
    }

    /**
     * Puts the refresh and delete flags on a new result intent and also on the activity's own
     * launch intent, so later reads of getIntent see them too. The given code becomes the activity
     * result.
     */
    void setRefreshStatus(int returnCode) {
        this.logger.d("gui.activities.AbstractFileActivity", "setRefreshStatus()");
        Intent intent = new Intent();
        intent.putExtra("refresh", true);
        getIntent().putExtra("refresh", true);
        intent.putExtra("delete action", true);
        getIntent().putExtra("delete action", true);
        setResult(returnCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once the app is exiting, item state and the share listener are skipped. onDestroy makes
        // the same check before removing the listener.
        if (!getExited()) {
            // Precondition: the launching intent must carry an extras bundle.
            this.adapterType = getIntent().getExtras().getString("adapter_type");
            this.groupDescriptionItemKey = getIntent().getExtras().getString("group_description_item_key");
            boolean storyWithScenes = "TYPE_STORY_WITH_SPECIFIC_SCENES".equals(this.adapterType);
            // Story-with-specific-scenes screens never load the group item. Other screens load it
            // only when a key was passed.
            if (!storyWithScenes && this.groupDescriptionItemKey != null) {
                this.groupDescriptionItem = this.mGroupDescriptionItemManager.get(this.groupDescriptionItemKey);
            }
            this.shareNotifier.addListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!getExited()) {
            this.shareNotifier.removeListener(this);
            if (this.currentAction != null) {
                this.logger.d("gui.activities.AbstractFileActivity", "cancelActions(), mCurrentAction= %d", Integer.valueOf(this.currentAction.getItemCount()));
                // Code 1 cancels delete work and code 4 cancels an open action. Any other code, or
                // a matching code with a different class, leaves the action running.
                int itemCount = this.currentAction.getItemCount();
                if (itemCount != 1) {
                    if (itemCount == 4) {
                        if (this.currentAction instanceof OpenItemAction) {
                            ((OpenItemAction) this.currentAction).cancel();
                        }
                    }
                } else if (this.currentAction instanceof DeleteActionHandler) {
                    ((DeleteActionHandler) this.currentAction).cancelPendingRequest();
                } else if (this.currentAction instanceof DeleteItemsAction) {
                    ((DeleteItemsAction) this.currentAction).cancelPending();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        this.logger.d("gui.activities.AbstractFileActivity", "onPause()");
        super.onPause();
    }

    @Override
    protected void onResume() {
        this.logger.d("gui.activities.AbstractFileActivity", "onResume()");
        super.onResume();
    }
}

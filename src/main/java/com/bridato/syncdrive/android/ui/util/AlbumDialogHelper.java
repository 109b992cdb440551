/*
 * Turns album and playlist requests from an Activity into either dialog actions or intents for the
 * album handler screen. Each of the four launch methods takes a fresh ItemBundleHelper from its
 * provider and packs the items, strings or query into a Bundle. It then runs a new update action,
 * made by the dialog factory for the same activity and description. The intent builders wrap a
 * payload with a localized screen title. handleCreatePlaylistResult unpacks the result of such a
 * screen into a Bundle for a create-playlist action.
 */
package com.bridato.syncdrive.android.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.CreatePlaylistAction;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.CreatePlaylistActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UpdatePlaylistsAlbumsActionWithItemFactory;
import com.minonia.android.albumhandler.intent.AlbumHandlerIntentFactory;
import com.minonia.android.features.albumhandler.model.payload.AlbumType;
import com.minonia.android.features.albumhandler.model.payload.AlbumPayload.CreateAlbumPayload;
import com.minonia.android.features.albumhandler.model.payload.AlbumPayload.GroupQueryPayload;
import com.minonia.android.features.albumhandler.model.payload.AlbumPayload.RenameAlbumPayload;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public class AlbumDialogHelper {
    private final Activity activity;
    private final CreatePlaylistActionFactory createDialogFactory;
    /**
     * Kept as a provider, not an instance, so each launch call obtains the helper at that moment.
     */
    private final Provider<ItemBundleHelper> bundleHelper;
    private final UpdatePlaylistsAlbumsActionWithItemFactory dialogFactory;
    private final AlbumHandlerIntentFactory intentBuilder;

    AlbumDialogHelper(Provider<ItemBundleHelper> bundleHelper, CreatePlaylistActionFactory createDialogFactory, UpdatePlaylistsAlbumsActionWithItemFactory dialogFactory, AlbumHandlerIntentFactory intentBuilder, Activity activity) {
        this.activity = activity;
        this.bundleHelper = bundleHelper;
        this.createDialogFactory = createDialogFactory;
        this.dialogFactory = dialogFactory;
        this.intentBuilder = intentBuilder;
    }

    /**
     * The bundle is built from the query's item type with an empty item list. The query itself
     * goes to startWithQuery() alongside the bundle.
     */
    public void launchQueryDialog(ListQueryDto listQueryDto, GroupDescriptionItem dialogDescription, int flags, ActionListener callback) {
        Bundle bundle = this.bundleHelper.get().buildGroupItemsBundle(listQueryDto.getTypeOfItem(), new ArrayList<>(), dialogDescription, 0, flags, false);
        // The flags value is written a second time under "updated_item_count", so a reader of the
        // bundle sees it both as the flags argument and as this extra.
        bundle.putInt("updated_item_count", flags);
        this.dialogFactory.create(this.activity, dialogDescription, false).startWithQuery(bundle, listQueryDto, callback);
    }

    /**
     * Builds an update bundle around one item rather than a list; the 0 and false arguments are
     * the same fixed values that every launch method passes.
     */
    public void launchItemDialog(String actionToPerform, DescriptionItem item, GroupDescriptionItem dialogDescription, int flags, ActionListener callback) {
        Bundle bundle = this.bundleHelper.get().buildGroupUpdateBundle(actionToPerform, item, dialogDescription, 0, flags, false);
        this.dialogFactory.create(this.activity, dialogDescription, false).execute(bundle, callback);
    }

    /**
     * Follows the same path as launchItemDialog but packs a whole list of items; an empty list is
     * passed through as is.
     */
    public void launchListDialog(String actionToPerform, List<DescriptionItem> list, GroupDescriptionItem dialogDescription, int flags, ActionListener callback) {
        Bundle bundle = this.bundleHelper.get().buildGroupItemsBundle(actionToPerform, list, dialogDescription, 0, flags, false);
        this.dialogFactory.create(this.activity, dialogDescription, false).execute(bundle, callback);
    }

    /**
     * Paths go in as a string array, and the extra true argument is what sets this builder call
     * apart; the caller's refresh choice is then stored under "refresh_always".
     */
    public void launchRefreshDialog(String actionToPerform, String[] paths, GroupDescriptionItem dialogDescription, int flags, ActionListener callback, boolean refresh) {
        Bundle bundle = this.bundleHelper.get().buildGroupStringsBundle(actionToPerform, paths, dialogDescription, 0, flags, true, false);
        bundle.putBoolean("refresh_always", refresh);
        this.dialogFactory.create(this.activity, dialogDescription, false).execute(bundle, callback);
    }

    public Intent createAlbumIntent(String newAlbumName, AlbumType albumType) {
        // Uses the localized OK text as the positive button title; callers that need another label
        // use createAlbumIntentWithTitle.
        return createAlbumIntentWithTitle(newAlbumName, this.activity.getString(R.string.ok), albumType);
    }

    public Intent createAlbumIntentWithTitle(String newAlbumName, String positiveButtonTitle, AlbumType albumType) {
        CreateAlbumPayload payload = new CreateAlbumPayload(newAlbumName, positiveButtonTitle, albumType);
        // Only AlbumType.IMAGES gets the create_new_album title; every other album type falls to
        // playlist_name.
        String activityTitle = albumType == AlbumType.IMAGES ? this.activity.getString(R.string.create_new_album) : this.activity.getString(R.string.playlist_name);
        return this.intentBuilder.createIntent(this.activity, activityTitle, payload);
    }

    public Intent createRenameAlbumIntent(String newAlbumName) {
        RenameAlbumPayload payload = new RenameAlbumPayload(newAlbumName);
        // The rename payload carries only the new name, and the screen title always comes from
        // rename_album.
        return this.intentBuilder.createIntent(this.activity, this.activity.getString(R.string.rename_album), payload);
    }

    /**
     * Maps the result Intent's extras to the keys the create action reads: for example,
     * "playlist_name" becomes "name", and typeOfItem is stored as "group_type".
     */
    public void handleCreatePlaylistResult(Intent data, String typeOfItem, ActionListener callback) {
        String name = data.getStringExtra("playlist_name");
        // Missing extras fall back to defaults: no toast, first album created, and Category 0.
        // Missing strings are stored as null.
        boolean isToShowToast = data.getBooleanExtra("is_to_show_toast", false);
        boolean iSFirstAlbumCreated = data.getBooleanExtra("is_first_album_created", true);
        String albumCreatedFrom = data.getStringExtra("AlbumCreatedFrom");
        CreatePlaylistAction createDialog = this.createDialogFactory.create(this.activity);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("group_type", typeOfItem);
        bundle.putBoolean("is_to_show_toast", isToShowToast);
        bundle.putBoolean("is_first_album_created", iSFirstAlbumCreated);
        bundle.putString("AlbumCreatedFrom", albumCreatedFrom);
        String[] reposPathArray = data.getStringArrayExtra("repos_path");
        // A missing repos_path extra becomes an empty array, so the bundle always holds a non-null
        // array; allowed_empty_repos_path is always set to true beside it.
        if (reposPathArray == null) {
            reposPathArray = new String[0];
        }
        bundle.putStringArray("repos_path", reposPathArray);
        bundle.putBoolean("allowed_empty_repos_path", true);
        bundle.putInt("Category", data.getIntExtra("Category", 0));
        createDialog.execute(bundle, callback);
    }

    public void startAlbumActivityForResult(int activityTitleResId, String operation) {
        GroupQueryPayload payload = new GroupQueryPayload(operation);
        // Request code 4 marks this launch, so the Activity's onActivityResult must check that
        // code to tell this result apart from others.
        this.activity.startActivityForResult(this.intentBuilder.createIntent(this.activity, this.activity.getString(activityTitleResId), payload), 4);
    }
}

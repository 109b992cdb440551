/*
 * Creates a playlist or album from a bundle of arguments and reports how it went. execute copies
 * the arguments into fields, shows a cancelable progress dialog and starts a task from
 * PlaylistDefinitionTaskFactory, passing the PlaylistCreateCallback built in the constructor. That
 * callback reads the package-private fields name, groupType, progressDialog, activity and
 * actionCallback, so execute must run before any callback does. On success the callback calls
 * showResult, which uses the first-album and toast flags to choose between a warning screen and
 * one of two toasts.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlaylistDefinitionTaskFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition;
import com.tracfone.simple.cloud.R;
import app.toast.ToastMaker;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CreatePlaylistAction implements ActionRequest {
    private int category;
    String groupType;
    private boolean showToast;
    private boolean firstAlbumCreated;
    private String createdFrom;
    String name;
    private Bundle arguments;
    Dialog progressDialog;
    private final ToastMaker toaster;
    final DialogFactory dialogFactory;
    final Activity activity;
    ActionListener actionCallback;
    private TaskResultCallback<PlaylistDefinition> playlistCallback;
    private final PlaylistDefinitionTaskFactory playlistTasks;
    private final int actionId;
    final Logger logger;
    /**
     * Simple class name, used by the callback as the log tag when creation fails.
     */
    final String tag = CreatePlaylistAction.class.getSimpleName();
    private final AnalyticsService analytics;

    public CreatePlaylistAction(Logger logger, ToastMaker toaster, DialogFactory dialogFactory, PlaylistDefinitionTaskFactory playlistTasks, AnalyticsService analytics, Activity activity) {
        this.logger = logger;
        this.toaster = toaster;
        this.dialogFactory = dialogFactory;
        this.playlistTasks = playlistTasks;
        this.analytics = analytics;
        this.activity = activity;
        // Fixed value returned by getItemCount; it does not depend on the arguments given to
        // execute.
        this.actionId = 13;
        // One callback serves the whole life of this object and reads its fields when the task
        // finishes, so a second execute before then replaces the name and dialog that callback
        // will use.
        this.playlistCallback = new PlaylistCreateCallback(this);
    }

    /**
     * Sends the story-saved event with a "Method" attribute chosen from createdFrom; a value other
     * than the two literals sends the event with an empty map. createdFrom is dereferenced here,
     * so execute must have received a non-null "AlbumCreatedFrom" whenever showResult reaches this
     * method.
     */
    private void trackAlbumCreated() {
        HashMap<String, String> attributes = new HashMap();
        if (this.createdFrom.equals("RealTimes")) {
            attributes.put("Method", "RealTimes Contextual Menu");
        } else if (this.createdFrom.equals("Cloud")) {
            attributes.put("Method", "Cloud Contextual Menu");
        }

        this.analytics.trackEventWithParams(R.string.event_story_saved, attributes);
    }

    @Override
    public int getItemCount() {
        return this.actionId;
    }

    @Override
    public boolean execute(Bundle arguments, ActionListener actionCallback) {
        this.arguments = arguments;
        this.actionCallback = actionCallback;
        // The same bundle is stored in this.arguments above, so reading the name from the
        // parameter and the rest from the field gives the same values.
        this.name = arguments.getString("name");
        this.groupType = this.arguments.getString("group_type");
        this.showToast = this.arguments.getBoolean("is_to_show_toast");
        this.firstAlbumCreated = this.arguments.getBoolean("is_first_album_created");
        this.createdFrom = this.arguments.getString("AlbumCreatedFrom");
        String[] reposPath = this.arguments.getStringArray("repos_path");
        boolean allowedEmptyReposPath = this.arguments.getBoolean("allowed_empty_repos_path");
        // Defaults to 0 when the key is absent; only the value 2 changes the request, through
        // getExtraAttributes.
        this.category = this.arguments.getInt("Category", 0);
        // The dialog is created before the task starts so that it already exists when a callback
        // dismisses it.
        this.progressDialog = this.dialogFactory.createCancelableProgressDialog(this.activity, true, this.activity.getString(R.string.albums_action_creating), null);
        // Example: category 2 sends extra attributes {"Category": "StoryAlbum"}; any other
        // category sends an empty map. The task is started with an empty Void array.
        this.playlistTasks.create(this.name, this.groupType, reposPath, allowedEmptyReposPath, Collections.emptyMap(), getExtraAttributes(this.category), this.playlistCallback).execute(new Void[0]);
        // The dialog is shown after the task is started, and the method reports true on every
        // path.
        this.progressDialog.show();
        return true;
    }

    @Override
    public Bundle getBundle() {
        return this.arguments;
    }

    /**
     * Chooses the feedback from two flags. If firstAlbumCreated is false, it tracks the event and
     * opens WarningActivity with a full title and a body formatted with createdName. If
     * firstAlbumCreated is true and showToast is true, it tracks the event and shows the
     * story-saved toast. Otherwise it shows only a success toast naming the item. Example:
     * firstAlbumCreated=true, showToast=false, name "Trip" gives a long toast formatted with
     * "Trip" and sends no analytics event.
     */
    protected void showResult(String createdName) {
        if (!this.firstAlbumCreated) {
            this.trackAlbumCreated();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_FULL", this.activity.getString(R.string.story_saved_as_album));
            bundle.putString("BODY_FULL", this.activity.getString(R.string.create_album_from_real_message, new Object[]{createdName}));
            Intent intent = new Intent(this.activity, WarningActivity.class);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        } else if (this.showToast) {
            this.trackAlbumCreated();
            this.toaster.makeToastText(this.activity.getString(R.string.story_saved_as_album), Toast.LENGTH_LONG).show();
        } else {
            this.toaster.makeToastText(this.activity.getString(R.string.create_album_playlist_succeed, new Object[]{createdName}), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Returns a new mutable map on each call: empty for every category except 2.
     */
    private static Map<String, String> getExtraAttributes(int category) {
        Map<String, String> extraAttributes = new HashMap();
        if (category == 2) {
            extraAttributes.put("Category", "StoryAlbum");
        }

        return extraAttributes;
    }
}

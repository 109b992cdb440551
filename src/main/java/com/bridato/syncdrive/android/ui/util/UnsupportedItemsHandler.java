/*
 * Checks a selection before a collage is made. Too many items gives an error dialog. Otherwise
 * pictures with a permitted extension are kept while unsupported pictures and videos are counted,
 * and either a warning dialog is shown or the collage starts directly through the
 * PhotoCollageHelper. Dialogs are posted to the UI thread as runnables that read this handler's
 * dialogFactory. A warning's button calls back into performAction with the kept items.
 */
package com.bridato.syncdrive.android.ui.util;

import android.app.Activity;
import android.content.Intent;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.collage.PhotoCollageHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.userauth.callback.FeatureSupportChecker;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UnsupportedItemsHandler {

    /**
     * Package-private so the dialog runnables in this package can build their dialogs with it.
     */
    DialogFactory dialogFactory;

    private ApiConfigManager apiConfig;

    private Logger logger;

    private PhotoCollageHelper actionHandler;

    private FeatureSupportChecker supportChecker;

    public UnsupportedItemsHandler(Logger logger, DialogFactory dialogFactory, ApiConfigManager apiConfig,
                                   PhotoCollageHelper actionHandler, FeatureSupportChecker supportChecker) {
        this.logger = logger;
        this.dialogFactory = dialogFactory;
        this.apiConfig = apiConfig;
        this.actionHandler = actionHandler;
        this.supportChecker = supportChecker;
    }

    public void handleSelectedItems(Activity activity, List<DescriptionItem> selectedItems,
                                    Map<String, String> selectedItemsFolderIdMap) {
        // The comparison is strictly greater. With a limit of 10, a selection of 10 still goes on
        // to the support check, while 11 gets the error dialog.
        if (selectedItems.size() > apiConfig.getCollageMaxItems()) {
            showErrorDialogForSelectedItems(activity);
        } else {
            showWarningDialogForUnsupportedItem(activity, selectedItems, selectedItemsFolderIdMap);
        }
    }

    private void showErrorDialogForSelectedItems(Activity activity) {
        logger.debug("n", "showErrorDialogForSelectedItems");
        // A null activity shows nothing, since the dialog strings come from it.
        if (activity != null) {
            showFatalErrorDialog(activity,
                                 activity.getString(R.string.collage_warning_title_max_items_selected),
                                 activity.getString(R.string.collage_warning_body_max_items_selected,
                                                    apiConfig.getCollageMaxItems()),
                                 activity.getString(R.string.ok));
        }
    }

    private void showFatalErrorDialog(Activity activity, String title, String message, String buttonText) {
        logger.debug("n", "showFatalErrorDialog");
        // Posting with runOnUiThread lets callers be on any thread. On the UI thread the runnable
        // runs immediately.
        activity.runOnUiThread(new FatalErrorDialogRunnable(this, activity, title, message, buttonText));
    }

    void performAction(List<DescriptionItem> selectedItems, Activity activity,
                       Map<String, String> selectedItemsFolderIdMap) {
        actionHandler.createCollage(activity, selectedItems, selectedItemsFolderIdMap);
    }

    /**
     * Items that are neither pictures nor videos are neither kept nor counted. The branches are
     * checked in order, so a selection of only videos ends in the all-unsupported message, not the
     * videos one. For example, two supported pictures, one unsupported picture and one video give
     * the some-unsupported message with counts 1 and 1, and keep the two pictures.
     */
    private void showWarningDialogForUnsupportedItem(Activity activity, List<DescriptionItem> selectedItems,
                                                     Map<String, String> selectedItemsPathIdMap) {
        ArrayList<DescriptionItem> supportedItems = new ArrayList<>();
        int selectedVideos = 0;
        int unsupportedPictureCount = 0;

        for (DescriptionItem item : selectedItems) {
            if (item instanceof PictureDescriptionItem) {
                if (supportChecker.isPermitted(item.getExtension())) {
                    supportedItems.add(item);
                } else {
                    unsupportedPictureCount++;
                }
            } else if (item instanceof MovieDescriptionItem) {
                selectedVideos++;
            }
        }

        if (supportedItems.size() == 0) {
            // Passing null items means this dialog's button starts nothing.
            showWarningDialog(activity, activity.getString(R.string.collage_all_items_unsupported),
                              R.string.ok, null, selectedItemsPathIdMap);
        } else if (selectedVideos > 0 && unsupportedPictureCount > 0) {
            showWarningDialog(activity,
                              activity.getString(R.string.collage_some_items_unsupported, selectedVideos,
                                                 unsupportedPictureCount), R.string.ok, supportedItems,
                              selectedItemsPathIdMap);
        } else if (selectedVideos > 0) {
            showWarningDialog(activity, activity.getString(R.string.collage_videos_unsupported, selectedVideos),
                              R.string.ok, supportedItems, selectedItemsPathIdMap);
        } else if (unsupportedPictureCount > 0) {
            showWarningDialog(activity,
                              activity.getString(R.string.collage_photos_unsupported, unsupportedPictureCount),
                              R.string.ok, supportedItems, selectedItemsPathIdMap);
        } else {
            // Every selected item was a supported picture, so the collage starts without a dialog.
            performAction(supportedItems, activity, selectedItemsPathIdMap);
        }
    }

    /**
     * Returns whatever the collage helper reports for this result.
     */
    public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        return actionHandler.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * The listener added by WarningDialogRunnable runs performAction only when items is non-null
     * and non-empty.
     */
    void showWarningDialog(Activity activity, String message, int buttonTextResId,
            List<DescriptionItem> items, Map<String, String> selectedItemsPathIdMap) {
        logger.debug("n", "showWarningDialogForUnsupportedItem");
        activity.runOnUiThread(new WarningDialogRunnable(this, activity, message, buttonTextResId, items,
                selectedItemsPathIdMap));
    }

}

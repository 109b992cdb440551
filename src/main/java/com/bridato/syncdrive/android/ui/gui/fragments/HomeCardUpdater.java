/*
 * Refreshes one home screen card on SlidesHomeScreenFragment after data for a category arrives. It
 * stops if the fragment is detached, hides the deep-link banner, may advance the stored last
 * backup time from the item, and picks a status icon from the backup_status preference. It then
 * updates the GALLERY, SONG or DOCUMENT card, using the disabled icon when that category's sync is
 * off. Any other category changes nothing beyond the banner and the log line.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.View;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.ui.gui.widget.SnapshotView;
import com.tracfone.simple.cloud.R;

class HomeCardUpdater implements Runnable {

    final SlidesHomeScreenFragment fragment;
    final boolean updateLastBackup;
    final DescriptionItem item;
    final String category;

    HomeCardUpdater(SlidesHomeScreenFragment fragment, boolean updateLastBackup,
            DescriptionItem item, String category) {
        this.fragment = fragment;
        this.updateLastBackup = updateLastBackup;
        this.item = item;
        this.category = category;
    }

    @Override
    public void run() {

        // A detached fragment has no resources or views to update.
        if (null == fragment.getActivity()) {
            return;
        }

        if (null != fragment.deepLinkBanner) {
            fragment.deepLinkBanner.setVisibility(View.GONE);
        }

        // The last backup time only moves forward and is left alone while backup_status is 1. A
        // creation date after the stored one replaces it, is saved in milliseconds through
        // saveLastSyncTime, and refreshes the initial sync time; an earlier or equal date changes
        // nothing.
        if (updateLastBackup && 1 != fragment.syncPrefs.getInt("backup_status", -1)) {

            if (fragment.lastBackupTime.before(item.getCreationDate())) {
                fragment.lastBackupTime = item.getCreationDate();
                fragment.saveLastSyncTime(fragment.lastBackupTime.getTime());
                fragment.updateInitialSyncTime();
            }
        }
        // Any backup_status other than 1 or 2, including the missing-key default of -1, keeps the
        // error icon.
        int iconId = R.drawable.asset_status_error;
        // backup_status 1 shows the progress icon, 2 the complete icon
        switch (fragment.syncPrefs.getInt("backup_status", -1)) {
            case 1:
                iconId = R.drawable.asset_status_progress;
                break;
            case 2:
                iconId = R.drawable.asset_status_complete;
                break;
        }
        switch (category) {
            case "GALLERY":
                int icon = iconId;

                // Gallery counts as disabled only when both photo and video sync are off; if
                // either is on, the card keeps the status icon.
                if (!fragment.syncSettings.isSyncEnabled("photos.sync") &&
                        !fragment.syncSettings.isSyncEnabled("videos.sync")) {
                    icon = R.drawable.asset_status_disabled;
                }

                String galleryCardTitle =
                        fragment.getResources().getString(R.string.home_screen_card_title_gallary);

                // The photos&videos view must exist in the adapter, since it is looked up twice
                // and used without a null check.
                fragment.adapter.findView("photos&videos")
                        .setVisibility(View.VISIBLE);
                ((SnapshotView) fragment.adapter.findView("photos&videos"))
                        .showLastBackupContent(galleryCardTitle, icon, true, true);

                fragment.galleryCardReady = false;
                break;
            case "SONG":
                int songsIcon = iconId;
                if (!fragment.syncSettings.isSyncEnabled("music.sync")) {
                    songsIcon = R.drawable.asset_status_disabled;
                }
                String songsCardTitle =
                        fragment.getResources().getString(R.string.home_screen_card_title_songs);

                fragment.adapter.findView("music").setVisibility(View.VISIBLE);
                ((SnapshotView) fragment.adapter.findView("music"))
                        .showLastBackupContent(songsCardTitle, songsIcon, true, true);

                fragment.musicCardReady = false;
                break;
            case "DOCUMENT":
                int documentIcon = iconId;

                if (!fragment.syncSettings.isSyncEnabled("document.sync")) {
                    documentIcon = R.drawable.asset_status_disabled;
                }
                // Documents receive their icon through DocumentsSnapshotCallback after the
                // documents task runs, rather than having it set here.
                fragment.documentsTaskLauncher.create(
                        new SlidesHomeScreenFragment.DocumentsSnapshotCallback(fragment, documentIcon)).execute();

                fragment.adapter.findView("documents")
                        .setVisibility(View.VISIBLE);
                fragment.documentsCardReady = false;
                break;
            default:
                break;
        }
        fragment.mLog.d("SlidesHomeScreenCardFragment", "onFirstFinalDataArrives %s ", category);
    }
}

/*
 * Looks up item counts and byte sizes in the fragment's detail cache and stores them on the
 * fragment as ActionCounts. onPreExecute shows the fragment's progress bar. doInBackground writes
 * backupCounts, and also videoCounts for the GALLERY type, and returns backupCounts. onPostExecute
 * passes a non-null result to updateCounts and then hides the bar. The task keeps no state of its
 * own and works on the fragment's fields directly.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.View;

import com.bridato.syncdrive.android.model.gui.description.local.DetailCache;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;

import app.platform.tools.android.compat.LooperUtils;

class CheckBackupFilesTask extends AsyncTask<Void, Void, BackupActionFragment.ActionCounts> {

    final BackupActionFragment fragment;

    CheckBackupFilesTask(final BackupActionFragment fragment, final Logger log, final LooperUtils uiExecutor) {
        super(log, uiExecutor);
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(final BackupActionFragment.ActionCounts result) {
        if (result != null) {
            fragment.updateCounts(result);
        }
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected BackupActionFragment.ActionCounts doInBackground(final Void... voids) {
        // Both fields are cleared first, so a missing cache entry or an exception leaves them
        // null, and onPostExecute then skips updateCounts.
        fragment.backupCounts = null;
        fragment.videoCounts = null;
        try {
            // a gallery covers both pictures and movies
            if ("GALLERY".equalsIgnoreCase(fragment.adapterType)) {
                final DetailCache.ItemStats info = fragment.detailCache.fetchDetails("PICTURE");
                if (info != null) {
                    // The count and the formatted size both come from the same cache entry.
                    fragment.backupCounts = new BackupActionFragment.ActionCounts(info.getPageCount(), fragment.converterUtil
                            .formatByteSize(info.getPageSize()));
                } else {
                    mLog.d(BackupActionFragment.TAG, "info is null, adapterType: %s", "PICTURE");
                }
                final DetailCache.ItemStats movieInfo = fragment.detailCache.fetchDetails("MOVIE");
                if (movieInfo != null) {
                    fragment.videoCounts = new BackupActionFragment.ActionCounts(movieInfo.getPageCount(), fragment.converterUtil
                            .formatByteSize(movieInfo.getPageSize()));
                } else {
                    mLog.d(BackupActionFragment.TAG, "info is null, adapterType: %s", "MOVIE");
                }
            } else {
                final DetailCache.ItemStats info = fragment.detailCache.fetchDetails(fragment.adapterType);
                if (info != null) {
                    fragment.backupCounts = new BackupActionFragment.ActionCounts(info.getPageCount(), fragment.converterUtil
                            .formatByteSize(info.getPageSize()));
                } else {
                    mLog.d(BackupActionFragment.TAG, "info is null, adapterType: %s", fragment.adapterType);
                }
            }
        } catch (final Exception e) {
            // Failures are logged and swallowed; counts already set before the failure are still
            // returned below.
            mLog.w(BackupActionFragment.TAG, "checkBackupFiles, exc: %s", e);
        }
        return fragment.backupCounts;
    }
}

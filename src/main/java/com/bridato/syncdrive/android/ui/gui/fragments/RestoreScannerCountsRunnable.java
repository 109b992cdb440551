/*
 * Fills each detail line of the restore scanner view (photos, videos, music, documents, messages
 * and calls) from its plural string resource. Every count is fixed at 0 here, so each line gets
 * the plural text for quantity 0, with the count passed both to choose the plural form and as the
 * format argument. Messages use the sum of the SMS and MMS counts. The combined count and the
 * resulting text are passed to the fragment's mLog logger.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.res.Resources;

import com.tracfone.simple.cloud.R;

class RestoreScannerCountsRunnable implements Runnable {

    final RestoreScannerFragment fragment;

    RestoreScannerCountsRunnable(RestoreScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Resources come from the activity, so nothing is written once the fragment has detached.
        if (fragment.getActivity() == null)
            return;
        Resources r = fragment.getActivity().getResources();

        int photoCount = 0;
        fragment.restoreScannerView.setPhotoDetails(r.getQuantityString(R.plurals.restore_scanner_found_photos, photoCount, photoCount));
        int videoCount = 0;
        fragment.restoreScannerView.setVideoDetails(r.getQuantityString(R.plurals.restore_scanner_found_videos, videoCount, videoCount));
        int musicCount = 0;
        fragment.restoreScannerView.setMusicDetails(r.getQuantityString(R.plurals.restore_scanner_found_music, musicCount, musicCount));
        int docCount = 0;
        fragment.restoreScannerView.setDocumentsDetails(r.getQuantityString(R.plurals.restore_scanner_found_documents, docCount, docCount));
        int smsCount = 0;
        int mmsCount = 0;

        // With smsCount and mmsCount both 0, the sum is 0, which selects the plural form and also
        // fills the placeholder.
        String messagesCountText = r.getQuantityString(R.plurals.restore_scanner_found_messages, smsCount + mmsCount, smsCount + mmsCount);

        fragment.restoreScannerView.setMessagesDetails(messagesCountText);
        ((BaseFragment) fragment).mLog.d("RestoreScannerFragment", "smsCount+mmsCount: %d; messagesCountText: %s", smsCount + mmsCount, messagesCountText);
        int callsCount = 0;
        fragment.restoreScannerView.setCallsDetails(r.getQuantityString(R.plurals.restore_scanner_found_calls, callsCount, callsCount));
    }
}

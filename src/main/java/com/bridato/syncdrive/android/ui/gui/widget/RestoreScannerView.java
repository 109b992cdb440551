/*
 * Shows the detail lines of a restore scan. It inflates the restore_scanner layout and keeps a
 * text view for the scanned file and one for each of photos, videos, music, documents, messages
 * and calls. Callers replace the text of each data class line through its setter.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tracfone.simple.cloud.R;

public class RestoreScannerView extends FrameLayout {

    private TextView  scannerFileDetails;
    private TextView  photoDetails;
    private TextView  videoDetails;
    private TextView  musicDetails;
    private TextView  documentsDetails;
    private TextView  messagesDetails;
    private TextView  callsDetails;
    protected LayoutInflater inflater;

    public RestoreScannerView(Context context, AttributeSet attrs) {

        super(context, attrs);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added, so the root takes FrameLayout's default
        // params, which fill this view, instead of its own layout_ attributes.
        View scannerView = inflater.inflate(R.layout.restore_scanner, null);
        findViews(scannerView);
        addView(scannerView);
    }

    /**
     * Looks up all seven text views once; each must exist in restore_scanner, since the setters
     * use them without null checks.
     */
    private void findViews(View scannerView) {
        scannerFileDetails = (TextView)scannerView.findViewById(R.id.scanner_file_details);
        photoDetails = (TextView)scannerView.findViewById(R.id.photo_details);
        videoDetails = (TextView)scannerView.findViewById(R.id.video_details);
        musicDetails = (TextView)scannerView.findViewById(R.id.music_details);
        documentsDetails = (TextView)scannerView.findViewById(R.id.documents_details);
        messagesDetails = (TextView)scannerView.findViewById(R.id.messages_details);
        callsDetails = (TextView)scannerView.findViewById(R.id.calls_details);
    }

    public void setCallsDetails(CharSequence details) {
        callsDetails.setText(details);
    }

    public void setDocumentsDetails(CharSequence details) {
        documentsDetails.setText(details);
    }

    public void setMessagesDetails(CharSequence details) {
        messagesDetails.setText(details);
    }

    public void setMusicDetails(CharSequence details) {
        musicDetails.setText(details);
    }

    public void setPhotoDetails(CharSequence details) {
        photoDetails.setText(details);
    }

    public void setVideoDetails(CharSequence details) {
        videoDetails.setText(details);
    }

}

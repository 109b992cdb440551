/*
 * Shows a dismissible banner about updated terms of service. Its text links to the terms update
 * screen through a span applied at the ## marker, and the text view is disabled when the API
 * config turns terms links off. Playback is stopped once the view is created and started again
 * only when the banner is closed.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.text.spans.SpanUtils;

import com.bridato.syncdrive.android.model.analytics.tos.TosEventTracker;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.playback.PlaybackController;
import com.tracfone.simple.cloud.R;

public class TermsAndConditionsFragment extends BaseFragment implements View.OnClickListener {

    SpanUtils spanFormatter;
    PlaceholderHelper placeholderHelper;
    TosEventTracker tosEventTracker;
    PlaybackController playbackController;
    ActivityLauncher activityLauncher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.terms_and_conditions_header, null);
        view.findViewById(R.id.imageViewClose).setOnClickListener(this);

        TextView textView = (TextView) view.findViewById(R.id.textViewTermsAndConditions);
        // Enabled state follows the config flag each time the view is created, not only once.
        textView.setEnabled(!mApiConfigManager.isTermsLinkDisabled());
        spanFormatter.enableLinks(textView);
        String labelString = placeholderHelper.getPlaceholderString(R.string.terms_and_conditions_update_header_text);
        CharSequence returnText = spanFormatter.applySpans(labelString, "##", new TermsOfServiceClickSpan(this));
        textView.setText(returnText);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so recreating the view stops playback again even after an
        // earlier close restarted it.
        playbackController.stop();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imageViewClose) {
            View parent = getView();
            // Without a view the close click does nothing: no dismissal is reported and playback
            // is not restarted.
            if (parent != null) {
                parent.setVisibility(View.GONE);
                tosEventTracker.reportDismissed();
                playbackController.start();
            }
        }
    }
}

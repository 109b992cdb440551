/*
 * Shows a dismissible reminder to turn on location services. SpanUtils applies an underline and a
 * clickable span to the text using the ## marker, and that span opens the location settings. Both
 * the close button and the span store the dismiss time and raise a dismiss count kept in
 * StoryPreferences.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.os.Bundle;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.text.spans.SpanUtils;

import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.storybridge.api.StoryPreferences;
import com.tracfone.simple.cloud.R;

public class LocationReminderFragment extends BaseFragment implements View.OnClickListener {

    SpanUtils spanFormatter;

    /**
     * Loaded from preferences in onCreateView and raised by both dismiss paths before being
     * written back.
     */
    int dismissCount = 0;

    StoryPreferences preferences;

    ActivityLauncher activityLauncher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.stories_location_reminder, null);
        view.findViewById(R.id.imageViewClose).setOnClickListener(this);
        dismissCount = preferences.getInt("NOTIFICATION_DISMISS_COUNT", 0);

        TextView textView = (TextView) view.findViewById(R.id.textLocationServiceReminder);
        spanFormatter.enableLinks(textView);
        String labelString = getActivity().getString(R.string.stories_location_service_reminder_header_text);
        CharSequence returnText = spanFormatter.applySpans(labelString, "##", new UnderlineSpan(),
                new LocationReminderClickSpan(this, textView));

        textView.setText(returnText);

        // Keep the text view from being reported as clickable to accessibility services
        androidx.core.view.ViewCompat.setAccessibilityDelegate(textView, new NonClickableAccessibilityDelegate(this));
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imageViewClose) {
            // getView is null before the view exists or after it is destroyed, and in that case
            // the click records nothing.
            View parent = getView();
            if (parent != null) {
                // Hides the whole fragment view, then stores the current time and the raised
                // count; e.g. a stored count of 2 becomes 3.
                parent.setVisibility(View.GONE);
                preferences.putLong("NOTIFICATION_DISMISS_TIME", System.currentTimeMillis());
                dismissCount++;
                preferences.putInt("NOTIFICATION_DISMISS_COUNT", dismissCount);
            }
        }
    }
}

/*
 * Shows a full-width dialog with a text box and send and cancel buttons for free-text feedback.
 * Each user action first tags an analytics step, then reports to an optional FeedbackListener,
 * which decides what happens next. Send is enabled only while the trimmed text has at least two
 * characters, and the trimmed text is what the listener receives.
 */
package com.bridato.syncdrive.android.ui.appfeedback.factory;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.common.CommonHelpers;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;

public class FeedbackDialog extends Dialog {
    protected AnalyticsService analytics;
    /**
     * May be null. In that case button presses still tag analytics but notify no one.
     */
    protected FeedbackListener listener;

    private final Logger logger;

    public FeedbackDialog(Activity activity, Logger logger, AnalyticsService analytics) {
        super(activity);

        this.logger = logger;

        // The owner activity is set here because callers show and dismiss the dialog through
        // getOwnerActivity().
        setOwnerActivity(activity);
        this.analytics = analytics;

    }

    public interface FeedbackListener {
        void onSend(String message);

        void onCancel();
    }

    protected void cancelFeedback() {
        tagEvent("Cancel Feedback");

        if (listener != null) {
            listener.onCancel();
        }
    }

    protected void sendFeedback(String message) {
        tagEvent("Send Feedback");

        if (listener != null) {
            listener.onSend(message);
        }
    }

    public void setListener(FeedbackListener listener) {
        this.listener = listener;
    }

    /**
     * Logs the step under the same event resource id for both send and cancel. Only the "Step"
     * value tells them apart.
     */
    protected void tagEvent(String step) {
        HashMap<String, String> params = CommonHelpers.singletonMap("Step", step);

        analytics.trackEventWithParams(R.string.event_rate_us_flow_step, params);
        logger.debug("AppEnrich.FeedbackDialog", "tagEvent : eventName = %s, params { %s = %s }", R.string.event_rate_us_flow_step,
                "Step", step);
    }

    /**
     * The listener is told about the cancel before super runs. Dialog.onBackPressed only cancels
     * when the dialog is cancelable, and RatingManager makes this dialog non-cancelable, so there
     * the listener alone closes it.
     */
    @Override
    public void onBackPressed() {
        if (listener != null) {
            cancelFeedback();
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.appenrich_rating_feedback_dialog);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window stretches to the screen width and gets a transparent background, so the shape
        // comes from the layout itself.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        analytics.setLevel(R.string.screen_rate_us_feedback);

        final Button send = (Button) findViewById(R.id.send);
        final Button cancel = (Button) findViewById(R.id.cancel);
        TextView dialogTitle = (TextView) findViewById(R.id.discard_dialog_title);
        dialogTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                String.format("fonts/%s", "Roboto-Medium.ttf")));

        TextView dialogBody = (TextView) findViewById(R.id.discard_dialog_body);
        dialogBody.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                String.format("fonts/%s", "RobotoRegular.ttf")));

        final EditText feedback = (EditText) findViewById(R.id.discard_message);
        feedback.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                String.format("fonts/%s", "RobotoRegular.ttf")));

        send.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                String.format("fonts/%s", "RobotoRegular.ttf")));

        cancel.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                String.format("fonts/%s", "RobotoRegular.ttf")));
        feedback.setGravity(Gravity.TOP | Gravity.LEFT);
        feedback.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only for two or more non-space characters. For example, "
                // a " trims to length 1 and is disabled, while "ok" is enabled.
                send.setEnabled(1 < s.toString().trim().length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });

        // The text is trimmed again at send time, so the listener never sees leading or trailing
        // spaces.
        send.setOnClickListener(v -> sendFeedback(feedback.getText().toString().trim()));

        cancel.setOnClickListener(v -> cancelFeedback());

    }
}

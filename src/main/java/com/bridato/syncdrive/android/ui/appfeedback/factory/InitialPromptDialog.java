package com.bridato.syncdrive.android.ui.appfeedback.factory;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.common.CommonHelpers;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;

/**
 * Shows a full-width prompt with three buttons: rate five stars, give feedback, or no thanks. Each
 * button forwards to the matching InitialPromptListener method if a listener is set. The rate and
 * no-thanks paths first tag an analytics step, and the body text has its placeholders replaced
 * before display.
 */
public class InitialPromptDialog extends Dialog {
    private final AnalyticsService analytics;
    private final Logger logger;

    /**
     * May be null. In that case presses of the rate and no-thanks buttons are still tagged but
     * reach no handler.
     */
    private InitialPromptListener listener;
    private PlaceholderHelper placeholderHelper;

    public interface InitialPromptListener {

        void onRateFiveStars();

        void onFeedback();

        void onNoThanks();
    }

    public InitialPromptDialog(Activity activity, Logger logger, AnalyticsService analytics,
            PlaceholderHelper placeholderHelper) {
        super(activity);

        this.logger = logger;
        this.analytics = analytics;
        // The owner activity is what RatingManager passes to the dialog factory when showing and
        // dismissing this dialog.
        setOwnerActivity(activity);
        this.placeholderHelper = placeholderHelper;
    }

    /**
     * No analytics step is tagged on this path. The feedback dialog that RatingManager opens next
     * tags its own steps.
     */
    protected void fireFeedback() {
        if (listener != null) {
            listener.onFeedback();
        }
    }

    protected void fireNoThanks() {
        tagEvent("No Thanks");

        if (listener != null) {
            listener.onNoThanks();
        }
    }

    protected void fireRateFiveStars() {
        tagEvent("Rate Us 5 Stars");

        if (listener != null) {
            listener.onRateFiveStars();
        }
    }

    public void setListener(InitialPromptListener listener) {
        this.listener = listener;
    }

    /**
     * All steps share one event resource id and differ only by the "Step" parameter value.
     */
    protected void tagEvent(String step) {
        HashMap<String, String> params = CommonHelpers.singletonMap("Step", step);

        analytics.trackEventWithParams(R.string.event_rate_us_flow_step, params);
        logger.debug("AppEnrich.InitialPromptDialog", "tagEvent : eventName = %s , params { %s = %s }",
                R.string.event_rate_us_flow_step, "Step", step);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This call must come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.appenrich_rating_initial_dialog);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full width with a transparent window background, so the layout draws its own frame.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        analytics.setLevel(R.string.screen_rate_us);

        Button r5s = (Button) findViewById(R.id.rate_5_stars);
        Button feedback = (Button) findViewById(R.id.feedback);
        Button noThanks = (Button) findViewById(R.id.no_thanks);

        r5s.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                String.format("fonts/%s", "RobotoRegular.ttf")));

        feedback.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                String.format("fonts/%s", "RobotoRegular.ttf")));

        noThanks.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                String.format("fonts/%s", "RobotoRegular.ttf")));

        TextView dialogTitle = (TextView) findViewById(R.id.initial_dialog_title);
        dialogTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                String.format("fonts/%s", "Roboto-Medium.ttf")));

        TextView dialogBody = (TextView) findViewById(R.id.inital_dialog_body);
        // Placeholders in the body text are replaced before the font is applied, so the final text
        // is what gets displayed.
        placeholderHelper.replacePlaceholdersInView(dialogBody);
        dialogBody.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                String.format("fonts/%s", "RobotoRegular.ttf")));

        r5s.setOnClickListener(v -> fireRateFiveStars());
        feedback.setOnClickListener(v -> fireFeedback());
        noThanks.setOnClickListener(v -> fireNoThanks());
    }
}

/*
 * Runs the in-app rating flow: it evaluates a configured expression against event parameters to
 * decide whether to prompt, then chains an initial prompt dialog, an optional free-text feedback
 * dialog and a store launch. Each dialog callback first records a rating screen state, then
 * dismisses the dialog and finally records the rated flag, uploads feedback or opens the next
 * screen. The userInFlow field is the shared state between these steps. It becomes true whenever a
 * dialog is shown and false whenever one is dismissed, which stops a second prompt from being
 * stacked over an open one.
 */
package com.bridato.syncdrive.android.ui.appfeedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;

import androidx.appcompat.app.AlertDialog;

import app.common.CommonHelpers;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.appfeedback.FeedbackDeviceInfo;
import com.bridato.syncdrive.android.model.appfeedback.config.Config;
import com.bridato.syncdrive.android.model.appfeedback.config.FeedbackConfigManager;
import com.bridato.syncdrive.android.model.appfeedback.logic.Expression;
import com.bridato.syncdrive.android.model.appfeedback.param.EventParameters;
import com.bridato.syncdrive.android.ui.appfeedback.factory.FeedbackDialog;
import com.bridato.syncdrive.android.ui.appfeedback.factory.FeedbackScreenFactory;
import com.bridato.syncdrive.android.ui.appfeedback.factory.InitialPromptDialog;
import com.bridato.syncdrive.android.ui.appfeedback.store.PlayStoreLauncher;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class RatingManager {
    final private AnalyticsService analytics;
    private final DialogFactory dialogShower;
    final private FeedbackConfigManager ratingConfig;
    final private Logger logger;
    final private FeedbackDeviceInfo appInfo;
    final private AppFeedbackManager feedbackStore;
    final private EventParameters ratingParams;
    final private FeedbackScreenFactory initialPromptPresenter;

    /**
     * True while one of this manager's dialogs is showing. It is set only by showDialog and
     * showInitialPrompt and cleared only by dismissDialog, so every show must pair with a dismiss
     * or the flow is never offered again on this instance.
     */
    private boolean userInFlow;

    public RatingManager(FeedbackDeviceInfo appInfo, FeedbackConfigManager ratingConfig,
            EventParameters ratingParams, AppFeedbackManager feedbackStore, Logger logger,
            AnalyticsService analytics, FeedbackScreenFactory initialPromptPresenter, DialogFactory dialogShower) {
        this.appInfo = appInfo;
        this.ratingConfig = ratingConfig;
        this.ratingParams = ratingParams;
        this.feedbackStore = feedbackStore;
        this.logger = logger;
        this.analytics = analytics;
        this.initialPromptPresenter = initialPromptPresenter;
        this.dialogShower = dialogShower;
    }

    /**
     * Builds a feedback dialog bound to the activity. The dialog is not cancelable, so the only
     * ways out are its send and cancel buttons and the back key, and each of them calls the
     * listener set here.
     */
    public void showFeedbackDialog(final Activity activity) {
        FeedbackDialog feedbackDialog = new FeedbackDialog(activity, logger, analytics);

        feedbackDialog.setListener(new FeedbackDialog.FeedbackListener() {

            @Override
            public void onSend(String message) {
                logger.debug("AppEnrich.RatingManager",
                        CommonHelpers.concatStrings("FeedbackDialog: onSend: message = ", message));
                // The state is cleared before dismissing, so the screen state is already reset
                // when userInFlow drops to false.
                setRatingScreenState(Config.RatingScreenState.NONE);
                dismissDialog(feedbackDialog);

                // Blank or whitespace-only text is not uploaded, but the user still counts as
                // rated on the next line.
                if (message != null && !message.trim().isEmpty()) {
                    feedbackStore.uploadFeedbackAsync(message);
                }
                ratingConfig.updateRatedState(true);

            }

            @Override
            public void onCancel() {
                setRatingScreenState(Config.RatingScreenState.NONE);
                logger.debug("AppEnrich.RatingManager", "FeedbackDialog: onCancel");
                dismissDialog(feedbackDialog);
                // Cancelling feedback returns the user to the initial prompt rather than ending
                // the flow, which sets userInFlow back to true.
                showInitialPrompt(activity);
            }
        });
        feedbackDialog.setCancelable(false);
        showDialog(feedbackDialog);
    }

    public void showInitialPrompt(Activity activity) {

        // The created dialog's owner activity is what showDialog and dismissDialog pass to the
        // dialog factory.
        final InitialPromptDialog dialog = initialPromptPresenter.createFeedbackScreen(activity);
        dialog.setCancelable(true);

        dialog.setListener(new InitialPromptDialog.InitialPromptListener() {

            @Override
            public void onRateFiveStars() {
                // The RATED state is stored before the launch is tried. It stays set even when the
                // launch throws, whereas the rated flag on the later line is only recorded after a
                // successful launch.
                setRatingScreenState(Config.RatingScreenState.RATED);
                dismissDialog(dialog);
                try {
                    new PlayStoreLauncher().openPlayStore(activity, new HashMap<String, String>() {
                        private static final long serialVersionUID = -694675257796646910L;

                        {
                            // PlayStoreLauncher reads this "package" entry to build the details
                            // URI, and it throws IllegalArgumentException if the key is absent.
                            put("package", appInfo.getSessionKey());
                        }
                    });
                    ratingConfig.updateRatedState(true);
                } catch (IllegalArgumentException exception) {
                    showErrorDialog(activity.getString(R.string.appenrich_rating_provider_no_google_play));
                } catch (ActivityNotFoundException exception) {
                    // Thrown by startActivity when no installed app handles the market URI.
                    showErrorDialog(activity.getString(R.string.appenrich_rating_error));
                }
            }

            // The error dialog goes through the same showDialog and dismissDialog helpers, so it
            // also sets and clears userInFlow.
            private void showErrorDialog(String message) {
                final AlertDialog errorDialog = new AlertDialog.Builder(activity).create();
                errorDialog.setTitle(activity.getString(R.string.appenrich_oops));
                errorDialog.setMessage(message);
                errorDialog.setOwnerActivity(activity);
                errorDialog.setButton(Dialog.BUTTON_POSITIVE, activity.getString(R.string.appenrich_ok),
                        (di, which) -> {
                            dismissDialog(errorDialog);
                        });
                showDialog(errorDialog);
            }

            @Override
            public void onNoThanks() {
                logger.debug("AppEnrich.RatingManager", "onNo - User selected not to rate - never ask again");
                setRatingScreenState(Config.RatingScreenState.CANCEL);
                // Declining is stored the same way as rating, by calling updateRatedState(true).
                ratingConfig.updateRatedState(true);
                dismissDialog(dialog);
            }

            @Override
            public void onFeedback() {
                logger.debug("AppEnrich.RatingManager", "onFeedback - User selected send feedback");
                setRatingScreenState(Config.RatingScreenState.NONE);
                dismissDialog(dialog);
                showFeedbackDialog(activity);
            }
        });

        dialogShower.showDialog(dialog.getOwnerActivity(), dialog);
        userInFlow = true;
    }

    public void setRatingScreenState(Config.RatingScreenState state) {
        ratingConfig.setRatingScreenState(state);
    }

    /**
     * Does nothing when the conditions fail or when a flow dialog is already open. Otherwise it
     * prompts only for the first two declared constants of RatingScreenState.
     */
    public void showRatingFlowIfConditionsAreMet(Activity activity) {
        boolean conditionsMeet = doConditionsMeet();
        logger.debug("AppEnrich.RatingManager",
                CommonHelpers.concatWithBoolean("showRatingFlowIfConditionsAreMet: conditionsMeet: ", conditionsMeet));
        if (conditionsMeet) {
            logger.debug("AppEnrich.RatingManager", CommonHelpers.newBuilder("RatingManager: show: ratingScreenState = ")
                    .append(ratingConfig.getConfig().getRatingScreenState()).toString());

            if (userInFlow) {
                logger.debug("AppEnrich.RatingManager", "RatingManager: show: userInFlow true, User is already in flow!");
            } else {
                // only the first two rating screen states lead to the prompt
                int ordinal = ratingConfig.getConfig().getRatingScreenState().ordinal();
                if (ordinal == 0 || ordinal == 1) {
                    showInitialPrompt(activity);
                }

            }
        }
    }

    /**
     * Returns false when the user has already rated, when no expression is configured, or when
     * anything in the evaluation throws. Otherwise it returns whether the expression evaluates to
     * a non-zero value.
     */
    private boolean doConditionsMeet() {
        try {
            boolean result;
            boolean hasRated = ratingConfig.getConfig().hasRated();
            logger.debug("AppEnrich.RatingManager", "doConditionsMeet: hasRated = " + hasRated);

            if (hasRated) {
                logger.info("AppEnrich.RatingManager", "### ==>> User has already rated!");
                result = false;
            } else {
                String expression = ratingConfig.getConfig().getRatingLogic();
                logger.info("AppEnrich.RatingManager", "Rating logic evaluation: expression = " + expression);

                if (expression != null) {
                    Expression eval = new Expression(expression);
                    EventParameters params = ratingParams;
                    // Each event parameter becomes an expression variable under its own key, with
                    // its value passed as a string.
                    for (Map.Entry<String, String> kv : params.getParams().entrySet()) {
                        eval.setVariable(kv.getKey(), kv.getValue());
                        logger.debug("AppEnrich.RatingManager",
                                "Param: " + kv.getKey() + " = " + kv.getValue());
                    }

                    logger.debug("AppEnrich.RatingManager", "RPN: " + eval.toRPN());

                    // Any non-zero result counts as true. For example, an evaluated value of 1 or
                    // 0.5 gives true, and 0 gives false.
                    result = eval.eval().compareTo(BigDecimal.ZERO) != 0;
                    logger.info("AppEnrich.RatingManager", "Rating logic evaluation: result = " + result);
                    // The evaluation result is also written back to the config as the
                    // don't-increment-event-scores flag.
                    ratingConfig.getConfig().setDontIncrementEventScores(result);
                } else {
                    logger.error("AppEnrich.RatingManager", "### ==>> No Rating Logic Defined **** ");
                    result = false;
                }
            }

            return result;
        } catch (Exception e) {
            logger.error("AppEnrich.RatingManager", "Error in evaluating rating logic.", e);
        }

        return false;
    }

    private void dismissDialog(Dialog dialog) {
        dialogShower.dismissDialog(dialog.getOwnerActivity(), dialog);
        userInFlow = false;
    }

    private void showDialog(Dialog dialog) {
        dialogShower.showDialog(dialog.getOwnerActivity(), dialog);
        userInFlow = true;
    }
}

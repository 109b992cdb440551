/*
 * Builds Android layout parameters, walks up view parents, tests and strips a bracketed FB- suffix
 * from names, and starts warning screens. The missing-transcode and oversized-song warnings take
 * an intent from a dialog factory fetched through its provider at call time, then start it from
 * the application context. The permissions warning is started from an activity the caller passes
 * in. Both layout-parameter builders give the new params the concrete type of the original ones.
 * The boolean checks all return the configuration manager's tablet flag.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common.CommonHelpers;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import javax.inject.Provider;

public class ActivityLauncher2 {

	/**
	 * The provider's get() runs on each warning call, not in the constructor, so the dialog
	 * factory is only resolved when a warning is shown.
	 */
	private final Provider<LargeFileWarningDialogFactory> dialogFactoryProvider;

	final private Context context;

	private final ApiConfigManager apiConfigManager;
    private final Logger logger;

	public ActivityLauncher2(Context context, ApiConfigManager apiConfigManager,
                             Logger logger,
                             Provider<LargeFileWarningDialogFactory> dialogFactoryProvider) {
        this.context = context;
        this.apiConfigManager = apiConfigManager;
        this.logger = logger;
        this.dialogFactoryProvider = dialogFactoryProvider;
	}

	public void showTranscodeMissingError(DescriptionItem descriptionItem) {
        String errorCode = "err_file_not_found_transcoded_failed";
        String ciComplete = descriptionItem.getCiComplete();
        // Only the exact string "true" selects the failed code. "false", any other text or a null
        // ciComplete keeps the processing code, since equals(null) returns false.
        boolean transcodeFailed = String.valueOf(true).equals(ciComplete);
        if (!transcodeFailed) {
            errorCode = "err_file_not_found_transcoded_processing";
        }
        logger.debug("BaseActivity", "Transcoded version is missing. ciComplete=%s, errorCode=%s", ciComplete, errorCode);
        Intent intent = dialogFactoryProvider.get().getWarningIntent(context.getApplicationContext(), errorCode);
        // The start goes through the application context, not an Activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for that.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    /**
     * Started from the given activity, so no NEW_TASK flag is added. TITLE and BODY carry string
     * resource ids, not text.
     */
    public void showPermissionsWarning(Activity activity) {
        Bundle params = CommonHelpers.bundleWithTwoInts("TITLE", R.string.warning, "BODY", R.string.permissions_pending);
        Intent intent = new Intent(context, WarningActivity.class);
        intent.putExtras(params);
        activity.startActivity(intent);
    }

    /**
     * Removes a (FB-word) group that follows at least one character, for example "IMG_1(FB-9a)"
     * becomes "IMG_1". The pattern is unanchored, so "a(FB-x)b" becomes "ab". "(FB-x)" alone is
     * unchanged because (.+) needs a character before it.
     */
    public String stripFbSuffix(String source) {
		return source.replaceAll("(.+)\\(FB-\\w+\\)", "$1");
	}

	/**
	 * Picks the params class from the original's layout family and sizes it from parentLps.
	 * FrameLayout and LinearLayout params copy the gravity as is, while RelativeLayout params turn
	 * it into a centering rule. With null or unrecognized params the result is a plain
	 * ViewGroup.LayoutParams.
	 */
	public ViewGroup.LayoutParams copyLayoutParams(ViewGroup.LayoutParams originalLayoutParams, int originalGravity, ViewGroup.MarginLayoutParams parentLps) {
		ViewGroup.LayoutParams layoutParams = null;
		if (originalLayoutParams != null) {
		    if (originalLayoutParams instanceof FrameLayout.LayoutParams) {
		        layoutParams = new FrameLayout.LayoutParams(parentLps.width, parentLps.height);
		        ((FrameLayout.LayoutParams) layoutParams).gravity = originalGravity;
		    } else if (originalLayoutParams instanceof LinearLayout.LayoutParams) {
		        layoutParams = new LinearLayout.LayoutParams(parentLps.width, parentLps.height);
		        ((LinearLayout.LayoutParams) layoutParams).gravity = originalGravity;
		    } else if (originalLayoutParams instanceof RelativeLayout.LayoutParams) {
		        layoutParams = new RelativeLayout.LayoutParams(parentLps.width, parentLps.height);
		        // Gravity is compared by exact value, so a combined value such as
		        // CENTER_HORIZONTAL | TOP reaches default and adds no rule.
		        switch (originalGravity) {
		            case Gravity.CENTER:
		                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
		                break;
		            case Gravity.CENTER_HORIZONTAL:
		                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
		                break;
		            case Gravity.CENTER_VERTICAL:
		                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_VERTICAL);
		                break;
		            default:
		                break;
		        }
		    } else {
		        layoutParams = new ViewGroup.LayoutParams(parentLps.width, parentLps.height);
		    }
		} else {
		    layoutParams = new ViewGroup.LayoutParams(parentLps.width, parentLps.height);
		}

		// The Frame, Linear and Relative branches produce MarginLayoutParams and get parentLps
		// margins. A plain ViewGroup.LayoutParams result drops them.
		if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
		    ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(parentLps.leftMargin, parentLps.topMargin, parentLps.rightMargin, parentLps.bottomMargin);
		}
		return layoutParams;
	}

	/**
	 * Uses the same type selection as copyLayoutParams, but sizes from the explicit width and
	 * height and sets no margins.
	 */
	public ViewGroup.LayoutParams createLayoutParams(ViewGroup.LayoutParams originalLayoutParams, int width, int height, int originalGravity) {
		if (originalLayoutParams != null) {
		    if (originalLayoutParams instanceof FrameLayout.LayoutParams) {
		        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(width, height);
		        frameLayoutParams.gravity = originalGravity;
		        return frameLayoutParams;
		    } else if (originalLayoutParams instanceof LinearLayout.LayoutParams) {
		        LinearLayout.LayoutParams lnLayoutParams = new LinearLayout.LayoutParams(width, height);
		        lnLayoutParams.gravity = originalGravity;
		        return lnLayoutParams;
		    } else if (originalLayoutParams instanceof RelativeLayout.LayoutParams) {
		        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(width, height);
		        switch (originalGravity) {
		            case Gravity.CENTER:
		                relLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		                break;
		            case Gravity.CENTER_HORIZONTAL:
		                relLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		                break;
		            case Gravity.CENTER_VERTICAL:
		                relLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		                break;
		            default:
		                break;
		        }
		        return relLayoutParams;
		    }
		    return new ViewGroup.LayoutParams(width, height);
		}
		return new ViewGroup.LayoutParams(width, height);
	}

	/**
	 * Returns the nearest ancestor ViewGroup whose id equals id. The walk starts at the parent, so
	 * the view itself never matches, and non-ViewGroup parents are stepped over. Returns null when
	 * getParent() runs out, including for a detached view.
	 */
	public ViewParent findParentById(View view, int id) {
		ViewParent viewParent = null;
		viewParent = view.getParent();
		while (viewParent != null) {
		    if (viewParent instanceof ViewGroup) {
		        int vpId = ((ViewGroup) viewParent).getId();
		        if (vpId == id) {
		            return viewParent;
		        } else {
		            viewParent = viewParent.getParent();
		        }
		    } else {
		        viewParent = viewParent.getParent();
		    }
		}
		return null;
	}

	/**
	 * This is a whole-string match, unlike the unanchored replace in stripFbSuffix. "clip(FB-x1)"
	 * matches, but "a(FB-x)b" does not.
	 */
	public boolean hasFbSuffix(String source) {
		return source.matches("(.+)\\(FB-\\w+\\)");
	}

	/**
	 * Passes the item's file name along with the error code. The new-task flag is needed for the
	 * same application-context start.
	 */
	public void showSongTooLargeError(DescriptionItem descriptionItem) {
        Intent warningIntent = dialogFactoryProvider.get().getSongWarningIntent(context.getApplicationContext(),
                "err_song_too_large", descriptionItem.getFileName());
        warningIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(warningIntent);
    }

	/**
	 * Every boolean alias below returns this same tablet flag.
	 */
	public boolean isEnabled() {
		return apiConfigManager.isTablet();
	}

	// The class has one no-argument check and two item messages; callers name them by what they
	// use them for.
	public boolean isDialogSuppressed() { return isEnabled(); }
	public boolean shouldShowContactsAlert() { return isEnabled(); }
	public boolean isAlertRequired() { return isEnabled(); }
	public boolean isFeatureRestricted() { return isEnabled(); }
	public boolean isLogoutCheckRequired() { return isEnabled(); }
	public void updateItem(DescriptionItem descriptionItem) { showTranscodeMissingError(descriptionItem); }
	public void handleItem(DescriptionItem descriptionItem) { showTranscodeMissingError(descriptionItem); }
	public void handleLargeItem(DescriptionItem descriptionItem) { showSongTooLargeError(descriptionItem); }
}

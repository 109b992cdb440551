/*
 * Turns errors into modal dialogs on one Activity, mostly by mapping a NabException's numeric code
 * to a title, message and dialog style in showErrorDialog. Most branches go through one of the
 * constructErrorMessage variants: each builds DialogDetails, picks what the OK button does
 * (finish, back press, a caller's listener or nothing extra), and shows the dialog through the
 * DialogFactory, with many variants also sending an app-error analytics event. A few codes instead
 * inflate a custom layout into an AlertDialog held in spgErrorDialog. The alertDialog,
 * spgErrorDialog and errorDialogButtonClickCallBack fields are shared by the dialog builders and
 * the click handlers that run later.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.ui.customViews.FontButtonView;
import com.bridato.syncdrive.android.ui.customViews.FontTextView;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.CustomAlertDialog;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails.MessageType;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.nab.ErrorDialogButtonClickCallBack;
import com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.tracfone.simple.cloud.R;

public class ErrorDisplayer {

	private final Logger log;
	private final DialogFactory mDialogFactory;
	/**
	 * Holds the dialog last shown by createAndShowErrorMessage; the listener from
	 * provideSslSignatureMismatchDialogInterface reads it at click time to dismiss it.
	 */
	CustomAlertDialog alertDialog;
	Activity activity;
	final AnalyticsService analyticsService;
	/**
	 * Stays null unless the second constructor is used; it fills the plan name into the texts for
	 * codes 4602, 4610 and 4611.
	 */
	private String currentPlan;
	/**
	 * Holds the dialog last built by getSpgErrorDialog; the custom-layout button handlers and
	 * showErrorDialog(String) read it when clicked, so they act on whichever dialog was stored
	 * most recently.
	 */
	AlertDialog spgErrorDialog;
	/**
	 * One-shot callback for the account-creation dialog button: handleOKButtonClicks runs it once
	 * and then sets it back to null.
	 */
	ErrorDialogButtonClickCallBack errorDialogButtonClickCallBack;
	EmptyHolder emptyHolder;
	ApiConfigManager apiConfigManager;
	SellaLio sellaLio;

	/**
	 * Builder shared by every showErrorDialog(String) call; each call makes a new dialog from it,
	 * so all of them carry the settings applied in the constructor.
	 */
	AlertDialog.Builder errorDailogBuilder;
	private PlaceholderHelper placeholderHelper;
	private final ActivityLauncher activityLauncher;

	/**
	 * Stores the collaborators and prepares the shared builder so dialogs made from it in
	 * showErrorDialog(String) cannot be cancelled and use DialogsKeyListener for key events.
	 */
	public ErrorDisplayer(DialogFactory dialogFactory,
			AnalyticsService analyticsService, Logger log,
			Activity activity, EmptyHolder emptyHolder,
			ApiConfigManager apiConfigManager, SellaLio sellaLio, PlaceholderHelper placeholderHelper,
			ActivityLauncher activityLauncher) {
		this.mDialogFactory = dialogFactory;
		this.activity = activity;
		this.analyticsService = analyticsService;
		this.log=log;
		this.emptyHolder = emptyHolder;
		this.apiConfigManager = apiConfigManager;
		this.sellaLio = sellaLio;
		this.placeholderHelper = placeholderHelper;
		this.activityLauncher = activityLauncher;
		// Needs a non-null activity, since the builder takes it as its context straight away.
		errorDailogBuilder = new AlertDialog.Builder(activity);
		errorDailogBuilder.setCancelable(false);
		errorDailogBuilder.setOnKeyListener(new DialogsKeyListener());
	}

	/**
	 * Same as the main constructor but also records the current plan name; note that the
	 * EmptyHolder argument here is the one that ends up in the emptyHolder field.
	 */
	public ErrorDisplayer(DialogFactory dialogFactory, AnalyticsService analyticsService,
		Logger log, SellaLio sellaLio,
		Activity activity, String currentPlan,
		EmptyHolder alertDialogBuilderFactory, ApiConfigManager apiConfigManager,
		PlaceholderHelper placeholderHelper, ActivityLauncher activityLauncher) {
		this(dialogFactory, analyticsService,
			log, activity, alertDialogBuilderFactory, apiConfigManager, sellaLio, placeholderHelper, activityLauncher);
		this.currentPlan = currentPlan;
	}


	/**
	 * Sends an app-error analytics event, then shows a dialog whose message ends in the code, e.g.
	 * "Server error" with 5 becomes "Server error (code:5)"; the dialog cannot be dismissed by
	 * back or an outside touch, so the user must press OK and run onClickListener.
	 */
	protected void constructErrorMessageWithCode(String title, String errorMessage,
	                                           MessageType mMessageType, int errorCode,
	                                           OnClickListener onClickListener) {
		analyticsService.trackEvent(
				R.string.event_app_error,
				analyticsService
						.buildErrorAttributes(title, errorMessage, errorCode));
		String messageText = errorMessage + " (code:" + errorCode + ")";
		DialogDetails dialogDetails = new DialogDetails(activity, mMessageType, title, messageText,
				activity.getString(R.string.ok), null, null, null);
		createAndShowErrorMessage(dialogDetails, onClickListener);
	}

	/**
	 * Shows the message with its code and makes OK press back on the activity; unlike the other
	 * code-suffixed variant it sends no analytics event.
	 */
	public void tokensUnavailableErrorMessage(String title, String currentErrorMessage,
			MessageType mMessageType, int errorCode) {
		String MessageText = currentErrorMessage + " (code:" + errorCode + ")";
		DialogDetails dialogDetails = new DialogDetails(activity, mMessageType, title, MessageText,
				activity.getString(R.string.ok), null, null, null);
		dialogDetails.setPositiveListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.onBackPressed();
			}
		});
		Dialog dialog = mDialogFactory.createDialog(dialogDetails);
		// Both calls together force the user to press OK, so the back press always comes from the
		// button.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// The owner activity is taken from the dialog the factory built, not from the activity
		// field.
		mDialogFactory.showDialog(dialog.getOwnerActivity(), dialog);
	}

	/**
	 * No analytics and no code suffix; useBackPress picks between onBackPressed and finish when OK
	 * is pressed.
	 */
	public void constructErrorMessage(String title, String errorMessage,
	                                  MessageType mMessageType, boolean useBackPress) {
		DialogDetails dialogDetails = new DialogDetails(activity, mMessageType, title, errorMessage,
				activity.getString(R.string.ok), null, null, null);
		dialogDetails.setPositiveListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (useBackPress) {
					activity.onBackPressed();
				} else {
					activity.finish();
				}
			}
		});
		Dialog dialog = mDialogFactory.createDialog(dialogDetails);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		mDialogFactory.showDialog(dialog.getOwnerActivity(), dialog);
	}

	/**
	 * The variant most NabException codes use: it tracks the error, appends " (code:N)" and, only
	 * when the activity is a NabSplashLogoActivity, makes OK finish it.
	 */
	void constructErrorMessageWithCode(String title, String errorMessage,
	                                           MessageType mMessageType, int errorCode) {
		analyticsService.trackEvent(
				R.string.event_app_error,
				analyticsService
						.buildErrorAttributes(title, errorMessage, errorCode));
		String messageText = errorMessage + " (code:" + errorCode + ")";
		DialogDetails dialogDetails = new DialogDetails(activity, mMessageType, title, messageText,
				activity.getString(R.string.ok), null, null, null);
		// For any other activity no positive listener is set here, so OK does only what the
		// factory's dialog does by default.
		if (activity instanceof NabSplashLogoActivity) {
			dialogDetails.setPositiveListener(new ActivityFinisher(activity));
		}
		// Cancelability is left as the factory builds it, unlike the variants that call
		// setCancelable(false).
		Dialog dialog = mDialogFactory.createDialog(dialogDetails);
		mDialogFactory.showDialog(dialog.getOwnerActivity(), dialog);
	}

	/**
	 * Tracks the error code in analytics but leaves it out of the visible message; OK always
	 * finishes the activity.
	 */
	protected void constructErrorMessage(String title, String errorMessage, MessageType mMessageType,
	                                   int errorCode) {
		analyticsService.trackEvent(
				R.string.event_app_error,
				analyticsService
						.buildErrorAttributes(title, errorMessage, errorCode));
		DialogDetails dialogDetails = new DialogDetails(activity, mMessageType, title, errorMessage,
				activity.getString(R.string.ok), null, null, null);
		dialogDetails.setPositiveListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		});
		Dialog dialog = mDialogFactory.createDialog(dialogDetails);
		mDialogFactory.showDialog(dialog.getOwnerActivity(), dialog);
	}

	/**
	 * No analytics; the caller's listener runs on OK and the dialog cannot be cancelled, through
	 * createAndShowErrorMessage.
	 */
	protected void constructErrorMessage(String title, String errorMessage, MessageType mMessageType,
			OnClickListener onClickListener) {
		DialogDetails dialogDetails = new DialogDetails(activity, mMessageType, title, errorMessage,
				activity.getString(R.string.ok), null, null, null);
		createAndShowErrorMessage(dialogDetails, onClickListener);
	}

	/**
	 * Sends only the analytics event, with no dialog. The code arrives as text: "4608" is sent as
	 * 4608, while null or a non-number such as "abc" is sent as 0.
	 */
	protected void tagErrorDialogTitleAndMessage(String title, String errorMessage,
			String errorCode) {
		int errorCodeInt = 0;
		if (errorCode != null) {
			try {
				errorCodeInt = Integer.parseInt(errorCode);
			} catch (NumberFormatException e){
				// If we can't get an error code - whatever
			}
		}
		analyticsService.trackEvent(
				R.string.event_app_error,
				analyticsService
						.buildErrorAttributes(title, errorMessage, errorCodeInt));
	}

	/**
	 * Shared last step for the listener-taking variants: it overwrites alertDialog with the new
	 * dialog, so a listener that later dismisses alertDialog hits the most recent one.
	 */
	private void createAndShowErrorMessage(DialogDetails dialogDetails,
			DialogInterface.OnClickListener onClickListener) {
		dialogDetails.setPositiveListener(onClickListener);
		alertDialog = mDialogFactory.createDialog(dialogDetails);
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		mDialogFactory.showDialog(alertDialog.getOwnerActivity(), alertDialog);
	}

	/**
	 * Shows the generic SSL error; on OK a device that is not yet provisioned closes the whole
	 * task with finishAffinity, otherwise the home screen is launched.
	 */
	public void constructSslUnverifiedDialog() {
		String errorTitle = activity.getString(R.string.ssl_error_title);
		String errorMessage = getTextWithApplicationLabel(R.string.ssl_error_msg);
		constructErrorMessage(errorTitle, errorMessage, MessageType.ERROR,
				new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(!sellaLio.isStateProvisioned()){
							activity.finishAffinity();
						}else {
							activityLauncher.launchHomeScreen(activity);
						}
					}
				});

	}

	/**
	 * Shows the account-creation error in a custom layout; analytics is sent only when
	 * shouldContactSPG is true, which from showErrorDialog means code 4611 but not 4608.
	 */
	private void constructErrorMessageForSPGAccountCreationError(String title,
			String errorMessage, int errorCode, boolean shouldContactSPG) {
		if(shouldContactSPG){
			analyticsService.trackEvent(
				R.string.event_app_error,
				analyticsService
					.buildErrorAttributes(title, errorMessage, errorCode));
		}

		// A new themed builder is made for each dialog, so the shared constructor builder and its
		// non-cancelable setting are not used here.
		AlertDialog.Builder errorBuilder = new AlertDialog.Builder(activity, R.style.Theme_AuthDialog);
		View contentView = activity.getLayoutInflater().inflate(
				R.layout.spg_account_member_account_creation_errordialog, null);
		errorBuilder.setView(contentView);
		setSPGAccountCreationViews(title, errorMessage, contentView);
		// Replaces spgErrorDialog, which the button handler set up in the previous step reads when
		// clicked.
		spgErrorDialog = getSpgErrorDialog(errorBuilder);
		mDialogFactory
				.showDialog(spgErrorDialog.getOwnerActivity(), spgErrorDialog);
	}



	/**
	 * Must be set before the account-creation dialog's button is pressed; otherwise the press does
	 * nothing and the dialog stays open.
	 */
	public void setButtonClickListener(ErrorDialogButtonClickCallBack errorDialogButtonClickCallBack) {
		this.errorDialogButtonClickCallBack = errorDialogButtonClickCallBack;
	}

	/**
	 * The inflated layout must contain dialogTitle, dialog_message and back_up_contact_btn with
	 * the font view types used in the casts, or the cast or setText fails.
	 */
	private void setSPGAccountCreationViews(String title, String errorMessage, View contentView) {
		FontTextView dialogTitle = (FontTextView) contentView
				.findViewById(R.id.dialogTitle);
		dialogTitle.setText(title);
		FontTextView dialogMessage = (FontTextView) contentView
				.findViewById(R.id.dialog_message);
		dialogMessage.setText(errorMessage);
		FontButtonView confirmationBtn = (FontButtonView) contentView
				.findViewById(R.id.back_up_contact_btn);
		confirmationBtn.setText(activity.getString(R.string.account_member_button_text));
		handleOKButtonClicks(confirmationBtn);
	}


	/**
	 * The click first dismisses the dialog, then runs the callback, then clears it, so a second
	 * press or a later dialog does not fire it again until setButtonClickListener is called anew.
	 */
	private void handleOKButtonClicks(FontButtonView confirmationBtn) {
		confirmationBtn.setOnClickListener(v -> {
			if(errorDialogButtonClickCallBack != null) {
				mDialogFactory.dismissDialog(spgErrorDialog.getOwnerActivity(),
					spgErrorDialog);
				errorDialogButtonClickCallBack.onPositiveButtonClick();
				errorDialogButtonClickCallBack = null;
			}
		});
	}

	/**
	 * Setting the owner activity matters because showDialog and dismissDialog are given
	 * dialog.getOwnerActivity(), which a bare builder-made dialog would not have.
	 */
	protected AlertDialog getSpgErrorDialog(AlertDialog.Builder errorDailogBuilder) {
		AlertDialog spgErrorDialog = errorDailogBuilder.create();
		spgErrorDialog.setOwnerActivity(activity);
		return spgErrorDialog;
	}

	/**
	 * Looks up the string resource with its placeholders filled in by PlaceholderHelper, for
	 * messages that name the application.
	 */
	protected String getTextWithApplicationLabel(int defaultWithMDN) {
		return placeholderHelper.getFullPlaceholderString(
			defaultWithMDN);
	}

	private String getUnknownErrorMessage() {
		return getTextWithApplicationLabel(R.string.EMSG_UNKNOW_ERROR);
	}

	/**
	 * On OK it opens the Play Store page from the webview_playstore_url resource, then returns
	 * RESULT_CANCELED with extra back_key_action = 1 and finishes; setResult must come before
	 * finish for the caller to receive it.
	 */
	private void constructErrorMessageForSamlSSl(String title, String errorMessage, MessageType mMessageType) {
		DialogDetails dialogDetails = new DialogDetails(activity, mMessageType, title,
				errorMessage, activity.getString(R.string.ok), null, null, null);
		dialogDetails.setPositiveListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sellaLio.launchPlaystore(activity.getString(R.string.webview_playstore_url), activity);
				Intent intent = new Intent();
				intent.putExtra("back_key_action", 1);
				activity.setResult(Activity.RESULT_CANCELED, intent);
				activity.finish();
			}
		});
		Dialog dialog = mDialogFactory.createDialog(dialogDetails);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		mDialogFactory.showDialog(dialog.getOwnerActivity(), dialog);
	}



	/**
	 * Buttons of the unrecoverable-service dialog: yes dismisses and starts the call flow, no only
	 * dismisses.
	 */
	private void handleButtonClicks(FontButtonView buttonYes,
			FontButtonView buttonNo) {
		buttonYes.setOnClickListener(v -> {
			mDialogFactory.dismissDialog(spgErrorDialog.getOwnerActivity(),
				spgErrorDialog);
			handlePermissionForCallPhone();
		});

		buttonNo.setOnClickListener(v -> mDialogFactory.dismissDialog(spgErrorDialog.getOwnerActivity(),
			spgErrorDialog));
	}

	/**
	 * When the permission is missing it only requests it with request code 10 and does not start
	 * the intent, so the activity's permission-result handling decides whether the call follows.
	 */
	protected void askForPermission(Intent intent, String permission) {
		int phoneCallPermission = ContextCompat.checkSelfPermission(activity, permission);
		if (phoneCallPermission != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat
					.requestPermissions(activity, new String[] { permission }, 10);
		}else{
			try{
				activity.startActivity(intent);
			}catch(ActivityNotFoundException exception){
				log.e(ErrorDisplayer.class.getName(), "Activity is not there ", exception);
			}
		}
	}

	/**
	 * Builds an ACTION_CALL intent whose data is the customer_care_number string parsed as a Uri;
	 * ACTION_CALL needs CALL_PHONE, hence the permission check.
	 */
	protected void handlePermissionForCallPhone() {
		Intent callintent = new Intent(Intent.ACTION_CALL);
		callintent.setData(Uri.parse(activity.getString(R.string.customer_care_number)));
		askForPermission(callintent, "android.permission.CALL_PHONE");
	}

	/**
	 * Does nothing when the activity is null or finishing, since a dialog cannot be shown on it;
	 * otherwise picks a text and dialog variant from the error code.
	 */
	public void showErrorDialog(NabException exception) {
		if (activity == null || activity.isFinishing()) {
			return;
		}

		final int errCode = exception.getErrorCode();
		// Cases that share a body are grouped by fall-through; any code not listed reaches
		// default, e.g. code 12 shows the unknown-error text as "... (code:12)".
		switch (errCode) {
			case 1:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_internal_error_header),
						activity.getString(R.string.EMSG_INVALID_SERVICE),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 2:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_internal_error_header),
						activity.getString(R.string.EMSG_PARAM_MISSING),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 3:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_internal_error_header),
						activity.getString(R.string.EMSG_INVALID_PARAM),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 4:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_internal_error_header),
						getTextWithApplicationLabel(R.string.EMSG_UNSUPPORTED_DC),
						MessageType.WARNING, exception.getErrorCode());
				break;

			// Unlike the other code-suffixed cases, this one passes a listener, so OK finishes the
			// activity and the dialog cannot be cancelled.
			case 5:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_internal_error_header),
						getTextWithApplicationLabel(R.string.EMSG_COMM_ERROR),
						MessageType.WARNING, exception.getErrorCode(),
						new OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								activity.finish();

							}
						});
				break;

			case 6:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_internal_error_header),
						activity.getString(R.string.EMSG_USER_AUTH_ERROR),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 7:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_internal_error_header),
						getTextWithApplicationLabel(R.string.EMSG_CONFIG_ERROR),
						MessageType.WARNING, exception.getErrorCode());
				break;

			// Uses the exception's message as a customer type: "business" in any case picks the
			// business wording and any other non-null text the residential one, while null keeps
			// the unknown-error text; OK then finishes the activity.
			case 46: {
				String unknownErrorMessage = getUnknownErrorMessage();
				if (exception.getErrorMessage() != null) {
					String customerText;
					if (exception.getErrorMessage().equalsIgnoreCase("business")) {
						customerText = activity.getString(R.string.authenticate_dialog,
								activity.getResources().getString(R.string.business_customer));
					} else {
						customerText = activity.getString(R.string.authenticate_dialog,
								activity.getResources().getString(R.string.residential_customer));
					}
					unknownErrorMessage = placeholderHelper.replaceAllPlaceholders(customerText);
				}
				constructErrorMessage(activity.getString(R.string.application_label_notification),
						unknownErrorMessage, MessageType.WARNING, exception.getErrorCode());
				break;
			}

			// Goes back on OK rather than finishing, and sends no analytics event.
			case 47:
				constructErrorMessage(activity.getString(R.string.error_dialog_title),
						activity.getString(R.string.mdn_mismatch), MessageType.ERROR, true);
				break;

			case 403:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_INVALID_ACCOUNT_ERROR),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 404:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_ACCOUNT_NOT_EXISTS),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 416:
				constructErrorMessageWithCode(
						activity.getString(R.string.spg_duplicate_order_header),
						activity.getString(R.string.spg_duplicate_order),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 417:
				constructErrorMessageWithCode(
						activity.getString(R.string.spg_prepaid_mdn_header),
						activity.getString(R.string.spg_prepaid_mdn),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 433:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_NAB_TOKEN_EXPIRED),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 434:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_NAB_TOKEN_INVALID),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 8:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_SERVER_BUSY),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 9:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						getTextWithApplicationLabel(R.string.EMSG_SECURITY_ERROR),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 10:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						getTextWithApplicationLabel(R.string.EMSG_DATABASE_ERROR),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 11:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_internal_error_header),
						getUnknownErrorMessage(),
						MessageType.WARNING, exception.getErrorCode());
				break;

			// Six unrelated codes share the invalid-account text; 403 shows the same text from its
			// own case.
			case 27:
			case 401:
			case 4086:
			case 4177:
			case 4178:
			case 10007:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_INVALID_ACCOUNT_ERROR),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 36:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_internal_error_header),
						activity.getString(R.string.SMS_PIN_NOT_RECEIVED),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 38:
				constructErrorMessage(activity.getString(R.string.warning_generic_title),
						activity.getString(R.string.error_please_try_again_later),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 42:
				constructErrorMessageWithCode(
						activity.getString(R.string.SYNCML_ENDPOINT_NOT_EXIST_TITLE),
						getTextWithApplicationLabel(R.string.SYNCML_ENDPOINT_NOT_EXIST),
						MessageType.WARNING, exception.getErrorCode());
				break;

			// Same title and text as code 58, but here OK either closes the task or goes home
			// depending on provisioning.
			case 56:
				constructSslUnverifiedDialog();
				break;

			// Uses the variant whose OK always finishes the activity and which tracks the code but
			// does not show it.
			case 58:
				constructErrorMessage(activity.getString(R.string.ssl_error_title),
						getTextWithApplicationLabel(R.string.ssl_error_msg), MessageType.ERROR,
						exception.getErrorCode());
				break;

			case 422:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_internal_error_header),
						getUnknownErrorMessage(),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 425:
				constructErrorMessageWithCode(
						activity.getString(R.string.spg_corporate_plan_header),
						activity.getString(R.string.spg_corporate_plan),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 500:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						getUnknownErrorMessage(),
						MessageType.WARNING, exception.getErrorCode());
				break;

			// Shows the server's own message when it has one; the fallback is the raw
			// unknown-error string, without the placeholder filling that code 3004 applies.
			case 3001:
			case 3002:
			case 3003: {
				String defaultMessage = activity.getString(R.string.EMSG_UNKNOW_ERROR);
				String errorMessage = exception.getErrorMessage() != null ? exception.getErrorMessage()
						: defaultMessage;
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						errorMessage,
						MessageType.WARNING, exception.getErrorCode());
				break;
			}

			case 3004:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						getTextWithApplicationLabel(R.string.EMSG_UNKNOW_ERROR),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 3006:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_CANNOT_UNDO_ROLLBACK),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 4001:
			case 4002:
			case 4003:
			case 4004:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						getTextWithApplicationLabel(R.string.EMSG_DEDUPE_LOGIN_FAILED),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 4005:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.share_contact_not_found),
						MessageType.WARNING, exception.getErrorCode());
				break;

			// Fifteen codes share the endpoint-name-exists text.
			case 4010:
			case 4052:
			case 4053:
			case 4061:
			case 4065:
			case 4090:
			case 4092:
			case 4096:
			case 4098:
			case 4105:
			case 4135:
			case 4148:
			case 4154:
			case 4158:
			case 4168:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_ENDPOINT_NAME_ALREADY_EXISTS),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 4019:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						getTextWithApplicationLabel(R.string.EMSG_DATABASE_OPERATION_ERROR),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 4106:
				constructErrorMessageWithCode(
						activity.getString(R.string.unable_to_provision),
						activity.getString(R.string.EMSG_ENDPOINT_EXCEEDS_IMITATION),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 4542:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_ACCOUNT_WITH_MDN_ALREADY_EXIST),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 4544:
			case 4545:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_ACCOUNT_NOT_PROVISIONED),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 4546:
				constructErrorMessage(
						activity.getString(R.string.account_deactivated_dialog_header),
						getTextWithApplicationLabel(R.string.account_deactivated_dialog_message),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 4547:
				constructErrorMessage(
						activity.getString(R.string.account_suspended_title),
						getTextWithApplicationLabel(R.string.account_suspended_message),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 4549:
			case 4550:
				constructErrorMessageWithCode(
						activity.getString(R.string.unable_to_provision),
						activity.getString(R.string.dv_rpg_account_error),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 4551:
			case 10051:
				constructErrorMessage(
						activity.getString(R.string.merge_in_progress_header),
						getTextWithApplicationLabel(R.string.account_suspended_during_merge),
						MessageType.WARNING, exception.getErrorCode());
				break;

			// On a tablet the customer-care call button is hidden and the remaining button reads
			// OK; on a phone it reads no thanks and the call button stays.
			case 4600: {
				boolean isTablet = apiConfigManager.isTablet();
				if (isTablet) {
					constructErrorMessageForSPGUnrecoverable(
							activity.getString(R.string.spg_error_dialog_title),
							activity.getString(R.string.spg_error_dialog_tablet_body),
							activity.getString(R.string.ok),
							isTablet);
				} else {
					constructErrorMessageForSPGUnrecoverable(
							activity.getString(R.string.spg_error_dialog_title),
							activity.getString(R.string.spg_error_dialog_body),
							activity.getString(R.string.no_thanks_button),
							isTablet);
				}
				break;
			}

			case 4601:
				constructErrorMessageWithCode(
						activity.getString(R.string.spg_invalid_subscriber_header),
						activity.getString(R.string.spg_invalid_subscriber),
						MessageType.WARNING, exception.getErrorCode());
				break;

			// Formats the current plan name into the message, which is null if the first
			// constructor was used.
			case 4602:
				constructErrorMessageWithCode(
						activity.getString(R.string.spg_duplicate_request_header),
						activity.getString(R.string.spg_duplicate_request, currentPlan),
						MessageType.WARNING, exception.getErrorCode());
				break;

			// Passes the literal 4608 and false, so this account-creation dialog sends no
			// analytics event.
			case 4608:
				constructErrorMessageForSPGAccountCreationError(
						activity.getString(R.string.account_member_quota_upgrade_header),
						activity.getString(R.string.account_member_text),
						4608, false);
				break;

			case 4609:
				constructErrorMessage(
						activity.getString(R.string.account_member_quota_upgrade_header),
						activity.getString(R.string.account_member_quota_upgrade_failed_text),
						MessageType.WARNING, exception.getErrorCode());
				break;

			// The literal 4610 matches the case value, so the tracked code equals the exception's
			// code.
			case 4610:
				constructErrorMessage(
						activity.getString(R.string.insufficient_funds_error_title),
						activity.getString(R.string.insufficient_funds_non_retryable_error_message, currentPlan),
						MessageType.WARNING, 4610);
				break;

			// Retryable variant: unlike 4608 it is tracked, and its button runs the callback set
			// through setButtonClickListener.
			case 4611:
				constructErrorMessageForSPGAccountCreationError(
						activity.getString(R.string.insufficient_funds_error_title),
						activity.getString(R.string.insufficient_funds_retryable_error_message, currentPlan),
						4611, true);
				break;

			// OK presses back instead of finishing, and no analytics event is sent.
			case 7500:
				tokensUnavailableErrorMessage(
						activity.getString(R.string.nab_internal_error_header),
						getUnknownErrorMessage(),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 7800:
			case 7801:
				constructErrorMessageWithCode(activity.getString(R.string.nab_internal_error_header),
						activity.getString(R.string.link_account_error),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 7802:
				constructErrorMessageWithCode(activity.getString(R.string.nab_internal_error_header),
						activity.getString(R.string.link_already_exist_error),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 10001:
			case 10026:
				constructErrorMessageWithCode(
						activity.getString(R.string.sam_invalid_login_header),
						activity.getString(R.string.sam_invalid_login),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 10009:
				constructErrorMessageWithCode(
						activity.getString(R.string.sam_account_locked_header),
						activity.getString(R.string.sam_account_locked),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 10024:
				constructErrorMessageWithCode(
						activity.getString(R.string.sam_incomplete_profile_setup_header),
						activity.getString(R.string.sam_incomplete_profile_setup),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 10025:
				constructErrorMessageWithCode(
						activity.getString(R.string.sam_invalid_external_configuration_header),
						activity.getString(R.string.sam_invalid_external_configuration),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 13:
			case 14:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_UPDATE_REQUIRED),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 15:
				constructErrorMessageWithCode(
						activity.getString(R.string.mdn_change_title),
						activity.getString(R.string.EMSG_MDNCHANGE),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 16:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_ACCOUNT_EXISTS),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 19:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_internal_error_header),
						activity.getString(R.string.EMSG_USER_NOT_ELIGIBLE),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 20:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_internal_error_header),
						activity.getString(R.string.EMSG_DEVICE_LOCKED),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 21:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_ACCOUNT_LOCKED),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 22:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_FMS_CONNECTION_FAILED),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 23:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_internal_error_header),
						activity.getString(R.string.EMSG_OPERATION_NOT_ALLOWED),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 24:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_internal_error_header),
						activity.getString(R.string.EMSG_OPERATION_FAILED),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 25:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_SYNC_UNAUTHORIZED_ERROR),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 29:
			case 31:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_SERVER_FORBIDDEN),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 30:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_internal_error_header),
						activity.getString(R.string.EMSG_CONTACT_SYNC_DISABLED),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 32:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_internal_error_header),
						activity.getString(R.string.EMSG_SYNC_TEMPORARILY_DISABLED),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 33:
				constructErrorMessage(activity.getString(R.string.nab_internal_error_header),
						activity.getString(R.string.EMSG_DEVICE_MDN_NOT_FOUND),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 49:
			case 50:
				constructErrorMessage(activity.getString(R.string.error_dialog_title)
						, activity.getString(R.string.saml_error_message), MessageType.ERROR, true);
				break;

			case 51:
				constructErrorMessage(activity.getString(R.string.error_dialog_title)
						, activity.getString(R.string.invalid_vzt_credentials), MessageType.ERROR, true);
				break;

			case 52:
				constructErrorMessage(activity.getString(R.string.warning_generic_title)
						, activity.getString(R.string.link_account_error), MessageType.ERROR, true);
				break;

			case 53:
				constructErrorMessageForSamlSSl(activity.getString(R.string.error_dialog_title)
						, activity.getString(R.string.saml_ssl_error), MessageType.ERROR);
				break;

			case 54:
				// No dialog is shown for this code.
				break;

			case 350:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_LDAP_CONNECTION_ERROR),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 351:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_LDAP_TOKEN_INVALID),
						MessageType.WARNING, exception.getErrorCode());
				break;

			case 352:
			case 353:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_error_header),
						activity.getString(R.string.EMSG_USER_SPC_AUTH_ERROR),
						MessageType.WARNING, exception.getErrorCode());
				break;

			// Reached by every code without its own case, including negative values.
			default:
				constructErrorMessageWithCode(
						activity.getString(R.string.nab_internal_error_header),
						getUnknownErrorMessage(),
						MessageType.WARNING, exception.getErrorCode());
				break;
		}
	}


	/**
	 * Shows the unrecoverable-service dialog in a custom themed layout; like the account-creation
	 * dialog it replaces spgErrorDialog, which the button handlers read on click.
	 */
	private void constructErrorMessageForSPGUnrecoverable(String title, String errorMessage,
			String negativeText, boolean isTablet) {
		AlertDialog.Builder errorBuilder = new AlertDialog.Builder(activity, R.style.Theme_AuthDialog);
		View contentView = activity.getLayoutInflater().inflate(
				R.layout.spgunrecoverableserviceerrordialog, null);
		errorBuilder.setView(contentView);
		setViews(title, errorMessage, negativeText, isTablet, contentView);
		spgErrorDialog = getSpgErrorDialog(errorBuilder);
		mDialogFactory
				.showDialog(spgErrorDialog.getOwnerActivity(), spgErrorDialog);
	}

	/**
	 * The layout must contain dialogTitle, dialog_message, contact_customer_care_btn and
	 * no_thanks_btn with the cast types, or the cast or setText fails.
	 */
	private void setViews(String title, String errorMessage, String negativeText,
			boolean isTablet, View contentView) {
		FontTextView dialogTitle = (FontTextView) contentView
				.findViewById(R.id.dialogTitle);
		dialogTitle.setText(title);

		FontTextView dialogMessage = (FontTextView) contentView
				.findViewById(R.id.dialog_message);
		dialogMessage.setText(errorMessage);

		FontButtonView yesButton = (FontButtonView) contentView
				.findViewById(R.id.contact_customer_care_btn);
		yesButton.setText(activity.getString(R.string.spg_error_dialog_positive));

		FontButtonView noButton = (FontButtonView) contentView
				.findViewById(R.id.no_thanks_btn);
		noButton.setText(negativeText);

		// With the yes button gone, a tablet user can only dismiss, so the call-permission path is
		// reachable only on phones.
		if (isTablet) {
			yesButton.setVisibility(View.GONE);
		}
		handleButtonClicks(yesButton, noButton);
	}

	/**
	 * Each call builds a fresh dialog from the shared non-cancelable builder and stores it in
	 * spgErrorDialog, replacing any earlier one.
	 */
	public void showErrorDialog(String errorMessage) {
		spgErrorDialog = getSpgErrorDialog(errorDailogBuilder);
		spgErrorDialog.setMessage(errorMessage);
		spgErrorDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.ok),
			(dialog, which) -> {
				// Reads spgErrorDialog when the button is pressed, so it dismisses the dialog
				// stored last.
				mDialogFactory.dismissDialog(spgErrorDialog.getOwnerActivity(), spgErrorDialog);
			});
		mDialogFactory.showDialog(spgErrorDialog.getOwnerActivity(), spgErrorDialog);
	}

	/**
	 * Shows a configuration-download error whose listener is given to DialogDetails directly
	 * instead of through setPositiveListener; no analytics is sent and cancelability is left to
	 * the factory.
	 */
	public void showSncConfigDownloadFailureDialog(final OnClickListener backButtonClickListener) {
		DialogDetails dialogDetails = new DialogDetails(
				activity,
				MessageType.ERROR,
				activity.getString(R.string.error_dialog_title),
				activity.getString(R.string.dialog_error_downloading_configuration),
				activity.getString(R.string.ok),
				backButtonClickListener,
				null,
				null);
		Dialog dialog = mDialogFactory.createDialog(dialogDetails);
		mDialogFactory.showDialog(dialog.getOwnerActivity(), dialog);
	}

	/**
	 * Returns a listener that either finishes the activity or dismisses alertDialog; the field is
	 * read at click time, after createAndShowErrorMessage has stored the dialog this listener
	 * belongs to.
	 */
	protected DialogInterface.OnClickListener provideSslSignatureMismatchDialogInterface(final boolean finishActivity) {
		return (d, i) -> {
			if (finishActivity) {
				activity.finish();
			} else {
				mDialogFactory.dismissDialog(alertDialog.getOwnerActivity(), alertDialog);
			}
		};
	}

	/**
	 * Skips showing on a null or finishing activity; a null exception or null code falls through
	 * to the generic SSL text.
	 */
	public void showSslErrorDialog(SncException exception, boolean finishActivity) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		String errCode = null;
		if (exception != null) {
			errCode = exception.getCode();
		}

		String errorTitle;
		String errorMessage;
		// Codes are compared as text: "552" gives the retry title with the connectivity message,
		// "57" the no-internet texts, and anything else, such as "552 " or "abc", the SSL error.
		if (errCode != null && errCode.equals(String.valueOf(552))) {
			errorTitle = activity.getString(R.string.atp_auth_retry_dialog_title);
			errorMessage = placeholderHelper.getFullPlaceholderString(R.string.connectivity_error_msg);
		} else if (errCode != null && errCode.equals(String.valueOf(57))) {
			errorTitle = activity.getString(R.string.no_internet_connectivity);
			errorMessage = activity.getString(R.string.no_internet_connectivity_message);
		} else {
			errorTitle = activity.getString(R.string.ssl_error_title);
			errorMessage = getTextWithApplicationLabel(R.string.ssl_error_msg);
		}
		// Goes through createAndShowErrorMessage, so the dialog cannot be cancelled and no
		// analytics event is sent.
		constructErrorMessage(errorTitle, errorMessage, MessageType.ERROR
				, provideSslSignatureMismatchDialogInterface(finishActivity));
	}



	/**
	 * Positive listener that finishes the activity it was given, used by the code-suffixed variant
	 * on the splash activity.
	 */
	static class ActivityFinisher implements DialogInterface.OnClickListener {
		private final Activity activity;

		ActivityFinisher(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// A null activity makes the click do nothing beyond what the dialog itself does.
			if (activity != null) {
				activity.finish();
			}
		}
	}

}

/*
 * Provides shared UI helpers: reading and writing flags in the private "ch_prefs" preferences
 * file, building and showing alert dialogs through the injected DialogFactory, letting the user
 * pick a Google account, and small device and app checks. Seven preference accessors go through
 * getNabPreferences, and the two dialog paths that open "ch_prefs" themselves read the same file,
 * so a flag written in one place is seen by the others. Most dialog flows resolve strings
 * (placeholders via PlaceholderHelper, "##" tokens via SpanUtils), wrap button callbacks so they
 * notify a caller-supplied listener, then hand the dialog to DialogFactory to show. Apart from
 * injected collaborators and the promo path, the only state held in memory is the
 * vztLoginFromTools flag; everything else lives in preferences or in the session store obtained
 * from mSellaLio.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.ByteSizeFormatter;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.CustomAlertDialog;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails.MessageType;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesData;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.bridato.syncdrive.android.ui.util.PrimaryUserChecker;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.features.CloudFeature;
import com.tracfone.simple.cloud.R;

import app.gamma.GammaItem;
import app.text.spans.SpanUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NabUiUtils {
    protected Logger mLog;
    /**
     * Appended to the app's internal files directory to locate the promo cards directory that
     * removeExistingPromoCards deletes.
     */
    String PROMO_FILE_PATH = "/promo_cards";
    ApiConfigManager mApiConfigManager;
    SellaLio mSellaLio;
    AccountHelper androidAccountHelper;
    GammaItem fileFactory;
    private static final String LOG_TAG = NabUiUtils.class.getName();
    private final Context context;
    private final DialogFactory dialogFactory;
    private PrimaryUserChecker userManager;
    private PlaceholderHelper placeholderHelper;
    private final SpanUtils spanTokensHelper;
    /**
     * Held only on this instance; removeVZTCredentialsFromPrefs removes the related preference key
     * but does not reset this flag.
     */
    private boolean vztLoginFromTools;

    /**
     * Stores the collaborators as given; no preferences, files or resources are read until a
     * method needs them.
     */
    public NabUiUtils(Context context, DialogFactory dialogFactory, GammaItem gammaItem, SellaLio sellaLio,
            AccountHelper androidAccountManager, ApiConfigManager apiConfigManager, Logger log,
            PrimaryUserChecker primaryUserChecker, PlaceholderHelper placeholderHelper,
            SpanUtils spannedTokensHelper) {
        this.context = context;
        this.dialogFactory = dialogFactory;
        this.userManager = primaryUserChecker;
        this.fileFactory = gammaItem;
        this.mSellaLio = sellaLio;
        this.mLog = log;
        this.androidAccountHelper = androidAccountManager;
        this.mApiConfigManager = apiConfigManager;
        this.placeholderHelper = placeholderHelper;
        this.spanTokensHelper = spannedTokensHelper;
    }

    /**
     * @param context
     * @param localDeleteDate string in (dd/MM/yyyy) format
     * @return String in format e.g. January 12
     */
    public static String getDvAccountDeletePendingMonthAndDate(Context context, String localDeleteDate) {
        // Stays null, and is returned as null, when parsing fails or the month index falls outside
        // the month_names array.
        String deletePendingDate = null;
        DateFormat dfFrom;
        try {
            Calendar cal = Calendar.getInstance();
            // The input must be day/month/four-digit year separated by slashes; a string that does
            // not parse throws ParseException, which is printed and leaves the result null.
            dfFrom = new SimpleDateFormat("dd/MM/yyyy");
            Date date = dfFrom.parse(localDeleteDate);
            cal.setTime(date);
            // Calendar months are zero-based, so a month field of 03 gives index 2 and picks the
            // third entry of month_names, after which a space and the day of month are appended.
            int month = cal.get(cal.MONTH);
            String[] monthNames = context.getResources().getStringArray(R.array.month_names);
            deletePendingDate = monthNames[month];
            deletePendingDate = deletePendingDate + " " + cal.get(cal.DATE);
        } catch (ArrayIndexOutOfBoundsException planname) {
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return deletePendingDate;
    }

    /**
     * True only when the session store marks the device as GED and no GED Google account name has
     * been saved there yet.
     */
    public boolean checkGoogleDialogNeedToShow(Activity activity) {
        return isDeviceGED(activity) && getGEDGoogleAccount(activity) == null;
    }

    /**
     * The message is set first and placeholders are then replaced inside that view; the builder
     * comes back unshown so callers can add buttons and radio choices before showing it.
     */
    public NabCustomAlertDialogBuilder createGoogleAccountListDialog(Activity activity, String title, String message) {
        View messageView = activity.getLayoutInflater().inflate(R.layout.google_account_list_dialog, null, false);
        TextView emailStaticText = (TextView) messageView.findViewById(R.id.emailStaticText);
        emailStaticText.setText(message);
        placeholderHelper.replacePlaceholdersInView(emailStaticText);
        NabCustomAlertDialogBuilder builder = new NabCustomAlertDialogBuilder(activity);
        builder.setView(messageView);
        builder.setTitle(title);
        return builder;
    }

    public int getDvAccountStatusCode(Activity activity) {
        // Defaults to 0 when no status has been stored; showDvAccountDisableDialog compares this
        // value against 4548.
        return getNabPreferences().getInt("dvAccountStatusCode", 0);
    }

    public boolean getDvDisableDiaglogShown(Activity activity) {
        return getNabPreferences().getBoolean("isDvDisableDiaglogShown", false);
    }

    public String getGEDGoogleAccount(Activity activity) {
        // Read from the session store obtained from mSellaLio, not from ch_prefs; null means no
        // account has been saved, which checkGoogleDialogNeedToShow relies on.
        return mSellaLio.getSessionManagerInstance(activity).getString("ged_Account_Name", null);
    }

    public String getLobIndicator() {
        return getNabPreferences().getString("lobIndicator", null);
    }

    public SharedPreferences getNabPreferences() {
        // Opened with MODE_PRIVATE on the injected context; the methods here that name "ch_prefs"
        // directly open this same file.
        return context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
    }

    public boolean hasTheUserBeenLoggedOut() {
        SharedPreferences nabPrefs = getNabPreferences();
        // Checking if the user has been logged out from the NAB preferences.
        return nabPrefs.getBoolean("logout", false);
    }

    public boolean isAppInSystemSpace(Context context) {
        try {
            ApplicationInfo ai;
            // Returns false without a lookup when the context or its package manager is null, and
            // also when the lookup throws NameNotFoundException.
            if (context != null && context.getPackageManager() != null) {
                ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null) {
                    // Only the FLAG_SYSTEM bit of the app's flags is tested; every other flag is
                    // ignored.
                    boolean isSystemPackage = ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
                    return isSystemPackage;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }


    public boolean isDeviceGED(Activity activity) {
        return mSellaLio.getSessionManagerInstance(activity).getBoolean("is_Device_GED", false);

    }

    public boolean isHomeScrFirstUse() {
        SharedPreferences nabPrefs = getNabPreferences();
        // Negates the stored flag, so this reports true until something else writes
        // home_screen_ever_shown as true; this method only reads it.
        boolean isFirstUse = !nabPrefs.getBoolean("home_screen_ever_shown", false);
        mLog.debug(LOG_TAG, "isFirstUse:%b", isFirstUse);
        return isFirstUse;
    }

    @SuppressLint({"NewApi", "InlinedApi"})
    public boolean isPhoneUserAllowed() {
        return userManager.isPrimaryUser();
    }

    public boolean isVztLoginFromTools() {
        return vztLoginFromTools;
    }

    public void removeExistingPromoCards() {
        GammaItem gammaItem = fileFactory;
        // Resolves to the promo_cards directory under the app's internal files directory.
        String path = context.getFilesDir().getPath() + NabUiUtils.this.PROMO_FILE_PATH;
        // Throws NullPointerException before any file is touched when no GammaItem was injected;
        // the GammaItem is not otherwise used here.
        if (gammaItem == null) {
            throw null;
        }
        File file = new File(path);
        if (file.exists()) {
            if (file.isDirectory()) {
                // Deletes only direct children, and File.delete reports failure by returning
                // false, so a non-empty subdirectory is left in place and the parent delete below
                // then returns false without an exception.
                for (File c : file.listFiles()) {
                    c.delete();
                }
            }
            file.delete();
        }
    }

    public void removeVZTCredentialsFromPrefs() {
        SharedPreferences.Editor editor = getNabPreferences().edit();
        // Written with apply, so the removal is saved asynchronously; the vztLoginFromTools field
        // is left as it was.
        editor.remove("vzt_sign_in_from_tools");
        editor.apply();
    }

    public void setDvDisableDiaglogShown(boolean isDvDisableDiaglogShown) {
        // Saved asynchronously with apply; showDvAccountDisableDialog sets this to true every time
        // it runs.
        this.getNabPreferences().edit()
                .putBoolean("isDvDisableDiaglogShown", isDvDisableDiaglogShown).apply();
    }

    RadioGroup setGoogleAccountRadioButton(Activity activity, Dialog googleAccountListDialog, List<String> accountsList) {
        // Finds the radio group inside the layout that createGoogleAccountListDialog sets, so the
        // dialog passed in must come from that method.
        RadioGroup rGrp = googleAccountListDialog.findViewById(R.id.radioGroup);
        for (int i = 0; i < accountsList.size(); i++) {
            RadioButton rb = (RadioButton) activity.getLayoutInflater().inflate(R.layout.singup_email_radio_button,
                    rGrp, false);
            // Each button's id equals its list index, which is how the OK listener in
            // showGoogleAccountDialog maps the checked id back to an account: with three accounts
            // the ids are 0, 1 and 2, and checking the third gives accountsList.get(2).
            rb.setId(i);
            rb.setText(accountsList.get(i));
            rb.setTextSize(14);
            rb.setChecked(true);
            rGrp.addView(rb);
        }
        // A RadioGroup keeps one button checked, so after each added button claims the check, this
        // call settles the default on the first account, index 0.
        rGrp.check(0);
        return rGrp;
    }

    public void setVztLoginFromTools(boolean vztLoginFromTools) {
        this.vztLoginFromTools = vztLoginFromTools;
    }

    public CustomAlertDialog showAlertDialog(Activity activity, CustomAlertDialog customDialog) {
        // Returns customDialog unchanged, showing nothing, when the activity is null, when the
        // user ticked do-not-show-again earlier, or when the given dialog is already showing; only
        // otherwise is a new dialog built, shown and returned.
        if (activity != null) {
            final SharedPreferences sharedPref = activity.getSharedPreferences(
                    "ch_prefs",
                    Context.MODE_PRIVATE);
            if (sharedPref != null) {
                boolean shouldNotShowPopUp = sharedPref.getBoolean("DO_NOT_SHOW_CONTACTS_POPUP", false);
                if (!shouldNotShowPopUp) {
                    // Saves the checkbox state on every toggle, so unticking it again before
                    // pressing OK clears the flag.
                    CompoundButton.OnCheckedChangeListener checkboxListener = (compoundButton, isChecked) -> {
                            SharedPreferences.Editor prefsEditor = sharedPref.edit();
                            prefsEditor.putBoolean("DO_NOT_SHOW_CONTACTS_POPUP", isChecked);
                            prefsEditor.apply();
                    };
                    if (customDialog == null || !customDialog.isShowing()) {
                        // Holds the dialog created below so the OK button dismisses that one
                        final CustomAlertDialog[] shownDialog = new CustomAlertDialog[1];
                        DialogDetails details = new DialogDetails(activity, MessageType.INFORMATION,
                                activity.getString(R.string.wifi_dialog_title),
                                activity.getString(R.string.contacts_sync_tablet_info), activity.getString(R.string.ok),
                                (dialogInterface, i) -> {
                                        dialogFactory.dismissDialog(shownDialog[0].getOwnerActivity(), shownDialog[0]);
                                }, null, null, null, null, activity.getString(R.string.do_not_show_again),
                                checkboxListener);
                        customDialog = dialogFactory.createLegacyAlertDialog(details);
                        // Filled in after creation because the OK lambda is built before the
                        // dialog exists; the one-element array gives the lambda a final reference
                        // whose content is set here.
                        shownDialog[0] = customDialog;
                        // The owner activity must be set before showing, because both showDialog
                        // here and the OK handler read it through getOwnerActivity.
                        customDialog.setOwnerActivity(activity);
                        dialogFactory.showDialog(customDialog.getOwnerActivity(), customDialog);
                    }
                }
                return customDialog;
            }
            return customDialog;
        }
        return customDialog;
    }

    /**
     * Displays a dialog letting a user decide if they want to upgrade their plan or not
     *
     * @param manager          contains the logic for all kinds of plans
     * @param activity         the activity needed to create the dialog inside
     * @param n has two call backs for the user input, one for yes and one for no
     */
    public void showCloudTooSmallDialog(final DataClassesInterfaces manager, Activity activity, final TwoButtonsDialogListener n) {
        //Build our message
        DataClassesData dcdata = manager.getDataClassesData();
        // The next feature describes the offered upgrade, its quota and price; the current quota
        // comes from the same DataClassesData.
        CloudFeature upgradeFeature = dcdata.getNextFeature();
        ByteSizeFormatter upgradeQuota = dcdata.getQuota(upgradeFeature);
        ByteSizeFormatter currentQuota = dcdata.getCurrentQuota();

        // Format arguments, in order: current quota, upgrade quota, price, then the month or year
        // word; any billing period other than MONTHLY in any letter case, null included, selects
        // the year word.
        String message = this.context.getString(R.string.dialog_cloud_too_small_message,
                currentQuota.toString(), upgradeQuota.toString(), upgradeFeature.getPrice(),
                "MONTHLY".equalsIgnoreCase(upgradeFeature.getBillingPeriod()) ? this.context
                        .getString(R.string.dialog_cloud_too_small_message_month) : this.context
                        .getString(R.string.dialog_cloud_too_small_message_year));

        DialogInterface.OnClickListener upgradeListener = new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface di, int button) {
                // Notifies the caller before dismissing, the reverse of the order in
                // showConfirmUpgradeDialog.
                n.onClickPositive();
                di.dismiss();
            }
        };

        DialogInterface.OnClickListener declineListener = new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
                n.onClickNegative();
                dialogInterface.dismiss();
            }
        };

        // The change-selection text takes the primary button slot with the decline callback and
        // upgrade takes the secondary slot; the message goes through getSpanString and is then
        // converted to a String.
        showAlertDialog(activity, MessageType.INFORMATION,
                this.context.getString(R.string.dialog_cloud_too_small_title),
                getSpanString(message).toString(),
                this.context.getString(R.string.dialog_cloud_too_small_change_selection), declineListener,
                this.context.getString(R.string.dialog_cloud_too_small_upgrade), upgradeListener);
    }

    /**
     * Displays a dialog letting a user decide if they want to upgrade their plan or not
     *
     * @param manager          contains the logic for all kinds of plans
     * @param activity         the activity needed to create the dialog inside
     * @param n has two call backs for the user input, one for yes and one for no
     */
    public void showConfirmUpgradeDialog(final DataClassesInterfaces manager, Activity activity,
            final TwoButtonsDialogListener n) {
        //Build our message
        final DataClassesData dcdata = manager.getDataClassesData();
        final CloudFeature upgradeFeature = dcdata.getNextFeature();

        ByteSizeFormatter upgradeQuota = dcdata.getQuota(upgradeFeature);
        // Same wording pattern as the too-small message without the current quota, built by
        // getQuotaString.
        String message = this.getQuotaString(upgradeQuota, upgradeFeature);
        //Build dialogs
        DialogInterface.OnClickListener upgradeListener = new DialogInterface.OnClickListener() {

            @Override public void onClick(DialogInterface dialogInterface, int i) {
                // Dismisses before calling the listener, unlike showCloudTooSmallDialog, which
                // notifies first.
                dialogInterface.dismiss();
                n.onClickPositive();

            }
        };
        DialogInterface.OnClickListener declineListener = new DialogInterface.OnClickListener() {

            @Override public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                n.onClickNegative();
            }
        };
        // No takes the primary slot with the decline callback, Yes the secondary slot with the
        // upgrade callback.
        showAlertDialog(activity, MessageType.INFORMATION,
                this.context.getString(R.string.dialog_cloud_confirm_upgrade_title),
                this.getSpanString(message).toString(),
                this.context.getString(R.string.no), declineListener,
                this.context.getString(R.string.yes), upgradeListener);

    }

    public void showDvAccountDisableDialog(Activity activity) {
        // Passes no positive listener, so the OK button carries no extra action from this class.
        showDvAccountDisableDialog(activity, null);
    }

    /**
     * Reuses the Google account list layout as a plain message dialog: OK reports positive and
     * Back reports negative, each dismissing the dialog afterwards.
     */
    public void showJustSoYouKnow(Activity activity, final TwoButtonsDialogListener listener) {
        DialogInterface.OnClickListener okButtonListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClickPositive();
                dialog.dismiss();
            }
        };

        DialogInterface.OnClickListener backButtonListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClickNegative();
                dialog.dismiss();
            }
        };

        String message = getTextWithApplicationLabel(R.string.google_account_selection_cancel);
        NabCustomAlertDialogBuilder cancelDialogBuilder = createGoogleAccountListDialog(activity,
                context.getString(R.string.wifi_dialog_title),
                message);
        cancelDialogBuilder.setPositiveButton(context.getString(R.string.ok), okButtonListener);
        cancelDialogBuilder.setNegativeButton(context.getString(R.string.back), backButtonListener);
        // Shown directly by the builder, while the other dialogs in this class go through
        // dialogFactory.showDialog.
        cancelDialogBuilder.show();
    }

    public void showGoogleAccountDialog(final Activity activity,
                                        final GoogleTwoButtonDialogListener listener) {
        final List<String> accountsList = androidAccountHelper.getGoogleAccountNames();
        // No dialog is built for zero or one account; the listener is then called synchronously,
        // before this method returns.
        if (1 >= accountsList.size()) {
            //Return the single account available, null if the list is empty.
            listener.onClickPositive(!accountsList.isEmpty() ? accountsList.get(0) : null);
        } else {
            Resources resources = this.context.getResources();
            final NabCustomAlertDialogBuilder googleAccountListDialog = this.createGoogleAccountListDialog(activity,
                    resources.getString(R.string.contacts_sync),
                    accountsList.isEmpty() ? getTextWithApplicationLabel(R.string.no_google_account_on_device)
                            : getTextWithApplicationLabel(R.string.google_accounts_list));

            RadioGroup radioGroup = null;
            if (!accountsList.isEmpty()) {
                radioGroup = setGoogleAccountRadioButton(activity, googleAccountListDialog, accountsList);
            }

            // Copied because the lambda below needs an effectively final reference; it is null
            // when there are no accounts.
            final RadioGroup finalRadioGroup = radioGroup;
            // Dismisses first, then uses the checked button id directly as an index into
            // accountsList, relying on the ids assigned in setGoogleAccountRadioButton.
            DialogInterface.OnClickListener positiveButtonListener = (dialogInterface, id) -> {
                    dialogFactory.dismissDialog(googleAccountListDialog.getOwnerActivity(), googleAccountListDialog);
                    String selectedAccount = null;
                    if (!accountsList.isEmpty()) {
                        int selectedId = finalRadioGroup.getCheckedRadioButtonId();
                        selectedAccount = accountsList.get(selectedId);
                    }
                    listener.onClickPositive(selectedAccount);
            };
            googleAccountListDialog.setPositiveButton(resources.getString(R.string.ok),
                    positiveButtonListener);

            // A Cancel button is added only when there are accounts to choose from; its handler
            // dismisses and reports negative.
            if (!accountsList.isEmpty()) {
                DialogInterface.OnClickListener negativeButtonListener = (dialogInterface, id) -> {
                        dialogFactory.dismissDialog(googleAccountListDialog.getOwnerActivity(), googleAccountListDialog);
                        listener.onClickNegative();
                };
                googleAccountListDialog.setNegativeButton(resources.getString(R.string.cancel),
                        negativeButtonListener);
            }

            dialogFactory.showDialog(googleAccountListDialog.getOwnerActivity(), googleAccountListDialog);
        }
    }

    public boolean showDvAccountDisableDialog(Activity activity, DialogInterface.OnClickListener positiveListener) {
        int dvAccountStatusCode = getDvAccountStatusCode(activity);
        // Recorded before any check, so the flag becomes true even when no condition matches and
        // false is returned.
        setDvDisableDiaglogShown(true);
        // Checks run in priority order and at most one dialog is shown: status 4548 first, then a
        // government account that is not prepaid, then any non-prepaid account whose
        // media-code-removed dialog is not disabled by configuration; a prepaid account with any
        // other status shows nothing and returns false.
        if (4548 == dvAccountStatusCode) {
            // Tablet and phone variants differ only in the message string.
            if (mSellaLio.showTabletUI()) {
                showAlertDialog(activity, MessageType.INFORMATION,
                        activity.getString(R.string.dialog_title_cloud_blocked_enabled),
                        activity.getString(R.string.dialog_message_cloud_blocked_enabled_tablet),
                        activity.getString(R.string.ok), positiveListener, null, null);
            } else {
                showAlertDialog(activity, MessageType.INFORMATION,
                        activity.getString(R.string.dialog_title_cloud_blocked_enabled),
                        activity.getString(R.string.dialog_message_cloud_blocked_enabled),
                        activity.getString(R.string.ok), positiveListener, null, null);
            }
            return true;
        } else if (mApiConfigManager.isGovtAccount() && !mSellaLio.isPrepaidAccount()) {
            SharedPreferences preferences = context.getSharedPreferences(
                    "ch_prefs", Context.MODE_PRIVATE);
            // Saved with apply, so the write completes asynchronously while the dialog is being
            // shown.
            preferences.edit().putBoolean("govtAccountHuxStatus", false).apply();
            showAlertDialog(activity, MessageType.INFORMATION,
                    activity.getString(R.string.govt_dialog_title_media_code_removed),
                    activity.getString(R.string.govt_dialog_body_media_code_removed),
                    activity.getString(R.string.ok), positiveListener, null, null);
            return true;
        } else if (!mSellaLio.isPrepaidAccount() && !mApiConfigManager.isMediaCodeRemovedDialogDisabled()) {
            if (mSellaLio.showTabletUI()) {
                // These messages pass through getTextWithApplicationLabel so their placeholders
                // are filled, unlike the cloud-blocked messages above, which use plain activity
                // strings.
                showAlertDialog(activity, MessageType.INFORMATION,
                        activity.getString(R.string.dialog_title_media_code_removed),
                        getTextWithApplicationLabel(R.string.dialog_message_media_code_removed_tablet),
                        activity.getString(R.string.ok), positiveListener, null, null);
            } else {
                showAlertDialog(activity, MessageType.INFORMATION,
                        activity.getString(R.string.dialog_title_media_code_removed),
                        getTextWithApplicationLabel(R.string.dialog_message_media_code_removed),
                        activity.getString(R.string.ok), positiveListener, null, null);
            }
            return true;
        }

        return false;
    }

    public DialogDetails showAlertDialog(final Activity activity, final MessageType messageType, final String title,
            final String message, final String primaryButtonText, final DialogInterface.OnClickListener clickListener,
            final String secondaryButtonText, final DialogInterface.OnClickListener neuteralButton) {
        Dialog dialog;
        DialogDetails details = new DialogDetails(activity, messageType, title, message, primaryButtonText,
                clickListener, secondaryButtonText, neuteralButton);
        dialog = dialogFactory.createLegacyAlertDialog(details);
        // Back presses and outside touches are both disabled, so only the dialog's buttons close
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialogFactory.showDialog(dialog.getOwnerActivity(), dialog);
        // Callers receive the details object rather than the created Dialog.
        return details;
    }

    private String getQuotaString(ByteSizeFormatter upgradeQuota, CloudFeature upgradeFeature) {
        // Arguments: upgrade quota, price, then the month word for a MONTHLY period in any letter
        // case, or the year word for any other value.
        return this.context.getString(R.string.dialog_cloud_confirm_upgrade_message,
                upgradeQuota.toString(),
                upgradeFeature.getPrice(),
                "MONTHLY".equalsIgnoreCase(upgradeFeature.getBillingPeriod()) ? this.context
                        .getString(R.string.dialog_cloud_too_small_message_month) : this.context
                        .getString(R.string.dialog_cloud_too_small_message_year));
    }

    private CharSequence getSpanString(CharSequence message) {
        // Uses "##" as the token marker and a ForegroundColorSpan in the hyperlink colour resource
        // as the span for marked text.
        return this.spanTokensHelper.applySpans(message, "##",
                new ForegroundColorSpan(context.getResources().getColor(R.color.hyperlink)));
    }

    private String getTextWithApplicationLabel(int stringId) {
        // Resolves the string resource through placeholderHelper so its placeholders are
        // substituted, as createGoogleAccountListDialog does for a view.
        return this.placeholderHelper.getPlaceholderString(stringId);
    }

    /**
     * Callback for showGoogleAccountDialog; onClickPositive receives the chosen account name, or
     * null when the device has no Google account.
     */
    public interface GoogleTwoButtonDialogListener {
        void onClickNegative();

        void onClickPositive(String account);
    }

    /**
     * Two-way callback shared by the upgrade, cloud-too-small and cancel-confirmation dialogs.
     */
    public interface TwoButtonsDialogListener {
        void onClickNegative();

        void onClickPositive();
    }
}

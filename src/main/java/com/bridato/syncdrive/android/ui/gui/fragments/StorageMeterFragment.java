/*
 * Shows a storage-usage meter made of a progress bar, a used-of-total line and an upgrade link,
 * either as a dismissable alert or as a permanent bar, depending on the "dismissable" argument.
 * updateStorageMeter reads used and total bytes from the UsageTracker fetched in onCreate, formats
 * them and computes a percentage. It then picks visibility and a status saved in PreferencesStore
 * under "storage_meter_status", so a dismissed alert stays hidden until usage reaches a higher
 * tier. The meter refreshes in onStart, while recordUsage and onAppModeChanged post updateRunnable
 * to the UI thread. onStart and onStop pair registration with the AppModeChangedNotifier and the
 * FeedbackUtils sync list.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.Constants.AuthResponseStage;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.appfeedback.system.FeedbackUtils;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.util.ByteSizeFormatter;
import com.bridato.syncdrive.android.model.util.ByteUnit;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.DimensionProvider;
import com.minonia.android.config.QuotaPolicy;
import com.minonia.android.config.StorageQuotaCallback;
import com.minonia.android.model.usage.UsageTracker;
import com.minonia.android.usage.listener.UsageListener;
import app.text.spans.SpanUtils;
import com.tracfone.simple.cloud.R;

public class StorageMeterFragment extends BaseFragment implements View.OnClickListener, UsageListener, AppModeListener, StorageQuotaCallback{

   private final String TAG = "StorageMeterFragment";

   OfflineModeManager offlineModeManager;
   SpanUtils textSpanHelper;
   PreferencesStore appSettings;
   NabUiUtils nabUiUtils;
   ActivityLauncher activityLauncher;
   JsonStore jsonStore;
   DimensionProvider dimensionProvider;
   UsageTaskFactory planChangeTaskFactory;
   QuotaPolicy upgradeHelper;
   UsageProvider usageProvider;
   ConverterUtil storageFormatter;
   /**
    * Set once by onAppModeChanged when client config arrives and never cleared, so later mode
    * changes are ignored.
    */
   protected boolean configLoaded;
   boolean showOnlyChangePlan;
   /**
    * True only if the "wait_for_config" argument asked for it and offlineModeManager still needs
    * auth. While it is set and configLoaded is false, the meter stays hidden.
    */
   protected boolean waitForConfig;
   /**
    * Starts as ALERT, but onCreate switches to PERMANENT unless the "dismissable" argument is
    * true. In PERMANENT, the visibility and status helpers change nothing.
    */
   protected ViewStyle viewStyle = ViewStyle.ALERT;
   private TextView storageUsedText, upgradeText;
   private TextView storageText;
   private ProgressBar progressBar;
   private View onlineStorageProgress;
   private View closeLayout;
   /**
    * Feature code seen on the first resume that finds a sign-up object. Later resumes compare
    * against it to spot plan changes. It is held per instance only.
    */
   String lastKnownPlan;
   private UsageTracker usageModel;

   /**
    * Changes views, so it must run on the UI thread. usageModel must already be set by onCreate,
    * because it is dereferenced without a check.
    */
   protected void updateStorageMeter() {

      mLog.d(TAG, "fillInOnlineStorageMeterBar(), needsWaitConfig: %b, configLoadedAlreadyCalled: %b", waitForConfig,
            configLoaded);
      if (getHostActivity() == null) {
         mLog.d(TAG, "fillInOnlineStorageMeterBar(), activity null");
         return;
      }

      // Until config arrives the whole meter is hidden. onAppModeChanged sets configLoaded and
      // posts updateRunnable.
      if (waitForConfig && !configLoaded) {
         mLog.d(TAG, "fillInOnlineStorageMeterBar(), wait for config loading, all gone");
         setMeterVisibility(View.GONE);
         return;
      }

      if (authenticationStorage.isDeactivated()) {
         mLog.d(TAG, "fillInOnlineStorageMeterBar(), account is deactivated, all gone");
         setMeterVisibility(View.GONE);
         return;
      }

      long used = usageModel.getUsed();
      mLog.d(TAG, "getUsedStorage(): %d", used);
      long allStorage = usageModel.getTotalAllowed();
      mLog.d(TAG, "setCloseLayoutVisibility(), allStorage: %d", allStorage);

      // A value of -1 in either figure means it is unknown, and the final else then hides the
      // meter.
      if ((-1 != used) && (-1 != allStorage)) {

         // Clamping keeps the percentage at or below 100; for example, 120 of 100 bytes becomes
         // 100 of 100.
         if (used > allStorage) {
            used = allStorage;
         }
         ByteSizeFormatter usedText = storageFormatter.formatByteSize(Math.round((double) used));
          ByteSizeFormatter onlineStoragePlanText = storageFormatter.formatByteSize(Math.round((double) allStorage));
         // setRoundToInteger is always turned on for the total. For the used figure it is turned
         // on only when the unit is neither gigabytes nor terabytes.
         onlineStoragePlanText.setRoundToInteger(true);
         if(ByteUnit.GIGA_BYTES != usedText.getUnit()
                     && ByteUnit.TERA_BYTES != usedText.getUnit()) {
                  usedText.setRoundToInteger(true);
         }
         usedText.setZeroAsMegaBytes(true);
         onlineStoragePlanText.setShowInMegaBytes(true);
         long percentUsedNumber = 0;


         // Both formatted values must be positive, or the percentage stays 0. For example, 45 of
         // 60 bytes gives round(75.0) = 75.
         if ((0 < usedText.getValue()) && (0 < onlineStoragePlanText.getValue())) {
            percentUsedNumber = Math.round((double) used * 100.0 / (double) allStorage);
         }

         if(storageText!=null){
         // Compares the formatted strings rather than the byte counts, so the full-storage text
         // depends on how both values render.
         if (usedText.toString().equals(onlineStoragePlanText.toString())){
            storageText.setText(R.string.storage_alert_full_text);
         }
         else{
            storageText.setText(R.string.storage_alert_almost_full_text);
         }
         }

         // Tiers and saved status work as follows. Under 80 the meter is hidden and status 0 is
         // saved. At 80–89 it shows and saves 1 unless closed there (status 2). At 90–94 it shows
         // and saves 3 unless closed there (status 4). At 95 and above it always shows and saves
         // 5. For example, at 92% with status 3, pressing close saves 4, so the next update at 92%
         // hides the meter, while reaching 95% shows it again.
         if (80 <= percentUsedNumber) {
            int status = appSettings.getInt("storage_meter_status", 0);
            if (95 <= percentUsedNumber) {
               setMeterVisibility(View.VISIBLE);
               setStorageMeterStatus(5);
            } else if (90 <= percentUsedNumber) {
               if (4 != status) {
                  setMeterVisibility(View.VISIBLE);
                  setCloseLayoutVisibility(View.VISIBLE);
                  setStorageMeterStatus(3);
               } else {
                  setMeterVisibility(View.GONE);
               }
            } else {
               // Status 4 from a closed 90% alert is not 2. So if usage falls back to 80–89%, the
               // alert shows again and saves 1.
               if (2 != status) {
                  setMeterVisibility(View.VISIBLE);
                  setCloseLayoutVisibility(View.VISIBLE);
                  setStorageMeterStatus(1);
               } else {
                  setMeterVisibility(View.GONE);
               }
            }
         } else {
            setMeterVisibility(View.GONE);
            setStorageMeterStatus(0);
         }

         // A zero total shows the read_only_account string instead of figures.
         if (0 == allStorage) {
            if (null != storageUsedText) {
               storageUsedText.setText(R.string.read_only_account);
            }
         } else {
            String usedWithUnit = usedText.toString();
            String onlineStorageTotalWithUnit = onlineStoragePlanText.toString();
            String percentUsed = String.valueOf(percentUsedNumber);
            Activity a = getHostActivity();
            if (null != a) {
               if (null != storageUsedText) {
                  storageUsedText.setText(a.getString(R.string.storage_used_formated, usedWithUnit,
                        onlineStorageTotalWithUnit, percentUsed));
               }
            }
         }
         mLog.d(TAG, "setBarPercentage(%d)", percentUsedNumber);
         if (null != progressBar) {
            progressBar.setProgress((int) percentUsedNumber);
            progressBar.setContentDescription(getResources().getString(R.string.content_label_storage_meter_progress,
                  (int) percentUsedNumber));
            // Below 95% the close control stays visible and the normal drawable is used. At 95% or
            // more, close is hidden so the alert cannot be dismissed, and the over-quota drawable
            // is used instead.
            if (percentUsedNumber < 95) {
               setCloseLayoutVisibility(View.VISIBLE);
               progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.layerlist_storage_meter_bar_progress));
            } else {
               setCloseLayoutVisibility(View.GONE);
               progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.layerlist_storage_meter_bar_progress_over_quota));
            }
         }
      } else {
         setMeterVisibility(View.GONE);
      }
   }

   @Override
   public void onAppModeChanged(AuthResponseStage authReponseStage, boolean clientConfigLoaded) {
      if (null != mLog) {
         mLog.d(TAG, "onAppModeChanged, authReponseStage: %s, clientConfigLoaded: %b", authReponseStage,
               clientConfigLoaded);
      }
      // Only the first call with clientConfigLoaded true does anything; after that, configLoaded
      // short-circuits every call.
      if (configLoaded) {
         return;
      }
      if (clientConfigLoaded) {
         configLoaded = true;
         Activity a = getHostActivity();
         if (null != a) {
            a.runOnUiThread(updateRunnable);
         }
      }
   }

   /**
    * Only the ALERT style has its close control shown or hidden here; PERMANENT leaves it
    * untouched.
    */
   protected void setCloseLayoutVisibility(int visibility) {
      mLog.d(TAG, "setCloseLayoutVisibility(%d)", visibility);
      if ((null != closeLayout) && (ViewStyle.ALERT == viewStyle)) {
         closeLayout.setVisibility(visibility);
      }
   }

   private Runnable updateRunnable = new StorageMeterRefreshRunnable(this);


   @Override
   public void recordUsage(UsageTracker usage, final long used, final long allStorage, final long personalUsage) {

      Activity a = getHostActivity();
      if (null != a) {
         a.runOnUiThread(updateRunnable);
      }

   }

   /**
    * Must be set before onStart for the fragment to register with the notifier. onStop unregisters
    * from the same object.
    */
   public void setStorageListener(AppModeChangedNotifier listener) {
      this.appModeChangedNotifier = listener;
   }

   private AppModeChangedNotifier appModeChangedNotifier;

   /**
    * List of current meter style.
    */
   public enum ViewStyle {

      /**
       * Alert (dismissable) meter style.
       */
      ALERT,

      /**
       * Permanent (non-dismissable) meter style.
       */
      PERMANENT
   }

   /**
    * Persists only in ALERT style, so permanent meters never overwrite the saved dismissal state.
    */
   protected void setStorageMeterStatus(int status) {
      mLog.d(TAG, "setStorageMeterStatus(%d)", status);
      if (ViewStyle.ALERT == viewStyle) {
         appSettings.putInt("storage_meter_status", status);
      }
   }

   /**
    * Changes the fragment's root view, not just the bar, and only in ALERT style. Before
    * onCreateView there is no view, so the call does nothing.
    */
   protected void setMeterVisibility(int visibility) {
      if (viewStyle == ViewStyle.ALERT) {
         View view = getView();
         if (null != view) {
            view.setVisibility(visibility);
         }
      }
   }

   @Override
   public void onClick(View v) {
      int viewId = v.getId();
      // Reached from the upgrade link's ClickableSpan. When the quota is full, upgradeHelper
      // receives this fragment as its StorageQuotaCallback; otherwise the
      // upgrade_plan_error_message alert is shown.
      if (viewId == R.id.storage_upgrade_text) {
         if (upgradeHelper.isQuotaFull()) {
            upgradeHelper.updateQuotaView(this);
         } else {
            showAlert(getString(R.string.upgrade_plan_error_message));
         }
      } else{
         // Closing hides the meter and advances the saved status from 1 to 2 or from 3 to 4,
         // marking that tier as dismissed. Other statuses stay as they are.
         if (viewId == R.id.close) {
         this.setMeterVisibility(View.GONE);
         int status = appSettings.getInt("storage_meter_status", 0);
         switch (status) {
         case 1:
            setStorageMeterStatus(2);
            break;
         case 3:
            setStorageMeterStatus(4);
            break;
         }
      }
      }
   }


   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Defaults to false, so missing arguments give a PERMANENT meter.
      boolean dismissable = false;
      super.onCreate(savedInstanceState);

      Bundle args = getArguments();
      if (null != args) {
         showOnlyChangePlan = getArguments().getBoolean("show_only_change_plan", false);
         dismissable = getArguments().getBoolean("dismissable", false);
         waitForConfig = getArguments().getBoolean("wait_for_config", false);
         // Waits only when the argument asks for it and offlineModeManager reports that auth is still
         // needed.
         waitForConfig = waitForConfig & offlineModeManager.needsToWaitForAuth();
      }
      if (!dismissable) {
         viewStyle = ViewStyle.PERMANENT;
      }
      // Fetched here, before onStart needs it for the sync list and updateStorageMeter reads it.
      usageModel = usageProvider.get();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      View rootView = inflater.inflate(R.layout.storage_meter_bar_header, null);
      rootView.findViewById(R.id.close).setOnClickListener(this);
      onlineStorageProgress = rootView.findViewById(R.id.online_storage_progress);
      onlineStorageProgress.setOnClickListener(this);
      storageText = (TextView) rootView.findViewById(R.id.storage_text);
      closeLayout = rootView.findViewById(R.id.close_layout);

      progressBar = ((ProgressBar) onlineStorageProgress.findViewById(R.id.storage_progress_bar));

      String upgradeString;
      StyleSpan upgradeLinkSpan = null;
      View textArea;
      // ALERT uses the lower text area and the storage_upgrade text with no bold span. PERMANENT
      // uses the upper area, adds padding and bolds the link.
      if (ViewStyle.ALERT == viewStyle) {
         storageText.setVisibility(View.VISIBLE);
         setCloseLayoutVisibility(View.VISIBLE);
         textArea = rootView.findViewById(R.id.storage_used_text_lower);
         upgradeString = getString(R.string.storage_upgrade);
      } else {
         textArea = rootView.findViewById(R.id.storage_used_text_upper);
         final int padding = dimensionProvider.getDimensionPixels(R.dimen.storage_meter_permanent_padding);
         onlineStorageProgress.setPadding(padding, padding, padding, padding);
         upgradeString = getString(R.string.settings_change_plan_usage);
         upgradeLinkSpan = new StyleSpan(Typeface.BOLD);
      }
      textArea.setVisibility(View.VISIBLE);
      storageUsedText = (TextView) textArea.findViewById(R.id.storage_used);
      upgradeText = (TextView) textArea.findViewById(R.id.storage_upgrade_text);
      
      textSpanHelper.enableLinks(upgradeText);
      // The "##" marker, the underline, the optional bold (null in ALERT) and the clickable span
      // all go to SpanUtils.applySpans.
      CharSequence upgradeResult = textSpanHelper.applySpans(upgradeString, "##", new UnderlineSpan(), upgradeLinkSpan,
              new ClickableSpan() {
                 @Override
                 public void onClick(View view) {
                    // The span receives the upgrade TextView, whose id is storage_upgrade_text, so
                    // this call lands in the upgrade branch of onClick.
                    StorageMeterFragment.this.onClick(view);
                 }

                 @Override
                 public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setUnderlineText(false);
                    paint.setColor(StorageMeterFragment.this.getResources().getColor(R.color.link_color));
                 }
              });
      
      if (upgradeText != null) {
         // The upgrade link appears only while upgradeHelper reports the quota full, though the
         // span text is built either way.
         if (upgradeHelper.isQuotaFull()) {
            upgradeText.setText(upgradeResult);
            upgradeText.setVisibility(View.VISIBLE);
         } else {
            upgradeText.setVisibility(View.GONE);
         }
      }

      // Leaves only the upgrade text visible. INVISIBLE keeps the bar's and used line's space in
      // the layout, while GONE collapses the others.
      if (showOnlyChangePlan) {
         storageText.setVisibility(View.GONE);
         closeLayout.setVisibility(View.GONE);
         progressBar.setVisibility(View.INVISIBLE);
         storageUsedText.setVisibility(View.INVISIBLE);
      }

      return rootView;
   }

   @Override
   public void onResume() {
      super.onResume();

      // The plan is read on every resume. The first read only records it; later ones start a
      // UsageTaskFactory task whenever the feature code differs.
      SignUpObject signUpObject = jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
      if (null != signUpObject) {
         String currentPlan = signUpObject.featureCode;
         if (null == lastKnownPlan) {
            mLog.d(TAG, "onResume(), assigning lastKnownPlan %s", currentPlan);
            lastKnownPlan = currentPlan;
         } else {
            if (!currentPlan.equals(lastKnownPlan)) {
               mLog.d(TAG, "onResume(), currentPlan %s != lastKnownPlan %s", currentPlan, lastKnownPlan);
               planChangeTaskFactory.create(null).execute();
               lastKnownPlan = currentPlan;
            }
         }
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      if (null != appModeChangedNotifier) {
         // Registration here is undone in onStop, so callbacks arrive only while the fragment is
         // started.
         appModeChangedNotifier.addListener(this);
      }
      if (null != usageModel) {
         FeedbackUtils.addToSyncList(usageModel, this);
      }

      updateStorageMeter();

   }


   @Override
   public void onStop() {
      if (null != appModeChangedNotifier) {
         appModeChangedNotifier.removeListener(this);
      }
      if (null != usageModel) {
         FeedbackUtils.removeFromSyncList(usageModel, this);
      }
      super.onStop();
   }

   public void showAlertResource(int resId) {
      showAlert(getString(resId));
   }


   protected void showAlert(String msg) {

      nabUiUtils.showAlertDialog(getHostActivity(), DialogDetails.MessageType.INFORMATION, getString(R.string.account_upgrade_title),
            msg,null, null,getString(R.string.ok),
            new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {/* do nothing */
               }
            });
   }

  
   
   public void launchQuotaManagement() {
      activityLauncher.launchQuotaManagementActivity(getHostActivity(), true);
   }



}

/*
 * Shows a radio-button choice of how often to back up: hourly, once a day or once at night. When
 * the view is built, the stored interval is read and the matching button is checked. onOk turns
 * the checked button back into seconds. It reports an analytics event by comparing the choice with
 * the value read at view creation. It then inserts or updates the sync.interval.seconds setting,
 * notifies the activity's settings fragment and dismisses itself when shown as a dialog.
 * onCreateView must run before onOk, because onOk reads the RadioGroup and the saved interval.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.content.ContentValues;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.analytics.SettingsTracker;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.FontNames;
import com.minonia.android.logging.Logger;
import com.minonia.android.l0.search.ui.module.SearchUtils;
import com.minonia.android.settings.provider.settings.SettingsContract;
import com.tracfone.simple.cloud.R;

public class SettingsIntervalDialog
  extends AbsSettingsDialogFragment<NabSettingsActivity>
{
  private static final String TAG = "SettingsIntervalDialog";
  SettingsTracker analyticsSettings;
  FontNames fontNames;
  RadioGroup group;
  /**
   * Set in onCreateView from SyncSettingsManager; tagIntervalEvent uses it as the baseline for "No
   * Change".
   */
  private int interval;
  ActivityLauncher2 mBaseActivityUtils;
  FontCache mFontUtil;
  Logger mLog;
  SyncSettingsManager mSyncConfigurationPrefHelper;
  
  private int getPadding()
  {
    // 15 dp converted to pixels; at density 2.0 it gives 30 px, and at 2.625 it gives 39.375,
    // which rounds to 39 px.
    return Math.round(this.mActivity.getResources().getDisplayMetrics().density * 15.0F);
  }
  
  /**
   * The title goes in the arguments Bundle under the "title" key, so it is restored with the
   * fragment's arguments.
   */
  public static SettingsIntervalDialog newSettingsIntervalDialog(String title)
  {
    SettingsIntervalDialog dialog = new SettingsIntervalDialog();
    Bundle bundle = new Bundle(1);
    bundle.putString("title", title);
    dialog.setArguments(bundle);
    return dialog;
  }
  
  // Interval in seconds; a negative day marks the once-at-night option, -1 means nothing is checked.
  protected int getInterval()
  {
    int checkedId = this.group.getCheckedRadioButtonId();
    if (checkedId == R.id.sync_interval_hourly) {
      return 3600;
    }
    if (checkedId == R.id.sync_interval_once_a_day) {
      return 86400;
    }
    if (checkedId == R.id.sync_interval_once_at_night) {
      return -86400;
    }
    // A -1 result is not filtered by onOk; it is written as the setting value.
    return -1;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.setting_interval, container, false);
    Typeface staticTextTypeface = this.mFontUtil.getTypeface(this.fontNames.getBodyFontName());
    // The explanatory static text is only made visible, and given the body font, when isEnabled()
    // is true; otherwise it keeps its layout visibility.
    if (this.mBaseActivityUtils.isEnabled())
    {
      TextView staticText = (TextView)view.findViewById(R.id.intervalSettingsStaticText);
      staticText.setVisibility(View.VISIBLE);
      staticText.setTypeface(staticTextTypeface);
    }
    this.group = ((RadioGroup)view.findViewById(R.id.interval_settings_group));
    this.interval = this.mSyncConfigurationPrefHelper.getSyncIntervalSeconds();
    this.mLog.v("SettingsIntervalDialog", "interval = %d", Integer.valueOf(this.interval));
    // For example, a stored 86400 checks once_a_day, -86400 checks once_at_night, and 7200 falls
    // to the hourly button.
    int checkedId = getAttributeValue(this.interval);
    ((RadioButton)this.group.findViewById(checkedId)).setChecked(true);
    Typeface regularTypeface = this.mFontUtil.getTypeface("RobotoRegular.ttf");
    Typeface buttonTypeface = this.mFontUtil.getTypeface(this.fontNames.getButtonFontName());
    ((RadioButton)view.findViewById(R.id.sync_interval_hourly)).setTypeface(regularTypeface);
    ((RadioButton)view.findViewById(R.id.sync_interval_once_a_day)).setTypeface(regularTypeface);
    ((RadioButton)view.findViewById(R.id.sync_interval_once_at_night)).setTypeface(regularTypeface);
    ((Button)view.findViewById(android.R.id.button1)).setTypeface(buttonTypeface);
    // When embedded rather than shown as a dialog, the layout's button1 is revealed and its clicks
    // routed to this fragment.
    if (!getShowsDialog())
    {
      view.findViewById(android.R.id.button1).setVisibility(View.VISIBLE);
      view.findViewById(android.R.id.button1).setOnClickListener(this);
    }
    int padding = getPadding();
    view.findViewById(R.id.sync_interval_hourly).setPadding(padding, 0, 0, 0);
    view.findViewById(R.id.sync_interval_once_a_day).setPadding(padding, 0, 0, 0);
    view.findViewById(R.id.sync_interval_once_at_night).setPadding(padding, 0, 0, 0);
    return view;
  }
  
  @Override
  public void onOk()
  {
    ContentValues values = new ContentValues();
    values.put("name", "sync.interval.seconds");
    int selectedInterval = getInterval();
    // Tagging happens before the write and compares against the interval read at view creation,
    // not the value about to be stored.
    tagIntervalEvent(selectedInterval);
    // A null value means the setting is absent, so it is created with putSetting; otherwise the
    // existing row is updated by name with both name and value in the ContentValues.
    if (SettingsContract.getIntValue("sync.interval.seconds", this.mActivity.getBaseContext()) == null) {
      SearchUtils.putSetting("sync.interval.seconds", selectedInterval, this.mActivity.getBaseContext());
    } else {
      values.put("value", Integer.valueOf(selectedInterval));
      int result = SettingsContract.updateByName("sync.interval.seconds", values, this.mActivity.getBaseContext());
      this.mLog.v("SettingsIntervalDialog", "result = %d - (%s)", Integer.valueOf(result), values);
    }
    // The settings fragment is notified after the write so it can read the new interval.
    this.mActivity.getSettingsFragment().onIntervalSettingUpdated();
    if (getShowsDialog()) {
      dismiss();
    }
  }
  
  protected void tagIntervalEvent(int selectedInterval)
  {
    // If the stored value was 3600 and hourly is still checked, "No Change" is reported; a
    // selection outside the three known values (-1) reports nothing.
    if (selectedInterval == this.interval)
    {
      this.analyticsSettings.reportSetting("When To Back Up", "No Change");
      return;
    }
    if (selectedInterval == -86400) {
      this.analyticsSettings.reportSetting("When To Back Up", "At Night");
    } else if (selectedInterval == 3600) {
      this.analyticsSettings.reportSetting("When To Back Up", "Hourly");
    } else if (selectedInterval == 86400) {
      this.analyticsSettings.reportSetting("When To Back Up", "During The Day");
    }
  }
  
  // Maps a stored interval to its radio button, defaulting to hourly.
  private int getAttributeValue(int storedInterval)
  {
    int buttonId = R.id.sync_interval_hourly;
    // Only -86400 selects the night button and only 86400 selects the once-a-day button; 3600 and
    // every other value keep the hourly default.
    if (storedInterval != -86400)
    {
      if (storedInterval != 3600 && storedInterval == 86400) {
        buttonId = R.id.sync_interval_once_a_day;
      }
    }
    else
    {
      buttonId = R.id.sync_interval_once_at_night;
    }
    return buttonId;
  }
}

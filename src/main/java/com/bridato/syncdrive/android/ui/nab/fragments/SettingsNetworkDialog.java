/*
 * Shows a radio-button choice between backing up on Wi-Fi only and on Wi-Fi and mobile, stored as
 * the is.wifi.on setting (1 or 0). onCreateView reads the setting to check a button, and setupView
 * applies fonts, padding and the embedded OK button. onOk reports an analytics event by comparing
 * the stored value with the checked button, then updates the setting row. When ApiConfigManager
 * allows it, onOk triggers a user-preference sync. It then notifies the settings fragment if one
 * exists and dismisses itself when shown as a dialog.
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

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.analytics.SettingsTracker;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.FontNames;
import com.minonia.android.settings.provider.settings.SettingsContract;
import com.minonia.android.userpreferences.UserPreferencesService;
import com.tracfone.simple.cloud.R;

public class SettingsNetworkDialog
  extends AbsSettingsDialogFragment<NabSettingsActivity>
{
  SettingsTracker analyticsSettings;
  ApiConfigManager apiConfigManager;
  FontNames fontNames;
  /**
   * Assigned in onCreateView; onOk reads the checked id from it, so the view must exist before
   * onOk runs.
   */
  RadioGroup group;
  ActivityLauncher2 mBaseActivityUtils;
  FontCache mFontUtil;
  UserPreferencesService userPreferencesService;
  
  private int calculatePadding()
  {
    // 15 dp in pixels, for example 1.5 × 15 = 22.5, rounded to 23 px.
    return Math.round(this.mActivity.getResources().getDisplayMetrics().density * 15.0F);
  }
  
  public static SettingsNetworkDialog newSettingsNetworkDialog(String title)
  {
    SettingsNetworkDialog dialog = new SettingsNetworkDialog();
    Bundle bundle = new Bundle(1);
    bundle.putString("title", title);
    dialog.setArguments(bundle);
    return dialog;
  }
  
  // 1 means Wi-Fi only, 0 means Wi-Fi and mobile; a missing setting counts as 0, as shown in the view.
  int getCurrentSetting()
  {
    Integer wifiOnly = SettingsContract.getIntValue("is.wifi.on", this.mActivity.getBaseContext());
    return wifiOnly != null ? wifiOnly.intValue() : 0;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.setting_network, container, false);
    if (this.mBaseActivityUtils.isEnabled()) {
      view.findViewById(R.id.networkSettingsStaticText).setVisibility(View.VISIBLE);
    }
    this.group = ((RadioGroup)view.findViewById(R.id.network_settings_group));
    // Only a stored value of exactly 1 checks Wi-Fi; null, 0 or any other number, such as 2,
    // checks the Wi-Fi and mobile button.
    Integer wifiOnly = SettingsContract.getIntValue("is.wifi.on", this.mActivity.getBaseContext());
    RadioButton checkedButton;
    if ((wifiOnly != null) && (1 == wifiOnly.intValue())) {
      checkedButton = (RadioButton)this.group.findViewById(R.id.network_wifi);
    } else {
      checkedButton = (RadioButton)this.group.findViewById(R.id.network_both);
    }
    checkedButton.setChecked(true);
    setupView(view);
    return view;
  }
  
  @Override
  public void onOk()
  {
    ContentValues values = new ContentValues();
    values.put("name", "is.wifi.on");
    int checkedId = this.group.getCheckedRadioButtonId();
    // getCurrentSetting is read before updateSettingsTable, so the event compares against the old
    // stored value rather than the one being written.
    tagWiFiEvent(getCurrentSetting(), checkedId);
    // If neither button is checked, no "value" is added, and the ContentValues passed on hold only
    // the name.
    if (checkedId == R.id.network_wifi) {
      values.put("value", Integer.valueOf(1));
    } else if (checkedId == R.id.network_both) {
      values.put("value", Integer.valueOf(0));
    }
    updateSettingsTable(values);
    // The preference sync is only started when ApiConfigManager reports it enabled, and it is
    // given a null argument.
    if (this.apiConfigManager.isUserPreferencesSyncEnabled()) {
      this.userPreferencesService.syncUserPreferences(null);
    }
    // The settings fragment is null-checked before it is told that the network setting changed.
    if (this.mActivity.getSettingsFragment() != null) {
      this.mActivity.getSettingsFragment().onNetworkSettingUpdated();
    }
    if (getShowsDialog()) {
      dismiss();
    }
  }
  
  protected void setupView(View view)
  {
    Typeface regularTypeface = this.mFontUtil.getTypeface("RobotoRegular.ttf");
    Typeface buttonTypeface = this.mFontUtil.getTypeface(this.fontNames.getButtonFontName());
    Typeface staticTextTypeface = this.mFontUtil.getTypeface(this.fontNames.getBodyFontName());
    ((TextView)view.findViewById(R.id.networkSettingsStaticText)).setTypeface(staticTextTypeface);
    ((RadioButton)view.findViewById(R.id.network_wifi)).setTypeface(regularTypeface);
    ((RadioButton)view.findViewById(R.id.network_both)).setTypeface(regularTypeface);
    ((Button)view.findViewById(android.R.id.button1)).setTypeface(buttonTypeface);
    // Outside dialog mode, the layout's button1 is shown and wired to this fragment as the OK
    // action.
    if (!getShowsDialog())
    {
      view.findViewById(android.R.id.button1).setVisibility(View.VISIBLE);
      view.findViewById(android.R.id.button1).setOnClickListener(this);
    }
    int padding = calculatePadding();
    view.findViewById(R.id.network_wifi).setPadding(padding, 0, 0, 0);
    view.findViewById(R.id.network_both).setPadding(padding, 0, 0, 0);
  }
  
  public void tagWiFiEvent(int currentSetting, int checkedId)
  {
    // For example, a stored 1 with network_wifi checked reports "No Change", while a stored 1 with
    // network_both checked reports "Wi-Fi and Mobile"; any other checked id reports nothing.
    if (isSettingUnChanged(currentSetting, checkedId)) {
      this.analyticsSettings.reportSetting("How To Back Up", "No Change");
    } else if (checkedId == R.id.network_wifi) {
      this.analyticsSettings.reportSetting("How To Back Up", "Wi-Fi");
    } else if (checkedId == R.id.network_both) {
      this.analyticsSettings.reportSetting("How To Back Up", "Wi-Fi and Mobile");
    }
  }
  
  void updateSettingsTable(ContentValues values)
  {
    // Only updates the existing row named is.wifi.on; this dialog has no insert path when the
    // setting is absent.
    SettingsContract.updateByName("is.wifi.on", values, this.mActivity.getBaseContext());
  }
  
  private boolean isSettingUnChanged(int currentSetting, int checkedId)
  {
    // Unchanged means the pair (1, wifi) or (0, both); a stored null read as 0 with both checked
    // counts as unchanged, but a stored 2 with both checked counts as a change.
    return (1 == currentSetting && checkedId == R.id.network_wifi) || (currentSetting == 0 && checkedId == R.id.network_both);
  }
}

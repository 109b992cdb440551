/*
 * Hosts a data-class selection screen and saves the user's choice when the save button is clicked
 * or when the host calls prepareToClose. The host activity must implement DataClassesInterfaces,
 * which supplies the selection data, and SettingsDataClassesListener, which receives the outcome.
 * An unchanged selection produces a no-change callback. A changed one is saved, reported to
 * analytics, passed to the listener and, when the config allows it, synced as user preferences. If
 * contacts.sync is selected and nabUiUtils asks for the account dialog, saving waits on two nested
 * dialogs whose listeners call back into this fragment.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.model.analytics.SettingsTracker;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesData;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesViewController;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.userpreferences.UserPreferencesService;
import com.tracfone.simple.cloud.R;

public class SettingsDataClassesFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The argument key is read back in onCreateView. An absent key reads as false, so the save
     * button gets neither made visible nor a click listener.
     */
    private static String PARAM_SHOW_SAVE_BUTTON = "SettingsDataClassesFragment.SaveButton";

    /**
     * Returns null only when getActivity is null, before attach or after detach. An attached host
     * that does not implement DataClassesInterfaces makes the cast throw ClassCastException.
     */
    private DataClassesData getDataClassesData() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            return ((DataClassesInterfaces) activity).getDataClassesData();
        }
        return null;
    }

    public static SettingsDataClassesFragment newSettingsDataClassesFragment(boolean paramShowSaveButton) {
        SettingsDataClassesFragment fragment = new SettingsDataClassesFragment();

        Bundle args = new Bundle(1);
        args.putBoolean(PARAM_SHOW_SAVE_BUTTON, paramShowSaveButton);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * accountName is null everywhere except when the account dialog returns a name. The selection
     * is saved first, then analytics and the listener run, and the preference sync comes last,
     * called with null.
     */
    private void saveDataClassesSelection(String accountName) {
        DataClassesData dataClassesData = getDataClassesData();
        if (dataClassesData == null) {
            return;
        }
        dataClassesData.saveDataClassesSelection();
        DataClass[] dataClasses = dataClassesData.getDataClasses();
        tagChangedDataClasses(dataClasses);
        SettingsDataClassesListener listener = getSettingsDataClassesListener();
        if (listener != null) {
            listener.onSettingsDataClassesUpdated(dataClasses, accountName);
        }

        if (mApiConfigManager.isUserPreferencesSyncEnabled()) {
            userPreferencesService.syncUserPreferences(null);
        }
    }

    private void tagChangedDataClasses(DataClass[] dataClasses) {
        androidx.collection.ArrayMap<String, String> dataClassAttributeMap = new androidx.collection.ArrayMap<>();
        String dataClassAttributeValue;
        for (DataClass dc : dataClasses) {
            // Example: selected true with previousSelectedState false gives "Yes", both true gives
            // "No Change", and selected false after true gives "No".
            if (dc.selected != dc.previousSelectedState) {
                dataClassAttributeValue = (dc.selected) ? "Yes" : "No";
            } else {
                dataClassAttributeValue = "No Change";
            }
            dataClassAttributeMap.put(String.format("Back Up %s", analyticsSettings.mapDataClassName(dc.type)),
                    dataClassAttributeValue);
            // reportSettingChanged fires for every class, changed or not. An empty array still
            // sends an empty map to reportSettings.
            analyticsSettings.reportSettingChanged(dc.type, dc.selected);
        }
        analyticsSettings.reportSettings(dataClassAttributeMap);
    }

    public DataClassesViewController getDataClassesViewController() {
        // Returns null when no child with this id exists or when it is not a
        // DataClassesViewController.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.select_data_classes_fragment);
        if (fragment != null && fragment instanceof DataClassesViewController) {
            return (DataClassesViewController) fragment;
        }
        return null;
    }

    /**
     * Uses the same cast rule as getDataClassesData, so an attached host that is not a
     * SettingsDataClassesListener throws ClassCastException.
     */
    SettingsDataClassesListener getSettingsDataClassesListener() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            return (SettingsDataClassesListener) activity;
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The boolean result is dropped here; when a dialog opens instead, its listeners
            // complete the save later.
            prepareToClose(activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.setting_dataclasses, null);
        Bundle args = getArguments();
        if (args != null) {
            if (args.getBoolean(PARAM_SHOW_SAVE_BUTTON)) {
                View saveButton = root.findViewById(android.R.id.button1);
                saveButton.setVisibility(View.VISIBLE);
                saveButton.setOnClickListener(this);
            }
        }
        return root;
    }

    @Override
    public void onDetach() {
        // Data classes are released before super.onDetach, while getActivity still returns the
        // host.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((DataClassesInterfaces) activity).releaseDataClasses();
        }
        super.onDetach();
    }

    /**
     * Returns false only when the account dialog is shown, so the caller keeps the screen open;
     * every other path saves or reports no change, then returns true.
     */
    public boolean prepareToClose(FragmentActivity activity) {
        DataClassesData dataClassesData = getDataClassesData();
        if ((dataClassesData != null) && (dataClassesData.hasDataClassesChanged())) {
            DataClass contact = dataClassesData.getDataClass("contacts.sync");
            // The && chain stops early, so checkGoogleDialogNeedToShow is consulted only when
            // contacts are selected and isDeviceGED is true.
            if ((contact != null) && contact.selected && (nabUiUtils.isDeviceGED(activity))
                    && nabUiUtils.checkGoogleDialogNeedToShow(activity)) {
                showGoogleAccountDialog();
                return false;
            }
            saveDataClassesSelection(null);
        } else {
            SettingsDataClassesListener listener = getSettingsDataClassesListener();
            if (listener != null) {
                listener.onSettingsDataClassesNoChange();
            }
        }
        return true;
    }

    void showGoogleAccountDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            nabUiUtils.showGoogleAccountDialog(activity, new GoogleAccountDialogListener(this));
        }
    }

    void showJustSoYouKnow() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            nabUiUtils.showJustSoYouKnow(activity, new JustSoYouKnowListener(this));
        }
    }

    /**
     * Negative reopens the account dialog, so the user can cycle between the two dialogs. Positive
     * deselects contacts.sync and saves with no account name.
     */
    static class JustSoYouKnowListener implements NabUiUtils.TwoButtonsDialogListener {
        private final SettingsDataClassesFragment fragment;

        JustSoYouKnowListener(SettingsDataClassesFragment paramFragment) {
            fragment = paramFragment;
        }

        @Override
        public void onClickNegative() {
            fragment.showGoogleAccountDialog();
        }

        @Override
        public void onClickPositive() {
            DataClassesData dataClassesData = fragment.getDataClassesData();
            if (dataClassesData != null) {
                dataClassesData.selectDataClass("contacts.sync", false);
            }
            fragment.saveDataClassesSelection(null);
        }
    }

    static class GoogleAccountDialogListener implements NabUiUtils.GoogleTwoButtonDialogListener {
        private final SettingsDataClassesFragment fragment;

        GoogleAccountDialogListener(SettingsDataClassesFragment paramFragment) {
            fragment = paramFragment;
        }

        @Override
        public void onClickNegative() {
            fragment.showJustSoYouKnow();
        }

        @Override
        public void onClickPositive(String accountName) {
            // A positive click that carries no account name falls back to showJustSoYouKnow
            // instead of saving.
            if (accountName != null) {
                fragment.saveDataClassesSelection(accountName);
            } else {
                fragment.showJustSoYouKnow();
            }
        }
    }

    public interface SettingsDataClassesListener {
        void onSettingsDataClassesNoChange();

        void onSettingsDataClassesUpdated(DataClass[] dataClasses, String accountName);
    }

    /**
     * These fields are used without null checks, so they must be set before onClick,
     * prepareToClose or any dialog callback runs.
     */
    SettingsTracker analyticsSettings;
    NabUiUtils nabUiUtils;
    PlaceholderHelper placeholderHelper;
    UserPreferencesService userPreferencesService;
}

/*
 * Runs one sign-up step where the user picks data classes: it hosts a SelectDataClassesFragment
 * and gates a Next menu action. The host activity must implement DataClassesInterfaces. onAttach
 * keeps it, onCreate reads the shared DataClassesData from it, onStart and onStop register and
 * unregister this fragment as a listener, and onDestroy releases the data classes. Selection and
 * data updates only invalidate the options menu, and onPrepareOptionsMenu then decides whether
 * Next is enabled. Next asks the host, cast to SignUpFlowStepDataClassesActivity, to create the
 * account and then reports success to the injected listener, while the home action first lets the
 * view controller handle back.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesData;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataListener;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.tracfone.simple.cloud.R;

import javax.inject.Inject;

public class SignUpFlowSelectDataClassesFragment extends BaseFragment
        implements DataClassesDataListener {

    private static final String TAG = "SignUpFlowSelectDataClassesFragment";
    /**
     * Told through onScreenFinishedSuccess right after the Next action has asked the host to
     * create the account.
     */
    @Inject
    SignUpFlowSelectDataClassesListener selectDataClassesListener;
    /**
     * Not injected: set in onAttach from the host activity, then used to read DataClassesData,
     * reach the view controller for back handling and release data classes in onDestroy.
     */
    DataClassesInterfaces dataClassesInterfaces;
    DataClassesData dataClassesData;

    @Inject
    DialogFactory dialogFactory;
    /**
     * Holds the Next item found on the latest onPrepareOptionsMenu pass; it stays null until the
     * menu has been prepared once.
     */
    MenuItem menuItem;

    @Inject
    NabUiUtils mNabUiUtils;
    @Inject
    SellaLio mSellaLio;
    @Inject
    AuthTokenStorage mAuthenticationStorage;

    @Override
    public void onStart() {
        // The default interval is saved before registering. Registering here is balanced by
        // unregister in onStop, so update callbacks arrive only while the fragment is started.
        signUpFlowSelectDataClassesFragmentSuperOnstart();
        mLog.d(TAG, "in onStart, save default whenToBackup value");
        mSellaLio.updateSettingsIntervalWithDefault();
        dataClassesData.register(this);
    }

    /**
     * Package-visible wrapper around super.onStart() so a test subclass can replace the superclass
     * call; onCreate and onAttach follow the same pattern.
     */
    @VisibleForTesting
    void signUpFlowSelectDataClassesFragmentSuperOnstart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        dataClassesData.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        dataClassesInterfaces.releaseDataClasses();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        superOnCreateSignUpFlow(savedInstanceState);
        setHasOptionsMenu(true);
        // Depends on onAttach having already set dataClassesInterfaces; calling this before attach
        // would dereference null.
        dataClassesData = dataClassesInterfaces.getDataClassesData();
    }

    @VisibleForTesting
    void superOnCreateSignUpFlow(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.step_select_dataclasses_weight, null);

        // Every view creation commits a new SelectDataClassesFragment into the
        // select_data_classes_fragment container, replacing whatever fragment was there.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.select_data_classes_fragment, new SelectDataClassesFragment(), null);
        ft.commit();

        // Both checks run each time the view is created, so the Dv account dialog and the device
        // MDN save can repeat when the view is recreated.
        if (mAuthenticationStorage.isDvAccountDisabled()) {
            mNabUiUtils.showDvAccountDisableDialog(getFragmentActivity());
        }
        if (UserType.isOTTUser(mSellaLio)) {
            mSellaLio.saveDeviceMdn();
        }
        return fragmentView;
    }

    @VisibleForTesting
    void superOnAttach(Activity activity) { super.onAttach(activity); }

    @Override
    public void onAttach(Activity activity) {
        superOnAttach(activity);
        // The cast throws ClassCastException unless the host activity implements
        // DataClassesInterfaces.
        dataClassesInterfaces = (DataClassesInterfaces) activity;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.next_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menuItem = menu.findItem(R.id.menu_next);
        // For a new or upsell-eligible user, Next needs a finished local scan and at least one
        // selection; every other user always has it enabled. For example, a new user with the scan
        // done and zero classes selected sees it disabled, and picking one class enables it.
        if (dataClassesData.isNewUser() || mSellaLio.isUserEligibleForUpSellPromotion()) {
            if (dataClassesData.isLocalContentScanFinished() && isDataclassCriteriaSatisfied()) {
                mLog.d(TAG, "enabling next button");
                menuItem.setEnabled(true);
            } else {
                mLog.d(TAG, "disabling next button");
                menuItem.setEnabled(false);
            }
        } else {
            menuItem.setEnabled(true);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // When the view controller consumes back, return true; otherwise the activity
                // finishes and control falls through to return false.
                if (onBack()) {
                    return true;
                }
                getFragmentActivity().finish();
                break;
            case R.id.menu_next:
                handleNextButton();
                return true;
            default:
                break;
        }
        return false;
    }

    @VisibleForTesting
    boolean isDataclassCriteriaSatisfied() {
        // Only the count matters: one or more selected classes satisfies the criteria, and zero
        // does not.
        if (dataClassesData.getSelectedDataClasses().length > 0) {
            return true;
        }
        return false;
    }

    public void handleNextButton() {
        // Casts the host to SignUpFlowStepDataClassesActivity, so Next works only inside that
        // activity; the listener is notified as soon as the call returns.
        getSignUpFlowStepDataClassesActivity().createAccountWithGedAndQuotaCheck(dataClassesInterfaces, false);
        selectDataClassesListener.onScreenFinishedSuccess(getFragmentActivity());
    }

    public boolean onBack() {
        return dataClassesInterfaces.getDataClassesViewController().onBack();
    }

    @Override
    public void onDataClassSelectionUpdated(DataClass dc) {
        // Reacts only when the contacts-only account creation flag is on and the user is new or
        // upsell-eligible. For example, if such a user clears the last selected class, the menu
        // refresh disables Next and the no-selection dialog appears.
        if ((dataClassesData.isNewUser() || mSellaLio.isUserEligibleForUpSellPromotion())
                && dataClassesData.isSignUpFlowContactsOnlyAccountCreationEnabled()) {
            mLog.d(TAG, "onDataClassSelectionUpdated toggling next button");
            toggleNextButton();
            if (!isDataclassCriteriaSatisfied()) {
                showNoDataclassSelectedDialog();
            }
        }
    }

    void showNoDataclassSelectedDialog() {
        DialogDetails dialogDetails = new DialogDetails(getFragmentActivity(), DialogDetails.MessageType.INFORMATION,
                getString(R.string.no_dataclasses_selected_dialog_title),
                getString(R.string.no_dataclasses_selected_dialog_description),
                getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        Dialog noDataDialog = dialogFactory.createLegacyAlertDialog(dialogDetails);
        // Not cancelable, so back and outside touches leave it open; only the OK button's dismiss
        // closes it.
        noDataDialog.setCancelable(false);
        noDataDialog.setOwnerActivity(getFragmentActivity());
        noDataDialog.show();
    }

    @Override
    public void onDataClassesDataUpdated() {
        toggleNextButton();
    }

    void toggleNextButton() {
        // Forces the menu to be rebuilt, which runs onPrepareOptionsMenu again and re-evaluates
        // whether Next is enabled.
        getFragmentActivity().invalidateOptionsMenu();
    }

    SignUpFlowStepDataClassesActivity getSignUpFlowStepDataClassesActivity() {
        return (SignUpFlowStepDataClassesActivity) getFragmentActivity();
    }

    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    protected void showProgressDialog(int progressMessageId) {
        FragmentActivity activity = getFragmentActivity();
        // Does nothing when the host is not a NabBaseActivity, and that includes a null result
        // from getActivity() after detach; dismissProgressDialog below follows the same rule.
        if (activity instanceof NabBaseActivity) {
            NabBaseActivity nabBaseActivity = (NabBaseActivity) activity;
            nabBaseActivity.showProgressDialog(nabBaseActivity.getString(progressMessageId));
        }
    }

    protected void dismissProgressDialog() {
        FragmentActivity activity = getFragmentActivity();
        if (activity instanceof NabBaseActivity) {
            NabBaseActivity nabBaseActivity = (NabBaseActivity) activity;
            nabBaseActivity.dismissProgressDialog();
        }
    }
}

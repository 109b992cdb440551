/*
 * Settings screen for the private folder, with rows for resetting the PIN, resetting security
 * questions and toggling biometric login, all routed through onClick to the SettingsPresentable.
 * The presenter drives the biometric row back through the SettingsViewable methods, enabling or
 * greying it and setting its switch. While a confirmation is pending, the biometric row's click
 * listener is removed; BiometricCancelListener or setBiometricAuthAvailable(true) attaches it
 * again. The dialog listeners reach back into this fragment's dialog, fragmentView and
 * settingsPresentable fields.
 */
package com.minonia.android.settings.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import com.bridato.syncdrive.android.ui.customViews.FontTextView
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment
import com.minonia.android.settings.presenter.SettingsPresentable
import com.tracfone.simple.cloud.R

class PrivateFolderSettingsFragment : BaseFragment(), SettingsViewable, View.OnClickListener {

    /**
     * Never assigned here, so it must be set from outside before onStart or any click, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var settingsPresentable: SettingsPresentable
    lateinit var dialogFactory: DialogFactory
    /**
     * Set in onCreateView. Every view method below looks up children on it, so none of them may
     * run before inflation.
     */
    lateinit var fragmentView: View
    /**
     * Holds the most recently created dialog. The dialog listeners dismiss it, so it must be
     * assigned before any of them fires.
     */
    lateinit var dialog: AlertDialog

    companion object {
        fun getFragmentTag(): String = "privateFolderSettingsFragment"
    }

    override fun showEnableBiometricsDialog() {
        val details = DialogDetails(activity, DialogDetails.MessageType.WARNING,
            getString(R.string.private_folder_enable_biometrics_dialog_title),
            getString(R.string.private_folder_enable_biometrics_dialog_message),
            getString(R.string.ok), SecuritySettingsListener(this),
            getString(R.string.no_thanks_button), BiometricCancelListener(this)
        )
        dialog = dialogFactory.createDialogWithAllButtons(details)
        // Not cancelable, so the user must press a button, which guarantees that one of the two
        // listeners runs.
        dialog.setCancelable(false)
    }

    /**
     * The title colour follows availability and is resolved against the context theme; a null
     * context passes a null theme to getColor.
     */
    override fun setBiometricAuthAvailable(available: Boolean) {
        if (available) {
            fragmentView.findViewById<RelativeLayout>(R.id.private_folder_settings_biometric_auth).setOnClickListener(this)
            fragmentView.findViewById<Switch>(R.id.private_folder_settings_biometric_auth_switch).isEnabled = true
            fragmentView.findViewById<FontTextView>(R.id.private_folder_settings_biometric_auth_title).setTextColor(
                resources.getColor(R.color.private_folder_storage_color, context?.theme))
        } else {
            fragmentView.findViewById<Switch>(R.id.private_folder_settings_biometric_auth_switch).isEnabled = false
            fragmentView.findViewById<Switch>(R.id.private_folder_settings_biometric_auth_switch).isChecked = false
            fragmentView.findViewById<RelativeLayout>(R.id.private_folder_settings_biometric_auth).setOnClickListener(null)
            fragmentView.findViewById<FontTextView>(R.id.private_folder_settings_biometric_auth_title).setTextColor(
                resources.getColor(R.color.private_folder_settings_subtext_color, context?.theme))
        }
    }

    override fun setBiometricSwitchChecked(checked: Boolean) {
        fragmentView.findViewById<Switch>(R.id.private_folder_settings_biometric_auth_switch).isChecked = checked
    }

    override fun getViewContext(): Context? {
        return context
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The reset actions are skipped when the fragment has no Context.
            R.id.private_folder_settings_reset_pin -> context?.let {
                settingsPresentable.resetPin(it)
            }
            R.id.private_folder_settings_reset_security_questions -> context?.let {
                settingsPresentable.resetSecurityQuestions(it)
            }
            R.id.private_folder_settings_biometric_auth -> {
                // Ignore further clicks until the user has answered
                fragmentView.findViewById<RelativeLayout>(R.id.private_folder_settings_biometric_auth).setOnClickListener(null)
                // A checked switch means the user is turning biometrics off, which needs
                // confirmation first, while an unchecked switch toggles straight away. Either way
                // the row has no click listener until a cancel or setBiometricAuthAvailable(true)
                // restores it.
                if (fragmentView.findViewById<Switch>(R.id.private_folder_settings_biometric_auth_switch).isChecked) {
                    val details = DialogDetails(activity, DialogDetails.MessageType.WARNING,
                        getString(R.string.private_folder_settings_biometric_dialog_title),
                        getString(R.string.private_folder_settings_biometric_dialog_message),
                        getString(R.string.ok), BiometricToggleConfirmListener(this),
                        getString(R.string.cancel), BiometricCancelListener(this)
                    )
                    dialog = dialogFactory.createDialogWithAllButtons(details)
                    // Not cancelable, so a button must be pressed. Cancel is the path that
                    // restores the row's click listener.
                    dialog.setCancelable(false)
                } else {
                    context?.let {
                        settingsPresentable.toggleBiometric(it)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Only the two reset rows get listeners at inflation. The biometric row is wired later by
        // setBiometricAuthAvailable(true).
        fragmentView = inflater.inflate(R.layout.fragment_settings, container, false)
        fragmentView.findViewById<LinearLayout>(R.id.private_folder_settings_reset_pin)
            .setOnClickListener(this)
        fragmentView.findViewById<LinearLayout>(R.id.private_folder_settings_reset_security_questions)
            .setOnClickListener(this)
        return fragmentView
    }

    @SuppressLint("MissingSuperCall")
    override fun onStart() {
        super.onStart()
        // Refreshes on every start, so the biometric row reflects device support each time the
        // screen becomes visible again.
        context?.let {
            settingsPresentable.refreshSettings(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

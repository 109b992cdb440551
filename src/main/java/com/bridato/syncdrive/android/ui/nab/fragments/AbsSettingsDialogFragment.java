/*
 * Base for settings dialogs whose window is a NabCustomAlertDialogBuilder rather than a plain
 * dialog. onAttach stores the activity and runs dependency injection. onCreateDialog then asks the
 * subclass's onCreateView for the content and wires OK and Cancel buttons, and OK ends in the
 * subclass's onOk. show(activity) runs attach and dialog creation directly, without a fragment
 * transaction. The dialog field is shared by creation, the button listeners and dismiss, so dialog
 * creation has to happen before either of the others can work.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.core.util.CoreUtils;

import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.nab.util.NabCustomAlertDialogBuilder;
import com.minonia.android.events.contract.strings.EventStringResources;
import com.minonia.android.events.contract.strings.PhotosScreenStringResources;
import com.tracfone.simple.cloud.R;

/**
 * Custom dialog abstract class for settings
 *
 */
public abstract class AbsSettingsDialogFragment<A extends BaseActivity> extends DialogFragment
        implements View.OnClickListener, PhotosScreenStringResources, EventStringResources {

    /**
     * Filled by injection during onAttach; in the shown code it is read only in onClick to hide
     * the soft keyboard.
     */
    InputMethodManager mInputMethodManager;

    /**
     * Assigned in onCreateDialog and reused by dismiss and the button listeners; null until then.
     */
    protected NabCustomAlertDialogBuilder dialog;

    /**
     * Set at the start of onAttach and cleared in onDetach; building the dialog and looking up
     * strings both need it non-null.
     */
    protected A mActivity;

    public AbsSettingsDialogFragment() {
        // Setting this fragment as dialog
        setShowsDialog(true);
    }

    /**
     * The constructor turns showsDialog on, so this normally closes the builder dialog directly,
     * which relies on onCreateDialog having already assigned dialog.
     */
    @Override
    public void dismiss() {
        if (getShowsDialog()) {
            dialog.dismiss();
        } else {
            super.dismiss();
        }
    }

    /**
     * Subclasses may override this to supply another builder; it reads mActivity, so it only works
     * after onAttach.
     */
    protected NabCustomAlertDialogBuilder getNabCustomAlertDialogBuilder() {
        return new NabCustomAlertDialogBuilder(mActivity);
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before super.onAttach so the activity is already available during the rest of
        // attach; the cast is unchecked, so the activity must really be of type A.
        mActivity = (A) activity;
        super.onAttach(activity);
        CoreUtils.requireNonNullWith(this, "fragment");
        // Look for an injector in the parent fragments, then in the activity, then in the application
        dagger.android.HasAndroidInjector injector = null;
        // Walks up the parent fragments and stops at the first one implementing
        // HasAndroidInjector, so the nearest ancestor wins.
        Fragment parentFragment = this;
        while ((parentFragment = parentFragment.getParentFragment()) != null) {
            if (parentFragment instanceof dagger.android.HasAndroidInjector) {
                injector = (dagger.android.HasAndroidInjector) parentFragment;
                break;
            }
        }
        // Falls back to the activity, then to the application; if neither has an injector,
        // attaching fails with IllegalArgumentException.
        if (injector == null) {
            if (activity instanceof dagger.android.HasAndroidInjector) {
                injector = (dagger.android.HasAndroidInjector) activity;
            } else if (activity.getApplication() instanceof dagger.android.HasAndroidInjector) {
                injector = (dagger.android.HasAndroidInjector) activity.getApplication();
            } else {
                throw new IllegalArgumentException(
                        String.format("No injector was found for %s", this.getClass().getCanonicalName()));
            }
        }

        if (Log.isLoggable("dagger.android.support", Log.DEBUG)) {
            Log.d("dagger.android.support",
                    String.format("An injector for %s was found in %s",
                            this.getClass().getCanonicalName(), injector.getClass().getCanonicalName()));
        }
        dagger.android.AndroidInjector<Object> fragmentInjector =
                injector.androidInjector();
        CoreUtils.checkNotNullFormat(
                fragmentInjector, "%s.supportFragmentInjector() returned null", injector.getClass());
        // Injects this fragment's members, including mInputMethodManager, which onClick needs.
        fragmentInjector.inject(this);
    }

    @Override
    public void onClick(View view) {
        // android.R.id.button1 is the platform id of a dialog's positive button, and any other id
        // is handled as cancel. Both paths hide the keyboard from the focused view first, and skip
        // that when nothing has focus.
        switch (view.getId()) {
            case android.R.id.button1:
                if (getActivity().getCurrentFocus() != null) {
                    mInputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
                onOk();
                break;
            default:
                if (getActivity().getCurrentFocus() != null) {
                    mInputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
                dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must already be set before this runs; an empty or missing "title" leaves the
        // dialog untitled.
        String title = getArguments().getString("title");
        dialog = getNabCustomAlertDialogBuilder();
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        // Calls the subclass's onCreateView with no container and no saved state; the base version
        // throws, so every concrete subclass must override it.
        View view = onCreateView(mActivity.getLayoutInflater(), null, null);
        dialog.setView(view);

        // OK marks the dialog not cancelable and then runs onOk; Cancel only marks it cancelable.
        dialog.setPositiveButton(mActivity.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int id) {
                dialog.setDialogCancelable(false);
                onOk();
            }
        });

        dialog.setNegativeButton(mActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int id) {
                dialog.setDialogCancelable(true);
            }
        });

        // The builder is returned as the Dialog itself.
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        throw new RuntimeException("You must override onCreateView.");
    }

    public abstract void onOk();

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    /**
     * Shows the dialog without a FragmentManager: it calls onAttach, which also injects, then
     * builds with null state and shows. Arguments must already be set, and this path never calls
     * onDetach.
     */
    public void show(A activity) {
        onAttach(activity);
        Dialog dialog = onCreateDialog(null);
        dialog.show();
    }
}

/*
 * Dialog fragment that shows one-time cast information inside a FrameLayout it builds itself. On a
 * configuration change the content is swapped between portrait and landscape layouts without
 * recreating the fragment. Each inflation fills placeholders in the title through the injected
 * PlaceholderHelper, and the got-it button, which dismisses the dialog, is bound again afterwards.
 */
package com.bridato.syncdrive.android.ui.cast.dialogs;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.ui.customViews.FontButtonView;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.tracfone.simple.cloud.R;

import dagger.android.support.AndroidSupportInjection;

/**
 * Dialog fragment class that delivers One time cast info to the user.
 */

public class OneTimeCastInfoDialog extends DialogFragment {

    /**
     * Must be set, by the injection in onAttach, before inflateContent runs.
     */
    PlaceholderHelper placeholderHelper;

    protected LayoutInflater inflater;
    protected FontButtonView gotItButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here, before onCreateView, because inflateContent needs placeholderHelper.
        AndroidSupportInjection.inject(this);
    }


    /**
     * Picks the landscape layout when the display is rotated by 90 or 270 degrees, otherwise the
     * portrait one, and skips a null container. inflater must already be set by onCreateView.
     */
    protected void inflateContent(ViewGroup container) {
        if (container != null) {
            int displayRotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            int resource;
            if (Surface.ROTATION_90 == displayRotation || Surface.ROTATION_270 == displayRotation) {
                resource = R.layout.one_time_cast_user_info_dialog_land;
            } else {
                resource = R.layout.one_time_cast_user_info_dialog;
            }
            // Removes the previous layout, so re-inflating after a rotation does not stack two
            // copies.
            container.removeAllViewsInLayout();
            inflater.inflate(resource, container);
            TextView contentTitle = container.findViewById(R.id.one_time_cast_user_info_title);
            placeholderHelper.replacePlaceholdersInView(contentTitle);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getView() is the FrameLayout returned by onCreateView, so the new layout lands in the
        // same root. The button must be looked up again because the old one was removed.
        inflateContent((ViewGroup) getView());
        gotItButton = getView().findViewById(R.id.cast_got_it_button);
        gotItButton.setOnClickListener(new OneTimeCastDismissListener(OneTimeCastInfoDialog.this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle only affects a dialog not yet created, so it is called at the very start of
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.OnetimeCastDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        FrameLayout frameLayout = new FrameLayout(getActivity());
        inflateContent((ViewGroup) frameLayout);
        return frameLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        gotItButton = null;
        inflater = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gotItButton = view.findViewById(R.id.cast_got_it_button);
        gotItButton.setOnClickListener(new OneTimeCastDismissListener(OneTimeCastInfoDialog.this));
    }

    @Override
    public int show(FragmentTransaction manager, String tag) {
        manager.add(this, tag);
        // commitAllowingStateLoss lets the dialog be shown even after the activity saved its
        // state, but the transaction is lost if that state is later restored.
        return manager.commitAllowingStateLoss();
    }
}

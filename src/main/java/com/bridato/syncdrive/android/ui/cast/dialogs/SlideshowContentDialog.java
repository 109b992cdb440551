/*
 * Dialog fragment that tells the user how to pick slideshow content, with a got-it button and a
 * don't-show-again check box. Its content lives in a FrameLayout it builds itself. On a
 * configuration change it is re-inflated for portrait or landscape, and the box keeps its state.
 * When the view is destroyed, the box's state is saved under
 * select_slideshow_content_dialog_dont_show in the private cast_pref preferences.
 */
package com.bridato.syncdrive.android.ui.cast.dialogs;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.ui.customViews.FontButtonView;
import com.tracfone.simple.cloud.R;

/**
 * Dialog fragment class that informs the user about selecting slideshow content.
 */

public class SlideshowContentDialog extends DialogFragment {

    protected LayoutInflater inflater;
    protected FontButtonView gotItButton;
    protected CheckBox dontShowAgainBox;

    /**
     * Must run after every inflation; otherwise the fields keep views that were removed from the
     * layout.
     */
    protected void bindViews(View view) {
        gotItButton = view.findViewById(R.id.cast_got_it_button);
        dontShowAgainBox = view.findViewById(R.id.cast_dont_show_again);
    }

    /**
     * container must not be null, and inflater must already be set by onCreateView.
     */
    protected void inflateContent(ViewGroup container) {
        int displayRotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        int resource;
        if (Surface.ROTATION_90 == displayRotation || Surface.ROTATION_270 == displayRotation) {
            resource = R.layout.select_slideshow_content_dialog_land;
        } else {
            resource = R.layout.select_slideshow_content_dialog;
        }
        container.removeAllViewsInLayout();
        inflater.inflate(resource, container);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Read before re-inflating, because the new check box starts in its layout's default
        // state.
        boolean isChecked = dontShowAgainBox.isChecked();
        super.onConfigurationChanged(newConfig);
        inflateContent((ViewGroup) getView());
        bindViews(getView());
        gotItButton.setOnClickListener(new SlideshowContentDismissListener(SlideshowContentDialog.this));
        dontShowAgainBox.setChecked(isChecked);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.SelectSlideShowContentDialog);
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
        // Written before the fields are cleared below, because dontShowAgainBox is still needed
        // here; apply saves asynchronously.
        getContext().getSharedPreferences("cast_pref", Context.MODE_PRIVATE)
                .edit().putBoolean("select_slideshow_content_dialog_dont_show", dontShowAgainBox.isChecked()).apply();
        super.onDestroyView();
        gotItButton = null;
        dontShowAgainBox = null;
        inflater = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        gotItButton.setOnClickListener(new SlideshowContentDismissListener(SlideshowContentDialog.this));
    }

    @Override
    public int show(FragmentTransaction manager, String tag) {
        manager.add(this, tag);
        // The transaction may be dropped if the activity's saved state is restored, which is the
        // trade-off commitAllowingStateLoss makes.
        return manager.commitAllowingStateLoss();
    }
}

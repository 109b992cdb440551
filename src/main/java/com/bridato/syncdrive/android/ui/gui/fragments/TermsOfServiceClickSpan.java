/*
 * Clickable span for the terms link that reports the click to the tracker before opening the terms
 * update screen for the fragment's activity.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.text.style.ClickableSpan;
import android.view.View;

class TermsOfServiceClickSpan extends ClickableSpan {
    final TermsAndConditionsFragment termsFragment;

    TermsOfServiceClickSpan(TermsAndConditionsFragment termsFragment) {
        this.termsFragment = termsFragment;
    }

    @Override
    public void onClick(View widget) {
        termsFragment.tosEventTracker.reportLinkClicked();
        termsFragment.activityLauncher.launchTermsOfServiceUpdate(termsFragment.getActivity());
    }
}

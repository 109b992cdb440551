package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The "Learn more" link of the contacts backup text: opens the help page from the configuration.
 * Without a host activity or a help url the click does nothing.
 */
class SpanClickListener extends ClickableSpan {
    final BackupActionFragment fragment;
    final String link;

    SpanClickListener(BackupActionFragment fragment, String link) {
        this.fragment = fragment;
        this.link = link;
    }

    @Override
    public void onClick(View widget) {
        Activity activity = fragment.getActivity();
        String url = fragment.mApiConfigManager.getHelpUrl();
        fragment.mLog.d(BackupActionFragment.TAG, "link '%s' opens %s", link, url);
        if (activity != null && url != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}

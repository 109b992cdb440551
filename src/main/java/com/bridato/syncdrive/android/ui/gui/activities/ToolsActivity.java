/*
 * Shows a ToolsFragment inside the content wrapper, under the tools title with a home action. It
 * starts an analytics session and tracks the tools screen on each resume, and stops the session on
 * pause.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.ui.gui.fragments.ToolsFragment;
import com.tracfone.simple.cloud.R;

public class ToolsActivity extends BaseActivity {
    private Bundle savedState;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        setContentView(R.layout.content_wrapper);
        setActionBarTitle(R.string.screen_title_tools);
        setHomeActionBar();
        final FragmentManager fm = getSupportFragmentManager();
        // On a fresh start the fragment is added only when the container is empty. After
        // recreation the fragment manager restores the existing fragment, so none is added.
        if (savedState == null) {
            if (fm.findFragmentById(R.id.fragment_container) == null) {
                final ToolsFragment toolsFragment = new ToolsFragment();
                final FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.fragment_container, toolsFragment, null);
                transaction.commit();
            }
        } else {
            final Fragment currentFragment = getSupportFragmentManager().findFragmentById(
                    R.id.fragment_container);
            if (currentFragment instanceof ToolsFragment) {
                final ToolsFragment toolsFragment = (ToolsFragment) currentFragment;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        analyticsSessionStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsSessionStart();
        analytics.trackScreen(R.string.screen_tools);

    }

}

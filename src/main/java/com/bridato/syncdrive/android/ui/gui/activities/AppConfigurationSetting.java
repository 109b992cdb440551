/*
 * Hosts AppConfigurationFragment, a screen titled either "how to uninstall" or "how to disable"
 * depending on whether the app sits in system space; a non-empty "screen_title_extra" overrides
 * that title. onCreate shows the first fragment with the intent extras as its arguments.
 * replaceFragment swaps in a new one: it stores the new params as the intent's extras, pushes the
 * change on the back stack, detaches the previous fragment and saves state when an action tag
 * exists. Back and the home button finish the screen, first opening settings when this is the only
 * activity in the task.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bridato.syncdrive.android.ui.gui.fragments.AppConfigurationFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.FragmentReplacer;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.tracfone.simple.cloud.R;

public class AppConfigurationSetting extends BaseActivity implements FragmentReplacer {
    /**
     * Always holds the fragment last placed in the container. Each one is added with the title as
     * its fragment tag.
     */
    protected Fragment currentFragment;

    NabUiUtils nabUiUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getExited()) {
            return;
        }
        // This reuses the all_files_activity layout only for its fragment_container.
        setContentView(R.layout.all_files_activity);

        String title = getIntent().getStringExtra("screen_title_extra");
        if (TextUtils.isEmpty(title)) {
            if (!nabUiUtils.isAppInSystemSpace(getApplicationContext())) {
                title = getString(R.string.how_to_uninstall_title);
            } else {
                title = getString(R.string.how_to_disable_title);
            }
        }
        setActionBarTitle(title);

        if (findViewById(R.id.fragment_container) != null) {
            if (null == savedInstanceState) {
                // All intent extras become the fragment's arguments as they are. A missing screen
                // title is fine here, because it only affects the title.
                Bundle args = getIntent().getExtras();
                currentFragment = new AppConfigurationFragment();
                currentFragment.setArguments(args);

                final FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, currentFragment, title);

                fragmentTransaction.commit();
            } else {
                // On a restore the fragment is found by its title tag. This works only if the
                // title is computed here exactly as it was when the fragment was committed.
                currentFragment = getSupportFragmentManager().findFragmentByTag(title);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Opening settings when this is the task root gives the user a screen to return to. The
        // event is always consumed, so the base class never handles back here.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (isTaskRoot()) {
                mActivityLauncher.launchSettings(AppConfigurationSetting.this);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            if (isTaskRoot()) {
                mActivityLauncher.launchSettings(AppConfigurationSetting.this);
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
    }

    @Override
    public void replaceFragment(Bundle params) {
        // Replacing the intent extras keeps later reads, such as the state save below and a
        // restore that looks up by title, in line with the fragment now shown.
        getIntent().replaceExtras(params);

        String title;
        if (!nabUiUtils.isAppInSystemSpace(getApplicationContext())) {
            title = getString(R.string.how_to_uninstall_title);
        } else {
            title = getString(R.string.how_to_disable_title);
        }

        // A non-empty screen_title_extra in params overrides the default title.
        if (params != null && !TextUtils.isEmpty(params.getString("screen_title_extra"))) {
            title = params.getString("screen_title_extra");
        }
        setActionBarTitle(title);

        Fragment fragment = new AppConfigurationFragment();
        fragment.setArguments(params);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        fragmentTransaction.replace(R.id.fragment_container, fragment, title);
        // opening transition
        fragmentTransaction.setTransition(4097);
        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.commit();

        // The previous fragment is detached in a separate transaction after the replace is
        // committed. The new fragment then becomes the one tracked.
        if (null != currentFragment) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.detach(currentFragment);
            fragmentTransaction.commit();
        }
        currentFragment = fragment;

        // State is saved only when a state handler exists and the action tag is non-empty. The
        // bundle saved is the one replaceExtras just installed.
        if (mActivityStateHandler != null && getActionTag() != null && !getActionTag().isEmpty()) {
            mActivityStateHandler.saveState(getActionTag(), getIntent().getExtras());
        }
    }
}

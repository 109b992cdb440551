/*
 * Hosts the About screen as one fragment container and swaps fragments as the user picks rows.
 * createFragment maps the bundle's "name" to a WebViewFragment for the terms, privacy or CCPA
 * rows, to a DiagnosticModeFragment for the app version row, and to AboutFragment otherwise.
 * replaceFragment keeps the intent extras, action bar title, fragment tag and mCurrentFragment in
 * step. Back and up first return to the AboutFragment list, and only from the list do they leave
 * the activity.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.ui.gui.fragments.AboutFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DiagnosticModeFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.FragmentReplacer;
import com.bridato.syncdrive.android.ui.gui.fragments.WebViewFragment;
import com.minonia.android.playback.PlaybackController;
import com.tracfone.simple.cloud.R;

public class AboutActivity extends BaseActivity implements FragmentReplacer {
    PlaybackController playbackController;

    /**
     * The fragment now shown; onKeyDown and onOptionsItemSelected check whether it is an
     * AboutFragment to choose between going back to the list and finishing.
     */
    protected Fragment mCurrentFragment;

    /**
     * A null info, or a name that matches no known row, gives AboutFragment. The whole bundle,
     * even when null, becomes the chosen fragment's arguments.
     */
    private Fragment createFragment(Bundle info) {
        Fragment f;
        if (info != null) {
            String name = info.getString("name");

            // the fragment is chosen by the item name
            if (getString(R.string.terms_of_service).equals(name)
                || getString(R.string.privacy_policy).equals(name)
                || getString(R.string.ccpa_url).equals(name)) {
                f = new WebViewFragment();
            } else {
                if (getString(R.string.app_version).equals(name)) {
                    f = new DiagnosticModeFragment();
                } else {
                    f = null;
                }
            }
        } else {
            f = null;
        }

        if (f == null) {
            // default fragment
            f = new AboutFragment();
        }

        f.setArguments(info);
        return f;
    }

    @Override
    public String getActionTag() {
        return intentActivityManager.getAboutActionTag();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        // Android accepts requestFeature only before window content is added, so this call has to
        // come before super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        setSupportProgressBarIndeterminateVisibility(false);
        if (getExited())
            return;

        setContentView(R.layout.fragment_container_layout);

        // The name is both the title and the fragment tag, so a missing or empty extra falls back
        // to the about string for both.
        String name = getIntent().getStringExtra("name");
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.about);
        }
        setActionBarTitle(name);

        // Check whether the activity is using the layout version with
        // the fragment_container FrameLayout. If so, we must add the first
        // fragment
        if (findViewById(R.id.fragment_container) != null) {

            // On a fresh start the fragment is built from the intent extras. After recreation the
            // FragmentManager has already restored it, so it is only looked up by tag. This works
            // because replaceFragment rewrites the extras to the current selection.
            if (savedInstanceState == null) {
                mCurrentFragment = createFragment(getIntent().getExtras());
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                transaction.replace(R.id.fragment_container,
                             mCurrentFragment, name);
                transaction.commit();
            } else {
                mCurrentFragment = getSupportFragmentManager().findFragmentByTag(name);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setSupportProgressBarIndeterminateVisibility(false);
            boolean b = false;
            // A null mCurrentFragment also fails this test, so back then rebuilds the list through
            // replaceFragment(null) instead of finishing.
            if (!(mCurrentFragment instanceof AboutFragment)) {
                replaceFragment(null);
                b = true;
            }

            if (b) {
                return true;
            }

            // Settings are launched only when this activity is the task root, and the activity
            // finishes either way.
            if (isTaskRoot()) {
                mActivityLauncher.launchSettings(AboutActivity.this);
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            setSupportProgressBarIndeterminateVisibility(false);
            boolean b = false;
            if (!(mCurrentFragment instanceof AboutFragment)) {
                replaceFragment(null);
                b = true;
            }

            if (b) {
                return true;
            }

            if (isTaskRoot()) {
                mActivityLauncher.launchSettings(AboutActivity.this);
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
    public void replaceFragment(Bundle info) {
        // Rewriting the extras lets onCreate find this fragment by its name after recreation, and
        // lets saveState below store the current selection.
        getIntent().replaceExtras(info);
        String name = getString(R.string.about);
        if (info != null) {
            // Index 101 also stops the playback controller before the switch; any other index only
            // changes the fragment.
            if (101 == info
                    .getInt("index")) {
                // Opening the terms row records them as shown, as the terms bar does on display.
                playbackController.stop();
            }
            name = info.getString("name");
            // A bundle without a name gives an empty title and tag, while createFragment still
            // falls back to AboutFragment.
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
        }
        setActionBarTitle(name);

        Fragment frag = createFragment(info);

        // Add the fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        transaction.replace(R.id.fragment_container,
                     frag, name);
        // fragment open transition
        transaction.setTransition(4097);
        transaction.addToBackStack(null);
        transaction.commit();

        // The previous fragment is detached in a transaction of its own. frag then becomes the
        // fragment that back and up handling test.
        if (mCurrentFragment != null) {
            FragmentManager detachManager = getSupportFragmentManager();
            FragmentTransaction detachTransaction = detachManager.beginTransaction();
            detachTransaction.detach(mCurrentFragment);
            detachTransaction.commit();
        }
        mCurrentFragment = frag;

        if (mActivityStateHandler != null && getActionTag() != null && !getActionTag().isEmpty()) {
            mActivityStateHandler.saveState(getActionTag(), getIntent().getExtras());
        }
    }
}

/*
 * Hosts a WebViewFragment in a fragment container, handing it the launching intent's whole extras
 * bundle as arguments and using the "name" extra as the action bar title. An intent with no extras
 * finishes the activity, while a null intent leaves it open with no layout set. Key presses go to
 * the fragment first. On tablet UI, any key the fragment does not consume finishes the activity;
 * otherwise the base class handles it.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.ui.gui.fragments.WebViewFragment;
import com.tracfone.simple.cloud.R;

public class WebPageActivity extends BaseActivity {
    protected WebViewFragment webViewFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean exited = getExited();
        // When getExited reports true, no layout or fragment is set up.
        if(exited) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String title = bundle.getString("name");
                setContentView(R.layout.fragment_container_layout);
                if (findViewById(R.id.fragment_container) != null) {
                    if (hasActionBar()) {
                        if(title == null) {
                            // A missing name extra gives an empty title.
                            setActionBarTitle("");
                        } else {
                            setActionBarTitle(title);
                        }
                    }
                    webViewFragment = new WebViewFragment();
                    // The whole extras bundle becomes the fragment's arguments, so every extra set
                    // by the caller reaches the fragment.
                    webViewFragment.setArguments(bundle);
                    if (getSupportFragmentManager()!=null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        // replace removes any fragment already in the container, so a recreated
                        // activity ends up with one fragment, the one held in webViewFragment.
                        transaction.replace(R.id.fragment_container, webViewFragment, null);
                        // Commit the transaction
                        transaction.commit();
                    }
                }

            }
            else {
                finish();
            }
        }//intent != null
    }

    @Override
    protected void addStorageMeterBar() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webViewFragment != null) {
            // A key consumed by the fragment stops here, before the tablet check.
            if(webViewFragment.handleBackKey(keyCode)){
                return true;
            }
        }
        if(showTabletUI()) {
            finish();
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics session stops after the base pause and starts again after the base resume.
        analyticsSessionStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsSessionStart();
    }

}

/*
 * Shows a blocking screen that tells the user a mandatory update is required and offers one button
 * that opens the upgrade link. The button asks AppUpdateHandler for the URL on each tap and hands
 * it to whatever app handles ACTION_VIEW. The back and menu keys are swallowed, so the screen
 * can't be dismissed by hand. Instead, every resume asks the handler whether an upgrade is still
 * possible and closes the screen when it is not. Lifecycle calls reach the superclass through
 * small wrapper methods.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.FontNames;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

public class AppUpdateActivity extends NabBaseActivity {

    private static final String TAG = "AppUpdateActivity";
    
    AppUpdateHandler appUpdateHandler;

    Logger log;

    FontCache mFontUtil;
    
    FontNames fontNames;

    PlaceholderHelper placeholderHelper;

    /**
     * @return the upgradeURL
     */
    private String getUpgradeURL() {
    	// May be null; the click handler checks for that before building an intent.
    	String upgradeURL = appUpdateHandler.getMandatoryUpgradeUrl();
        log.d(TAG, "getUpgradeURL ::" + upgradeURL);
        return upgradeURL;
    }
    
    @Override
    public void initView() {
        Button mUpdateButton = (Button) findViewById(R.id.update_button);
        // The button's font name comes from FontNames, while the message text below uses a fixed
        // font file name.
        mUpdateButton.setTypeface(mFontUtil.getTypeface(fontNames.getButtonFontName()));
        mUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	String upgreadeURL = getUpgradeURL();
            	// Uri.parse rejects null, so a missing URL makes the tap do nothing instead of
            	// throwing.
            	if(null != upgreadeURL){
	                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(upgreadeURL));
	                startActivity(i);
            	}
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate must run before any content view or action bar setup.
        superAppUpdateOnCreate(savedInstanceState);
        setContentView(R.layout.app_update);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.action_bar_custom_layout);
            SpannableString s = new SpannableString(getResources().getString(R.string.mandatory_update_required));
            // The cast assumes the root of action_bar_custom_layout is a TextView.
            TextView title = (TextView) actionBar.getCustomView();
            title.setText(s);
        }
        
        TextView updateTextView = (TextView) findViewById(R.id.optionaltext);
        Typeface fontStyle = mFontUtil.getTypeface("RobotoRegular.ttf");
        updateTextView.setTypeface(fontStyle);
        updateTextView.setText(placeholderHelper.getPlaceholderString(R.string.mandatory_update_available_msg));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Disabling menu and back keys for this screen
        if (KeyEvent.KEYCODE_MENU == keyCode || KeyEvent.KEYCODE_BACK == keyCode) {
            // Returning true consumes the key, so neither back nor menu leaves or changes this
            // screen. All other keys get the default handling.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls then see the newest intent rather than the one that first created
        // the activity.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        superAppUpdateOnPause();
        // The analytics session stops after the superclass pause, mirroring onResume, where it
        // starts after the superclass resume.
        analyticsSessionStop();
    }

    @Override
    public void onResume() {
        superAppUpdateOnResume();
        analyticsSessionStart();
        // This is checked on every resume, so the screen closes itself once the handler reports no
        // upgrade. That is the only exit, since the back key is blocked.
        if (!appUpdateHandler.canUpgrade()) {
            finish();
        }
    }

    public void superAppUpdateOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void superAppUpdateOnPause() {
        super.onPause();
    }

    void superAppUpdateOnResume() {
        super.onResume();
    }
}

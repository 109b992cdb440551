/*
 * Shows a promotion card as a step in a sign-up flow and lets the user continue to the next
 * sign-up screen or switch accounts. onCreate sets a crash flag in preferences, builds the action
 * bar, lays out and shows the card, and opens a progress dialog. onDestroy clears the flag and
 * releases the dialog and card. The Next menu item follows isAdLoaded, which outside code sets
 * through setAdLoaded. setErrorOnFailure swaps the card for error text. Back and Up both report
 * RESULT_CANCELED with code 1, and a returning child screen can close this one the same way.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.ui.gui.widget.promocard.PromoCardContainer;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.promo.card.api.Screens;
import com.tracfone.simple.cloud.R;

public class SignUpFlowPromotionActivity extends NabBaseActivity implements View.OnClickListener {

    /**
     * Read only by onPrepareOptionsMenu, so Next stays disabled until setAdLoaded(true) is called.
     */
    boolean isAdLoaded;

    PromoCardContainer promoCardContainer;

    /**
     * Transparent progress dialog opened in onCreate and dismissed in onDestroy only if it is
     * still showing.
     */
    Dialog dialog;

    TextView errorText;

    @SuppressLint("StringFormatMatches")
    @Override
    public void initView() {}

    @Override
    public void getActivityExtras() {
        signUpObject = getSignUpObject(getIntent().getExtras());
    }

    SignUpObject getSignUpObject(Bundle bundle) {
        // Reads the sign-up object stored under this exact key. A missing key gives null.
        return bundle.getParcelable("sign_up_object_13_5");
    }

    PlaceholderHelper placeholderHelper;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a canceled result whose intent has back_key_action equal to 1 closes this screen.
        // The same intent is passed on to this screen's caller. A missing extra defaults to -1 and
        // is ignored, as are results other than RESULT_CANCELED.
        if (resultCode == RESULT_CANCELED) {
            if (intent != null) {
                int back_key_action = intent.getIntExtra("back_key_action", -1);

                if (back_key_action == 1) {
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        logIntoOtherAccountClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set to true here and back to false in onDestroy, so the stored value stays true whenever
        // the screen was never destroyed normally.
        mPreferencesEndPoint.putBoolean("applicationCrashed", true);
        setupActionBar();
        checkIfAppForceCloseOrCrashed();
        setContentView(R.layout.sign_up_flow_promotion_layout);
        promoCardContainer = (PromoCardContainer) findViewById(R.id.promo_container);
        errorText = (TextView) findViewById(R.id.text_ad_error);
        setupLogIntoOtherAccountButton();
        dialog = mDialogFactory.createTransparentProgressDialog(this, null);

        // The card is laid out for the onboarding promotion screen before the dialog is shown and
        // the card is displayed.
        promoCardContainer.layoutCard(true, Screens.ONBOARDING_PROMOTION_ALIAS_NAME.getValue(), false);
        dialog.show();
        promoCardContainer.showPromoCard();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_menu, menu);
        return true;

    }

    @Override
    protected void onDestroy() {
        mPreferencesEndPoint.putBoolean("applicationCrashed", false);
        // The superclass teardown runs first. The dialog is then dismissed so it does not outlive
        // its activity window.
        superOnDestroySignUpFlowPromotionActivity();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        promoCardContainer.hideCard();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Records the cancel result before default handling, which finishes the activity for
            // the back key.
            setResultData(RESULT_CANCELED, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        int id = item.getItemId();
        // Up behaves like back: a cancel result with code 1, then finish. It returns false, while
        // Next returns true.
        if (android.R.id.home == id) {
            setResultData(RESULT_CANCELED, 1);
            finish();
        } else if (id == R.id.menu_next) {
            handleNextButton();
            result = true;
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        analyticsSessionStop();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Enables Next only while isAdLoaded is true.
        menu.findItem(R.id.menu_next).setEnabled(isAdLoaded);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsSessionStart();
        analytics.trackScreen(R.string.screen_onboarding_trial_info);
    }

    public void setAdLoaded(boolean adLoaded) {
        this.isAdLoaded = adLoaded;
    }

    public void setErrorOnFailure() {
        // Shows the offer text in place of the card and removes the card container from the
        // layout.
        errorText.setText(getString(R.string.promo_card_offer_text));
        errorText.setVisibility(View.VISIBLE);
        promoCardContainer.setVisibility(View.GONE);
    }

    private void handleNextButton() {
        mActivityLauncher.launchNewSignUpFlow(this, signUpObject);
    }

    private void logIntoOtherAccountClick() {
        mActivityLauncher.launchWifiLogin(SignUpFlowPromotionActivity.this, 0);
    }

    private void setupActionBar() {
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            setSupportProgressBarIndeterminateVisibility(false);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            // setDisplayOptions(int) replaces the whole option mask, so this call overrides the
            // previous one and sets up, custom view and home together.
            actionbar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
            actionbar.setCustomView(R.layout.action_bar_custom_layout);
            // The title comes from placeholderHelper's version of the cloud_setup string. It is
            // set on the custom view, which the code casts to a TextView.
            SpannableString actionBarTitle = new SpannableString(placeholderHelper.getPlaceholderString(R.string.cloud_setup));
            TextView v = (TextView)actionbar.getCustomView();
            v.setText(actionBarTitle);

            actionbar.setHomeAsUpIndicator(R.drawable.asset_action_back);
        }
    }

    /**
     * This function checks if the config flag 'logIntoAnotherAccount' is set, if yes the button will be visible
     */
    private void setupLogIntoOtherAccountButton() {
        if (mApiConfigManager.isFeatureEnabled("logIntoAnotherAccount")) {
            Button logIntoOtherAccountButton = (Button) findViewById(R.id.log_into_other_account_button);
            logIntoOtherAccountButton.setVisibility(View.VISIBLE);
            logIntoOtherAccountButton.setOnClickListener(this);
        }
    }

    /**
     * Lets onDestroy reach the superclass onDestroy through a separate method before it does its
     * own cleanup.
     */
    void superOnDestroySignUpFlowPromotionActivity() {
        super.onDestroy();
    }
}

/*
 * Builds the toolbar's views once in the constructor, then gives the shop's activity small setters
 * to call as pages change. Three child views go into the Toolbar: a horizontal container holding
 * Back, Home and Cart at the start, the right button at the end, and a title-over-progress column
 * in the centre. Home and Cart run page scripts through the host. Back and Done go to the host
 * activity's back handling, and Cancel opens the host's close dialog. The done flag, set by
 * showDoneButton and cleared by showDefaultButtons, is the only state that decides what the right
 * button does.
 */
package com.elsadex.libs.spa;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tracfone.simple.cloud.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the shop's toolbar: Back, Home and Cart on the left, the page title with the order's
 * progress in the middle, and Cancel (Done once the order is complete) on the right.
 */
public class ToolbarManager {

    /** What the toolbar's buttons act on. */
    public interface ToolbarHost {
        /**
         * Runs a script in the shop page; Home and Cart pass fixed function calls such as
         * fromAppGoHome().
         */
        void callJavascript(String script);

        /**
         * Called when the right button is tapped before the order is complete.
         */
        void showCloseDialog();
    }

    private final Toolbar toolbar;
    private final LinearLayout leftContainer;
    private final Button homeButton;
    private final Button cartButton;
    private final TextView title;
    private final ProgressBar progress;
    private final Button rightButton;
    /**
     * True only from showDoneButton until the next showDefaultButtons; the right button's click
     * listener reads it.
     */
    private boolean done;
    /**
     * Starts empty, and setTitle turns null into empty, so getCurrentPage never returns null.
     */
    private String currentPage = "";

    public ToolbarManager(Toolbar toolbar, ToolbarHost host) {
        // Without a typeface the buttons keep their style's font and the title falls back to bold
        // sans serif.
        this(toolbar, host, null);
    }

    public ToolbarManager(Toolbar toolbar, final ToolbarHost host, Typeface typeface) {
        this.toolbar = toolbar;
        Context context = toolbar.getContext();
        leftContainer = new LinearLayout(context);
        // The host must be an AppCompatActivity as well as a ToolbarHost, because Back and Done
        // cast it to call onBackPressed; any other host makes those clicks throw
        // ClassCastException.
        Button backButton = button(context, R.string.back, typeface);
        // Back goes through the activity, which knows when back cancels or ends the order.
        backButton.setOnClickListener(v -> ((AppCompatActivity) host).onBackPressed());
        homeButton = button(context, R.string.shop_home, typeface);
        homeButton.setOnClickListener(v -> host.callJavascript("fromAppGoHome()"));
        cartButton = button(context, R.string.shop_cart, typeface);
        cartButton.setOnClickListener(v -> host.callJavascript("fromAppGoToCart()"));
        leftContainer.addView(backButton);
        leftContainer.addView(homeButton);
        leftContainer.addView(cartButton);
        // The gravity in Toolbar.LayoutParams places the container at the start edge; the right
        // button and the title column are placed at the end and in the centre the same way.
        toolbar.addView(leftContainer, new Toolbar.LayoutParams(Gravity.START | Gravity.CENTER_VERTICAL));

        rightButton = button(context, R.string.cancel, typeface);
        // The listener reads done at click time, so the same button switches from opening the
        // close dialog to leaving the shop without being rebuilt.
        rightButton.setOnClickListener(v -> {
            if (done) {
                ((AppCompatActivity) host).onBackPressed();
            } else {
                host.showCloseDialog();
            }
        });
        toolbar.addView(rightButton, new Toolbar.LayoutParams(Gravity.END | Gravity.CENTER_VERTICAL));

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        if (typeface != null) {
            title.setTypeface(typeface);
        } else {
            title.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        }
        // The horizontal style gives a determinate bar, and with max 100 configure's percentage
        // maps straight onto it; it stays hidden until configure gets a positive value.
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);
        progress.setVisibility(View.GONE);
        center.addView(title);
        center.addView(progress, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        toolbar.addView(center, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Sets the starting state: Cancel text, done false, and both sides visible.
        showDefaultButtons();
    }

    private static Button button(Context context, int text, Typeface typeface) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        if (typeface != null) {
            button.setTypeface(typeface);
        }
        return button;
    }

    /** Makes the toolbar the activity's action bar, with this title in place of the bar's own. */
    public void attach(AppCompatActivity activity, boolean titleCentered) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        // Turning off the action bar's own title keeps it from showing beside this custom title.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        title.setGravity(titleCentered ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
    }

    /** The page's title names the page that is showing, e.g. "Checkout". */
    public void setTitle(String text) {
        currentPage = text == null ? "" : text;
        title.setText(currentPage);
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void hideLeftContainer() {
        leftContainer.setVisibility(View.GONE);
    }

    public void showLeftContainer() {
        leftContainer.setVisibility(View.VISIBLE);
    }

    public void hideRightButton() {
        rightButton.setVisibility(View.GONE);
    }

    public void showRightButton() {
        rightButton.setVisibility(View.VISIBLE);
    }

    /** Once the order is complete the right button reads Done and leaves the shop. */
    public void showDoneButton() {
        done = true;
        rightButton.setText(R.string.done);
        // Only the right button changes; Back, Home and Cart keep whatever visibility they had.
        showRightButton();
    }

    public void showDefaultButtons() {
        done = false;
        rightButton.setText(R.string.cancel);
        // Shows the container only; Home and Cart keep the visibility that configure last gave
        // them.
        showLeftContainer();
        showRightButton();
    }

    /** Shows or hides Home and Cart, and shows the order's progress when there is some. */
    public void configure(boolean homeHidden, boolean cartHidden, double completedPct) {
        homeButton.setVisibility(homeHidden ? View.GONE : View.VISIBLE);
        cartButton.setVisibility(cartHidden ? View.GONE : View.VISIBLE);
        // Rounds to the nearest whole percent, e.g. 42.6 gives 43. The bar shows whenever the
        // value is above zero, so 0.4 shows a bar at 0, while 0 or a negative value hides it.
        progress.setProgress((int) Math.round(completedPct));
        progress.setVisibility(completedPct > 0 ? View.VISIBLE : View.GONE);
    }

    public void setBackgroundColor(String color) {
        try {
            // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB; a string it cannot parse
            // is logged and the current background stays.
            toolbar.setBackgroundColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            Log.e("fujifilm.spa.sdk", "Bad toolbar colour: " + color, e);
        }
    }

    public void setHidden(boolean hidden) {
        toolbar.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /** The page's colours for the bar: backgroundColor and textColor, as #RRGGBB. */
    public void applyStyle(String styleJson) {
        try {
            JSONObject style = new JSONObject(styleJson);
            // optString gives an empty string for a missing key, so an absent colour leaves that
            // part unchanged.
            String background = style.optString("backgroundColor");
            if (!background.isEmpty()) {
                setBackgroundColor(background);
            }
            String text = style.optString("textColor");
            if (!text.isEmpty()) {
                // A bad text colour throws here after the background has already been applied, so
                // the background change stays and no text colour changes.
                int color = Color.parseColor(text);
                title.setTextColor(color);
                rightButton.setTextColor(color);
                // Every child is one of the three buttons added in the constructor, so the cast
                // holds.
                for (int i = 0; i < leftContainer.getChildCount(); i++) {
                    ((Button) leftContainer.getChildAt(i)).setTextColor(color);
                }
            }
        } catch (JSONException | IllegalArgumentException e) {
            Log.e("fujifilm.spa.sdk", "Bad toolbar style: " + styleJson, e);
        }
    }
}

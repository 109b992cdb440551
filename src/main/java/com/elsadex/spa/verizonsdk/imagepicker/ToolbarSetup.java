/*
 * Installs a toolbar as the activity's action bar and styles it. The left button goes back, and
 * the title gets either the branding font or bold sans serif, optionally centred. On the last page
 * a border is shown in place of elevation. Finally the action bar's own logo, home and title are
 * hidden, so only the toolbar's views appear.
 */
package com.elsadex.spa.verizonsdk.imagepicker;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elsadex.libs.spa.FFBrandingInfo;
import com.tracfone.simple.cloud.R;

/**
 * <p>
 *  This class handles toolbar updates
 * </p>
 */

public class ToolbarSetup {
    public static void setupToolbar(final AppCompatActivity activity, Toolbar toolbar, FFBrandingInfo brandingInfo, String toolBarTitle,
                                    boolean isLeftIcon, boolean lastPage, boolean isTitleCentered) {
        activity.setSupportActionBar(toolbar);

        // left button
        Button toolbarButton = toolbar.findViewById(R.id.verizon_cloud_toolbar_left_button);
        toolbarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });

        // toolbar title textview
        TextView toolbarTitle = toolbar.findViewById(R.id.verizon_cloud_toolbar_text_view);
        // A null title is shown as empty text.
        toolbarTitle.setText(toolBarTitle == null ? "" : toolBarTitle);
        // -1 marks branding with no font; only when a real font is set is the text also reduced to
        // 12 scaled pixels.
        if (brandingInfo != null && brandingInfo.getFontResourceId() != -1) {
            toolbarTitle.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(activity,
                    brandingInfo.getFontResourceId()));
            toolbarTitle.setTextSize(12);
        } else {
            toolbarTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        }

        if (isTitleCentered) {
            toolbarTitle.setGravity(Gravity.CENTER);
            // With a left icon, the centred title gets left padding equal to the overflow icon
            // width dimension; without one, any padding is cleared to zero.
            if (isLeftIcon) {
                int marginSize = (int) activity.getResources().
                        getDimension(R.dimen.overflow_menu_icon_width);
                toolbarTitle.setPadding(marginSize, 0, 0, 0);
            } else {
                toolbarTitle.setPadding(0, 0, 0, 0);
            }
        }


        // top border
        if (lastPage) {
            View toolbarBorder = activity.findViewById(R.id.verizon_cloud_toolbar_border);
            if (toolbarBorder != null) {
                toolbarBorder.setVisibility(View.VISIBLE);
            }
            // Elevation 0 removes the toolbar's shadow so the border marks the edge instead; this
            // still runs when no border view is found.
            toolbar.setElevation(0);
        }

        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            // setDisplayOptions(0, mask) clears only the masked flags, which are logo, home and
            // built-in title, and leaves every other display flag as it was.
            supportActionBar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO
                    | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
        }
    }
}

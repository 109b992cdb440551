/*
 * Styles a toolbar that must contain the left button and title views named below. It installs the
 * toolbar as the activity's action bar. It then wires the back button, sets the upper-cased title
 * and font, and optionally centres the title. If the branding asks for it, it replaces the shadow
 * with a border view. A null branding falls back to the default preset.
 */
package com.example.ffimagepicker;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.tracfone.simple.cloud.R;

/** Utility class for setting up the styling of the toolbars across the SDK */
class ToolbarStyler {

    public static void styleToolbar(AppCompatActivity activity,
                                    Toolbar toolbar,
                                    FFImagePickerBrandingInfo brandingInfo,
                                    String toolbarTitle,
                                    boolean hasOverflowMenu) {
        if (brandingInfo == null) {
            brandingInfo = FFImagePickerBrandingInfo.getDefault();
        }
        // Must run before getSupportActionBar below, or that call would not return this toolbar's
        // action bar.
        activity.setSupportActionBar(toolbar);

        Button backButton = (Button) toolbar.findViewById(R.id.fujifilm_sdk_toolbar_left_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });

        TextView tv = (TextView) toolbar.findViewById(R.id.fujifilm_sdk_toolbar_text_view);

        // Always capitalize the toolbar title
        toolbarTitle = toolbarTitle == null ? "" : toolbarTitle;
        tv.setText(toolbarTitle.toUpperCase());
        // -1 means no custom font; with a custom font the size is fixed at 12sp, otherwise bold
        // sans-serif at the layout's own size is used.
        if (brandingInfo.getFontResourceId() != -1) {
            tv.setTypeface(ResourcesCompat.getFont(activity, brandingInfo.getFontResourceId()));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
        else {
            tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        }

        if (brandingInfo.isTitleCentered()) {
            tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            // With an overflow menu, the left padding is set to the overflow icon's width; without
            // one, any padding is cleared.
            if (hasOverflowMenu) {
                int overflowMenuWidth = (int) activity.getResources().getDimension(R.dimen.overflow_menu_icon_width);
                tv.setPadding(overflowMenuWidth, 0, 0, 0);
            }
            else {
                tv.setPadding(0, 0, 0, 0);
            }
        }

        // The activity's layout must contain the border view, or findViewById returns null and
        // setVisibility throws.
        if (brandingInfo.replaceDropShadowWithLine) {
            toolbar.setElevation(0);
            activity.findViewById(R.id.ffimagepicker_toolbar_border).setVisibility(View.VISIBLE);
        }

        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
        }
    }
}

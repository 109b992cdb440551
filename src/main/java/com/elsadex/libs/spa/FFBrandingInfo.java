package com.elsadex.libs.spa;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

import androidx.core.graphics.ColorUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tracfone.simple.cloud.R;

import java.io.Serializable;

/**
 * FFBrandingInfo is a wrapper class for configurations for the UI
 */
@SuppressWarnings("WeakerAccess")
public class FFBrandingInfo implements Serializable {

    /** Font resource Id */
    private int fontResourceId = -1;

    /** Indicates if buttons in the image picker should be flat or gradient */
    boolean flatButtons = false;

    /** Indicates if buttons in the image picker should be pill shaped or 4dp corners */
    boolean pillButtons = false;

    /** Indicates checkmark style in the image picker */
    boolean checkmarkBorder = false;

    /** Indicates if items in the image picker should shrink when selected */
    boolean shrinkSelected = true;

    /** Indicates if buttons in the image picker should use a thin checkmark */
    boolean useThinCheckmark = false;

    /** Indicates whether the upload screen should replace the drop shadow with a line */
    boolean replaceDropShadowWithLine = false;

    /** Indicates whether the text on the upload screen should be centered */
    boolean titleCentered = false;

    /** ARGB color value for text in the main content */
    int primaryTextColor;

    /** ARGB color value for background in the main content */
    int primaryBackgroundColor;

    /** ARGB color value for the text in pressed views */
    int pressedTextColor;

    /** ARGB color value for backgrounds in pressed views */
    int pressedBackgroundColor;

    /** ARGB color for selection highlight */
    int highlightColor;

    /**
     * @param primaryTextColor         ARGB color value for text in the main content
     * @param primaryBackgroundColor   ARGB color value for background in the main content
     * @param pressedTextColor         ARGB color value for the text in pressed views
     * @param pressedBackgroundColor   ARGB color value for backgrounds in pressed views
     * @param fontResourceId           Font resource Id
     */
    public FFBrandingInfo(
            int primaryTextColor,
            int primaryBackgroundColor,
            int pressedTextColor,
            int pressedBackgroundColor,
            int fontResourceId) {
        super();
        this.primaryTextColor = primaryTextColor;
        this.primaryBackgroundColor = primaryBackgroundColor;
        this.pressedTextColor = pressedTextColor;
        this.pressedBackgroundColor = pressedBackgroundColor;
        this.fontResourceId = fontResourceId;
        // The highlight follows the primary background until setImagePickerStyling sets its own
        // color.
        highlightColor = primaryBackgroundColor;
    }

    /**
     * Drops the alpha byte, so 0x801976D2 becomes "#1976D2".
     */
    private String toHexColor(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * Set only by getDefault, which marks the built-in palette.
     */
    public boolean IS_DEFAULT = false;

    public static FFBrandingInfo getDefault() {
        // The four-argument constructor leaves fontResourceId at -1.
        FFBrandingInfo fball = new FFBrandingInfo(Color.parseColor("#FFFFFF"), Color.parseColor("#1976D2"), Color.parseColor("#FFFFFF"), Color.parseColor("#0D47A1"));
        fball.IS_DEFAULT = true;
        return fball;
    }

    /** Font resource Id */
    public int getFontResourceId() {
        return this.fontResourceId;
    }

    /** ARGB color for selection highlight */
    public int getHighlightColor() { return highlightColor; }

    /**
     * Produces
     * {"fontFamily":{"fontFamily":id},"buttonStyles":{"normalState":{...},"pressedState":{...}}}.
     * Colors go out as "#RRGGBB" without alpha, and the font goes out as its numeric resource id.
     */
    JsonObject getJSONObject() {
        JsonObject pressed = new JsonObject();
        pressed.add("textColor", new JsonPrimitive(toHexColor(pressedTextColor)));
        pressed.add("backgroundColor", new JsonPrimitive(toHexColor(pressedBackgroundColor)));

        JsonObject normal = new JsonObject();
        normal.add("textColor", new JsonPrimitive(toHexColor(primaryTextColor)));
        normal.add("backgroundColor", new JsonPrimitive(toHexColor(primaryBackgroundColor)));

        JsonObject button = new JsonObject();
        button.add("normalState", normal);
        button.add("pressedState", pressed);

        JsonObject fontFamily = new JsonObject();
        fontFamily.add("fontFamily", new JsonPrimitive(fontResourceId));

        JsonObject params = new JsonObject();
        params.add("fontFamily", fontFamily);
        params.add("buttonStyles", button);

        return params;
    }

    /** ARGB color for background in the main content */
    public int getPrimaryBackgroundColor() {
        return this.primaryBackgroundColor;
    }

    /** ARGB color for text in the main content */
    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    /** Indicates if the checkmark in the image picker should have a border */
    public boolean isCheckmarkBorder() {
        return checkmarkBorder;
    }

    /** Indicates if buttons in the image picker should be flat or gradient */
    public boolean isFlatButtons() {
        return this.flatButtons;
    }

    /** Indicates if buttons in the image picker should be pill shaped or 4dp corners */
    public boolean isPillButtons() {
        return pillButtons;
    }

    /** Indicates whether the upload screen should replace the drop shadow with a line */
    public boolean isReplaceDropShadowWithLine() {
        return replaceDropShadowWithLine;
    }

    /** Indicates if items in the image picker should shrink when selected */
    public boolean isShrinkSelected() {
        return shrinkSelected;
    }

    /** Indicates whether the text on the upload screen should be centered */
    public boolean isTitleCentered() { return titleCentered; }

    /** Indicates if buttons in the image picker should show a unselected thin checkmark */
    public boolean isUseThinCheckmark() {
        return useThinCheckmark;
    }

    /**
     *
     * Used to configure the standard image picker
     *
     * @param flatButtons              Indicates if buttons in the image picker should be flat or gradient
     * @param pillButtons              Indicates if buttons in the image picker should be pill shaped or 4dp corners
     * @param shrinkSelected           Indicates if items in the image picker should shrink when selected
     * @param checkmarkBorder          Indicates if the checkmark in the image picker should have a border
     * @param highlightColor           ARGB color for selection highlight
     * @param useThinCheckmark         Indicates if buttons in the image picker should show a unselected thin checkmark
     * @param replaceDropShadowWithLine Indicates whether the upload screen should replace the drop shadow with a line
     * @param titleCentered            Indicates whether the text on the upload screen should be centered
     */
    public void setImagePickerStyling(
        boolean flatButtons,
        boolean pillButtons,
        boolean shrinkSelected,
        boolean checkmarkBorder,
        int highlightColor,
        boolean useThinCheckmark,
        boolean replaceDropShadowWithLine,
        boolean titleCentered) {

        this.flatButtons = flatButtons;
        this.pillButtons = pillButtons;
        this.shrinkSelected = shrinkSelected;
        this.checkmarkBorder = checkmarkBorder;
        this.highlightColor = highlightColor;
        this.useThinCheckmark = useThinCheckmark;
        this.replaceDropShadowWithLine = replaceDropShadowWithLine;
        this.titleCentered = titleCentered;
    }

    /**
     * Replaces the button's background and text colors with state-dependent versions built from
     * this palette.
     */
    public void updateButtonStyling(Button button, Context context) {
        float cornerRadius;

        if (this.pillButtons) {
            // Half the button height gives fully rounded ends.
            cornerRadius = context.getResources().getDimension(R.dimen.image_picker_button_height) / 2;
        } else {
            // 4dp converted to pixels, so a density of 3.0 gives 12px.
            cornerRadius = 4 * context.getResources().getDisplayMetrics().density;
        }

        // A StateListDrawable uses the first state that matches. The pressed state must therefore
        // be added before the empty state, which matches everything.
        StateListDrawable stateListDrawable = new StateListDrawable();

        // build pressed state
        PaintDrawable pressed = new PaintDrawable(pressedBackgroundColor);
        pressed.setCornerRadius(cornerRadius);
        stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, pressed);

        if (!this.flatButtons) {
            // build normal state with gradient
            float[] hsv = new float[3];
            // The array holds HSL, not HSV, and index 2 is lightness.
            ColorUtils.colorToHSL(this.primaryBackgroundColor, hsv);
            // Darkens the bottom of the gradient by 0.1 lightness, clamped at 0. For example, 0.45
            // becomes 0.35 and 0.05 becomes 0.
            hsv[2] = Math.max(hsv[2] - 0.1f, 0.0f); // reduce lightness
            int gradientStartColor = this.primaryBackgroundColor;
            int gradientEndColor = ColorUtils.HSLToColor(hsv);

            GradientDrawable gradientDefault = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[] {gradientStartColor, gradientEndColor});
            gradientDefault.setCornerRadius(cornerRadius);

            stateListDrawable.addState(new int[] {}, gradientDefault);
        } else {
            // build normal state with a flat background
            PaintDrawable normal = new PaintDrawable(this.primaryBackgroundColor);
            normal.setCornerRadius(cornerRadius);
            stateListDrawable.addState(new int[] {}, normal);
        }

        // The order matches the drawable: pressed first, then the empty set as the fallback.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_pressed},
                new int[] { }
        };

        int[] colors = new int[] {
                pressedTextColor,
                primaryTextColor
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        button.setBackground(stateListDrawable);
        button.setTextColor(colorStateList);
    }

    /**
     * @param primaryTextColor         ARGB color value for text in the main content
     * @param primaryBackgroundColor   ARGB color value for background in the main content
     * @param pressedTextColor         ARGB color value for the text in pressed views
     * @param pressedBackgroundColor   ARGB color value for backgrounds in pressed views
     */
    public FFBrandingInfo(
            int primaryTextColor,
            int primaryBackgroundColor,
            int pressedTextColor,
            int pressedBackgroundColor) {
        // Leaves fontResourceId at -1.
        super();
        this.primaryTextColor = primaryTextColor;
        this.primaryBackgroundColor = primaryBackgroundColor;
        this.pressedTextColor = pressedTextColor;
        this.pressedBackgroundColor = pressedBackgroundColor;
        highlightColor = primaryBackgroundColor;
    }
}

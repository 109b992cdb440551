/*
 * Carries the picker's colours, button corner radius and style flags, and turns them into pressed
 * and default drawables and text colours for a Button. The constructor derives a darker second
 * background colour for the gradient. getDefault builds a preset and marks it with IS_DEFAULT. The
 * style flags start at their field defaults until setImagePickerStyling replaces all of them
 * together. The object is Serializable, so all of its state can travel as one value.
 */
package com.example.ffimagepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

import com.tracfone.simple.cloud.R;

import java.io.Serializable;

class FFImagePickerBrandingInfo implements Serializable {
    private int primaryBackgroundStartColor;
    /**
     * Bottom colour of the non-flat gradient, computed once in the constructor and never set
     * elsewhere in this class.
     */
    private int primaryBackgroundEndColor;

    private int primaryTextColor;
    private int pressedBackgroundColor;
    private int pressedTextColor;
    private float buttonRadius;

    boolean flatButtons = false;
    boolean pillButtons = false;
    boolean useThinCheckmark = false;
    boolean replaceDropShadowWithLine = false;
    /**
     * True only on instances returned by getDefault.
     */
    public boolean IS_DEFAULT = false;
    boolean titleCentered = false;
    /**
     * A value of -1 means no custom font; ToolbarStyler checks for this value before loading one.
     */
    int fontResourceId = -1;
    boolean checkmarkBorder = false;
    /**
     * The only style flag that starts as true.
     */
    boolean shrinkSelected = true;

    FFImagePickerBrandingInfo(int primaryTextColor, int primaryBackgroundColor, int pressedTextColor, int pressedBackgroundColor, float buttonRadius) {
        this.primaryTextColor = primaryTextColor;
        this.primaryBackgroundStartColor = primaryBackgroundColor;

        // Despite its name, the array holds HSL values, so index 2 is lightness. Lowering it by
        // 0.1 and clamping at 0 gives a darker shade, for example 0.45 becomes 0.35 and 0.05
        // becomes 0.
        float[] colorHSV = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(primaryBackgroundColor, colorHSV);
        colorHSV[2] = Math.max(colorHSV[2] - .1f, 0f);
        this.primaryBackgroundEndColor = androidx.core.graphics.ColorUtils.HSLToColor(colorHSV);

        this.pressedTextColor = pressedTextColor;
        this.pressedBackgroundColor = pressedBackgroundColor;

        this.buttonRadius = buttonRadius;
    }

    public static FFImagePickerBrandingInfo getDefault() {
        FFImagePickerBrandingInfo defaultBranding = new FFImagePickerBrandingInfo(
                Color.parseColor("#FFFFFF"), Color.parseColor("#1976D2"),
                Color.parseColor("#FFFFFF"), Color.parseColor( "#0D47A1"),
                0f);
        defaultBranding.IS_DEFAULT = true;
        return defaultBranding;
    }

    public int getFontResourceId() {
        return fontResourceId;
    }

    /**
     * Returns the start colour only, which is the flat colour and the top of the gradient.
     */
    int getPrimaryBackgroundColor() {
        return primaryBackgroundStartColor;
    }

    int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public boolean isCheckmarkBorder() {
        return checkmarkBorder;
    }

    public boolean isFlatButtons() {
        return flatButtons;
    }

    public boolean isPillButtons() {
        return pillButtons;
    }

    public boolean isShrinkSelected() {
        return shrinkSelected;
    }

    public boolean isTitleCentered() {
        return titleCentered;
    }

    public boolean isUseThinCheckmark() {
        return useThinCheckmark;
    }

    public void setFontResourceId(int fontResourceId) {
        this.fontResourceId = fontResourceId;
    }

    /**
     * Sets all seven flags at once, so a caller must pass the current value of any flag it does
     * not mean to change.
     */
    public void setImagePickerStyling(boolean flatButtons, boolean pillButtons, boolean shrinkSelected, boolean checkmarkBorder, boolean useThinCheckmark, boolean replaceDropShadowWithLine, boolean titleCentered) {
        this.flatButtons = flatButtons;
        this.pillButtons = pillButtons;
        this.shrinkSelected = shrinkSelected;
        this.checkmarkBorder = checkmarkBorder;
        this.useThinCheckmark = useThinCheckmark;
        this.replaceDropShadowWithLine = replaceDropShadowWithLine;
        this.titleCentered = titleCentered;
    }

    /** Styles a basic button with the branding colors and radius */
    public void updateButtonStyling(Button button, Context context) {
        float cornerRadius;
        if (pillButtons) {
            // Half the button height makes each short end a full semicircle, and this overrides
            // buttonRadius.
            cornerRadius = context.getResources().getDimension(R.dimen.image_picker_button_height) / 2;
        }
        else {
            // The branding radius, which the caller already gives in pixels.
            cornerRadius = buttonRadius;
        }

        StateListDrawable stateListDrawable = new StateListDrawable();

        // The pressed state must be added before the empty state set. StateListDrawable uses the
        // first entry that matches, and an empty set matches every state.
        PaintDrawable pressedStateDrawable = new PaintDrawable(pressedBackgroundColor);
        pressedStateDrawable.setCornerRadius(cornerRadius);
        stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, pressedStateDrawable);

        if (!flatButtons) {
            // Draws from the start colour at the top to the darker end colour at the bottom.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[] { primaryBackgroundStartColor, primaryBackgroundEndColor});
            drawable.setCornerRadius(cornerRadius);
            stateListDrawable.addState(new int[] {}, drawable);
        }
        else {PaintDrawable buttonDrawable = new PaintDrawable(primaryBackgroundStartColor);
            buttonDrawable.setCornerRadius(cornerRadius);
            stateListDrawable.addState(new int[] {}, buttonDrawable);
        }

        // The state rows and colours are paired by index, with pressed first for the same
        // first-match reason as the background.
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}, //default
        }, new int[] {
                pressedTextColor,
                primaryTextColor
        });

        button.setBackground(stateListDrawable);
        button.setTextColor(colorStateList);
    }
}

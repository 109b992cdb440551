/*
 * Maps an integer font code to a Typeface supplied by the given TypefaceSpan.
 */
package com.bridato.syncdrive.android.ui.customViews;

import android.graphics.Typeface;

import com.bridato.syncdrive.android.ui.util.TypefaceSpan;

public class FontTypefaceProvider {

    /**
     * Codes 1 to 4 load a font by file name; 5 to 11 use TypefaceSpan's preset getters, and some
     * codes share a result: 6 and 10 both give the light face, 8 and 9 the regular one.
     */
    public Typeface getTypeface(TypefaceSpan typefaceSpan, int fontType) {
        switch (fontType) {
            case 1:
                return typefaceSpan.loadTypeface("RobotoRegular.ttf");
            case 2:
                return typefaceSpan.loadTypeface("RobotoItalic.ttf");
            case 3:
                return typefaceSpan.loadTypeface("Roboto-Medium.ttf");
            case 4:
                return typefaceSpan.loadTypeface("RobotoBold.ttf");
            case 5:
                return typefaceSpan.getBlackTypeface();
            case 6:
                return typefaceSpan.getLightTypeface();
            case 7:
                return typefaceSpan.getMediumTypeface();
            case 8:
                return typefaceSpan.getRegularTypeface();
            case 9:
                return typefaceSpan.getRegularTypeface();
            case 10:
                return typefaceSpan.getLightTypeface();
            case 11:
                return typefaceSpan.getHeavyTypeface();
            // Any other code, including 0 or a negative one, gives null, which callers must
            // handle.
            default:
                return null;
        }

    }

}

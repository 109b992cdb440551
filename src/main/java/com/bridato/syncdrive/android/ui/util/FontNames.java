/*
 * Maps text roles to font file names. Every default method forwards to one of the eight abstract
 * getters, so an implementation sets only eight names and each alias follows. Changing what a
 * default forwards to changes the font for every caller of that alias.
 */
package com.bridato.syncdrive.android.ui.util;

/**
 * Font asset file names (under assets/fonts) by text role. An implementation names the eight
 * roles; the other names callers use are the same roles under another name.
 */
public interface FontNames {

    String getTitleFont();

    String getSubtitleFont();

    String getBodyFont();

    String getCaptionFont();

    String getHeadingFont();

    String getLabelFont();

    String getButtonFont();

    String getMenuFont();

    default String titleFont() {
        return getTitleFont();
    }

    default String buttonFont() {
        return getButtonFont();
    }

    default String primaryFont() {
        return getBodyFont();
    }

    default String secondaryFont() {
        return getCaptionFont();
    }

    /**
     * Unlike getDefaultFontName, which gives the body font, getFontName gives the button font.
     */
    default String getFontName() {
        return getButtonFont();
    }

    default String getDefaultFontName() {
        return getBodyFont();
    }

    default String getDefaultFont() {
        return getBodyFont();
    }

    default String getButtonFontName() {
        return getButtonFont();
    }

    default String getBodyFontName() {
        return getBodyFont();
    }

    default String getMainRowFont() {
        return getMenuFont();
    }

    default String getSubRowFont() {
        return getBodyFont();
    }

    default String getItemCountFont() {
        return getCaptionFont();
    }

    /**
     * The weight-named aliases map to roles: heavy to title, black to heading, medium to subtitle,
     * regular to body and light to caption.
     */
    default String getHeavyFontName() {
        return getTitleFont();
    }

    default String getBlackFontName() {
        return getHeadingFont();
    }

    default String getMediumFontName() {
        return getSubtitleFont();
    }

    default String getRegularFontName() {
        return getBodyFont();
    }

    default String getLightFontName() {
        return getCaptionFont();
    }
}

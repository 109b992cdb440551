/*
 * Text-styling contract that ContentViewHolder checks with instanceof before setting text,
 * subtitle, bold, underline, typeface, enabled or visible state.
 */
package com.bridato.syncdrive.android.model.descriptioncache.view;

import android.graphics.Typeface;

public interface StyledTextView {
    void setText(CharSequence charSequence);
    void setBold(boolean isBold);
    void setEnabled(boolean isEnabled);
    void setTypeface(Typeface typeface);
    void setSubtitle(CharSequence charSequence);
    void setUnderlined(boolean isUnderlined);
    void setVisible(boolean isVisible);
}

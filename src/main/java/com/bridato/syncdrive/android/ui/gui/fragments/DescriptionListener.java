/*
 * Callbacks a description view receives: a title phrase, one description item, and the loading
 * state.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

public interface DescriptionListener
{
    void showDescriptionTitle(String phrase);

    void showDescription(DescriptionItem item);

    void setLoading(boolean isLoading);
}

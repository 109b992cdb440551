/*
 * Row contract for tagging an item view and setting its selection and alpha.
 */
package com.bridato.syncdrive.android.model.descriptioncache.view;

public interface SelectableItemView {

    void setItemTag(String itemTag);

    void setSelected(boolean selected);

    void setAlpha(float alpha);
}

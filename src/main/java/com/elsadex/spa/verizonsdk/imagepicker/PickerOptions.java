/*
 * Picker settings with getters only, built by a nested builder: fallback and placeholder image
 * resources, grid column count, maximum selection and check color. The builder defaults spanCount
 * to 4 and maxSelectionCount to -1, which the thumbnail adapter treats as no limit. The check
 * color and the selection-count flag have no builder setters, so they keep 0 and false.
 */
package com.elsadex.spa.verizonsdk.imagepicker;

import java.io.Serializable;

public final class PickerOptions implements Serializable {

    private final int imageOnFailResId;
    private final int imageLoadingPlaceHolderResId;
    private final int spanCount;
    private final boolean showImageSelectionCount;
    private final int maxSelectionCount;
    private int imageCheckColor;

    PickerOptions(PickerOptionsBuilder builder) {
        this.imageOnFailResId = builder.imageOnFailResId;
        this.imageLoadingPlaceHolderResId = builder.imageLoadingPlaceHolderResId;
        this.spanCount = builder.spanCount;
        this.showImageSelectionCount = builder.showImageSelectionCount;
        this.imageCheckColor = builder.imageCheckColor;
        this.maxSelectionCount = builder.maxSelectionCount;
    }

    public int getImageCheckColor() {
        return this.imageCheckColor;
    }

    public int getImageLoadingPlaceHolderResId() {
        return this.imageLoadingPlaceHolderResId;
    }

    public int getImageOnFailResId() {
        return this.imageOnFailResId;
    }

    public int getMaxSelectionCount() {
        return this.maxSelectionCount;
    }

    public int getSpanCount() {
        return this.spanCount;
    }

    public boolean shouldShowImageSelectionCount() {
        return this.showImageSelectionCount;
    }

    public static final class PickerOptionsBuilder {
        private int imageOnFailResId;
        private int imageLoadingPlaceHolderResId;
        /**
         * Used both as the grid column count and to size date headers to the full row width.
         */
        private int spanCount = 4;
        private boolean showImageSelectionCount = false;
        private int imageCheckColor;
        /**
         * -1 turns off the limit check in ThumbnailAdapter.toggleSelection; 1 switches it to
         * single-image mode.
         */
        private int maxSelectionCount = -1;

        public PickerOptions build() {
            return new PickerOptions(this);
        }

        /**
         * Drawable shown in each image cell while its thumbnail is being fetched.
         */
        public PickerOptionsBuilder setImageLoadingPlaceHolderResId(int i) {
            this.imageLoadingPlaceHolderResId = i;
            return this;
        }

        public PickerOptionsBuilder setImageOnFailResId(int i) {
            this.imageOnFailResId = i;
            return this;
        }

        public PickerOptionsBuilder setMaxSelectionCount(int i) {
            this.maxSelectionCount = i;
            return this;
        }

        public PickerOptionsBuilder setSpanCount(int i) {
            this.spanCount = i;
            return this;
        }
    }
}

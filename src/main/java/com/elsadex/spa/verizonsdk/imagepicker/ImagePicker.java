/*
 * Collects the picker's configuration through a builder and publishes it in static fields, which
 * other picker classes such as the thumbnail adapter read directly. Calling build() constructs an
 * instance whose constructor overwrites every static field and stores the instance, so the most
 * recent build wins. When no picker options were supplied, options from an empty options builder
 * are used.
 */
package com.elsadex.spa.verizonsdk.imagepicker;

import com.elsadex.libs.spa.FFBrandingInfo;

import app.cloud.CloudConnection;
import app.cloud.MediaProviderInformation;

import java.util.ArrayList;
import java.util.HashSet;

public class ImagePicker {
    /**
     * Static, so each build replaces what all readers see; it is set to null when the builder had
     * no tokens.
     */
    protected static HashSet<String> selectedTokens = null;
    protected static ArrayList<String> tokenOrder = null;
    protected static PickerOptions pickerOptions;
    protected static MediaProviderInformation contentSource;
    protected static CloudConnection contentClient;
    public static FFBrandingInfo brandingInfo;

    private static ImagePicker instance;

    ImagePicker(ImagePickerBuilder builder) {
        this.selectedTokens = builder.selectedTokens;
        this.tokenOrder = builder.tokenOrder;
        this.contentSource = builder.contentSource;
        this.contentClient = builder.contentClient;
        this.brandingInfo = builder.brandingInfo;
        if (builder.pickerOptions != null) {
            this.pickerOptions = builder.pickerOptions;
        } else {
            PickerOptions.PickerOptionsBuilder pickerOptionsBuilder = new PickerOptions.PickerOptionsBuilder();
            this.pickerOptions = new PickerOptions(pickerOptionsBuilder);
        }
    }

    public static class ImagePickerBuilder {
        private HashSet<String> selectedTokens = null;
        private ArrayList<String> tokenOrder = null;
        private MediaProviderInformation contentSource;
        private CloudConnection contentClient;
        private FFBrandingInfo brandingInfo;
        private PickerOptions pickerOptions;

        public ImagePickerBuilder(CloudConnection contentClient, MediaProviderInformation contentSource) {
            this.contentClient = contentClient;
            this.contentSource = contentSource;
        }

        /**
         * Must run before a ThumbnailAdapter class is first loaded, because its static block reads
         * pickerOptions.
         */
        public ImagePicker build() {
            instance = new ImagePicker(this);
            return instance;
        }

        public ImagePickerBuilder setBrandingInfo(FFBrandingInfo brandingInfo) {
            this.brandingInfo = brandingInfo;
            return this;
        }

        public ImagePickerBuilder setPickerOptions(PickerOptions pickerOptions) {
            this.pickerOptions = pickerOptions;
            return this;
        }

        /**
         * Stores a shallow copy, so later changes to the caller's set do not reach the picker; a
         * null argument throws.
         */
        public ImagePickerBuilder setSelectedTokens(HashSet<String> tokens) {
            this.selectedTokens = (HashSet<String>) tokens.clone();
            return this;
        }

        /**
         * Keeps the caller's list itself, not a copy.
         */
        public ImagePickerBuilder setTokenOrder(ArrayList<String> tokenOrder) {
            this.tokenOrder = tokenOrder;
            return this;
        }
    }
}

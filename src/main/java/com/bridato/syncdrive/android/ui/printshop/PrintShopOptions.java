/*
 * Holds a fixed set of display options, covering host activity or fragment, query, items, keys,
 * titles, selection and count limits, and is filled only through its nested Builder. The Builder
 * collects values with chained setters, and build copies every collected field into a new options
 * object, which offers getters and no setters. Anything never set keeps the Java default: null for
 * objects, false for the two flags and zero for the two ints.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

import java.util.List;

public class PrintShopOptions {
    private boolean autoDismiss;
    private boolean selectable;
    private String category;
    private String title;
    private String subtitle;
    private int count;
    private int limit;
    private Activity activity;
    private Fragment fragment;
    private List<String> keys;
    private List<DescriptionItem> items;
    private ListQueryDto query;
    private String source;

    /**
     * Package-private, so code outside this package gets instances only from Builder.build.
     */
    PrintShopOptions() {

    }

    public Activity getActivity() {
        return activity;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public int getLimit() {
        return limit;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }


    public String getCategory() {
        return category;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ListQueryDto getQuery() {
        return query;
    }

    /**
     * Returns the list the Builder was given, not a copy, so later changes to that list by anyone
     * holding it show through here.
     */
    public List<DescriptionItem> getItems() {
        return items;
    }

    public String getSource() {
        return source;
    }

    public List<String> getKeys() {
        return keys;
    }

    /**
     * A Builder can be reused: each build call makes a new options object from the values set so
     * far, and later setter calls do not touch objects already built.
     */
    public static class Builder {
        private boolean autoDismiss;
        private String category;
        private String title;
        private String subtitle;
        private Activity activity;
        private Fragment fragment;
        private List<String> keys;
        private List<DescriptionItem> items;
        private ListQueryDto query;
        private int count;
        private boolean selectable;
        private int limit;
        private String source;

        /**
         * Copies all thirteen fields one by one; a field added to both classes must also be copied
         * here, or built objects will keep its default.
         */
        public PrintShopOptions build() {
            PrintShopOptions options = new PrintShopOptions();
            options.activity = this.activity;
            options.fragment = this.fragment;
            options.query = this.query;
            options.items = this.items;
            options.source = this.source;
            options.count = this.count;
            options.selectable = this.selectable;
            options.autoDismiss = this.autoDismiss;
            options.title = this.title;
            options.subtitle = this.subtitle;
            options.category = this.category;
            options.limit = this.limit;
            options.keys = this.keys;
            return options;
        }

        /**
         * Every setter stores its argument without checks and returns this, so calls chain, e.g.
         * new Builder().setTitle(t).setLimit(10).build(); a later call to the same setter replaces
         * the earlier value.
         */
        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setQuery(ListQueryDto query) {
            this.query = query;
            return this;
        }

        public Builder setSelectable(boolean selectable) {
            this.selectable = selectable;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setItems(List<DescriptionItem> items) {
            this.items = items;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setKeys(List<String> keys) {
            this.keys = keys;
            return this;
        }
    }
}

/*
 * Backs a list of filter choices with checkable rows, pairing each display string in filterOptions
 * with the int id at the same index in valueIds. Checked state lives in checkedItems, keyed by
 * those mapped ids rather than by row position. getView reads that state back through
 * getMappedValue to tick each row. getFilteredItems turns checked ids back into titles through
 * getPositionOfValue, so the two arrays must stay index-aligned. A null options array is replaced
 * by empty arrays, which gives a count of zero.
 */
package com.minonia.android.filter.ui;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.ui.adapters.AbstractContextAdapter;
import com.minonia.android.filter.model.FilterDataModel;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.List;

public class FilterOptionsAdapter extends AbstractContextAdapter {

    private static final String TAG = FilterOptionsAdapter.class.getName();
    private final Logger logger;
    //Passed as InputParam
    private int[] valueIds;
    /**
     * Holds the mapped id of a row chosen through setSelectedPosition, or -1 for none. getView
     * compares it against valueIds entries, not against row indexes.
     */
    private int selectedPosition;
    protected final LayoutInflater inflater;
    protected String[] filterOptions;
    /**
     * Maps each mapped value id to whether it is checked. It is package-visible and can be swapped
     * out through setCheckedItems.
     */
    SparseBooleanArray checkedItems;

    public FilterOptionsAdapter(final Context ctx, Logger logger, final ApiConfigManager c, final LayoutInflater inflater, final String[] filterOptions, final int[] valueIds) {
        super(ctx, logger);
        this.logger = logger;
        this.selectedPosition = -1;
        this.valueIds = valueIds;
        this.filterOptions = filterOptions;
        this.inflater = inflater;
        // With no options, both arrays are emptied together so counts and lookups agree. A
        // non-null valueIds passed alongside null options is discarded.
        if(filterOptions == null) {
            this.filterOptions = new String[] {};
            this.valueIds = new int[] {};
        }
        // The length is only a capacity hint; the array starts with no entries.
        checkedItems = new SparseBooleanArray(this.filterOptions.length);
    }

    public String getFilterOption(int position) {
        // Positions at or past the end, such as the getCount() returned by getPositionOfValue, log
        // an error and give an empty title.
        if(filterOptions != null && filterOptions.length > position) {
            return filterOptions[position];
        }
        logger.e(TAG, "getFilterOptionValueFromPosition no item selected" );
        return "";
    }

    /**
     * Positions beyond valueIds fall back to the position itself. With valueIds {7, 9} and three
     * options, position 1 maps to 9 and position 2 maps to 2.
     */
    public int getMappedValue(int position){
        if(valueIds != null && valueIds.length > position) {
            return valueIds[position];
        }
        logger.e( TAG, "No mapping, just return position");
        return position;
    }

    public List<FilterDataModel> getFilteredItems() {
        final List<FilterDataModel>  filteredValueList = new ArrayList<FilterDataModel>();
        // SparseBooleanArray iterates keys in ascending id order. Entries stored as false are
        // skipped, and each remaining id is paired with the title found for it.
        for (int i = 0; i < checkedItems.size(); i++) {
            if(checkedItems.valueAt(i)) {
                filteredValueList.add(new FilterDataModel(getFilterOption(getPositionOfValue(checkedItems.keyAt(i))),checkedItems.keyAt(i)));
            }
        }
        logger.d(TAG , " filtered Items: %s",filteredValueList );
        return filteredValueList;
    }

    /**
     * Does a linear search for the row whose mapped id equals valueId; if ids repeat, the first
     * match wins.
     */
    private int getPositionOfValue(int valueId) {
        if (valueIds != null) {
            for (int p = 0; p < valueIds.length; p++) {
                if (valueIds[p] == valueId) {
                    return p;
                }
            }
        }
        // Only rows past the end of valueIds are keyed by their own position, as in getMappedValue.
        // Any other id has no row and gets getCount(), so its title is empty.
        int mappedCount = valueIds != null ? valueIds.length : 0;
        return valueId >= mappedCount ? valueId : getCount();
    }

    public SparseBooleanArray getCheckedItems(){
        return checkedItems;
    }

    /**
     * Marks every mapped id as checked, adding to whatever checkedItems already holds, and resets
     * selectedPosition to -1. Rows past the end of valueIds are not touched.
     */
    public void checkMappedItems() {
       if(valueIds != null){
           for (int value : valueIds) {
               selectedPosition = -1;
               checkedItems.put(value, true);
           }
       }
    }

    public void setCheckedItems(SparseBooleanArray items) {
        // An empty array is ignored, so this cannot clear selections. A non-empty one is kept by
        // reference, so later changes the caller makes to it show up here.
        if(items.size() > 0){
            checkedItems= items;
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return (filterOptions != null ? filterOptions.length : 0);
    }

    @Override
    public Object getItem(int position) {
        // Unlike getFilterOption, this does no bounds check on position.
        return (filterOptions != null ? filterOptions[position] : "");
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A recycled view without a holder tag is given one. A fresh view is inflated with no
        // parent first.
        if (convertView == null || v.getTag() == null) {
            if (v == null) {
                v = inflater.inflate(R.layout.filter_options_list_item, null);
            }
            ContentViewHolder holder = new ContentViewHolder(v);
            holder.setSelectionView((CheckedTextView) v.findViewById(R.id.title));
            v.setTag(holder);
        }
        ContentViewHolder holder = (ContentViewHolder)  v.getTag();
        CheckBox  checkBox = (CheckBox)  v.findViewById(R.id.checkbox);
        if (holder != null) {
            CheckedTextView checkedTextView = null;
            View selView = holder.getSelectionView();
            if (selView != null && selView instanceof CheckedTextView) {
                checkedTextView = (CheckedTextView) holder.getSelectionView();
                checkedTextView.setText(filterOptions != null ? filterOptions[position] : "");
            }
            // Rows are ticked only when valueIds exists. valueIds[position] is read directly, so
            // valueIds is expected to cover every row.
            if(valueIds != null) {
                int size = checkedItems.size();
                // The selected row uses checkedItems.get(selectedPosition) when any state exists,
                // and otherwise shows its title as checked. With valueIds {7, 9}, selectedPosition
                // 9 and an empty checkedItems, row 1 shows checked and row 0 shows unchecked.
                if (selectedPosition == valueIds[position]) {
                    if (size > 0) {
                        boolean value = checkedItems.get(selectedPosition);
                        if (checkedTextView != null) {
                            checkedTextView.setChecked(value);
                        }
                        checkBox.setChecked(value);
                    } else {
                        if (checkedTextView != null) {
                            checkedTextView.setChecked(true);
                        }
                    }
                } else{
                    // Other rows read the state of their mapped id. With no state at all, the
                    // title view is unchecked and the checkbox is left as it was.
                    if (size > 0) {
                        boolean value = checkedItems.get(getMappedValue(position));
                        if (checkedTextView != null) {
                            checkedTextView.setChecked(value);
                        }
                        checkBox.setChecked(value);
                    } else {
                        if (checkedTextView != null) {
                            checkedTextView.setChecked(false);
                        }
                    }
                }
            }
        }
        return v;
    }
}

/*
 * ArrayAdapter of RestoreRequest items for a spinner. Each row shows the item's time-range label
 * in a CheckedTextView, followed by its total byte count in parentheses when showCount is set.
 * getView and getDropDownView share one binder and differ only in the layout they inflate.
 */
package app.ui.restore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.minonia.android.features.restore.RestoreRequest;
import com.tracfone.simple.cloud.R;

import java.util.List;

public class TimeRangeAdapter extends ArrayAdapter<RestoreRequest> {
    private final boolean showCount;

    public TimeRangeAdapter(Context context, List<RestoreRequest> objects, boolean showCount) {
        // Resource id 0, because getViewForLayout inflates every view itself instead of
        // ArrayAdapter.
        super(context, 0, objects);
        this.showCount = showCount;
    }

    View getViewForLayout(int position, View convertView, ViewGroup parent, int layout) {
        View newView;
        // A recycled view is reused as is, so both layouts must contain a CheckedTextView with id
        // time_range_text.
        if (convertView != null) {
            newView = convertView;
        } else {
            newView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        CheckedTextView textView = (CheckedTextView) newView.findViewById(R.id.time_range_text);
        RestoreRequest item = getItem(position);
        String text = getContext().getString(item.getTimeRangeType().getLabelResourceId());
        if (this.showCount) {
            // Shows the raw byte total, for example "label (2048)".
            textView.setText(text + " (" + item.getTotalBytes() + ")");
        } else {
            textView.setText(text);
        }
        return newView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getViewForLayout(position, convertView, parent, R.layout.restore_time_range_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewForLayout(position, convertView, parent, R.layout.restore_time_range_spinner_item);
    }
}

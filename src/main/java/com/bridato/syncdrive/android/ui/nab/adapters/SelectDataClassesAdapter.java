/*
 * Backs a RecyclerView that lists data classes, with an optional header row at position 0 ahead of
 * one row per DataClass. While showHeader is true, each adapter position is one past its array
 * index. getDataClassPosition, getItemCount and the notify ranges all apply that offset. The bound
 * header holder is kept through a weak reference so selection changes can refresh its totals.
 * Selection changes also fan out to registered listeners. getTotalEstimatedTime and
 * getTotalMediaSizeSelected sum over the selected classes, and getTimeSequence turns a minute
 * total into display text for the header as well.
 */
package com.bridato.syncdrive.android.ui.nab.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.refinepaths.BackupPathHelper;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.minonia.android.accessibility.AccessibilityFeatureManager;
import com.tracfone.simple.cloud.R;

import app.fragment.FragmentHost;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SelectDataClassesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type returned for the header slot; TYPE_ITEM marks every data row.
     */
    public static final int TYPE_HEADER = 0;

    public static final int TYPE_ITEM = 1;

    static final int MINUTES_IN_ONE_HOUR = 60;

    /**
     * Types whose estimate is based on item count rather than size in getTotalEstimatedTime;
     * matched against DataClass.type with equals.
     */
    private static final List<String> NON_MEDIA_DATACLASSES = Arrays
            .asList("contacts.sync", "messages.sync",
                    "calllogs.sync");

    private final WifiStatusProvider wifiStatusProvider;

    /**
     * Looked up by data class type on every bind; a type with no entry hands null to the row.
     */
    private final Map<String, FragmentHost> uiDataClassSettingLinks;
    private final ConverterUtil converter;
    private final AccessibilityFeatureManager accessibilityFeatureManager;
    private final ApiConfigManager apiConfigManager;
    private BackupPathHelper backupPathHelper;

    // ViewHolder for details of Selected data classes
    WeakReference<SelectDataHeaderViewHolder> selectDataHeaderViewHolderRef;

    /**
     * Null until setDataClasses runs; the count and lookup methods treat null as an empty list.
     */
    private DataClass[] dataClasses;

    /**
     * Changed only through showCount(boolean), which leaves it untouched while there are no rows.
     */
    boolean showCount;

    private boolean showDetails;

    /**
     * When true, position 0 is the header and the class at index i is at position i + 1.
     */
    boolean showHeader;

    private LayoutInflater inflater;

    /**
     * register rejects duplicates; null entries are skipped when notifying.
     */
    private List<DataClassesSelectionListener> listeners;

    private DataClassesInterfaces dataclassesInterfaces;

    public SelectDataClassesAdapter(WifiStatusProvider wifiStatusProvider,
            ConverterUtil converter,ApiConfigManager apiConfigManager,
            Map<String, FragmentHost> uiDataClassSettingLinks,
            AccessibilityFeatureManager accessibilityFeatureManager,
            BackupPathHelper backupPathHelper,
            DataClassesInterfaces dataclassesInterfaces,
            LayoutInflater inflater) {
        this.wifiStatusProvider = wifiStatusProvider;
        this.dataclassesInterfaces = dataclassesInterfaces;
        this.inflater = inflater;
        this.uiDataClassSettingLinks = uiDataClassSettingLinks;
        this.converter = converter;
        this.accessibilityFeatureManager = accessibilityFeatureManager;
        this.apiConfigManager = apiConfigManager;
        this.backupPathHelper = backupPathHelper;

        this.listeners = new ArrayList<DataClassesSelectionListener>();
    }

    /**
     * Turns an adapter position into an array index: with the header shown, position 3 is index 2.
     * The header's own position would map to -1, so callers check isHeaderPosition first.
     */
    private int getDataClassPosition(int position) {
        return showHeader ? position - 1 : position;
    }

    /**
     * Splits the total into whole hours and leftover minutes and picks one of three shapes, short
     * or pluralized. For example, 135 gives 2 h and 15 min, 120 gives hours only, and 45 gives
     * minutes only. An input of 0 takes the minutes-only branch with a count of 0.
     */
    public static CharSequence getTimeSequence(Resources r, int minutes, boolean abbreviate) {
        CharSequence timeSequence;

        int hours = minutes / MINUTES_IN_ONE_HOUR;

        minutes = minutes % MINUTES_IN_ONE_HOUR;

        if (hours > 0) {
            if (minutes > 0) {
                // X.hr + Y.min.
                if (abbreviate) {
                    timeSequence = r
                            .getString(R.string.time_h_min_abreviate, hours, minutes);
                } else {
                    timeSequence = r.getString(
                            R.string.time_h_min,
                            r.getQuantityString(R.plurals.time_h_min_h, hours, hours),
                            r.getQuantityString(R.plurals.time_h_min_h_min, minutes, minutes));
                }
            } else {
                // X.hr
                if (abbreviate) {
                    timeSequence = r.getString(R.string.time_h_abreviate, hours);
                } else {
                    timeSequence = r.getQuantityString(R.plurals.time_h, hours, hours);
                }
            }
        } else {
            // only Y.min.
            if (abbreviate) {
                timeSequence = r.getString(R.string.time_min_abreviate, minutes);
            } else {
                timeSequence = r.getQuantityString(R.plurals.time_min, minutes, minutes);
            }
        }

        return timeSequence;
    }

    private boolean isHeaderPosition(int position) {
        return showHeader && position == 0;
    }

    /**
     * Takes an array index, not an adapter position; an index out of range, or no array, yields
     * null.
     */
    public DataClass getDataClass(int position) {
        DataClass dc = null;
        if (dataClasses != null && position >= 0 && position < dataClasses.length) {
            dc = dataClasses[position];
        }
        return dc;
    }

    /**
     * Returns the first class whose type equals the argument, or null when none match or either
     * side is null.
     */
    public DataClass getDataClassByType(String dataClassType) {
        DataClass dc = null;
        if (dataClasses != null && dataClassType != null) {
            for (DataClass cur : dataClasses) {
                if (dataClassType.equals(cur.type)) {
                    dc = cur;
                    break;
                }
            }
        }
        return dc;
    }

    public int getDataClassCount() {
        return dataClasses == null ? 0 : dataClasses.length;
    }

    /**
     * @return the dataClasses
     */
    public DataClass[] getDataClasses() {
        return dataClasses;
    }

    @Override
    public int getItemCount() {
        // One row per class plus one for the header when shown; with no array the count is 0, so
        // the header never appears alone.
        return (this.dataClasses == null) ? 0 : (getDataClassCount() + (showHeader ? 1 : 0));
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Method to calculate the Estimated time to perform the backup for the selected dataclasses.
     * the time is in minutes
     *
     * @return the estimated time to perform the backup for the selected dataclasses. In minutes.
     */
    public int getTotalEstimatedTime() {
        int time = 0;

        // i stays below the array length, so getDataClass never returns null here.
        for (int i = 0; i < getDataClassCount(); i++) {
            final DataClass dataClass = getDataClass(i);
            if (dataClass.selected) {
                int tmp;
                // Contacts and messages use count / 200 on Wi-Fi and count / 100 otherwise, while
                // call logs always use count / 500. This is integer division, so 1,000 messages on
                // Wi-Fi give 5 and 50 call logs give 0, which is raised to 1 below.
                if (NON_MEDIA_DATACLASSES.contains(dataClass.type)) {
                    // non-media data classes are estimated by their item count
                    if (dataClass.count <= 0) {
                        tmp = dataClass.time;
                    } else {
                        if (dataClass.type.equals("calllogs.sync")) {
                            tmp = dataClass.count / 500;
                        } else {
                            tmp = dataClass.count
                                    / (wifiStatusProvider.isWifiConnected2() ? 200 : 100);
                        }
                        // A positive count that divides down to 0 still adds one minute, so a
                        // small selection is never estimated at zero.
                        if (1 > tmp && dataClass.count > 0) {
                            tmp = 1;
                        }
                    }
                } else { // media data classes are calculated by their max
                    // sizes
                    tmp = dataClass.maxSize
                            / (wifiStatusProvider.isWifiConnected2() ? 40 : 16);
                    if (1 > tmp && dataClass.maxSize > 0) {
                        tmp = 1;
                    }
                }
                time += tmp;
            }
        }

        return time;
    }

    /**
     * @return the selected media data classes size
     */
    public int getTotalMediaSizeSelected() {
        // Sums maxSize over every selected class, whether or not its type is listed as non-media.
        int size = 0;
        for (int i = 0; i < getDataClassCount(); i++) {
            final DataClass dataClass = getDataClass(i);
            if (dataClass.selected) {
                size += dataClass.maxSize;
            }
        }
        return size;
    }

    public boolean isDetailsDisplayed() {
        return showDetails;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            SelectDataHeaderViewHolder mHolder = (SelectDataHeaderViewHolder) holder;
            mHolder.showDetails(showDetails);
            // Kept weakly so onDataClassSelectionChange can refresh the header's totals without
            // holding on to a view the RecyclerView has let go.
            selectDataHeaderViewHolderRef = new WeakReference<>(mHolder);

        } else {
            // The position is first shifted past the header. Wi-Fi state is read fresh on each
            // bind, and the settings link is null for a type with no entry in the map.
            final DataClass dataClass = getDataClass(getDataClassPosition(position));
            ((SelectDataViewHolder) holder).setDataClass(dataClass, showCount, showDetails,
                    wifiStatusProvider.isWifiConnected2(),
                    uiDataClassSettingLinks.get(dataClass.type));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only these two cases are reached.
        switch (viewType) {
            case TYPE_HEADER: {
                View row = inflater.inflate(R.layout.select_dataclass_header, parent, false);
                SelectDataHeaderViewHolder header = new SelectDataHeaderViewHolder(row,
                        dataclassesInterfaces, converter);
                return header;
            }
            case TYPE_ITEM: {
                View row = inflater.inflate(R.layout.select_dataclass_item, parent, false);
                // Accessibility state is read once, when the holder is created, and is not read
                // again when the holder is rebound.
                SelectDataViewHolder listItem = new SelectDataViewHolder(row, this,
                        dataclassesInterfaces,
                        accessibilityFeatureManager.isAudibleServiceEnabled(), converter, apiConfigManager, backupPathHelper);
                return listItem;
            }
        }
        return null;
    }

    /**
     * Refreshes the header's details only while it is still bound and reachable, then passes the
     * class to each non-null listener.
     */
    public void onDataClassSelectionChange(DataClass dataClass) {
        if (selectDataHeaderViewHolderRef != null) {
            SelectDataHeaderViewHolder mHolder = selectDataHeaderViewHolderRef.get();
            if (mHolder != null) {
                mHolder.updateDetailsInfo();
            }
        }

        for (final DataClassesSelectionListener listener : listeners) {
            if (listener != null) {
                listener.onDataClassSelectionChange(dataClass);
            }
        }
    }

    public void register(DataClassesSelectionListener listener) {
        // Uses the listener's equals, so a listener already in the list is not added or notified
        // twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * With refreshViews, the array must not be null, and the data rows, past the header slot if
     * shown, are rebound instead of the whole list being reset. Listeners hear about the change
     * only after the adapter has been notified.
     */
    public void setDataClasses(DataClass[] dataClasses, boolean refreshViews) {
        this.dataClasses = dataClasses;
        if (refreshViews) {
            // With the header shown and 4 classes, this rebinds positions 1 through 4 and leaves
            // the header alone.
            notifyItemRangeChanged(showHeader ? 1 : 0, dataClasses.length);
        } else {
            // A full reset rebuilds every row, including the header.
            notifyDataSetChanged();
        }

        for (final DataClassesSelectionListener listener : listeners) {
            if (listener != null) {
                listener.onDataClassesDataChange();
            }
        }
    }

    public void showCount(boolean showCount) {
        if (this.showCount != showCount) {
            // While there are no rows the flag stays as it was, so calling again with the same
            // value once rows exist still takes effect.
            if (dataClasses == null) {
                return;
            }

            if (dataClasses.length == 0) {
                return;
            }

            this.showCount = showCount;

            // The range starts past the header slot, if shown, since only data rows show counts.
            notifyItemRangeChanged(showHeader ? 1 : 0, dataClasses.length);
        }
    }

    public void showDetails(boolean showDetails) {
        if (this.showDetails != showDetails) {
            if (dataClasses == null) {
                return;
            }

            if (dataClasses.length == 0) {
                return;
            }

            this.showDetails = showDetails;

            // Starts at 0 and spans one more than the class count so the header, which shows or
            // hides its detail views, is rebound along with the data rows.
            notifyItemRangeChanged(0, dataClasses.length + 1);
        }
    }

    public void showHeader(boolean showHeader) {
        boolean previous = this.showHeader;
        if (previous == showHeader) {
            return;
        }

        this.showHeader = showHeader;

        // Removing the header also drops the weak reference, so selection changes stop updating a
        // holder that is no longer shown.
        if (previous) {
            notifyItemRemoved(0);
            if (selectDataHeaderViewHolderRef != null) {
                selectDataHeaderViewHolderRef.clear();
                selectDataHeaderViewHolderRef = null;
            }
        } else {
            // After the insert at 0, the former first row sits at position 1 and is rebound as
            // well.
            notifyItemInserted(0);
            notifyItemChanged(1);
        }
    }

    public void unregister(DataClassesSelectionListener listener) {
        // Removing a listener that was never registered leaves the list unchanged.
        listeners.remove(listener);
    }

    /**
     * Returns an adapter position, not an index: with the header shown, the class at index 2 is at
     * position 3. It returns -1 when no class matches, the type is null or there is no array.
     */
    public int getDataClassPosition(String dataClassType) {
        int position = -1;
        if (dataClasses != null && dataClassType != null) {
            for (int i = 0; i < dataClasses.length; i++) {
                DataClass cur = dataClasses[i];
                if (dataClassType.equals(cur.type)) {
                    position = i;
                    if (showHeader) {
                        position++;
                    }
                    break;
                }
            }
        }
        return position;
    }

    /**
     * onDataClassSelectionChange is called from the adapter's method of that name;
     * onDataClassesDataChange is called after each setDataClasses, once the adapter has been
     * notified.
     */
    public interface DataClassesSelectionListener {
        void onDataClassSelectionChange(DataClass dataClass);

        void onDataClassesDataChange();
    }

}

/*
 * Fills a settings list from SettingsRow items, reusing one holder per row view, and chooses what
 * each row shows from its _id. Row 0 gets change-plan A/B styling, row 10 is disabled when
 * blocked, and rows 1, 2, 3 and 12 get subtitles built from data classes, stored settings or a
 * fixed string. The holder keeps the title's default colours, typeface and clickability from the
 * first inflate, and getView restores them on every bind before any per-row change. A/B attribute
 * values go into the holder's map, and the screen impression is tracked once that map has entries.
 */
package com.bridato.syncdrive.android.ui.nab.adapters;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.SettingsRow;
import com.minonia.android.analytics.api.abtesting.AbAttribute;
import com.minonia.android.analytics.api.abtesting.AbScreen;
import com.minonia.android.analytics.AbTestService;
import com.minonia.android.logging.Logger;
import com.minonia.android.settings.provider.settings.SettingsContract;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;
import java.util.Map;

public class SettingsAdapter extends ArrayAdapter<SettingsRow> {

    private static final String TAG = "SettingsAdapter";

    private static final String AB_TESTING_DEFAULT_VALUE = "default";
    private static final String AB_TESTING_STYLE_BOLD = "bold";

    private final LayoutInflater inflater;
    private final Resources resources;
    private final ContentResolver resolver;
    private final int layoutResourceId;
    private DataClass[] dataClasses_data;
    private Logger log;
    /**
     * Left false, with abTesting left null, by the shorter constructor, so row 10 stays enabled
     * and row 0 stays unstyled.
     */
    private boolean isSfoBlocked;

    private AbTestService abTesting;

    public SettingsAdapter(Activity context, int layoutResourceId, SettingsRow[] data, DataClass[] dataClasses_data,
                           Logger log) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.inflater = context.getLayoutInflater();
        this.resources = context.getResources();
        this.resolver = context.getContentResolver();
        this.dataClasses_data = dataClasses_data;
        this.log = log;
    }

    public SettingsAdapter(Activity context, int layoutResourceId, SettingsRow[] data, DataClass[] dataClasses_data,
                           boolean isSfoBlocked, AbTestService abTesting, Logger log) {
        this(context, layoutResourceId, data, dataClasses_data, log);
        this.isSfoBlocked = isSfoBlocked;
        this.abTesting = abTesting;
    }

    /**
     * Has effect only when blocked; getView re-enables the row and restores its clickability
     * before calling this, so a recycled view regains that state when it shows a different row.
     */
    private void disableSfoBlockView(View row, SettingsRowHolder holder) {
        if (isSfoBlocked) {
            row.setSelected(false);
            row.setEnabled(false);
            row.setOnClickListener(null);
            holder.txtTitle.setTextColor(resources.getColor(R.color.list_item_body_color));
        }
    }

    /**
     * Joins the titles of selected classes with ", ", e.g. Contacts and Photos give "Contacts,
     * Photos". With none selected it returns an empty string, which is not null, so the subtitle
     * view stays visible but blank.
     */
    private String generateDataClassesSubTitle() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dataClasses_data.length; ++i) {
            if (dataClasses_data[i].selected) {
                if (sb.length() > 0 && i < dataClasses_data.length) {
                    sb.append(", ");
                }
                sb.append(resources.getString(dataClasses_data[i].title));
            }
        }
        return sb.toString();
    }

    /**
     * A missing value is replaced with -1 because switching on a null Integer would throw when
     * unboxed. 86400 means once a day and -86400 once at night; every other value, including a
     * missing one, shows hourly.
     */
    private String generateIntervalSubTitle() {
        Integer iInterval = SettingsContract.getIntValue("sync.interval.seconds",
                getContext());
        if (iInterval == null) {
            iInterval = -1;
        }
        log.verbose(TAG, "interval = " + iInterval);
        switch (iInterval) {
            case 86400:
                return resources.getString(R.string.setting_interval_once_a_day);
            case -86400:
                return resources.getString(R.string.setting_interval_once_at_night);
            default:
                return resources.getString(R.string.setting_interval_hourly);
        }
    }

    /**
     * Only a stored 1 means Wi-Fi only; 0, any other value or a missing one shows both networks.
     */
    private String generateNetworkSubTitle() {
        Integer wifi = SettingsContract.getIntValue("is.wifi.on",
                getContext());
        if (wifi != null && 1 == wifi) {
            return resources.getString(R.string.setting_network_wifi_only);
        } else {
            return resources.getString(R.string.setting_network_both);
        }
    }

    private String vztSubTitle() {
        return resources.getString(R.string.vzt_login_sub_title);
    }

    /**
     * Colour, typeface, enabled and clickable are reset on every bind because rows 0 and 10 change
     * them and the view may be reused for another row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        SettingsRowHolder holder;
        if (row == null) {
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new SettingsRowHolder();
            holder.txtTitle = (TextView) row.findViewById(R.id.txtTitle);
            holder.txtSecondaryTitle = (TextView) row.findViewById(R.id.txtSecondaryTitle);
            holder.titleColors = holder.txtTitle.getTextColors();
            holder.titleTypeface = holder.txtTitle.getTypeface();
            holder.rowClickable = row.isClickable();
            row.setTag(holder);
        } else {
            holder = (SettingsRowHolder) row.getTag();
        }

        SettingsRow userSetting = getItem(position);
        holder.txtTitle.setText(userSetting.title);
        holder.txtTitle.setTextColor(holder.titleColors);
        holder.txtTitle.setTypeface(holder.titleTypeface);
        row.setEnabled(true);
        row.setClickable(holder.rowClickable);
        String subTitle = null;
        // Rows 0 and 10 and any unlisted id get no subtitle, so the secondary line is hidden.
        switch (userSetting._id) {
            case 0:
                setupChangePlanAbTest(holder);
                break;
            case 10:
                disableSfoBlockView(row, holder);
                break;
            case 1:
                subTitle = generateDataClassesSubTitle();
                break;
            case 12:
                subTitle = vztSubTitle();
                break;
            case 3:
                subTitle = generateIntervalSubTitle();
                break;
            case 2:
                subTitle = generateNetworkSubTitle();
                break;
        }
        if (subTitle != null) {
            holder.txtSecondaryTitle.setVisibility(View.VISIBLE);
            holder.txtSecondaryTitle.setText(subTitle);
        } else {
            holder.txtSecondaryTitle.setVisibility(View.GONE);
        }
        return row;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for unrecognised strings;
     * setupChangePlanAbTestTextColor catches it.
     */
    int parseColor(String colorString) {
        return Color.parseColor(colorString);
    }

    /**
     * Does nothing without an A/B service. The impression is tagged last because it checks the map
     * that the three steps fill.
     */
    void setupChangePlanAbTest(SettingsRowHolder holder) {
        if (abTesting != null) {
            setupChangePlanAbTestText(holder);
            setupChangePlanAbTestTextColor(holder);
            setupChangePlanAbTestTextStyle(holder);
            tagAbTestingImpression(holder);
        }
    }

    /**
     * The current title is the fallback, so with no variant the text and the recorded value stay
     * as they were.
     */
    void setupChangePlanAbTestText(SettingsRowHolder holder) {
        String textAbTest = abTesting.getAttributeValue(AbScreen.SETTINGS, AbAttribute.BUTTON_TEXT,
                holder.txtTitle.getText().toString());
        holder.txtTitle.setText(textAbTest);
        holder.addAbTestingMapItem(AbAttribute.BUTTON_TEXT.getAttribute(), textAbTest);
    }

    /**
     * A variant such as "#FF0000" is applied and recorded. The fallback "default" is not a colour,
     * so it also fails to parse: the error is logged, "default" is recorded and the title keeps
     * the colour restored in getView.
     */
    void setupChangePlanAbTestTextColor(SettingsRowHolder holder) {
        String textColorString = abTesting.getAttributeValue(AbScreen.SETTINGS, AbAttribute.TEXT_COLOR,
                AB_TESTING_DEFAULT_VALUE);
        int textColor = -1;
        try {
            textColor = parseColor(textColorString);
            holder.txtTitle.setTextColor(textColor);
        } catch (IllegalArgumentException e) {
            textColorString = AB_TESTING_DEFAULT_VALUE;
            log.error(TAG, "AB test color parse exception", e);
        }
        holder.addAbTestingMapItem(AbAttribute.TEXT_COLOR.getAttribute(), textColorString);
    }

    /**
     * Only "bold", in any case, applies bold on top of the current typeface; any other value is
     * recorded as "default".
     */
    void setupChangePlanAbTestTextStyle(SettingsRowHolder holder) {
        String textStyle = abTesting.getAttributeValue(AbScreen.SETTINGS, AbAttribute.TEXT_STYLE,
                AB_TESTING_DEFAULT_VALUE);
        if (textStyle.equalsIgnoreCase(AB_TESTING_STYLE_BOLD)) {
            holder.txtTitle.setTypeface(holder.txtTitle.getTypeface(), Typeface.BOLD);
        } else {
            textStyle = AB_TESTING_DEFAULT_VALUE;
        }
        holder.addAbTestingMapItem(AbAttribute.TEXT_STYLE.getAttribute(), textStyle);
    }

    /**
     * Only swaps the array; row 1's subtitle reflects it on its next getView.
     */
    public void swapDataClass(DataClass[] dataClasses) {
        dataClasses_data = dataClasses;
    }

    /**
     * The three setup steps always add entries first, so through setupChangePlanAbTest this tracks
     * the screen on every bind of row 0.
     */
    void tagAbTestingImpression(SettingsRowHolder holder) {
        Map<String, String> abTestingMap = holder.getAbTestingMap(false);
        if (abTestingMap != null && !abTestingMap.isEmpty()) {
            abTesting.trackScreen(AbScreen.SETTINGS);
        }
    }

    /**
     * The map is created on first use and keeps its entries for the life of the holder.
     */
    public static class SettingsRowHolder {
        TextView txtTitle;
        TextView txtSecondaryTitle;
        ColorStateList titleColors;
        Typeface titleTypeface;
        boolean rowClickable;
        Map<String, String> abTestingMap;

        /**
         * Creates the map on first use; a repeated identifier overwrites the earlier value.
         */
        public void addAbTestingMapItem(String identifier, String value) {
            if (abTestingMap == null) {
                abTestingMap = createHashMap();
            }
            abTestingMap.put(identifier, value);
        }

        public Map<String, String> createDefaultAbTestingMap() {
            Map<String, String> defaultMap = createHashMap();
            defaultMap.put(AbAttribute.BUTTON_TEXT.getAttribute(), AB_TESTING_DEFAULT_VALUE);
            defaultMap.put(AbAttribute.TEXT_COLOR.getAttribute(), AB_TESTING_DEFAULT_VALUE);
            defaultMap.put(AbAttribute.TEXT_STYLE.getAttribute(), AB_TESTING_DEFAULT_VALUE);
            return defaultMap;
        }

        Map<String, String> createHashMap() {
            return new HashMap<String, String>();
        }

        /**
         * With true and nothing recorded, returns a new map with all three attributes set to
         * "default"; with false it may return null.
         */
        public Map<String, String> getAbTestingMap(boolean defaultIfEmpty) {
            if (defaultIfEmpty && (abTestingMap == null || abTestingMap.isEmpty())) {
                return createDefaultAbTestingMap();
            }
            return abTestingMap;
        }
    }
}

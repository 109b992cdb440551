/*
 * Binds one selectable data-class row: it shows the icon, title, checkbox, optional size and time
 * details and an optional settings link, and switches the row between a two-line layout and a
 * one-line layout. Each bind through setDataClass rewrites every view, because a recycled holder
 * still carries the previous row's state. Checkbox changes write back into the bound DataClass,
 * update the accessibility text and the link's enabled state, and then notify the adapter. Clicks
 * on the link go either to the FragmentHost settings screen or to source selection for photos or
 * videos.
 */
package com.bridato.syncdrive.android.ui.nab.adapters;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.FragmentHost;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.refinepaths.BackupPathHelper;
import com.bridato.syncdrive.android.model.util.ByteSizeFormatter;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.tracfone.simple.cloud.R;

import java.text.NumberFormat;

/**
 *Data Item View holder.
 */
public class SelectDataViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Delay in milliseconds before the settings link follows a checkbox change; it applies only
     * when a handler was created.
     */
    private static final int MILLI_SECONDS = 500;
    ConstraintLayout rootLayout;
    ImageView icon;
    TextView title;
    CheckBox selected;
    TextView details;
    TextView settingTitle;
    DataClassesInterfaces dataclassesInterfaces;
    /**
     * Both sets are null until the first bind, then cloned once from the inflated layout and
     * reused for every later bind.
     */
    ConstraintSet constraintSetOriginal;
    ConstraintSet constraintSetOneLine;
    SelectDataClassesAdapter listener;
    FragmentHost uiDataClassSetting;
    Handler handler;
    BackupPathHelper backupPathHelper;
    private ConverterUtil converter;
    private ApiConfigManager apiConfigManager;
    private ColorStateList defaultTitleColors;

    public SelectDataViewHolder(View view, SelectDataClassesAdapter listener, DataClassesInterfaces dataclassesInterfaces,
                              boolean checkBoxDelay, ConverterUtil converter, ApiConfigManager apiConfigManager,
                              BackupPathHelper backupPathHelper) {
        super(view);
        icon = (ImageView) view.findViewById(R.id.imgIcon);
        title = (TextView) view.findViewById(R.id.txtTitle);
        // Captured before any bind so an enabled row can get its normal colours back after the
        // holder showed a disabled, greyed row.
        defaultTitleColors = title.getTextColors();
        selected = (CheckBox) view.findViewById(R.id.cbxSelected);
        details = (TextView) view.findViewById(R.id.txtDetails);
        settingTitle = (TextView) view.findViewById(R.id.txtSetting);
        rootLayout = (ConstraintLayout) view;
        this.listener = listener;
        this.converter = converter;
        this.apiConfigManager = apiConfigManager;
        selected.setOnCheckedChangeListener(this);
        this.dataclassesInterfaces = dataclassesInterfaces;
        this.backupPathHelper = backupPathHelper;
        // A null handler means onCheckedChanged updates the settings link at once instead of after
        // the delay.
        if (checkBoxDelay) {
            handler = new Handler();
        }
    }

    /**
     * Sets the tag before calling setChecked so the listener fired by setChecked reads this
     * DataClass, not the previously bound one. Because dc.selected already equals the checkbox
     * state, that listener call then changes nothing. uiDataClassSetting is also assigned first,
     * because the listener reads it.
     */
    public void setDataClass(DataClass dc, boolean isAccountCreation, boolean isUpload,
                             boolean restoreNetworkFast, FragmentHost uiDataClassSetting) {
        Resources res = rootLayout.getResources();
        this.uiDataClassSetting = uiDataClassSetting;

        if(!dc.enabled) {
            title.setTextColor(res.getColor(R.color.gradient_spacer_transparent_grey));
        } else {
            title.setTextColor(defaultTitleColors);
        }
        icon.setImageResource(dc.icon);

        // The count is added only for an upload during account creation, formatted with the
        // locale's grouping, e.g. 1234 becomes "1,234" in an English locale.
        if(isAccountCreation && isUpload) {
            title.setText(res.getString(R.string.signup_flow_dataclass_count, res.getString(dc.title),
                            NumberFormat.getNumberInstance().format(dc.count)));
        } else {
            title.setText(dc.title);
        }
        selected.setTag(dc);
        selected.setChecked(dc.selected);
        selected.setEnabled(dc.enabled);
        setContentDescriptionForCheckbox(dc, res);

        if(isUpload) {
            StringBuilder strDetails = new StringBuilder();
            // maxSize is scaled by 1024 * 1024 before formatting, so 3 becomes 3145728 bytes; when
            // it is 0 only the space and time are shown.
            if (dc.maxSize > 0) {
                ByteSizeFormatter sizeFormatter = converter.formatByteSize(Math.round(dc.maxSize * 1024.0 * 1024.0));
                sizeFormatter.setFixedUnit(true);
                strDetails.append(sizeFormatter.toString());
            }
            strDetails.append(" ").append(SelectDataClassesAdapter.getTimeSequence(details.getResources(),
                    calculateTime(dc, restoreNetworkFast), true));
            details.setText(strDetails.toString());
            // Height is set on every bind in both branches so a reused holder never keeps the
            // other mode's height.
            rootLayout.getLayoutParams().height = res.getDimensionPixelSize(R.dimen
                    .select_dataclass_item_details_height);
        } else {
            rootLayout.getLayoutParams().height = res.getDimensionPixelSize(R.dimen.select_dataclass_item_height);
        }

        // Must run before selectConstraintSet, which dereferences both sets.
        if (constraintSetOriginal == null) {
            initConstraintSet();
        }

        selectConstraintSet(isUpload);

        // Precedence is host, then photos, then videos; the last branch hides the link and drops
        // the click listener so a recycled row cannot open a stale target.
        if (uiDataClassSetting != null) {
            settingTitle.setEnabled(dc.selected);
            settingTitle.setText(uiDataClassSetting.getTag());
            settingTitle.setOnClickListener(this);
            settingTitle.setVisibility(View.VISIBLE);
        } else if (isRefineBackupPathsAllowed(dc, "refineBackupPaths", "photos.sync")) {
            settingTitle.setEnabled(dc.selected);
            settingTitle.setText(R.string.filter_sources);
            settingTitle.setOnClickListener(this);
            settingTitle.setVisibility(View.VISIBLE);
            // onClick reads this tag to learn which data class was tapped.
            settingTitle.setTag(dc);
            // Runs on every bind of a qualifying row, not only the first.
            backupPathHelper.saveAllAllowedSources("photosSources");
        } else if (isRefineBackupPathsAllowed(dc, "refineVideosBackupPaths", "videos.sync")) {
            settingTitle.setEnabled(dc.selected);
            settingTitle.setText(R.string.filter_sources);
            settingTitle.setOnClickListener(this);
            settingTitle.setVisibility(View.VISIBLE);
            settingTitle.setTag(dc);
            backupPathHelper.saveAllAllowedSources("videosSources");
        } else {
            settingTitle.setEnabled(false);
            settingTitle.setText("");
            settingTitle.setOnClickListener(null);
            settingTitle.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the feature flag is on and the type matches, compared ignoring case.
     */
    private boolean isRefineBackupPathsAllowed(DataClass dc, String apiConfigFeature, String dataClassSyncType) {
        return apiConfigManager.isFeatureEnabled(apiConfigFeature) && dataClassSyncType.equalsIgnoreCase(dc.type);
    }

    private void setContentDescriptionForCheckbox(DataClass dc, Resources res) {
        if (dc.selected) {
            selected.setContentDescription(res.getString(R.string.selected, res.getString(dc.title)));
        } else {
            selected.setContentDescription(res.getString(R.string.unselected, res.getString(dc.title)));
        }
    }

    /**
     * Prefers the stored time and otherwise derives it from maxSize, e.g. 100 gives 100 / 40 = 2
     * on a fast network. A positive count then overrides it for call logs, messages and contacts,
     * e.g. 150 messages on a slow network gives 1. Integer division can reach 0, which is raised
     * to 1 whenever size or count is positive, so only an empty class yields 0.
     */
    int calculateTime(DataClass dataClass, boolean fastNetwork) {
        int ret = 0;
        ret = dataClass.time;
        if (ret == 0) {
            ret = dataClass.maxSize / (fastNetwork ? 40 : 16);
        }
        if (dataClass.count > 0) {
            switch (dataClass.type) {
                case "calllogs.sync":
                    ret =  dataClass.count / 500;
                    break;
                case "messages.sync":
                    ret =  dataClass.count / (fastNetwork ? 200 : 100);
                    break;
                case "contacts.sync":
                    ret =  dataClass.count / 200;
                    break;
            }
        }
        if (ret < 1 && (dataClass.maxSize > 0 || dataClass.count > 0)) {
            ret = 1;
        }

        return ret;
    }

    /**
     * The one-line set hides the details, detaches the title from its vertical chain and centres
     * it between the top and bottom of root_layout with bias 0.5.
     */
    void initConstraintSet() {
        constraintSetOriginal = new ConstraintSet();
        constraintSetOneLine = new ConstraintSet();
        constraintSetOriginal.clone(rootLayout);
        constraintSetOneLine.clone(rootLayout);

        constraintSetOneLine.setVisibility(R.id.txtDetails, View.GONE);
        constraintSetOneLine.removeFromVerticalChain(R.id.txtTitle);
        constraintSetOneLine.clear(R.id.txtTitle, ConstraintSet.TOP);
        constraintSetOneLine.center(R.id.txtTitle, R.id.root_layout, ConstraintSet.TOP,
                0, R.id.root_layout, ConstraintSet.BOTTOM, 0, 0.5f);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is null before the first bind, and the inequality skips the call made by
        // setChecked during binding.
        DataClass key = (DataClass) buttonView.getTag();
        if (key != null && key.selected != isChecked ) {
            key.previousSelectedState = key.selected;
            key.selected = isChecked;
            setContentDescriptionForCheckbox(key, selected.getResources());
            if (uiDataClassSetting != null) {
                if (handler != null) {
                    // The lambda reads key.selected when it runs, so rapid toggles end in the
                    // latest state.
                    handler.postDelayed(() -> settingTitle.setEnabled(key.selected), MILLI_SECONDS);
                } else {
                    settingTitle.setEnabled(key.selected);
                }
            }  else if (isRefineBackupPathsAllowed(key, "refineBackupPaths", "photos.sync")
                    || isRefineBackupPathsAllowed(key, "refineVideosBackupPaths", "videos.sync")) {
                settingTitle.setEnabled(key.selected);
            }
            // Called only after the DataClass holds the new state.
            listener.onDataClassSelectionChange(key);
        }
    }

    @Override
    public void onClick(View view) {
        // View controller settings take priority; otherwise the tag set in setDataClass selects
        // photos or videos source selection.
        if (uiDataClassSetting != null) {
            dataclassesInterfaces.getDataClassesViewController().showSettings(uiDataClassSetting);
        } else if (apiConfigManager.isFeatureEnabled("refineBackupPaths")
                || apiConfigManager.isFeatureEnabled("refineVideosBackupPaths")) {
            DataClass dataClass = (DataClass) view.getTag();
            if ("photos.sync".equalsIgnoreCase(dataClass.type)
                    || "videos.sync".equalsIgnoreCase(dataClass.type)) {
                dataclassesInterfaces.getDataClassesViewController().showSourcesSelectionSettings(dataClass.type);
            }
        }
    }

    /**
     * True applies the two-line set with details, false the one-line set with a centred title.
     */
    void selectConstraintSet(boolean isUpload) {
        if (isUpload) {
            constraintSetOriginal.applyTo(rootLayout);
        } else {
            constraintSetOneLine.applyTo(rootLayout);
        }
    }
}

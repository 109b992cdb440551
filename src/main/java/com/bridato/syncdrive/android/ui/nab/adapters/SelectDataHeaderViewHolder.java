/*
 * Holds the header row of the data-class list. The row shows either a single details prompt or,
 * when expanded, the storage quota, the selected content size and the estimated backup time, with
 * their titles and dividers. Tapping the prompt asks the view controller from
 * DataClassesInterfaces to show details, and tapping the time asks it for the estimate dialog.
 * updateDetailsInfo reads fresh totals from getDataClassesData on each call and returns early
 * while the prompt is visible, so showDetails(true) hides the prompt before it refreshes.
 */
package com.bridato.syncdrive.android.ui.nab.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.util.ByteSizeFormatter;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.tracfone.simple.cloud.R;

public class SelectDataHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView totalContentSizeView;
    private TextView totalCloudSizeView;
    private TextView detailsText;
    private TextView totalEstimatedTimeView;
    private View totalContentSizeTitleView;
    private View totalCloudSizeTitleView;
    private View separator1View;
    private View separator2View;
    private View totalEstimatedTimeTitleView;
    private DataClassesInterfaces dataclassesInterfaces;
    private ConverterUtil converter;


    /**
     * Looks up each child view once. The click handlers fetch the view controller from the
     * interfaces on every tap instead of holding it.
     */
    public SelectDataHeaderViewHolder(View itemView, DataClassesInterfaces dataclassesInterfaces, ConverterUtil converter) {
        super(itemView);
        this.dataclassesInterfaces = dataclassesInterfaces;
        detailsText = itemView.findViewById(R.id.dataClass_details_text);
        totalContentSizeView = itemView.findViewById(R.id.dataClass_details_content_size);
        totalEstimatedTimeView = itemView.findViewById(R.id.dataClass_details_estimated_time);
        totalCloudSizeView = itemView.findViewById(R.id.dataClass_details_totalCloudSize);
        totalContentSizeTitleView = itemView.findViewById(R.id.dataClass_details_content_size_title);
        totalEstimatedTimeTitleView = itemView.findViewById(R.id.dataClass_details_estimated_time_title);
        totalCloudSizeTitleView = itemView.findViewById(R.id.dataClass_details_totalCloud_title);
        separator1View = itemView.findViewById(R.id.dataClass_details_divider1);
        separator2View = itemView.findViewById(R.id.dataClass_details_divider2);
        this.converter = converter;



        detailsText.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               dataclassesInterfaces.getDataClassesViewController().showDetails();
                                           }
                                       }
        );

        totalEstimatedTimeView.setOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          dataclassesInterfaces.getDataClassesViewController().showEstimatedCalculatedTimeDialog();
                                                      }
                                                  }
        );
    }

    /**
     * Shows or hides the three values, their three titles and both dividers together; the prompt's
     * visibility is set separately by showDetails.
     */
    private void setDetailsVisibility(
            int visibility) {
        totalContentSizeView.setVisibility(visibility);
        totalEstimatedTimeView.setVisibility(visibility);
        totalCloudSizeView.setVisibility(visibility);
        totalContentSizeTitleView.setVisibility(visibility);
        totalEstimatedTimeTitleView.setVisibility(visibility);
        totalCloudSizeTitleView.setVisibility(visibility);
        separator1View.setVisibility(visibility);
        separator2View.setVisibility(visibility);
    }


    public void showDetails(boolean showDetails) {
        if (showDetails) {
            setDetailsVisibility(View.VISIBLE);
            // The prompt must be hidden before updateDetailsInfo runs, because that method returns
            // early while the prompt is visible.
            detailsText.setVisibility(View.GONE);
            updateDetailsInfo();
        } else {
            setDetailsVisibility(View.GONE);
            detailsText.setVisibility(View.VISIBLE);
        }
    }

    public void updateDetailsInfo() {
        // While collapsed nothing is computed, so the totals are read only when they will be
        // shown.
        if (detailsText.getVisibility()==View.VISIBLE) {
            return;
        }
        // The quota is rounded to whole bytes and shown in a fixed unit, rounded to an integer.
        ByteSizeFormatter byteSizeFormatterQuota = converter.formatByteSize(Math.round(
                (double) dataclassesInterfaces.getDataClassesData().getStorageQuota()));
        byteSizeFormatterQuota.setFixedUnit(true);
        byteSizeFormatterQuota.setRoundToInteger(true);
        totalCloudSizeView.setText(byteSizeFormatterQuota.toString());
        ByteSizeFormatter byteSizeFormatterContentSize = converter.formatByteSize(Math.round(
                (double) dataclassesInterfaces.getDataClassesData().getTotalMediaSizeSelected() * 1024 * 1024));
        byteSizeFormatterContentSize.setFixedUnit(true);
        totalContentSizeView.setText(byteSizeFormatterContentSize.toString());

        // Compares the two formatters' converted values. Content larger than the quota turns the
        // over-quota color, and otherwise the color is set back to the normal text color, which a
        // reused header needs after it has shown red.
        if(byteSizeFormatterQuota.getConvertedValue() < byteSizeFormatterContentSize.getConvertedValue()) {
            totalContentSizeView.setTextColor(totalContentSizeView.getResources().getColor(R.color.over_quota_red_label));
        } else {
            totalContentSizeView.setTextColor(totalContentSizeView.getResources().getColor(R.color.text_dark));
        }

        // Uses the short form: 135 minutes picks the abbreviated hours-and-minutes string with 2
        // and 15.
        CharSequence timeContentView= SelectDataClassesAdapter.getTimeSequence(
                totalEstimatedTimeView.getResources(),
                dataclassesInterfaces.getDataClassesData().getTotalEstimatedTime(),
                true);
        totalEstimatedTimeView.setText(timeContentView);
    }
}

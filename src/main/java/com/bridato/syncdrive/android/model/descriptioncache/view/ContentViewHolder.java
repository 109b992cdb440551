/*
 * Holds the views of one list row so an adapter can bind data without repeated lookups. Common
 * views are public fields set directly, while the rest are stored through setters. The helper
 * methods write text, style, selection or visibility by checking whether the stored view is a
 * TextView, a StyledTextView or a plain View. They do nothing when the view is null or matches no
 * branch.
 */
package com.bridato.syncdrive.android.model.descriptioncache.view;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ContentViewHolder extends RecyclerView.ViewHolder {

    public ContentViewHolder(View view) {
        super(view);
    }
    public String dataKey;
    public ImageView thumbnail;
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public TextView footer;
    public TextView detail;
    public View captionView;
    public View overlayView;
    public View actionView;

    public TextView timeLabel;

    private TextView headerText;
    private ImageView heroImage;
    private View selectionView;
    private View leadingView;
    private View statusView;
    private View progressContainer;
    private ProgressBar progressBar;
    private ImageView statusIcon;
    private ImageView overlayIcon;
    private ImageView favoriteIcon;
    private LinearLayout actionLayout;

    // ViewHolder State Identifier
    private int viewType = -1;

    public void setLeadingSelected(boolean flag) {
        // Only a StyledTextView leading view reacts; a plain TextView is left as it is.
        View view = leadingView;
        if (view instanceof StyledTextView) {
            StyledTextView stv = ((StyledTextView) view);
            stv.setBold(flag);
        }
    }

    public void setActionLayout(LinearLayout actionLayout) {
        this.actionLayout = actionLayout;
    }

    public LinearLayout getActionLayout() {
        return actionLayout;
    }

    public TextView getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        // Does nothing until setHeaderTextView has supplied the view.
        if (this.headerText != null) {
            this.headerText.setText(headerText);
        }
    }

    public void setHeaderTextView(TextView headerTextView) {
        this.headerText = headerTextView;
    }

    /**
     * A StyledTextView only records the selected state, while any other view is also shown or
     * removed from layout (GONE, not INVISIBLE) to match it.
     */
    public void setSelectionState(boolean isSelected) {
        View view = selectionView;
        if (view instanceof StyledTextView) {
            view.setSelected(isSelected);
        } else if (view != null) {
            view.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            view.setSelected(isSelected);
        }
    }

    public View getSelectionView() {
        return selectionView;
    }

    public void setSelectionView(View selectionView) {
        this.selectionView = selectionView;
    }

    public View getLeadingView() {
        return leadingView;
    }

    public void setLeadingView(View leadingView) {
        this.leadingView = leadingView;
    }

    public void setLeadingText(String text) {
        View view = leadingView;
        // The TextView test comes first, so a TextView that also implements StyledTextView gets
        // setText, not setSubtitle; the typeface and status helpers use the same order.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        } else if (view instanceof StyledTextView) {
            ((StyledTextView) view).setSubtitle(text);
        }
    }

    public void setLeadingTypeface(Typeface tf) {
        View view = leadingView;
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(tf);
        } else if (view instanceof StyledTextView) {
            ((StyledTextView) view).setTypeface(tf);
        }
    }

    public ImageView getHeroImage() {
        return heroImage;
    }

    public void setHeroImage(ImageView heroImage) {
        this.heroImage = heroImage;
    }

    public void setCaptionText(String text) {
        // Acts on captionView: both TextView and StyledTextView captions receive the text through
        // setText.
        View headerView = captionView;
        if (headerView instanceof TextView) {
            ((TextView) headerView).setText(text);
        } else if (headerView instanceof StyledTextView) {
            ((StyledTextView) headerView).setText(text);
        }
    }

    public ImageView getStatusIcon() {
        return statusIcon;
    }

    public void setStatusIcon(ImageView statusIcon) {
        this.statusIcon = statusIcon;
    }

    public View getProgressContainer() {
        return progressContainer;
    }

    public void setProgressContainer(View progressContainer) {
        this.progressContainer = progressContainer;
    }

    public void setProgressVisible(boolean isVisible) {
        View view = progressContainer;
        // A StyledTextView gets setVisible; any other non-null container switches between VISIBLE
        // and GONE.
        if (view instanceof StyledTextView) {
            ((StyledTextView) progressContainer).setVisible(isVisible);
        } else if (view != null) {
            progressContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setOverlayIcon(ImageView icon) {
        overlayIcon = icon;
    }

    public void setFavoriteIcon(ImageView icon) {
        this.favoriteIcon = icon;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * The field starts at -1 until this records the row type.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public View getStatusView() {
        return statusView;
    }

    public void setStatusView(View statusView) {
        this.statusView = statusView;
    }

    public void setStatusText(String text) {
        // Status text goes to setText for both view kinds; null or other views are ignored.
        View view = statusView;
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        } else if (view instanceof StyledTextView) {
            ((StyledTextView) view).setText(text);
        }
    }

    public void setOverlayVisible(boolean isVisible) {
        ImageView view = overlayIcon;
        // Because the field is an ImageView, the styled branch applies only to an ImageView
        // subclass that also implements StyledTextView, which is enabled or disabled instead of
        // hidden.
        if (view instanceof StyledTextView) {
            ((StyledTextView) view).setEnabled(isVisible);
        } else if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setFavoriteVisible(boolean isVisible) {
        ImageView view = favoriteIcon;
        // A styled icon shows the flag as underlining; a plain icon is shown or removed from
        // layout.
        if (view instanceof StyledTextView && view != null) {
            ((StyledTextView) view).setUnderlined(isVisible);
        } else if (favoriteIcon != null) {
            favoriteIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}

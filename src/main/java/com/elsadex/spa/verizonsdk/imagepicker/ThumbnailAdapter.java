/*
 * Backs the picker grid with one flat list that mixes month headers (entries with no content
 * token, view type 1) and image entries (view type 0). appendThumbnails inserts headers where the
 * month or year changes. onBindViewHolder either formats a header date or binds an image cell,
 * then queues a ThumbnailLoaderTask on the shared executor. Selection lives in a token set shared
 * with the caller; toggleSelection applies the maximum-selection rules and restyles only the
 * visible holder. The scroll listener calls isHeaderAt, getDateAt and setDateHeaderText to keep a
 * separate date label current.
 */
package com.elsadex.spa.verizonsdk.imagepicker;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cloud.CloudConnection;

import com.elsadex.libs.spa.FFBrandingInfo;
import com.elsadex.spa.verizonsdk.models.ThumbnailContent;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.tracfone.simple.cloud.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.ThreadPoolExecutor;

class ThumbnailAdapter extends RecyclerView.Adapter {

    private ArrayList<ThumbnailContent> items;
    private ImageSize imageSize;
    private int thumbnailSize;
    private int maxSelection;
    private Context context;
    private CloudConnection contentClient;
    private HashSet<String> selectedTokens;
    /**
     * Tokens that single-image mode keeps selected when another image is picked.
     */
    private HashSet<String> preselectedTokens;
    private ThreadPoolExecutor executor;
    private TextView dateHeaderView;
    /**
     * Public and compared against the limit in toggleSelection; nothing in this class assigns it,
     * whereas getSelectedCount returns the set size.
     */
    public int selectedCount;

    private AlertDialog maxSelectionDialog;

    // reads the check color once when the class is loaded
    static {
        // Throws if ImagePicker has not been built yet, because pickerOptions is still null when
        // this class first loads.
        ImagePicker.pickerOptions.getImageCheckColor();
    }

    public ThumbnailAdapter(Context context, int thumbnailSize, int loadSize, HashSet<String> selectedTokens, ThreadPoolExecutor executor,
                            CloudConnection contentConnection, HashSet<String> preselectedTokens, TextView dateHeaderView) {
        // -1 means no limit and 1 means single-image mode; see toggleSelection.
        this.maxSelection = ImagePicker.pickerOptions.getMaxSelectionCount();
        this.items = new ArrayList<>();
        this.thumbnailSize = thumbnailSize;
        // loadSize is the decode size handed to the image loader; thumbnailSize is the cell size
        // used in onCreateViewHolder.
        this.imageSize = new ImageSize(loadSize, loadSize);

        this.selectedTokens = selectedTokens;
        this.executor = executor;
        this.contentClient = contentConnection;
        this.preselectedTokens = preselectedTokens;
        this.dateHeaderView = dateHeaderView;
        this.context = context;

        this.maxSelectionDialog = new AlertDialog.Builder(this.context)
                .setMessage(this.context.getString(R.string.max_images_dialog, new StringBuilder().append("")
                        .append(this.maxSelection).toString()))
                .setPositiveButton(R.string.max_images_ok, null)
                .create();
    }

    /**
     * Sets the activated state and the check overlay from the current set, so the same call serves
     * both select and deselect.
     */
    private void bindSelectionState(ThumbnailViewHolder holder, String contentToken) {
        boolean isSelected = this.selectedTokens.contains(contentToken);
        holder.itemView.setActivated(isSelected);
        View view = holder.itemView.findViewById(R.id.image_check);
        if(isSelected) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search over the flat list that skips header entries, whose token is null; returns -1
     * when the token is not in the list.
     */
    private int indexOfToken(String contentToken) {
        for(int i = 0; i < this.items.size(); i++) {
            String itemToken = this.items.get(i).getContentToken();
            if(itemToken == null) continue;
            if(itemToken.equals(contentToken)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shrinks a selected image inside its cell by padding the container equally on all sides. With
     * branding present and shrinking turned off it does nothing; with no branding it always
     * applies.
     */
    private void applyCheckPadding(ThumbnailViewHolder holder, boolean on, boolean animated) {
        FFBrandingInfo brandingInfo = ImagePicker.brandingInfo;
        if (brandingInfo != null && !brandingInfo.isShrinkSelected()) return;
        final int padding;
        final View container = holder.itemView.findViewById(R.id.image_item_container);
        if(on) {
            int width = holder.itemView.getWidth();
            // Before the first layout the width is 0, so the view is measured unconstrained to get
            // a usable width.
            if(width == 0) {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                holder.itemView.measure(widthSpec, widthSpec);
                width = holder.itemView.getMeasuredWidth();
            }

            // The padding is an eighth of the width, rounded: width 200 gives 25.5, which the cast
            // turns into 25 on each side.
            padding = (int)((double)width * 0.125 + 0.5);
        } else {
            padding = 0;
        }
        if(animated) {
            // Reading only the bottom padding is enough because all four sides are always set
            // equal, and the animation starts from the padding the container has now.
            ValueAnimator va = ValueAnimator.ofInt(container.getPaddingBottom(), padding);
            ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();
                    container.setPadding(value, value, value, value);
                }
            };
            va.addUpdateListener(listener);
            va.setDuration(100);
            va.start();
        } else {
            container.setPadding(padding, padding, padding, padding);
        }
    }

    /**
     * Applies the selection rules for one tapped token, then rebinds its holder if it is on
     * screen. With a limit other than 1, a selected token is removed. Otherwise the token is added
     * unless the limit is reached, in which case a dialog is shown except in mode 1. Example:
     * limit 3, selectedCount 3 and mode 0 shows the dialog; mode 1 ignores the tap.
     */
    public void toggleSelection(RecyclerView view, String contentToken, int mode) {
        if(this.selectedTokens.contains(contentToken) && this.maxSelection != 1) {
            this.selectedTokens.remove(contentToken);
        } else if(this.maxSelection == 1 && this.selectedTokens.size() < this.maxSelection) {
            // one image mode selected
            this.selectedTokens.add(contentToken);
        } else if(this.maxSelection == 1 && !this.selectedTokens.contains(contentToken)){
            // one image mode and new image selected
            // unselect old images
            HashSet<String> selectedTemp = new HashSet<String>(this.selectedTokens);
            // Iterates over a copy because tokens are removed from selectedTokens inside the loop.
            // Example: preselected {a} and selected {a, b}; tapping c clears b and its visible
            // check, leaving {a, c}.
            for(String token : selectedTemp) {
                if(!this.preselectedTokens.contains(token)) {
                    this.selectedTokens.remove(token);
                    ThumbnailViewHolder holder = (ThumbnailViewHolder)view.findViewHolderForAdapterPosition(indexOfToken(token));
                    if(holder != null) {
                        bindSelectionState(holder, token);
                        applyCheckPadding(holder, false, true);
                    }
                }
            }
            this.selectedTokens.retainAll(this.preselectedTokens);  // keep only the preselected tokens
            this.selectedTokens.add(contentToken);
        } else {
            // In single-image mode, tapping the image that is already selected reaches this branch
            // and leaves the set unchanged.
            if (this.maxSelection != -1 && this.selectedCount >= this.maxSelection) {
                if(this.maxSelection == 1 || mode == 1) {
                    // do nothing in this case
                } else {
                    this.maxSelectionDialog.show();
                }
            } else {
                this.selectedTokens.add(contentToken);
            }
        }

        // Rebinds the tapped cell even when the tap was refused, so its check and padding match
        // the set.
        ThumbnailViewHolder holder = (ThumbnailViewHolder)view.findViewHolderForAdapterPosition(indexOfToken(contentToken));
        if(holder != null) {
            bindSelectionState(holder, contentToken);
            applyCheckPadding(holder, this.selectedTokens.contains(contentToken), true);
        }
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with isHeaderAt and with the layout chosen in onCreateViewHolder.
        return this.items.get(position).getContentToken() == null ? 1 : 0;
    }

    /**
     * Appends a page and, unless mode is 1 or the first new item's date is Long.MIN_VALUE, inserts
     * month headers; in that case the list must be non-empty, and it is changed in place. The
     * first new item gets a header when the list is empty, or when its month or year differs from
     * the last existing entry. Months and years come from Date.getMonth and getYear, so they
     * follow the default time zone.
     */
    public void appendThumbnails(ArrayList<ThumbnailContent> thumbnails, int mode) {
        int start = this.items.size();
        if(mode != 1 && thumbnails.get(0).getDate() != Long.MIN_VALUE) {
            if(this.items.size() == 0) {
                this.items.add(new ThumbnailContent(thumbnails.get(0).getDate()));
            } else {
                Date lastItemDate = new Date(thumbnails.get(0).getDate());
                Date nextItemDate = new Date(this.items.get(this.items.size() - 1).getDate());
                if (lastItemDate.getMonth() != nextItemDate.getMonth() || lastItemDate.getYear() != nextItemDate.getYear()) {
                    this.items.add(new ThumbnailContent(thumbnails.get(0).getDate()));
                }
            }
            // Headers are inserted into thumbnails during the loop. After an insert at i, the next
            // step compares the original item, now at i+1, with the new header, which has the same
            // date, so no second header is added. Example: March, March, April becomes March,
            // March, header, April.
            for(int i = 1; i < thumbnails.size(); i++) {
                Date lastItemDate = new Date(thumbnails.get(i).getDate());
                Date nextItemDate = new Date(thumbnails.get(i-1).getDate());
                if(lastItemDate.getMonth() != nextItemDate.getMonth() || lastItemDate.getYear() != nextItemDate.getYear()) {
                    thumbnails.add(i, new ThumbnailContent(thumbnails.get(i).getDate()));
                }
            }
        }
        this.items.addAll(thumbnails);
        Log.d("ImagePicker", String.format("Total images loaded %d", this.items.size()));
        // The inserted count includes any headers added.
        notifyItemRangeInserted(start, getItemCount() - start);
    }

    /**
     * Sends no change notification to the RecyclerView.
     */
    public void clearItems() {
        this.items.clear();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ThumbnailViewHolder vh = (ThumbnailViewHolder)holder;
        ThumbnailContent content = this.items.get(position);
        // Header cells show the month and year with two leading spaces, the same text the scroll
        // listener puts in the date label.
        if(vh.getItemViewType() == 1) {
            String headerText = "";
            // this date value marks an unknown date
            if(content.getDate() == -65000000000000L) {
                headerText = this.context.getString(R.string.unknown);
            } else {
                Date date = new Date(content.getDate());
                headerText = new StringBuilder().append("  ").append(new SimpleDateFormat("MMMM yyyy").format(date)).toString();
            }
            TextView view = vh.itemView.findViewById(R.id.date_header_item);
            view.setText(headerText);
        } else {
            bindSelectionState(vh, content.getContentToken());

            final View checkView = vh.itemView.findViewById(R.id.image_check);
            // With branding, the checkbox fill, check and border are tinted from its colors. When
            // selected images shrink, the check background is cleared; otherwise the checkbox
            // images get the dimension padding.
            if(ImagePicker.brandingInfo != null) {
                ImageView checkBoxFill = vh.itemView.findViewById(R.id.checkbox_fill);
                ImageView checkBoxCheckmark = vh.itemView.findViewById(R.id.checkbox_check);
                ImageView checkBoxBorder = vh.itemView.findViewById(R.id.checkbox_border);

                if (ImagePicker.brandingInfo.isUseThinCheckmark()) {
                    checkBoxCheckmark.setImageDrawable(this.context.getDrawable(R.drawable.rounded_checkbox_check_thin));
                }
                checkBoxFill.setColorFilter(ImagePicker.brandingInfo.getPrimaryBackgroundColor(), PorterDuff.Mode.SRC_IN);
                checkBoxCheckmark.setColorFilter(ImagePicker.brandingInfo.getPrimaryTextColor(), PorterDuff.Mode.SRC_IN);
                checkBoxBorder.setColorFilter(ImagePicker.brandingInfo.getPrimaryTextColor(), PorterDuff.Mode.SRC_IN);
                if (ImagePicker.brandingInfo.isShrinkSelected()) {
                    checkView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    int padding = (int) this.context.getResources().getDimension(R.dimen.checkmark_padding);
                    checkBoxBorder.setPadding(padding, padding, padding, padding);
                    checkBoxCheckmark.setPadding(padding, padding, padding, padding);
                    checkBoxFill.setPadding(padding, padding, padding, padding);
                }
                if (ImagePicker.brandingInfo.isCheckmarkBorder()) {
                    checkBoxBorder.setVisibility(View.VISIBLE);
                }
            } else {
                checkView.setBackgroundColor(Color.TRANSPARENT);
            }

            // Not animated, so a recycled view takes the padding of its new item at once.
            applyCheckPadding(vh, isSelected(content.getContentToken()), false);

            vh.imageView.setTag(-1); // use tag to prevent showing previously recycled image in a view
            ViewAware aware = new ImageViewAware(vh.imageView, false);
            aware.setImageDrawable(context.getResources().getDrawable(ImagePicker.pickerOptions.getImageLoadingPlaceHolderResId()));
            // The position lets the task, and later the load listener, detect that this holder was
            // rebound before the thumbnail arrived.
            ThumbnailLoaderTask task = new ThumbnailLoaderTask(context, contentClient, content, vh, position,
                    aware, this.imageSize);
            // Runs on the executor because the task blocks its thread while it waits for the
            // thumbnail.
            executor.execute(task);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        ViewGroup.LayoutParams params;
        // Headers span the whole row and are a third of a cell high: a 240 cell with 4 columns
        // gives 960 by 80.
        if(viewType == 1) {
            itemView = inflater.inflate(R.layout.image_picker_date_header, parent, false);
            params = itemView.getLayoutParams();
            params.width = thumbnailSize * ImagePicker.pickerOptions.getSpanCount();
            params.height = thumbnailSize / 3;
        } else {
            itemView = inflater.inflate(R.layout.image_picker_item, parent, false);
            params = itemView.getLayoutParams();
            params.width = thumbnailSize;
            params.height = thumbnailSize;
        }
        itemView.setLayoutParams(params);
        return new ThumbnailViewHolder(itemView);
    }

    /**
     * After this, getItemCount returns 0 and every other accessor that reads items throws.
     */
    public void release() {
        this.items.clear();
        this.items = null;
    }

    public String getContentTokenAt(int position) {
        return this.items.get(position).getContentToken();
    }

    public long getDateAt(int position) { return this.items.get(position).getDate(); }

    /**
     * HeaderSpanSizeLookup and the scroll listener use this to tell header rows from images.
     */
    public boolean isHeaderAt(int position) {
        return this.items.get(position).getContentToken() == null;
    }

    /**
     * Counts preselected tokens too, and does not depend on the public selectedCount field.
     */
    public int getSelectedCount() {
        return this.selectedTokens.size();
    }

    /**
     * Returns the live shared set, not a copy.
     */
    public HashSet<String> getSelectedTokens() {
        return this.selectedTokens;
    }

    public boolean isSelected(String contentToken) {
        return this.selectedTokens.contains(contentToken);
    }

    /**
     * Called by the scroll listener with the month of the nearest header at or above the first
     * visible item.
     */
    public void setDateHeaderText(String dateText) {this.dateHeaderView.setText(dateText);}
}

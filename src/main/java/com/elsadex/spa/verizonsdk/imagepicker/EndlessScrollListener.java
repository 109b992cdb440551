package com.elsadex.spa.verizonsdk.imagepicker;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tracfone.simple.cloud.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Requests the next page of thumbnails as scrolling nears the end. It also sets the floating date
 * header from the nearest header row at or above the first visible item. Subclasses must be
 * PickerScrollListener, since onScrolled casts this to that type.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;
    // Used to determine the first and last visible items of the RecyclerView
    RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // The base of 5 is scaled once here by e2(). Later changes in the layout manager do not
        // update it.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    // This happens many times a second during a scroll, so be wary of the code you place here.
    // We are given a few useful parameters to help us work out if we need to load some more data,
    // but first we check if we are waiting for the previous load to finish.
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();

        RecyclerView.LayoutManager localLayoutManager = layoutManager;
        // For a staggered grid the largest entry of the returned array is kept. With an empty
        // array, lastVisibleItemPosition stays 0.
        if (localLayoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager mgr = (StaggeredGridLayoutManager) localLayoutManager;
            int[] positions = mgr.findLastVisibleItemPositions(
                    null);

            for(int i = 0; i < positions.length; ++i) {
                if (i == 0) {
                    lastVisibleItemPosition = positions[i];
                } else if (positions[i] > lastVisibleItemPosition) {
                    lastVisibleItemPosition = positions[i];
                }
            }

        } else {
            if (localLayoutManager instanceof LinearLayoutManager) {
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
        }

        int firstVisibleItemPosition = 0;

        localLayoutManager = layoutManager;
        if (localLayoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager mgr = (StaggeredGridLayoutManager) localLayoutManager;
            int[] positions = mgr.findFirstVisibleItemPositions(
                    null);
            // Here the smallest entry is kept, mirroring the maximum taken above.
            for(int i = 0; i < positions.length; ++i) {
                if (i == 0) {
                    firstVisibleItemPosition = positions[i];
                } else if (positions[i] < firstVisibleItemPosition) {
                    firstVisibleItemPosition = positions[i];
                }
            }
        } else {
            if (localLayoutManager instanceof LinearLayoutManager) {
                firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof GridLayoutManager) {
                firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
        }
        // If the total item count is zero and the previous isn't, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload or load more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            Log.d("ImagePicker", String.format("onLoadMore(page= %d, totalItemsLoadedCount = %d)", currentPage, totalItemCount));
            ((PickerScrollListener)this).host.loadThumbnails(totalItemCount);
            // Set after the request, so scroll events do nothing until the item count grows.
            loading = true;
        }

        // Skipped while the adapter is empty, since the type lookup below needs at least one item.
        if(view.getAdapter().getItemCount() != 0) {
            // walk back to the nearest date header
            while(view.getAdapter().getItemViewType(firstVisibleItemPosition) != 1 && firstVisibleItemPosition > 0) {
                firstVisibleItemPosition--;
            }
            if(firstVisibleItemPosition < 0) {
                firstVisibleItemPosition = 0;
            }

            // When no header precedes the first visible item, the header text is left unchanged.
            if (firstVisibleItemPosition == 0 && !((ThumbnailAdapter)view.getAdapter()).isHeaderAt(0)) {
                return;
            }
            String headerText = "";
            long dateMilli = ((ThumbnailAdapter)view.getAdapter()).getDateAt(firstVisibleItemPosition);
            // this date value marks an unknown date
            if(dateMilli == -65000000000000L) {
                headerText = view.getContext().getString(R.string.unknown);
            } else {
                Date date = new Date(dateMilli);
                // The two leading spaces match the in-list header text built in ThumbnailAdapter.
                // SimpleDateFormat uses the default locale.
                headerText = new StringBuilder().append("  ").append(new SimpleDateFormat("MMMM yyyy").format(date)).toString();
            }
            ((ThumbnailAdapter) view.getAdapter()).setDateHeaderText(headerText);
        }
    }

    public int getVisibleThreshold() {
        return this.visibleThreshold;
    }


}

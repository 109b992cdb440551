/*
 * Shows a single row of person results, limited to what fits across the screen, and replaces any
 * overflow with a trailing "more" row. addItems works out how many fit from the screen width and
 * dimension resources, and it stores the leftover pixels. getItemCount and getItemViewType then
 * add the extra row, and onBindViewHolder spreads the leftover width across the rows.
 */
package com.minonia.android.l0.search.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.ui.models.BaseSearchModel
import com.minonia.android.search.ui.holder.PersonArrowViewHolder
import com.minonia.android.search.ui.adapter.SectionAdapter
import com.tracfone.simple.cloud.R

public class SmartGridAdapter<T : SearchBaseItem>(
    log: Logger, gridItemView: SectionAdapter<T>,
    searchModel: BaseSearchModel<T>
) : GridAdapter<T>(log, gridItemView, searchModel) {

    /**
     * Set by addItems when there are more results than slots; it adds the "more" row at the end.
     */
    private var showMoreItem = false
    private var remainingSpace = 0


    /**
     * Example: width 1000 after margins and an item of 200 with 20 offset on each side give 240
     * per slot, so 4 fit with 40 pixels left. With 6 results, 3 are added and the fourth slot
     * holds the "more" row. When everything fits, all results are added.
     */
    override fun addItems(items: List<T>) {

        var countOfItems = items.size;

        val context = gridItemView.layoutInflater.context
        var widthOfScreen = (context.resources.displayMetrics.widthPixels -
            context.resources.getDimensionPixelSize(R.dimen.search_ui_recycler_view_margin) * 2)

        val personItemSize =
            context.resources.getDimensionPixelSize(R.dimen.search_ui_person_item_size)
        val offsetWithSize =
            personItemSize + context.resources.getDimensionPixelSize(R.dimen.search_ui_grid_result_item_offset) * 2
        val numberOfFacesFitInScreen = widthOfScreen / offsetWithSize;
        logger.debug("SmartGridAdapter", "numberOfFacesFitInScreen, count = " +
            numberOfFacesFitInScreen);

        remainingSpace = widthOfScreen % offsetWithSize

        // one slot is kept for the "more" item
        if (numberOfFacesFitInScreen < countOfItems) {
            showMoreItem = true;
            countOfItems = numberOfFacesFitInScreen - 1;
        }
        for (i in 0 until countOfItems) {
            addItem(items[i]);
        }
    }

    override fun getItemCount(): Int {
        if (showMoreItem) {
            return super.getItemCount() + 1;
        }
        return super.getItemCount();
    }

    override fun getItemViewType(position: Int): Int {
        // 7 is the view type of the "more" item
        if (showMoreItem && isLastPosition(position)) {
            logger.debug("SmartGridAdapter", "getItemViewType  position = $position");
            return 7;
        }
        return super.getItemViewType(position);
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        logger.debug("SmartGridAdapter", "onBindViewHolder smart grid adapter, position = $position");
        if (getItemViewType(position) != 7) {
            super.onBindViewHolder(viewHolder, position);
        } else if (viewHolder is PersonArrowViewHolder) {
            // Tapping the "more" row calls the model's onViewAttached.
            viewHolder.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    model.onViewAttached();
                }
            });
        }
        // Each row gets the leftover width divided by the row count, so 40 pixels over 4 rows
        // gives 10 each. Integer division drops any remainder.
        if (showMoreItem && remainingSpace != 0) {
            val perItemSpace = remainingSpace / itemCount;
            logger.debug(
                "SmartGridAdapter", "updateItemViewIfRequired  remainingSpace "
                    + remainingSpace.toString() + " perItemSpace " + perItemSpace.toString()
            );
            gridItemView.applyItemSize(viewHolder, perItemSpace);
        }
    }

    /**
     * Left empty, so refreshing this adapter does nothing.
     */
    override fun refresh() {

    }

}

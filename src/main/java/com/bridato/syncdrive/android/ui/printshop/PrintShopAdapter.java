/*
 * Feeds a list view with one row per description item: the title, an upload progress bar or a
 * completion label, a size line, and a thumbnail. The host sets the items and the size formatter,
 * and the factory sets the image loader, before the list asks for any rows. Each row's child views
 * are looked up once and kept on the row in a view holder for reuse.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.List;

class PrintShopAdapter extends BaseAdapter
{

    /**
     * Package-visible so the factory can assign it right after construction; getView uses it only
     * for items that have a local file path.
     */
    ImageLoader imageLoader;
    private List<DescriptionItem> items;
    private ConverterUtil sizeFormatter;

    public void setSizeFormatter(ConverterUtil value)
    {
        this.sizeFormatter = value;
    }

    /**
     * The given list is kept as is, and getCount and getItem read it directly, so it must be set
     * before the adapter is attached.
     */
    public void setItems(ArrayList<DescriptionItem> items)
    {
        this.items = items;
    }

    @Override public int getCount()
    {
        return items.size();
    }

    @Override public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override public long getItemId(int position)
    {
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent)
    {
        ItemViewHolder holder;
        // A recycled row already carries its holder as its tag, so inflation and view lookup
        // happen only for new rows.
        if (null == convertView)
        {
            // The parent's context must be an Activity, because the inflater is taken from it.
            convertView = ((Activity) parent.getContext()).getLayoutInflater().inflate(R.layout.cloud_print_shop_adapter_item, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ItemViewHolder) convertView.getTag();
        }
        DescriptionItem item = items.get(position);
        if (null != item)
        {
            holder.titleView.setText(item.getTitle());
            int progress = item.getProgress();
            // Progress of exactly 100 swaps the bar for the completion text; any other value, say
            // 40, keeps the bar visible and set to 40.
            boolean complete = 100 == progress;
            holder.progressBar.setVisibility(complete ? View.GONE : View.VISIBLE);
            holder.progressBar.setProgress(progress);
            holder.completeText.setVisibility(complete ? View.VISIBLE : View.GONE);
            String size = sizeFormatter.formatByteSize(item.getContentType().getSize()).toString();
            // Every item must be a picture item; any other subtype would throw a
            // ClassCastException here.
            PictureDescriptionItem pictureItem = (PictureDescriptionItem) item;
            String resolution = pictureItem.getResolution();
            if (resolution != null)
            {
                // With a resolution of "1920 x 1080", the line becomes the formatted size, a comma
                // and a space, then "1920 x 1080".
                size = new StringBuilder(size).append(", ")
                        .append(resolution)
                        .toString();
            }
            holder.itemSize.setText(size);
            Context context = convertView.getContext();
            String path =  item.getLocalFilePath();
            Uri uri = item.getUri();
            ImageView imageView = holder.imageView;
            if (path != null)
            {
                imageLoader.loadUriImage(context, path, uri, imageView);
            }
            else
            {
                // Clearing the drawable stops a recycled row from still showing the previous
                // item's picture.
                imageView.setImageDrawable(null);
            }
        }
        return convertView;
    }
}

/*
 * Lists media buckets as album rows, each with an upper-cased name, a thumbnail and a localized
 * image count. The constructor rebuilds the process-wide Universal Image Loader with this
 * adapter's own disk cache, display options and thread settings. getView then relies on that
 * global loader to fetch each bucket's thumbnail. It recycles row views through a tagged
 * ViewHolder.
 */
package com.example.ffimagepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ffimagepicker.models.MediaBucket;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.tracfone.simple.cloud.R;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

public class AlbumListAdapter extends ArrayAdapter<MediaBucket> {
   private Context context;
   /**
    * The same list handed to the ArrayAdapter superclass; getView reads rows from it directly.
    */
   private ArrayList<MediaBucket> albums;
   private LayoutInflater inflater;

   public class ViewHolder {
      TextView albumName;
      TextView imageCount;
      ImageView thumbnail;
   }
  
   public AlbumListAdapter(Context context, ArrayList<MediaBucket> albums) {
      super (context, R.layout.album_list_cell, albums);
      this.context = context;
      this.albums = albums;
      inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      // Universal Image Loader stuff
      if (ImageLoader.getInstance().isInited()) {
         ImageLoader.getInstance().destroy();
      }

      // Create global configuration and initialize ImageLoader with this config
      File cacheDir = StorageUtils.getOwnCacheDirectory(context, "local-thumbnail-cache");

      // UNIVERSAL IMAGE LOADER SETUP
      DisplayImageOptions.Builder cb = new DisplayImageOptions.Builder();
      cb.showImageOnLoading(R.drawable.img_placeholder);
      cb.showImageOnFail(R.drawable.img_broken_media);
      // Clears a recycled ImageView before loading, so a reused row does not briefly show another
      // album's thumbnail.
      cb.resetViewBeforeLoading(true);
      cb.cacheInMemory(true);
      cb.considerExifParams(true);
      cb.cacheOnDisk(true);
      cb.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300));

      DisplayImageOptions defaultOptions = cb.build();

      // UNIVERSAL IMAGE LOADER SETUP
      ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context)
         .threadPriority(Thread.NORM_PRIORITY - 2)
         .defaultDisplayImageOptions(defaultOptions)
         .threadPoolSize(5)
         .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
         .tasksProcessingOrder(QueueProcessingType.FIFO)
         .memoryCacheExtraOptions(360, 360);

      ImageLoader.getInstance().init(config.build());
   }
  
   @Override
   public View getView (final int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // A new row is inflated only when there is no view to recycle; otherwise the holder stored
      // in its tag saves repeated findViewById calls.
      if (convertView == null) {
         convertView = inflater.inflate(R.layout.album_list_cell, parent, false);
         holder = new ViewHolder();

         holder.albumName = (TextView) convertView.findViewById(R.id.lbl_album_name);
         holder.imageCount = (TextView) convertView.findViewById(R.id.lbl_image_count);
         holder.thumbnail = (ImageView) convertView.findViewById(R.id.img_thumbnail);
         convertView.setTag(holder);
      }
      else {
         holder = (ViewHolder) convertView.getTag();
      }

      final MediaBucket mediaBucket = albums.get(position);
      holder.albumName.setText(mediaBucket.getDisplayName().toUpperCase());

      // Universal Image Loader stuff
      ImageLoader.getInstance().displayImage(
              "file://" + mediaBucket.getId(),
              new ImageViewAware(holder.thumbnail),
              null,
              null,
              null);

      // With int varibles in string where to place inside will not always be English
      String format;
      // A count of exactly 1 uses the singular string, giving "1 " plus text1. Any other count,
      // including 0, uses text2, so 5 gives "5 " plus text2.
      if (mediaBucket.getCount() == 1) {
         format = String.format("1 %s", context.getResources().getString(R.string.albums_image_count_text1));
      } else {
         format = String.format("%d %s", mediaBucket.getCount(),
                 context.getResources().getString(R.string.albums_image_count_text2));
      }

      holder.imageCount.setText(format);
      return convertView;
   }
}

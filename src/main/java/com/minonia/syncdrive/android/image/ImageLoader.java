package com.minonia.syncdrive.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.minonia.syncdrive.android.image.cache.MediaImage;
import com.minonia.syncdrive.android.image.util.BitmapCallback;
import com.minonia.syncdrive.android.image.util.ItemBitmapTarget;
import com.minonia.syncdrive.android.image.util.UrlBitmapTarget;

import java.io.File;

/**
 * Every method takes a Context, first in all but transformBitmap. Only transformBitmap and
 * createScrollListener return a value. The other methods deliver results into the given ImageView
 * or through a BitmapCallback, ItemBitmapTarget or UrlBitmapTarget. Signatures use only Android,
 * java.io.File and this package's types, so callers need no Glide types. Auth tokens and
 * loadNamedImage's fileName are passed as a Uri, not a String.
 */
public interface ImageLoader {

	/**
	 * Loads a remote image using Glide.
	 *
	 * @param context     context object.
	 * @param url         url of the image to load.
	 * @param authToken   token for the image remote image.
	 * @param imgCallback Callback function to be called when image is loaded.
	 * @param reqWidth    desired image width.
	 * @param reqHeight   desired image height.
	 */
	void loadRemoteImage(final Context context,
							   final String url,
							   final Uri authToken,
							   final BitmapCallback imgCallback,
							   final int reqWidth, final int reqHeight);

	/**
	 * Load image into the image view using glide. Also excutes progress bar in background while loading image.
	 *
	 * @param context   application context.
	 * @param imageView imageView object needs to set bitmap.
	 * @param bar       progress bar or button progress.
	 * @param imageuri  image uri or url.
	 */
	void loadImageWithProgress(final Context context,
									 final ImageView imageView,
									 final ProgressBar bar,
									 final MediaImage imageuri);


	/**
	 * Loads the image using Glide.
	 *
	 * @param context    context object.
	 * @param imageUrl   uri/url of the image to load.
	 * @param authToken  token for the image remote image.
	 * @param imageuri   imageParams instance for loading the image
	 * @param imgCallback callback that receives the loaded image.
	 * @param reqWidth   desired image width.
	 * @param reqHeight  desired image height.
	 */
	void loadCachedImage(final Context context,
								   final String imageUrl,
								   final Uri authToken,
								   final MediaImage imageuri,
								   final BitmapCallback imgCallback,
								   final int reqWidth, final int reqHeight);

	/**
	 * Load image using Glide, resizing to square.
	 *
	 * @param context  device context object.
	 * @param image    image uri or url to load.
	 * @param size     size of the image square.
	 * @param padding  padding in imageview.
	 * @param imageView imageView that will load the Glide image.
	 */
	void loadItemThumbnail(final Context context,
								 final MediaImage image,
								 final int size,
								 final int padding,
								 final int placeholder,
								 final ImageView imageView);



	/**
	 * Loads an image from a file into an imageView.
	 *
	 * @param context     The Context object
	 * @param file        The file to load the image from.
	 * @param authToken   The token for a remote image.
	 * @param reqWidth    The width of the image.
	 * @param reqHeight   The height of the image.
	 * @param placeholder The placeholder image while loading a bitmap.
	 * @param imageView   pointer to the ImageView
	 */
	void loadFileImage(final Context context,
							 final File file,
							 final Uri authToken,
							 final int reqWidth, final int reqHeight,
							 final int placeholder,
							 final ImageView imageView);

	/**
	 * Load an image to use a crop rectangle, using Glide.
	 *
	 * @param context   device application context.
	 * @param image     image uri or url to load.
	 * @param reqWidth  desired image width.
	 * @param reqHeight desired image height.
	 * @param mCropRect rectangle to crop the image.
	 */
	void loadItemWithCrop(final Context context,
								final MediaImage image,
								final int capWidth, final int capHeight,
								final int reqWidth, final int reqHeight,
								final Rect mCropRect,
								final int placeholder,
								final ImageView imageView);

	/**
	 * Transforms a bitmap image to appropriate size for the common formats.
	 *
	 * @param bitmap  bitmap to transform.
	 * @param context device's application context.
	 * @return transformed bitmap.
	 */
	Bitmap transformBitmap(final Bitmap bitmap, final Context context);





	/**
	 * Load an item using Glide, with a listener.
	 *
	 * @param context   device application context.
	 * @param reqWidth  desired image width.
	 * @param reqHeight desired image height.
	 * @param imageUri  image uri or url to load.
	 * @param cb        callback to call after bitmap load.
	 */
	void loadItemWithListener(final Context context,
									final int reqWidth, final int reqHeight,
									final MediaImage imageUri,
									final int placeholder,
									final ImageView imageView,
									final ItemBitmapTarget cb);


	/**
	 * Cancels a Glide load for a view.
	 *
	 * @param context       device application context.
	 * @param imageOrHolder view whose load is cancelled.
	 */
	void cancelLoad(final Context context,
							  final View imageOrHolder);

	/**
	 * Loads an icon for the icon id using Glide.
	 *
	 * @param context     application context for the device
	 * @param image       the icon for the content type
	 * @param placeholder the placeholder for this item
	 * @param imageView   the image view to load icon into
	 */
	void loadItemIcon(final Context context,
							final MediaImage image,
							final int placeholder,
							final ImageView imageView);

	/**
	 * Loads a named image into an ImageView.
	 *
	 * @param context   application context.
	 * @param imageView ImageView to load into.
	 * @param cacheName name of the image source.
	 * @param fileName  uri of the file to load.
	 */
	void loadNamedImage(final Context context,
								 final ImageView imageView,
								 final String cacheName,
								 final Uri fileName
								);

	/**
	 * Loads an image using Glide and hands the bitmap to a callback.
	 *
	 * @param context     context object.
	 * @param image       image identifier/url to load.
	 * @param imgCallback BitmapCallback to call with the bitmap.
	 * @param reqWidth    desired image width.
	 * @param reqHeight   desired image height.
	 */
	void preloadImage(final Context context,
								final MediaImage image,
								final BitmapCallback imgCallback,
								final int reqWidth, final int reqHeight);


	/**
	 * Creates a scroll listener to attach to a list view.
	 *
	 * @param context          device application context.
	 * @param requestClassName the object the listener works for.
	 * @return the scroll listener to attach to your view.
	 */
	AbsListView.OnScrollListener createScrollListener(final Context context, final Object requestClassName);

	/**
	 * Load an item using Glide and a preview size.
	 *
	 * @param context   device application context.
	 * @param image     image uri or url to load.
	 * @param reqWidth  desired image width.
	 * @param reqHeight desired image height.
	 */
	void loadItemPreview(final Context context,
								   final MediaImage image,
								   final int reqWidth, final int reqHeight,
								   final int mImagePadding,
								   final ImageView imageView);

	/**
	 * Loads a file path using Glide.
	 *
	 * @param context   device application context.
	 * @param path      file path to load from.
	 * @param imageView ImageView to load into.
	 */
	void loadPathImage(final Context context,
							  final String path,
							  final ImageView imageView);

	/**
	 * Loads a URL with Glide and notifies a target of the result.
	 *
	 * @param context    device application context.
	 * @param fileUrl    file url to load.
	 * @param authToken  auth token for the request.
	 * @param imageWidth desired image width.
	 * @param imageHeight desired image height.
	 * @param imagePadding image padding value.
	 * @param imageView  ImageView for the image.
	 * @param cb         target to notify of the loading result.
	 */
	void loadWithOptions(final Context context,
									final String fileUrl,
									final Uri authToken,
									final int imageWidth,
									final int imageHeight,
									final int imagePadding,
									final ImageView imageView,
									final UrlBitmapTarget cb);

	/**
	 * Load an item using Glide with a crop rectangle.
	 *
	 * @param context   device application context.
	 * @param file      file to load from.
	 * @param reqWidth  desired image width.
	 * @param reqHeight desired image height.
	 * @param mCropRect rectangle used to crop the image.
	 */
	void loadFileCropped(final Context context,
							   final File file,
							   final Uri authToken,
							   final int reqWidth, final int reqHeight,
							   final Rect mCropRect,
							   final int errorId,
							   final ImageView imageView);

	/**
	 * Loads a file with Glide using all available options.
	 *
	 * @param context       device application context.
	 * @param file          file to load image from.
	 * @param reqWidth      desired image width.
	 * @param reqHeight     desired image height.
	 * @param mCropRect     rectangle used to crop.
	 * @param mUseCenter    whether or not to center the image.
	 * @param errorId drawable id for an error image.
	 * @param imageView     the ImageView to load into.
	 */
	void loadFileWithOptions(final Context context,
									   final File file,
									   final Uri authToken,
									   final int reqWidth, final int reqHeight,
									   final Rect mCropRect,
									   final boolean mUseCenter,
									   final int errorId,
									   final ImageView imageView);


	/**
	 * Loads an image using Glide, supporting size attributes.
	 *
	 * @param context  device application context.
	 * @param image    image uri or url to load.
	 * @param width    desired image width.
	 * @param height   desired image height.
	 * @param padding  padding to add to the item.
	 * @param imageView the ImageView to load the image into.
	 */
	void loadItemSized(final Context context,
								 final MediaImage image,
								 final int width,
								 final int height,
								 final int padding,
								 final ImageView imageView);



	/**
	 * Loads an image resource using glide.
	 *
	 * @param context  the device context
	 * @param resource the resource image to load
	 * @param width    the width of the image
	 * @param height   the height of the image
	 * @param imageView the image view to load the resource into
	 */
	void loadResourceImage(final Context context,
								 final int resource,
								 final int width,
								 final int height,
								 final ImageView imageView);

	/**
	 * Loads a bitmap image into the ImageView.
	 *
	 * @param context   the device context
	 * @param uri       image url to load
	 * @param imageView the image view to store image in
	 */
	void loadUriImage(final Context context,
							final String uri,
							final Uri authToken,
							final ImageView imageView);

	/**
	 * Load bitmap into image view, option to use remote or glide approach.
	 *
	 * @param mContext       the context for the device
	 * @param mUri           the url or path to use.
	 * @param mImageView     the imageView of to load image to.
	 * @param mImageStrategy the strategy for loading the image.
	 */
	void loadUriWithFallback(final Context mContext,
									   final String mUri,
									   final Uri authToken,
									   final ImageView mImageView,
									   final int mImageStrategy);



}

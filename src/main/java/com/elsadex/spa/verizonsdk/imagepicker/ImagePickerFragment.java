package com.elsadex.spa.verizonsdk.imagepicker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cloud.CloudConnection;
import app.cloud.MediaProviderInformation;

import com.elsadex.spa.verizonsdk.VerizonCloudImagePickerActivity;
import com.elsadex.spa.verizonsdk.models.ThumbnailContent;
import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tracfone.simple.cloud.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 *  This fragment is responsible for displaying the paged list of photos from the content provider and
 *  managing the currently selected photos.
 *  It is displayed inside the VerizonCloudImagePickerActivity.
 *
 * </p>
 */

public class ImagePickerFragment extends Fragment implements LoaderManager.LoaderCallbacks {
    private ImageScrollListener imageLoadScrollListener;
    /**
     * Bound in order to the three "=?" placeholders of the selection clause, so this array and the
     * clause must keep the same count.
     */
    private static final String[] selectionArgs =
            new String[] { "jpeg", "jpg", "png" };
    private static String selectionClause;
    private com.elsadex.spa.verizonsdk.thumbnail.PausableThreadPoolExecutor executor;
    /**
     * Static and shared by both tabs. Whichever tab finished loading last sets it, and the tap
     * handler uses it to read the other tab's cursor, so both cursors must have the same column
     * layout.
     */
    static int tokenColumn;
    private static int nameColumn, heightColumn,
            widthColumn, orientationColumn, dateUploadedColumn, dateTakenColumn;
    Cursor cursor; //The query cursor that the thumbnails are read from
    int tabIndex;
    private RecyclerView.OnItemTouchListener touchListener;
    HashSet<String> selectedTokens;
    private HashSet<String> preselectedTokens;
    private ArrayList<String> disabledTokens;
    ThumbnailAdapter gridAdapter;
    RecyclerView recyclerView;
    boolean collecting;
    PickerOptions pickerOptions;
    private MediaProviderInformation columns = ImagePicker.contentSource;
    private CloudConnection fallbackColumns = ImagePicker.contentClient;
    private EndlessScrollListener loadMoreListener;
    private LinkedHashMap<String, ThumbnailContent> thumbnails;
    /**
     * Static, so both tabs use the page size set by whichever fragment created its view last.
     */
    private static int pageSize;
    private LinearLayout printLayout;
    private ActionBar actionBar;
    private String tabTitle;

    public int sortOption = R.id.radioDateTaken;
    /**
     * The default order is descending by the column that loadThumbnails stores as the date-taken
     * position. It is null when no content source is set.
     */
    private String sortOrder = ImagePicker.contentSource != null ? ImagePicker.contentSource.getExportCount() + " desc" : null;

    static {
        if (ImagePicker.pickerOptions != null) {
            ImagePicker.pickerOptions.getMaxSelectionCount();
        }
    }

    /**
     * Sync the selected Tokens between tabs.
     *
     * @param fragment current selected fragment
     */
    static void syncSelections(ImagePickerFragment fragment) {
        VerizonCloudImagePickerActivity activity = (VerizonCloudImagePickerActivity) fragment.getActivity();
        // Both tab fragments must already exist in the host activity, or the adapter reads below
        // fail.
        ImagePickerFragment tabOne = activity.getTabFragment(0);
        ImagePickerFragment tabTwo = activity.getTabFragment(1);

        // Tab one's count is copied to both adapters, so both report the same number even when the
        // tap came from tab two.
        int selectedCount = tabOne.gridAdapter.getSelectedCount();
        tabOne.gridAdapter.selectedCount = selectedCount;
        tabTwo.gridAdapter.selectedCount = selectedCount;

    }

    /**
     * Updates the top action bar with "Selected X photos" text.
     */
    public void updateSelectionCount(int selectedCount) {
        if (pickerOptions.shouldShowImageSelectionCount()) {
            actionBar.setSubtitle(String.format(Locale.US, "Selected %d photos", selectedCount));
        }
    }

    /**
     * Sets the content source sort type to Date Taken, Date Added, or Date Uploaded.
     * Triggers a new thumbnail query with the new sort order.
     *
     * @param sortType the new sort type
     */
    public void setSortType(int sortType) {

        // The field starts at radioDateTaken, so asking a new fragment for the date-taken sort
        // returns here without a reload.
        if (sortType == sortOption) {
            return;
        }

        sortOption = sortType;
        String newSortOrder;

        MediaProviderInformation columns = ImagePicker.contentSource;

        // Without a content source the current order is kept, so the equality check below skips
        // the reload.
        if (null == columns) {
            newSortOrder = this.sortOrder;
        } else if (sortType == R.id.radioDateAdded) {
            newSortOrder = columns.getChecksum() + "." + columns.getDownloadUrl() + " desc";
        } else if (sortType == R.id.radioDateUploaded) {
            newSortOrder = columns.getShareCount() + " desc";
        } else {
            // Any other id, including the -1 passed when no sort type was given, falls back to the
            // date-taken column.
            newSortOrder = columns.getExportCount() + " desc";
        }


        // Different ids can produce the same order string, and then nothing is reloaded.
        if (newSortOrder.equals(this.sortOrder)) {
            return;
        }

        this.sortOrder = newSortOrder;
        // Items are cleared first so rows in the old order are not mixed with the first page of
        // the new query.
        this.gridAdapter.clearItems();

        // 17 is the only loader id this fragment accepts; every other id throws in the callbacks.
        this.getLoaderManager().restartLoader(17, null, this);
        this.gridAdapter.notifyDataSetChanged();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The extension match ignores case because the column is lowered and all selectionArgs are
        // lowercase.
        if (id == 17) {
            // Only jpeg, jpg and png images with a positive width and height
            selectionClause = new StringBuilder("( ( lower(").append(columns.getMediaUrl())
                    .append(") =? ")
                    .append(" OR lower(").append(columns.getMediaUrl())
                    .append(") =? ")
                    .append(" OR lower(").append(columns.getMediaUrl())
                    .append(") =? )")
                    .append(" AND ").append(columns.getUsedSpace())
                    .append(" > 0 AND ").append(columns.getAccountId())
                    .append(" > 0)").toString();
            // Both tabs use the same filter and order but query different provider URIs. Any other
            // tab index falls through to the exception.
            if (tabIndex == 0) {
                return new CursorLoader(getContext(),
                        Uri.parse(columns.getMediaId()),
                        null,
                        selectionClause,
                        selectionArgs,
                        sortOrder);
            } else if (tabIndex == 1) {
                return new CursorLoader(getContext(),
                        Uri.parse(columns.getPrintUrl()),
                        null,
                        selectionClause,
                        selectionArgs,
                        sortOrder);
            }
        }
        throw new UnsupportedOperationException("Unknown loader id: " + id);
    }

    /**
     * Called by androidx when it needs to display the root view of the fragment.
     * Sets up & returns the fragment layout.
     * <p></p>
     * Note: This class also reads several things from {@link ImagePicker}:
     * <ul>
     * <li>{@link ImagePicker#pickerOptions}: Controls the image selection count, the grid span count and the placeholder images.</li>
     * <li>{@link ImagePicker#contentSource}: The class used to determine column names to read from the content provider</li>
     * <li>{@link ImagePicker#contentClient}: Handed to the thumbnail adapter</li>
     * <li>{@link ImagePicker#selectedTokens}: Other photos that have already been selected.</li>
     * </ul>
     *
     * @return the root view of the fragment: the RecyclerView for the first tab, the print album layout for the second
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without picker options the fragment removes itself and returns no view, because the
        // setup below depends on those options.
        if (ImagePicker.pickerOptions == null) {
            FragmentActivity activity = (AppCompatActivity) getActivity();
            if (activity != null) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.remove(this);
                transaction.commit();
            }

            return null;
        }

        // get tab index (0 or 1)
        tabIndex = getArguments().getInt("tabNumber");

        pickerOptions = ImagePicker.pickerOptions;

        // This is a copy, so changes to this fragment's set do not change
        // ImagePicker.selectedTokens.
        preselectedTokens = new HashSet<>(ImagePicker.selectedTokens); // already selected tokens
        // This is a shared list, not a copy; the adapter gets its own HashSet built from it below.
        disabledTokens = ImagePicker.tokenOrder;
        selectedTokens = new HashSet<>(); //newly selected thumbnails for current session

        if (tabIndex == 0) {
            recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_pick_images,
                    container, false);
            tabTitle = (String) ((TabLayout) ((VerizonCloudImagePickerActivity) getActivity()).findViewById(R.id.tablayout)).getTabAt(0).getText();
        } else if (tabIndex == 1) {
            printLayout = (LinearLayout) inflater.inflate(R.layout.fragment_print_album,
                    container, false);
            recyclerView = printLayout.findViewById(R.id.print_folder_pictures_view);
            // The no-photos view stays hidden until the query finishes; onLoadFinished shows it if
            // tab 1's cursor is empty.
            printLayout.findViewById(R.id.no_photos_view).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            tabTitle = getString(R.string.print_album_tab);
        }

        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        collecting = false;

        // Core and maximum sizes are equal and the queue is unbounded, so under ThreadPoolExecutor
        // rules at most 15 tasks run and the rest wait.
        int numThreads = 15;

        executor = new com.elsadex.spa.verizonsdk.thumbnail.PausableThreadPoolExecutor(numThreads, numThreads,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());

        Context context = getContext();

        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }

        File dir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(getContext(), "cloud-thumbnail-cache");

        // Initialize ImageLoader with configuration.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder()
                .showImageOnLoading(ImagePicker.pickerOptions.getImageLoadingPlaceHolderResId())
                .showImageOnFail(ImagePicker.pickerOptions.getImageOnFailResId())
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .considerExifParams(true)
                .cacheOnDisk(true)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300));
        DisplayImageOptions displayOptions = optionsBuilder.build();


        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(5)
                .defaultDisplayImageOptions(displayOptions)
                .threadPoolSize(3)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(dir))
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .memoryCacheExtraOptions(360, 360);

        ImageLoaderConfiguration loaderConfig = configBuilder.build();

        ImageLoader.getInstance().init(loaderConfig);

        recyclerView.setHasFixedSize(true);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), pickerOptions.getSpanCount());

        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);

        // taps on the grid are handled by GridTouchListener
        touchListener = new GridTouchListener(getContext(), new HostHolder(this));

        recyclerView.addOnItemTouchListener(touchListener);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int numColumns = pickerOptions.getSpanCount();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // For example, 1080 px wide with 3 columns and an item_offset of 4 px gives 1080 / 3 - 8 =
        // 352 px. Integer division drops any remainder.
        int itemWidth = (screenWidth / numColumns) - (2 * getResources().getDimensionPixelSize(R.dimen.item_offset));
        // Pixels converted to scaled pixels: 352 px at a scaledDensity of 2.75 gives 128.
        int textSize = (int) (itemWidth / metrics.scaledDensity);
        VerizonCloudImagePickerActivity activity = (VerizonCloudImagePickerActivity) getActivity();
        TextView noImagesView = activity.getNoImagesView();
        ViewGroup.LayoutParams params = noImagesView.getLayoutParams();
        // For example, 352 / 2.5 = 140.8, truncated to 140 px.
        params.height = (int) (itemWidth / 2.5);
        noImagesView.setLayoutParams(params);
        gridAdapter = new ThumbnailAdapter(getContext(),
                itemWidth, textSize,
                preselectedTokens, executor,
                fallbackColumns,
                new HashSet<String>(disabledTokens), noImagesView);


        imageLoadScrollListener = new ImageScrollListener(ImageLoader.getInstance(), executor, true, false);

        recyclerView.addOnScrollListener(imageLoadScrollListener);

        loadMoreListener = new PickerScrollListener(this, gridLayoutManager);

        // Each page that loadThumbnails reads uses the scroll listener's visible threshold as its
        // row count.
        pageSize = loadMoreListener.getVisibleThreshold();

        recyclerView.addOnScrollListener(loadMoreListener);

        RecyclerView.ItemDecoration spacingDecoration = new GridSpacingDecoration(getContext(), R.dimen.item_offset);
        recyclerView.addItemDecoration(spacingDecoration, -1);
        recyclerView.setAdapter(gridAdapter);
        updateSelectionCount(gridAdapter.getSelectedCount());
        getLoaderManager().initLoader(17, null, this);

        // Set after the loader starts, so preselected tokens count toward the selection from the
        // beginning.
        gridAdapter.selectedCount = preselectedTokens.size();
        // A sort type different from the current one clears the items and restarts loader 17 with
        // the new order.
        setSortType(getArguments().getInt("EXTRA_IMAGE_PICKER_SORT_TYPE", -1));

        // Tab 1 returns the wrapping layout so its no-photos view stays part of the page.
        if (tabIndex == 0) {
            return recyclerView;
        } else {
            return printLayout;
        }
    }

    @Override
    public void onDestroy() {
        // recyclerView is null when onCreateView returned early, so cleanup only runs for a
        // fragment that finished setup.
        if (recyclerView != null) {
            recyclerView.removeOnItemTouchListener(touchListener);
            recyclerView.removeOnScrollListener(loadMoreListener);
            recyclerView.removeOnScrollListener(imageLoadScrollListener);
            if (cursor != null) {
                cursor.close();
            }

            ImageLoader.getInstance().clearMemoryCache();

            gridAdapter.release();
            gridAdapter = null;

            columns = null;
            fallbackColumns = null;
            collecting = false;
        }

        super.onDestroy();
    }

    /**
     * Called when the photo query has finished.
     * Reads the column indices from the cursor and loads the first page of thumbnails.
     *
     * @param loader the query cursor loader
     * @param cursor the cursor object containing the column indices and the potential photo results
     */
    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        Cursor photoCursor = (Cursor) cursor;

        if (loader.getId() != 17) {
            throw new UnsupportedOperationException(new StringBuilder("Unknown loader id: ").append(loader.getId()).toString());
        }

        // The cursor is kept for later pages, for collectThumbnails and for the other tab's tap
        // handling. It is closed in onDestroy.
        this.cursor = photoCursor;

        // Only tab 1 switches to its own no-photos view; tab 0 relies on the no-images view given
        // to the adapter.
        if (tabIndex == 1 && this.cursor.getCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            LinearLayout noPhotosView = printLayout.findViewById(R.id.no_photos_view);
            noPhotosView.setVisibility(View.VISIBLE);
        }
        // getColumnIndex returns -1 for a column the cursor lacks. These indices go into static
        // fields that the other tab also reads.
        tokenColumn = this.cursor.getColumnIndex(columns.getProviderUrl());
        nameColumn = this.cursor.getColumnIndex(columns.getProviderName());
        widthColumn = this.cursor.getColumnIndex(columns.getUsedSpace());
        heightColumn = this.cursor.getColumnIndex(columns.getAccountId());
        orientationColumn = this.cursor.getColumnIndex(columns.getThumbnailUrl());
        dateUploadedColumn = this.cursor.getColumnIndex(columns.getShareCount());
        dateTakenColumn = this.cursor.getColumnIndex(columns.getExportCount());
        loadThumbnails(0);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        if (loader.getId() != 17) {
            throw new UnsupportedOperationException(new StringBuilder("Unknown loader id: ").append(loader.getId()).toString());
        }

        Log.e("ImagePicker", "Cloud thumbnail cursor was reset");
    }


    /**
     * Retrieves the set of currently selected content tokens for this tab's page.
     *
     * @return the set of currently selected content tokens
     */
    public HashSet<String> getSelectedTokens() {
        return selectedTokens;
    }

    /**
     * Retrieves the title of this tab's page.
     *
     * @return title of this tab's page.
     */
    public String getTabTitle() {
        return this.tabTitle;
    }

    /**
     * <p>
     * Retrieves all the cloud thumbnails that the user has selected.
     * </p>
     *
     * @return a map of selected images against their content tokens
     */
    public LinkedHashMap<String, ThumbnailContent> collectThumbnails() {
        // While this flag is set, loadThumbnails stops appending pages and grid taps are ignored.
        // Only onCreateView and onDestroy clear it.
        collecting = true;
        thumbnails = new LinkedHashMap<>();

        // get all the currently selected photos in the adapter
        preselectedTokens = gridAdapter.getSelectedTokens();

        /*
         * Add any images that have been selected by the user to the map.
         * We do this by checking the content token of each cursor object against our set of selected tokens.
         */
        if (gridAdapter.getSelectedCount() > 0) {
            // The result follows the cursor's sort order, not the order of selection. Selected
            // tokens missing from this tab's cursor are left out.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                String token = cursor.getString(tokenColumn);
                if (preselectedTokens.contains(token)) {
                    String name = cursor.getString(nameColumn);
                    int width = cursor.getInt(widthColumn);
                    int height = cursor.getInt(heightColumn);
                    // Unlike loadThumbnails, no position value is passed here.
                    int orientation = cursor.getInt(orientationColumn);

                    ThumbnailContent thumb = new ThumbnailContent(token, name,
                            width, height,
                            orientation);
                    thumbnails.put(token, thumb);
                }
            }
        }

        return thumbnails;
    }

    public void redrawGrid() {
        recyclerView.stopScroll();
    }

    /**
     * <p>
     * Reads up to one page of thumbnails from the cursor, starting at the given offset,
     * and appends them to the grid.
     *
     * </p>
     * @param offset the cursor position to start reading from
     */
    public void loadThumbnails(int offset) {
        // Each call starts a new map that holds only this page.
        thumbnails = new LinkedHashMap<>();
        ThumbnailContent thumb;

        int count = 0;
        // An offset past the last row makes moveToPosition return false, so nothing is appended.
        if (cursor.moveToPosition(offset)) {
            // Reads the row at offset plus up to pageSize - 1 more; with a pageSize of 30 and an
            // offset of 60 that is rows 60 to 89. At least one row is read even if pageSize is 0.
            do {
                String token = cursor.getString(tokenColumn);
                // A duplicate is only logged. The put below replaces the earlier entry, so the
                // page can hold fewer items than rows read.
                if (thumbnails.containsKey(token)) {
                    Log.e("ImagePicker", String.format("Duplicate content token found: %s", token));
                }
                String name = cursor.getString(nameColumn);
                int width = cursor.getInt(widthColumn);
                int height = cursor.getInt(heightColumn);
                int orientation = cursor.getInt(orientationColumn);

                // Long.MIN_VALUE means no position. Only the date-taken and date-uploaded orders
                // supply one; the date-added order does not.
                long position = Long.MIN_VALUE;
                if (sortOrder.equals(ImagePicker.contentSource.getExportCount() + " desc")) {
                    position = cursor.getLong(dateTakenColumn);
                } else if (sortOrder.equals(ImagePicker.contentSource.getShareCount() + " desc")) {
                    position = cursor.getLong(dateUploadedColumn);
                }

                // This is only logged, and the row is still added.
                if (width <= 0 || height <= 0) {
                    Log.e("ImagePicker", String.format("Invalid image width/height found. W: %d, H: %d", width, height));
                }

                thumb = new ThumbnailContent(token, name,
                        width, height,
                        orientation, position);
                // Tokens in ImagePicker.tokenOrder are shown but marked inactive.
                if (disabledTokens.contains(token)) {
                    thumb.setActive(false);
                }
                thumbnails.put(token, thumb);
            } while (cursor.moveToNext() && ++count < pageSize);
        }

        // Nothing is appended while collecting, so the grid stays unchanged during collection.
        if (!thumbnails.isEmpty() && !collecting) {
            // The adapter is updated through the decor view's handler. The Runnable uses a copy of
            // this page taken when it is posted.
            final ArrayList<ThumbnailContent> page = new ArrayList<>(thumbnails.values());
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    gridAdapter.appendThumbnails(page, tabIndex);
                }
            };
            getActivity().getWindow().getDecorView().getHandler()
                    .post(run);
        }
    }

    public void refreshScrollPosition() {
        // The net scroll is zero. The two calls let the scroll listeners run without moving the
        // grid.
        recyclerView.scrollBy(0, -1);
        recyclerView.scrollBy(0, 1);
    }
}

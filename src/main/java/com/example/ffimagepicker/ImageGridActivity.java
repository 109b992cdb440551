/*
 * Shows the media files of one storage folder (bucket) in a four-column grid and lets the user
 * pick some of them, returning the chosen paths to the caller as an activity result. onCreate
 * reads the launch extras that choose the flow and seed the selection, then builds the footer
 * button and the reusable dialogs. onResume starts a MediaStore CursorLoader whose result reaches
 * updateCursor, which counts the selectable rows and hands the cursor to the inner GridAdapter.
 * GridAdapter owns the selection state and decides for each cell whether it can be tapped, which
 * dialog a tap raises and how the check mark is drawn. updateTitleAndButtons runs after selection
 * changes to refresh the counter subtitle, the done button and the select-all/clear-all menu item.
 */
package com.example.ffimagepicker;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.tracfone.simple.cloud.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class ImageGridActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks {

    private GridView gridView;
    private ActionBar actionBar;
    private Dialog maxSelectionDialog;
    private Dialog unsupportedTypeDialog;
    private Dialog unsupportedDimensionDialog;
    private Dialog corruptImageDialog;
    private MaterialDialog waitDialog;
    private AlertDialog wifiSwitchedDialog;
    /**
     * Created in onCreate before the layout so the launch extras can seed its selected and
     * disallowed paths.
     */
    private ImageGridActivity.GridAdapter gridAdapter;
    private Button transferButton;
    private Menu optionsMenu;
    private String bucketName;
    /**
     * Row count of the latest cursor; the denominator of the "selected/total" subtitle.
     */
    private int totalCount;
    /**
     * When true, the done button stays enabled even with nothing selected.
     */
    private boolean alwaysEnableDone;
    /**
     * Images already chosen outside this grid; they count against maxImageCount and on their own
     * enable the done button.
     */
    private int externalImageCount;
    /**
     * Upper limit for selected plus external images; Integer.MAX_VALUE when the extra is absent,
     * and the value 1 switches taps to single-choice replace behaviour.
     */
    private int maxImageCount;
    private boolean taggedImageFlow;
    /**
     * True only when neither the tagged-image nor the SDK flag was passed; it switches which
     * validity checks apply to a file.
     */
    private boolean pickerMode;
    private boolean sdkAddPhotosFlow;
    /**
     * Passed through from the launch intent into both results; cleared when a single-choice tap
     * replaces the previous selection.
     */
    private boolean globalSelectedImages;
    /**
     * Rows that pass the same checks the tap handler applies, recomputed in updateCursor; drives
     * the visibility and title of the select-all item.
     */
    private int selectableCount = 0;
    private FFImagePickerBrandingInfo brandingInfo = null;

    /**
     * Columns read by name with getColumnIndex in bindView, selectAll and updateCursor; DURATION
     * is read for every row, images included.
     */
    @SuppressLint("NewApi")
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.HEIGHT, MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Video.VideoColumns.DURATION
    };

    /**
     * The files table of the external volume, so a single query can return both images and videos.
     */
    private final static Uri CONTENT_URI = MediaStore.Files.getContentUri("external");

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        totalCount = 0;
        gridAdapter = new ImageGridActivity.GridAdapter(this, null, 0);

        Intent intent = getIntent();
        taggedImageFlow = intent.getBooleanExtra("fromTaggedImageActivity", false);
        sdkAddPhotosFlow = intent.getBooleanExtra("fromSdkAddPhotos", false);
        // Picker mode is exactly the case where neither of the two special flows was requested.
        pickerMode = (!sdkAddPhotosFlow) && (!taggedImageFlow);
        maxImageCount = intent.getIntExtra("MAX_IMAGE_COUNT", Integer.MAX_VALUE);
        externalImageCount = intent.getIntExtra("EXTRA_EXTERNAL_IMAGE_COUNT", 0);
        alwaysEnableDone = intent.getBooleanExtra("EXTRA_ALWAYS_ENABLE_DONE_BUTTON", false);

        // setSelectedPaths and setDisallowedPaths drop paths whose files no longer exist before
        // storing the lists.
        ArrayList<String> selectedPaths = intent.getStringArrayListExtra("ImagesToUpload");
        ArrayList<String> disallowedPaths = intent.getStringArrayListExtra("ImagesToDisallowChangeOfState");
        globalSelectedImages = intent.getBooleanExtra("EXTRA_GLOBAL_SELECTED_IMAGES", false);

        if (selectedPaths != null) {
            gridAdapter.setSelectedPaths(selectedPaths);
        }
        if (disallowedPaths != null) {
            gridAdapter.setDisallowedPaths(disallowedPaths);
        }
        setContentView(R.layout.activity_image_grid);

        Bundle extras = getIntent().getExtras();
        // A custom branding object is taken from the serializable extra when present; otherwise
        // the default branding applies.
        if( extras != null && extras.containsKey("EXTRA_CUSTOM_BRANDING_INFO")) {
            this.brandingInfo = (FFImagePickerBrandingInfo) extras.getSerializable("EXTRA_CUSTOM_BRANDING_INFO");
        }
        else {
            this.brandingInfo = FFImagePickerBrandingInfo.getDefault();
        }

        LinearLayout imageGrid = (LinearLayout) findViewById(R.id.image_grid);

        // The footer layout is chosen by the pill-button branding; it is inflated without
        // attaching and then appended, so it sits after the grid inside the linear layout.
        int transferLayout = brandingInfo.isPillButtons() ? R.layout.transfer_footer_pill : R.layout.transfer_footer_generic;
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflatedFooter = inflater.inflate(transferLayout, imageGrid, false);
        imageGrid.addView(inflatedFooter);

        transferButton = findViewById(R.id.transfer_btn);
        transferButton.setVisibility(View.VISIBLE);
        // Default branding keeps the button styling defined in the layout.
        if( !brandingInfo.IS_DEFAULT) {
            brandingInfo.updateButtonStyling(transferButton, ImageGridActivity.this);
        }

        // TaggedImage or SDK flow, change button text to done and other defaults
        if (taggedImageFlow || sdkAddPhotosFlow) {
            transferButton.setText(R.string.menu_item_done_txt);
            transferButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // Enabled until the first updateTitleAndButtons call sets it from the selection.
        transferButton.setEnabled(true);

        Bundle launchExtras = getIntent().getExtras();
        // The bucket name filters the loader query and is returned in both results.
        bucketName = launchExtras.getString("bucketname");

        Toolbar toolbar = findViewById(R.id.ffimagepicker_toolbar);
        ToolbarStyler.styleToolbar(this, toolbar, brandingInfo, getIntent().getExtras().getString("displayname"), true);

        actionBar = getSupportActionBar();

        View mainView = getCurrentFocus();

        LayoutInflater inflaterWorking = getLayoutInflater();
        View dialog = inflaterWorking.inflate(R.layout.alert_working_layout, (ViewGroup)mainView, false);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(R.string.wait_msg);
        builder.progress(true, 0);
        builder.progressIndeterminateStyle(true);
        builder.widgetColorRes(R.color.primary_color);
        waitDialog = builder.build();

        LayoutInflater inflaterWifiSwitched = getLayoutInflater();
        View inflatedView = inflaterWifiSwitched.inflate(R.layout.alert_wifi_switched, (ViewGroup)mainView, false);

        AlertDialog.Builder wifiSwitchedBuilder = new AlertDialog.Builder(this).setView(inflatedView);

        // Reused as the storage permission prompt: on show its text is replaced with the storage
        // request message, and accept requests READ_EXTERNAL_STORAGE with request code 2; it
        // cannot be cancelled, so accept is the only way to close it.
        wifiSwitchedDialog = wifiSwitchedBuilder.create();
        wifiSwitchedDialog.setCancelable(false);
        wifiSwitchedDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The button and text view are looked up in onShow because the dialog's views can
                // be found only once it is showing.
                View acceptButton = wifiSwitchedDialog.findViewById(R.id.wifi_switched_accept_btn);
                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        wifiSwitchedDialog.dismiss();
                        ActivityCompat.requestPermissions(
                                ImageGridActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                    }
                });
                TextView wifiSwitchedTextView = (TextView) wifiSwitchedDialog.findViewById(R.id.wifi_switched_text);
                wifiSwitchedTextView.setText(R.string.request_storage_txt);
            }
        });

        gridView = (GridView)findViewById(R.id.imagegridview);
        gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        // Four columns matches the adapter's columnCount, which sizes each cell as a quarter of
        // the screen width.
        gridView.setNumColumns(4);

        // Thumbnail loading is paused while the grid scrolls and while it flings (both flags
        // true).
        PauseOnScrollListener pauseOnScrollListener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);

        gridView.setOnScrollListener(pauseOnScrollListener);

        findViewById(R.id.no_access).findViewById(R.id.go_to_settings_button);

        // The four message dialogs are built once and reused by cell click listeners and
        // selectAll; each positive button gets a dismiss listener holding this activity.
        MaterialDialog.Builder unsupportedDimensionBuilder = new MaterialDialog.Builder(this);
        unsupportedDimensionBuilder.content(R.string.txt_unsupported_image_dimension);
        unsupportedDimensionBuilder.positiveColorRes(R.color.primary_color);
        unsupportedDimensionBuilder.positiveText(R.string.ok_txt);
        unsupportedDimensionBuilder.widgetColorRes(R.color.primary_color);
        unsupportedDimensionBuilder.onPositive(new UnsupportedDimensionDismissListener(this));
        unsupportedDimensionDialog = unsupportedDimensionBuilder.build();

        MaterialDialog.Builder unsupportedTypeBuilder = new MaterialDialog.Builder(this);
        unsupportedTypeBuilder.content(R.string.txt_unsupported_image_type);
        unsupportedTypeBuilder.positiveColorRes(R.color.primary_color);
        unsupportedTypeBuilder.positiveText(R.string.ok_txt);
        unsupportedTypeBuilder.widgetColorRes(R.color.primary_color);
        unsupportedTypeBuilder.onPositive(new UnsupportedTypeDismissListener(this));
        unsupportedTypeDialog = unsupportedTypeBuilder.build();

        MaterialDialog.Builder corruptImageBuilder = new MaterialDialog.Builder(this);
        corruptImageBuilder.content(R.string.corrupt_image_txt);
        corruptImageBuilder.positiveColorRes(R.color.primary_color);
        corruptImageBuilder.positiveText(R.string.ok_txt);
        corruptImageBuilder.widgetColorRes(R.color.primary_color);
        corruptImageBuilder.onPositive(new CorruptImageDismissListener(this));
        corruptImageDialog = corruptImageBuilder.build();

        MaterialDialog.Builder maxSelectionBuilder = new MaterialDialog.Builder(this);
        // The limit is formatted into the message at build time, so it always shows the
        // maxImageCount read from the launch intent.
        maxSelectionBuilder.content(R.string.max_image_selection, new Object[]{
                Integer.valueOf(maxImageCount)
        });
        maxSelectionBuilder.positiveColorRes(R.color.primary_color);
        maxSelectionBuilder.positiveText(R.string.ok_txt);
        maxSelectionBuilder.widgetColorRes(R.color.primary_color);
        maxSelectionBuilder.onPositive(new MaxSelectionDismissListener(this));
        maxSelectionDialog = maxSelectionBuilder.build();
    }

    //create an inner class that extends cursorAdapter
    private class GridAdapter extends CursorAdapter {

        private LayoutInflater inflater;
        /**
         * Together with screenWidth this gives the square cell side, e.g. a 1080 px wide screen
         * gives 1080 / 4 = 270 px cells.
         */
        private int columnCount;
        private int screenWidth;
        /**
         * Selected file paths in the order they were added; the list object may be replaced by
         * lists from the intent, saved state or selectAll.
         */
        private ArrayList<String> selectedPaths;
        /**
         * Paths whose state changed in the latest tap; in single-choice mode bindView uses it to
         * decide which cells need their thumbnail refreshed.
         */
        private ArrayList<String> pendingPaths;
        /**
         * Paths whose cells get no click listener; dropHiddenSelections keeps these selected.
         */
        private ArrayList<String> disallowedPaths;
        /**
         * Set by every tap and cleared when bindView meets a cell with no image tag yet; in
         * single-choice mode it lets bindView skip reloading unchanged thumbnails.
         */
        private boolean selectionTouched = false;
        private Cursor cursor = null;
        /**
         * Sum of the SIZE column in bytes for the selected files, adjusted incrementally on each
         * tap.
         */
        private long selectedSize = 0l;

        public GridAdapter(Context context, Cursor cursor, int flags) {

            // The cursor argument is not used; the real cursor arrives later through swapCursor in
            // updateCursor.
            super(context, null, flags);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            columnCount = 4;
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            selectedPaths = new ArrayList<>();
            pendingPaths = new ArrayList<>();
            disallowedPaths = new ArrayList<>();
            this.cursor = null;
            selectedSize = 0l;
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {

            return inflater.inflate(R.layout.image_grid_cell, parent, false);
        }

        //bind the view with the cursor contents
        @Override
        public void bindView(View view, Context context, Cursor cursor) {

            if (cursor == null) {
                return;
            }
            // SIZE is in bytes, DATA is the file path used as the selection key, and DURATION is
            // in milliseconds.
            long imageFileSize = cursor.getLong( cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
            String imageFilePath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            String imageFileMimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
            int imageHeight = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT));
            int imageWidth = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.WIDTH));
            int cellWidth = screenWidth / columnCount;
            long videoDuration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
            // workaround as it's possible that the media provider gets a wrong width and height.
            if (imageHeight == 0 || imageWidth == 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the file header without allocating pixels; the
                // decoded size is used only when both values are positive, so a failed decode
                // leaves the zeros and the cell is treated as corrupt below.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageFilePath, options);

                // try to set the width and height if decode was good
                if (options.outWidth > 0 && options.outHeight > 0) {
                    imageWidth = options.outWidth;
                    imageHeight = options.outHeight;
                }
            }

            // A new holder is built on every bind with checked false, so the setChecked call below
            // always reflects the current membership in selectedPaths.
            final CellHolder holder = new CellHolder();
            holder.cell = view.findViewById(R.id.image_cell);
            holder.image = (ImageView) view.findViewById(R.id.inside_imageview);
            holder.unsupportedIcon = (ImageView) view.findViewById(R.id.unsupported_image);
            holder.overlay = view.findViewById(R.id.image_selected_overlay);
            holder.videoIcon = (ImageView) view.findViewById(R.id.image_grid_cell_video_cam_icon);
            holder.videoTime = (TextView) view.findViewById(R.id.image_grid_cell_video_time);

            if( brandingInfo != null ) {
                ImageView checkFill = (ImageView) view.findViewById(R.id.image_grid_cell_check_fill);
                ImageView checkMark = (ImageView) view.findViewById(R.id.image_grid_view_cell_check_mark);
                ImageView checkBorder = (ImageView) view.findViewById(R.id.image_grid_view_cell_check_border);

                if(brandingInfo.isUseThinCheckmark()) {
                    checkMark.setImageDrawable(context.getDrawable(R.drawable.rounded_checkbox_check_thin));
                }

                // Update colors
                checkFill.setColorFilter(brandingInfo.getPrimaryBackgroundColor(), PorterDuff.Mode.SRC_IN);
                checkMark.setColorFilter(brandingInfo.getPrimaryTextColor(), PorterDuff.Mode.SRC_IN);

                if(brandingInfo.isCheckmarkBorder()) {
                    checkBorder.setVisibility(View.VISIBLE);
                }

                // Without the shrink style the check icons get a fixed padding here, and
                // updateCheckPadding returns early for such cells.
                if( !brandingInfo.isShrinkSelected() ) {
                    int borderPadding = (int) context.getResources().getDimension(R.dimen.checkmark_padding);
                    checkBorder.setPadding(borderPadding,borderPadding,borderPadding,borderPadding);
                    checkMark.setPadding(borderPadding,borderPadding,borderPadding,borderPadding);
                    checkFill.setPadding(borderPadding,borderPadding,borderPadding,borderPadding);
                }
            }

            // In shrink mode, or with no branding, the overlay is transparent and selection is
            // shown by insetting the cell instead.
            if( brandingInfo == null || brandingInfo.isShrinkSelected() ) {
                holder.overlay.setBackgroundColor(Color.TRANSPARENT);
            }

            if (isVideo(imageFileMimeType)) {
                holder.videoIcon.setVisibility(View.VISIBLE);
                holder.videoTime.setVisibility(View.VISIBLE);
                // Duration is split into h/m/s, e.g. 3725000 ms gives hours 1, minutes 62 - 60 =
                // 2, seconds 3725 - 3720 = 5, shown as "1:02:05"; 65000 ms shows "01:05".
                long hours = TimeUnit.MILLISECONDS.toHours(videoDuration);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(videoDuration) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(videoDuration));
                long seconds = TimeUnit.MILLISECONDS.toSeconds(videoDuration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoDuration));
                holder.videoTime.setText(hours > 0
                        ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                        : String.format(Locale.US, "%02d:%02d", minutes, seconds));
            } else {
                holder.videoIcon.setVisibility(View.INVISIBLE);
                holder.videoTime.setVisibility(View.INVISIBLE);
            }

            // overlayShown is still false here, so this only sets the checked state and padding;
            // the supported-file branch below shows the overlay.
            holder.setChecked(selectedPaths.contains(imageFilePath));

            // Cell and thumbnail are forced square with side cellWidth.
            view.getLayoutParams().height = cellWidth;
            view.getLayoutParams().width = cellWidth;
            holder.image.getLayoutParams().height = cellWidth;
            holder.image.getLayoutParams().width = cellWidth;

            //attach click listeners for each cell depending on the file type, size and dimensions
            view.setOnClickListener(null);

            // The first matching branch decides the cell's fate; in the tagged and SDK flows an
            // image wider than 10800 or taller than 8192 is marked unsupported and tapping shows
            // the dimension dialog.
            if ((taggedImageFlow || sdkAddPhotosFlow) && ! isWithinMaxSize(imageWidth, imageHeight)) {
                    view.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View clickedView) {
                            unsupportedDimensionDialog.show();
                        }
                    });
                    holder.resetOverlay();
                    holder.unsupportedIcon.setVisibility(View.VISIBLE);
            } else if ((taggedImageFlow || sdkAddPhotosFlow) && imageFileSize > 20971520L) {
                    view.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View clickedView) {
                            unsupportedDimensionDialog.show();
                        }
                    });
                    holder.resetOverlay();
                    holder.unsupportedIcon.setVisibility(View.VISIBLE);
            } else if (!isValidDimensions(imageWidth, imageHeight) && !isVideo(imageFileMimeType)) {
                holder.resetOverlay();
                holder.unsupportedIcon.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View clickedView) {
                        corruptImageDialog.show();
                    }
                });
            } else if (pickerMode && Pattern.matches(".*[?|<>*].*", imageFilePath)) {
                    holder.resetOverlay();
                    holder.unsupportedIcon.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View clickedView) {
                            corruptImageDialog.show();
                        }
                    });
            } else if (isVideo(imageFileMimeType) && videoDuration == 0) {
                holder.resetOverlay();
                holder.unsupportedIcon.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View clickedView) {
                        corruptImageDialog.show();
                    }
                });
            } else {
                if (!isSupportedFile(imageFilePath)) {
                    view.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View clickedView) {
                            unsupportedTypeDialog.show();
                        }
                    });
                    holder.resetOverlay();
                    holder.unsupportedIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.unsupportedIcon.setVisibility(View.GONE);
                    // overlayShown is set only here, so only tappable supported cells can show the
                    // selection overlay.
                    holder.overlayShown = true;
                    holder.overlay.setVisibility(holder.checked ? View.VISIBLE : View.GONE);
                    holder.updateCheckPadding(false);

                    if (!disallowedPaths.contains(imageFilePath)) {
                        view.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View clickedView) {
                                // pendingPaths describes only the current tap, so it is cleared
                                // first.
                                pendingPaths.clear();
                                selectionTouched = true;
                                // At the limit a tap on an unselected cell is refused with the
                                // limit dialog, except with a limit of 1: then the old selection
                                // is moved to pendingPaths and dropped, so the new tap replaces
                                // it, e.g. A selected, tap B gives pending [A], selected [] and
                                // then [B].
                                if ((selectedPaths.size() + externalImageCount >= maxImageCount) && (!holder.checked)) {
                                    if (maxImageCount != 1) {
                                        maxSelectionDialog.show();
                                        return;
                                    } else {
                                        pendingPaths.addAll(selectedPaths);
                                        resetSelection();
                                        globalSelectedImages = false;
                                    }
                                }

                                // Disallowed paths survive dropHiddenSelections and stay selected,
                                // so they are removed from the pending list.
                                ArrayList<String> updatedPendingPaths = new ArrayList<String>();
                                for(String path : pendingPaths) {
                                    if(!disallowedPaths.contains(path)) {
                                        updatedPendingPaths.add(path);
                                    }
                                }
                                pendingPaths = updatedPendingPaths;

                                // update UI
                                if (maxImageCount == 1 && !holder.checked) {
                                    holder.setChecked(!holder.checked);
                                    pendingPaths.add(imageFilePath);
                                    selectedPaths.add(imageFilePath);
                                    selectedSize += imageFileSize;
                                    updateTitleAndButtons();
                                    return;
                                } else {
                                    // Multiple choice: the tap toggles the cell and the running
                                    // byte total; the path becomes pending either way.
                                    if (maxImageCount != 1) {
                                        holder.setChecked(!holder.checked);
                                        if (holder.checked) {
                                            pendingPaths.add(imageFilePath);
                                            selectedPaths.add(imageFilePath);
                                            selectedSize += imageFileSize;
                                        } else {
                                            pendingPaths.add(imageFilePath);
                                            selectedPaths.remove(imageFilePath);
                                            selectedSize -= imageFileSize;
                                        }
                                    }
                                    updateTitleAndButtons();
                                }
                            }
                        });
                    }
                }
            }

            // The image tag holds the path whose thumbnail the recycled view shows; imageChanged
            // is true only when that tag names a different file.
            String currentViewImageTag = (String) holder.image.getTag();
            boolean imageChanged = (currentViewImageTag == null || currentViewImageTag.equals(imageFilePath)) == false;

            if (currentViewImageTag == null) {
                selectionTouched = false;
            }

            // In single-choice mode after a tap, cells showing the same file and not affected by
            // the tap keep their thumbnail, avoiding a reload of every cell on
            // notifyDataSetChanged.
            if (!imageChanged && !pendingPaths.contains(imageFilePath) && selectionTouched && maxImageCount == 1) {
                //no need to set the image if there is a single image and it is already set.

            } else {
                holder.image.setTag(imageFilePath);

                // Reached for a pending cell in the same single-choice case: only its padding is
                // refreshed, the thumbnail is not reloaded.
                if (selectionTouched && !imageChanged && maxImageCount == 1) {
                    holder.updateCheckPadding(false);
                }else {

                    // set the image
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    // Padding is reapplied when loading starts and completes because
                    // cell.getWidth() may still be 0 before layout, and updateCheckPadding then
                    // uses the measured width.
                    String imageUri = "file://" + imageFilePath;
                    final ImageView imageView = view.findViewById(R.id.inside_imageview);

                    imageLoader.displayImage(imageUri, new ImageViewAware(imageView), null, new ImageLoadingListener() {
                            @Override
                            public void onLoadingCancelled(String uri, View loadingView) {
                            }

                            @Override
                            public void onLoadingComplete(String uri, View loadingView, Bitmap loadedImage) {
                                holder.updateCheckPadding(false);
                            }

                            @Override
                            public void onLoadingFailed(String uri, View loadingView, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingStarted(String uri, View loadingView) {
                                holder.updateCheckPadding(false);
                            }
                        }, null);
                }
            }
        }

        /**
         * Keeps only selected paths that are also disallowed, recomputes the byte total from the
         * file lengths on disk rather than the cursor SIZE, and refreshes the title; callers
         * follow with notifyDataSetChanged.
         */
        public void dropHiddenSelections() {
            selectedPaths.retainAll(disallowedPaths);
            long retainedSize = 0l;
            for (String path : selectedPaths) {
                retainedSize += new File(path).length();
            }
            selectedSize = retainedSize;
            updateTitleAndButtons();
        }

        public ArrayList<String> getSelectedPaths() {
            return selectedPaths;
        }

        public int getSelectedCount() {
            return selectedPaths.size();
        }

        public long getSelectedSize() {
            return selectedSize;
        }

        @SuppressLint("NewApi")
        public void selectAll() {
            if (cursor != null && cursor.getCount() > 0) {
                boolean isTypeUnsupported = false;
                boolean hasCorruptFile = false;
                boolean hasUnsupportedDimension = false;
                boolean exceedLimit = false;
                ArrayList<String> tempSelectedPaths = new ArrayList<String>(selectedPaths);
                long tempSelectedSize = selectedSize;
                // Cursor starts before rows, as a best practice we should always use moveToFirst()
                // to make sure that the cursor is in the right place.
                cursor.moveToFirst();

                do {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT));
                    int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.WIDTH));
                    long imageFileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));


                    // workaround as it's possible that the media provider gets a wrong width and height.
                    if (height == 0 || width == 0 ) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);

                        height = options.outHeight;
                        width = options.outWidth;
                    }

                    boolean invalidDimensions = isValidDimensions(width, height) == false;
                    boolean supported = isSupportedFile(path);
                    boolean withinSize = imageFileSize <= 20971520L && isWithinMaxSize(width, height);
                    boolean notHasWronfCharacters = Pattern.matches(".*[?|<>*].*", path) == false;
                    // Rows are added only while the total stays within the limit, e.g. max 5,
                    // external 1, selected 2: the next rows make 3 and 4, then 4 + 1 + 1 = 6 > 5
                    // skips every later row and sets exceedLimit.
                    boolean exceedsCount = (tempSelectedPaths.size() + 1 + externalImageCount) > maxImageCount;
                    // Picker mode applies the path character check; the other flows apply the
                    // byte-size and dimension limits instead.
                    if (invalidDimensions || !supported || exceedsCount || (pickerMode ? !notHasWronfCharacters : !withinSize) || tempSelectedPaths.contains(path)) {

                    } else {
                        tempSelectedPaths.add(path);
                        tempSelectedSize += imageFileSize;
                    }

                    // The flags accumulate over every row, whether or not the row was added.
                    isTypeUnsupported = isTypeUnsupported || !supported;
                    hasCorruptFile = hasCorruptFile || !notHasWronfCharacters;
                    hasUnsupportedDimension = hasUnsupportedDimension || !withinSize;
                    exceedLimit = exceedLimit || exceedsCount;

                } while (cursor.moveToNext());

                if (exceedLimit) {
                    maxSelectionDialog.show();
                } else if (isTypeUnsupported) {
                    unsupportedTypeDialog.show();
                } else if (pickerMode && hasCorruptFile) {
                    corruptImageDialog.show();
                } else if (!pickerMode && hasUnsupportedDimension) {
                    unsupportedDimensionDialog.show();
                }
                // The copy replaces the adapter's selection list only after the whole cursor has
                // been walked.
                selectedSize = tempSelectedSize;
                selectedPaths = tempSelectedPaths;
                updateTitleAndButtons();
            } else {
                // empty so clear all
                selectedSize = 0l;
                selectedPaths.clear();
            }
        }

        /**
         * Walks backwards so removing a missing file's entry does not shift the indices still to
         * visit; the caller's list itself is modified and kept, and selectedSize is not touched.
         */
        public void setSelectedPaths(ArrayList<String> arrayList) {
            for (int i = arrayList.size() - 1; i >= 0; i--) {
                String currentPath = arrayList.get(i);
                File currentFile = new File(currentPath);
                if (!currentFile.exists()) {
                    arrayList.remove(i);
                    continue;
                }
            }
            selectedPaths = arrayList;
        }

        public void setSelectedSize(long size) {
            selectedSize = size;
        }

        /**
         * Same filtering as setSelectedPaths: entries for files that no longer exist are removed
         * in place, back to front.
         */
        public void setDisallowedPaths(ArrayList<String> arrayList) {
            int i = arrayList.size();
            while (--i >= 0) {
                String currentPath = arrayList.get(i);
                File currentFile = new File(currentPath);
                if (!currentFile.exists()) {
                    arrayList.remove(i);
                }
            }
            disallowedPaths = arrayList;
        }

        /**
         * Per-bind handles to one cell's views plus the checked state shown in that cell.
         */
        class CellHolder {

            View cell;
            ImageView image;
            ImageView unsupportedIcon;
            View overlay;
            ImageView videoIcon;
            TextView videoTime;
            boolean checked = false;
            /**
             * Whether this cell may show the selection overlay; stays false for cells marked
             * unsupported or corrupt.
             */
            boolean overlayShown = false;

            /**
             * Hides the overlay and sets the padding for the current checked state without
             * animation.
             */
            void resetOverlay() {
                overlayShown = false;
                overlay.setVisibility(View.GONE);
                updateCheckPadding(false);
            }

            /**
             * Animates the padding only when the checked state actually changes.
             */
            void setChecked(boolean checked) {
                if (overlay == null) {
                    return;
                }
                boolean stateChanged = this.checked != checked;
                this.checked = checked;
                overlay.setVisibility(this.checked && overlayShown ? View.VISIBLE : View.GONE);
                updateCheckPadding(stateChanged);
            }

            /**
             * In shrink mode a checked cell is inset on all sides by 12.5% of its width, rounded,
             * e.g. 270 px gives 270 * 0.125 + 0.5 = 34.25, so 34 px; unchecked cells get 0.
             */
            void updateCheckPadding(boolean shouldAnimate) {
                // If branding info isn't null, and we explicitly don't want shrink selected, let's just return out
                if( brandingInfo != null && !brandingInfo.shrinkSelected ) {
                    return;
                }

                int checkPadding = 0;
                if (checked) {
                    int cellWidth = cell.getWidth();
                    // Before layout the cell reports width 0, so the computed cell side is used
                    // instead.
                    if (cellWidth == 0) {
                        cellWidth = screenWidth / columnCount;
                    }
                    checkPadding = (int) ((cellWidth * 0.125) + 0.5);
                }

                if (shouldAnimate) {
                    // Animates from the current bottom padding to the target over 100 ms, applying
                    // the same value to all four sides.
                    ValueAnimator paddingAnimator = ValueAnimator
                            .ofInt(cell.getPaddingBottom(), checkPadding);
                    paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            Integer value = (Integer) animator.getAnimatedValue();
                            cell.setPadding(value, value, value, value);
                        }
                    });
                    paddingAnimator.setDuration(100);
                    paddingAnimator.start();
                } else {
                    cell.setPadding(checkPadding, checkPadding, checkPadding, checkPadding);
                }
            }
        }
    }

    /**
     * A zero from the provider or a failed bounds decode fails this check.
     */
    private boolean isValidDimensions(long width, long height) {
        return width > 0 && height > 0;
    }

    /**
     * The bounds are inclusive: 10800 x 8192 passes, 10801 wide or 8193 tall fails.
     */
    private boolean isWithinMaxSize(long width, long height) {
        if ( (width > 10800L) || (height > 8192L)) {
            return false;
        }
        return true;
    }

    private boolean isVideo(String mimeType) {
        // A null MIME type is not treated as video.
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * Matches the lower-cased path suffix, e.g. "IMG.JPG" becomes "img.jpg"; jpeg, jpg and png are
     * always accepted, bmp except in the SDK flow, and the video suffixes only in picker mode.
     */
    private boolean isSupportedFile(String path) {
        path = path.toLowerCase();
        return path.endsWith("jpeg") || path.endsWith("jpg") || path.endsWith("png") || (!sdkAddPhotosFlow && path.endsWith("bmp")) || (!taggedImageFlow && !sdkAddPhotosFlow && (path.endsWith("avi") ||
                path.endsWith("mpg") || path.endsWith("mpeg") || path.endsWith("mov") || path.endsWith(
                "wmv") || path.endsWith("mp4")));
    }

    public void doneClicked(View view) {
        ArrayList<String> selectedPaths = gridAdapter.getSelectedPaths();
        // Returns RESULT_OK only when something is selected, external images exist or the SDK flow
        // is active; otherwise the tap does nothing.
        if (selectedPaths.size() > 0 || externalImageCount > 0 || sdkAddPhotosFlow) {
            Bundle bundle = new Bundle();

            bundle.putStringArrayList("ImagesToUpload", selectedPaths);
            bundle.putBoolean("EXTRA_GLOBAL_SELECTED_IMAGES", globalSelectedImages);
            bundle.putString("bucketname", bucketName);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);

            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The current selection is returned even on back, with RESULT_CANCELED, so the caller can
        // still read it.
        ArrayList<String> selectedPaths = gridAdapter.getSelectedPaths();

        Intent extras = new Intent();
        extras.putExtra("ImagesToUpload", selectedPaths);
        extras.putExtra("bucketname", bucketName);
        extras.putExtra("EXTRA_GLOBAL_SELECTED_IMAGES", globalSelectedImages);
        setResult(RESULT_CANCELED, extras);

        super.onBackPressed();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Only loader id 0 is supported.
        if (id == 0) {
            // Files directly inside the bucket folder whose media type is one of the two given types
            String selection = "_data LIKE ?  AND rtrim(_data, replace(_data, '/', '')) LIKE ? AND (media_type =?  OR media_type =?)  AND mime_type IS NOT NULL";
            // rtrim strips trailing characters found in the slash-free path, leaving the parent
            // directory with its final slash, e.g. "/DCIM/Camera/a.jpg" gives "/DCIM/Camera/",
            // which must match "%/bucket/"; the first pattern also needs a dot in the name, and
            // "-999" in the SDK flow leaves images only.
            String[] selectionArgs = {
                    ("%/" + bucketName + "/%.%"), ("%/" + bucketName + "/"), Integer.toString(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), (sdkAddPhotosFlow ? "-999" : Integer.toString(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO))
            };
            // Sorted by DATE_ADDED with no direction, so SQL's default ascending order applies.
            return new CursorLoader(this, CONTENT_URI, PROJECTION, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED);
        } else {
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_grid, menu);
        optionsMenu = menu;
        return true;
    }

    @SuppressLint("NewApi")
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The loader result goes through updateCursor so the selectable count and title are
        // refreshed with the new rows.
        updateCursor((Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Detaches the cursor from the adapter when the loader discards it.
        gridAdapter.swapCursor(null);
    }

    public void resetSelection() {
        // Callers such as the single-choice tap use this to clear everything except disallowed
        // paths and redraw the cells.
        gridAdapter.dropHiddenSelections();
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_select_all) {
            // exceedsLimit is true while there is still room below maxImageCount; the condition
            // matches the one in updateTitleAndButtons, so the item selects when titled select-all
            // and clears otherwise.
            boolean exceedsLimit = (gridAdapter.getSelectedCount() + externalImageCount) < maxImageCount;
            boolean selectedNone = gridAdapter.getSelectedCount() == 0;
            if (gridAdapter.getSelectedCount() < selectableCount && (exceedsLimit || selectedNone)) {
                gridAdapter.selectAll();
                gridAdapter.notifyDataSetChanged();
            } else {
                gridAdapter.dropHiddenSelections();
                gridAdapter.notifyDataSetChanged();
            }
            return true;
        } else if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Select-all is hidden when nothing is selectable or in single-choice mode.
        if (selectableCount > 0 && maxImageCount != 1) {
            menu.findItem(R.id.menu_select_all).setVisible(true);
        } else {
            menu.findItem(R.id.menu_select_all).setVisible(false);
        }
        return true;
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Losing the storage permission while the activity was gone closes it.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            finish();
        }

        long savedSize = bundle.getLong("SIZE");

        // The saved selection is restored only when its byte total is positive; setSelectedPaths
        // filters out files that were deleted meanwhile.
        if (savedSize > 0) {
            gridAdapter.setSelectedPaths(bundle.getStringArrayList("SELECTED"));
            gridAdapter.setSelectedSize(savedSize);
        }
    }

    @Override
    protected void onResume() {
        // The first resume with permission starts the loader and attaches the adapter; later
        // resumes restart the query so media changes show up, and without permission nothing
        // loads.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (gridAdapter.getCursor() == null) {
                getLoaderManager().initLoader(0, null, this);
                gridView.setAdapter(gridAdapter);
            } else {
                getLoaderManager().restartLoader(0, null, this);
            }
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Selection is saved under the keys onRestoreInstanceState reads, except while the
        // activity is finishing.
        if (!isFinishing()) {
            bundle.putStringArrayList("SELECTED", gridAdapter.getSelectedPaths());
            bundle.putLong("SIZE", gridAdapter.getSelectedSize());
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onStart() {
        // The no-access message is formatted with the app name, and the grid and button are
        // swapped with the no-access view depending on the storage permission.
        super.onStart();

        View gridView = findViewById(R.id.imagegridview);
        View transferButtonG = findViewById(R.id.transfer_btn);
        View noAccessView = findViewById(R.id.no_access);

        String allowAccess = getResources().getString(R.string.allow_access);
        allowAccess = String.format(allowAccess, getResources().getString(com.tracfone.simple.cloud.R.string.app_name));
        TextView textView = noAccessView.findViewById(R.id.allow_access_text);
        textView.setText(allowAccess);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            gridView.setVisibility(View.GONE);
            transferButtonG.setVisibility(View.GONE);
            noAccessView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            transferButtonG.setVisibility(View.VISIBLE);
            noAccessView.setVisibility(View.GONE);
        }
        // Re-runs onPrepareOptionsMenu so the select-all item matches the current state.
        invalidateOptionsMenu();
    }

    @SuppressLint("NewApi")
    public void updateCursor(Cursor cursor) {
        gridAdapter.swapCursor(cursor);
        gridAdapter.cursor = cursor;
        totalCount = cursor.getCount();
        selectableCount = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // Each row is checked with the same per-flow rules the cell tap handling uses;
                // disallowed paths are counted too.
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT));
                int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.WIDTH));
                long imageFileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));

                // workaround as it's possible that the media provider gets a wrong width and height.
                if (height == 0 || width == 0 ) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);

                    height = options.outHeight;
                    width = options.outWidth;
                }

                if (pickerMode) {
                    if (isValidDimensions(width, height) && isSupportedFile(path)
                            && !Pattern.matches(".*[?|<>*].*", path)) {
                        selectableCount++;
                    }
                } else {
                    if (isWithinMaxSize(width, height) && isValidDimensions(width, height)
                            && isSupportedFile(path) && imageFileSize <= 20971520L) {
                        selectableCount++;
                    }
                }
            } while (cursor.moveToNext());
        }
        // Called even for an empty cursor so the subtitle shows 0 rows.
        updateTitleAndButtons();
    }

    public void updateTitleAndButtons() {
        // The subtitle reads selected/total, e.g. "3/120".
        actionBar.setSubtitle(String.format("%d/%d", new Object[]{
                Integer.valueOf(gridAdapter.getSelectedCount()), Integer.valueOf(totalCount)
        }));
        // Done stays enabled if alwaysEnableDone is set, anything is selected, or external images
        // exist.
        if (!alwaysEnableDone && gridAdapter.getSelectedCount() <= 0 && externalImageCount <= 0) {
            transferButton.setEnabled(false);
        } else {
            transferButton.setEnabled(true);
        }
        // optionsMenu is null until onCreateOptionsMenu has run, so the menu part is skipped
        // before that.
        if (optionsMenu != null) {
            if (selectableCount == 0 || maxImageCount == 1) {
                optionsMenu.findItem(R.id.menu_select_all).setVisible(false);
            } else {
                optionsMenu.findItem(R.id.menu_select_all).setVisible(true);
            }

            boolean exceedsLimit = (gridAdapter.getSelectedCount() + externalImageCount) < maxImageCount;
            boolean selectedNone = gridAdapter.getSelectedCount() == 0;
            // Titled select-all while fewer rows are selected than selectable and there is room or
            // nothing is selected, e.g. max 10, external 0, 10 selected of 50 selectable gives
            // clear-all.
            if (gridAdapter.getSelectedCount() < selectableCount && (exceedsLimit || selectedNone)) {
                optionsMenu.findItem(R.id.menu_select_all).setTitle(R.string.menu_item_select_all_txt);
            } else {
                optionsMenu.findItem(R.id.menu_select_all).setTitle(R.string.menu_item_clear_all_txt);
            }
        }
    }
}

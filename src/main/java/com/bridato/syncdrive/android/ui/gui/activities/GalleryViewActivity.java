package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.ui.cast.CastManager;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionCreator;
import com.bridato.syncdrive.android.ui.gui.widget.CustomViewFlipper;
import com.bridato.syncdrive.android.ui.printshop.PrintShopOptions;
import com.bridato.syncdrive.android.ui.util.PrintShopHelper;
import com.minonia.android.search.glue.SearchContentArgs;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.tracfone.simple.cloud.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import app.details.DescriptionFilesVisitor;
import app.details.DescriptionFilesVisitorFactory;

/**
 * Shows the items of a gallery one at a time, starting at the launch extra "position", and pages
 * through them by swiping. The items come in the "description_container" extra; the image views of
 * the flipper are reused in turn, flipperIndex naming the one that shows the current item.
 */
public class GalleryViewActivity<T extends AbstractDescriptionItem> extends BaseFileActivity
        implements CustomViewFlipper.FlipGuard {

    public static final String TAG = "GalleryViewActivity";

    OpenItemActionCreator openItemActionCreator;
    public CastManager castManager;
    public ImageLoader imageLoader;
    public FileContentMapper fileContentMapper;
    public DescriptionFilesVisitorFactory descriptionFilesVisitorFactory;
    public LocalFileDao localFileDao;
    /** Plays the opened video; held, as the thumbnail cache holds its listener only weakly. */
    DescriptionFilesVisitor movieVisitor;
    PrintShopHelper printShopHelper;

    protected final Provider<LocalBroadcastManager> localBroadcastManager =
            () -> LocalBroadcastManager.getInstance(this);

    protected List<T> items = new ArrayList<>();
    protected int position;
    protected int flipperIndex;
    protected ImageView[] imageViews = new ImageView[0];
    protected CustomViewFlipper flipper;
    protected QueryDto queryDto;
    /** The launching item, shown until items are known. */
    protected T lastItem;
    protected boolean isFavorite;
    protected boolean isFullScreenModeEnabled = true;
    MenuItem favoriteMenuItem;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshRunnable = new GalleryViewActivityRunnable(this);
    private View playButton;
    private View printButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        superOnCreate(savedInstanceState);
        if (getExited()) {
            return;
        }
        setContentView(R.layout.gallery_view_activity);
        readIntentExtras(getIntent());
        readQueryDto();
        initViews(savedInstanceState);
    }

    protected void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A container holding only the launching item starts at that item; otherwise "position" picks
     * the start, kept within the list when the container holds one (a subclass may load the list).
     */
    @SuppressWarnings("unchecked")
    protected void readIntentExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        DescriptionContainer<T> container = (DescriptionContainer<T>) extras.getSerializable("description_container");
        if (container != null && container.getResultList() != null) {
            items = new ArrayList<>(container.getResultList());
        }
        position = items.size() > 1 ? Math.max(0, Math.min(extras.getInt("position", 0), items.size() - 1)) : items.isEmpty() ? extras.getInt("position", 0) : 0;
        isFavorite = extras.getBoolean("is_favorite", false);
        if (!items.isEmpty()) {
            lastItem = items.get(position);
        }
    }

    protected void readQueryDto() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            queryDto = (QueryDto) extras.getSerializable("query_dto_key");
        }
    }

    protected void initViews(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position", position);
        }
        runOnUiThread(() -> {
            flipper = findViewById(R.id.gallery_flipper);
            imageViews = new ImageView[flipper.getChildCount()];
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[i] = (ImageView) flipper.getChildAt(i);
            }
            flipper.setFlipGuard(this);
            GestureDetector swipes = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (velocityX < 0 && hasNextItem()) {
                        moveToNextItem();
                    } else if (velocityX > 0 && hasPreviousItem()) {
                        moveToPreviousItem();
                    }
                    return true;
                }
            });
            flipper.setTouchListener(swipes::onTouchEvent);
            playButton = findViewById(R.id.gallery_play_button);
            playButton.setOnClickListener(new GalleryViewOnClickListener(this));
            printButton = findViewById(R.id.gallery_print_shop_button);
            printButton.setOnClickListener(new GalleryViewClickListener(this));
            T item = getCurrentDescriptionItem();
            if (item != null) {
                isGalleryContent();
                showItem(item);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    public T getCurrentDescriptionItem() {
        return position < items.size() ? items.get(position) : lastItem;
    }

    protected boolean hasNextItem() {
        return position < items.size() - 1;
    }

    public boolean hasPreviousItem() {
        return position > 0;
    }

    /**
     * Busy while a progress dialog is up, for example while more items load.
     */
    @Override
    public boolean isBusy() {
        return progressDialog != null && progressDialog.isShowing();
    }

    protected void moveToNextItem() {
        if (!hasNextItem()) {
            return;
        }
        position++;
        flipperIndex = (flipperIndex + 1) % imageViews.length;
        T item = items.get(position);
        isFavorite = item instanceof DescriptionItem && ((DescriptionItem<?>) item).isFavorite();
        isGalleryContent();
        delayedRefresh(300);
        showNextItem(item);
    }

    protected void moveToPreviousItem() {
        if (!hasPreviousItem()) {
            return;
        }
        position--;
        flipperIndex = (flipperIndex - 1 + imageViews.length) % imageViews.length;
        T item = items.get(position);
        isFavorite = item instanceof DescriptionItem && ((DescriptionItem<?>) item).isFavorite();
        isGalleryContent();
        delayedRefresh(300);
        showPreviousItem(item);
    }

    protected void showNextItem(T item) {
        showItem(item);
    }

    protected void showPreviousItem(T item) {
        showItem(item);
    }

    /**
     * Puts the item into the image view at flipperIndex and shows it; the play button is offered for
     * videos and the print shop for pictures. While a TV is connected, the item is shown on it too.
     */
    void showItem(T item) {
        if (item instanceof MediaDescriptionItem && castManager.isCasting()) {
            castManager.setMediaItem((MediaDescriptionItem) item);
        }
        runOnUiThread(() -> {
            setDefaultThumbnailToFlipperView();
            flipper.setDisplayedChild(flipperIndex);
            playButton.setVisibility(item instanceof MovieDescriptionItem ? View.VISIBLE : View.GONE);
            printButton.setVisibility(item instanceof PictureDescriptionItem ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.getTitle())) {
                setActionBarTitle(item.getTitle());
            }
        });
    }

    /**
     * Shows the current item's picture at the screen's size: the cloud's preview of an item with no
     * local file, else the phone's file (by its content uri on the scoped phone).
     */
    void setDefaultThumbnailToFlipperView() {
        T item = getCurrentDescriptionItem();
        if (!(item instanceof DescriptionItem) || imageViews.length == 0) {
            return;
        }
        DescriptionItem<?> descriptionItem = (DescriptionItem<?>) item;
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        if (TextUtils.isEmpty(descriptionItem.getLocalFilePath())) {
            imageLoader.loadItemPreview(this, descriptionItem.toCloudPhoto(fileContentMapper, true), width, height, R.drawable.asset_thumbnail_placeholder, imageViews[flipperIndex]);
        } else {
            imageLoader.loadFileImage(this, new File(descriptionItem.getLocalFilePath()), descriptionItem.getUri(), width, height, R.drawable.asset_thumbnail_placeholder, imageViews[flipperIndex]);
        }
    }

    /**
     * Re-shows the current thumbnail after ms milliseconds; a newer request replaces a pending one.
     */
    protected void delayedRefresh(int ms) {
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, ms);
    }

    /**
     * True for photos and videos. Also brings the favorite menu entry in line with isFavorite.
     */
    protected boolean isGalleryContent() {
        runOnUiThread(new GalleryViewFavoriteMenuRunnable(this));
        return getCurrentDescriptionItem() instanceof MediaDescriptionItem;
    }

    void onPlayClick() {
        T item = getCurrentDescriptionItem();
        if (item != null) {
            openDetailIntent(item);
        }
    }

    /**
     * Opens the item with the app's open action, which plays videos and shows other files.
     */
    protected void openDetailIntent(T item) {
        if (item instanceof DescriptionItem) {
            currentAction = openItemActionCreator.create(this, (DescriptionItem) item, R.id.context_open);
            currentAction.execute(bundleHelperProvider.get().buildDetailsBundle((DescriptionItem) item, false, ((DescriptionItem) item).getFileType()), this);
        }
    }

    /**
     * The open action's answer for a linked item: a video plays in the phone's player as the app's
     * lists play one outside a gallery, from its cached copy, else streamed from the cloud.
     */
    void openLinkedItem(DescriptionItem item, boolean isMedia) {
        if (isMedia && item instanceof MovieDescriptionItem) {
            movieVisitor = descriptionFilesVisitorFactory.create(new SearchContentArgs(this, item.getMimeType()), position, null, intentBuilder, localFileDao);
            movieVisitor.showMovie((MovieDescriptionItem) item, null);
        }
    }

    void onPrintShopClick(View view) {
        T item = getCurrentDescriptionItem();
        if (item instanceof DescriptionItem) {
            PrintShopOptions.Builder builder = new PrintShopOptions.Builder();
            builder.setActivity(this);
            builder.setItems(Collections.singletonList((DescriptionItem) item));
            builder.setSource("Gallery");
            printShopHelper.startPrintShop(builder.build());
        }
    }

    @Override
    protected void refreshViews(boolean isMandatory) {
        if (isMandatory) {
            delayedRefresh(0);
        }
    }

    @Override
    protected void setUpViews(Constants.AuthResponseStage authResponseStage, boolean configLoaded) {
        delayedRefresh(0);
    }
}

/*
 * Shows a photo or video reached by a deep link: onCreate strips a type prefix from the URL extra,
 * looks the item up by content token and loads its hero image, or shows an error dialog whose
 * button starts the default action. Tapping the play indicator runs a movie through a local cache
 * validator; its callbacks open the item with the opener and visitor built in onCreate, or show a
 * size error. The injected fields must be set before onCreate, which uses them directly, and the
 * QueryHost methods are stubs.
 */
package com.bridato.syncdrive.android.ui.deeplinking;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidator;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.widget.ZoomableImageView;
import com.bridato.syncdrive.android.ui.util.DescriptionImageLoader;
import com.tracfone.simple.cloud.R;

import app.compat.BundleFactory;
import app.options.Options;
import app.contentview.ItemOpener;
import app.contentview.SharePresenterFactory;
import app.details.DescriptionFilesVisitorFactory;
import app.details.DescriptionFilesVisitor;
import app.album.cache.GalleryIntentBuilder;

import javax.inject.Inject;

public class PhotosAndVideosDeeplinkingActivity extends BaseActivity implements
        DialogInterface.OnClickListener, LocalCacheValidator.ValidatorListener, QueryHost {

    /**
     * Built in onCreate only for a valid item; onValidated and onNotCached pass it to the
     * ItemOpener.
     */
    private DescriptionFilesVisitor descriptionFilesVisitor;

    @Inject
    GalleryIntentBuilder galleryIntentBuilder;

    protected ZoomableImageView imageView;

    private DescriptionItem descriptionItem;

    protected ProgressBar progressBar;

    protected ItemOpener itemOpener;

    private ImageView imageIndicator;

    @Inject
    DescriptionImageLoader mediaLoader;

    @Inject
    DialogFactory dialogFactory;

    @Inject
    ActivityLauncher2 navigator;

    @Inject
    SharePresenterFactory presenterFactory;

    @Inject
    Options options;

    @Inject
    LocalCacheValidatorFactory castObjectFactory;

    @Inject
    DescriptionFilesVisitorFactory mediaPresenterFactory;

    @Inject
    BundleFactory bundleFactory;

    @Inject
    LocalFileDao localFileDao;

    @Inject
    DescriptionItemLoader itemRepository;

    private LocalCacheValidator localCacheValidator;

    /**
     * Holds the deep-link URL extra after the type prefix is stripped; it is the content token
     * used for the lookup.
     */
    String deepLinkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_video_deep_linking_view);
        final Intent intent = getIntent();
        imageIndicator = (ImageView) findViewById(R.id.dl_play_indicator);
        imageView = (ZoomableImageView) findViewById(R.id.dl_image_view);
        progressBar = (ProgressBar) findViewById(R.id.dl_progress);
        if (intent != null) {
            // If the extra is missing, deepLinkUrl is null and the 106 and 107 cases throw
            // NullPointerException on replace.
            deepLinkUrl = getIntent().getStringExtra("deepLinkUrl");
            int constant = intent
                    .getIntExtra("deepLinkConstant", -1);
            // Without the constant extra the value is -1, so the URL is left unchanged, as for any
            // value but 106 or 107. replace removes every occurrence, so with 106 "a/photo/b"
            // becomes "a/b".
            switch (constant) {
                case 106:
                    deepLinkUrl = deepLinkUrl.replace("photo/", "");
                    break;
                case 107:
                    deepLinkUrl = deepLinkUrl.replace("video/", "");
                    break;

            }
            descriptionItem = itemRepository
                    .getDescriptionItemByContentToken(deepLinkUrl);
            // A missing item, or one that is neither a picture nor a movie, such as a song, leads
            // to the error dialog.
            boolean isPictureItemValid = descriptionItem != null
                    && ((descriptionItem instanceof PictureDescriptionItem) || (descriptionItem instanceof MovieDescriptionItem));
            if (isPictureItemValid) {
                descriptionFilesVisitor = mediaPresenterFactory.create(this, -1, null, galleryIntentBuilder, localFileDao);
                itemOpener = presenterFactory.createPresenter(this, localFileDao);
                // The play indicator shows only for movies, and its click handler below casts the
                // item to MovieDescriptionItem.
                imageIndicator.setVisibility(descriptionItem instanceof MovieDescriptionItem ? View.VISIBLE : View.GONE);
                mediaLoader.loadHeroImage(this,
                        descriptionItem, imageView, progressBar);

            } else {
                // This activity is the dialog's listener, so its button is handled by
                // onClick(DialogInterface, int).
                DialogDetails details = new DialogDetails(this, DialogDetails.MessageType.ERROR,
                        getString(R.string.error_dialog_title),
                        getString(R.string.content_not_found_title), getString(R.string.ok),
                        this);
                Dialog dialog = dialogFactory.createLegacyAlertDialog(details);
                dialog.setCancelable(false);
                dialog.show();
            }
        } else {
            // finish() does not return early, so the click listener below is still attached.
            finish();
        }
        imageIndicator.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openMovieDetails(PhotosAndVideosDeeplinkingActivity.this, (MovieDescriptionItem) descriptionItem);
            }
        });
    }

    /**
     * Keeps the validator in localCacheValidator until validateItem reports back through onValidated or
     * onNotCached, which both set it back to null.
     */
    static void openMovieDetails(
            final PhotosAndVideosDeeplinkingActivity photosAndVideosDeeplinkingActivity,
            MovieDescriptionItem descriptionlItem) {
        photosAndVideosDeeplinkingActivity.localCacheValidator = photosAndVideosDeeplinkingActivity.castObjectFactory
                .create(photosAndVideosDeeplinkingActivity, R.id.context_open,
                        photosAndVideosDeeplinkingActivity.localFileDao);
        photosAndVideosDeeplinkingActivity.localCacheValidator.validateItem(descriptionlItem);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The action is read before the options check, so a missing options field throws only
        // after getDefaultAction has run, and before any intent starts.
        String action = intentActivityManager.getDefaultAction();
        if (options == null) {
            throw new NullPointerException();
        }
        Intent albumIntent = new Intent(action);
        intentActivityManager.startActivity(albumIntent);
        dialog.dismiss();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens the gallery view pager on the tab numbered 102 with adapter type GALLERY,
        // then finishes this activity.
        if (android.R.id.home == item.getItemId()) {
            if (options == null) {
                throw new NullPointerException();
            }
            Intent intent = new Intent(this, GridListViewPager.class);
            // The bundle is built with new Bundle(), but a missing bundleFactory still throws
            // here.
            if (bundleFactory == null) {
                throw new NullPointerException();
            }
            Bundle extras = new Bundle();
            extras.putString("adapter_type", "GALLERY");
            extras.putInt("tab_name", 102);
            intent.putExtras(extras);
            startActivity(intent);
            finish();
        }
        // Returns false even after handling Home, which lets normal menu processing go on.
        return false;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics session is stopped on every pause and restarted on every resume, so it
        // runs only while the activity is in the foreground.
        analyticsSessionStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsSessionStart();
    }

    @Override
    public void setSelectionMode(boolean set) {
        // Nothing to do
    }

    @Override
    public boolean isSelectionMode() {
        return false;
    }

    @Override
    public void clearSelection() {
        // Nothing to do
    }

    @Override
    public void reload() {
        // Nothing to do
    }

    /**
     * No query backs this screen, so both query methods return null.
     */
    @Override
    public QueryDto getQuery(String id) {
        return null;
    }

    @Override
    public String getQueryTitle() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onValidated(int viewId, DescriptionItem descriptionItem, final Object params) {

        // Opens the item loaded in onCreate, not the descriptionItem parameter, then drops the
        // validator.
        itemOpener.open(this.descriptionItem, descriptionFilesVisitor);
        localCacheValidator = null;
    }

    @Override
    public void onNotCached(int viewId, DescriptionItem descriptionItem, Object params) {

        // With a null item nothing is opened, but the validator is still cleared.
        if (descriptionItem != null) {
            long size = descriptionItem.getSize();
            long mSongSizeLimit = mApiConfigManager.getSongSizeLimit();
            // The size is divided by 1024 with integer division and compared to the limit; equal
            // counts as too large. Example: size 2048000 gives 2000, so a limit of 2000 shows the
            // error and 2001 opens the item.
            if (size / 1024 >= mSongSizeLimit) {
                navigator.showSongTooLargeError(descriptionItem);
            } else {
                itemOpener.open(this.descriptionItem, descriptionFilesVisitor);
            }
        }
        localCacheValidator = null;
    }

    @Override
    public String getContentType() {
        // Nothing to do
        return null;
    }

}

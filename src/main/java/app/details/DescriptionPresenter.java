/*
 * Binds each kind of description item into a ContentViewHolder, setting its title, status text,
 * selection state, overlays and thumbnail. Each show method overrides CachableDescriptionVisitor
 * and is called once per item. Most begin by clearing the favourite overlay, then fill the title
 * and status only when the holder has those views, then load an image. Thumbnails come from a
 * local file, from a cloud preview keyed by a URI that createUriString builds, or, for gallery
 * albums, from AlbumImageCache. An uncached album cover is looked up in the background through
 * CoroutinesUtils and posted back to the icon. All binds share one thumbnail size, which
 * setThumbnailSize can change.
 */
package app.details;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import app.common.CommonHelpers;
import app.album.cache.AlbumImageCache;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailSizeCalculator;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.CoroutinesUtils;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.widget.DecoratedRecyclingImageView;
import com.bridato.syncdrive.android.ui.util.DescriptionImageLoader;
import com.bridato.syncdrive.android.ui.util.DimensionProvider;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.minonia.syncdrive.android.image.cache.MediaImage;
import com.tracfone.simple.cloud.R;

import javax.inject.Provider;

import java.io.File;

/**
 * Uses the inherited fields context, logger, imageLoader, contentMapper, configManager,
 * thumbnailSize, uiHelper and activityContext alongside the presenter-specific fields declared
 * below.
 */
public class DescriptionPresenter extends CachableDescriptionVisitor {
    /**
     * Loads the large header image, used only in showPicture and showMovie for the holder at
     * position 0.
     */
    private final DescriptionImageLoader heroImageHelper;
    /**
     * The same Context that is passed to the superclass. Image loads go through this field, while
     * the constructor's resource lookups read the inherited context.
     */
    private final Context presenterContext;
    /**
     * Kept so that setThumbnailSize can recompute thumbnailSize after construction.
     */
    private final ThumbnailSizeCalculator thumbnailSizer;
    /**
     * Formats document creation dates for the status line in showDocument.
     */
    private final ConverterUtil dateFormatter;

    /**
     * Read once in the constructor; showSongGroups formats it with the group's element count.
     */
    private final String trackCountFormat;
    /**
     * Serves cached gallery album covers and resolves uncached ones in showGalleryAlbums.
     */
    private AlbumImageCache albumImageCache;
    /**
     * Launches the background cover lookup in showGalleryAlbums.
     */
    private final CoroutinesUtils coroutinesUtils;

    /**
     * Set once from ActivityLauncher2.isEnabled() and never changed afterwards. It only chooses
     * between the two layout paths in showSong.
     */
    private boolean compactMode;

    /**
     * The superclass constructor must already have set context, because thumbnailSize and
     * trackCountFormat below are both read through this.context.
     */
    public DescriptionPresenter(Context context, Logger logUtils, ApiConfigManager cfg, Provider<ThumbnailCacheManager> thumbnailCacheManager, ThumbnailSizeCalculator thumbnailSizer,
                            DimensionProvider dimensionProvider, ActivityLauncher2 asl, ConverterUtil dateFormatter, DescriptionImageLoader imgLoaderh, ImageLoader imgLoader, AlbumImageCache albumImageCache, FileContentMapper fcm, CoroutinesUtils coroutinesUtils) {
        super(context, logUtils, cfg, thumbnailCacheManager, dimensionProvider, asl, imgLoader, fcm);
        this.presenterContext = context;
        this.thumbnailSizer = thumbnailSizer;
        this.dateFormatter = dateFormatter;
        this.heroImageHelper = imgLoaderh;
        this.compactMode = asl.isEnabled();
        // Starts from the grid_size dimension; setThumbnailSize can replace it later.
        this.thumbnailSize = thumbnailSizer.getThumbnailSize(this.context, R.dimen.grid_size);
        this.albumImageCache = albumImageCache;
        this.coroutinesUtils = coroutinesUtils;
        this.trackCountFormat = this.context.getString(R.string.no_of_tracks);
    }

    private String createUriString(String scheme, String groupUid, int reposHash) {
        String uriString = String.format("%s%d/%s", new Object[] {scheme, Integer.valueOf(reposHash), groupUid});
        this.logger.debug("d.e.c.a.a.j.a.f", "createUriString returning: %s", new Object[] {uriString});
        return uriString;
    }

    /**
     * Picks the image source from the local path. A null or empty path loads a cloud preview built
     * from the item; otherwise the local file is loaded together with its Uri. Both branches use
     * the square thumbnailSize and the same placeholder.
     */
    private void loadImage(DescriptionItem item, ContentViewHolder holder) {
        if(TextUtils.isEmpty(item.getLocalFilePath())) {
            ImageView imageView = holder.icon;
            // toCloudPhoto may throw for an item it cannot map. The catch logs the error and still
            // loads the placeholder resource, so the icon is always given an image.
            try {
                this.imageLoader.loadItemPreview(this.presenterContext, item.toCloudPhoto(this.contentMapper, true), this.thumbnailSize, this.thumbnailSize, R.drawable.asset_thumbnail_placeholder, imageView);
                return;
            }
            catch(Exception exception) {
                this.logger.error("d.e.c.a.a.j.a.f", "The DescriptionItem could not be parsed to MediaImage.", exception, new Object[0]);
                this.imageLoader.loadResourceImage(this.presenterContext, R.drawable.asset_thumbnail_placeholder, this.thumbnailSize, this.thumbnailSize, imageView);
            }
        }
        else {
            String localFilePath = item.getLocalFilePath();
            Uri imageUri = item.getUri();
            ImageView imageView = holder.icon;
            this.logger.debug("d.e.c.a.a.j.a.f", "loading local image - Uri: %s", new Object[] {imageUri});

            this.imageLoader.loadFileImage(this.presenterContext, new File(localFilePath), imageUri, this.thumbnailSize, this.thumbnailSize, R.drawable.asset_thumbnail_placeholder, imageView);
        }
    }

    /**
     * Acts only when the leading view is a DecoratedRecyclingImageView. Collection category 2
     * turns the extra decoration on and every other value turns it off, so each bind sets the flag
     * explicitly.
     */
    void updateCollectionOverlay(ContentViewHolder holder, GroupDescriptionItem item) {
        if(holder.getLeadingView() != null) {
            if(holder.getLeadingView() instanceof DecoratedRecyclingImageView) {
                if(item.getCollectionCategory() == 2){
                    ((DecoratedRecyclingImageView)holder.getLeadingView()).setShowExtra(true);
                } else {
                    ((DecoratedRecyclingImageView)holder.getLeadingView()).setShowExtra(false);
                }
            }
        }
    }

    /**
     * The argument fills the same calculator slot that the constructor fills with
     * R.dimen.grid_size. Only binds made after this call use the new size.
     */
    public void setThumbnailSize(int thumbnailSize) {
        this.thumbnailSize = this.thumbnailSizer.getThumbnailSize(this.presenterContext, thumbnailSize);
    }

    /**
     * Sets both the Facebook marker and the labels to the same value. A holder whose leading view
     * is any other type is left unchanged.
     */
    void setAlbumTitleVisibility(ContentViewHolder holder, boolean visible) {
        if(holder.getLeadingView() != null) {
            if(holder.getLeadingView() instanceof DecoratedRecyclingImageView) {
                ((DecoratedRecyclingImageView)holder.getLeadingView()).setShowFacebook(visible);
                ((DecoratedRecyclingImageView)holder.getLeadingView()).setLabelsVisible(visible);
                return;
            }
        }
    }

    /**
     * The favourite overlay and leading selection are reset first, so the overlay can come back on
     * only through the isFavItemType check at the end.
     */
    @Override
    public void showSongGroups(SongGroupsDescriptionItem item, ContentViewHolder holder, boolean isSelectable) {
        this.requireHolder(holder, -16777216);
        this.setFavoriteOverlay(holder, false);
        holder.setLeadingSelected(false);
        if(holder.getLeadingView() != null) {
            holder.setLeadingText(item.getDisplayedTitle());
        }
        if(holder.getStatusView() != null) {
            holder.setStatusText(String.format(this.trackCountFormat, new Object[] {Integer.valueOf(item.getNumberOfElements())}));
        }
        if(holder.icon != null) {
            // The art path selects one of three loaders. An empty path shows the song placeholder.
            // An http or https URL goes through loadCloudPhoto with a description item built from
            // that URL. Any other value is loaded as a local path.
            String songGrpAlbumArt = item.getAlbumArtPath(this.configManager, false);
            if(TextUtils.isEmpty(songGrpAlbumArt)) {
                this.loadImage(holder.icon, R.drawable.asset_placeholder_song_overlay, this.thumbnailSize, this.thumbnailSize);
            }
            else if((songGrpAlbumArt.startsWith("http:")) || (songGrpAlbumArt.startsWith("https:"))) {
                this.loadCloudPhoto(this.createDescriptionItem(songGrpAlbumArt, songGrpAlbumArt, item.getLinkItem()), this.thumbnailSize, this.thumbnailSize, R.drawable.asset_placeholder_song_overlay, holder.icon);
            }
            else {
                this.imageLoader.loadPathImage(this.presenterContext, item.getAlbumArtPath(this.configManager, false), holder.icon);
            }
        }

        holder.setSelectionState(item.isSelected());
        holder.setOverlayVisible(false);
        if(item.isFavItemType) {
            this.setFavoriteOverlay(holder, true);
        }
    }

    /**
     * Binds a video collection. Its status shows the bare element count, and only non-empty
     * collections get a cover.
     */
    @Override
    public void showVideoCollections(VideoCollectionsDescriptionItem item, ContentViewHolder holder) {
        // Stays 0 when the item has no repository path, so every such item gets the hash segment 0
        // in its URI.
        int hashCode = 0;
        this.requireHolder(holder, -16777216);
        this.setFavoriteOverlay(holder, false);
        holder.setLeadingSelected(false);
        this.updateCollectionOverlay(holder, item);
        if(holder.getLeadingView() != null) {
            holder.setLeadingText(item.getDisplayedTitle());
        }

        if(holder.getStatusView() != null) {
            holder.setStatusText(String.valueOf(item.getNumberOfElements()));
        }

        // For a non-empty collection, the URI built from the group UID is passed to
        // createDescriptionItem as both of its first two arguments, and loadCloudPhoto fetches the
        // cover from that item.
        if(item.getNumberOfElements() > 0) {
            if(item.getReposPath() != null) {
                hashCode = item.getReposPath().hashCode();
            }

            String groupUid = this.createUriString("playlist://video/", item.getGroupUID(), hashCode);
            this.loadCloudPhoto(this.createDescriptionItem(groupUid, groupUid, item.getLinkItem()), this.thumbnailSize, this.thumbnailSize, R.drawable.asset_filetype_default, holder.icon);
        }
        else {
            this.loadImage(holder.icon, R.drawable.asset_placeholder_video, this.thumbnailSize, this.thumbnailSize);
        }

        holder.setSelectionState(item.isSelected());
        holder.setOverlayVisible(false);
    }

    /**
     * Binds a gallery album. It handles the Facebook title suffix and takes the cover from
     * AlbumImageCache instead of loadCloudPhoto.
     */
    @Override
    public void showGalleryAlbums(GalleryAlbumsDescriptionItem item, ContentViewHolder holder) {
        String albumName = item.getDisplayedTitle();
        String albumCount = String.valueOf(item.getNumberOfElements());
        int reposHash = 0;
        this.requireHolder(holder, -16777216);
        this.setFavoriteOverlay(holder, false);
        holder.setLeadingSelected(false);
        this.updateCollectionOverlay(holder, item);
        holder.setFavoriteVisible(false);

        // A name with the Facebook suffix is shown stripped and switches the marker and labels on;
        // any other name switches both off explicitly.
        if(holder.getLeadingView() != null && albumName != null) {
            if(activityContext.hasFbSuffix(albumName)){
                String title = activityContext.stripFbSuffix(albumName);
                holder.setLeadingText(title);
                setAlbumTitleVisibility(holder, true);
                logger.debug("d.e.c.a.a.j.a.f", CommonHelpers.concatStrings("Album Title: ", albumName));
            } else {
                holder.setLeadingText(albumName);
                setAlbumTitleVisibility(holder, false);
            }
        }

        if(holder.getStatusView() != null) {
            holder.setStatusText(albumCount);
        }

        if(item.getNumberOfElements() > 0) {
            if(item.getReposPath() != null) {
                reposHash = item.getReposPath().hashCode();
            }

            String groupUri = this.createUriString("gallery://picture/", item.getGroupUID(), reposHash);
            if(groupUri.startsWith("gallery://picture/")) {
                // Describes a request for one entry (start 1, count 1) of the album, sorted by
                // versionCreated descending, of type image-video. The same holder object is passed
                // to both loadMediaImage and getCachedMediaImage.
                PlaylistItemHolder playlistItem = new PlaylistItemHolder();
                PlaylistDefinitionParameters parameters = new PlaylistDefinitionParameters();
                parameters.setSpecificPlaylistUID(item.getGroupUID());
                parameters.setCount(1);
                parameters.setStart(1);
                SortInfoDto sortOption = new SortInfoDto();
                sortOption.setField("versionCreated");
                sortOption.setSortType("desc");
                parameters.setSort(sortOption);
                parameters.setType("image-video");
                playlistItem.setPlaylistParameters(parameters);
                playlistItem.setPosition(this.thumbnailSize);
                playlistItem.setCount(R.drawable.asset_thumbnail_placeholder);
                playlistItem.setImageView(holder.icon);
                // A cover resolved on an earlier bind is stored on the item itself, so a later
                // bind of the same item loads it directly without a lookup.
                MediaImage mediaImage = item.mediaImage;
                if (mediaImage != null) {
                    albumImageCache.loadMediaImage(playlistItem, mediaImage);
                }
                else {
                    // The placeholder is loaded first so that the icon shows something while the
                    // background lookup runs.
                    this.loadImage(holder.icon, R.drawable.asset_thumbnail_placeholder, this.thumbnailSize, this.thumbnailSize);
                    // No cached cover yet: resolve it off the UI thread, keep it on the item and load it
                    coroutinesUtils.launchWithIO(() -> {
                        // The result is stored even when it is null, so an album whose cover
                        // cannot be resolved is looked up again on its next bind.
                        MediaImage resolved = albumImageCache.getCachedMediaImage(playlistItem);
                        item.mediaImage = resolved;
                        ImageView icon = holder.icon;
                        if (resolved != null && icon != null) {
                            // Posting through the icon runs the image load on the thread that owns
                            // the view, not on the IO thread that did the lookup.
                            icon.post(() -> albumImageCache.loadMediaImage(playlistItem, resolved));
                        }
                        return null;
                    });
                }
            }
            else {
                this.loadCloudPhoto(this.createDescriptionItem(groupUri, groupUri, item.getLinkItem()), this.thumbnailSize, this.thumbnailSize, R.drawable.asset_thumbnail_placeholder, holder.icon);
            }
        }
        else {
            this.loadImage(holder.icon, R.drawable.asset_placeholder_photo, this.thumbnailSize, this.thumbnailSize);
        }

        holder.setSelectionState(item.isSelected());
        holder.setOverlayVisible(false);
        // String concatenation turns a null album name into the text null, giving for example
        // "Album null : Count 3".
        this.setDescription(holder, "Album " + albumName + " : Count " + albumCount);
    }

    /**
     * Only resets the shared holder state; the generic item gets no text and no image.
     */
    @Override
    public void showDescription(DescriptionItem item, ContentViewHolder holder) {
        this.setFavoriteOverlay(holder, false);
        holder.setLeadingSelected(false);
        this.requireHolder(holder, -16777216);
        holder.setOverlayVisible(false);
    }

    /**
     * Binds a photo. Favourite entries also get a title and count, and the holder at position 0
     * can also get a hero image.
     */
    @Override
    public void showPicture(PictureDescriptionItem item, ContentViewHolder holder) {
        this.requireHolder(holder, -16777216);
        holder.setLeadingSelected(false);
        // The default description, which the favourite branch below replaces.
        this.setDescription(holder, "Photo : " + item.getFileName());

        // A favourite entry shows its title and element count, and its description becomes "title
        // : Count n" instead of the photo file name.
        if(item.isfavItemType()) {
            String title = item.getDisplayedTitle();
            String countStr = String.valueOf(item.getNumberOfElements());
            this.setFavoriteOverlay(holder, true);
            if(holder.getLeadingView() != null) {
                holder.setLeadingText(title);
            }

            if(holder.getStatusView() != null) {
                holder.setStatusText(countStr);
            }

            this.setDescription(holder, title + " : Count " + countStr);
        }
        else {
            this.setFavoriteOverlay(holder, false);
        }

        this.loadImage(item, holder);

        // The hero image loads only when all three conditions hold: the holder has a hero view,
        // the item is flagged as the album hero, and the holder is at position 0.
        if(holder.getHeroImage() != null && item.isAlbumHeroImage() && holder.getPosition() == 0) {
            this.heroImageHelper.loadHeroImage(this.presenterContext, item, holder.getHeroImage(), holder.getProgressBar());
        }

        holder.setSelectionState(item.isSelected());
        holder.setOverlayVisible(false);
        holder.setFavoriteVisible(false);
    }

    @Override
    public void showPictureAlbums(PictureAlbumsDescriptionItem item, ContentViewHolder holder) {
        // Stays 0 when there is no repository path, as in showVideoCollections, so the URI then
        // contains the segment 0.
        int reposHash = 0;
        this.requireHolder(holder, -16777216);
        this.setFavoriteOverlay(holder, false);
        holder.setLeadingSelected(false);
        holder.setFavoriteVisible(false);
        if(holder.getLeadingView() != null) {
            holder.setLeadingText(item.getDisplayedTitle());
        }

        if(holder.getStatusView() != null) {
            holder.setStatusText(String.valueOf(item.getNumberOfElements()));
        }

        if(item.getNumberOfElements() > 0) {
            if(item.getReposPath() != null) {
                reposHash = item.getReposPath().hashCode();
            }

            String groupUri = this.createUriString("playlist://picture/", item.getGroupUID(), reposHash);
            this.loadCloudPhoto(this.createDescriptionItem(groupUri, groupUri, item.getLinkItem()), this.thumbnailSize, this.thumbnailSize, R.drawable.asset_thumbnail_placeholder, holder.icon);
        }
        else {
            this.loadImage(holder.icon, R.drawable.asset_thumbnail_placeholder, this.thumbnailSize, this.thumbnailSize);
        }

        holder.setSelectionState(item.isSelected());
        holder.setOverlayVisible(false);
    }

    /**
     * Unlike most show methods, this one calls neither requireHolder nor setLeadingSelected. The
     * icon is chosen from the file extension, with asset_filetype_default passed as the default
     * resource.
     */
    @Override
    public void showNotSupported(NotSupportedDescriptionItem item, ContentViewHolder holder) {
        this.setFavoriteOverlay(holder, false);
        if(holder.getLeadingView() != null) {
            holder.setLeadingText(item.getDisplayedTitle());
        }

        if(holder.getStatusView() != null) {
            holder.setStatusText(" ");
        }

        this.setIconForExtension(holder, item, R.drawable.asset_filetype_default);
        this.updateFavorite(item, holder);
        holder.setOverlayVisible(false);
    }

    @Override
    public void showFolder(FolderDescriptionItem item, ContentViewHolder holder) {
        this.setFavoriteOverlay(holder, false);
        holder.setLeadingSelected(false);
        holder.setFavoriteVisible(false);
        if(holder.getLeadingView() != null) {
            // The folder prefix string and the configured folder title setting are both passed,
            // and getDisplayedTitle builds the shown title from them.
            String directoryName = uiHelper.getText(R.string.handset_folder_prefix).toString();
            holder.setLeadingText(item.getDisplayedTitle(directoryName, this.configManager.getFolderTitleConfig()));
        }

        if(holder.getStatusView() != null) {
            holder.setStatusText(" ");
        }

        this.setImageResource(holder, R.drawable.asset_filetype_folder);
        holder.setSelectionState(item.isSelected());
        holder.setOverlayVisible(false);
    }

    @Override
    public void showDocument(DocumentDescriptionItem item, ContentViewHolder holder) {
        this.requireHolder(holder, -16777216);
        this.setFavoriteOverlay(holder, false);
        holder.setLeadingSelected(false);
        holder.setFavoriteVisible(false);
        if(holder.getLeadingView() != null) {
            holder.setLeadingText(item.getDisplayedTitle());
        }

        if(holder.getStatusView() != null) {
            // The status line shows the creation date, formatted by the injected ConverterUtil.
            holder.setStatusText(item.getFormattedCreationDate(this.dateFormatter));
        }

        this.setIconForExtension(holder, item, R.drawable.asset_filetype_default);
        holder.setSelectionState(item.isSelected());
        this.updateFavorite(item, holder);
        holder.setOverlayVisible(false);
        if(holder.icon != null) {
            holder.icon.setContentDescription("Document");
        }
    }

    @Override
    public void showRepository(RepositoryDescriptionItem item, ContentViewHolder holder) {
        this.setFavoriteOverlay(holder, false);
        holder.setFavoriteVisible(false);
        if(holder.getLeadingView() != null) {
            String deviceName = null;
            // Only a device type exactly equal to DESKTOP uses the device display name. The
            // constant is written first so that a null device type simply fails the test.
            if("DESKTOP".equals(item.getDeviceType())) {
                deviceName = item.getDeviceDisplayName();
            }

            // A null or empty display name falls back to the repository name. That name is
            // relabelled through SyncDriveApplication when the inherited context is that class,
            // and shown unchanged otherwise.
            if(!TextUtils.isEmpty(deviceName)) {
                holder.setLeadingText(deviceName);
            }
            else {
                String repoName = item.getRepoName();
                holder.setLeadingText(this.context instanceof SyncDriveApplication ? ((SyncDriveApplication)this.context).getRepositoryLabel(repoName) : repoName);
            }
        }

        if(holder.getStatusView() != null) {
            holder.setStatusText(" ");
        }

        this.setImageResource(holder, R.drawable.asset_filetype_folder);
        this.updateFavorite(item, holder);
        holder.setOverlayVisible(false);
    }

    @Override
    public void showSong(SongDescriptionItem item, ContentViewHolder holder, boolean isSelectable) {
        holder.setLeadingSelected(false);
        // Compact mode replaces a null title or author with a single space and sets the title
        // without checking for a leading view. It writes the author to the status view if the
        // holder has one, otherwise to the caption. The other mode passes the values unchanged and
        // writes the author only to the caption.
        if(this.compactMode) {
            String title = item.getDisplayedTitle();
            String space = " ";
            if(title == null) {
                title = space;
            }
            holder.setLeadingText(title);

            String author = item.getAuthor();
            if(holder.getStatusView() != null) {
                if(author == null) {
                    author = space;
                }

                holder.setStatusText(author);
            }
            else if(holder.captionView != null) {
                if(author == null) {
                    author = space;
                }

                holder.setCaptionText(author);
            }
        }
        else {
            holder.setLeadingText(item.getDisplayedTitle());
            String author = item.getAuthor();
            if(holder.captionView != null) {
                holder.setCaptionText(author);
            }
        }

        this.setFavoriteOverlay(holder, false);
        // The song item itself is the cloud photo source, with the song overlay asset as its
        // placeholder.
        this.loadCloudPhoto(item, this.thumbnailSize, this.thumbnailSize, R.drawable.asset_placeholder_song_overlay, holder.icon);
        holder.setSelectionState(item.isSelected());
        this.updateFavorite(item, holder);
        holder.setOverlayVisible(false);
        if(holder.icon != null) {
            holder.icon.setContentDescription("Music");
        }
    }

    @Override
    public void showMovie(MovieDescriptionItem item, ContentViewHolder holder) {
        this.requireHolder(holder, -16777216);
        holder.setLeadingSelected(false);

        // A non-empty story identifier switches leading selection and the favourite view on and
        // the overlay off. The title then comes from getTitle rather than getDisplayedTitle.
        if(!TextUtils.isEmpty(item.getStoryIdentifier())) {
            holder.setLeadingSelected(true);
            holder.setLeadingText(item.getTitle());
            holder.setFavoriteVisible(true);
            holder.setOverlayVisible(false);
            this.setDescription(holder, "Story : " + item.getFileName());
        }
        else {
            holder.setFavoriteVisible(false);
            holder.setOverlayVisible(true);
            this.setDescription(holder, "Video : " + item.getFileName());
        }

        // Runs after the story branch, so for a favourite entry its title, count, description and
        // hidden overlay replace whatever that branch set.
        if(item.isfavItemType()) {
            String displayedTitle = item.getDisplayedTitle();
            String itemCount = String.valueOf(item.getNumberOfElements());
            this.setFavoriteOverlay(holder, true);
            holder.setOverlayVisible(false);
            if(holder.getLeadingView() != null) {
                holder.setLeadingText(displayedTitle);
            }

            if(holder.getStatusView() != null) {
                holder.setStatusText(itemCount);
            }

            this.setDescription(holder, displayedTitle + " : Count " + itemCount);
        }
        else {
            this.setFavoriteOverlay(holder, false);
        }

        this.loadImage(item, holder);
        holder.setSelectionState(item.isSelected());

        // Uses the same three-part hero condition as showPicture, but checks isAlbumHeroVideo.
        if(holder.getHeroImage() != null && item.isAlbumHeroVideo() && holder.getPosition() == 0) {
            this.heroImageHelper.loadHeroImage(this.presenterContext, item, holder.getHeroImage(), holder.getProgressBar());
        }
    }

    /**
     * Changes the favourite flag only on a DecoratedRecyclingImageView leading view. With no
     * leading view, or with any other view type, it does nothing.
     */
    void setFavoriteOverlay(ContentViewHolder holder, boolean showFavorite) {
        if(holder.getLeadingView() != null) {
            if(holder.getLeadingView() instanceof DecoratedRecyclingImageView) {
                ((DecoratedRecyclingImageView)holder.getLeadingView()).setShowFavorite(showFavorite);
            }
        }
        else {
            return;
        }
    }

    /**
     * No-op. The presenter binds items only and shows no loading state.
     */
    @Override
    public void setLoading(boolean loading) {
    }

    /**
     * Left empty; nothing held by this class is released here.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * Left empty; each show method sets the selection state per item through setSelectionState
     * instead.
     */
    public void setSelectable(boolean selectable) {
    }
}

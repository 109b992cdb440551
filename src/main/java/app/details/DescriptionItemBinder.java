/*
 * Fills the views of one recycled list or grid row (a ContentViewHolder) from one description
 * item, with one show method per item type. Each show method sets the title, subtitle, detail,
 * footer and status text, picks an icon or starts a photo load, and then copies the selection
 * state and, for several types, the favourite state. The small set helpers are shared by the show
 * methods, and each one skips a view the holder lacks, so one binder serves layouts that leave
 * some views out. The display mode, the thumbnail size and the album-art size are read in the
 * constructor, and track numbering is switched through its setter.
 */
package app.details;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.util.DimensionProvider;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.tracfone.simple.cloud.R;

import javax.inject.Provider;

/**
 * The fields context, configManager, uiHelper and activityContext used below are not declared
 * here; they are inherited from CachableDescriptionVisitor.
 */
public class DescriptionItemBinder extends CachableDescriptionVisitor {
    
    /**
     * Localized format string for the track count, read once in the constructor and filled with
     * the element count in showSongGroups.
     */
    private final String tracksCountFormat;
    private final ConverterUtil converterUtil;
    /**
     * Square pixel size requested for picture and movie thumbnails; the constructor shows how it
     * is derived.
     */
    private final int gridSize;
    
    /**
     * Copied once from activityConfig.isEnabled() and never changed afterwards. In list mode
     * setTitle keeps bold titles, documents put their size in the subtitle, and songs drop the
     * duration from the size label.
     */
    private boolean listMode;
    /**
     * False until setTrackNumbersEnabled is called; when true, showSong puts the track number in
     * front of each title.
     */
    private boolean trackNumbersEnabled;



    /**
     * Static, so every new binder overwrites the value seen by all instances; used as both width
     * and height when loading song-group album art.
     */
    private static int columnCount;

    public DescriptionItemBinder(Context context, Logger logger,
            ApiConfigManager deviceConfig, Provider<ThumbnailCacheManager> thumbnailLoader,
            ConverterUtil converterUtil, DeviceDetails modelRefresher, DimensionProvider uiUtils,
            ActivityLauncher2 activityConfig, WindowManager windowManager, ImageLoader imageLoader,
            FileContentMapper contentMapper) {
        // Passes every argument except converterUtil, modelRefresher and windowManager to the base
        // class, which must be set up first because the lines below read its context and
        // configManager fields.
        super(context, logger, deviceConfig, thumbnailLoader, uiUtils, activityConfig, imageLoader, contentMapper);

        this.converterUtil = converterUtil;

        listMode = activityConfig.isEnabled();

        modelRefresher.getId();
        tracksCountFormat = this.context.getString(R.string.no_of_tracks);

        // Stores the configured value in the shared static field; this depends on configManager
        // having been set by the super call.
        columnCount = configManager.getConfirmAfterMobileUploadSizeKb();
       
        // gridSize is the grid_size dimension times the display's scaledDensity, truncated toward
        // zero by the int cast: a dimension of 90.0 with a scaledDensity of 1.75 gives 157.5,
        // stored as 157.
        final Display display = windowManager.getDefaultDisplay();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.scaledDensity;
        final float dimension = this.context.getResources().getDimension(R.dimen.grid_size);
        gridSize = (int) (dimension * density);
    }

    /**
     * Takes effect on the next showSong call; rows that are already bound keep their titles until
     * they are bound again.
     */
    public void setTrackNumbersEnabled(boolean trackNumbersEnabled) {
        this.trackNumbersEnabled = trackNumbersEnabled;
    }
    
    /**
     * Writes into the status view, not the subtitle; list-mode documents use it to show the
     * creation date there.
     */
    void setCreationDate(com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder holder,
            String creationDate) {
        if (null != holder.getStatusView()) {
            holder.setStatusText(creationDate);
        }
    }

    /**
     * Leaves detail untouched when it is missing or GONE. A size of -1 or a null item clears the
     * text; any other size shows the item's own formatted size. The size argument only decides
     * whether text appears, so showSong passes 0 with a null item just to clear it.
     */
    void setSizeText(com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder holder, long size, DescriptionItem itemDescription) {
        if (null == holder.detail || View.GONE == holder.detail.getVisibility()) {
            return;
        }

        String sizeText = "";
        if (-1 != size && itemDescription != null) {
            sizeText = itemDescription.getFormattedSize(converterUtil);
            holder.detail.setText(sizeText);
        } else {
            holder.detail.setText("");
        }
    }
    
    /**
     * Unlike setSizeText, this helper writes the label even when detail is GONE; only a missing
     * view is skipped.
     */
    void setSizeLabel(com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder holder, String label) {
        if (null != holder.detail) {
            holder.detail.setText(label);
        }
    }

    /**
     * Because rows are recycled, the typeface is set on every call. A bold request always applies
     * DEFAULT_BOLD. In list mode a non-bold request keeps a typeface that is already bold and
     * resets anything else. Outside list mode the typeface always goes back to DEFAULT.
     */
    public void setTitle(com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder holder, String title, boolean bold) {
        if (null != holder.getLeadingView()) {
            holder.setLeadingText(title);
            if (bold) {
                holder.setLeadingTypeface(Typeface.DEFAULT_BOLD);
            } else if (listMode) {
                if (holder.getLeadingView() instanceof TextView) {
                    // Only a typeface whose style is exactly BOLD is kept; a null typeface or any
                    // other style, including bold italic, is reset to DEFAULT.
                    if ((((TextView) holder.getLeadingView()).getTypeface() == null)
                            || (Typeface.BOLD != ((TextView) holder.getLeadingView()).getTypeface()
                                    .getStyle())) {
                        ((TextView) holder.getLeadingView()).setTypeface(Typeface.DEFAULT);
                    }
                }
            } else {
                holder.setLeadingTypeface(Typeface.DEFAULT);
            }
        }
    }
    
    void setAuthorText(com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder holder, String text) {
        if (null != holder.footer) {
            holder.footer.setText(text);
        }
    }

    /**
     * Does nothing when the subtitle is missing or GONE. A null item, or an item whose formatted
     * creation date is null, clears the subtitle so that a recycled row shows no stale date.
     */
    void setCreationDateText(com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder holder, DescriptionItem itemDescription) {
        if (null != holder.subtitle && View.GONE != holder.subtitle.getVisibility()) {
            if (itemDescription == null) {
                holder.subtitle.setText("");
                return;
            }
            String creationDate = itemDescription.getFormattedCreationDate(converterUtil);
            if (null != creationDate) {
                holder.subtitle.setText(creationDate);
                return;
            }
            holder.subtitle.setText("");
        }
    }

    /**
     * Clears the image and rebuilds the icon's layout params through
     * activityContext.createLayoutParams, with a width of 0 and the list_height dimension as
     * height, then sets a left margin of list_margin_short. The result is cast to
     * MarginLayoutParams, so createLayoutParams must return that type or the cast throws.
     */
    void resetThumbnail(com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder holder) {
        if (null == holder.icon) {
            return;
        }
        holder.icon.setImageDrawable(null);
        ViewGroup.MarginLayoutParams params =  (ViewGroup.MarginLayoutParams) activityContext.createLayoutParams(holder.icon.getLayoutParams(), 0, uiHelper.getDimensionPixels(R.dimen.list_height), 16);
        params.setMargins(uiHelper.getDimensionPixels(R.dimen.list_margin_short), 0, 0, 0);
        holder.icon.setLayoutParams(params);
    }

    /**
     * No-op; this binder keeps no loading state.
     */
    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void showSongGroups(SongGroupsDescriptionItem songGroup,
            ContentViewHolder holder, boolean showThumbnail) {
        // Song groups show no date or size, so both helpers get null items to clear whatever a
        // recycled row still shows.
        setTitle(holder, songGroup.getDisplayedTitle(), false);
        setCreationDateText(holder, null);
        setSizeText(holder, -1, null);
        // String.format fills the no_of_tracks resource with the element count, so the resource
        // must hold one placeholder that accepts that count, or the call throws.
        String tracksText = String.format(tracksCountFormat, songGroup.getNumberOfElements());
        setAuthorText(holder, tracksText);
        if (null != holder.getStatusView()) {
            holder.setStatusText("");
        }
        if (showThumbnail) {
            if (holder.icon != null) {
                String thumbnailPath = songGroup.getAlbumArtPath(configManager, false);

                // Only http: or https: paths are loaded. For any other or empty path the icon
                // shows the song placeholder.
                if (!TextUtils.isEmpty(thumbnailPath) && (thumbnailPath.startsWith("http:") || thumbnailPath.startsWith("https:"))) {
                    // Wraps the URL in a temporary item, passing it as both path arguments
                    // together with the group's link item, and loads it at columnCount by
                    // columnCount with the song placeholder.
                    DescriptionItem albumArtItem = createDescriptionItem(thumbnailPath, thumbnailPath, songGroup.getLinkItem());
                    loadCloudPhoto(albumArtItem, columnCount, columnCount, R.drawable.asset_placeholder_song, holder.icon);
                } else {
                    setImageResource(holder, R.drawable.asset_placeholder_song);
                }
            }
        } else {
            resetThumbnail(holder);
        }
        // Progress visibility follows isFavItemType; both branches are needed because a recycled
        // row may still carry the other state.
        holder.setSelectionState(songGroup.isSelected());
        if(songGroup.isFavItemType) {
            holder.setProgressVisible(true);
        } else {
            holder.setProgressVisible(false);
        }
    }


    /**
     * Video collections, gallery albums and picture albums are bound the same way: the generic
     * title, date and size, a cleared footer and status, and a fixed folder icon.
     */
    @Override
    public void showVideoCollections(VideoCollectionsDescriptionItem videoCollections,
            ContentViewHolder holder) {
        setTitle(holder, videoCollections.getDisplayedTitle(), false);
        setCreationDateText(holder, videoCollections);
        setSizeText(holder, videoCollections.getSize(), videoCollections);
        if (holder.footer != null) {
            holder.footer.setText("");
        }
        if (null != holder.getStatusView()) {
            holder.setStatusText("");
        }
        setImageResource(holder, R.drawable.asset_filetype_folder);
        holder.setSelectionState(videoCollections.isSelected());
    }

    @Override
    public void showGalleryAlbums(GalleryAlbumsDescriptionItem galleryAlbul,
            ContentViewHolder holder) {
        setTitle(holder, galleryAlbul.getDisplayedTitle(), false);
        setCreationDateText(holder, galleryAlbul);
        setSizeText(holder, galleryAlbul.getSize(), galleryAlbul);
        if (holder.footer != null) {
            holder.footer.setText("");
        }
        if (null != holder.getStatusView()) {
            holder.setStatusText("");
        }
        setImageResource(holder, R.drawable.asset_filetype_folder);
        holder.setSelectionState(galleryAlbul.isSelected());
    }

    @Override
    public void showDescription(DescriptionItem description, ContentViewHolder holder) {
        setTitle(holder, description.getDisplayedTitle(), false);
        setCreationDateText(holder, description);
        setSizeText(holder, description.getSize(), description);
        if (holder.footer != null) {
            holder.footer.setText("");
        }
        if (null != holder.getStatusView()) {
            holder.setStatusText("");
        }
        // The icon is chosen from the file extension, with asset_filetype_default passed as the
        // fallback; showNotSupported binds the same way.
        setIconForExtension(holder, description, R.drawable.asset_filetype_default);
        holder.setSelectionState(description.isSelected());
    }


    @Override
    public void showPicture(PictureDescriptionItem picture,
            ContentViewHolder holder) {
        setTitle(holder, picture.getDisplayedTitle(), false);
        setCreationDateText(holder, picture);
        // With a known size, the label is the formatted size, a comma and then width x height, so
        // a width of 640 and a height of 480 end the label with "640x480". With a size of -1 only
        // "640x480" appears. The %d placeholders need integer width and height, or String.format
        // throws.
        if (-1 != picture.getSize()) {
            String label = String.format("%s, %dx%d", picture.getFormattedSize(converterUtil), picture.getWidth(), picture.getHeight());
            setSizeLabel(holder, label);
        } else {
            setSizeLabel(holder, String.format("%dx%d", picture.getWidth(), picture.getHeight()));
        }
        if (holder.footer != null) {
            holder.footer.setText("");
        }
        if (null != holder.getStatusView()) {
            holder.setStatusText("");
        }
        // resId goes to loadCloudPhoto in the same position where showSongGroups passes its
        // placeholder drawable, and the photo is requested at gridSize by gridSize.
        int resId = resolveIconResId(holder, picture, R.drawable.asset_placeholder_photo);
        loadCloudPhoto(picture, gridSize, gridSize, resId, holder.icon);
        holder.setSelectionState(picture.isSelected());
        updateFavorite(picture, holder);
    }
    
    @Override
    public void showPictureAlbums(PictureAlbumsDescriptionItem pictureAlbum,
            ContentViewHolder holder) {
        setTitle(holder, pictureAlbum.getDisplayedTitle(), false);
        setCreationDateText(holder, pictureAlbum);
        setSizeText(holder, pictureAlbum.getSize(), pictureAlbum);
        if (holder.footer != null) {
            holder.footer.setText("");
        }
        if (null != holder.getStatusView()) {
            holder.setStatusText("");
        }
        setImageResource(holder, R.drawable.asset_filetype_folder);
        holder.setSelectionState(pictureAlbum.isSelected());
    }

    @Override
    public void showNotSupported(NotSupportedDescriptionItem unknownDescription,
            ContentViewHolder holder) {
        setTitle(holder, unknownDescription.getDisplayedTitle(), false);
        setCreationDateText(holder, unknownDescription);
        setSizeText(holder, unknownDescription.getSize(), unknownDescription);
        if (holder.footer != null) {
            holder.footer.setText("");
        }
        if (null != holder.getStatusView()) {
            holder.setStatusText("");
        }
        setIconForExtension(holder, unknownDescription, R.drawable.asset_filetype_default);
        holder.setSelectionState(unknownDescription.isSelected());

    }

    @Override
    public void showFolder(FolderDescriptionItem folder,
            ContentViewHolder holder) {
        // Unlike most show methods, the title is set last, after the icon is chosen by mode.
        setCreationDateText(holder, folder);
        setSizeText(holder, folder.getSize(), folder);
        if (holder.footer != null) {
            holder.footer.setText("");
        }
        if (null != holder.getStatusView()) {
            holder.setStatusText("");
        }
        // Mode 1 gets the folder icon and sets the title directly with the default typeface,
        // bypassing setTitle, so a bold title is not kept here even in list mode. Any other mode
        // gets the parent icon and goes through setTitle. Both branches build the name from
        // handset_folder_prefix and the conditional repository prefix in configManager.
        if (1 == folder.getMode()) {
            setImageResource(holder, R.drawable.asset_filetype_folder);
            String folderName = folder.getDisplayedTitle(uiHelper.getText(R.string.handset_folder_prefix).toString(), configManager.getConditionalPrefixRepositories());
            if (null != holder.getLeadingView()) {
                holder.setLeadingText(folderName);
                holder.setLeadingTypeface(Typeface.DEFAULT);
            }
        } else {
            setImageResource(holder, R.drawable.asset_filetype_parent);
            String folderName = folder.getDisplayedTitle(uiHelper.getText(R.string.handset_folder_prefix).toString(), configManager.getConditionalPrefixRepositories());
            setTitle(holder, folderName, false);
        }
        holder.setSelectionState(folder.isSelected());
        updateFavorite(folder, holder);
    
    }

    @Override
    public void showDocument(DocumentDescriptionItem document,
            ContentViewHolder holder) {
        setTitle(holder, document.getDisplayedTitle(), false);
        if (holder.footer != null) {
            holder.footer.setText("");
        }
        // In list mode the subtitle holds the formatted size, or is cleared through
        // setCreationDateText(null) when the size is -1. Detail is emptied, and the creation date
        // moves to the status view, which the grid branch clears instead.
        if (listMode) {
            if (-1 != document.getSize()) {
                if (holder.subtitle != null) {
                    holder.subtitle.setText(document.getFormattedSize(converterUtil));
                }
            } else {
                setCreationDateText(holder, null);
            }
            if (holder.detail != null) {
                holder.detail.setText("");
            }
            setCreationDate(holder, document.getFormattedCreationDate(converterUtil));
        } else {
            setCreationDateText(holder, document);
            setSizeText(holder, document.getSize(), document);
            if (holder.getStatusView() != null) {
                holder.setStatusText("");
            }
        }
        setIconForExtension(holder, document, R.drawable.asset_filetype_default);
        holder.setSelectionState(document.isSelected());
        updateFavorite(document, holder);
        // A document that is not a favourite ends with its header visible, showing the section
        // title, and its status icon hidden. A favourite hides the header and shows the status
        // icon. Each branch sets both views because recycled rows may carry the other state.
        if (!document.isfavItemType()) {
            if (holder.getHeaderText() != null) {
                holder.getHeaderText().setVisibility(View.GONE);
            }
            if (null != holder.getHeaderText()) {
                holder.setHeaderText(document.getSectionTile());
                holder.getHeaderText().setVisibility(View.VISIBLE);
            }
            if (holder.getStatusIcon() != null) {
                holder.getStatusIcon().setVisibility(View.GONE);
            }
        } else {
            if (holder.getHeaderText() != null) {
                holder.getHeaderText().setVisibility(View.GONE);
            }
            if (holder.getStatusIcon() != null) {
                holder.getStatusIcon().setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void showRepository(RepositoryDescriptionItem repo,
            ContentViewHolder holder) {
        // Repositories show no date, size, footer or status, and their action view is hidden, so
        // every one of these is reset before the icon and title are chosen.
        String title = null;
        setCreationDateText(holder, null);
        if (holder.footer != null) {
            holder.footer.setText("");
        }
        if (null != holder.getStatusView()) {
            holder.setStatusText("");
        }
        if (holder.detail != null) {
            holder.detail.setText("");
        }
        if (null != holder.actionView) {
            holder.actionView.setVisibility(View.GONE);
        }
        // getRepoName() is dereferenced directly, so a repository must have a non-null name.
        if (repo.getRepoName().equals("PRIVATE_REPO")) {
            setImageResource(holder, R.drawable.asset_filetype_privatefolder);
        } else {
            setImageResource(holder, R.drawable.asset_filetype_folder);
        }
        
        // A DESKTOP repository whose device display name is not empty uses that name as its title.
        // Otherwise the title is the application's label for the repository name when context is a
        // SyncDriveApplication, or the raw repository name when it is not.
        if("DESKTOP".equals(repo.getDeviceType())) {
            title = repo.getDeviceDisplayName();
        }

        if(!TextUtils.isEmpty(title)) {
            setTitle(holder, title , false);
        } else {
            if(context instanceof SyncDriveApplication) {
                title = ((SyncDriveApplication) context).getRepositoryLabel(repo.getRepoName());
            } else {
                title = repo.getRepoName();
            }
            setTitle(holder, title , false);
        }
    }

    @Override
    public void showSong(SongDescriptionItem song, ContentViewHolder holder,
            boolean showThumbnail) {
        // With track numbers enabled and track 3 titled "Intro", the title becomes "3. Intro"; a
        // null track leaves the plain title.
        String songTitle = song.getDisplayedTitle();
        if (trackNumbersEnabled && song.getTrack() != null) {
            songTitle = song.getTrack() + ". " + song.getDisplayedTitle();
        }
        setTitle(holder, songTitle, false);
        if (holder.subtitle != null) {
            if (song.getAuthor() != null) {
                holder.subtitle.setText(song.getAuthor());
            } else {
                holder.subtitle.setText("");
            }
        }
        // With a known size, the label is the formatted size alone when there is no duration or in
        // list mode, and otherwise the size, a comma and the formatted duration. With a size of
        // -1, detail is cleared in the same cases, and otherwise it shows only the duration.
        if (-1 != song.getSize()) {
            if (TextUtils.isEmpty(song.getLenghtTime()) || (listMode)){
                setSizeLabel(holder, song.getFormattedSize(converterUtil));
            } else {
                String label = String.format("%s, %s", song.getFormattedSize(converterUtil),
                        converterUtil.formatDurationString(song.getLenghtTime()));
                setSizeLabel(holder, label);
            }
        } else {
            if (TextUtils.isEmpty(song.getLenghtTime()) || (listMode)){
                setSizeText(holder, 0, null);
            } else {
                if (holder.detail != null) {
                    holder.detail.setText(converterUtil.formatDurationString(song.getLenghtTime()));
                }
            }
        }
        // A null or empty formatted duration is replaced by a single space, so the status view
        // never receives null or an empty string.
        String lenghtTime = converterUtil.formatDurationString(song.getLenghtTime());
        if(lenghtTime == null || lenghtTime.isEmpty()){
            lenghtTime =" ";
        }
        if(holder.getStatusView() != null){
            holder.setStatusText(lenghtTime);
        }
        // In list mode with a subtitle, the author is already in the subtitle, so the footer is
        // cleared. Otherwise the footer shows "collection - author", the collection alone when
        // there is no author, or the author alone.
        if (listMode && holder.subtitle != null) {
            if(holder.footer != null){
                holder.footer.setText("");
            }
        } else {
            if (TextUtils.isEmpty(song.getCollectionName())) {
                setAuthorText(holder, song.getAuthor());
            } else {
                String authorText = song.getAuthor() == null ? song.getCollectionName()
                        : String.format("%s - %s", song.getCollectionName(), song.getAuthor());
                setAuthorText(holder, authorText);
            }
        }
        // The icon is only touched when the holder has one; without a thumbnail it is reset to the
        // bare list layout.
        if (null != holder.icon) {
            if (showThumbnail) {
                setIconForExtension(holder, song, R.drawable.asset_filetype_song);
            } else {
                resetThumbnail(holder);
            }
        }
        holder.setSelectionState(song.isSelected());
        updateFavorite(song, holder);
    }


    @Override
    public void showMovie(MovieDescriptionItem movie,
            ContentViewHolder holder) {
        setTitle(holder, movie.getDisplayedTitle(), false);
        setCreationDateText(holder, movie);  
        setSizeText(holder, movie.getSize(), movie);
        // Movies are the only grid type here that show the author in the footer instead of
        // clearing it.
        setAuthorText(holder, movie.getAuthor());
        if (null != holder.getStatusView()) {
            holder.setStatusText("");
        }
        // Like pictures, the resolved icon goes to loadCloudPhoto together with a gridSize by
        // gridSize request.
        int resId = resolveIconResId(holder, movie, R.drawable.asset_placeholder_video);        
        loadCloudPhoto(movie, gridSize, gridSize, resId, holder.icon);
        holder.setSelectionState(movie.isSelected());
        updateFavorite(movie, holder);
    }

    // Prefers the "_sqr" icon variant of the extension, then the plain extension icon.
    public int resolveIconResId(ContentViewHolder holder, DescriptionItem itemDescription,
            int defaultIcon) {
        int resultIcon = defaultIcon;

        // Without an icon view the lookup is skipped and defaultIcon is returned unchanged.
        if (null != holder.icon) {
            // For the extension "pdf", the first lookup asks for "pdf_sqr".
            String type = itemDescription.getExtension() + "_sqr";
            int id = SyncDriveApplication.getFileTypeIcon(type, defaultIcon);
            // A result equal to defaultIcon counts as no match and sends the lookup on to the
            // plain extension; if that also returns the default, the default stays.
            if (resultIcon != id) {
                resultIcon = id;
            } else {
                id = SyncDriveApplication.getFileTypeIcon(itemDescription.getExtension(),
                        defaultIcon);
                if (resultIcon != id) {
                    resultIcon = id;
                }
            }

        }
        return resultIcon;
    }

    /**
     * No-op; the binder holds nothing that needs releasing.
     */
    @Override
    public void onDestroy() {
    }
}

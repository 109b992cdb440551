/*
 * Turns a media story into a slideshow and opens the slideshow screen, as the StoryActivityHandler
 * the stories layer calls. openStory hops onto the activity's UI thread and then calls playStory.
 * playStory checks the story's hero items and either plays them at once or asks the user before
 * dropping every non-photo item through playPhotosOnly. Both paths call buildPlaylist, which
 * resolves each item to a repository path. When the story's subtitle names a gallery album group,
 * buildPlaylist also attaches music, credits, title and other slideshow settings read from that
 * album's attributes.
 */
package com.minonia.android.stories.sharalike;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryActivityHandler;
import com.minonia.android.storybridge.api.filter.StoryFilter;
import com.minonia.android.slideshows.music.MusicItem;
import com.minonia.android.slideshows.data.SlideShowData;
import com.minonia.android.slideshows.data.SlideshowItem;
import com.minonia.android.slideshows.ui.slideshow.core.SlideshowLauncher;
import com.minonia.android.stories.api.dto.MediaStory;
import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.android.slideshowcore.settings.credits.model.Credits;
import com.tracfone.simple.cloud.R;

import app.text.TextComparer;

import java.util.ArrayList;
import java.util.Map;

public class StoriesPlayerImpl implements StoryActivityHandler {

    private final SlideshowLauncher slideshowPlayer;

    private final Logger logger;

    private final DescriptionItemLoader descriptionRepository;

    private final TextComparer textComparer;

    private final GroupDescriptionItemManager descriptionLookup;

    private final AuthTokenStorage authTokenStorage;

    private final ServiceLevelSource serviceLevelSource;

    private final DialogFactory dialogFactory;

    public StoriesPlayerImpl(Logger logger, DescriptionItemLoader descriptionRepository, TextComparer textComparer, GroupDescriptionItemManager descriptionLookup, AuthTokenStorage authTokenStorage, ServiceLevelSource serviceLevelSource, DialogFactory dialogFactory, SlideshowLauncher slideshowPlayer)
    {
        this.logger = logger;
        this.descriptionRepository = descriptionRepository;
        this.textComparer = textComparer;
        this.descriptionLookup = descriptionLookup;
        this.authTokenStorage = authTokenStorage;
        this.serviceLevelSource = serviceLevelSource;
        this.dialogFactory = dialogFactory;
        this.slideshowPlayer = slideshowPlayer;
    }

    @Override
    public void openStory(final Context context, final MediaStory story, final boolean forceRegeneration, final boolean styleChanged, final int requestCode, final StoryFilter optionalFilter) {
        // Only an Activity can host the dialog and launch the screen, so any other Context is
        // silently ignored and nothing plays; Activity.runOnUiThread runs the work at once if
        // already on the UI thread, otherwise it posts it there.
        if (context instanceof Activity) {
            final Activity activity = (Activity)context;
            activity.runOnUiThread(()->playStory(context, story, forceRegeneration, styleChanged, requestCode, optionalFilter));
        }
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        logger.debug("StoriesPlayerImpl", "handleOnActivityResult(%d, %d, %s)", requestCode, resultCode, data);
        return false;
    }

    /**
     * Must run on the UI thread, since it may show a dialog. The context is cast to Activity,
     * which holds because openStory only calls it for an Activity.
     */
    void playStory(Context context, MediaStory story, boolean ignored, boolean forceRegeneration, int  requestCode, StoryFilter optionalFilter) {
        logger.debug("StoriesPlayerImpl", "playStory(%s, %b, %b, %d, %s)", story, ignored, forceRegeneration, requestCode, optionalFilter);

        // only photos can be played directly; anything else needs the user's consent to drop it
        boolean allPhotos = true;
        // Stops at the first non-photo. For hero items [PHOTO, VIDEO, PHOTO] the loop breaks at
        // the VIDEO and the dialog path is taken. For an empty hero list allPhotos stays true and
        // an empty playlist is opened.
        for (MediaStoryItem mediaStoryItem : story.getHeroItems()) {
            if (mediaStoryItem.getType() != MediaStoryItem.MediaType.PHOTO) {
                allPhotos = false;
                break;
            }
        }
        final boolean showDialog = !allPhotos;

        if (!showDialog) {
            slideshowPlayer.openScreen(buildPlaylist(story), (Activity) context, requestCode);
        } else {
            Activity activity = (Activity) context;
            // The listener is attached to the OK button, so the non-photo items are only dropped
            // once the user confirms.
            DialogInterface.OnClickListener onClickListener = (dialog, which) -> playPhotosOnly(story, context, requestCode);
            // No dialog is shown for a finishing activity, and in that case nothing plays at all.
            if (activity != null && !activity.isFinishing()) {
                dialogFactory.createAlertDialogFromResources(activity, R.string.warning_supporting_nonmp4_file_head, R.string.warning_supporting_nonmp4_file_body, R.string.ok, onClickListener).show();
            }
        }
    }

    /**
     * Called from the dialog's OK button; it keeps only the PHOTO items, in their original order,
     * and plays those.
     */
    protected void playPhotosOnly(MediaStory story, final Context context, int requestCode) {
        ArrayList<MediaStoryItem> photos = new ArrayList<>();
        for (MediaStoryItem item: story.getHeroItems()) {
            if (item.getType() == MediaStoryItem.MediaType.PHOTO) {
                photos.add(item);
            }
        }

        // A story with no photos, such as one made only of videos, ends here with nothing opened
        // and no message to the user.
        if (photos.isEmpty()) {
            return;
        }

        // Replaces the hero items on the caller's story object itself, so the non-photo items are
        // gone from that story after this call; buildPlaylist then reads the filtered list.
        story.setHeroItems(photos);
        slideshowPlayer.openScreen(buildPlaylist(story), (Activity) context, requestCode);
    }

    /**
     * Pairs each hero item's thumbnail URI with a repository path to build the slide list. The
     * story id is set as the slideshow id first. Album settings are applied only when the subtitle
     * names a GalleryAlbumsDescriptionItem; otherwise the data holds just the slides and the story
     * id.
     */
    private SlideShowData buildPlaylist(MediaStory story) {
        ArrayList<SlideshowItem> slideshowList = new ArrayList<>();
        for (MediaStoryItem mediaStoryItem : story.getHeroItems()) {
            // Each hero item's media id is resolved through the loader, with a title, to the
            // single repository path the slideshow plays from; thumbnails are stored as URI
            // strings.
            final String mDescriptionItemRepoPath = descriptionRepository.constructDescriptionItemWithTitle(mediaStoryItem.getMediaId(), false).getSingleDescriptionItemRepoPath();
            slideshowList.add(new SlideshowItem(mediaStoryItem.getThumbnailUri().toString(), mDescriptionItemRepoPath));
        }
        SlideShowData slideshowdata = new SlideShowData(slideshowList);
        slideshowdata.setSlideShowItemList(slideshowList);
        // This id is later replaced by the album's collection name when client and system
        // attributes are both present.
        slideshowdata.setSlideShowId(story.getStoryId());

        // look up the album named by the story's subtitle
        GalleryAlbumsDescriptionItem descriptionItem = null;
        // The subtitle is used as the lookup key for a group; an empty subtitle skips the lookup,
        // and a group of any other type is ignored as if none were found.
        if (!TextUtils.isEmpty(story.getSubtitle())) {
            GroupDescriptionItem groupDescriptionItem = descriptionLookup.get(story.getSubtitle());
            if (groupDescriptionItem instanceof GalleryAlbumsDescriptionItem) {
                descriptionItem = (GalleryAlbumsDescriptionItem) groupDescriptionItem;
            }
        }
        if (descriptionItem != null) {
            Map<String, String> clientAttributes = descriptionItem.getClientAttributes();
            Map<String, String> sysAttributes = descriptionItem.getSystemAttribute();


            // Music, title, share URL, preview and a collection-name id are set only when both
            // attribute maps exist; if either is null, the else branch sets credits alone.
            if(clientAttributes != null && sysAttributes != null){
                String musicOption = clientAttributes.get("Slideshows.Audio.Type");
                String audioUrl = clientAttributes.get("Slideshows.Audio.Url");
                String audioThumbUrl = clientAttributes.get("Slideshows.Audio.ThumbnailUrl");
                String audioArtist = clientAttributes.get("Slideshows.Audio.Author");
                String audioTitle = clientAttributes.get("Slideshows.Audio.Title");
                String audioIdExternal = clientAttributes.get("Slideshows.Audio");


                // All six audio keys must be non-empty for the SPOTIFY track to be built from the
                // stored attributes alone.
                boolean hasAllAudioAttributes = !TextUtils.isEmpty(musicOption) && !TextUtils.isEmpty(audioUrl)
                        && !TextUtils.isEmpty(audioThumbUrl) && !TextUtils.isEmpty(audioArtist)
                        && !TextUtils.isEmpty(audioTitle) && !TextUtils.isEmpty(audioIdExternal);

                MusicItem musicItem = null;
                // The type must equal "SPOTIFY" exactly, with the same case. For example, a
                // SPOTIFY type with an empty thumbnail URL fails hasAllAudioAttributes and falls
                // through to the cloud lookup below.
                if (hasAllAudioAttributes && !TextUtils.isEmpty(musicOption) && musicOption.equals("SPOTIFY")) {
                    musicItem = new MusicItem(audioThumbUrl, audioArtist, audioTitle, audioUrl, audioIdExternal, "SPOTIFY");
                } else {
                    // Any other case treats the "Slideshows.Audio" value as the id of a cloud
                    // item; if that value is empty or the item can't be built, musicItem stays
                    // null.
                    if (!TextUtils.isEmpty(audioIdExternal)) {
                        DescriptionItem cloudAudioItem = descriptionRepository.constructDescriptionItem(audioIdExternal);
                        if (cloudAudioItem != null) {
                            // The playable stream link is built from the item's link using the
                            // current auth token and service level, so it is tied to the signed-in
                            // session.
                            String streamUrl = cloudAudioItem.getLinkItem().getOriginalResourceLink(authTokenStorage.getAuthToken(), serviceLevelSource.getServiceLevel());

                            // Besides the stream URL, the cloud track takes its thumbnail, author
                            // and title from the description item, and its content token is passed
                            // where the SPOTIFY path puts its external audio id.
                            musicItem = new MusicItem(
                                    cloudAudioItem.getThumbnailUrl(),
                                    cloudAudioItem.getAuthor(),
                                    cloudAudioItem.getTitle(),
                                    streamUrl,
                                    cloudAudioItem.getContentToken(),
                                    "CLOUD");
                        }
                    }
                }

                // Can be null here, meaning the slideshow gets no music.
                slideshowdata.setMusicItem(musicItem);


                // The intro falls back from StartCredits to the collection name and then to an
                // empty string, so Credits never gets a null intro.
                String introCreditsText = clientAttributes.get("Slideshows.StartCredits");
                if (TextUtils.isEmpty(introCreditsText)) {
                    introCreditsText = descriptionItem.getCollectionName();
                    if (introCreditsText == null) {
                        introCreditsText = "";
                    }
                }
                // The end credits have no fallback: a missing or empty "Slideshows.EndCredits"
                // becomes an empty string.
                final String endCreditsText;
                {
                    String crossText = clientAttributes.get("Slideshows.EndCredits");
                    if (TextUtils.isEmpty(crossText)) {
                        endCreditsText = "";
                    } else {
                        endCreditsText = crossText;
                    }
                }
                logger.debug("StoriesPlayerImpl", "setCreditsWithClientAttributes intro (%s)", introCreditsText);

                slideshowdata.setMusicSettings(new Credits(introCreditsText, endCreditsText));
                // The title comes from the "Slideshows.Theme" client attribute, which may be null.
                // The share URL comes from the system "Category" attribute. The slideshow id set
                // earlier is replaced by the collection name, and the group UID is passed as the
                // preview URL.
                slideshowdata.setTitle(clientAttributes.get("Slideshows.Theme"));
                slideshowdata.setShareUrl(sysAttributes.get("Category"));
                slideshowdata.setSlideShowId(descriptionItem.getCollectionName());
                slideshowdata.setPreviewUrl(descriptionItem.getGroupUID());
            } else {
                // Without both attribute maps there is no music and no end credits; only an intro
                // taken from the collection name, or an empty string, is set.
                String collectionName = descriptionItem.getCollectionName();
                String introCreditsText;
                if (collectionName == null) {
                    introCreditsText = "";
                } else {
                    introCreditsText = collectionName;
                }
                logger.debug("StoriesPlayerImpl", "setCreditsWithOutClientAttributes intro (%s)", introCreditsText);

                slideshowdata.setMusicSettings(new Credits(introCreditsText, ""));
            }
        }

        return slideshowdata;
    }

}

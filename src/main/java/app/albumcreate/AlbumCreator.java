/*
 * Builds an Intent that describes a new album and hands it to an album dialog helper for the given
 * Activity. createAlbum collects one repo path per description item and puts them in the Intent
 * with the playlist name, the two flags and the origin string. It then passes the Intent, the
 * "image-video" type and the listener to a helper created for that call.
 */
package app.albumcreate;

import android.app.Activity;
import android.content.Intent;

import app.album.cache.StoryNameHelper;
import app.options.Options;
import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryCapabilities;
import com.minonia.android.storybridge.api.StoryPreferences;

import java.util.List;

public class AlbumCreator {

    private final Logger logger;
    private final AlbumDialogHelperFactory albumDialogHelperFactory;
    /**
     * Read on every createAlbum call, so the locked state at call time decides whether the extra
     * below is added.
     */
    private final StoryCapabilities storyCapabilities;
    private final Options config;

    public AlbumCreator(Logger logger, DescriptionItemLoader descriptionItemLoader,
                        AlbumDialogHelperFactory albumDialogHelperFactory,
                        Options config,
                        StoryNameHelper storyNameHelper,
                        StoryPreferences storyPreferences,
                        StoryCapabilities storyCapabilities) {
        this.logger = logger;
        this.albumDialogHelperFactory = albumDialogHelperFactory;
        this.config = config;
        this.storyCapabilities = storyCapabilities;
    }

    public void createAlbum(List<DescriptionItem> items,
                            String playlistName,
                            Activity activity,
                            boolean isFirstAlbumCreated,
                            boolean isToShowToast,
                            ActionListener listener,
                            String albumCreatedFrom) {
        // repos has exactly one slot per item, in list order; a null item leaves its slot null
        // instead of shifting later paths, so items [a, null, b] give [pathA, null, pathB].
        String[] repos = new String[items.size()];
        String repo;
        for (int i = 0; i < items.size(); i++) {
            if(items.get(i)!=null) {
                repo = items.get(i).getSingleDescriptionItemRepoPath();
                logger.d("a",
                        "The repo path for DescItem is %s", repo);
                repos[i] = repo;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("playlist_name", playlistName);
        intent.putExtra("repos_path", repos);
        intent.putExtra("is_to_show_toast", isToShowToast);
        intent.putExtra("is_first_album_created", isFirstAlbumCreated);
        intent.putExtra("AlbumCreatedFrom", albumCreatedFrom);
        // "Category" is present only when storyCapabilities reports locked.
        if (storyCapabilities.isLocked()) {
            intent.putExtra("Category", 2);
        }
        // A new helper is made from the Activity on each call, and the listener goes with the
        // Intent, so any outcome is reported through the listener rather than through a return
        // value.
        albumDialogHelperFactory.create(activity)
                .handleCreatePlaylistResult(intent, "image-video", listener);
    }
}

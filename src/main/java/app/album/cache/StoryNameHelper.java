/*
 * Groups three independent story helpers: a lookup of a story's description item through the
 * loader, a launch of a warning screen for an invalid story name, and the choice of the title to
 * display for a story. The methods share no state and can be called in any order.
 */
package app.album.cache;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryItemDescription;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.tracfone.simple.cloud.R;

import app.compat.BundleFactory;
import app.options.Options;

public class StoryNameHelper {
    private final DescriptionItemLoader storyRepository;
    private final Options options;
    private final BundleFactory bundleFactory;

    public StoryNameHelper(DescriptionItemLoader storyRepository, BundleFactory bundleFactory, Options options) {
        this.storyRepository = storyRepository;
        this.bundleFactory = bundleFactory;
        this.options = options;
    }

    /**
     * A null description yields null without calling the loader; otherwise the loader's result,
     * which may be null, is returned for the story's media id.
     */
    public DescriptionItem findDescriptionItem(StoryItemDescription storyItemDescription) {
        DescriptionItem storyItem = null;
        if (storyItemDescription != null) {
            String storyUid = storyItemDescription.getMediaId();
            storyItem = storyRepository.constructDescriptionItem(storyUid);
            if (storyItem != null) {
                return storyItem;
            }
        }
        return null;
    }

    public void showInvalidStoryWarning(Activity activity) {
        // TITLE and BODY carry string resource ids rather than text, so the receiving activity
        // must resolve them.
        Bundle bundle = new Bundle();
        bundle.putInt("TITLE", R.string.warning);
        bundle.putInt("BODY", R.string.warning_not_valid_story_name);

        Intent intent = new Intent(activity, WarningActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The first match wins: the renamed title when non-null, even if empty; else the formatted
     * date for auto date-based stories; else the plain title. For example, a date-based story with
     * no rename shows its date.
     */
    public String getStoryDisplayName(StoryDescriptionItem story) {
        String title;
        String renamedTitle = story.getRenamedTitle();
        if (renamedTitle != null) {
            title = renamedTitle;
        } else if (story.isAutoDateBased()) {
            title = story.getStoryFormattedDate();
        } else {
            title = story.getStoryTitle();
        }
        return title;
    }
}

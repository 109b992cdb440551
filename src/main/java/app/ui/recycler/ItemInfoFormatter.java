/*
 * Picks the label for an item's Info context-menu entry from the concrete class of its
 * description.
 */
package app.ui.recycler;

import android.content.Context;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.tracfone.simple.cloud.R;

/**
 * Used for formatting the Info context menu item.
 */
public class ItemInfoFormatter {

    /**
     * Used only to resolve string resources.
     */
    private final Context context;

    public ItemInfoFormatter(Context context) {
        this.context = context;
    }

    /**
     * Formats description into Info in context menu item.
     */
    public String getInfoText(DescriptionItem description) {

        // Fallback for every other description type, and for null, since instanceof is false for
        // null.
        String infoText = "info";
        // Picture and gallery album descriptions share one string resource, while video
        // collections get their own.
        if (description instanceof PictureAlbumsDescriptionItem ||
                description instanceof GalleryAlbumsDescriptionItem) {
            infoText = context.getString(R.string.picture_album_info);
        } else if (description instanceof VideoCollectionsDescriptionItem) {
            infoText = context.getString(R.string.context_menu_info);
        }
        return infoText;
    }
}

/*
 * A list entry for one text design. The string id is the IdentifiedItem identifier used for
 * equality and hashing, the name comes from a string resource, and the preview comes from the
 * given ImageSource. It supplies its own layout and TextDesignViewHolder and parcels only
 * inherited fields.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;
import ly.img.android.pesdk.ui.viewholder.TextDesignViewHolder;

/**
 * List Item which represent a TextDesign
 */
public class TextDesignItem extends IdentifiedItem {
    /**
     * Creates List Item which represent a TextDesign
     *
     * @param id       the unic identifier
     * @param stringId of the option
     * @param imageSrc   the representing image as ImageSource
     */
    public TextDesignItem(String id, int stringId, ImageSource imageSrc) {
        // IdentifiedItem turns the string resource into text through AppContext at construction,
        // so a context must already be available.
        super(id, stringId, imageSrc);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_text_design;
    }

    @Override
    public Class<? extends ItemViewHolder> getViewHolderClass() {
        return TextDesignViewHolder.class;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    /**
     * Reads back the name, image source and identifier in the order the inherited writeToParcel
     * wrote them.
     */
    protected TextDesignItem(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Creator<TextDesignItem> CREATOR = new Creator<TextDesignItem>() {
        public TextDesignItem createFromParcel(Parcel source) {
            return new TextDesignItem(source);
        }

        public TextDesignItem[] newArray(int size) {
            return new TextDesignItem[size];
        }
    };
}

package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.data.collection.AssetCollection;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.Asset;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * Item which represents a Sticker Category.
 * The List of Sticker of this Category is stored as DataSourceArrayList with the Sticker items.
 *
 */
public class StickerCategoryItem extends IdentifiedItem {

    /**
     * List of StickerItem's of this Category.
     */
    protected final DataSourceArrayList<StickerItem> items;

    /**
     * Public Constructor fill this Item with Sticker items.
     *
     * @param identifier the unic identifier
     * @param stringRes  the name of the Category as String resource
     * @param imageSource  the representing image as ImageSource
     * @param items      sticker items for this category
     */
    public StickerCategoryItem(String identifier, int stringRes, ImageSource imageSource, StickerItem... items) {
        // A string resource id is required here, so the name is resolved at construction.
        super(identifier, stringRes, imageSource);
        this.items = new DataSourceArrayList<>();
        // An empty varargs call gives a category with no stickers.
        this.items.set(Arrays.asList(items));
    }

    /**
     * Public Constructor fill this Item with Sticker items.
     *
     * @param identifier the unic identifier
     * @param stringRes  the name of the Category as String resource
     * @param imageSource  the representing image as ImageSource
     * @param items      sticker items for this category
     */
    public StickerCategoryItem(String identifier, int stringRes, ImageSource imageSource, List<StickerItem> items) {
        super(identifier, stringRes, imageSource);
        this.items = new DataSourceArrayList<>();
        this.items.set(items);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.imgly_list_item_sticker_category;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    /**
     * Comperes to items und tests them for equability.
     * It compeers the identifiers and all items of both. This can lead to deep tests in item lists.
     *
     * @param o the other item to compere.
     * @return ture if the identifiers and the items in the list are queals
     * @see #items
     */
    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "RedundantIfStatement"})
    @Override
    public boolean equals(Object o) {
        // This uses instanceof rather than an exact class check, so a subclass with an equal
        // identifier and equal items counts as equal.
        if (!(o instanceof StickerCategoryItem)) {
            return false;
        }

        StickerCategoryItem that = (StickerCategoryItem) o;

        if (!identifier.equals(that.identifier)) {
            return false;
        }

        // Equality compares the whole sticker list, so comparing two large categories walks every
        // item.
        if (!items.equals(that.items)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash comes only from the items. Equal categories always have equal items, so the
        // equals/hashCode contract still holds.
        return items.hashCode();
    }

    @Deprecated
    @Override
    public <T extends Asset> T getConfig(AssetCollection<T> collection) {
        return collection.getAsset(identifier);
    }

    /**
     * getter for the internal saved sticker item list.
     *
     * @return all items as ArrayList
     * @see #items
     */
    public ArrayList<StickerItem> getItems() {
        // This returns the internal list itself, so changes made by callers change this category.
        return items;
    }


    protected StickerCategoryItem(Parcel in) {
        super(in);

        // The list is read after the parent fields, matching writeToParcel. A null result falls
        // back to an empty list, so items is never null.
        DataSourceArrayList<StickerItem> typedDataSourceArrayList = DataSourceArrayList.createTypedDataSourceArrayList(in, StickerItem.class.getClassLoader());
        if (typedDataSourceArrayList == null) {
            this.items = new DataSourceArrayList<>();
        } else {
            this.items = typedDataSourceArrayList;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list is written last, and createTypedDataSourceArrayList in the Parcel constructor
        // reads it back.
        dest.writeList(this.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StickerCategoryItem> CREATOR = new Creator<StickerCategoryItem>() {
        @Override
        public StickerCategoryItem createFromParcel(Parcel source) {
            return new StickerCategoryItem(source);
        }

        @Override
        public StickerCategoryItem[] newArray(int size) {
            return new StickerCategoryItem[size];
        }
    };
}

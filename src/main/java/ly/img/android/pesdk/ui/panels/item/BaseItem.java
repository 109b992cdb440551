package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.view.View;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.recycler.SelectableItem;
import ly.img.android.pesdk.ui.recycler.ViewHolders.ItemViewHolder;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

/**
 * This is a base class for all list items.
 * Stores at least the name to diplay as title.
 */
public abstract class BaseItem implements SelectableItem {

    /**
     * This flag is the checked state. It starts true, so every new item reports itself as checked.
     */
    protected boolean enabled = true;
    private ImageSource imageSource;
    private String name;

    /**
     * Name and image source both stay null here.
     */
    protected BaseItem(){
    }

    /**
     * Base constructor for inheriting children.
     * Will need a String which represent the name of the Item.
     *
     * @param name     title of the item
     * @param imageSrc the AppSource of the image
     */
    protected BaseItem(String name, ImageSource imageSrc) {
        this.name = name;
        this.imageSource = imageSrc;
    }

    /**
     * The layout resource used to display this item.
     *
     * @return the getLayoutRes layout number
     */
    public abstract int getLayoutRes();

    @SuppressWarnings("EmptyMethod")
    @Override
    public void attachView(View view) {

    }

    @Override
    public Class<? extends ItemViewHolder> getViewHolderClass() {
        return DefaultViewHolder.class;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isChecked() {
        return enabled;
    }

    public Bitmap getThumbnail() {
        // The value -1 is passed as the size. Several subclasses override getBitmap and ignore
        // the size entirely.
        return getBitmap(-1);
    }

    @Override
    public void setChecked(boolean checked) {
        this.enabled = checked;
    }

    public Bitmap getBitmap(int size) {
        if (imageSource != null) {
            // The same value is used for width and height, so the requested bitmap is square.
            // Without an image source the result is null.
            return imageSource.getBitmap(size, size, false);
        } else {
            return null;
        }
    }

    public int getResourceId() {
        if (imageSource != null) {
            return imageSource.getResourceId();
        } else {
            // -1 means "no image source".
            return -1;
        }
    }

    public ImageSource getImageSource() {
        if (imageSource == null) {
            // The created source is kept, so from now on hasImageSource() returns true.
            imageSource = ImageSource.create(getResourceId());
        }
        return imageSource;
    }

    /**
     * Returns the view type key of this item, which is its layout resource.
     *
     * @param key not used key
     * @return the layout res number
     */
    @Override
    public int indexOfKey(String key) {
        // The key is ignored. The view type is the layout resource, so items that share a layout
        // share a view type.
        return getLayoutRes();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean hasImageSource() {
        return imageSource != null;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name is written first, then the image source. The Parcel constructor reads them in this
        // order, and subclasses append their fields afterwards.
        dest.writeString(this.name);
        dest.writeParcelable(this.imageSource, flags);
    }

    protected BaseItem(Parcel in) {
        this.name = in.readString();
        this.imageSource = in.readParcelable(ImageSource.class.getClassLoader());
    }
}

package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.AppContext;
import ly.img.android.data.collection.AssetCollection;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.Asset;

/**
 * This is a BaseItem witch have a identifier which is used to identify this Item in eg an Asset List.
 *
 * @see ly.img.android.pesdk.backend.model.config.Asset
 * @see ly.img.android.asset.collection.AssetCollection
 */
public abstract class IdentifiedItem extends BaseItem {


    /**
     * The interlal saved identifier
     *
     * @see #getIdentifier()
     */
    protected final String identifier;

    /**
     * Base constructor that is called from concreate childes.
     * The item has no name and no image.
     *
     * @param identifier the unic identifier String
     */
    protected IdentifiedItem(String identifier) {
        // This item has no name and no image, so getName() and getBitmap() return null until they
        // are set.
        super(null, null);
        this.identifier = identifier;
    }

    /**
     * Base constructor that is called from concreate childes.
     *
     * @param identifier the unic identifier String
     * @param stringRes  the String Resource id
     */
    protected IdentifiedItem(String identifier, int stringRes) {
        // The string resource is resolved once, here, through the application context, and the
        // text is stored as a plain name.
        super(AppContext.getContext().getString(stringRes), null);
        this.identifier = identifier;
    }

    /**
     * Base constructor that is called from concreate childes.
     *
     * @param identifier the unic identifier String
     * @param stringRes  the String Resource id
     * @param imageSrc   the AppSource of the image
     */
    protected IdentifiedItem(String identifier, int stringRes, ImageSource imageSrc) {
        super(AppContext.getContext().getString(stringRes), imageSrc);
        this.identifier = identifier;
    }

    /**
     * Base constructor that is called from concreate childes.
     *
     * @param identifier the unic identifier String
     * @param name       the represented String
     */
    protected IdentifiedItem(String identifier, String name) {
        super(name, null);
        this.identifier = identifier;
    }

    /**
     * Base constructor that is called from concreate childes.
     *
     * @param identifier the unic identifier String
     * @param name       the represented String
     * @param imageSrc   the AppSource of the image
     */
    protected IdentifiedItem(String identifier, String name, ImageSource imageSrc) {
        super(name, imageSrc);
        this.identifier = identifier;
    }

    /**
     * Comperes to items und tests them for equability.
     * Items of the same class are equal if their identifiers are equal.
     *
     * @param obj the other item to compere.
     * @return ture if the identifiers equals
     * @see #getIdentifier()
     * @see #hashCode();
     */
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Classes must match exactly, so a subclass instance is never equal to a parent instance
        // with the same identifier. The identifier must be non-null, because it is dereferenced.
        if (obj != null && getClass() == obj.getClass()) {
            return getIdentifier().equals(((IdentifiedItem) obj).getIdentifier());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The hash comes from the identifier alone, which matches equals: equal items share an
        // identifier and so share a hash.
        return getIdentifier().hashCode();
    }

    /**
     * The asset is looked up by this item's identifier. The caller's collection fixes the type T.
     */
    @SuppressWarnings("unchecked")
    public <T extends Asset> T getConfig(AssetCollection<T> collection) {
        return collection.getAsset(getIdentifier());
    }

    public String getIdentifier() {
        return identifier;
    }

    protected IdentifiedItem(Parcel in) {
        super(in);
        // The base fields are read first, then the identifier, which is the same order
        // writeToParcel uses.
        this.identifier = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The identifier is written after the BaseItem fields. Subclasses append their own fields
        // after it.
        dest.writeString(this.identifier);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Lets one crop list entry stand for an aspect and its turned version. A single flag, turned,
 * picks which of the two answers every query: identifier, label, config and image source all go
 * through getCurrentItem(). toggleAspect() flips the flag, selectAspect() sets it from an
 * identifier, and the parcel keeps both items and the flag.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.data.collection.AssetCollection;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.Asset;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;

/**
 * Crop entry holding an aspect and its turned counterpart (e.g. 4:3 and 3:4). Tapping the selected
 * entry again switches between them.
 */
public class ToggleAspectItem extends CropItem {

  public static final Parcelable.Creator<ToggleAspectItem> CREATOR = new Parcelable.Creator<ToggleAspectItem>() {
    @Override
    public ToggleAspectItem createFromParcel(Parcel in) {
      return new ToggleAspectItem(in);
    }

    @Override
    public ToggleAspectItem[] newArray(int size) {
      return new ToggleAspectItem[size];
    }
  };

  private final CropItem aspect;
  private final CropItem turnedAspect;
  private boolean turned = false;

  public ToggleAspectItem(CropItem aspect, CropItem turnedAspect) {
    // The superclass gets the first aspect's identifier, but getIdentifier() is overridden, so
    // once turned the entry reports the turned one's identifier.
    super(aspect.getIdentifier());
    this.aspect = aspect;
    this.turnedAspect = turnedAspect;
  }

  public void toggleAspect() {
    turned = !turned;
  }

  /** Shows the turned aspect when the given identifier is the turned one's, else the first one. */
  public void selectAspect(String identifier) {
    // Any other identifier, the first aspect's or an unknown one, resets it; e.g. with 4:3 and
    // 3:4, selecting 3:4's identifier turns it and anything else unturns it.
    turned = turnedAspect.getIdentifier().equals(identifier);
  }

  public CropItem getCurrentItem() {
    return turned ? turnedAspect : aspect;
  }

  @Override
  public String getIdentifier() {
    return getCurrentItem().getIdentifier();
  }

  @Override
  public String resolveLabel(AssetCollection<CropAspectAsset> assets) {
    return getCurrentItem().resolveLabel(assets);
  }

  @Override
  public <T extends Asset> T getConfig(AssetCollection<T> collection) {
    return getCurrentItem().getConfig(collection);
  }

  @Override
  public boolean hasImageSource() {
    return getCurrentItem().hasImageSource();
  }

  @Override
  public ImageSource getImageSource() {
    return getCurrentItem().getImageSource();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Written after the superclass's data in this order, which the Parcel constructor reads back
    // the same way; changing one side alone misreads the parcel.
    dest.writeParcelable(aspect, flags);
    dest.writeParcelable(turnedAspect, flags);
    dest.writeByte(turned ? (byte) 1 : (byte) 0);
  }

  protected ToggleAspectItem(Parcel in) {
    super(in);
    this.aspect = in.readParcelable(CropItem.class.getClassLoader());
    this.turnedAspect = in.readParcelable(CropItem.class.getClassLoader());
    this.turned = in.readByte() != 0;
  }
}

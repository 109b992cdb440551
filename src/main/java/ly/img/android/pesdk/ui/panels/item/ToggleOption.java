/*
 * An option item whose enabled flag decides how its bound view looks. The flag is set at
 * construction or by setEnabled(), and takes effect only when attachView() runs for the view. The
 * shorter constructors start enabled with View.VISIBLE as the disabled visibility, so such an
 * option is dimmed but stays visible when off.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.view.View;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * Option button that can be switched on and off (e.g. undo, redo, bring to front). While off, its
 * view is dimmed, or takes the visibility given for that case.
 */
public class ToggleOption extends BaseOptionItem {

  public static final Creator<ToggleOption> CREATOR = new Creator<ToggleOption>() {
    public ToggleOption createFromParcel(Parcel in) {
      return new ToggleOption(in);
    }

    public ToggleOption[] newArray(int size) {
      return new ToggleOption[size];
    }
  };

  private final int disabledVisibility;

  public ToggleOption(int variant, int labelResId, ImageSource icon, boolean enabled, int disabledVisibility) {
    super(variant, labelResId, icon);
    this.enabled = enabled;
    this.disabledVisibility = disabledVisibility;
  }

  public ToggleOption(int variant, int labelResId, ImageSource icon) {
    this(variant, labelResId, icon, true, View.VISIBLE);
  }

  public ToggleOption(int variant, int labelResId, int iconResId) {
    this(variant, labelResId, ImageSource.create(iconResId));
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public void attachView(View view) {
    // While off, the view takes no touches and is drawn at 30% opacity; a disabledVisibility such
    // as View.GONE can hide it instead.
    view.setEnabled(enabled);
    view.setAlpha(enabled ? 1f : 0.3f);
    view.setVisibility(enabled ? View.VISIBLE : disabledVisibility);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Written after the superclass's data, and read back in this order by the Parcel constructor.
    dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    dest.writeInt(this.disabledVisibility);
  }

  protected ToggleOption(Parcel in) {
    super(in);
    this.enabled = in.readByte() != 0;
    this.disabledVisibility = in.readInt();
  }
}

// Stand-in for the photo editor SDK's smart sticker config (the data providers of smart stickers): absent from the tree.
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;

/**
 * Whether the providers that feed smart stickers (time, date and the like) run. The editor starts
 * them when it shows and stops them when it pauses; each change dispatches its event.
 */
public class SmartStickerConfig extends ImglySettings {
    private boolean providing = false;

    public SmartStickerConfig() {
        super();
    }

    protected SmartStickerConfig(Parcel parcel) {
        super(parcel);
    }

    /** Starts the providers; a second start while they run changes nothing. */
    public void startProvider() {
        if (!providing) {
            providing = true;
            if (getStateHandler() != null) {
                dispatchEvent("SmartStickerConfig.PROVIDER_STARTED");
            }
        }
    }

    /** Stops the providers; a stop while they are stopped changes nothing. */
    public void stopProvider() {
        if (providing) {
            providing = false;
            if (getStateHandler() != null) {
                dispatchEvent("SmartStickerConfig.PROVIDER_STOPPED");
            }
        }
    }

    public boolean isProviding() {
        return providing;
    }

    public static final Parcelable.Creator<SmartStickerConfig> CREATOR = new Parcelable.Creator<SmartStickerConfig>() {
        @Override
        public SmartStickerConfig createFromParcel(Parcel source) {
            return new SmartStickerConfig(source);
        }

        @Override
        public SmartStickerConfig[] newArray(int size) {
            return new SmartStickerConfig[size];
        }
    };
}

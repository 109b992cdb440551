// Stand-in for the photo editor SDK core: the image a texture frame is drawn from.
package ly.img.android.pesdk.backend.frame;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/** A frame drawn from one image around the edited photo. */
public class FrameTexture implements Parcelable {
    private final ImageSource imageSource;

    public FrameTexture(ImageSource imageSource) {
        this.imageSource = imageSource;
    }

    protected FrameTexture(Parcel in) {
        imageSource = in.readParcelable(ImageSource.class.getClassLoader());
    }

    public ImageSource getImageSource() {
        return imageSource;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FrameTexture && (imageSource == null ? ((FrameTexture) o).imageSource == null : imageSource.equals(((FrameTexture) o).imageSource));
    }

    @Override
    public int hashCode() {
        return imageSource == null ? 0 : imageSource.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(imageSource, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FrameTexture> CREATOR = new Creator<FrameTexture>() {
        @Override
        public FrameTexture createFromParcel(Parcel in) {
            return new FrameTexture(in);
        }

        @Override
        public FrameTexture[] newArray(int size) {
            return new FrameTexture[size];
        }
    };
}

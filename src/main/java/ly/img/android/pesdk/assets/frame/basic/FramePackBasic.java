// Stand-in for the photo editor SDK's basic frame pack (the frames of the frame tool): absent from the tree.
package ly.img.android.pesdk.assets.frame.basic;

import com.tracfone.simple.cloud.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.frame.FrameTexture;
import ly.img.android.pesdk.backend.model.config.FrameAsset;

/** The frame tool's frames: no frame, and each frame drawn from its image, for any aspect. */
public final class FramePackBasic {
    private FramePackBasic() {
    }

    public static FrameAsset[] getFramePack() {
        return new FrameAsset[]{FrameAsset.NONE,
                frame("imgly_frame_dia", R.drawable.imgly_frame_dia),
                frame("imgly_frame_art_decor", R.drawable.imgly_frame_art_decor),
                frame("imgly_frame_black_passepartout", R.drawable.imgly_frame_black_passepartout),
                frame("imgly_frame_wood_passepartout", R.drawable.imgly_frame_wood_passepartout)};
    }

    private static FrameAsset frame(String id, int image) {
        return new FrameAsset(id, new FrameTexture(ImageSource.create(image)), 1f);
    }
}

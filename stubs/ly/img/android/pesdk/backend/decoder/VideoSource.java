// Stand-in for the photo editor SDK core: a video the editor may load, read through the platform's metadata retriever.
package ly.img.android.pesdk.backend.decoder;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import ly.img.android.AppContext;
import ly.img.android.pesdk.backend.model.ImageSize;

/** A video at a uri; its container and size are read on first use. */
public class VideoSource {
    private final Uri uri;
    private Boolean supportedVideoContainer;
    private ImageSize size;
    private long durationInMicroseconds;

    private VideoSource(Uri uri) {
        this.uri = uri;
    }

    public static VideoSource create(Uri uri) {
        return new VideoSource(uri);
    }

    /** Whether the uri holds a video track the platform can read. */
    public synchronized boolean isSupportedVideoContainer() {
        if (supportedVideoContainer == null) {
            readMetadata();
        }
        return supportedVideoContainer;
    }

    /** The frame size, rotation applied; empty when the uri holds no readable video. */
    public synchronized ImageSize getSize() {
        if (size == null) {
            readMetadata();
        }
        return size;
    }

    /** The length of the video in microseconds; 0 when the uri holds no readable video. */
    public synchronized long getDurationInMicroseconds() {
        if (size == null) {
            readMetadata();
        }
        return durationInMicroseconds;
    }

    private void readMetadata() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(AppContext.getAppContext(), uri);
            boolean hasVideo = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            supportedVideoContainer = hasVideo && width > 0 && height > 0;
            durationInMicroseconds = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
            size = !supportedVideoContainer ? ImageSize.EMPTY
                    : rotation % 180 == 0 ? new ImageSize(width, height) : new ImageSize(height, width);
        } catch (RuntimeException e) {
            supportedVideoContainer = false;
            size = ImageSize.EMPTY;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Releasing a retriever that never opened a source is allowed to fail.
            }
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

// Stand-in for the photo editor SDK core: a video the editor may load, read through the platform's metadata retriever.
package ly.img.android.pesdk.backend.decoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ly.img.android.AppContext;
import ly.img.android.pesdk.backend.model.ImageSize;

/**
 * A video at a uri; its container and size are read on first use. Its video track is decoded with
 * the platform's MediaExtractor and MediaCodec onto a Surface.
 */
public class VideoSource {
    private final Uri uri;
    private Boolean supportedVideoContainer;
    private ImageSize size;
    private long durationInMicroseconds;
    private int rotation;
    private int bitRate;

    private MediaExtractor extractor;
    private MediaFormat videoFormat;
    private MediaCodec decoder;
    /** Which of the decoders that can read the track is used; raised when one fails. */
    private int decoderIndex = 0;
    private Surface surface;
    private volatile boolean running = true;
    private long lastFramePresentationTimeUs = 0;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /** Whether more samples can be queued to the decoder / more frames be taken from it. */
    public volatile boolean inputAvailable = true;
    public volatile boolean outputAvailable = true;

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

    public Uri getUri() {
        return uri;
    }

    public int getWidth() {
        return getSize().width;
    }

    public int getHeight() {
        return getSize().height;
    }

    /** The rotation in degrees the video is to be shown with. */
    public synchronized int getRotation() {
        if (size == null) {
            readMetadata();
        }
        return rotation;
    }

    /** The bit rate of the file in bits per second; 0 when unknown. */
    public synchronized int getBitRate() {
        if (size == null) {
            readMetadata();
        }
        return bitRate;
    }

    /** Frames per second of the video track; 30, the common rate, when the track does not say. */
    public synchronized int getFrameRate() {
        MediaFormat format = openExtractor() ? videoFormat : null;
        return format != null && format.containsKey(MediaFormat.KEY_FRAME_RATE)
                ? format.getInteger(MediaFormat.KEY_FRAME_RATE) : 30;
    }

    public Surface getSurface() {
        return surface;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public MediaCodec.BufferInfo getBufferInfo() {
        return bufferInfo;
    }

    public void setLastFramePresentationTimeInMicroseconds(long timeUs) {
        lastFramePresentationTimeUs = timeUs;
    }

    /** False while paused or released. */
    public boolean isDecoderRunning() {
        return running;
    }

    public void pause() {
        running = false;
    }

    public void play() {
        running = true;
    }

    public MediaCodec getCurrentDecoder() {
        return decoder;
    }

    /** Opens the extractor on the video track; false when the uri holds none. */
    private boolean openExtractor() {
        if (extractor != null) {
            return true;
        }
        MediaExtractor opened = new MediaExtractor();
        try {
            opened.setDataSource(AppContext.getAppContext(), uri, null);
            for (int i = 0; i < opened.getTrackCount(); i++) {
                MediaFormat format = opened.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    opened.selectTrack(i);
                    extractor = opened;
                    videoFormat = format;
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        opened.release();
        return false;
    }

    /** Starts a decoder of the video track that renders onto surface. */
    public synchronized MediaCodec initDecoder(Surface surface) {
        if (decoder != null) {
            return decoder;
        }
        if (!openExtractor()) {
            throw new IllegalStateException("No video track in " + uri);
        }
        String mime = videoFormat.getString(MediaFormat.KEY_MIME);
        List<String> names = new ArrayList<>();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            for (String type : info.isEncoder() ? new String[0] : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) {
                    names.add(info.getName());
                }
            }
        }
        try {
            decoder = names.isEmpty() ? MediaCodec.createDecoderByType(mime)
                    : MediaCodec.createByCodecName(names.get(decoderIndex % names.size()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        decoder.configure(videoFormat, surface, null, 0);
        decoder.start();
        inputAvailable = true;
        outputAvailable = true;
        return decoder;
    }

    /**
     * Queues the next sample of the track to the decoder. Returns its size, -1 when no input buffer
     * is free yet, and 0 once the end of the stream was queued.
     */
    public synchronized int queueInput(MediaCodec decoder) {
        int index = decoder.dequeueInputBuffer(1000L);
        if (index < 0) {
            return -1;
        }
        int size = extractor.readSampleData(decoder.getInputBuffer(index), 0);
        if (size < 0) {
            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return 0;
        }
        decoder.queueInputBuffer(index, 0, size, extractor.getSampleTime(), 0);
        extractor.advance();
        return size;
    }

    /** Moves the track to timeUs (microseconds); frames queued before are dropped. */
    public synchronized void seekTo(long timeUs, int mode) {
        if (openExtractor()) {
            extractor.seekTo(timeUs, mode);
            if (decoder != null) {
                decoder.flush();
            }
            inputAvailable = true;
            outputAvailable = true;
        }
    }

    /** Drops the decoder in use, which failed; the next initDecoder takes another one, from the last frame. */
    public synchronized void swapBrokenDecoder() {
        releaseDecoder();
        decoderIndex++;
        if (extractor != null) {
            extractor.seekTo(lastFramePresentationTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        }
    }

    private void releaseDecoder() {
        if (decoder != null) {
            try {
                decoder.stop();
            } catch (IllegalStateException ignored) {
                // A decoder in the error state cannot be stopped, only released.
            }
            decoder.release();
            decoder = null;
        }
    }

    /** Frees decoder and extractor; a later initDecoder opens them again. */
    public synchronized void release() {
        releaseDecoder();
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }

    private void readMetadata() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(AppContext.getAppContext(), uri);
            boolean hasVideo = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            bitRate = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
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

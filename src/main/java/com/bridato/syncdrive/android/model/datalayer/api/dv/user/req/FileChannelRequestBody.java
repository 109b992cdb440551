/*
 * Sends a fixed-length slice of a FileChannel, from a given position, as an OkHttp octet-stream
 * request body, copying it into the sink through a 4096-byte buffer.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class FileChannelRequestBody extends RequestBody {
    private FileChannel channel;
    private String fileName;
    private int length;
    private long position;

    public FileChannelRequestBody(FileChannel fileChannel,
            long positionStart, int length) {
        this.channel = fileChannel;
        this.position = positionStart;
        this.length = length;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public MediaType contentType() {
        return MediaType.get("application/octet-stream");
    }

    @Override
    public void writeTo(BufferedSink sink) {
        try {
            if (sink == null) {
                throw new IllegalArgumentException("Output stream may not be null");
            }
            // Seeks on the channel before every write, so a body written twice sends the same
            // slice both times.
            channel.position(position);
            ByteBuffer buffer = ByteBuffer.allocate(4096);
            // The limit keeps every read inside the slice. It starts at min(4096, length) and,
            // once 4096 or fewer bytes remain, is cut to the remainder, so the sink never gets
            // more than length bytes.
            if (buffer.capacity() > length) {
                buffer.limit(length);
            }
            int totalBuffer = 0;
            int b;
            // A read of 0 or -1 ends the loop, so at end of file the copy stops before the total
            // reaches length.
            while ((b = channel.read(buffer)) > 0) {
                totalBuffer += b;
                sink.write(buffer.array(), 0, b);
                buffer.clear();
                if (length == totalBuffer) {
                    break;
                } else if (buffer.capacity() >= length - totalBuffer) {
                    buffer.limit(length - totalBuffer);
                }
            }

            sink.flush();
        } catch (Throwable throwable) {
            // writeTo declares no checked exceptions, so an IOException or any other throwable
            // passes through the helper unwrapped. The throw of its result is never reached
            // because the helper always throws.
            throw rethrowUnchecked(throwable);
        }
    }

    /** Rethrows the given throwable as is, checked or not, without wrapping it. */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

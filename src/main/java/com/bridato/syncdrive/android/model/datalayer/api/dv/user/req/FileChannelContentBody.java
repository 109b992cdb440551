/*
 * Streams a fixed-length slice of a FileChannel as a binary multipart part. The constructor
 * records the channel, the start offset and the byte count, and the content-length getter reports
 * that count. writeTo seeks to the offset and copies the slice to the output stream in chunks of
 * at most 4096 bytes.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.apache.http.entity.mime.content.AbstractContentBody;

public class FileChannelContentBody extends AbstractContentBody {
    private FileChannel channel;
    private String fileName;
    private String charset;
    private int length;
    private long offset;

    public FileChannelContentBody(FileChannel fileChannel,
            long offsetStart, int length) {
        super("application/octet-stream");
        this.channel = fileChannel;
        this.fileName = null;
        this.charset = null;
        this.length = length;
        offset = offsetStart;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getCharset() {
        return charset;
    }

    @Override
    public long getContentLength() {
        return length;
    }

    @Override
    public String getFilename() {
        return fileName;
    }

    @Override
    public String getTransferEncoding() {
        return "binary";
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        if (out == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        // Moves the channel's own position, so each call rereads the slice from its start, and any
        // other user of the same channel sees the new position.
        channel.position(offset);
        ByteBuffer buffer = ByteBuffer.allocate(4096);
        // Caps the first read at length when the slice is shorter than the buffer. A length of 0
        // gives a zero limit, so the first read returns 0 and nothing is written.
        if (buffer.capacity() > length) {
            buffer.limit(length);
        }
        int totalBuffer = 0;
        int b;
        // Writes exactly the bytes each read returns, and the loop ends when the running total
        // reaches length or a read returns 0 or -1. With length 10000 and full reads, reads of
        // 4096 and 4096 leave 1808, so the limit drops to 1808 and the third read ends the slice.
        while ((b = channel.read(buffer)) > 0) {
            totalBuffer += b;
            out.write(buffer.array(), 0, b);
            buffer.clear();
            if (length == totalBuffer) {
                break;
            } else if (buffer.capacity() >= length - totalBuffer) {
                buffer.limit(length - totalBuffer);
            }
        }

        out.flush();
    }

}

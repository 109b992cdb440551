package com.minonia.nab.vox.sync.pim;

import com.minonia.android.logging.Logger;

import java.io.ByteArrayOutputStream;

public class QuotedPrintableDecoder {
    /**
     * Decodes bArr from index i up to, but not including, end. Returns null for a null array or an
     * empty range. "=XY" yields the byte 16*X+Y, so "=3D" gives 0x3D. An '=' without two following
     * bytes in range is logged and skipped together with whatever follows it.
     */
    public byte[] decode(Logger logger, byte[] bArr, int i, int end) {
        if (bArr == null || end <= i) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        while (i < end) {
            if (bArr[i] == '=') {
                int escapeEnd = i + 2;
                if (escapeEnd < end) {
                    i++;
                    // "=\r" is a soft line break and produces no byte
                    if (bArr[i] != 13) {
                        byteArrayOutputStream.write(hexDigitValue(bArr[i + 1]) + (hexDigitValue(bArr[i]) << 4));
                    }
                } else {
                    logger.debug("NabCoreServices", "SYNC - Error in QP format!!! => Throws exception TODO");
                }
                i = escapeEnd;
            } else {
                byteArrayOutputStream.write(bArr[i]);
            }
            i++;
        }
        return byteArrayOutputStream.toByteArray();
    }


    /**
     * Accepts upper- and lower-case hex digits. Any other byte counts as 0.
     */
    private byte hexDigitValue(byte b) {
        if (b >= 48 && b <= 57) {
            return (byte) (b - 48);
        }
        if (b >= 97 && b <= 102) {
            return (byte) ((b - 97) + 10);
        }
        if (b < 65 || b > 70) {
            return 0;
        }
        return (byte) ((b - 65) + 10);
    }
}

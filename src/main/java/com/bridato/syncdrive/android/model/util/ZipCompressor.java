/*
 * Packs the given files, in argument order, into a new zip archive, copying each through one
 * shared 8192-byte buffer.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files into one zip archive, each under its own file name at the archive's top level.
 */
public class ZipCompressor {

    public void zipFiles(File zipFile, File... files) throws IOException {
        byte[] buffer = new byte[8192];
        // An existing zipFile is overwritten, and closing the stream finishes the archive; an
        // IOException midway leaves a partial file behind.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : files) {
                // Entries use the bare file name, so two files with the same name make
                // ZipOutputStream throw a ZipException.
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                out.closeEntry();
            }
        }
    }
}

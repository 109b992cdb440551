/*
 * Walks an MPEG-4 file's atom tree and returns the earliest creation or modification time found in
 * its mvhd, tkhd and mdhd headers, as epoch milliseconds. findEarliestValidDate opens the file
 * through MediaStoreHelper and hands its channel to scanAtomsForDates. That method reads atom
 * headers at the channel position, recurses into container atoms, and passes each header time
 * through toValidEpochMillis, which folds it into earliestDate. earliestDate and readCount are
 * fields that findEarliestValidDate does not reset, so a reused instance starts from the values
 * left by its previous call. When no positive date is found, it throws IllegalArgumentException.
 */
package com.bridato.syncdrive.android.model.mediadate;

import android.net.Uri;

import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.util.IoUtils;
import com.minonia.android.logging.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Mpeg4DateHelper {

  /**
   * Earliest epoch milliseconds seen so far, where 0 means none yet.
   */
  private long earliestDate;
  /**
   * Counts the atoms passed at all nesting levels together, and scanning stops once it reaches
   * 100.
   */
  private int readCount;
  private final Logger logger;
  /**
   * Used only to render dates for debug logging.
   */
  private final SimpleDateFormat dateFormat;
  private MediaStoreHelper fileAccessor;

  public Mpeg4DateHelper(Logger logger, MediaStoreHelper fileAccessor) {
    this.dateFormat = new SimpleDateFormat("dd. MMMM yyyy HH:mm:ss", Locale.US);
    this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    this.logger = logger;
    this.fileAccessor = fileAccessor;
  }

  /**
   * Atoms whose children are scanned in place. Any other atom, except the three header types, is
   * skipped by seeking to its end.
   */
  private static final List<String> ATOM_CONTAINERS = Arrays.asList("moov","trak","mdia","minf","udta","stbl");

  /**
   * Converts seconds since 1904 (MPEG-4 epoch) to epoch milliseconds and keeps the earlier of it and earliestDate.
   */
  private long toValidEpochMillis(long sec, long earliestDate) {
    long epochMs;
    if( 0 < sec) {
      // Subtracts the seconds between 1904 and 1970. For example, 3600000000 becomes 1517155200 s,
      // which is 1517155200000 ms. A value below the offset is kept as-is and treated as Unix
      // seconds.
      long eSeconds = sec - 2082844800L;
      if( 0 <= eSeconds )
        sec = eSeconds;
      epochMs = sec * 1000L;
      try {
        String strDate = dateFormat.format(epochMs);
        logger.debug(TAG, "- date: %s", strDate);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    else {
      // A non-positive time leaves the running value unchanged, which may still be 0.
      epochMs = earliestDate;
      try {
        throw new IllegalArgumentException("Invalid seconds value");
      }
      catch (IllegalArgumentException ex) {
        // a non-positive value carries no date
      }
    }
    // The minimum is taken only when an earlier date exists, so that 0 never wins. With
    // earliestDate 0 and sec 0, the result stays 0.
    if( 0 != earliestDate) {
      epochMs = Math.min( epochMs, earliestDate );
    }
    return epochMs;
  }

  private void scanAtomsForDates(FileChannel chan, int depth, long chanBase) throws IOException {
    final int HEADER_LEN = 8;
    byte[] fourBytes = new byte[4];
    ByteBuffer buf = ByteBuffer.allocate(HEADER_LEN);
    // Continues while at least 9 bytes remain, so an atom header sitting in the file's last 8
    // bytes is never read.
    while (HEADER_LEN < (chan.size() - chan.position())) {
      long atomStart = chan.position();
      try {
        buf.clear();
        chan.read(buf);
        buf.rewind();
      }
      catch (Exception e) {
        e.printStackTrace();
        throw new IOException("error in populateBuffer");
      }
      // ByteBuffer defaults to big-endian, matching MPEG-4. The size includes the 8-byte header.
      long atomSize = readUnsignedInt(buf);
      // readUnsignedInt never returns a negative value, so this ends the current level only on a
      // size of 0.
      if (0 >= atomSize)
        return;
      try {
          buf.get(fourBytes); // four-character atom type
      }
      catch (Exception e) {
        e.printStackTrace();
        throw new IOException("buffer read error");
      }

      String atomType = null;
      try {
        atomType = new String(fourBytes, "ISO-8859-1");
      }
      catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      if (null == atomType) {
        atomType = "";
      }
      // A size of 1 means a 64-bit extended size follows the atom type.
      if (1 == atomSize) {
        ByteBuffer sizeBuf = ByteBuffer.allocate(8);
        // This read also advances the position, so the header of such an atom is 16 bytes and
        // atomEnd stays correct.
        chan.read(sizeBuf);
        sizeBuf.rewind();
        atomSize = sizeBuf.getLong();
      }
      long atomEnd = atomStart + atomSize;

      if (ATOM_CONTAINERS.contains(atomType)) {
        // Children are parsed starting from the current position, just past the header. The nested
        // loop runs to the end of the channel, not to atomEnd, and the seek below resumes this
        // level afterwards.
        scanAtomsForDates(chan, depth + 1, chanBase + atomStart + HEADER_LEN);
      } else {
        // version and flags, then creation and modification times of up to 64 bits each
        ByteBuffer bbuf = ByteBuffer.allocate(4 + 16);

        if ("mvhd".equals(atomType) || "tkhd".equals(atomType) || "mdhd".equals(atomType)) {
          int version;
          try {
            bbuf.clear();
            // Reads 20 bytes: the version, 3 flag bytes, and two 64-bit times. Version 0 uses only
            // the first 12 of these bytes.
            chan.read(bbuf);
            bbuf.rewind();
          }
          catch (Exception e) {
            e.printStackTrace();
            throw new IOException("error in populateBuffer");
          }
          try {
            version = (int) bbuf.get();
          }
          catch (Exception e) {
            e.printStackTrace();
            throw new IOException("buffer read error");
          }
          // get() returns a signed byte, so for example -1 maps back to 255.
          if (0 > version)
            version += 256;
          try {
            bbuf.get(); // flag byte 0
            bbuf.get(); // 1
          }
          catch (Exception e) {
            e.printStackTrace();
            throw new IOException("buffer read error");
          }
          bbuf.get(); // 2 - Trash 3 flag bytes

          long creationSec;
          long modifySec;
          // Only 64-bit times that fit in 32 bits are kept. A non-zero high word turns the time
          // into 0, which toValidEpochMillis ignores.
          if (1 == version) //64 bits
          {
            long creationSecMSB = readUnsignedInt(bbuf);
            creationSec = readUnsignedInt(bbuf);
            if( 0 != creationSecMSB )
              creationSec = 0;
            long modifySecMSB = readUnsignedInt(bbuf);
            modifySec = readUnsignedInt(bbuf);
            if( 0 != modifySecMSB )
              modifySec = 0;
          }
          else {
            creationSec = readUnsignedInt(bbuf);
            modifySec = readUnsignedInt(bbuf);
          }
          earliestDate = toValidEpochMillis( creationSec, earliestDate );
          earliestDate = toValidEpochMillis( modifySec, earliestDate );
        }
      }
      // The check comes before the seek and the increment. Once the limit is reached, every level
      // returns without moving the position.
      if( 100 <= readCount )
        return;
      // Skips the atom's payload, or whatever part of it a nested scan did not consume.
      chan.position(atomEnd);
      ++readCount;
    }
  }

  private static final String TAG = "Mpeg4DateHelper";

  public long findEarliestValidDate(String filePath, Uri contentUri) throws IOException {

    logger.debug(TAG, "findEarliestValidDate(%s)", filePath);

    FileInputStream fInput = null;
    try {
      // The stream is closed in finally even when scanning throws. IOExceptions from opening or
      // scanning propagate to the caller.
      fInput = fileAccessor.openFileInputStream(contentUri,filePath);
      FileChannel fc = fInput.getChannel();
      scanAtomsForDates(fc, 0, 0);
    }
    finally {
      IoUtils.closeQuietly(fInput);
    }

    if (0 >= earliestDate) {
      logger.debug(TAG, "findEarliestValidDate: No valid date found");
      throw new IllegalArgumentException("No valid date found");
    }
    logger.debug(TAG, "findEarliestValidDate: Earliest valid date found");
    return earliestDate;
  }

  /**
   * Reads 4 bytes as an unsigned value. For example, 0xFFFFFFFF, which getInt reads as -1, becomes
   * 4294967295. Running out of bytes is rethrown as IOException.
   */
  protected long readUnsignedInt(ByteBuffer bbuf) throws IOException {
    long i;
    try {
      i = (long) bbuf.getInt();
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new IOException("buffer read error");
    }

    if( 0 > i ) {
      i += 0x1_0000_0000L;
    }
    return i;
  }
}

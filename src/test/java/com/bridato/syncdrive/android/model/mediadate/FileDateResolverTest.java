/*
 * Checks the date string the graph's FileDateResolver gives a local file. For an MP4 file it is
 * the earliest of the movie header time, the track header time and the file's modification time;
 * for a HEIC file it is the modification time. The test builds minimal MPEG-4 box trees in memory
 * with atom and header, and writes them to temporary files. It sets each file's modification time
 * before asking the resolver. Other extensions, and an empty path with no Uri, give null.
 */
package com.bridato.syncdrive.android.model.mediadate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import javax.inject.Provider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The date an upload gives a video (the earliest of its MPEG-4 headers, its MediaStore row and
 *  its file) or a HEIC photo (its file), by the object graph's FileDateResolver. */
@RunWith(RobolectricTestRunner.class)
public class FileDateResolverTest {
    /**
     * Seconds between the MPEG-4 header epoch and the Unix epoch; header adds it so that the Unix
     * seconds the test passes become header times.
     */
    private static final long MP4_EPOCH = 2082844800L;
    /**
     * Each test gets an empty folder, which JUnit deletes afterwards.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Uses the same reflective path as the other graph tests: the application's appComponent, then
     * its fileDateResolverProvider field, then get().
     */
    private static FileDateResolver resolver() throws Exception {
        Field c = SyncDriveBaseApplication.class.getDeclaredField("appComponent");
        c.setAccessible(true);
        Object component = c.get(RuntimeEnvironment.getApplication());
        Field f = component.getClass().getDeclaredField("fileDateResolverProvider");
        f.setAccessible(true);
        return (FileDateResolver) ((Provider<?>) f.get(component)).get();
    }

    /**
     * Frames a box as a 4-byte big-endian size counting the 8-byte header, then the 4-character
     * type, then the children in order. For example, ftyp holding isom is 12 bytes with size 12.
     */
    private static byte[] atom(String type, byte[]... children) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] child : children) {
            body.writeBytes(child);
        }
        return ByteBuffer.allocate(8 + body.size()).putInt(8 + body.size()).put(type.getBytes())
                .put(body.toByteArray()).array();
    }

    /** A movie/track header: version 0 holds 32-bit times, version 1 64-bit ones (seconds since 1904). */
    private static byte[] header(String type, int version, long createdUnix, long modifiedUnix) {
        // The first int carries the version in its top byte and zero flags. A version 1 body is 4
        // + 8 + 8 = 20 bytes plus 12 zero bytes, and a version 0 body is 4 + 4 + 4 = 12 plus 12,
        // so in both layouts the times follow the version word.
        ByteBuffer b = ByteBuffer.allocate(version == 1 ? 32 : 24).putInt(version << 24);
        if (version == 1) {
            b.putLong(createdUnix + MP4_EPOCH).putLong(modifiedUnix + MP4_EPOCH);
        } else {
            // The int cast keeps the low 32 bits. For 1588291200 + 2082844800 = 3671136000 the sum
            // is above Integer.MAX_VALUE but below 2^32, so the bytes written are the unsigned
            // 32-bit header time.
            b.putInt((int) (createdUnix + MP4_EPOCH)).putInt((int) (modifiedUnix + MP4_EPOCH));
        }
        return atom(type, b.array());
    }

    /**
     * The modification time is set after the write, because writing the content would replace it.
     */
    private File file(String name, byte[] content, long modifiedMillis) throws Exception {
        File file = dir.newFile(name);
        Files.write(file.toPath(), content);
        file.setLastModified(modifiedMillis);
        return file;
    }

    @Test
    public void videosTakeTheEarliestHeaderOrFileDateHeicItsFileDate() throws Exception {
        FileDateResolver resolver = resolver();
        // 2020-05-01T00:00:00Z in the movie header, 2019-01-01T00:00:00Z in the 64-bit track header
        byte[] movie = ByteBuffer.allocate(0).array();
        // The version 1 track header's creation time of 1546300800 s is below both the movie
        // header's 1588291200 s and the file's 1700000000000 ms, so the track time is the expected
        // answer. This also exercises the 64-bit layout.
        movie = concat(atom("ftyp", "isom".getBytes()), atom("moov", header("mvhd", 0, 1588291200L, 1588377600L),
                atom("trak", header("tkhd", 1, 1546300800L, 1588291200L))), atom("mdat", new byte[16]));
        File clip = file("clip.mp4", movie, 1700000000000L);
        assertEquals("2019-01-01T00:00:00Z", resolver.getFormattedFileDate(clip.getPath(), Uri.fromFile(clip)));

        // The four zero bytes hold no date, so the HEIC result is the modification time of
        // 1234567890000 ms, formatted in UTC. The same file named .jpg gives null.
        File photo = file("photo.heic", new byte[4], 1234567890000L);
        assertEquals("2009-02-13T23:31:30Z", resolver.getFormattedFileDate(photo.getPath(), Uri.fromFile(photo)));
        File jpeg = file("photo.jpg", new byte[4], 1234567890000L);
        assertNull(resolver.getFormattedFileDate(jpeg.getPath(), Uri.fromFile(jpeg)));
        // An empty path with a null Uri gives null rather than throwing.
        assertNull(resolver.getFormattedFileDate("", null));
    }

    @Test
    public void aVideoWithoutHeaderDatesHasItsFileDate() throws Exception {
        // With no moov box there are no header times, so the modification time of 1600000000000 ms
        // is the only date.
        File clip = file("plain.mp4", concat(atom("ftyp", "isom".getBytes()), atom("mdat", new byte[32])), 1600000000000L);
        assertEquals("2020-09-13T12:26:40Z", resolver().getFormattedFileDate(clip.getPath(), Uri.fromFile(clip)));
    }

    @Test
    public void aTrackHeaderWithZeroTimesKeepsTheMovieHeaderDate() throws Exception {
        // phone clips often leave the track header times at 0 while the movie header holds the date
        byte[] movie = concat(atom("ftyp", "isom".getBytes()), atom("moov", header("mvhd", 0, 1588291200L, 1588291200L),
                atom("trak", atom("tkhd", new byte[24]))), atom("mdat", new byte[16]));
        // The track header is 24 zero bytes, which is version 0 with both times 0. A zero time is
        // not taken as the earliest, so the movie header's 1588291200 s wins over the later file
        // time.
        File clip = file("phone.mp4", movie, 1700000000000L);
        assertEquals("2020-05-01T00:00:00Z", resolver().getFormattedFileDate(clip.getPath(), Uri.fromFile(clip)));
    }

    /**
     * Joins the byte arrays in argument order into one array.
     */
    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }
}

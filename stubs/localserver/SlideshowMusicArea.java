// A stand-in for the server of the TV slideshows' songs (stubs/localserver, CloudServer): the song files it holds, by name.
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The songs a slideshow on the TV plays (slideShowMusicBaseUrl): GET /slideshow-music/{file} gives
 * the file of that name from its folder (stubs/slideshow-music), or 404 for a song it does not hold.
 */
public class SlideshowMusicArea implements Area {

    private static final String SONGS = "/slideshow-music/";

    private final File folder;

    public SlideshowMusicArea(File folder) {
        this.folder = folder;
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        if (!path.startsWith(SONGS)) {
            return null;
        }
        File song = new File(folder, path.substring(SONGS.length()));
        if (!song.isFile() || !folder.equals(song.getParentFile())) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no such song");
        }
        try {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "audio/mpeg", new FileInputStream(song), song.length());
        } catch (IOException e) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.toString());
        }
    }
}

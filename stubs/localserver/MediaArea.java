// A stand-in cloud area (stubs/localserver, CloudServer): thumbnails and previews (the saltHost calls).
package localserver;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * GET /thumbnail/{contentToken}?w=&h= and /alternate/{contentToken}/{format}: an image content
 * scaled to fit w x h (its own size when none is asked), as JPEG; a content that is no image
 * (video, audio) as stored, typed after the format asked (MPEG4... video, MP3 audio). A thumbnail
 * of a content that is no image is 404, as is an unknown token.
 */
public class MediaArea implements Area {

    private static final Pattern PATH = Pattern.compile("/(thumbnail|alternate)/([^/]+)(/[^/]+)?");

    private final CloudStore store;

    public MediaArea(CloudStore store) {
        this.store = store;
    }

    @Override
    public Response serve(IHTTPSession session, String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches() || session.getMethod() != Method.GET) {
            return null;
        }
        File content = store.content(m.group(2));
        if (content == null) {
            return Area.error(Response.Status.NOT_FOUND, 2113, "no content " + m.group(2));
        }
        try {
            BufferedImage image = ImageIO.read(content);
            if (image == null) {
                String format = m.group(3) == null ? "" : m.group(3).substring(1);
                if ("thumbnail".equals(m.group(1))) {
                    return Area.error(Response.Status.NOT_FOUND, 404, "no image");
                }
                String type = format.startsWith("MPEG4") ? "video/mp4" : format.startsWith("MP3") ? "audio/mpeg" : "application/octet-stream";
                return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, type, new FileInputStream(content), content.length());
            }
            Map<String, List<String>> fields = Area.fields(session, null);
            int w = number(Area.first(fields, "w"), image.getWidth());
            int h = number(Area.first(fields, "h"), image.getHeight());
            double scale = Math.min((double) w / image.getWidth(), (double) h / image.getHeight());
            int width = Math.max(1, (int) Math.round(image.getWidth() * scale));
            int height = Math.max(1, (int) Math.round(image.getHeight() * scale));
            BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = scaled.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(image, 0, 0, width, height, null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(scaled, "jpg", out);
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "image/jpeg", new java.io.ByteArrayInputStream(out.toByteArray()), out.size());
        } catch (IOException e) {
            return Area.error(Response.Status.INTERNAL_ERROR, 1069, e.getMessage());
        }
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}

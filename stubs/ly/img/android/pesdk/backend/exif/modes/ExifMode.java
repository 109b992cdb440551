// Stand-in for the photo editor SDK core: how the exif of the source is carried to the result file.
package ly.img.android.pesdk.backend.exif.modes;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/** Exif values to put into the result file, by tag, in the order they were set. */
public abstract class ExifMode implements Serializable {
    private final LinkedHashMap<Enum<?>, Object> values = new LinkedHashMap<>();

    /** Sets the value of a tag in the result; it replaces the source's value of that tag. */
    public void setValue(Enum<?> tag, Object value) {
        values.put(tag, value);
    }

    /**
     * Writes the JPEG read from jpeg to out. The source's exif (read from source) is not carried
     * over by this stand-in, nor are the values set here, so orientation stays the default (no
     * rotation). closeOutput closes out afterwards; false leaves it open for more data.
     */
    public void writeExif(InputStream source, InputStream jpeg, OutputStream out, boolean closeOutput) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = jpeg.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
        if (closeOutput) {
            out.close();
        }
    }

    /** The values set so far, by tag. */
    public Map<Enum<?>, Object> getValues() {
        return values;
    }
}

// Stand-in for the photo editor SDK core: how the exif of the source is carried to the result file.
package ly.img.android.pesdk.backend.exif.modes;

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

    /** The values set so far, by tag. */
    public Map<Enum<?>, Object> getValues() {
        return values;
    }
}

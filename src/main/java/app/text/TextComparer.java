package app.text;

import android.text.TextUtils;

public class TextComparer {
    /**
     * Compare text
     *
     * @param first  text 1
     * @param second text 2
     * @return compared result
     */
    public boolean textEquals(CharSequence first, CharSequence second) {
        // Null-safe: two nulls are equal, and null against non-null is not.
        return TextUtils.equals(first, second);
    }
}

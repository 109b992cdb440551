// Stand-in for the photo editor SDK's text measurer: absent from the tree.
package ly.img.android.pesdk.backend.text;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.TextPaint;

/**
 * Measures text typed for a text layer, and filters that input: control characters other than line
 * breaks cannot be drawn, so they are dropped.
 */
public class TextMeasurer {
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public Paint.FontMetrics getFontMetrics() {
        return textPaint.getFontMetrics();
    }

    /** An InputFilter: null keeps the input, otherwise the input without its control characters. */
    public static CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean drawable = c == '\n' || !Character.isISOControl(c);
            if (!drawable && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (drawable && kept != null) {
                kept.append(c);
            }
        }
        return kept;
    }

    public static CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return filterInput(source, start, end, dest, dstart, dend);
    }
}

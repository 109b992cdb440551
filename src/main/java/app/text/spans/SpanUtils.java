/*
 * Text helpers built around a marker string written before and after a piece of text.
 * substringBetween returns the text between the first two markers, applySpans styles that text and
 * removes both markers, and enableLinks makes links in a TextView respond to touch.
 */
package app.text.spans;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.CharacterStyle;
import android.widget.TextView;

public class SpanUtils
{

    /**
     * For "a*b*c" and "*" the start is 1 + 1 = 2 and the end is the next "*" at 3, giving "b";
     * with fewer than two markers it returns null.
     */
    public CharSequence substringBetween(CharSequence sequence, String span) {
        int length = span.length();
        int iStartIndex = sequence.toString().indexOf(span) + length;
        int iEndIndex = sequence.toString().indexOf(span, iStartIndex);
        CharSequence spannable = null;
        if (-1 < iStartIndex && -1 < iEndIndex) {
            spannable = sequence.subSequence(iStartIndex, iEndIndex);
        }
        return spannable;
    }

    public void enableLinks(TextView aTextView) {
        if (aTextView != null) {
            MovementMethod movementMethod = aTextView.getMovementMethod();
            // The movement method is replaced only when it is not already a LinkMovementMethod; a
            // null view is ignored.
            if (movementMethod == null || !(movementMethod instanceof LinkMovementMethod)) {
                aTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * For "go *here* now" and "*", the styles cover "here" (positions 4 to 8) and the result is
     * "go here now"; without two markers the input is returned unchanged.
     */
    public CharSequence applySpans( CharSequence aSequence,  String aSpan,  CharacterStyle... aStyleArray) {
        final int sIndicatorLength = aSpan.length();
        final int iTextFirstIndex = aSequence.toString().indexOf(aSpan)
                + sIndicatorLength;
        final int iTextSecondaryIndex = aSequence.toString().indexOf(aSpan,
                iTextFirstIndex);
        CharSequence aResultSequence = aSequence;
        if (-1 < iTextFirstIndex && -1 < iTextSecondaryIndex) {
            SpannableStringBuilder builder = new SpannableStringBuilder(aResultSequence);
            for (final CharacterStyle style : aStyleArray) {
                builder.setSpan(style, iTextFirstIndex,
                        iTextSecondaryIndex, 0);
            }
            // The closing marker is deleted first so the opening marker's positions stay valid;
            // the builder shifts the spans back by one marker length.
            builder.delete(iTextSecondaryIndex, iTextSecondaryIndex
                    + sIndicatorLength);
            builder.delete(iTextFirstIndex - sIndicatorLength,
                    iTextFirstIndex);
            aResultSequence = builder;
        }
        return aResultSequence;
    }
}

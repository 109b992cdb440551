/*
 * Builds the footer text once, in the constructor. The first span wrapped in double hashes in the
 * string resource becomes a link without its markers. A tap on the link reaches the
 * OnLinkClickListener through a LinkSpan. If no marker is found, the error is logged and the
 * layout's own text stays.
 */
package com.minonia.android.contacts.settings.list.holders;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A view holder for the footer message.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Matches ##text## where the text holds no newline or '#'; group 1 is the visible link text.
     */
    private static final Pattern linkPattern = Pattern.compile("##([^\\n#]+)##");
    /**
     * Left package-visible so LinkSpan can read it when a click happens.
     */
    OnLinkClickListener listener;
    private final Logger logger;

    public FooterViewHolder(View view, OnLinkClickListener listener, Logger logger) {
        super(view);
        this.listener = listener;
        this.logger = logger;

        TextView textView = view.findViewById(R.id.text);
        String text = view.getContext().getString(com.tracfone.simple.cloud.R.string.nabsyncvoxui_contacts_interact_native_text);

        Matcher matcher = linkPattern.matcher(text);
        if (matcher.find()) {
            int linkStart = matcher.start();
            String linkText = matcher.group(1);
            // Every occurrence of the marked phrase is replaced, not only the first; linkStart
            // stays valid because the text before the first match is unchanged.
            String formatted = text.replace(matcher.group(), linkText);
            SpannableString string = new SpannableString(formatted);
            // E.g. "Tap ##here## now": the match starts at 4, link text is "here", formatted is
            // "Tap here now", so the span covers 4 to 8.
            int linkEnd = linkStart + linkText.length();
            string.setSpan(new LinkSpan(this), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(string);
            // Without LinkMovementMethod the TextView would not deliver taps to the span.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            logger.error("FooterViewHolder", "Link not found in %s", text);
        }
    }

    /**
     * A listener to when a link is clicked.
     */
    public interface OnLinkClickListener {
        /**
         * Called when the link is clicked.
         */
        void onLinkClicked();
    }

}

package com.bridato.syncdrive.android.ui.nab.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bridato.syncdrive.android.ui.gui.activities.StoryDemoActivity;

/**
 * 
 * 
 * 
 * This class holds the url attached to the clickable span and redirects to that
 * url using intent if the text is being clicked.
 * 
 * 
 * 
 */

public class LinkClickableSpan extends ClickableSpan {

    /**
     * Reassigned on every click and kept afterwards; nothing else in the class reads it.
     */
    Intent intent;

    private Context mContext;

    private String mLinks;

    private boolean isUnderLineRequired;

    public LinkClickableSpan(String links, Context context) {
        this.mLinks = links;
        this.mContext = context;
        isUnderLineRequired = false;
    }
    
    public LinkClickableSpan(String links, Context context, boolean isUnderline) {
        this(links, context);
        isUnderLineRequired = isUnderline;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.text.style.ClickableSpan#onClick(android.view.View)
     */
    @Override
    public void onClick(View widget) {
        try {

            String url = mLinks;
            if (mLinks.startsWith("Stories://")) {
                intent = new Intent(mContext, StoryDemoActivity.class);
                mContext.startActivity(intent);
            } else {
                if (!mLinks.startsWith("http://") && !mLinks.startsWith("https://")) {
                    url = "http://" + mLinks;
                }
                
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mContext.startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see android.text.style.ClickableSpan#updateDrawState(android.text.TextPaint)
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // Takes the paint's own linkColor, so the span follows the text view's link colour rather
        // than a fixed one.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(isUnderLineRequired);
    }

}

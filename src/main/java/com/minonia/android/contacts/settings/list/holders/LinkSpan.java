/*
 * Clickable span for the footer link. Clicks go to the owning holder's listener, read at click
 * time, and the link is drawn in a colour resource on top of the default link styling.
 */
package com.minonia.android.contacts.settings.list.holders;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tracfone.simple.cloud.R;

/**
 * A ClickableSpan to handle link click and style it.
 */
class LinkSpan extends ClickableSpan {
    final FooterViewHolder holder;

    LinkSpan(FooterViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View widget) {
        holder.listener.onLinkClicked();
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint ds) {
        // super applies the standard link look first, which includes the underline; only the
        // colour is then overridden.
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.nabsyncvoxui_contacts_native_address_link_color));
    }
}

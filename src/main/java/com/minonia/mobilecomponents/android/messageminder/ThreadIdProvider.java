/*
 * Wraps Telephony.Threads.getOrCreateThreadId with a stored Context, returning the thread ID for
 * one address or a set of recipients and creating the thread when none exists.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.Context;
import android.provider.Telephony;

import java.util.Set;

public class ThreadIdProvider {

    private final Context context;

    public ThreadIdProvider(Context context) {
        this.context = context;
    }

    public long getThreadId(final String phone) {
        return Telephony.Threads.getOrCreateThreadId(context, phone);
    }

    public long getThreadIdForRecipients(Set<String> recipients) {
        return Telephony.Threads.getOrCreateThreadId(context, recipients);
    }
}

package com.minonia.android.nabretrofit.model.common;

/**
 * The "type" attribute of an EventInfoType element. The app names no event type of its own; it
 * reads only the event's attribute map (EventInfo.hasAcceptedTerms).
 */
public enum UserEventTypeEnum {
}

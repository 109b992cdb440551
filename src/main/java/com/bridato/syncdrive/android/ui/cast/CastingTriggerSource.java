package com.bridato.syncdrive.android.ui.cast;

/** Where a cast request came from: the app's own cast button or the assistant. */
public enum CastingTriggerSource {
    APP,
    ASSISTANT
}

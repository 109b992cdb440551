package com.bridato.syncdrive.android.ui.util;

/** The name the flashbacks screen uses for {@link ShareActionHelper}. */
public interface ShareHelper extends ShareActionHelper {
}

package com.bridato.syncdrive.android.ui.nab.fragments;

import android.content.Context;
import android.os.Bundle;

/**
 * Told when the sign-up flow's data class step finishes or comes back to the screen.
 */
public interface SignUpFlowSelectDataClassesListener {

    void onScreenFinishedSuccess(Context context);

    void onScreenResumed(Bundle bundle);
}

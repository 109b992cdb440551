/*
 * Empties the presenter's additional-text view on each run, looking the view up again in the
 * presenter's activity, and does nothing once that activity reference is null.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.widget.TextView;

import com.tracfone.simple.cloud.R;

class ClearAdditionalTextRunnable implements Runnable {

    final TransferProgressPresenter presenter;


    ClearAdditionalTextRunnable(TransferProgressPresenter transferProgressPresenter) {
            presenter = transferProgressPresenter;
        }

    @Override
    public void run() {
        if (presenter.activity == null) {
            return;
        }
        // Stored back into the presenter on every run, so the presenter's field becomes null when
        // the current layout has no such view.
        presenter.additionalText = (TextView) presenter.activity.findViewById(R.id.additional_text);
        if (presenter.additionalText != null) {
            presenter.additionalText.setText("");
        }
    }
}

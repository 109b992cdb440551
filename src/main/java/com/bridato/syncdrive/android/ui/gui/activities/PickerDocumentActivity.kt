/*
 * Runs a document picker on top of AllFilesActivity: it reports a cancelled result unless
 * something changes it, and it finishes once request code 21 returns.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

class PickerDocumentActivity : AllFilesActivity() {
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Back presses are forwarded to the data fragment on key-down only, and default dispatch
        // still follows.
        if (KeyEvent.KEYCODE_BACK == event.keyCode && KeyEvent.ACTION_DOWN == event.action) {
            dataFragment.handleBackPressed()
        }
        return super.dispatchKeyEvent(event)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (21 == requestCode) {
            finish()
        }
    }

    public override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        if (exited) {
            return
        }

        if (hasActionBar()) {
            val supportActionBar = getSupportActionBar()
            supportActionBar?.setElevation(10.0f)
        }

        // Leaving without a choice therefore reports RESULT_CANCELED to the caller.
        setResult(Activity.RESULT_CANCELED, null)
    }

    public override fun onResume() {
        super.onResume()
        supportInvalidateOptionsMenu()
    }

}

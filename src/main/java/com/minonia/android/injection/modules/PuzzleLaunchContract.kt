/*
 * Contract for starting a puzzle from a description item inside an activity, and for handling the
 * result intent that is delivered afterwards.
 */
package com.minonia.android.injection.modules

import android.app.Activity
import android.content.Intent
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

interface PuzzleLaunchContract {
    fun launch(item: DescriptionItem<*>, activity: Activity, contentOrigin: String, entryPoint: Int)

    fun onPuzzleResponse(data: Intent)
}

package com.minonia.android.music.provider.spotify.search.view

import android.content.DialogInterface

internal class DismissAndFinishListener(private val fragment: SpotifySearchMusicFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Dismisses the dialog first; finishing is skipped when getActivity() gives null.
        dialog.dismiss()
        fragment.getActivity()?.finish()
    }

}

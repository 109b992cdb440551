/*
 * Share model that can also create a share link, reporting back to a ShareFilesView.
 */
package com.minonia.android.share.sdk.model

import com.minonia.android.share.sdk.presenter.ShareFilesView

interface ShareLinkModel : ShareModel {

    fun createShareLink(view: ShareFilesView)
}

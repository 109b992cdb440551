/*
 * Deep-link handler for the tag-management settings path; handle opens the tagging settings
 * activity and ignores the URI contents.
 */
package com.minonia.android.search.glue.factory

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.options.Options
import com.bridato.syncdrive.android.model.intent.PermissionGate
import com.minonia.android.tagging.spm.ui.activities.SettingTaggingActivity

class TaggingSettingsUriHandler constructor(
    private val permissionGate: PermissionGate,
    private val options: Options
) : app.deeplink.DeepLinkRouter.DeepLinkHandler {
    override val path: String = "settings/tag_management"

    override fun handle(context: Context, uri: Uri) {
        // If the gate does not grant permission, the link is silently ignored and no screen opens.
        if (permissionGate.isGranted()) {
            context.startActivity(Intent(context, SettingTaggingActivity::class.java))
        }
    }
}

/*
 * HashCacheDatabase subclass that adds no members of its own. Its constructor forwards all ten
 * arguments, unchanged and in the same order, to the parent constructor, so every behaviour comes
 * from HashCacheDatabase. Being open, it can itself be subclassed.
 */
package com.minonia.android.features.privatefolder

import android.content.Context
import app.platform.tools.android.compat.LooperUtils
import app.options.Options
import app.permission.base.LocalBroadcastHelper
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper
import com.bridato.syncdrive.android.model.mediastore.DownloadController
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper
import com.bridato.syncdrive.android.model.thumbnails.HashCacheDatabase
import com.minonia.android.logging.Logger

/**
 * These are plain parameters, not properties, so this class stores none of them itself.
 */
open class PrivateFolderThumbnailManager(
    context: Context,
    log: Logger,
    looperUtils: LooperUtils,
    name: String,
    excludePathsHelper: ExcludePathsHelper,
    localBroadcastManager: LocalBroadcastHelper,
    intentFactory: Options,
    preferencesEndPoint: PreferencesStore,
    localFileManager: DownloadController,
    typeRecognized: MimeTypeHelper) : HashCacheDatabase(context, log, looperUtils, name,
    excludePathsHelper, localBroadcastManager, intentFactory, preferencesEndPoint, localFileManager,
        typeRecognized)

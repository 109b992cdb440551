package com.bridato.syncdrive.android.ui.deeplinking

import com.bridato.syncdrive.android.model.nab.utils.SellaLio
import com.minonia.android.logging.Logger

/**
 * sellaLio and log are plain constructor parameters, not stored properties.
 */
open class DeepLinkBase(sellaLio: SellaLio, log: Logger)

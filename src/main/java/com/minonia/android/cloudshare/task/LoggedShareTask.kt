/*
 * Class whose constructor takes a Logger as a plain parameter, not a stored property.
 */
package com.minonia.android.cloudshare.task

import com.minonia.android.logging.Logger

class LoggedShareTask(log: Logger)

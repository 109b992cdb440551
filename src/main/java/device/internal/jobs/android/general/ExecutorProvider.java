package device.internal.jobs.android.general;

import app.platform.tools.android.compat.LooperUtils;

/**
 * The looper helper under the name the upload action uses; its tasks deliver their results
 * through it.
 */
public class ExecutorProvider extends LooperUtils {
}

package app.compat;

/**
 * The looper helper under the name the print shop scan task uses.
 */
public class TaskProgressListener extends app.platform.tools.android.compat.LooperUtils {
}

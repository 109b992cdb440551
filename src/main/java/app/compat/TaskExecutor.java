package app.compat;

/**
 * The looper helper under the name background tasks use.
 */
public class TaskExecutor extends app.platform.tools.android.compat.LooperUtils {
}

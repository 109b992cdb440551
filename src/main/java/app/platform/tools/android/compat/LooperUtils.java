package app.platform.tools.android.compat;

/**
 * Handed to background tasks that deliver their results on the main thread's looper. No methods
 * are declared, so only the behaviour inherited from Object applies.
 */
public class LooperUtils {
}

package app.compat;

/**
 * The looper helper under the name the story description loader uses.
 */
public class h extends app.platform.tools.android.compat.LooperUtils {
}

package app.compat;

/**
 * The looper helper under the name its story callers use.
 */
public class CompatHelper extends app.platform.tools.android.compat.LooperUtils {
}

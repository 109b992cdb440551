package app.compat;

/**
 * The looper helper that tasks and handlers take; no methods of its own.
 */
public class CompatItemH extends app.platform.tools.android.compat.LooperUtils {
}

package shared.mobile.components.android.compat;

/**
 * Access point for work that must run on the main thread, handed to ConfigProperties when it is
 * built. Its callers only pass it on; no member is read yet.
 */
public class MainThreadCompat {
}

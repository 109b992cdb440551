package app.compat;

/**
 * A BundleFactory under the name sync and session callers use.
 */
public class CompatItemC extends BundleFactory {
}

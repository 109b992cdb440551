package app.compat;

/**
 * Injected where activities and builders prepare intent bundles; no methods of its own.
 */
public class BundleFactory {
}

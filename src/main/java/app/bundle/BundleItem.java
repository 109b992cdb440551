/*
 * Declares an empty public class with no fields or methods.
 */
package app.bundle;

public class BundleItem {
}

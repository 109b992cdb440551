/*
 * Empty class with a package-private constructor, so only same-package code such as HelperProvider
 * can create it.
 */
package app.providers;

public class Helper {
    Helper() {
    }
}

/*
 * Declares an empty public class with no fields or methods.
 */
package app.compat;

public class CompatHandler {
}

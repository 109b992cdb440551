/*
 * Declares an empty public class with no fields or methods.
 */
package app.extra;

public class ExtraItem {
}

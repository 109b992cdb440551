/*
 * Declares an empty public class with no fields or methods.
 */
package app.generic;

public class GenericItem {
}

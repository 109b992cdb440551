/*
 * Declares an empty public class with no fields or methods.
 */
package app.beta;

public class BetaItem {
}

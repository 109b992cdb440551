/*
 * Declares an empty public class with no fields or methods.
 */
package app.gamma;

public class GammaExtra {
}

/*
 * Empty class with no members; it holds no state and defines no behaviour.
 */
package app.passwordmanager.placeholder;

public class EmptyPlaceholder {
}

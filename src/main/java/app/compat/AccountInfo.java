/*
 * Declares no fields or methods, so instances carry only the behaviour inherited from Object.
 */
package app.compat;

public class AccountInfo {
}

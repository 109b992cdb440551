/*
 * Empty module object; the providers only null-check it.
 */
package app.backup.observer;

public class ContactsModule {
}

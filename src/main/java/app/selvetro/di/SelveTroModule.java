/*
 * Empty module; the factories in this package only check that an instance of it was supplied.
 */
package app.selvetro.di;

public class SelveTroModule {
}

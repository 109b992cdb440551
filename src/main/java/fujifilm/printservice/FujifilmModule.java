/*
 * Empty class with no state; the provider factories here take an instance.
 */
package fujifilm.printservice;

public class FujifilmModule {
}

/*
 * Empty class with no state or methods beyond what Object supplies.
 */
package app.generic;

public class StreamUtils {
}

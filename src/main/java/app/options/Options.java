/*
 * Holds no state; its public no-argument constructor is the only member.
 */
package app.options;

public class Options {

	public Options() {

	}
}

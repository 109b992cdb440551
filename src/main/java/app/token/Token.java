/*
 * Empty class with no fields; only its public no-argument constructor exists.
 */
package app.token;

public class Token {

	public Token() {

	}
}

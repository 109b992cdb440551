/*
 * Empty class whose package-private constructor limits creation to this package.
 */
package app.options;

public class Placeholder {

	Placeholder() {

	}
}

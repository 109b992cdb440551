/*
 * Interface with one method, isEnabled, through which an implementing object reports whether it is
 * enabled.
 */
package d.e.c.a.a.l.marker;

public interface Toggleable {

    boolean isEnabled();
}

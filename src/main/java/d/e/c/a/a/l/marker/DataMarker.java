/*
 * Empty marker interface: it declares no methods, so implementing it only tags a type.
 */
package d.e.c.a.a.l.marker;

public interface DataMarker {
}

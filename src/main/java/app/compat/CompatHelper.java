package app.compat;

/**
 * A CompatItemH under the name its story callers use.
 */
public class CompatHelper extends CompatItemH {
}

package app.compat;

/**
 * A TaskExecutor under the name the fast scroller uses.
 */
public class CompatItem extends TaskExecutor {
}

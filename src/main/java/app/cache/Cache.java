/*
 * Empty class that CacheProvider creates.
 */
package app.cache;

public class Cache {
}

/*
 * Empty class with no fields or methods; VoxServiceProvider only requires that an instance exists.
 */
package app.vox.cache;

@SuppressWarnings("PMD")
public class CacheStub {

}

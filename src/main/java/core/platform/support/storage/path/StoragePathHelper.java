package core.platform.support.storage.path;

/**
 * Access point for the paths of the device's storages, handed to the storage detectors. Its
 * callers only pass it on; no member is read yet.
 */
public class StoragePathHelper {
}

package platform.core.common.app.util;

/**
 * Injected into FileProvider as a collaborator; FileProvider opens its descriptors itself, so
 * nothing is called on it yet.
 */
public class ParcelFileDescriptorFactory {
}

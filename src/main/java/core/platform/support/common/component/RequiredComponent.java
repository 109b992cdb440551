package core.platform.support.common.component;

/**
 * Access point for a component the certificate pinning depends on, handed to SslPinManager. Its
 * callers only pass it on; no member is read yet.
 */
public class RequiredComponent {
}

package shared.mobile.components.android.compat;

/**
 * Access point for device-specific workarounds, handed to the configuration when it is built.
 * Its callers only pass it on; no member is read yet.
 */
public class DeviceCompat {
}

package shared.mobile.components.core.runtime;

/**
 * Access point for checks on the running process, handed to ConfigProperties when it is built.
 * Its callers only pass it on; no member is read yet.
 */
public class RuntimeChecker {
}

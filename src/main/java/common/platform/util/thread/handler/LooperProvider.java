package common.platform.util.thread.handler;

/**
 * Access point for the loopers of the app's threads, handed to classes that post work. Its
 * callers only pass it on; no member is read yet.
 */
public class LooperProvider {
}

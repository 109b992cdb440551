package common.platform.util.thread.handler;

/**
 * Access point for creating thread handlers, handed to classes that post work. Its callers only
 * pass it on; no member is read yet.
 */
public class HandlerFactory {
}

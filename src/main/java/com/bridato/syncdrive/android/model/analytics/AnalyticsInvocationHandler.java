/*
 * Routes each call made on an AnalyticsService proxy to a background executor. invoke wraps the
 * method and arguments in an AnalyticsEvent, submits it under a lock, and waits for the result
 * only when the method returns a value. AnalyticsEvent.call runs on the executor thread and makes
 * the call on the real service by reflection. Failures from that thread are unwrapped so the
 * caller sees the service's own exception.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Proxy handler that runs every AnalyticsService call on the executor instead of the caller's thread.
 */
public class AnalyticsInvocationHandler implements InvocationHandler {

	private final ExecutorService executor;
	private final Logger logger;
	private final AnalyticsService analytics;
	/**
	 * Held only while the event is built and submitted, so concurrent callers enter the executor
	 * one at a time and their queuing log lines appear in submission order.
	 */
	private final ReentrantLock lock = new ReentrantLock();

	public AnalyticsInvocationHandler(final Logger logger, final ExecutorService executor,
			final AnalyticsService analytics) {
		this.logger = logger;
		this.executor = executor;
		this.analytics = analytics;
	}

	@Override
	public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
		AnalyticsEvent event;
		Future<?> future;
		lock.lock();
		try {
			event = new AnalyticsEvent(logger, analytics, method, args);
			logger.info("Analytics", "queuing event: %s", event);
			future = executor.submit(event);
		} finally {
			lock.unlock();
		}

		try {
			// For void methods this returns null at once without waiting, so an exception the
			// service throws later never reaches the caller.
			return event.getResult(future);
		} catch (InterruptedException e) {
			logger.error("Analytics", "event execution failed: %s", e, event);
			throw e;
		} catch (ExecutionException e) {
			logger.error("Analytics", "event execution failed: %s", e, event);
			Throwable cause = e.getCause();
			// Method.invoke wraps the service's own exception in InvocationTargetException;
			// unwrapping it lets the caller see, for example, the original runtime exception
			// instead of the reflection wrapper.
			throw cause instanceof InvocationTargetException ? cause.getCause() : cause;
		}
	}

	static final class AnalyticsEvent implements Callable<Object> {

		private final Method method;
		private final Object[] args;
		private final Logger logger;
		private final AnalyticsService analytics;

		public AnalyticsEvent(final Logger logger, final AnalyticsService analytics, final Method method,
				final Object[] args) {
			this.logger = logger;
			this.analytics = analytics;
			this.method = method;
			this.args = args;
		}

		Object getResult(final Future<?> future) throws InterruptedException, ExecutionException {
			return !void.class.equals(method.getReturnType()) ? future.get() : null;
		}

		@Override
		public Object call() throws IllegalAccessException, InvocationTargetException {
			logger.info("Analytics", "executing event: %s", this);
			return method.invoke(analytics, args);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder(method.getReturnType().getSimpleName()).append(" ")
					.append(method.getName()).append("(");

			if (args != null) {
				for (int i = 0; i < args.length; i++) {
					if (i > 0) {
						sb.append(", ");
					}
					sb.append(args[i]);
				}
			}

			return sb.append(")").toString();
		}
	}
}

/*
 * Keeps a list of requests and decides, under one lock, which request a listener should execute or
 * cancel next. addRequest merges a request equal to one already queued, evicts the oldest idle
 * entry when the list is full, and then calls dispatchRequest. onRequestSuccess and
 * onRequestCanceled remove the finished entry and dispatch again. dispatchRequest recounts RUNNING
 * entries, checks the concurrency and external caps, and then either hands one request to
 * executeRequest or, when full and allowed, asks cancelRequest to stop the oldest running one. The
 * queue reads request states but never moves a request to RUNNING itself; that comes through
 * ModelRequest.setRequestState.
 */
package com.bridato.syncdrive.android.model.requestqueue;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.CancellableCallback;
import com.minonia.android.logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestsQueue<T, V> implements RequestQueueBase<T, V> {
	
	/**
	 * Monitor guarding the requests list. Java monitors are reentrant, so dispatchRequest can lock
	 * it again when called from inside the locked blocks of addRequest and onRequestCanceled.
	 */
	private final Object lock = new Object();
	
	/**
	 * Cached count of RUNNING entries. It is refreshed by dispatchRequest and after removals in
	 * addRequest, and onRequestSuccess reads it between dispatches.
	 */
	private volatile int runningCount = 0;
	private volatile int maxAllowedConcurrentTasks;
	private volatile boolean canRemoveRunning;
	private int maxQueueSize;
	/**
	 * Milliseconds a RUNNING entry may age before a repeated addRequest replaces it.
	 */
	private int runningTimeout = 20000;
	/**
	 * When true, getNextIdleRequest passes over lowest-priority entries first, removeOldestRequest
	 * evicts them first, and onRequestCanceled will not re-run them.
	 */
	private boolean priorityAware;
	
	private Logger logger;
	private String logTag = "RequestsQueue";
	
	private ArrayList<ModelRequest<T, V>> requests;
	private RequestQueueListener<T, V> listener;
	
	/**
	 * Running count below which onRequestSuccess keeps dispatching more work; it is derived in
	 * setMaxAllowedConcurrentRequests.
	 */
	private int resumeThreshold;
	
	/**
	 * Cap on the listener's external running count; Integer.MAX_VALUE leaves it effectively
	 * unlimited.
	 */
	private int maxExternalTasks = Integer.MAX_VALUE;

	public RequestsQueue(Logger log, int maxAllowedRequests, int maxQuesize, boolean isPriorityAware, boolean removeRunningAllowed, RequestQueueListener<T, V> aListener) {
		requests = new ArrayList<ModelRequest<T, V>>();
		logger = log;
		// Goes through the setter so resumeThreshold is derived too; logger must already be
		// assigned because the setter logs.
		setMaxAllowedConcurrentRequests(maxAllowedRequests);
		maxQueueSize = maxQuesize;
		priorityAware = isPriorityAware;
		listener = aListener;
		canRemoveRunning = removeRunningAllowed;
	}
	
	/**
	 * Returns true only when a request was handed on for execution, and also in that case when no
	 * listener is set. onRequestSuccess keeps calling this while it returns true and a listener is set.
	 */
	private boolean dispatchRequest(ModelRequest<T, V> fastTrackedRequest) {
		// runningCount is recounted from the entries' states, since those states are set outside
		// this class. The request's own cap is applied before the comparison so it counts for this
		// decision.
		synchronized (lock) {
			runningCount = countRunningRequests();
			updateMaxConcurrentTasks(fastTrackedRequest);
			if (runningCount < maxAllowedConcurrentTasks) {
				// With no listener, or a listener reporting -1, the external cap is skipped.
				int extRunningTasks = null == listener ? -1 : listener.getExternalRunningCount();
				if ((-1 != extRunningTasks) && (extRunningTasks >= maxExternalTasks)) {
					logger.d(logTag, "exceed max ext task allowance {cR: %d, mA: %d}", extRunningTasks, maxExternalTasks);
					return false;
				}
				// A TIMESTAMP-typed request passed in is executed directly, without the idle
				// search below.
				if ((null != fastTrackedRequest) && (RequestPriorityType.TIMESTAMP == fastTrackedRequest.getRequestPriorityType())) {
					if (null != listener) {
						listener.executeRequest(fastTrackedRequest);
					}
					return true;
				}

				ModelRequest<T, V> next = getNextIdleRequest();
				if (null != next) {
					if (null != listener) {
						listener.executeRequest(next);
					}
					return true;
				}
				logger.d(logTag, "no more pending request, {cR, mS}: {%d, %d}", runningCount, requests.size());
			} else if (canRemoveRunning) {
				logger.d(logTag, "reach maximum capacity! & allowed remove running task {cR, mA}: {%d, %d}", runningCount, maxAllowedConcurrentTasks);
				ModelRequest<T, V> nextRunning = null;
				int size = requests.size();
				if (size >= runningCount) {
					nextRunning = getOldestRunningRequest();
				} else {
					logger.w(logTag, "Something went wrong! {mS: %d, cR: %d}", size, runningCount);
				}
				if (null != nextRunning) {
					if (null != listener) {
						// Cancelling frees a slot only later; this call still returns false, and
						// the slot is refilled when onRequestCanceled dispatches again.
						boolean canceled = listener.cancelRequest(nextRunning);
						logger.d(logTag, "try to cancel oldest running task, canceled: %s", canceled);
					}
				} else {
					if (!priorityAware) {
						logger.w(logTag, "All running tasks not in RUNNING state!");
					} else {
						logger.w(logTag, "Something went wrong!");
					}
				}
			} else {
				logger.d(logTag, "not allowed remove running task, just wait");
			}
			return false;
		}
	}

	/**
	 * Picks the newest IDLE entry. Example with priorityAware: idle entries at times 100 (not
	 * lowest) and 200 (lowest) return the one at 100; if only lowest-priority entries are idle,
	 * the newest of them is returned.
	 */
	private ModelRequest<T, V> getNextIdleRequest() {
		if (requests.isEmpty()) {
			return null;
		}

		if (!priorityAware) {
			return getLatestIdleRequest();
		}

		// Sentinel with time 0 and state FINISHED: if no entry beats it, the state check sees a
		// non-IDLE target and treats it as not found. The strict comparison keeps the earlier list
		// entry on equal timestamps.
		ModelRequest<T, V> target = new ModelRequest<T, V>(0);
		for (ModelRequest<T, V> item : requests) {
			if ((item.mTimeStamp > target.mTimeStamp) && (RequestState.IDLE == item.mRequestState)) {
				if (!item.mIsLowestPriority) {
					target = item;
				}
			}
		}
		if (RequestState.IDLE == target.getRequestState()) {
			return target;
		} else {
			return getLatestIdleRequest();
		}
	}
	
	private ModelRequest<T, V> getLatestIdleRequest() {
		ModelRequest<T, V> target = new ModelRequest<T, V>(0);
		for (ModelRequest<T, V> item : requests) {
			if ((item.mTimeStamp > target.mTimeStamp) && (RequestState.IDLE == item.mRequestState)) {
				target = item;
			}
		}
		if (RequestState.IDLE == target.getRequestState()) {
			return target;
		} else {
			return null;
		}
	}
	
	/**
	 * Prefers the oldest RUNNING lowest-priority entry whatever priorityAware says, then falls
	 * back to the oldest RUNNING entry of any priority. Returns null when nothing is RUNNING.
	 */
	private ModelRequest<T, V> getOldestRunningRequest() {
		if (requests.isEmpty()) {
			return null;
		}
		
		ModelRequest<T, V> target = new ModelRequest<T, V>(Long.MAX_VALUE);
		for (ModelRequest<T, V> item : requests) {
			if ((item.mTimeStamp < target.mTimeStamp) && (RequestState.RUNNING == item.mRequestState)) {
				if (item.mIsLowestPriority) {
					target = item;
				}
			}
		}
		if (RequestState.RUNNING == target.getRequestState())
			return target;
		
		target = new ModelRequest<T, V>(Long.MAX_VALUE);
		for (ModelRequest<T, V> item : requests) {
			if ((item.mTimeStamp < target.mTimeStamp) && (RequestState.RUNNING == item.mRequestState)) {
				target = item;
			}
		}
		if (RequestState.RUNNING == target.getRequestState())
			return target;
		return null;
	}
	
	private int countRunningRequests() {
		int result = 0;
		if (null != requests) {
			for (ModelRequest<T, V> item : requests) {
				if (RequestState.RUNNING == item.mRequestState) {
					++result;
				}
			}
		}
		return result;
	}
	
	/**
	 * Evicts only IDLE entries, lowest-priority ones first when priorityAware, so false means no
	 * idle entry exists.
	 */
	private boolean removeOldestRequest() {
		if (requests.isEmpty()) {
			return false;
		}
		
		if (!priorityAware) {
			return removeOldestIdleRequest();
		}
		
		ModelRequest<T, V> target = new ModelRequest<T, V>(Long.MAX_VALUE);
		for (ModelRequest<T, V> item : requests) {
			if (item.mTimeStamp < target.mTimeStamp && (RequestState.IDLE == item.mRequestState)) {
				if (item.mIsLowestPriority) {
					target = item;
				}
			}
		}
		if (RequestState.IDLE == target.getRequestState())
			return requests.remove(target);
		else {
			return removeOldestIdleRequest();
		}
	}
	
	private boolean removeOldestIdleRequest() {
		ModelRequest<T, V> target = new ModelRequest<T, V>(Long.MAX_VALUE);
		for (ModelRequest<T, V> item : requests) {
			if (item.mTimeStamp < target.mTimeStamp && (RequestState.IDLE == item.mRequestState)) {
				target = item;
			}
		}
		if (RequestState.IDLE == target.getRequestState())
			return requests.remove(target);
		else
			return false;
	}
	
	private boolean updateMaxConcurrentTasks(ModelRequest<T, V> request) {
		// Adopts the request's cap only when it differs and is not below the current running
		// count. A request built without a cap carries -1, and since runningCount is never
		// negative, runningCount > -1 always skips it.
		if ((null == request) || (request.mMaxAllowedConcurrentTask == maxAllowedConcurrentTasks) || (runningCount > request.mMaxAllowedConcurrentTask)) {
			return false;
		}
		
		logger.d(logTag, "update max allowed concurrent {cM, tM}: {%d, %d}", maxAllowedConcurrentTasks, request.mMaxAllowedConcurrentTask);
		setMaxAllowedConcurrentRequests(request.mMaxAllowedConcurrentTask);
		return true;
	}
	
	public static enum RequestState {
		IDLE, READY, RUNNING, CANCELING, FINISHED, CANCELED;
	}
	
	public static enum RequestPriorityType {
		TIMESTAMP;
	}
	
	/**
	 * Queue entry pairing a callback with params. Its creation time orders every search, and its
	 * state is read by the queue, which, being the enclosing class, reads and writes its private
	 * fields directly.
	 */
	public static class ModelRequest<T, V> implements Serializable {
		
		private static final long serialVersionUID = 1L;

		private CancellableCallback<T> mCallback;
		private V mParams;
		private volatile long mTimeStamp;
		private volatile RequestState mRequestState;
		/**
		 * Set whenever the state becomes RUNNING; addRequest measures the entry's age against
		 * runningTimeout from it.
		 */
		private long mRunningTimeStamp;
		private RequestPriorityType mPriorityType;
		private int mMaxAllowedConcurrentTask = -1;
		
		private boolean mIsLowestPriority; // lowest priority: removed or canceled first
		/**
		 * Set when an equal request is added while this one is queued; onRequestCanceled then
		 * re-runs the entry instead of dropping it.
		 */
		private boolean mUpdated;
		
		public ModelRequest(CancellableCallback<T> callback, V params, RequestPriorityType type) {
			super();
			mPriorityType = type;
			mCallback = callback;
			mParams = params;
			mTimeStamp = System.currentTimeMillis();
			mRequestState = RequestState.IDLE;
		}
		
		public ModelRequest(CancellableCallback<T> callback, V params, int maxAllowedConcurrentTask, boolean isLowestProprity, RequestPriorityType type) {
			super();
			mPriorityType = type;
			mCallback = callback;
			mParams = params;
			mTimeStamp = System.currentTimeMillis();
			mRequestState = RequestState.IDLE;
			mMaxAllowedConcurrentTask = maxAllowedConcurrentTask;
			mIsLowestPriority = isLowestProprity;
		}

		// Sentinel used as the starting point when searching the queue by timestamp
		private ModelRequest(long timeStamp) {
			super();
			mTimeStamp = timeStamp;
			mRequestState = RequestState.FINISHED;
		}

		/**
		 * Two requests match when their params are equal and they share the same callback
		 * instance. A request with null params equals only itself.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o instanceof ModelRequest<?, ?>) {
				if (null != mParams) {
					ModelRequest<?, ?> cmp = (ModelRequest<?, ?>) o;
					if (mParams.equals(cmp.mParams) && (mCallback == cmp.mCallback)) {
						return true;
					}
				}
			}
			return false;
		}

		public CancellableCallback<T> getCallback() {
			return mCallback;
		}
		
		public V getParams() {
			return mParams;
		}
		
		public RequestPriorityType getRequestPriorityType() {
			return mPriorityType;
		}
		
		public RequestState getRequestState() {
			return mRequestState;
		}

		@Override
		public int hashCode() {
			// Hashes params only, which matches equals, since equal requests share equal params;
			// with null params it falls back to the identity hash, matching equals-to-self.
			if (null != mParams) {
				return mParams.hashCode();
			}
			return super.hashCode();
		}

		public void setRequestState(RequestState state) {
			mRequestState = state;
			if (RequestState.RUNNING == mRequestState) {
				mRunningTimeStamp = System.currentTimeMillis();
			}
		}
	}
	
	/**
	 * The queue calls the first three methods while holding its lock; notifyRequestSuccess is
	 * called outside it.
	 */
	public interface RequestQueueListener<T, V> {
		int getExternalRunningCount();
		boolean cancelRequest(ModelRequest<T, V> request);
		void executeRequest(ModelRequest<T, V> request);
		void notifyRequestSuccess(ModelRequest<T, V> request);
	}

	public void onRequestCanceled(ModelRequest<T, V> request) {
		logger.d(logTag, "onRequestCanceled.called");
		synchronized (lock) {
			if (null != request) {
				requests.remove(request);
			}
		}
		
		synchronized (lock) {
			// Re-runs a cancelled entry only if an equal request arrived while it was queued and,
			// when priorityAware, only if it is not lowest priority. It gets a fresh timestamp and
			// IDLE state and is dispatched as the fast-tracked request.
			if ((null != request) && request.mUpdated && (!priorityAware || !request.mIsLowestPriority)) {
				logger.d(logTag, "request get updated but canceled, re-run it again");
				requests.add(request);
				request.mUpdated = false;
				request.mRequestState = RequestState.IDLE;
				request.mTimeStamp = System.currentTimeMillis();
				dispatchRequest(request);
			} else {
				logger.d(logTag, "request get canceled, pick another one, updated: %s, isLowestPriority: %s", (null == request) ? null : request.mUpdated, (null == request) ? null : request.mIsLowestPriority);
				dispatchRequest(null);
			}
		}
	}

	public void onRequestSuccess(ModelRequest<T, V> request) {
		logger.d(logTag, "onRequestSuccess.called");
		synchronized (lock) {
			if (null != request) {
				requests.remove(request);
			}
		}
		if (null != listener) {
			listener.notifyRequestSuccess(request);
		}
		
		// The loop runs only after a first successful dispatch. It fills slots until the count
		// recounted by each dispatch reaches resumeThreshold or a dispatch declines; for example,
		// a cap of 6 gives a threshold of 3.
		if (dispatchRequest(null)) {
			while ((null != listener) && (runningCount < resumeThreshold)) {
				if (!dispatchRequest(null)) {
					break;
				}
			}
		}
	}

	public void setMaxAllowedConcurrentRequests(int maxAllowedConcurrentRequests) {
		logger.d(logTag, "setMaxAllowedConcurrentRequests maxAllowedConcurrentRequests: %d", maxAllowedConcurrentRequests);
		maxAllowedConcurrentTasks = maxAllowedConcurrentRequests;
		// Example: a cap of 5 gives 2, and a cap of 4 or less gives the floor of 1.
		resumeThreshold = maxAllowedConcurrentTasks - 3;
		if (1 > resumeThreshold) {
			resumeThreshold = 1;
		}
	}
	
	public void setMaxExternalTasks(int max) {
		maxExternalTasks = max;
	}

	public void setRunningTimeout(int timeout) {
		runningTimeout = timeout;
	}

	public void setListener(RequestQueueListener<T, V> aListener) {
		listener = aListener;
	}
	
	public void setLogTag(String postfix) {
		logTag = "RequestsQueue." + postfix;
	}
	

	public void addRequest(ModelRequest<T, V> request) {

		int index;
		synchronized (lock) {
			// Duplicates are found with ModelRequest.equals: equal params and the same callback
			// instance.
			index = requests.indexOf(request);
			if (-1 != index) {
				ModelRequest<T, V> existingItem = requests.get(index);
				// A cancelled callback drops the old entry, and the new request is queued in its
				// place below.
				if ((null != existingItem.getCallback()) && existingItem.getCallback().isCancelled()) {
					logger.w(logTag, "request already gets canceled by other reason, just remove, state: %s", existingItem.mRequestState);
					requests.remove(index);
					runningCount = countRunningRequests();
				} else {
					boolean executed = true;
					// Merging refreshes the existing entry so it sorts as newest, and makes it
					// non-lowest-priority if either copy is.
					existingItem.mTimeStamp = System.currentTimeMillis();
					existingItem.mUpdated = true;
					if (!request.mIsLowestPriority) {
						existingItem.mIsLowestPriority = false;
					}
					if (RequestState.IDLE == existingItem.mRequestState) {
						logger.d(logTag, "existing R is idle, need to execute");
						dispatchRequest(existingItem);
					} else {
						logger.d(logTag, "request already exist, state: %s", existingItem.mRequestState);
						if (RequestState.RUNNING == existingItem.mRequestState) {
							// Math.abs keeps the age positive if the clock moves back. Example: an
							// entry running for 25000 ms against the default 20000 is removed and
							// the new request queued; at 15000 ms the call just returns.
							if (Math.abs(System.currentTimeMillis() - existingItem.mRunningTimeStamp) > runningTimeout) {
								logger.w(logTag, "task already-running takes too long, remove it, and re-run later!, max: %d", runningTimeout);
								requests.remove(index);
								runningCount = countRunningRequests();
								executed = false;
							}
						}
					}
					// Unless the old entry was removed, the new request has been merged into it
					// and is not queued.
					if (executed) {
						return;
					}
				}
			}
		}

		// When the list is full, the new request is still added even if nothing could be evicted,
		// so the list can then exceed maxQueueSize.
		if (requests.size() < maxQueueSize) {
			synchronized (lock) {
				requests.add(request);
			}
		} else {
			logger.d(logTag, "exceed maximum allowed, try to remove");
			synchronized (lock) {
				if (!removeOldestRequest()) {
					logger.d(logTag, "can't remove the oldest");
				}
				requests.add(request);
			}
		}
		logger.d(logTag, "total requests: %d  running: %d", requests.size(), runningCount);
		// The new request is passed in so a TIMESTAMP-typed one is executed at once when a slot is
		// free.
		dispatchRequest(request);
	}
}

package com.bridato.syncdrive.android.model.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.platform.tools.android.compat.LooperUtils;

import com.minonia.android.logging.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs doInBackground on an executor and delivers progress and the result to the main thread
 * through a Handler. Each instance can execute only once.
 */
@Deprecated
public abstract class AsyncTask<Params, Progress, Result> {

    private static final String LOG_TAG = "AsyncTask";

    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int KEEP_ALIVE = 60;

    private static final ThreadFactory mDefaultThreadFactory = new ThreadFactory() {

        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
        }
    };

    /**
     * The pool grows beyond 5 threads only once this queue of 128 is full, up to 128 threads, and
     * idle extra threads exit after 60 s. With 128 threads busy and 128 tasks queued, the next
     * execute throws RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(MAXIMUM_POOL_SIZE);

    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, mDefaultThreadFactory);
    /**
     * volatile, so a setDefaultExecutor call on one thread is seen by later execute calls on other
     * threads.
     */
    private static volatile Executor sDefaultExecutor = THREAD_POOL_EXECUTOR;
    /**
     * Created lazily and bound to the main looper, so onProgressUpdate and finish run on the main
     * thread whichever thread posts.
     */
    private Handler mHandler;

    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;

    private final WorkerCallable<Params, Result> mWorker;
    private final FutureTask<Result> mFuture;
    private final AtomicBoolean mCancelled = new AtomicBoolean();
    private final AtomicBoolean mTaskInvoked = new AtomicBoolean();

    private volatile Status mStatus = Status.PENDING;

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    protected final Logger mLog;
    protected final LooperUtils mLooperUtils;

    /**
     * Creates a new asynchronous task.
     */
    public AsyncTask(final Logger logger, LooperUtils looperUtils) {
        mLog = logger;
        mLooperUtils = looperUtils;
        mWorker = new WorkerCallable<Params, Result>() {

            @Override
            public Result call() {
                // Marks that call() started, so done() does not post a second result for this run.
                mTaskInvoked.set(true);
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // The result is posted from the worker thread as soon as doInBackground returns,
                // even if cancel was called meanwhile; finish then routes it to onCancelled.
                return postResult(doInBackground(params));
            }
        };

        mFuture = new FutureTask<Result>(mWorker) {

            @Override
            protected void done() {
                try {
                    // Posts only when call() never ran, such as a cancel before start, so
                    // onCancelled still fires exactly once with null.
                    postResultIfNotInvoked(get());
                } catch (InterruptedException e) {
                    mLog.warn(LOG_TAG, e);
                } catch (ExecutionException e) {
                    // An exception from doInBackground is rethrown on the pool thread and no
                    // result is posted. Neither onPostExecute nor onCancelled runs, and the status
                    // stays RUNNING.
                    throw new RuntimeException("An error occured while executing doInBackground()",
                            e.getCause());
                } catch (CancellationException e) {
                    postResultIfNotInvoked(null);
                }
            }
        };
    }

    private Handler getHandler(LooperUtils looperUtils) {
        synchronized (AsyncTask.class) {
            if (mHandler == null) {
                InternalHandler internalHandler = new InternalHandler();
                Looper mainLooper = Looper.getMainLooper();
                mHandler = new Handler(mainLooper, internalHandler);
            }
            return mHandler;
        }
    }

    /**
     * Override this method to perform a computation on a background thread. The specified parameters
     * are the parameters passed to {@link #execute} by the caller of this task.
     * <p/>
     * This method can call {@link #publishProgress} to publish updates on the UI thread.
     * @param params The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #onPreExecute()
     * @see #onPostExecute
     * @see #publishProgress
     */
    protected abstract Result doInBackground(Params... params);

    /**
     * Runs on the UI thread before {@link #doInBackground}.
     * @see #onPostExecute
     * @see #doInBackground
     */
    protected void onPreExecute() {
    }

    /**
     * <p>
     * Runs on the UI thread after {@link #doInBackground}. The specified result is the value
     * returned by {@link #doInBackground}.
     * </p> <p>
     * This method won't be invoked if the task was cancelled.
     * </p>
     * @param result The result of the operation computed by {@link #doInBackground}.
     * @see #onPreExecute
     * @see #doInBackground
     * @see #onCancelled(Object)
     */
    protected void onPostExecute(Result result) {
    }

    /**
     * Runs on the UI thread after {@link #publishProgress} is invoked. The specified values are the
     * values passed to {@link #publishProgress(Progress...)}.
     * @param values The values indicating progress.
     * @see #publishProgress
     * @see #doInBackground
     */
    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * <p>
     * Runs on the UI thread after {@link #cancel(boolean)} is invoked and {@link #doInBackground}
     * has finished.
     * </p> <p>
     * The default implementation simply invokes {@link #onCancelled()} and ignores the result. If
     * you write your own implementation, do not call <code>super.onCancelled(result)</code>.
     * </p>
     * @param result The result, if any, computed in {@link #doInBackground}, can be null if the
     * task was cancelled before it was completed.
     * @see #cancel(boolean)
     * @see #isCancelled()
     */
    protected void onCancelled(Result result) {
        onCancelled();
    }

    /**
     * <p>
     * Applications should preferably override {@link #onCancelled(Object)}. This method is invoked
     * by the default implementation of {@link #onCancelled(Object)}.
     * </p> <p>
     * Runs on the UI thread after {@link #cancel(boolean)} is invoked and {@link #doInBackground(
     * Object[])} has finished.
     * </p>
     * @see #onCancelled(Object)
     * @see #cancel(boolean)
     * @see #isCancelled()
     */
    protected void onCancelled() {
    }

    /**
     * Returns <tt>true</tt> if this task was cancelled before it completed normally.
     * @return <tt>true</tt> if task was cancelled before it completed
     * @see #cancel(boolean)
     */
    public final boolean isCancelled() {
        return mCancelled.get();
    }

    /**
     * <p>
     * Attempts to cancel execution of this task. This attempt will fail if the task has already
     * completed, already been cancelled, or could not be cancelled for some other reason. If
     * successful, and this task has not started when <tt>cancel</tt> is called, this task should
     * never run. If the task has already started, then the <tt>mayInterruptIfRunning</tt> parameter
     * determines whether the thread executing this task should be interrupted in an attempt to stop
     * the task.
     * </p> <p>
     * Calling this method will result in {@link #onCancelled(Object)} being invoked on the UI
     * thread after {@link #doInBackground(Object[])} returns. Calling this method guarantees that
     * {@link #onPostExecute(Object)} is never invoked. After invoking this method, you should check
     * the value returned by {@link #isCancelled()} periodically from {@link #doInBackground(
     * Object[])} to finish the task as early as possible.
     * </p>
     * @param mayInterruptIfRunning <tt>true</tt> if the thread executing this task should be
     * interrupted; otherwise, in-progress tasks are allowed to complete.
     * @return <tt>false</tt> if the task could not be cancelled, typically because it has already
     * completed normally; <tt>true</tt> otherwise
     * @see #isCancelled()
     * @see #onCancelled(Object)
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set even when the future has already completed. A result still waiting in
        // the handler then goes to onCancelled instead of onPostExecute.
        mCancelled.set(true);
        return mFuture.cancel(mayInterruptIfRunning);
    }

    /**
     * Waits if necessary for the computation to complete, and then retrieves its result.
     * @return The computed result.
     * @throws java.util.concurrent.CancellationException If the computation was cancelled.
     * @throws java.util.concurrent.ExecutionException If the computation threw an exception.
     * @throws InterruptedException If the current thread was interrupted while waiting.
     */
    public final Result get() throws InterruptedException, ExecutionException {
        return mFuture.get();
    }

    /**
     * Waits if necessary for at most the given time for the computation to complete, and then
     * retrieves its result, if available.
     * @param timeout The maximum time to wait.
     * @param unit The time unit of the timeout argument.
     * @return The computed result.
     * @throws CancellationException If the computation was cancelled.
     * @throws ExecutionException If the computation threw an exception.
     * @throws InterruptedException If the current thread was interrupted while waiting.
     * @throws java.util.concurrent.TimeoutException If the wait timed out.
     */
    public final Result get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return mFuture.get(timeout, unit);
    }

    public AsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(sDefaultExecutor, params);
    }

    public AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        if (mStatus != Status.PENDING) {
            switch (mStatus) {
                case RUNNING:
                    throw new IllegalStateException(
                            "Cannot execute task:" + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException(
                            "Cannot execute task: the task has already been executed "
                                    + "(a task can be executed only once)");
                default:
                    break;
            }
        }

        // Status becomes RUNNING before onPreExecute, so a second execute from inside it throws.
        // onPreExecute runs on the thread that called execute.
        mStatus = Status.RUNNING;

        onPreExecute();

        // params must be set before the future is handed over, because the executor may start
        // call() immediately.
        mWorker.params = params;
        exec.execute(mFuture);

        return this;
    }

    protected final void publishProgress(Progress... values) {
        // Progress published after cancellation is dropped.
        if (!isCancelled()) {
            getHandler(mLooperUtils).obtainMessage(MESSAGE_POST_PROGRESS,
                    new AsyncTaskResult<Progress>(this, values)).sendToTarget();
        }
    }

    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        // Set after the callbacks, so getStatus still reports RUNNING inside onPostExecute and
        // onCancelled.
        mStatus = Status.FINISHED;
    }

    private Result postResult(Result result) {
        @SuppressWarnings("unchecked") Message message = getHandler(mLooperUtils).obtainMessage(
                MESSAGE_POST_RESULT, new AsyncTaskResult<Result>(this, result));
        message.sendToTarget();
        return result;
    }

    private void postResultIfNotInvoked(Result result) {
        final boolean wasTaskInvoked = mTaskInvoked.get();
        if (!wasTaskInvoked) {
            postResult(result);
        }
    }

    public final Status getStatus() {
        return mStatus;
    }

    /**
     * Runs a plain Runnable on the default executor, with no task status, callbacks or
     * cancellation.
     */
    public static void execute(Runnable runnable) {
        sDefaultExecutor.execute(runnable);
    }

    /**
     * Change the default executor used when no executor is passed in.
     *
     * @param sDefaultExecutor the executor to use by default
     */
    public static void setDefaultExecutor(Executor sDefaultExecutor) {
        AsyncTask.sDefaultExecutor = sDefaultExecutor;
    }

    private static abstract class WorkerCallable<Params, Result> implements Callable<Result> {

        Params[] params;
    }

    private static class InternalHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            AsyncTaskResult result = (AsyncTaskResult) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    // The result travels as a one-element varargs array.
                    result.task.finish(result.data[0]);
                    return true;
                case MESSAGE_POST_PROGRESS:
                    result.task.onProgressUpdate(result.data);
                    return true;
            }
            return false;
        }
    }

    /**
     * Pairs the data with its task, so the shared callback can dispatch to the right instance.
     */
    private static class AsyncTaskResult<Data> {

        final AsyncTask task;
        final Data[] data;

        AsyncTaskResult(AsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }
}

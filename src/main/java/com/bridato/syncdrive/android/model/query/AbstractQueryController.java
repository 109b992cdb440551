/*
 * Base for controllers that run paged list queries through a RequestsQueue that it creates,
 * registering itself as the listener. executeRequest marks a request READY, builds a subclass
 * task, records it in runningTasks and starts it with the request's parameters. Tasks move their
 * request to RUNNING, then to FINISHED or CANCELED, and report to the queue. notifyRequestSuccess
 * and cancelRequest remove the matching task from runningTasks, whose size is what
 * getExternalRunningCount reports. Subclasses prepare their own state in initController and supply
 * tasks through createQueryTask.
 */
package com.bridato.syncdrive.android.model.query;

import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.query2.ModelContext;
import com.bridato.syncdrive.android.model.requestqueue.RequestQueueBase;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.util.AsyncTask;

import com.minonia.android.logging.Logger;

import app.platform.tools.android.compat.LooperUtils;

import java.util.ArrayList;

public abstract class AbstractQueryController<T extends AbstractDescriptionItem> implements RequestsQueue.RequestQueueListener<DescriptionContainer<T>, ListQueryDto> {

    protected final Logger logger;

    protected final ApiConfigManager apiConfigManager;

    protected final PageSizeResolver itemsPerPageCalculator;

    protected final ModelContext resourceProvider;

    protected final RequestsQueue<DescriptionContainer<T>, ListQueryDto> requestQueue;

    /**
     * Tasks started by executeRequest and not yet removed. notifyRequestSuccess and cancelRequest
     * lock on this list itself while scanning and removing.
     */
    private final ArrayList<AsyncQueryTask<Object, Void, DescriptionContainer<T>>> runningTasks;

    public AbstractQueryController(ModelContext resourceProvider, ApiConfigManager apiConfigManager, Logger logger, PageSizeResolver itemsPerPageCalculator) {
        this.resourceProvider = resourceProvider;
        this.apiConfigManager = apiConfigManager;
        this.logger = logger;
        this.itemsPerPageCalculator = itemsPerPageCalculator;

        requestQueue = new RequestsQueue<>(
            this.logger,
            4,
            8,
            true,
            true,
            this);

        requestQueue.setMaxExternalTasks(8);

        runningTasks = new ArrayList<>();

        // Runs while the base constructor is still executing, so a subclass's own field
        // initializers have not run yet. Every base field, including requestQueue and
        // runningTasks, is already set.
        initController();
    }

    abstract protected void initController();

    @Override
    public void notifyRequestSuccess(RequestsQueue.ModelRequest<DescriptionContainer<T>, ListQueryDto> req) {

        // A null request is ignored, and nothing is removed.
        if (req == null) {
            return;
        }

        synchronized (runningTasks) {
            for (int i = 0; i < runningTasks.size(); i++) {
                AsyncQueryTask<Object, Void, DescriptionContainer<T>> task = runningTasks.get(i);
                // Matches through the request's equals and removes only the first matching task; a
                // request with no task leaves the list unchanged.
                if (req.equals(task.getModelRequest())) {
                    runningTasks.remove(i);
                    break;
                }
            }
        }

        logger.d("AbstractQueryController", "onTaskDone, remaining running task: %d", runningTasks.size());
    }

    @Override
    public int getExternalRunningCount() {
        return runningTasks.size();
    }

    /**
     * Try to cancel the query task for the given request.
     *
     * @param req The request to be cancelled.
     * @return True if cancels successfully, or the request is not running.
     * False if is failed to interrupt the running request.
     */
    @Override
    public boolean cancelRequest(RequestsQueue.ModelRequest<DescriptionContainer<T>, ListQueryDto> req) {
        synchronized (runningTasks) {
            for (int i = 0; i < runningTasks.size(); i++) {
                AsyncQueryTask<Object, Void, DescriptionContainer<T>> task = runningTasks.get(i);
                // equals is called on the task's request, so every tracked task must return a
                // non-null request from getModelRequest.
                if (task.getModelRequest().equals(req)) {
                    // A task that is already cancelled counts as success without a second cancel
                    // call; otherwise cancel(true) is attempted.
                    boolean cancelled = task.isCancelled();
                    if (!cancelled) {
                        cancelled = task.cancel(true);
                    }

                    // Only when cancelling succeeds is the request marked CANCELED, dropped from
                    // the list and reported to the queue. A failed attempt keeps the task tracked
                    // and returns false.
                    if (cancelled) {
                        req.setRequestState(RequestsQueue.RequestState.CANCELED);
                        runningTasks.remove(i);

                        if (requestQueue != null) {
                            requestQueue.onRequestCanceled(req);
                        }
                    }

                    logger.d("AbstractQueryController", "try to cancel: %b, QueryTask.size: %d", cancelled, runningTasks.size());

                    return cancelled;
                }
            }
        }

        // No tracked task matched, so the request is treated as not running and the cancel counts
        // as successful.
        return true;
    }

    /**
     * For a given position calculates the offset in number of items in DB for the page, that contains
     * this position. E.g. if the page size is 30 items, then for position 3 offset 0 will be returned - calculated
     * as the offset of the page with the first item, corresponding to the position 0. For position 231 the offset
     * will be 210, since the item with position 231 belongs to the 8th page with start from item with position 210.
     *
     * @param position Position of the item in the grid
     * @return offset for a page, corresponding to the position
     */
    protected int getPageOffset(int position, final ListQueryDto listQueryDto) {


        // The page size must be positive; zero would throw ArithmeticException at the modulo
        // below.
        int pageSize = itemsPerPageCalculator.resolvePageSize(listQueryDto);

        int pageNumber;
        // A position that is an exact multiple of the page size is counted in the page before it.
        // With pageSize 30, position 60 gives pageNumber 1 and offset 30, while 61 gives
        // pageNumber 2 and offset 60.
        if (position % pageSize != 0) {
            pageNumber = position / pageSize;
        } else {
            pageNumber = position / pageSize - 1;
        }
        return pageNumber * pageSize;
    }

    @Override
    public void executeRequest(RequestsQueue.ModelRequest<DescriptionContainer<T>, ListQueryDto> request) {
        // READY is set before the task exists; the task's onPreExecute later moves the request to
        // RUNNING.
        request.setRequestState(RequestsQueue.RequestState.READY);

        AsyncQueryTask<Object, Void, DescriptionContainer<T>> asyncTask = createQueryTask(request);
        // Giving the task this controller's queue lets onCancelled and finishRequest report back.
        // It also makes their cast to RequestsQueue hold.
        asyncTask.requestQueue = requestQueue;

        // Recorded before execute, so a completion or cancel callback that arrives early can still
        // find and remove the task.
        runningTasks.add(asyncTask);

        asyncTask.execute(request.getParams());
    }

    protected abstract AsyncQueryTask<Object, Void, DescriptionContainer<T>> createQueryTask(RequestsQueue.ModelRequest<DescriptionContainer<T>, ListQueryDto> request);

    /**
     * Query task that keeps its request's state in step with its own lifecycle and reports the
     * outcome to the queue it was given.
     */
    protected abstract class AsyncQueryTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

        protected AsyncQueryTask(Logger log, LooperUtils taskSupport) {
            super(log, taskSupport);
        }

        /**
         * Read by onPreExecute, onCancelled and finishRequest; the controller itself matches tasks
         * through getModelRequest instead.
         */
        RequestsQueue.ModelRequest<DescriptionContainer<T>, ListQueryDto> modelRequest;

        protected RequestQueueBase<DescriptionContainer<T>, ListQueryDto> requestQueue;

        @Override
        protected void onPreExecute() {
            if (modelRequest != null) {
                modelRequest.setRequestState(RequestsQueue.RequestState.RUNNING);
            }
        }

        /**
         * Acts only when a queue is set. It marks the request CANCELED when there is one and
         * reports the cancel to the queue either way, logging a warning if the request is missing.
         */
        @Override
        protected void onCancelled() {
            mLog.d("AbstractQueryController", "onCancelled.called, 0x%h", this);
            if (requestQueue != null) {
                if(  modelRequest != null) {
                    modelRequest.setRequestState(RequestsQueue.RequestState.CANCELED );
                }else {
                    mLog.w("AbstractQueryController", "mModelRequest is null");
                }
                ((RequestsQueue) requestQueue).onRequestCanceled(modelRequest);
            }
        }

        /**
         * A task that was not cancelled is marked FINISHED and reported to the queue as a success.
         * A cancelled task only logs its state, because its cancel is reported through onCancelled
         * or cancelRequest.
         */
        protected void finishRequest() {
            if (!isCancelled()) {
                if (requestQueue != null) {
                    if (modelRequest != null) {
                        modelRequest.setRequestState(RequestsQueue.RequestState.FINISHED);
                    } else {
                        mLog.w("AbstractQueryController", "finishRequest, mModelRequest is null");
                    }
                    ((RequestsQueue) requestQueue).onRequestSuccess(modelRequest);
                }
            } else {
                if(modelRequest != null) {
                    mLog.d("AbstractQueryController", "request is canceled, mModelRequest.requestState: %s", modelRequest.getRequestState());
                }else {
                    mLog.w("AbstractQueryController", "request is canceled,  mModelRequest is null!");
                }
            }
        }

        abstract RequestsQueue.ModelRequest<DescriptionContainer<T>, ListQueryDto> getModelRequest();
    }
}

/*
 * A thread pool whose workers can be held back before they start each task. pause sets a flag
 * under a lock. Each worker checks that flag in beforeExecute and waits on a condition until
 * resume clears the flag and wakes all waiting workers. Tasks that are already running are not
 * stopped, and tasks can still be queued while the pool is paused.
 */
package com.elsadex.spa.verizonsdk.thumbnail;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PausableThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * Read and written only while pauseLock is held, so a worker never misses a resume between its
     * check and its wait.
     */
    private boolean paused;
    private ReentrantLock pauseLock = new ReentrantLock();
    private Condition unpaused = pauseLock.newCondition();

    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    public void pause() {
        pauseLock.lock();
        try {
            paused = true;
        } finally {
            pauseLock.unlock();
        }
    }

    public void resume() {
        pauseLock.lock();
        try {
            paused = false;
            unpaused.signalAll();
        } finally {
            pauseLock.unlock();
        }
    }

    @Override protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        pauseLock.lock();
        try {
            while (paused) unpaused.await();
        } catch (InterruptedException ie) {
            // If the wait is interrupted, the worker's interrupt flag is set again and
            // beforeExecute returns, so that task runs even though the pool is still paused.
            t.interrupt();
        } finally {
            pauseLock.unlock();
        }
    }
}

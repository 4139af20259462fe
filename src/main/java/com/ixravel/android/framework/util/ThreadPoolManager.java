/*
 * Runs background work such as network requests on one shared cached thread pool, reached through
 * a single instance that is created when the class loads.
 */
package com.ixravel.android.framework.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求等后台任务的线程池
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager instance = new ThreadPoolManager();

    private final ExecutorService mExecutorService = Executors.newCachedThreadPool();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    /**
     * Returns at once; the pool runs the task on an idle thread or starts a new one.
     */
    public void addTask(Runnable task) {
        mExecutorService.execute(task);
    }
}

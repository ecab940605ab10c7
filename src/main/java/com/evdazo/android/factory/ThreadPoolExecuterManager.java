/*
 * Holds pool settings and builds the ThreadPoolExecutor only when the first task arrives.
 * execute() creates the executor if needed and then submits the task to it.
 */
package com.evdazo.android.factory;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolExecuterManager {

    /**
     * Null until the first execute(), and reused by every later call.
     */
    ThreadPoolExecutor executor;
    int corePoolSize;
    int maxPoolSize;
    long keepAliveTime;

    //corePoolSize 总共有多少线程， maxPoolSize 最大线程数，keepAliveTime 活跃时间
    public ThreadPoolExecuterManager(int corePoolSize, int maxPoolSize, long keepAliveTime){
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.keepAliveTime = keepAliveTime;
    }

    //创建线程池
    private ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            // The lock is on the class, so every manager instance shares it. The second null check
            // keeps two threads from both building an executor.
            synchronized (ThreadPoolExecuterManager.class) {
                if (executor == null) {
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // This queue is unbounded, so once corePoolSize threads are busy, new tasks
                    // wait here instead of starting extra threads. The pool therefore stays at
                    // corePoolSize threads.
                    BlockingQueue workQueue = new LinkedBlockingQueue();
                    java.util.concurrent.ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    // AbortPolicy throws RejectedExecutionException for any task the executor
                    // refuses.
                    RejectedExecutionHandler handler = new ThreadPoolExecutor
                            .AbortPolicy();
                    executor = new ThreadPoolExecutor(   corePoolSize,     //核心线程池大小
                            maxPoolSize,    //最大线程池大小
                            keepAliveTime,   //线程池中超过corePoolSize数目的空闲线程最大存活时间；可以allowCoreThreadTimeOut(true)使得核心线程有效时间
                            unit,   //keepAliveTime时间单位
                            workQueue,  //阻塞任务队列
                            threadFactory,  //新建线程工厂
                            handler //当提交任务数超过maxmumPoolSize+workQueue之和时,即当提交第maximumPoolSize+workQueue.size()+1个任务时,该任务会交给handler处理
                            );
                }
            }
        }
        return executor;
    }

    public void execute(Runnable runnable) {
        // Must run first so that executor is not null on the next line.
        getExecutor();
        executor.execute(runnable);
    }
}

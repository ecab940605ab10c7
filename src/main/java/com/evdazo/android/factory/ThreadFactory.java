/*
 * Lazily creates and keeps one pool manager with 10 core threads, a maximum of 128 and a 3000 ms
 * keep-alive.
 */
package com.evdazo.android.factory;

/**
 * 线程池创建工厂
 */

public class ThreadFactory {

    private static ThreadPoolExecuterManager manager;

    public static ThreadPoolExecuterManager getManager(){
        if (manager == null){
            manager = new ThreadPoolExecuterManager(10,128,3000L);
        }
        return manager;
    }
}

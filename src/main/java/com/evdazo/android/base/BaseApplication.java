/*
 * Application entry point that stores process-wide objects in static fields during onCreate: the
 * application context, a main-thread Handler, the main thread's id, the activity map, and a
 * Universal Image Loader set up with memory and disk caching. Static getters hand these to the
 * rest of the app, so the values they return are only set once onCreate has run. BaseActivity
 * removes its own entry from the shared activity map when it is destroyed.
 */
package com.evdazo.android.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用入口，保存全局对象（UIUtils 通过这里取用）
 */
public class BaseApplication extends Application {
    private static Context context;
    private static Handler handler;
    private static int mainThreadId;
    //打开的Activity，按类名保存
    private static Map<String, Activity> activityMap = new HashMap<>();
    private static ImageLoader imageLoader;
    private static DisplayImageOptions displayImageOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        // onCreate runs on the main thread, so myTid here records the main thread's id.
        mainThreadId = android.os.Process.myTid();
        //图片加载器
        displayImageOptions = getDisplayImageOptionsBuilder().build();
        imageLoader = ImageLoader.getInstance();
        // The default options are built before init so that display calls made without explicit
        // options use them.
        imageLoader.init(new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(displayImageOptions)
                .build());
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static Map<String, Activity> getActivityMap() {
        return activityMap;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static DisplayImageOptions getDisplayImageOptions() {
        return displayImageOptions;
    }

    /**
     * 每次返回新的构建器，调用者可继续添加配置
     */
    public static DisplayImageOptions.Builder getDisplayImageOptionsBuilder() {
        // Both caches start enabled. Each call returns a new builder, so whatever a caller adds
        // does not change the shared options built in onCreate.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true);
    }
}

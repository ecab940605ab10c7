/*
 * Streams a file over HTTP to disk and reports read progress. The constructor builds an OkHttp
 * client whose interceptor wraps each response body so that reading it calls the given listener. A
 * Retrofit instance with the RxJava call adapter sits on top of that client. download() requests
 * the URL and turns the body into an InputStream on the io scheduler. It writes that stream
 * through FileUtils on the computation scheduler and delivers the subscriber's callbacks on the
 * Android main thread.
 */
package com.evdazo.android.download;

import com.evdazo.android.util.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DownloadAPI {

    public Retrofit retrofit;

    /**
     * The listener is fixed here, so every download made through one instance reports to it.
     * Connection failures are retried, and connecting gives up after 15 seconds.
     */
    public DownloadAPI(String base_url, DownloadProgressListener downloadProgressListener) {
        DownloadProgressInterceptor progressInterceptor = new DownloadProgressInterceptor(downloadProgressListener);
        OkHttpClient downloadClient = new OkHttpClient.Builder()
                .addInterceptor(progressInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(base_url)
                .client(downloadClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public interface DownloadService {

        @Streaming
        @GET
        Observable<ResponseBody> fetch(@Url String fileUrl);

    }

    public void download(String fileUrl, final File destFile, Subscriber subscriber) {

        Observable<InputStream> requestObservalble = retrofit.create(DownloadService.class)
                .fetch(fileUrl)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, InputStream>() {
                    @Override
                    public InputStream call(ResponseBody responseBody) {
                        return responseBody.byteStream();   //将 ResponseBody 转换成 InputStream
                    }
                })
                .observeOn(Schedulers.computation())
                .doOnNext(new Action1<InputStream>() {
                    @Override
                    public void call(InputStream inputStream) {
                        // This runs before the stream reaches the subscriber's onNext, so the file
                        // is written by the time the subscriber sees it.
                        FileUtils.writeStreamToFile(inputStream, destFile.getAbsolutePath(), true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());   //在主线程回调

        // The request is sent only when this subscription is made.
        requestObservalble.subscribe(subscriber);

    }

}

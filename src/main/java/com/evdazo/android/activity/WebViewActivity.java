/*
 * Loads the page named by the "URL" Intent extra in a full-screen WebView, without the title bar
 * of BaseActivity. loadWebPage configures the settings and a client that keeps link navigation
 * inside the same view. JavaScript is switched on in onStart and off in onStop and onDestroy.
 * These lifecycle methods rely on webSettings having been assigned in onCreate.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdazo.android.R;

/**
 * 浏览器界面
 *
 */
public class WebViewActivity  extends Activity {
    /**浏览器*/
    private WebView webView;
    /**浏览器设置*/
    private WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        bindViews();
        loadWebPage();
    }

    /** 绑定控件*/
    private void bindViews(){
        webView = (WebView) findViewById(R.id.webview);
    }

    /** 加载网页*/
    private void loadWebPage(){
        String url = getIntent().getStringExtra("URL");
        // An absent extra closes the screen through finish().
        if(null == url){
            finish();
        }
        WebViewClient webViewClient = new MyWebViewClient();
        webView.setWebViewClient(webViewClient);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);   //自适应屏幕
        // This value is replaced by NARROW_COLUMNS further down; the last call decides the layout.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        // Cached resources are used whenever present, even if expired; the network is used only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCacheEnabled(true);                       //缓存
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        // Maps screen density to default zoom: high, extra-high and TV get FAR, low gets CLOSE,
        // and medium or any other density gets MEDIUM. For example, a 480 dpi screen matches none
        // of the listed constants, falls to the else branch and gets MEDIUM.
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if(densityDpi == DisplayMetrics.DENSITY_LOW){
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if(densityDpi == DisplayMetrics.DENSITY_XHIGH){
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if(densityDpi == DisplayMetrics.DENSITY_TV){
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);       //将图片调整到合适webView的大小
        // The app cache lives in a fixed folder under the external storage root.
        String appCacheDir =  Environment.getExternalStorageDirectory().getAbsolutePath()+"/gefdemoweb";
        webSettings.setAppCachePath(appCacheDir);
        webView.loadUrl(url);
    }

    /**
     * 浏览器
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webSettings.setJavaScriptEnabled(false);
        webView.setVisibility(View.GONE);
        webView.destroy();
    }



    @Override
    protected void onStart() {
        // Runs after onCreate, so webSettings is already assigned here and in onStop.
        super.onStart();
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        webSettings.setJavaScriptEnabled(false);
    }
}

/*
 * Delegates to another response body but counts the bytes read from it. After each read it calls
 * the listener with the running total, the declared length and an end flag. The buffered source is
 * built once and cached, so every read goes through the same counting source.
 */
package com.evdazo.android.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownloadProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final DownloadProgressListener listener;
    private BufferedSource bufferedSource;

    public DownloadProgressResponseBody(ResponseBody responseBody, DownloadProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    //MediaType 如 text/html
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    //文件大小
    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    //buffer 输入流
    @Override
    public BufferedSource source() {
        // Caching matters because a second wrapper would start its own count at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    //重写Source，核心是计算当前读取到的位置
    private Source wrapSource(Source source) {

        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (listener != null) {
                    // For a 16384-byte body read as 8192, 8192 and then -1, the calls are (8192,
                    // 16384, false), (16384, 16384, false) and (16384, 16384, true).
                    listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}

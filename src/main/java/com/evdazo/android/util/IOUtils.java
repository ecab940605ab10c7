/*
 * Closes a Closeable while hiding a null argument or an IOException from the caller.
 */
package com.evdazo.android.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流操作
 */
public class IOUtils {

    /**
     * 关闭流，忽略null和异常
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only IOException is caught; a RuntimeException thrown by close still reaches the
                // caller.
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}

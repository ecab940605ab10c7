/*
 * Resolves the app cache directory and copies an input stream into a file, using the application
 * context from UIUtils. The copy creates parent directories, writes in 1024-byte chunks, and
 * closes both streams in a finally block. The static path field calls UIUtils while the class
 * loads, so the application context must already be available at that point.
 */
package com.evdazo.android.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 文件操作<br>
 */
public class FileUtils {

    /**
     * 本应用app数据路径
     */
    public static final String appDataDir = "Android/data/" + UIUtils.getPackageName();

    /**
     * 获取缓存路径<br>
     */
    public static String getCachePath() {
        File cdir = UIUtils.getContext().getCacheDir();
        // Returns null when there is no cache directory; otherwise the path ends with a slash so a
        // file name can be appended directly.
        return null == cdir ? null : cdir.getAbsolutePath() + "/";
    }

    /**
     * 输入流转储到指定位置（已关闭输入流）<br>
     *
     * @param is       输入流
     * @param filename 要保存的文件绝对路径
     * @param cover    文件存在时是否覆盖
     * @return 非异常返回是否保存文件
     */
    public static boolean writeStreamToFile(InputStream is, String filename, boolean cover) {
        boolean re = false;
        File file = new File(filename);
        FileOutputStream fos = null;
        try {
            // With cover false an existing file is left alone and the method returns false; with
            // cover true it is deleted first, and if that delete fails the method also returns
            // false.
            if (cover && file.exists()) {
                file.delete();
            }
            // A null stream also gives false, and the finally block still runs.
            if (!file.exists() && null != is) {
                //建立目录
                (new File(file.getParent())).mkdirs();
                byte[] buffer = new byte[1024];
                fos = new FileOutputStream(file);
                int r;
                while ((r = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, r);
                }
                re = true;
            }
        } catch (Exception e) {
            // Any failure, such as a path with no parent or a read error, is logged and false is
            // returned, even if part of the file was already written.
            LogUtils.logError(e);
        } finally {
            IOUtils.closeQuietly(fos);
            IOUtils.closeQuietly(is);
        }
        return re;
    }

}

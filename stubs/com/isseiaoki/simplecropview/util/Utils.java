// Stand-in for com.isseiaoki.simplecropview.util.Utils (SimpleCropView, not served by a registry the build
// uses): ensureUriPermission(context, intent) keeps the read grant of a picked document and returns its Uri.
package com.isseiaoki.simplecropview.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class Utils {

    /** Keeps the read grant of the picked document when the intent allows it, and returns the document's Uri. */
    public static Uri ensureUriPermission(Context context, Intent intent) {
        Uri uri = intent.getData();
        int grant = intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
        if (uri != null && grant != 0 && Build.VERSION.SDK_INT >= 19
                && (intent.getFlags() & Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION) != 0) {
            context.getContentResolver().takePersistableUriPermission(uri, grant);
        }
        return uri;
    }
}

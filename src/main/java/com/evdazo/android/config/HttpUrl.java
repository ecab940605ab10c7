/*
 * Declares one implicitly static constant: the OkHttp media type for JSON in UTF-8.
 */
package com.evdazo.android.config;

import okhttp3.MediaType;

public interface HttpUrl {
    MediaType jsonMediaType = MediaType.parse("application/json; charset=UTF-8");
}

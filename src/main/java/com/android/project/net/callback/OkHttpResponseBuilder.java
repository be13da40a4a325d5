/*
 * Response wrapper for OkHttp that takes its status code and body from the attached Response, with
 * -1 as the code when no response is attached.
 */
package com.android.project.net.callback;

import com.android.project.net.request.RequestBuilder;

import okhttp3.Response;

public class OkHttpResponseBuilder extends RequestBuilder<Response, OkHttpResponseBuilder> {

    @Override
    public int statusCode() {
        if (getData() != null) {
            return getData().code();
        }
        return -1;
    }

    @Override
    public String getBody() {
        // The body is read once and cached with withBody, since an OkHttp body can be consumed
        // only once. A read error is logged, and null is returned.
        if (super.getBody() == null) {
            try {
                if (getData() != null && getData().body() != null) {
                    withBody(getData().body().string());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.getBody();
    }
}

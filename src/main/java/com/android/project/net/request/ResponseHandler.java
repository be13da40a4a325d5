/*
 * Sits between the executor and the caller's ResponseListener for one tracked request. Results
 * reach the caller only while the request is not cancelled. In every case the request is marked
 * finished and removed from the tracker.
 */
package com.android.project.net.request;

import org.json.JSONObject;

public class ResponseHandler implements ResponseListener {

    private RequestTracker tracker;
    private ObjectRequestBuilder builder;

    public ResponseHandler(RequestTracker tracker, ObjectRequestBuilder builder) {
        this.tracker = tracker;
        this.builder = builder;
    }

    @Override
    public void onSuccess(RequestBuilder requestBuilder) {
        if (!builder.isCancelled() && builder.getListener() != null) {
            builder.getListener().onSuccess(requestBuilder);
        }
        builder.markFinished();
        tracker.untrack(builder);
    }

    @Override
    public void onFailure(RequestBuilder requestBuilder) {
        if (!builder.isCancelled() && builder.getListener() != null) {
            // For a JSON body, its msg field becomes the message, and a missing field gives null.
            // A non-JSON body or a non-string msg is logged, and the listener is still called.
            String body = requestBuilder.getBody();
            if(body != null) {
                try {
                    JSONObject json = new JSONObject(body);
                    requestBuilder.withMessage((String) json.opt("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            builder.getListener().onFailure(requestBuilder);
        }
        builder.markFinished();
        tracker.untrack(builder);
    }

}

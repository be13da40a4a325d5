/*
 * Callback pair for the end of a request; each method receives the builder that ran the request.
 */
package com.android.project.net.request;

public interface ResponseListener {

    void onSuccess(RequestBuilder requestBuilder);

    void onFailure(RequestBuilder requestBuilder);

}

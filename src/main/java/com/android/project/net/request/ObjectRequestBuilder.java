/*
 * Request builder whose listener is a plain ResponseListener with success and failure only.
 */
package com.android.project.net.request;

public class ObjectRequestBuilder extends HttpRequestBuilder<ResponseListener, ObjectRequestBuilder> {
}

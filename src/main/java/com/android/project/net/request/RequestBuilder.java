/*
 * Carries the outcome of one request to a listener: the raw response data of type R, the parsed
 * result, the cache flag, body text, messages and status code, plus the target from ResultBuilder.
 * Subclasses define statusCode for their own response type.
 */
package com.android.project.net.request;

public abstract class RequestBuilder<R, N extends RequestBuilder> extends ResultBuilder<Integer, N> {

    private R data;
    private Object result;
    private boolean cacheEnabled;
    private String body;
    private String message;
    private String responseMessage;
    private int code;

    @Override
    public N withTarget(Integer target) {
        return super.withTarget(target);
    }

    public R getData() {
        return data;
    }

    public N withData(R data) {
        this.data = data;
        return (N) this;
    }

    public Object getResult() {
        return result;
    }

    public N withResult(Object result) {
        this.result = result;
        return (N) this;
    }

    public N withCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return (N) this;
    }

    /**
     * Subclasses may override this to fill the body lazily, as the OkHttp builder does.
     */
    public String getBody() {
        return body;
    }

    public N withBody(String body) {
        this.body = body;
        return (N) this;
    }

    public N withMessage(String message) {
        this.message = message;
        return (N) this;
    }

    public N withResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
        return (N) this;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    /**
     * The Integer is unboxed on assignment, so passing null throws a NullPointerException. If this
     * is never called, getCode returns 0.
     */
    public N withCode(Integer code) {
        this.code = code;
        return (N) this;
    }

    public int getCode() {
        return code;
    }

    public abstract int statusCode();

}

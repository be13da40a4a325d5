/*
 * Turns an HTTP response body into a String, a JSONObject or a Gson-built object, and reports
 * success or failure to a ResponseListener with an Integer target. The response class given at
 * construction picks the form in parseResponse. The deliver methods wrap the result, the response
 * and any error in an OkHttpResponseBuilder. deliverComplete only defers to the superclass and
 * sends nothing to the listener.
 */
package com.android.project.net.callback;

import androidx.annotation.Nullable;

import com.android.project.net.request.RequestBuilder;
import com.android.project.net.request.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import okhttp3.Response;
import okhttp3.Request;

import org.json.JSONObject;

public class JsonCallback extends CallbackBase<Object, Integer, ResponseListener> {

    /**
     * Null means the raw body text is returned.
     */
    private Class responseClass;

    public JsonCallback(ResponseListener listener, Integer target, Class responseClass) {
        super(listener, target);
        this.responseClass = responseClass;
    }

    @Override
    public Object parseResponse(Response response) throws Exception {
        // OkHttp allows string() to be called only once per response body, and each branch reads
        // it exactly once.
        if (responseClass == null) {
            return response.body().string();
        } else {
            // Also matches subclasses of JSONObject, but the value built is always a plain
            // JSONObject.
            if (JSONObject.class.isAssignableFrom(responseClass)) {
                return new JSONObject(response.body().string());
            } else {
                return parseJson(response.body().string(), responseClass);
            }
        }
    }

    @Override
    public void deliverSuccess(boolean cacheEnabled, Object result, Request request, Response response) {
        ResponseListener listener = getListener();
        if (listener != null) {
            RequestBuilder builder = new OkHttpResponseBuilder()
                    .withTarget(getTarget())
                    .withCacheEnabled(cacheEnabled)
                    .withResult(result)
                    .withData(response);
            // Code and message are set only when a response exists; otherwise the code stays at
            // the builder's default of 0.
            if (response != null) {
                builder.withCode(response.code())
                        .withResponseMessage(response.message());
            }
            listener.onSuccess(builder);
        }
    }

    @Override
    public void deliverFailure(boolean cacheEnabled, okhttp3.Call request, Response response, Exception e) {
        super.deliverFailure(cacheEnabled, request, response, e);
        ResponseListener listener = getListener();
        if (listener != null) {
            RequestBuilder builder = new OkHttpResponseBuilder()
                    .withTarget(getTarget())
                    .withCacheEnabled(cacheEnabled)
                    .withData(response)
                    .withError(e);
            if (response != null) {
                builder.withCode(response.code())
                        .withResponseMessage(response.message());
            }
            listener.onFailure(builder);
        }
    }

    @Override
    public void deliverComplete(boolean cacheEnabled, @Nullable Object result, okhttp3.Call request, Response response, Exception e) {
        super.deliverComplete(cacheEnabled, result, request, response, e);
    }

    private Object parseJson(String json, Class responseClazz) {
        // Dates in the JSON are expected as yyyy-MM-dd HH:mm:ss, and a new Gson is built on every
        // call.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Object object = null;
        // Any parse failure is logged and yields null, so for malformed JSON the caller gets null
        // instead of an exception.
        if (json != null) {
            try {
                object = gson.fromJson(json, responseClazz);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }

}

/*
 * Transport contract. execute sends a request whose response is parsed into responseClass and
 * reported to listener R, and download saves a response under dirPath and fileName and reports to
 * listener L.
 */
package com.android.project.net.request;

import java.util.Map;

public abstract class RequestExecutor<F, R, L> {

    public abstract void execute(int priority, String url, Map<String, String> params, Map<String, String> headers, F target, Object tag, Class responseClass, R listener);

    public abstract void download(String url, Map<String, String> params, Map<String, String> headers, F target, Object tag, L listener, String dirPath, String fileName);

}

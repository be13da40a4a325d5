/*
 * Fixes the type arguments of RequestExecutor to Integer, ResponseListener and DownloadListener
 * and stays abstract.
 */
package com.android.project.net.request;

public abstract class HttpExecutor extends RequestExecutor<Integer, ResponseListener, DownloadListener> {
}

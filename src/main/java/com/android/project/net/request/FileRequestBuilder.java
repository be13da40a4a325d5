/*
 * Request builder whose listener type is DownloadListener; it adds a target path and a file name
 * through chainable setters.
 */
package com.android.project.net.request;

public class FileRequestBuilder extends HttpRequestBuilder<DownloadListener, FileRequestBuilder> {

    private String path;
    private String fileName;

    public FileRequestBuilder withPath(String path) {
        this.path = path;
        return this;
    }

    public FileRequestBuilder withFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

}

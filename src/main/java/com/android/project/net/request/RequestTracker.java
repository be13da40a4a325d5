/*
 * Groups requests by their tag: track adds a request to its tag's set, and untrack removes it and
 * drops the set once it is empty. Both methods ignore a null request or a request without a tag.
 */
package com.android.project.net.request;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {

    /**
     * WeakHashMap keys let a tag's whole entry be dropped once nothing else references that tag.
     * Lookups use the tag's equals and hashCode.
     */
    private Map<Object, Set<HttpRequestBuilder>> requestsByTag = new WeakHashMap<>();

    public void track(HttpRequestBuilder request) {
        if (request == null || request.getTag() == null) return;
        Set<HttpRequestBuilder> requestsByTag = this.requestsByTag.get(request.getTag());
        if (requestsByTag == null) {
            requestsByTag = new HashSet<>();
            this.requestsByTag.put(request.getTag(), requestsByTag);
        }
        requestsByTag.add(request);
    }

    public void untrack(HttpRequestBuilder request) {
        if (request == null || request.getTag() == null) return;
        Set<HttpRequestBuilder> requestsByTag = this.requestsByTag.get(request.getTag());
        if (requestsByTag != null) {
            requestsByTag.remove(request);
            // Removing the empty set stops the map from keeping a key for a tag that has no
            // requests left.
            if (requestsByTag.size() == 0) {
                this.requestsByTag.remove(request.getTag());
            }
        }
    }
}

/*
 * Concrete DownloadBuilder that passes itself as the type argument and adds no members.
 */
package com.android.project.net.callback;

import com.android.project.net.request.DownloadBuilder;

public class DownloadProgressBuilder extends DownloadBuilder<DownloadProgressBuilder> {
}

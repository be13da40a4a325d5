/*
 * Serializable record of one media item: its path, timestamps, media type and selection flag.
 */
package com.android.project.ui.Localalbum.bean;

import java.io.Serializable;

public class LocalPicture implements Serializable {
    public long addedTime;
    public long lastModified;
    public int mediaType;
    public String path;
    public boolean selected;
}

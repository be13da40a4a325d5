/*
 * Plain data holder for one folder: an item count, directory, first image path and name, with a
 * toString printing all four.
 */
package com.android.project.ui.Localalbum.bean;

public class FolderBean {
    public int count;
    public String dir;
    public String firstImagePath;
    public String name;

    @Override
    public String toString() {
        return "FloderBean{count=" + this.count + ", firstImagePath='" + this.firstImagePath + "', dir='" + this.dir + "', name='" + this.name + "'}";
    }
}

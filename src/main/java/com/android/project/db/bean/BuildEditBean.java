/*
 * Maps a row of the xUtils table BuildEditBean. It holds text fields, integer type and position
 * values, two boolean flags and three free tag strings, all public fields that the ORM reads and
 * writes directly.
 */
package com.android.project.db.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "BuildEditBean")
public class BuildEditBean {
    /**
     * autoGen is false, so the caller must set this key before saving because xUtils will not
     * generate it.
     */
    @Column(name = "buildEditBeanId", isId = true, autoGen = false)
    public String buildEditBeanId;
    @Column(name = "title")
    public String title;
    @Column(name = "content")
    public String content;
    @Column(name = "type")
    public int type;
    @Column(name = "position")
    public int position;
    @Column(name = "isSelect")
    public boolean isSelect;
    @Column(name = "isClick")
    public boolean isClick;
    @Column(name = "timePosition")
    public int timePosition;
    @Column(name = "latlonPosition")
    public int latlonPosition;
    @Column(name = "tag")
    public String tag;
    @Column(name = "tag1")
    public String tag1;
    @Column(name = "tag2")
    public String tag2;
}

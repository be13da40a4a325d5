/*
 * Maps a row of the xUtils table BuildCustomBean: a caller-assigned string key, stored in column
 * BuildProjectBeanId, and a title.
 */
package com.android.project.db.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "BuildCustomBean")
public class BuildCustomBean {
    @Column(name = "BuildProjectBeanId", isId = true, autoGen = false)
    public String buildProjectBeanId;
    @Column(name = "title")
    public String title;
}

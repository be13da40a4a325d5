/*
 * Maps a row of the xUtils table BuildProjectBean: a caller-assigned string key (autoGen false)
 * and a title.
 */
package com.android.project.db.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "BuildProjectBean")
public class BuildProjectBean {
    @Column(name = "BuildProjectBeanId", isId = true, autoGen = false)
    public String buildProjectBeanId;
    @Column(name = "title")
    public String title;
}

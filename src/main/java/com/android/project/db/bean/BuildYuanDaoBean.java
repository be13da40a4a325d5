/*
 * Maps a row of the xUtils table BuildYuanDaoBean: a caller-assigned string key (autoGen false)
 * and a title.
 */
package com.android.project.db.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "BuildYuanDaoBean")
public class BuildYuanDaoBean {
    @Column(name = "BuildYuanDaoBeanId", isId = true, autoGen = false)
    public String buildYuanDaoBeanId;
    @Column(name = "title")
    public String title;
}

/*
 * Row type for the xUtils table BaiDuLBSBean, keyed by locationId, which the caller must set
 * because autoGen is off.
 */
package com.android.project.db.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "BaiDuLBSBean")
public class LocationBean {
    @Column(name = "locationID", isId = true, autoGen = false)
    public long locationId;
    @Column(name = "locationPath")
    public String locationPath;
    @Column(name = "type")
    public int type;
}

/*
 * Row type for the xUtils table ALbumBean, keyed by albumId, which the caller must assign because
 * autoGen is off.
 */
package com.android.project.db.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "ALbumBean")
public class AlbumBean implements Serializable {
    @Column(name = "albumkId", isId = true, autoGen = false)
    public long albumId;
    @Column(name = "albumPath")
    public String albumPath;
    @Column(name = "type")
    public int type;
    /**
     * Has no Column annotation, so it is not stored in the table.
     */
    public boolean selected;
}

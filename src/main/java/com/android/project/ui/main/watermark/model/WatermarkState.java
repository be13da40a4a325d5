/*
 * Serializable holder of a watermark item's image, style, item type, and selection and edit flags.
 */
package com.android.project.ui.main.watermark.model;

import java.io.Serializable;

public class WatermarkState implements Serializable {

    public boolean editable;

    public int imageResId;

    public boolean selected;

    public int style;

    public int itemType;


}

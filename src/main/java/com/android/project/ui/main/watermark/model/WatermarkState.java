package com.android.project.ui.main.watermark.model;

import java.io.Serializable;

public class WatermarkState implements Serializable {

    public boolean visible;

    public int position;

    public boolean bold;

    public int color;

    public int size;


}

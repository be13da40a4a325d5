package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served here): the preview pager only
 * inflates it, loads a picture into it with Glide and listens for clicks, so it is a plain image view
 * that shows the whole picture centred.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    /**
     * Unlike the real PhotoView, this stub adds no pinch zoom or panning.
     */
    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
        setScaleType(ScaleType.FIT_CENTER);
    }
}

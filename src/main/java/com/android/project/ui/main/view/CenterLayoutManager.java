/*
 * A LinearLayoutManager subclass whose only constructor, the XML-inflation form, hands attributes
 * and style resources unchanged to the parent.
 */
package com.android.project.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}

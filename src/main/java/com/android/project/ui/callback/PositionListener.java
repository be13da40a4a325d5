/*
 * Callback that reports a selected position as an int index.
 */
package com.android.project.ui.callback;

public interface PositionListener {
    public void onPositionSelected(int position);
}

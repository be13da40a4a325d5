/*
 * A RecyclerView footer row that shows either a progress layout or an end layout from view_footer.
 * The constructor looks up both child layouts once, and setEndState switches which one is visible.
 */
package com.android.project.view.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.project.R;

public class FooterViewHolder extends SimpleViewHolder {

    private LinearLayout progressView;
    private LinearLayout endView;

    public FooterViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        this(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.view_footer, parent, false));
    }

    public FooterViewHolder(Context context, View view) {
        super(view);
        progressView = view.findViewById(R.id.view_footer_progress);
        endView = view.findViewById(R.id.view_footer_end);
    }

    /**
     * After each call exactly one of the two layouts is visible, and GONE keeps the hidden one
     * from taking space.
     */
    public void setEndState(boolean end) {
        if (end) {
            progressView.setVisibility(View.GONE);
            endView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.VISIBLE);
            endView.setVisibility(View.GONE);
        }
    }
}

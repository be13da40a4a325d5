/*
 * A fragment that shows the fragment_album layout with one bound TextView. It opts out of the
 * event bus and ignores both events and messages, and it does no setup of its own.
 */
package com.android.project.ui.preview;

import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;

public class AlbumFragment extends BaseFragment {
    /**
     * Package-private so that AlbumFragment_ViewBinding can assign it.
     */
    @BindView(R.id.fragment_album_text)
    TextView textView;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter centerEvent) {
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_album;
    }

    @Override
    protected void initViewsAndEvents() {
    }
}

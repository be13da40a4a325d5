/*
 * Full-screen pager over the activity's selected pictures. showPicture opens the frame at a given
 * index with the current list and shows an empty view when there is nothing to page through. Page
 * changes write the shown position back to the activity's selectedIndex. Cancel hides the frame
 * and refreshes the activity's picture grid adapter.
 */
package com.android.project.ui.pingtu;

import android.os.Message;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.Localalbum.bean.LocalPicture;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.pingtu.adapter.BigPictureAdapter;

import java.util.ArrayList;

public class PTPictureBigFragment extends BaseFragment {

    @BindView(R.id.fragment_picturebig_viewpage)
    ViewPager viewPager;
    @BindView(R.id.fragment_picturebig_empty)
    View empty;

    private BigPictureAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_picturebig;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void subBusComming(EventCenter event) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The adapter is created once here; showPicture only replaces its picture list.
        adapter = new BigPictureAdapter(getContext());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // page scrolled
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // page selected
            @Override
            public void onPageSelected(int position) {
                ((PingTuActivity) getActivity()).selectedIndex = position;
            }

            // scroll state changed
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void showPicture(int index) {
        ((PingTuActivity) getActivity()).selectedIndex = index;
        ((PingTuActivity) getActivity()).pictureBigFrame.setVisibility(View.VISIBLE);
        ArrayList<LocalPicture> selectedImages = ((PingTuActivity) getActivity()).selectedImages;
        // The list is given to the adapter before the jump so the target index exists when
        // setCurrentItem runs.
        adapter.setPictures(selectedImages);
        // false makes the jump to the page happen without a scroll animation.
        viewPager.setCurrentItem(index, false);
        // A null or empty list shows the empty view; otherwise it is hidden.
        if (selectedImages == null || selectedImages.isEmpty())
            empty.setVisibility(View.VISIBLE);
        else
            empty.setVisibility(View.GONE);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @OnClick({R.id.activity_picturebig_cancelImg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_picturebig_cancelImg:
                ((PingTuActivity) getActivity()).pictureBigFrame.setVisibility(View.GONE);
                ((PingTuActivity) getActivity()).pictureFragment.refreshAdapter();
                break;
        }
    }
}

/*
 * Supplies a fragment pager with pages from the list given at construction, holding that list by
 * reference rather than copying it.
 */
package com.android.project.ui.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.project.ui.base.BaseFragment;

import java.util.List;

public class PreviewFragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments = null; // 每个Item对应的页面Fragment

    public PreviewFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of an exception.
        return fragments != null?fragments.size():0; // 数量
    }

    @Override
    public Fragment getItem(int position) {
        // A null list or a position outside 0 to size minus one returns null instead of throwing.
        if (null != fragments && position > -1 && position < fragments.size())
            return fragments.get(position);
        else
            return null;
    }
}

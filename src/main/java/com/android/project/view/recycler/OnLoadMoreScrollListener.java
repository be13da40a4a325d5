/*
 * Detects that the user has scrolled down to the very last adapter position and that the scroll
 * has come to rest, then calls onLoadMore for the subclass to handle. The direction comes from the
 * most recent onScrolled delta. The last position includes a footer row when the adapter has one.
 */
package com.android.project.view.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private boolean scrollingDown = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastVisiblePosition = -1;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            //瀑布流取各列最后可见位置中最大的
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null))
                lastVisiblePosition = Math.max(lastVisiblePosition, position);
        } else {
            // Any manager that is not staggered must be a LinearLayoutManager or a subclass such
            // as GridLayoutManager; otherwise this cast throws.
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisiblePosition == layoutManager.getItemCount() - 1
                && scrollingDown) {
            //最后可见位置与itemcount都要算上footer
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only the latest delta counts, so a final small upward movement just before the scroll
        // goes idle cancels the trigger.
        scrollingDown = dy > 0;
    }

    public abstract void onLoadMore();
}

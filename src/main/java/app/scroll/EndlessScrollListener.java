/*
 * Scroll listener for a RecyclerView that calls onLoadMore when the last visible item comes within
 * visibleThreshold of the end of the list. Each onScrolled reads the item count and the last
 * visible position from the held layout manager, and it resets paging when the count shrinks. It
 * clears the loading flag once the count grows past the last recorded total. It then requests the
 * next page and sets loading again, so only one request runs until new items arrive.
 */
package app.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calnovo.baseapplication.common.presentation.common.view.custom.NpaGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Linear managers keep 4. The grid constructors use span count times 4, so 3 spans give 12.
     */
    private int visibleThreshold = 4;
    private int currentPage = 0;
    /**
     * With loading starting true and a recorded total of 1, no page is requested until the list
     * first holds more than one item.
     */
    private int previousTotalItemCount = 1;
    private boolean loading = true;
    private RecyclerView.LayoutManager mLayoutManager;

    public abstract void onLoadMore(int page, int totalItemCount);

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        this.visibleThreshold = layoutManager.getSpanCount() * 4;
    }

    protected EndlessScrollListener(NpaGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        this.visibleThreshold = layoutManager.getSpanCount() * 4;
    }

    /**
     * Returns the largest position in the array, which holds one entry per span. An empty array
     * returns 0.
     */
    private int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int length = lastVisibleItemPositions.length;
        int max = 0;
        for (int index = 0; index < length; index++) {
            if (index == 0) {
                max = lastVisibleItemPositions[index];
            } else if (lastVisibleItemPositions[index] > max) {
                max = lastVisibleItemPositions[index];
            }
        }
        return max;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisibleItem;
        int totalItemCount = this.mLayoutManager.getItemCount();
        RecyclerView.LayoutManager layoutManager = this.mLayoutManager;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            lastVisibleItem = getLastVisibleItem(((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null));
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (!(layoutManager instanceof NpaGridLayoutManager)) {
            lastVisibleItem = 0;
        } else {
            lastVisibleItem = ((NpaGridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // A shrinking count restarts paging at 0. An empty list also sets loading, so nothing more
        // is requested until items arrive.
        if (totalItemCount < this.previousTotalItemCount) {
            this.currentPage = 0;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        if (this.loading && totalItemCount > this.previousTotalItemCount) {
            this.loading = false;
            this.previousTotalItemCount = totalItemCount;
        }
        // With a threshold of 4 and 20 items, a last visible item of 16 gives 20, which is not
        // above 20, so nothing happens. At 17 the sum is 21, so page currentPage+1 is requested
        // with a total of 20, and loading blocks repeats until the count grows.
        if (!this.loading && lastVisibleItem + this.visibleThreshold > totalItemCount) {
            int nextPage = this.currentPage + 1;
            this.currentPage = nextPage;
            onLoadMore(nextPage, totalItemCount);
            this.loading = true;
        }
    }
}

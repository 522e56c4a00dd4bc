/*
 * Lays out adapter items as pages of ten in a horizontal GridLayoutManager that fills columns of
 * two from top to bottom. That is why the list is reordered before it reaches the layout. Scroll
 * distance is summed in scrolled. When scrolling stops, the grid snaps to the nearest page. A fast
 * fling instead moves exactly one page from currentPage. Only a settled snap, where no distance is
 * left, updates currentPage and the indicator. Item clicks are wired onto each child while it is
 * attached.
 */
package com.seltano.dxxr.view.paging;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally paged grid of 2 rows x 5 columns (the home icon grid). setAdapter pads the
 * adapter's list with getEmpty() to whole pages and reorders it in place so each page reads row
 * by row; a swipe or fling settles on a page and the indicator follows. Taps on empty cells are
 * not reported.
 */
public class PageGridView extends RecyclerView {

    /**
     * One page holds ROWS x COLUMNS = 10 cells. The padding, the reordering and pageWidth all
     * depend on both values.
     */
    private static final int ROWS = 2;
    private static final int COLUMNS = 5;

    public interface OnItemClickListener {
        void onItemClick(PageGridView parent, int position);
    }

    public abstract static class PagingAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        /**
         * The list must accept add and set. setAdapter pads and reorders it in place, and the
         * click check reads it by adapter position.
         */
        public abstract List getData();

        /**
         * A cell is treated as empty only when its element is this same object, compared with !=.
         * The method should return one shared instance each time it is called.
         */
        public abstract Object getEmpty();
    }

    private PagingAdapter<?> pagingAdapter;
    private OnItemClickListener onItemClickListener;
    private MyPageIndicator indicator;
    /**
     * These fields are set from setAdapter and the scroll callbacks. scrolled is the total
     * horizontal offset in pixels since the last setAdapter.
     */
    private int pageCount;
    private int currentPage;
    private int scrolled;

    public PageGridView(Context context) {
        this(context, null);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, ROWS, GridLayoutManager.HORIZONTAL, false));
        // A listener is added as each child attaches and removed as it detaches. A recycled view
        // therefore never keeps a listener from an earlier position.
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getChildAdapterPosition(v);
                        // Clicks are dropped when no listener is set, when the view has no adapter
                        // position (for example during a change) and on padding cells.
                        if (onItemClickListener != null && position != NO_POSITION
                                && pagingAdapter.getData().get(position) != pagingAdapter.getEmpty()) {
                            onItemClickListener.onItemClick(PageGridView.this, position);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(PagingAdapter<?> adapter) {
        List data = adapter.getData();
        int perPage = ROWS * COLUMNS;
        // Pads with the empty marker up to a whole number of pages. For example, 13 items become
        // 20, which is 2 pages. An empty list stays empty, giving pageCount 0.
        while (data.size() % perPage != 0) {
            data.add(adapter.getEmpty());
        }
        // The copy keeps the row-by-row order, because the loop overwrites data as it goes.
        List copy = new ArrayList(data);
        for (int i = 0; i < copy.size(); i++) {
            // Moves item i from row-by-row order to the position where the column-filling layout
            // shows it in the same row and column. For i = 7: page 0, row 1, column 2, so it lands
            // at 0 + 2*2 + 1 = 5, the lower cell of the third column.
            int page = i / perPage, row = i % perPage / COLUMNS, column = i % COLUMNS;
            data.set(page * perPage + column * ROWS + row, copy.get(i));
        }
        pagingAdapter = adapter;
        pageCount = data.size() / perPage;
        currentPage = 0;
        // A new adapter starts at page 0, so the summed offset is reset to match.
        scrolled = 0;
        super.setAdapter(adapter);
        if (indicator != null) indicator.setPageCount(pageCount);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setPageIndicator(MyPageIndicator indicator) {
        this.indicator = indicator;
        indicator.setPageCount(pageCount);
        indicator.setCurrentPage(currentPage);
    }

    private int pageWidth() {
        // A page is as wide as five cells. Before any child exists, the view's own width is used
        // instead.
        return getChildCount() > 0 ? getChildAt(0).getWidth() * COLUMNS : getWidth();
    }

    /** Returns true when a scroll towards the page started. */
    private boolean scrollToPage(int page) {
        // Clamped to a real page. With pageCount 0 the clamp gives max(0, -1) = 0.
        page = Math.max(0, Math.min(page, pageCount - 1));
        // The distance still to go to the page's left edge. With a page width of 1000 and scrolled
        // at 1400, page 1 gives -400.
        int dx = page * pageWidth() - scrolled;
        if (dx != 0) {
            smoothScrollBy(dx, 0);
            return true;
        }
        // This is reached only when already on the page's edge, usually from the idle callback
        // after the smooth scroll ends. So currentPage and the indicator change only once the page
        // has settled.
        currentPage = page;
        if (indicator != null) indicator.setCurrentPage(page);
        return false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Summing each dx keeps scrolled equal to the content offset, which scrollToPage needs.
        scrolled += dx;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == SCROLL_STATE_IDLE && pageWidth() > 0) {
            // Snaps to the nearest page. For example, 1400 / 1000 rounds to page 1. If the smooth
            // scroll leaves a gap, the next idle callback corrects it again.
            scrollToPage(Math.round(scrolled / (float) pageWidth()));
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // RecyclerView's own fling is never called. A slow release returns false, and the grid
        // snaps through the idle callback. A fast one moves one page in the velocity's direction.
        // The result is false when that page is already the current one, for example at either
        // end.
        return Math.abs(velocityX) >= getMinFlingVelocity()
                && scrollToPage(currentPage + Integer.signum(velocityX));
    }
}

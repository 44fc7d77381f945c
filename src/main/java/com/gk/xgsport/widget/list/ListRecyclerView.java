/*
 * Wraps whatever adapter is set in a private adapter. That wrapper serves the header views at the
 * first positions and shifts every wrapped position by the header count, both when binding rows
 * and when forwarding the wrapped adapter's change notifications. The same header count drives the
 * grid span lookup, which widens headers to the full row, and the divider decoration, which skips
 * header rows. Headers can be added before or after setAdapter; when added later they are
 * announced through the wrapper.
 */
package com.gk.xgsport.widget.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header views and item clicks. The adapter given to setAdapter is wrapped, so
 * header rows come first; click positions count the headers, while the wrapped adapter sees its
 * own positions. A vertical LinearLayoutManager and a thin divider are set by default.
 */
public class ListRecyclerView extends RecyclerView {

    /**
     * Header view types count up from the smallest int, one type per header. The wrapped adapter's
     * own view types must stay outside that range.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    /**
     * The single source of the header count that every position shift in this class subtracts.
     */
    private List<View> headerViews = new ArrayList<>();
    /**
     * Null until a non-null adapter is set; addHeaderView only sends a notification once it
     * exists.
     */
    private HeaderAdapter headerAdapter;
    private OnItemClickListener onItemClickListener;
    private OnScrollChangedListener onScrollChangedListener;
    private DividerDecoration dividerDecoration;

    public ListRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public ListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        // The default divider is one pixel of an opaque colour drawable under each item row.
        setDivider(new ColorDrawable(0xFFEEEEEE), 1);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        headerAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
        // Runs after the adapter is set, so a grid that is already in place gets the header-aware
        // lookup.
        applyHeaderSpan();
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        // Runs on every layout change, so a grid set later also gives headers the full row.
        applyHeaderSpan();
    }

    /**
     * A grid gives each header the whole row.
     */
    private void applyHeaderSpan() {
        if (!(getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) getLayoutManager();
        final GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
        // This guard stops repeated setAdapter or setLayoutManager calls from wrapping the lookup
        // twice.
        if (lookup instanceof HeaderSpanLookup) {
            return;
        }
        // The old lookup is kept inside the new one, which asks it only about item rows and passes
        // them with header-free positions.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanLookup(gridLayoutManager, lookup));
    }

    /**
     * Draws the drawable, height pixels high, under each item row; a null drawable or a height of 0
     * removes the divider.
     */
    public void setDivider(Drawable drawable, int height) {
        // The old decoration is removed first, so at most one divider is ever attached.
        if (dividerDecoration != null) {
            removeItemDecoration(dividerDecoration);
            dividerDecoration = null;
        }
        if (drawable != null && height > 0) {
            dividerDecoration = new DividerDecoration(drawable, height);
            addItemDecoration(dividerDecoration);
        }
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (headerAdapter != null) {
            // The new header takes the last header slot, so every item row after it moves down by
            // one.
            headerAdapter.notifyItemInserted(headerViews.size() - 1);
        }
    }

    public int getHeaderViewCount() {
        return headerViews.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    /**
     * Adapter position (headers counted) of the first visible row, or -1 when there is none.
     */
    public int getFirstVisibleItemIndex() {
        // GridLayoutManager extends LinearLayoutManager, so grids also answer here.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        }
        return -1;
    }

    /**
     * The list reports its scroll offsets as l and t, and this scroll's deltas dx and dy as oldL
     * and oldT, so a listener summing oldT keeps the distance scrolled.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(computeHorizontalScrollOffset(), computeVerticalScrollOffset(), dx, dy);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ListRecyclerView.BaseAdapter adapter, View view, int position, long id);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldL, int oldT);
    }

    /**
     * Base of the adapters shown in this list.
     */
    public static abstract class BaseAdapter<VH extends ViewHolder> extends Adapter<VH> {
    }

    /**
     * Span lookup that gives each header the whole row and sends item positions, minus the header
     * count, to the lookup it wraps.
     */
    private class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private GridLayoutManager layoutManager;
        private GridLayoutManager.SpanSizeLookup lookup;

        HeaderSpanLookup(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup lookup) {
            this.layoutManager = layoutManager;
            this.lookup = lookup;
        }

        @Override
        public int getSpanSize(int position) {
            if (position < headerViews.size()) {
                return layoutManager.getSpanCount();
            }
            // Example with span count 3 and one header: position 0 returns 3, and position 4 asks
            // the wrapped lookup about position 3.
            return lookup.getSpanSize(position - headerViews.size());
        }
    }

    private static class HeaderVh extends ViewHolder {
        HeaderVh(View itemView) {
            super(itemView);
        }
    }

    /**
     * Puts the header views before the wrapped adapter's rows and reports item clicks.
     */
    private class HeaderAdapter extends Adapter<ViewHolder> {
        private Adapter adapter;

        HeaderAdapter(Adapter adapter) {
            this.adapter = adapter;
            // The wrapped adapter's notifications are shifted by the current header count. For
            // example, with 2 headers an insert at wrapped position 0 is announced at list
            // position 2.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is redrawn as a full data change rather than as a shifted range.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) {
                // With 2 headers, the types are the smallest int and the smallest int plus one.
                return TYPE_HEADER + position;
            }
            return adapter.getItemViewType(position - headerViews.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Recovers which header to show from the view type, by subtracting the base type.
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
                View header = headerViews.get(viewType - TYPE_HEADER);
                // A view can have only one parent, so the header is detached from any earlier
                // frame before a new holder wraps it.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                // The frame lets the header fill the row width whatever layout params the header
                // view carries.
                FrameLayout frame = new FrameLayout(parent.getContext());
                frame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                frame.addView(header, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                return new HeaderVh(frame);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            // Header rows get no click listener and no bind from the wrapped adapter.
            if (holder instanceof HeaderVh) {
                return;
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, so it stays correct
                    // after inserts or removals without a rebind. It counts the headers.
                    int pos = holder.getAdapterPosition();
                    if (onItemClickListener != null && pos != NO_POSITION) {
                        // The listener receives the wrapped adapter, so that adapter must extend
                        // BaseAdapter for the cast to hold. The id comes from this wrapper's
                        // getItemId, which shifts the position back.
                        onItemClickListener.onItemClick((BaseAdapter) adapter, v, pos, getItemId(pos));
                    }
                }
            });
            // For example, with 2 headers, list position 5 is bound as wrapped position 3.
            adapter.onBindViewHolder(holder, position - headerViews.size());
        }

        @Override
        public long getItemId(int position) {
            if (position < headerViews.size()) {
                return NO_ID;
            }
            return adapter.getItemId(position - headerViews.size());
        }

        @Override
        public int getItemCount() {
            // The total row count is the header count plus the wrapped rows, so an empty wrapped
            // adapter still shows its headers.
            return headerViews.size() + adapter.getItemCount();
        }
    }

    private class DividerDecoration extends ItemDecoration {
        private Drawable drawable;
        private int height;

        DividerDecoration(Drawable drawable, int height) {
            this.drawable = drawable;
            this.height = height;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            // Header rows get no gap. A view whose position is not known gets NO_POSITION, which
            // is -1, so it gets no gap either.
            if (parent.getChildAdapterPosition(view) >= headerViews.size()) {
                outRect.set(0, 0, 0, height);
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // This mirrors getItemOffsets, so a divider is drawn only where a gap was
                // reserved.
                if (parent.getChildAdapterPosition(child) < headerViews.size()) {
                    continue;
                }
                // The divider fills the gap under the child, from its bottom edge down by height
                // pixels and across the child's width.
                drawable.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height);
                drawable.draw(c);
            }
        }
    }
}

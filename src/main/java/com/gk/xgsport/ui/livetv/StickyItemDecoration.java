/*
 * Draws a header with each group's time above the first row of every run of consecutive items that
 * share the same getTime value, and keeps the current group's header pinned at the top of the
 * RecyclerView. getItemOffsets reserves mGroupHeight of empty space above each group's first row,
 * and onDrawOver paints the headers into that space. onDrawOver inflates a header for each new
 * group among the visible children, measures and lays it out, and draws its cached bitmap. Both
 * methods index the list given to setData by adapter position, so it must match the adapter's
 * items. mGroupHeight is shared state that each drawn header overwrites with its measured height.
 */
package com.gk.xgsport.ui.livetv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gk.xgsport.R;
import com.gk.xgsport.ui.livetv.bean.LiveItemListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 按时间分组绘制悬浮的分组头部
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    /**
     * Starts at 60 px and is overwritten with the measured header height in onDrawOver, so offsets
     * computed after the first draw use the measured value.
     */
    private int mGroupHeight = 60; //px单位的
    private int bgColor = Color.WHITE;
    /**
     * setData stores the caller's list reference itself, so later changes to that list are seen
     * here without another call.
     */
    private List<LiveItemListBean> data = new ArrayList<>();

    public StickyItemDecoration(Context mContext) {
        this.mContext = mContext;
        // bgColor is applied to headers only when it differs from Color.WHITE.
        bgColor = ContextCompat.getColor(mContext,R.color.app_main_background_color);
    }

    public void setData(List<LiveItemListBean> data) {
        this.data = data;
    }

    /**
     * 头部封装
     */
    private View getGroupView(int position) {
        // Inflated with a null parent, so the header has no layout params until onDrawOver sets
        // them; a position past the end gives null.
        if (data.size() > position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_live_tv_item_time_group, null, false);
            ((TextView) view.findViewById(R.id.ly_live_tv_item_group_tv)).setText(data.get(position).getTime());
            return view;
        } else {
            return null;
        }
    }

    /**
     * 获取头部TAG
     */
    private String getGroupName(int position) {
        // Out-of-range positions, including the -1 that getChildAdapterPosition returns for a view
        // with no adapter position, give null.
        if (position >= 0 && position < data.size()) {
            LiveItemListBean liveItemListBean = data.get(position);
            return liveItemListBean.getTime();
        }
        return null;
    }

    /**
     * 是否是头部View
     */
    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        } else {
            String preGroupName = getGroupName(position - 1);
            String groupName = getGroupName(position);
            // TextUtils.equals treats two nulls as equal, so a run of items without a time counts
            // as one group.
            return !TextUtils.equals(preGroupName, groupName);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int pos = parent.getChildAdapterPosition(view);
        String groupName = getGroupName(pos);
        // Views without a time or valid position get no extra offset.
        if (groupName == null) return;

        if (pos == 0 || isFirstInGroup(pos)) {
            //同一组的 第一个才添加 padding
            outRect.top = mGroupHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int itemCount = state.getItemCount();
        final int childCount = parent.getChildCount();
        final int left = 0 + parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        // preGroupName starts null, so the topmost visible child always draws its group's header
        // even when that group's first row has scrolled off; this is what makes the header stick.
        String preGroupName = null;
        String groupName = null;
        View view = null;
        for (int i = 0; i < childCount; i++) {
            view = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(view);
            groupName = getGroupName(position);
            // Later children of the same group are skipped, so each group draws at most one header
            // per pass.
            if (groupName == null || TextUtils.equals(groupName, preGroupName)) {
                preGroupName = groupName;
                continue;
            }
            preGroupName = groupName;

            int viewBottom = view.getBottom();
            // The header's bottom edge is kept at least mGroupHeight down, so the header stays
            // fully on screen at y >= 0.
            int top = Math.max(mGroupHeight, view.getTop());
            // 下一组的第一个View接近头部
            if (position + 1 < itemCount) {
                String nextGroupName = getGroupName(position + 1);
                // Example: height 60, the group's last row has top -40 and bottom 50, next item in
                // another group: top starts at 60, 50 < 60 so top becomes 50 and the header is
                // drawn at -10, pushed up by the next group.
                if (!groupName.equals(nextGroupName) && viewBottom < top) {
                    top = viewBottom;
                }
            }

            View groupView = getGroupView(position);
            if (bgColor != Color.WHITE) {
                groupView.setBackgroundColor(bgColor);
            }
            if (groupView == null) return;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mGroupHeight);
            groupView.setLayoutParams(layoutParams);
            groupView.setDrawingCacheEnabled(true);

            // UNSPECIFIED specs let the header take its content size; the measured height replaces
            // the fixed height just set.
            int widthSpace = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpace = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            groupView.measure(widthSpace, heightSpace);
            layoutParams.height = groupView.getMeasuredHeight();
            groupView.setLayoutParams(layoutParams);
            mGroupHeight = groupView.getMeasuredHeight();

            // Laid out from 0 to right, the parent width minus right padding, then shifted by left
            // when drawn.
            groupView.layout(0, 0, right, mGroupHeight);


            groupView.buildDrawingCache();
            Bitmap bitmap = groupView.getDrawingCache();
            // The bitmap is drawn with its bottom edge at top, so it sits in the space reserved by
            // getItemOffsets or the pinned area.
            c.drawBitmap(bitmap, left + 0, top - mGroupHeight, null);
        }
    }
}

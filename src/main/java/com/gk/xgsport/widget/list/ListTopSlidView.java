/*
 * Header view for RefreshSlideLayout that inflates the refresh layout, reports fixed maximum and
 * release-to-load offsets, and keeps its own offset, damping finger movement so the header resists
 * more as it nears the maximum.
 */
package com.gk.xgsport.widget.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gk.xgsport.R;

public class ListTopSlidView extends RefreshSlideLayout.SlideRefreshView {
    private ImageView img;

    private View view;

    /**
     * 记录偏移量
     */
    private int offset = 0;

    private int mLastAng = 0;

    public ListTopSlidView(@NonNull Context context) {
        super(context);
        // The layout is inflated with a null parent, so its size comes from the layout params
        // passed to addView below.
        view = LayoutInflater.from(context).inflate(R.layout.list_refresh_top_layout, null);
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
            .LayoutParams.MATCH_PARENT));
        img = view.findViewById(R.id.list_refresh_img);
    }

    @Override
    public int getMaxOffset() {
        // 整个布局的最大偏移量
        return 160;
    }

    @Override
    public int getReleaseLoadOffset() {
        //  释放加载时的偏移量
        return 100;
    }

    @Override
    public void onSlideOffsetChanged(int newOffset, int deltaOffset, boolean updateNow) {
        // While dragging, the delta is scaled by the remaining fraction of the maximum, with a
        // floor of 0.2: at offset 80, p is 0.5, so a delta of 10 adds 5; at offset 150 or beyond,
        // the same delta adds only 2.
        if (!updateNow) {
            // 控制滚动率
            float p = 1 - offset / (float) getMaxOffset();
            int needScrollOffset = Math.round((p < 0.2f ? 0.2f : p) * deltaOffset);
            offset += needScrollOffset;

        } else {
            // Immediate updates take the layout's offset as it is, without damping.
            offset = newOffset;
        }
    }

    @Override
    public int getOffset() {
        return offset;
    }

    /**
     * 旋转动画
     */
    private void rotaAnim(int scrollY, boolean isDoingLoad) {
        // Integer degrees at 500 px per full turn, so a scrollY of 250 gives 180.
        int angle = scrollY * 360 / 500;
        RotateAnimation animation;

        // While loading, the image turns from the last angle to the new one; otherwise it turns
        // back the other way. Both branches store the new angle for the next call.
        if (isDoingLoad) {
            animation = new RotateAnimation(mLastAng, angle, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mLastAng = angle;
        } else {
            animation = new RotateAnimation(angle, mLastAng, Animation
                .RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mLastAng = angle;
        }
        animation.setDuration(100);
        img.startAnimation(animation);
    }

    @Override
    public void onPullStatusChanged(int refreshState) {
        switch (refreshState) {

        }
    }
}

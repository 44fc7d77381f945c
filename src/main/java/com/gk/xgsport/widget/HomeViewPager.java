/*
 * ViewPager that leaves horizontal drags over a BannersLayout child to that child instead of
 * paging.
 */
package com.gk.xgsport.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.gk.xgsport.ui.commom.banners.BannersLayout;

public class HomeViewPager extends ViewPager {
    public HomeViewPager(@NonNull Context context) {
        super(context);
    }

    public HomeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Reporting the banner as scrollable keeps the pager from intercepting the swipe, so the
        // banner moves rather than the page.
        if (v instanceof BannersLayout){
            return true;
        }else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}

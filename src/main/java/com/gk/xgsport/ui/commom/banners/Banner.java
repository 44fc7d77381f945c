/*
 * Callers set the images, the loader, the listener and the delay through chained setters, then
 * call start(), which builds every page view up front and hands them to a ViewPager. Turning runs
 * on a main-looper Handler that reposts autoPlayTask to itself. startAutoPlay and stopAutoPlay are
 * the only entry points to that chain, and touches call them too.
 */
package com.gk.xgsport.ui.commom.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gk.xgsport.ui.commom.banners.listener.OnBannerListener;
import com.gk.xgsport.ui.commom.banners.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel: one page per image, drawn by the image loader, turning by itself every delayTime ms
 * while there is more than one page, and pausing while the user touches it. A tap reports the
 * page's index to the OnBannerListener.
 */
public class Banner extends FrameLayout {

    private ViewPager viewPager;
    /**
     * Starts as an empty list, so start() with no images builds no pages and nothing turns.
     */
    private List<?> imageUrls = new ArrayList<>();
    private List<View> imageViews = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    /**
     * Read on each post, so a change made after start() takes effect from the next turn.
     */
    private int delayTime = 2000;
    private Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Stops reposting once there are fewer than two pages, so with zero or one page the
            // chain ends after its first run. With three pages the index goes 0, 1, 2, then (2 +
            // 1) % 3 = 0 and back to the first page.
            if (imageViews.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    @SuppressWarnings("rawtypes")
    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * Builds the pages from the images given so far and starts turning them.
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        // Cancels any pending turn before the pages are replaced, so it cannot act on the old set.
        stopAutoPlay();
        imageViews.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            // imageLoader must be set before start() whenever the image list is not empty.
            View view = imageLoader.createImageView(getContext());
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            imageLoader.displayImage(getContext(), imageUrls.get(i), view);
            // Each page keeps its own index, which is the index reported on a tap.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            imageViews.add(view);
        }
        // A new adapter on each start() makes the pager drop the old pages and show the new list.
        viewPager.setAdapter(new BannerPagerAdapter());
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        // Removing first means repeated calls leave exactly one pending turn instead of stacking
        // chains.
        handler.removeCallbacks(autoPlayTask);
        handler.postDelayed(autoPlayTask, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down pauses turning, and lifting it or a cancelled gesture resumes it with a
        // full delay.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        // The event is always passed on, so swipes and page taps still reach the pager.
        return super.dispatchTouchEvent(ev);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so comparing by identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are built once in start(), so the same view is added back each time it scrolls
            // into range.
            View view = imageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in imageViews for the next instantiateItem.
            container.removeView((View) object);
        }
    }
}

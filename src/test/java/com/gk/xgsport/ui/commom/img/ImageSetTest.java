/*
 * Opens the image viewer from the goods details banner and checks its page-number title and its
 * close on a single tap, then checks pinch zoom on a single inflated picture page, outside any
 * activity. Touches are built by hand as MotionEvents with pointer ids counting from 0 and chosen
 * x positions at a fixed y of 500.
 */
package com.gk.xgsport.ui.commom.img;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.ximglib.XImageView;

import com.gk.xgsport.AppTest;
import com.gk.xgsport.R;
import com.gk.xgsport.Screen;
import com.gk.xgsport.ui.commom.banners.BannersLayout;
import com.gk.xgsport.ui.shop.v.ShopITemDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The image viewer as the goods pictures' banner opens it. */
public class ImageSetTest extends AppTest {

    @Test
    public void aGoodsPictureOpensTheViewerAtItWithItsNumberAndATapClosesIt() throws Exception {
        Intent goods = new Intent().putExtra(ShopITemDetailsActivity.ACTION_SHOP_ITEM_ID, "101");
        ShopITemDetailsActivity shop = Robolectric.buildActivity(ShopITemDetailsActivity.class, goods).setup().get();
        BannersLayout banner = shop.findViewById(R.id.shop_details_layout_banner);
        // Goods 101 has three pictures, so the banner counts as loaded at a list of three.
        waitFor(() -> banner.getDataList() != null && banner.getDataList().size() == 3);
        // Autoplay is stopped so the pager cannot move while its second child is clicked; the
        // viewer is then expected to open at 2/3.
        banner.stopAutoPlay();
        ((ViewPager) banner.getChildAt(0)).getChildAt(1).performClick();

        Intent intent = shadowOf(shop).getNextStartedActivity();
        assertEquals(ImageSetActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the viewer is built from it by hand.
        ImageSetActivity viewer = Robolectric.buildActivity(ImageSetActivity.class, intent).setup().get();
        Screen.runLooper(300);
        TextView title = viewer.findViewById(R.id.tv_toolbar_title);
        assertEquals("2/3", title.getText().toString());
        ViewPager pages = viewer.findViewById(R.id.view_pager);
        pages.setCurrentItem(2);
        assertEquals("3/3", title.getText().toString());

        Screen.runLooper(300);
        View shown = null;
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            // The shown page is the ImageFragment whose user-visible hint is set.
            if (f instanceof ImageSetActivity.ImageFragment && f.getUserVisibleHint()) shown = f.getView();
        }
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point make a single tap; the viewer is open right
        // after it and finishing once 400 ms of looper time have run, so the close is posted with
        // a delay.
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertFalse(viewer.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(viewer.isFinishing());
    }

    private static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            at[i].y = 500;
        }
        long t = SystemClock.uptimeMillis();
        // The event has one pointer per x value; after the pointers come meta state 0, button
        // state 0, x and y precision 1, then device, edge flags, source and flags all 0.
        return MotionEvent.obtain(t, t, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Two fingers level across the middle of the picture, from one distance apart to another. */
    private static void pinch(View picture, int from, int to) {
        // Shifting 1 into the action's pointer-index bits makes the pointer-down and pointer-up
        // name the second finger, index 1.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // First finger down, second down across the centre at 500, both moved to the new spacing,
        // second lifted, then first; from 800 to 80 moves the fingers from 100 and 900 to 460 and
        // 540, a tenfold shrink.
        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 500 - from / 2));
        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 500 - from / 2, 500 + from / 2));
        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 500 - to / 2, 500 + to / 2));
        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, 500 - to / 2, 500 + to / 2));
        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 500 - to / 2));
    }

    @Test
    public void aPinchScalesThePictureBetweenItsFitAndTwiceAndARefitStartsAgainFromItsFit() {
        FrameLayout page = new FrameLayout(RuntimeEnvironment.getApplication());
        LayoutInflater.from(page.getContext()).inflate(R.layout.item_image_set, page, true);
        View picture = page.findViewById(R.id.x_imagely);
        XImageView image = page.findViewById(R.id.x_imageview);
        int exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        // Asking for a scale reset before an exact 1000-by-1000 measure fits the picture to 1000
        // px wide.
        image.requestScaleInit();
        page.measure(exactly, exactly);
        assertEquals(1000, image.getMeasuredWidth());

        // A tenfold shrink, measured and then repeated, leaves the width at 1000: the scale stops
        // at the fit.
        pinch(picture, 800, 80);
        page.measure(exactly, exactly);
        pinch(picture, 800, 80);
        assertEquals(1000, image.getMeasuredWidth());

        pinch(picture, 200, 600);
        // 200 to 600 asks for three times, but the width stops at 2000, twice the fit; it is read
        // straight after the pinch with no measure.
        assertEquals(2000, image.getMeasuredWidth());
        image.requestScaleInit();
        page.measure(exactly, exactly);
        assertEquals(1000, image.getMeasuredWidth());
        // After a refit, 500 to 600 scales by 1.2 from the fit, giving 1200, not from the earlier
        // 2000.
        pinch(picture, 500, 600);
        assertEquals(1200, image.getMeasuredWidth());
    }
}

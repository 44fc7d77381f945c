/*
 * Full-screen pager that shows a list of images, one fragment per item, with a toolbar title
 * counting position/total. Callers start it through show, which writes the list, start index and a
 * flag into the Intent. init reads these values back, preferring saved instance state, then builds
 * the adapter and jumps to the start page. Each page loads its URL or file path with Glide, and a
 * tap on the page goes back.
 */
package com.gk.xgsport.ui.commom.img;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.ximglib.XImageView;
import com.example.ximglib.XImageViewLayout;
import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseActivity;
import com.gk.xgsport.widget.ViewPagerFixed;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class ImageSetActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Index i of this list is page i, and its size is the page count.
     */
    protected List<ImageItem> imageSet;
    /**
     * Start page, read in init and written on save; paging does not update it.
     */
    protected int selectedIndex;
    boolean showShareIc;

    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;

    public static void show(Context context, List<? extends ImageItem> imageSet, int selectedIndex) {
        show(context, imageSet, selectedIndex, false);
    }

    /**
     * The list is cast to Serializable for the Intent, so the caller's list implementation must be
     * serializable, not only its items.
     */
    public static void show(Context context, List<? extends ImageItem> imageSet, int selectedIndex, boolean showShareIc) {
        Intent intent = new Intent(context, ImageSetActivity.class);
        intent.putExtra("imageSet", (Serializable) imageSet);
        intent.putExtra("selectedIndex", selectedIndex);
        intent.putExtra("showShareIc", showShareIc);
        context.startActivity(intent);
    }

    @Override
    protected void onStatusBarCompat() {
        // setStatusBarColor exists only from Lollipop on, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        showBackNavigation();
        // Saved state takes precedence over the Intent, so a recreated activity reads the keys
        // that onSaveInstanceState wrote; the Intent defaults are index 0 and false.
        if (savedInstanceState != null) {
            imageSet = (List<ImageItem>) savedInstanceState.getSerializable("imageSet");
            selectedIndex = savedInstanceState.getInt("selectedIndex");
            showShareIc = savedInstanceState.getBoolean("showShareIc");
        } else {
            Intent intent = getIntent();
            imageSet = (List<ImageItem>) intent.getSerializableExtra("imageSet");
            selectedIndex = intent.getIntExtra("selectedIndex", 0);
            showShareIc = intent.getBooleanExtra("showShareIc", false);
        }
        toolbar.setNavigationIcon(R.mipmap.ic_back_white);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setCenterTitleColor(Color.WHITE);

        // Keeps two pages on each side of the current one alive, so neighbouring images stay
        // loaded while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ImageSetAdapter(getSupportFragmentManager(), imageSet));
        viewPager.addOnPageChangeListener(this);
        // A null imageSet throws here. The last page is size - 1.
        if (selectedIndex < 0 || selectedIndex >= imageSet.size()) {
            throw new IndexOutOfBoundsException();
        } else {
            viewPager.setCurrentItem(selectedIndex, false);
            // Called directly so the counter title is set at start, even when the pager stays at
            // item 0 and reports no selection.
            onPageSelected(selectedIndex);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the same three keys init reads, so recreation restores the list, index and flag.
        outState.putSerializable("imageSet", (Serializable) imageSet);
        outState.putInt("selectedIndex", selectedIndex);
        outState.putBoolean("showShareIc", showShareIc);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Counts pages from the adapter, giving 0 before one is set. For position 2 of 5 images
        // the title reads 3/5.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        toolbar.setCenterTitle(String.valueOf(position + 1 + "/" + count));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Rebuilds the pages from imageSet and recomputes the title, so a changed list shows in both
     * the pages and the count.
     */
    protected void refresh() {
        viewPager.setAdapter(new ImageSetAdapter(getSupportFragmentManager(), imageSet));
        onPageSelected(viewPager.getCurrentItem());

    }

    @Override
    public int getContextViewId() {
        return R.layout.activity_image_set;
    }

    /**
     * Fragments for pages away from the current one are destroyed and later rebuilt through
     * getItem.
     */
    public class ImageSetAdapter extends FragmentStatePagerAdapter {
        private List<ImageItem> data;

        public List<ImageItem> getData() {
            return data;
        }

        public ImageSetAdapter(FragmentManager fm, List<ImageItem> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return data != null ? data.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives only its item's URL.
            return ImageFragment.newInstance(data.get(position).getUrl());
        }
    }

    public static class ImageFragment extends Fragment {

        private String url;

        /**
         * The URL goes into the arguments, which survive fragment recreation, so onViewCreated can
         * read it again.
         */
        public static ImageFragment newInstance(String url) {

            Bundle args = new Bundle();
            args.putString("url", url);
            ImageFragment fragment = new ImageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.item_image_set, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The URL must be non-null for the startsWith check below.
            url = getArguments().getString("url");
            Log.i("", "url..:" + url);
            XImageViewLayout xImageLayout = view.findViewById(R.id.x_imagely);
            xImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //这里相当于点击了空白处 无论点击 图片内和图片外部都会退出该acitivity
                    getActivity().onBackPressed();
                }
            });
            XImageView imageView = view.findViewById(R.id.x_imageview);
            imageView.requestScaleInit();
            // A value starting with http, including https, loads from the network; anything else
            // is treated as a local file path.
            if (url.startsWith("http")) {
                Glide.with(getContext())
                        .load(url)
                        .into(imageView);
            } else {
                Glide.with(getContext())
                        .load(new File(url))
                        .into(imageView);
            }
        }
    }

    /**
     * Anything shown in the viewer supplies its image location; Serializable lets lists of items
     * travel in the Intent and in saved state.
     */
    public interface ImageItem extends Serializable {
        String getUrl();
    }

}

/*
 * Extends Banner into a carousel that shows a list of BannerBean and acts on taps. setData stores
 * the list, then gives it to the carousel with GlideImageLoader and starts it. Taps are handled by
 * the layout itself, using the stored list. A tap either opens the full image set or follows the
 * banner's link. A web link opens in a web view, and any other link is treated as a news id.
 */
package com.gk.xgsport.ui.commom.banners;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.gk.xgsport.base.WebViewActivity;
import com.gk.xgsport.ui.commom.banners.listener.OnBannerListener;
import com.gk.xgsport.ui.commom.img.ImageSetActivity;
import com.gk.xgsport.ui.home.v.HomeDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class BannersLayout extends Banner implements OnBannerListener {
    private Context context;
    private boolean isCanLookBigImg = false;
    List<BannerBean> dataList = new ArrayList<>();

    public BannersLayout(Context context) {
        super(context);
        this.init(context);
    }

    public BannersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public BannersLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The layout registers itself as the listener, so every tap reaches OnBannerClick below.
        setOnBannerListener(this);
        setDelayTime(4000);
    }

    public void setCanLookBigImg(boolean isCanLookBigImg) {
        this.isCanLookBigImg = isCanLookBigImg;
    }

    public void setData(List<BannerBean> dataList) {
        // The list is kept so OnBannerClick can look up the tapped item by the same position the
        // carousel shows.
        this.dataList = dataList;
        setImages(dataList)
                .setImageLoader(new GlideImageLoader())
                .start();
    }

    @Override
    public void OnBannerClick(int position) {
        // Big-image mode takes priority over links. It opens the whole list at the tapped
        // position, so links are ignored in this mode.
        if (isCanLookBigImg) {
            ImageSetActivity.show(getContext(), dataList, position);
            return;
        }
        String url = dataList.get(position).getLink();
        // The check also matches "https". Such a link opens in WebViewActivity, with the banner
        // name as the page title.
        if(url.startsWith("http")){
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("WEB_TITLE", dataList.get(position).getBannerName());
            intent.putExtra("WEB_URL", dataList.get(position).getLink());
            context.startActivity(intent);
        }else{
            // a link that is not a web address is a news id
            Intent intent = new Intent(getContext(), HomeDetailsActivity.class);
            intent.putExtra("ACTION_NEWS_ID", dataList.get(position).getLink());
            context.startActivity(intent);
        }
    }

    public List<BannerBean> getDataList() {
        return dataList;
    }

}

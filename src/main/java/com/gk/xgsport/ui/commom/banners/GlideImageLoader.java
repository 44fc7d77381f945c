/*
 * Loads each carousel picture with Glide, using the BannerBean that was given as the image path.
 */
package com.gk.xgsport.ui.commom.banners;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gk.xgsport.net.API;
import com.gk.xgsport.ui.commom.banners.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        BannerBean bean = (BannerBean) path;
        // The cast works because BannersLayout.setData passes a List<BannerBean>. The picture path
        // goes through API.getImgLoadUrl before Glide loads it.
        Glide.with(context).load(API.getImgLoadUrl(bean.getUrl())).into(imageView);

    }

}

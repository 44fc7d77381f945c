/*
 * Sizing callback for rich-text images: once an image's size is known, images wider than 150
 * pixels are set to the screen width and smaller ones keep their own size. The screen width is
 * read once, in the constructor, from the activity's display.
 */
package com.gk.xgsport.widget;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.callback.ImageFixCallback;

public class HtmlImageFixCallback implements ImageFixCallback {

    int screenWidth = 0;

    public HtmlImageFixCallback(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    @Override
    public void onInit(ImageHolder holder) {

    }

    @Override
    public void onLoading(ImageHolder holder) {

    }

    @Override
    public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
        // 宽图拉伸到屏幕宽度，小图保持原始尺寸且不自动拉伸
        if (imageWidth > 150) {
            // Height is scaled with the width, so a 600x300 image on a 1080-pixel-wide screen is
            // laid out as 1080x540.
            sizeHolder.setSize(screenWidth, imageHeight * screenWidth / imageWidth);
        } else  {
            sizeHolder.setSize(imageWidth, imageHeight);

            holder.setAutoFix(false);
        }
    }

    @Override
    public void onImageReady(ImageHolder holder, int width, int height) {
         // Same 150-pixel rule as onSizeReady, applied again once the image has loaded with its
         // final dimensions.
         if (width > 150) {
             holder.setWidth(screenWidth);
             holder.setHeight(height * screenWidth / width);
        } else  {
            holder.setWidth(width);
            holder.setHeight(height);
            holder.setAutoFix(false);
        }

    }

    @Override
    public void onFailure(ImageHolder holder, Exception e) {

    }
}

/*
 * Base loader that builds a plain ImageView, so subclasses implement only displayImage.
 */
package com.gk.xgsport.ui.commom.banners.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

}

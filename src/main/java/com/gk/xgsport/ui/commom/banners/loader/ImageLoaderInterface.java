/*
 * Contract for a loader that creates its own image view and shows an image from a path of any type
 * in it.
 */
package com.gk.xgsport.ui.commom.banners.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}

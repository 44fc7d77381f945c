// Stand-in for RichText 3.0.x (com.zzhoujay.richtext), not served by the registry: the hooks
// through which the caller sizes each image of the rendered HTML.
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

public interface ImageFixCallback {

    /** An image tag was found; the holder carries its source and the configured size. */
    void onInit(ImageHolder holder);

    /** The image starts loading. */
    void onLoading(ImageHolder holder);

    /** The image's own size is known; the size set on sizeHolder is the size it is decoded at. */
    void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder);

    /** The image is decoded; the width and height left on the holder are the size it is shown at. */
    void onImageReady(ImageHolder holder, int width, int height);

    void onFailure(ImageHolder holder, Exception e);
}

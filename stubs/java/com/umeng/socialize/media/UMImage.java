// Stand-in for UMeng share 6.x (com.umeng.socialize), not served by the registry: an image to
// share, here an app resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final Context context;
    private final int resId;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }
}

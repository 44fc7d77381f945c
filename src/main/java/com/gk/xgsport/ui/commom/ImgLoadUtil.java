/*
 * Gives each kind of picture in the app its Glide options, and reports and clears Glide's cache.
 * Every loader starts from defOptions() and adds one transform: centerCrop for list, news and
 * shop-details pictures, fitCenter for popup, data-ball and live-TV pictures, circleCrop for
 * heads. load() then hands the request to Glide.
 */
package com.gk.xgsport.ui.commom;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gk.xgsport.R;

import java.io.File;
import java.util.Locale;

/**
 * Glide loads for each kind of picture in the app, and the size and clearing of Glide's cache.
 */
public class ImgLoadUtil {

    /**
     * A fresh RequestOptions on every call, because the transform each loader adds is set on this
     * object, and a shared instance would carry one loader's crop into the next.
     */
    private static RequestOptions defOptions() {
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.shape_img_load_default)
                .error(R.drawable.shape_img_load_default);
    }

    private static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        // Glide.with(context) ties the request to that context's lifecycle, so the load is dropped
        // when the screen that asked for it goes away.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadListImg(Context context, String url, ImageView imageView) {
        load(context, url, imageView, defOptions().centerCrop());
    }

    public static void loadNewsImg(Context context, String url, ImageView imageView) {
        load(context, url, imageView, defOptions().centerCrop());
    }

    public static void loadshopDetailsListImg(Context context, String url, ImageView imageView) {
        load(context, url, imageView, defOptions().centerCrop());
    }

    public static void loadPopupImg(Context context, String url, ImageView imageView) {
        load(context, url, imageView, defOptions().fitCenter());
    }

    public static void loadHeadImg(Context context, String url, ImageView imageView) {
        load(context, url, imageView, defOptions().circleCrop());
    }

    public static void loadDataBallImg(Context context, String url, ImageView imageView) {
        load(context, url, imageView, defOptions().fitCenter());
    }

    public static void loadLiveTvListImg(Context context, String url, ImageView imageView) {
        load(context, url, imageView, defOptions().fitCenter());
    }

    /**
     * Clears the memory cache now and the disk cache on a worker thread (Glide forbids it on the
     * main thread); true once both are under way.
     */
    public static boolean clearImageAllCache(Context context) {
        final Context appContext = context.getApplicationContext();
        try {
            // Glide's clearMemory may only run on the main thread, so when the caller is on
            // another thread only the disk cache is cleared, and it is cleared right there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(appContext).clearMemory();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(appContext).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(appContext).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            // Any failure from Glide on the way ends as false rather than reaching the caller.
            return false;
        }
    }

    /**
     * Size of Glide's disk cache, such as "0kB" or "1.25MB".
     */
    public static String getAllCacheSize(Context context) {
        // With no cache folder the size counts as 0 and shows as "0kB".
        File dir = Glide.getPhotoCacheDir(context);
        return formatSize(dir == null ? 0 : getFolderSize(dir));
    }

    /**
     * Walks the tree depth first and adds up file lengths. A plain file counts its own length, and
     * a folder that cannot be listed (listFiles gives null) counts 0.
     */
    private static long getFolderSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Uses binary steps of 1024. For example, 500 bytes gives 0.49 kB, shown as "0kB", and
     * 1,572,864 bytes gives 1536 kB, then 1.5 MB, shown as "1.50MB". Locale.US keeps the decimal
     * point a dot on every device.
     */
    private static String formatSize(long size) {
        double kb = size / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.0fkB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024d);
    }
}

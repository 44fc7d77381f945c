// Stand-in for RichText 3.0.x (com.zzhoujay.richtext), not served by the registry: renders HTML
// into a TextView with android.text.Html. Each <img> is fetched over HTTP with OkHttp off the main
// thread, sized through the given ImageFixCallback, and set into the text on the main thread.
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.ImageFixCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Unlike RichText, images are neither cached nor clickable, and no placeholder or error image is
 * drawn.
 */
public class RichText {

    private static OkHttpClient client;

    private final RichTextConfig config;
    private final TextView textView;
    private int imageCount;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    @SuppressWarnings("deprecation")
    void generateAndSet() {
        imageCount = 0;
        textView.setText(Html.fromHtml(config.source, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return loadImage(source);
            }
        }, null));
    }

    private Drawable loadImage(String source) {
        final ImageHolder holder = new ImageHolder(source, imageCount++, config.width, config.height);
        final ImageFixCallback fix = config.imageFixCallback;
        // The drawable keeps zero bounds until its image is shown, so a loading or failed image
        // takes no space, where RichText can show a placeholder or an error image.
        final ImageDrawable drawable = new ImageDrawable(config.showBorder);
        if (fix != null) {
            fix.onInit(holder);
            fix.onLoading(holder);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(source).build();
        } catch (IllegalArgumentException e) {
            if (fix != null) fix.onFailure(holder, e);
            return drawable;
        }
        // Each image is downloaded again on every rendering, with no memory or disk cache as
        // RichText keeps.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fix != null) fix.onFailure(holder, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final Bitmap bitmap;
                try {
                    bitmap = decode(holder, response);
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (fix != null) fix.onFailure(holder, e);
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        showImage(holder, drawable, bitmap);
                    }
                });
            }
        });
        return drawable;
    }

    /** Runs on the network thread: reads the image, asks for its decode size, decodes it. */
    private Bitmap decode(ImageHolder holder, Response response) throws IOException {
        byte[] bytes;
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + holder.getSource());
            }
            bytes = response.body().bytes();
        } finally {
            response.close();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + holder.getSource());
        }
        ImageHolder.SizeHolder sizeHolder = new ImageHolder.SizeHolder(options.outWidth, options.outHeight);
        if (config.imageFixCallback != null) {
            config.imageFixCallback.onSizeReady(holder, options.outWidth, options.outHeight, sizeHolder);
        }
        int sample = 1;
        if (sizeHolder.getWidth() > 0 && sizeHolder.getHeight() > 0) {
            while (options.outWidth / (sample * 2) >= sizeHolder.getWidth()
                    && options.outHeight / (sample * 2) >= sizeHolder.getHeight()) {
                sample *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new IOException("cannot decode image: " + holder.getSource());
        }
        return bitmap;
    }

    /** Runs on the main thread: settles the shown size and puts the image into the text. */
    private void showImage(ImageHolder holder, ImageDrawable drawable, Bitmap bitmap) {
        if (config.imageFixCallback != null) {
            config.imageFixCallback.onImageReady(holder, bitmap.getWidth(), bitmap.getHeight());
        }
        int width = holder.getWidth() > 0 ? holder.getWidth() : bitmap.getWidth();
        int height = holder.getHeight() > 0 ? holder.getHeight() : bitmap.getHeight();
        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (holder.isAutoFix() && maxWidth > 0 && width > 0) {
            height = (int) ((long) height * maxWidth / width);
            width = maxWidth;
        }
        drawable.setImage(new BitmapDrawable(textView.getResources(), bitmap), width, height);
        // Setting the text again lays it out with the image's new bounds.
        textView.setText(textView.getText());
    }

    /** Stands in the text for an image until it has loaded, then draws it. */
    private static class ImageDrawable extends Drawable {

        private final boolean showBorder;
        private final Paint borderPaint = new Paint();
        private Drawable image;

        ImageDrawable(boolean showBorder) {
            this.showBorder = showBorder;
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(0xff999999);
            borderPaint.setStrokeWidth(2);
            setBounds(0, 0, 0, 0);
        }

        void setImage(Drawable image, int width, int height) {
            this.image = image;
            image.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
            if (showBorder) {
                canvas.drawRect(getBounds(), borderPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            borderPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            borderPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

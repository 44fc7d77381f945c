/*
 * Supplies images to Html parsing by returning an empty LevelListDrawable at once and filling it
 * after Glide finishes loading the source asynchronously. When the image arrives, the drawable is
 * sized to the TextView's width and a fixed height, and the TextView's text is reset so it lays
 * out again.
 */
package com.gk.xgsport.ui.home.v;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class MImageGetter implements Html.ImageGetter {

    Context context;
    TextView container;

    /**
     * 构造函数
     *
     * @param target 这里的target其实就是显示图片的TextView
     */
    public MImageGetter(TextView target, Context context) {
        this.context = context;
        this.container = target;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Html needs a drawable synchronously, so this empty placeholder is returned now and
        // filled later by the Glide callback.
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(context)
                .load(source)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource != null) {
                            resource.getBounds();
                            // The image is registered for level range 1 to 1, and setLevel(1)
                            // below selects it.
                            drawable.addLevel(1, 1, resource);
                            // 调整 LevelListDrawable 大小
                            drawable.setBounds(0, 0, container.getMeasuredWidth(), 400);
                            drawable.setLevel(1);
                            //调整 TextView 高度
                            container.invalidate();
                            // Setting the same text again makes the TextView re-measure with the
                            // drawable's new bounds.
                            container.setText(container.getText());
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        return drawable;
    }
}

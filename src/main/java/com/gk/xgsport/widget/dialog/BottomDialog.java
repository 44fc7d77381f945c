/*
 * Plain Dialog pinned to the bottom of the screen at full width and 70% of the display height. It
 * uses BottomDialogAnim window animations and cancels on outside touch. Subclasses supply the
 * layout id and bind their views in initView.
 */
package com.gk.xgsport.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gk.xgsport.R;

public abstract class BottomDialog extends Dialog {

    protected Context mContext;

    public BottomDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        this.mContext = context;
        setCanceledOnTouchOutside(true);
        // getViewResId and initView run from this constructor, before subclass field initializers,
        // so they must not depend on subclass fields.
        View view = View.inflate(mContext, getViewResId(), null);
        setContentView(view);
        Window w = getWindow();
        // The context must be an Activity, or this cast throws.
        Display disp = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // For example, a display 1920 pixels high gives a dialog 1344 pixels high.
        lp.height = (int) (disp.getHeight() * 0.7);
        lp.windowAnimations = R.style.BottomDialogAnim;
        w.setAttributes(lp);
        initView(view);
    }

    protected abstract void initView(View inflate);

    protected abstract int getViewResId();


}

/*
 * Base for dialog fragments that slide up from the bottom and cover most of the screen height.
 * Subclasses only supply their content view through onCreateBottomView. onStart then pins the
 * window to the bottom at full width, with a height of 70% of the display and the bottom animation
 * style, and onViewCreated lets a touch outside close it.
 */
package com.gk.xgsport.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gk.xgsport.R;

/**
 * description:底部弹出的Dialog
 */
public abstract class BottomDialogs extends BaseDialog {


    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateBottomView(inflater,container,savedInstanceState);
    }

    /**
     * Subclasses inflate and return their layout here; the returned view is passed on unchanged as
     * the result of onCreateContentView.
     */
    protected abstract View onCreateBottomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onStart() {
        super.onStart();

        Window dialogWindow = getDialog().getWindow();

        Display display = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The product is truncated to an int, so a display 1920 px high gives a dialog height of
        // 1344 px.
        lp.height = (int) (display.getHeight()*0.7);
        lp.windowAnimations = R.style.BottomDialogAnim;

        dialogWindow.setAttributes(lp);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
    }
}

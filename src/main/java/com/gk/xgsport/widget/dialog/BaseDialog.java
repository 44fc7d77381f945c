/*
 * Base DialogFragment that applies BaseDialogStyle and wraps the subclass's content view in a
 * FrameLayout at full width and wrapped height. Once the view exists, DataBinder runs on this
 * fragment with a bundle merged from the arguments and the saved state. Only after that is
 * onInitDialog called.
 */
package com.gk.xgsport.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gk.xgsport.R;
import com.gk.xgsport.base.DataBinder;

public abstract class BaseDialog extends DialogFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes.
        setStyle(0, R.style.BaseDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.addView(onCreateContentView(inflater, container, savedInstanceState),generateDefaultLayoutParams());
        return  frameLayout;
    }

    /**
     * Subclasses can override this to size the content differently inside the wrapper.
     */
    protected FrameLayout.LayoutParams generateDefaultLayoutParams(){
        return  new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle bundle = DataBinder.mergeBundle(getArguments(), savedInstanceState, null);
        DataBinder.bind(this, bundle);
        // This runs last, so subclasses can use their views and anything DataBinder has filled in.
        onInitDialog(view, savedInstanceState);
    }

    protected abstract View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
    protected abstract void  onInitDialog(View view,@Nullable Bundle savedInstanceState);
}

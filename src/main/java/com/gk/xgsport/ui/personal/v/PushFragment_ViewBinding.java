/*
 * Connects PushFragment to its layout through ButterKnife's Unbinder contract. The constructor
 * finds the base layout and stores it in the fragment's field. It also attaches a checked-change
 * listener to each of the five switches that forwards to the fragment's handler. The switch
 * references are kept so unbind can detach those listeners and drop every reference, after which
 * the binding cannot be used again.
 */
package com.gk.xgsport.ui.personal.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.xgsport.R;

public class PushFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private PushFragment target;

    /**
     * Each of these fields holds one switch so unbind can remove its listener later.
     */
    private View view2131296788;
    private View view2131296789;
    private View view2131296790;
    private View view2131296791;
    private View view2131296792;

    @UiThread
    public PushFragment_ViewBinding(final PushFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.lyBase = Utils.findRequiredViewAsType(source, R.id.ly_base_push, "field 'lyBase'", LinearLayout.class);
        View view;
        // The string only labels the error if the view is missing. Each switch is then cast to
        // CompoundButton, so a view of another type fails with ClassCastException.
        view = Utils.findRequiredView(source, R.id.push_close_all, "method 'OnCheckedChangeListener'");
        view2131296788 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // All five listeners call the same fragment method, which tells the switches apart
                // by id.
                target.OnCheckedChangeListener(button, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.push_close_item_1, "method 'OnCheckedChangeListener'");
        view2131296789 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.OnCheckedChangeListener(button, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.push_close_item_2, "method 'OnCheckedChangeListener'");
        view2131296790 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.OnCheckedChangeListener(button, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.push_close_item_3, "method 'OnCheckedChangeListener'");
        view2131296791 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.OnCheckedChangeListener(button, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.push_close_item_4, "method 'OnCheckedChangeListener'");
        view2131296792 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.OnCheckedChangeListener(button, isChecked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PushFragment target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later call hits the check above.
        this.target = null;

        target.lyBase = null;

        ((CompoundButton) view2131296788).setOnCheckedChangeListener(null);
        view2131296788 = null;
        ((CompoundButton) view2131296789).setOnCheckedChangeListener(null);
        view2131296789 = null;
        ((CompoundButton) view2131296790).setOnCheckedChangeListener(null);
        view2131296790 = null;
        ((CompoundButton) view2131296791).setOnCheckedChangeListener(null);
        view2131296791 = null;
        ((CompoundButton) view2131296792).setOnCheckedChangeListener(null);
        view2131296792 = null;
    }
}

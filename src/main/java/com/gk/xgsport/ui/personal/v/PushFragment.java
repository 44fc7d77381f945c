/*
 * Shows the push-notification settings screen on a white background and sends all five of its
 * toggle switches through one checked-change handler.
 */
package com.gk.xgsport.ui.personal.v;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.gk.xgsport.R;
import com.gk.xgsport.base.BaseFragment;

public class PushFragment extends BaseFragment {
    @BindView(R.id.ly_base_push)
    LinearLayout lyBase;

    public static PushFragment getinstance(){
        return new PushFragment();
    }
    @Override
    public void initialView(View view, Bundle savedInstanceState) {

        lyBase.setBackgroundColor(Color.WHITE);
    }

    @OnCheckedChanged({R.id.push_close_all, R.id.push_close_item_1, R.id.push_close_item_2, R.id.push_close_item_3, R.id.push_close_item_4})
    public void OnCheckedChangeListener(CompoundButton v, boolean isCheck) {
        // Only changes made while the switch is pressed get through. Changes set from code, when
        // the button is not pressed, are ignored.
        if (!v.isPressed()) return;
        // The handler tells the switches apart by view id.
        switch (v.getId()) {
            case R.id.push_close_all:

                break;
            case R.id.push_close_item_1:

                break;
            case R.id.push_close_item_2:

                break;
            case R.id.push_close_item_3:

                break;
            case R.id.push_close_item_4:

                break;
        }
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_push_system_layout;
    }
}
